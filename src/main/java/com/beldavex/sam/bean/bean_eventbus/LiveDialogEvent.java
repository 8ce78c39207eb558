/*
 * Groups small message types as public static nested classes. Each either copies its constructor
 * arguments into fields or has no fields, so that its type alone is the message. The types hold
 * selection positions, string payloads, show or hide flags and path or link strings. Apart from
 * the static int constants in LiveDiaDissmiss, no state is shared between instances.
 */
package com.beldavex.sam.bean.bean_eventbus;

public class LiveDialogEvent {
    /**
     * The int type (CLOSE_LIVE 0, NO_CLOSE_LIVE 1, NORMAL -1) is stored separately from the
     * boolean endLive, and nothing here keeps the two consistent. The NORMAL initializer runs
     * first but is always overwritten by the only constructor. The three codes are static but not
     * final, so the value the initializer reads is whatever NORMAL holds at that moment.
     */
    public static class LiveDiaDissmiss {
        public boolean endLive;
        public int type = NORMAL;
        public static int NO_CLOSE_LIVE = 1;
        public static int CLOSE_LIVE = 0;
        public static int NORMAL = -1;

        public LiveDiaDissmiss(boolean live, int type) {
            endLive = live;
            this.type = type;
        }
    }

    /**
     * 是否显示订阅
     */
    public static class ShowFollow {
        public boolean isShow;

        public ShowFollow(boolean show) {

            isShow = show;
        }
    }

    public static class BarragePriceShow {
        public BarragePriceShow(boolean will) {
            isShow = will;
        }

        public boolean isShow;
    }

    /**
     * 看不到价格，点击刷新后block回调发送给界面
     */
    public static class BarrageTruePop {

    }

    /**
     * 停止timer
     */
    public static class BarrageStopPlayOrRecord {

    }

    /**
     * 播放图片
     */
    public static class BarrageCardShowPicture {
        public BarrageCardShowPicture(int showCurrentSelectPosition) {
            mCurrentSelectPosition = showCurrentSelectPosition;
        }

        public int mCurrentSelectPosition;
    }

    /**
     * 返回键关闭评价界面
     */
    public static class LivePopFragment {

    }

    /**
     * 点击涂鸦，刷新界面
     */
    public static class PopupGraffitiClick {

    }

    public static class BarrageAnimationClose {
    }

    /**
     * 图片获取需要知道
     */
    public static class LiveBarragePhoto {
        public String photoPath;

        public LiveBarragePhoto(String path) {
            photoPath = path;
        }
    }

    /**
     * The one-argument constructor leaves position at 0, which cannot be told apart from an
     * explicit position of 0.
     */
    public static class LiveBarrageCardDataShow {
        public int position;
        public String dataShow;

        public LiveBarrageCardDataShow(String data, int position) {
            dataShow = data;
            this.position = position;
        }

        public LiveBarrageCardDataShow(String data) {
            dataShow = data;
        }
    }

    /**
     * Unlike LiveBarrageCardDataShow, only dataShow can be passed in, so position stays 0 until
     * assigned directly.
     */
    public static class LiveBarrageCardDataShowSticky {
        public LiveBarrageCardDataShowSticky(String data) {
            dataShow = data;
        }

        public String dataShow;
        public int position;
    }

    /**
     * LiveBarrageImgDraw and LiveBarrageCardSelect each hold a single cardSelect string, so only
     * their type distinguishes them.
     */
    public static class LiveBarrageImgDraw {
        public LiveBarrageImgDraw(String select) {
            cardSelect = select;
        }

        public String cardSelect;
    }

    public static class LiveBarrageCardSelect {
        public LiveBarrageCardSelect(String select) {
            cardSelect = select;
        }

        public String cardSelect;
    }

    public static class LiveBarrageHybird {
        public String barrageHybirdData;
    }

    /**
     * isHide is a String rather than a boolean, the same form used by LivePageSelected.isHide.
     * isPic is always overwritten by the constructor.
     */
    public static class LiveTxtPicHide {
        public String isHide;
        public boolean isPic = false;

        public LiveTxtPicHide(boolean pic, String hide) {
            isPic = pic;
            isHide = hide;
        }
    }

    public static class ClickLine {

    }

    /**
     * The constructor sets only changeToFullStory, so urlImg stays null until assigned.
     */
    public static class LiveStorySwitch {
        public boolean changeToFullStory;

        public String urlImg;

        public LiveStorySwitch(boolean change) {
            changeToFullStory = change;
        }
    }

    public static class LiveSetItemPosition {
        public int itemPosition;
        public int lastPosition;

        public LiveSetItemPosition(int position, int lastPosition) {
            itemPosition = position;
            this.lastPosition = lastPosition;
        }
    }

    /**
     * path stores whatever string is passed, with no check of its form.
     */
    public static class LiveSoundClick {
        public int position;
        public String path;

        public LiveSoundClick(int position, String pathOrUrl) {
            this.position = position;
            path = pathOrUrl;
        }
    }

    /**
     * One constructor sets all ten fields by position. Several neighboring parameters are Strings,
     * including exercisesCount, so arguments passed in the wrong order still compile and end up in
     * the wrong fields.
     */
    public static class LivePageSelected {
        public String action;
        public String resId;
        public String urlId;
        public int position;
        public String dataType;
        public String isHide;
        public String exercisesCount;
        public String hybirdData;
        public String cardSelect;
        public boolean clickRefresh;//是否是嵌套的点击刷新

        public LivePageSelected(String action, String resId, String urlId, int position,
                                String dataType, String isHide, String exercisesCount, String hybirdData, String cardSelect, boolean clickRefresh) {
            this.action = action;
            this.resId = resId;
            this.urlId = urlId;
            this.position = position;
            this.dataType = dataType;
            this.isHide = isHide;
            this.exercisesCount = exercisesCount;
            this.hybirdData = hybirdData;
            this.cardSelect = cardSelect;
            this.clickRefresh = clickRefresh;
        }
    }

    public static class WebFull {
        public WebFull(boolean full) {
            isFull = full;
        }

        public boolean isFull;
    }

    public static class LiveWebLink {
        public String link;

        public LiveWebLink(String link) {
            this.link = link;
        }
    }

    /**
     * The only class in this file that keeps its field private behind an accessor pair. The false
     * initializer is always replaced by the constructor argument.
     */
    public static class ShowBottomButton {
        private boolean show = false;

        public ShowBottomButton(boolean show) {
            this.show = show;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }

    public static class LiveBarrageListFragmentSelected {

        public int position;

        public LiveBarrageListFragmentSelected(int position) {
            this.position = position;
        }
    }
}
