/*
 * Binds a class list whose rows come in three registered layouts, filling only type 1 rows with a
 * LiveJson's title, intro, price, description and cover. Four tap targets on those rows become
 * ClassItemListener calls. The item type each entity reports picks the layout, and type 2 and 3
 * rows are inflated but left as their layouts define them. A listener can be set at any time,
 * since each click reads the field only when it fires.
 */
package com.beldavex.sam.now.ui.home.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldavex.sam.App;
import com.beldavex.sam.LanguageManager;
import com.beldavex.sam.R;
import com.beldavex.sam.bean.LiveJson;
import com.beldavex.sam.bean.MyBean.MessageBean;
import com.beldavex.sam.now.ui.entity.MultipleCategorizeEntity;
import com.beldavex.sam.utils.FontUtil;
import com.beldavex.sam.widget.LoadUrlImageView;

/**
 * 分类列表 adapter
 */

public class CategorizeListAdapter extends BaseMultiItemQuickAdapter<MultipleCategorizeEntity,BaseViewHolder> {
    /**
     * Optional; while null, every tap on a row is ignored.
     */
    private ClassItemListener listener;

    public void setListener(ClassItemListener listener) {
        this.listener = listener;
    }

    /**
     * Passes no starting list, so rows arrive later through the base adapter's data calls. Each
     * type number must match the item type MultipleCategorizeEntity reports for that row.
     */
    public CategorizeListAdapter() {
        super(null);
        addItemType(1, R.layout.item_categorize_list);
        addItemType(2, R.layout.item_class_type);
        addItemType(3, R.layout.item_empty_class);
    }

    protected void convert(BaseViewHolder helper, MultipleCategorizeEntity entity) {
        convertByType(helper,entity);
    }

    /**
     * Only type 1 has a binder; any other type falls to default and has nothing bound.
     */
    protected void convertByType(BaseViewHolder helper, MultipleCategorizeEntity entity) {
        switch (helper.getItemViewType()) {
            case 1:
                bindClassItem(helper, entity);
                break;
            default:
                break;
        }
    }

    private void bindClassItem(final BaseViewHolder helper, MultipleCategorizeEntity entity) {
        final LiveJson liveJson = entity.getLiveJson();
        String price;
        // Sets the price prefix: a price_type equal to MONEY_DOLLAR with android_price "99" gives
        // "$99". Any other price_type, null included, gives "¥99".
        if (MessageBean.MONEY_DOLLAR.equals(liveJson.price_type)) {
            price = "$" + liveJson.android_price;
        } else {
            price = "¥" + liveJson.android_price;
        }
        helper.setText(R.id.tv_class_class_cycle, liveJson.class_intro);
        // Resets both badges to the non-live state first, because a recycled view keeps whatever
        // the previous row set; only is_live "1" flips them.
        helper.getView(R.id.tv_home_class_test).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_home_class_live).setVisibility(View.GONE);
        // With is_live null or empty the class is not live and shows title_ch, as for "0".
        if (!TextUtils.isEmpty(liveJson.is_live)) {
            if (liveJson.is_live.equals("1")) {// 1 直播
                helper.getView(R.id.tv_home_class_live).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_home_class_test).setVisibility(View.GONE);
                helper.setText(R.id.tv_title, liveJson.title);
            } else {
                //非直播的课 名字需要换成is_live等于0的类的名字
                helper.setText(R.id.tv_title, liveJson.title_ch);
            }
        } else {
            helper.setText(R.id.tv_title, liveJson.title_ch);
        }
        helper.setText(R.id.tv_class_class_cycle, liveJson.class_intro);

        LanguageManager.applyTypeface((TextView) helper.getView(R.id.tv_title));
        // Runs after applyTypeface, and both branches then call setTypeface, so the typeface
        // chosen here is the one the title keeps. The DEFAULT branch stops a recycled view from
        // keeping the custom face.
        if ("212".equals(liveJson.schoolNum)){
            Typeface typeFace = FontUtil.getCustomTypeface(App.getInstance());
            ((TextView) helper.getView(R.id.tv_title)).setTypeface(typeFace);
        }
        else{
            ((TextView) helper.getView(R.id.tv_title)).setTypeface(Typeface.DEFAULT);
        }
        helper.setText(R.id.tv_class_price, price);
        helper.setText(R.id.tv_desc, liveJson.class_short_desc);
        LoadUrlImageView iv_home_class_cover = helper.getView(R.id.iv_home_class_cover);
        iv_home_class_cover.setImageLoadUrl(liveJson.thumb);
        // Listeners are replaced on every bind so they hold this row's liveJson. getLayoutPosition
        // is read at tap time, so it gives the row's current place even after the list has
        // shifted.
        helper.getView(R.id.id_ll_test_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onTestLiveClick(liveJson, helper.getLayoutPosition());
                }

            }
        });
        helper.getView(R.id.id_ll_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onInfoClick(liveJson, helper.getLayoutPosition());
                }

            }
        });
        helper.getView(R.id.id_tv_sign_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSignUpClick(liveJson, helper.getLayoutPosition());
                }

            }
        });
        // Tapping the price fires the same sign-up callback as the sign-up button.
        helper.getView(R.id.tv_class_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSignUpClick(liveJson, helper.getLayoutPosition());
                }

            }
        });
        MessageBean.IS_PAY.equals(liveJson.is_pay);
    }

    /**
     * Implemented by the host to react to row taps; each call gets the bound LiveJson and the
     * layout position at click time.
     */
    public interface ClassItemListener {
        /**
         * 点击进入详情
         */
        void onInfoClick(LiveJson liveJson, int position);

        /**
         * 测试直播
         */
        void onTestLiveClick(LiveJson liveJson, int position);

        /**
         * 点击报名按钮
         */
        void onSignUpClick(LiveJson liveJson, int position);
    }
}
