/*
 * Builds the home screen's course sections, showing each HomeAllTypeBean in one of three layouts
 * chosen by its item type. Type 0 is a short vertical list, type 1 a horizontal strip, and type 2
 * a horizontal strip of recommended courses above a vertical list of the rest. Each section sets
 * its cover images and bold name, then gives its nested list a fresh CommonRecyclerAdapter over a
 * capped slice of classInfo. Tapping the cover or the more link opens HomeLoadMoreActivity with
 * the full, uncapped list. Tapping a nested course goes through showPopup, whose single popup is
 * shared by every row.
 */
package com.beldavex.sam.now.ui.home.adapter.samhome;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldavex.sam.R;
import com.beldavex.sam.adapter.CommonRecyclerAdapter;
import com.beldavex.sam.bean.bean_eventbus.Event;
import com.beldavex.sam.bean.home.HomeAllTypeBean;
import com.beldavex.sam.now.ui.home.acticiaty.HomeLoadMoreActivity;
import com.beldavex.sam.ui.live.classInfo.LeftPopupWindowNowH5;
import com.beldavex.sam.utils.DebugLog;
import com.beldavex.sam.utils.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页 Recycler adapter
 */

public class CommonRecyclerAdapterViewType extends BaseMultiItemQuickAdapter<HomeAllTypeBean, BaseViewHolder> {
    /**
     * Context for the nested adapters and the popup; the list screens are started from the base
     * adapter's mContext instead.
     */
    private Activity activity;
    /**
     * Null until the first course tap; after that, the same window is reloaded for each course.
     */
    private LeftPopupWindowNowH5 popup;

    /**
     * Each number must match the item type a HomeAllTypeBean reports, since that type picks which
     * binder runs below.
     */
    public CommonRecyclerAdapterViewType(Activity activity) {
        super(null);
        this.activity = activity;
        addItemType(0, R.layout.item_default_course);
        addItemType(1, R.layout.item_series_course);
        addItemType(2, R.layout.item_focus_course);
    }

    protected void convert(BaseViewHolder helper, HomeAllTypeBean item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, HomeAllTypeBean item) {
        // Logs on every bind, including while the list scrolls.
        DebugLog.log("itemViewType=========" + helper.getItemViewType());
        switch (helper.getItemViewType()) {
            case 0:
                bindDefaultCourse(helper, item);
                break;
            case 1:
                bindSeriesCourse(helper, item);
                break;
            case 2:
                bindFocusCourse(helper, item);
                break;
            default:
                break;
        }
    }

    private void bindFocusCourse(BaseViewHolder helper, HomeAllTypeBean item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        // An empty pic hides the image, so a recycled row does not keep the last one. A null pic is
        // not equal to "", so it takes the first branch and is passed to the loader.
        if (!"".equals(item.getPic())) {
            iv_image.setVisibility(View.VISIBLE);
            ImageLoader.load(item.getPic(), iv_image);
        } else {
            iv_image.setVisibility(View.GONE);
        }
        ImageView iv_series_image = helper.getView(R.id.iv_series_image);
        // iv_series_image and iv_default_image both load the same bg_pic, and each is hidden when
        // bg_pic is empty.
        if (!"".equals(item.getBg_pic())) {
            iv_series_image.setVisibility(View.VISIBLE);
            ImageLoader.load(item.getBg_pic(), iv_series_image);
        } else {
            iv_series_image.setVisibility(View.GONE);
        }
        ImageView iv_default_image = helper.getView(R.id.iv_default_image);
        if (!"".equals(item.getBg_pic())) {
            iv_default_image.setVisibility(View.VISIBLE);
            ImageLoader.load(item.getBg_pic(), iv_default_image);
        } else {
            iv_default_image.setVisibility(View.GONE);
        }
        TextView tv_Name = helper.getView(R.id.tv_title);
        tv_Name.setText(item.getName());
        tv_Name.getPaint().setFakeBoldText(true);
        // classInfo must not be null, since its size is read for the split below. The click
        // handlers capture the list as it stands.
        final List<HomeAllTypeBean.ClassInfoBean> classInfoBeen = item.getClassInfo();
        final HomeAllTypeBean homeAllTypeBean = item;
        iv_series_image.setOnClickListener((v) -> {
            openCoverList(homeAllTypeBean, classInfoBeen, v);
        });
        helper.setOnClickListener(R.id.tv_more, (v) -> {
            openMoreList(homeAllTypeBean, classInfoBeen, v);
        });
        RecyclerView rv_horizontal_item = helper.getView(R.id.rv_horizontal_item_focus_course);
        //需要分两种类型的数据集合
        List<HomeAllTypeBean.ClassInfoBean> horizontalList = new ArrayList<>();
        List<HomeAllTypeBean.ClassInfoBean> verticalList = new ArrayList<>();
        // Recommended entries (is_recommend 1) go to the horizontal strip and all others to the
        // vertical list, each keeping its order.
        for (int i = 0; i < classInfoBeen.size(); i++) {
            if (classInfoBeen.get(i).getIs_recommend() == 1) {
                horizontalList.add(classInfoBeen.get(i));
            } else {
                verticalList.add(classInfoBeen.get(i));
            }
        }
        List<HomeAllTypeBean.ClassInfoBean> horizontalListLimit = new ArrayList<>();
        List<HomeAllTypeBean.ClassInfoBean> verticalListLimit = new ArrayList<>();
        // Caps each list: below 10 items all are kept, and from 10 up only indexes 0 to 8 are
        // kept. So 12 recommended courses show 9 in the strip.
        if (horizontalList.size() < 10) {
            horizontalListLimit.addAll(horizontalList);
        } else {
            horizontalListLimit.addAll(horizontalList.subList(0, 9));
        }
        if (verticalList.size() < 10) {
            verticalListLimit.addAll(verticalList);
        } else {
            verticalListLimit.addAll(verticalList.subList(0, 9));
        }
        //水平的（推荐）
        CommonRecyclerAdapter<HomeAllTypeBean.ClassInfoBean> recyclerAdapter = new CommonRecyclerAdapter<HomeAllTypeBean.ClassInfoBean>(activity, R.layout.item_home_rv_2, horizontalListLimit) {
            @Override
            public void convert(CommonRecyclerAdapter.ItemViewHolder helperLayout, int position, HomeAllTypeBean.ClassInfoBean data) {
                // Always true here, because horizontalListLimit holds only recommended entries.
                // Each row is bound with its thumbnail, name_ch, short description and price.
                if (data.getIs_recommend() == 1) {
                    ImageView imageView = helperLayout.getView(R.id.iv_item_image);
                    //提供的后台图片信息
                    ImageLoader.load(data.getClass_thumb(), imageView, 4);
                    helperLayout.setText(R.id.tv_item_name, data.getName_ch());
                    helperLayout.setText(R.id.tv_item_desc, data.getClass_short_desc());
                    helperLayout.setText(R.id.tv_item_price, data.getAndroid_price());
                    helperLayout.setOnClickListener(R.id.ll_item, (v) -> {
                        openCourse(data, v);
                    });
                }
            }

            // Loads this class id's course page in the shared popup, passing the price and
            // sample_lesson along with the full entry.
            private void openCourse(final HomeAllTypeBean.ClassInfoBean data, View v) {
                showPopup(data.getId(), "http://courses.example/show/online/course?course_id=", data.getName_ch(), data.getAndroid_price(), data.getSample_lesson(), data);
            }
        };
        // The nested list gets a new horizontal layout manager on each bind, set before its
        // adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_horizontal_item.setLayoutManager(linearLayoutManager);
        rv_horizontal_item.setAdapter(recyclerAdapter);
        //垂直的
        RecyclerView rv_vertical_item = helper.getView(R.id.rv_vertical_item_focus_course);
        CommonRecyclerAdapter<HomeAllTypeBean.ClassInfoBean> recyclerAdapterType1 = new CommonRecyclerAdapter<HomeAllTypeBean.ClassInfoBean>(activity, R.layout.item_home_rv_1, verticalListLimit) {
            @Override
            public void convert(CommonRecyclerAdapter.ItemViewHolder helperLayout, int position, HomeAllTypeBean.ClassInfoBean data) {
                // Mirrors the recommended check: verticalListLimit holds only entries whose
                // is_recommend is not 1, so every row binds.
                if (data.getIs_recommend() != 1) {
                    ImageView imageView = helperLayout.getView(R.id.iv_item_image);
                    //提供的后台图片信息
                    ImageLoader.load(data.getClass_thumb(), imageView, 4);
                    helperLayout.setText(R.id.tv_item_name, data.getName_ch());
                    helperLayout.setText(R.id.tv_item_desc, data.getClass_short_desc());
                    helperLayout.setText(R.id.tv_item_price, data.getAndroid_price());
                    helperLayout.setOnClickListener(R.id.rl_item, (v) -> {
                        openCourse(data, v);
                    });
                }
            }

            private void openCourse(final HomeAllTypeBean.ClassInfoBean data, View v) {
                showPopup(data.getId(), "http://courses.example/show/online/course?course_id=", data.getName_ch(), data.getAndroid_price(), data.getSample_lesson(), data);
            }


        };
        // A vertical nested list; its rows open through rl_item rather than ll_item.
        rv_vertical_item.setLayoutManager(new LinearLayoutManager(mContext));
        rv_vertical_item.setAdapter(recyclerAdapterType1);
    }

    /**
     * The next screen gets the whole classInfo list, not the capped slice. The cast works only if
     * the list object implements Serializable; otherwise a ClassCastException is thrown before the
     * intent is sent.
     */
    private void openCoverList(HomeAllTypeBean homeAllTypeBean, List<HomeAllTypeBean.ClassInfoBean> classInfoBeen, View v) {
        Intent intent = new Intent(mContext, HomeLoadMoreActivity.class);
        intent.putExtra("name", homeAllTypeBean.getName());
        intent.putExtra("classInfo", (Serializable) classInfoBeen);
        mContext.startActivity(intent);
    }

    /**
     * Builds the same intent as openCoverList, so the more link and the cover lead to the same
     * screen.
     */
    private void openMoreList(HomeAllTypeBean homeAllTypeBean, List<HomeAllTypeBean.ClassInfoBean> classInfoBeen, View v) {
        Intent intent = new Intent(mContext, HomeLoadMoreActivity.class);
        intent.putExtra("name", homeAllTypeBean.getName());
        intent.putExtra("classInfo", (Serializable) classInfoBeen);
        mContext.startActivity(intent);
    }


    /**
     * Series layout: one horizontal strip of courses with no recommended split, and only
     * iv_series_image showing bg_pic.
     */
    private void bindSeriesCourse(BaseViewHolder helper, HomeAllTypeBean item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        if (!"".equals(item.getPic())) {
            iv_image.setVisibility(View.VISIBLE);
            ImageLoader.load(item.getPic(), iv_image);
        } else {
            iv_image.setVisibility(View.GONE);
        }
        ImageView iv_series_image = helper.getView(R.id.iv_series_image);
        if (!"".equals(item.getBg_pic())) {
            iv_series_image.setVisibility(View.VISIBLE);
            ImageLoader.load(item.getBg_pic(), iv_series_image);
        } else {
            iv_series_image.setVisibility(View.GONE);
        }
        TextView tv_Name = helper.getView(R.id.tv_title);
        tv_Name.setText(item.getName());
        tv_Name.getPaint().setFakeBoldText(true);
        // classInfo must not be null, since its size decides the cap below.
        final List<HomeAllTypeBean.ClassInfoBean> classInfoBeen = item.getClassInfo();
        final HomeAllTypeBean homeAllTypeBean = item;
        iv_series_image.setOnClickListener((view) -> {
            openSeriesCoverList(homeAllTypeBean, classInfoBeen, view);
        });
        helper.setOnClickListener(R.id.tv_more, (v) -> {
            openSeriesMoreList(homeAllTypeBean, classInfoBeen, v);
        });

        RecyclerView rv_item_series_course = helper.getView(R.id.rv_item_series_course);
        List<HomeAllTypeBean.ClassInfoBean> classInfoBeenLimit = new ArrayList<>();
        // Uses the same cap as the focus layout: fewer than 10 entries are kept whole, otherwise
        // only the first 9.
        if (classInfoBeen.size() < 10) {
            classInfoBeenLimit.addAll(classInfoBeen);
        } else {
            classInfoBeenLimit.addAll(classInfoBeen.subList(0, 9));
        }
        CommonRecyclerAdapter<HomeAllTypeBean.ClassInfoBean> recyclerAdapter = new CommonRecyclerAdapter<HomeAllTypeBean.ClassInfoBean>(activity, R.layout.item_home_rv_2, classInfoBeenLimit) {
            @Override
            public void convert(CommonRecyclerAdapter.ItemViewHolder helperLayout, int position, HomeAllTypeBean.ClassInfoBean data) {
                // There is no is_recommend check here, so each entry in the slice is bound and its
                // thumbnail URL is logged.
                ImageView imageView = helperLayout.getView(R.id.iv_item_image);
                //提供的后台图片信息
                ImageLoader.load(data.getClass_thumb(), imageView, 4);
                DebugLog.log("data.getClass_thumb()=========" + data.getClass_thumb());
                helperLayout.setText(R.id.tv_item_name, data.getName_ch());
                helperLayout.setText(R.id.tv_item_desc, data.getClass_short_desc());
                helperLayout.setText(R.id.tv_item_price, data.getAndroid_price());
                helperLayout.setOnClickListener(R.id.ll_item, (v) -> {
                    openCourse(data, v);
                });
            }

            private void openCourse(final HomeAllTypeBean.ClassInfoBean data, View v) {
                showPopup(data.getId(), "http://courses.example/show/online/course?course_id=", data.getName_ch(), data.getAndroid_price(), data.getSample_lesson(), data);
            }

        };
        // Unlike the other nested lists, this layout manager is built from activity rather than
        // mContext.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_item_series_course.setLayoutManager(linearLayoutManager);
        rv_item_series_course.setAdapter(recyclerAdapter);
    }

    /**
     * Both series handlers start HomeLoadMoreActivity with the section name and the full classInfo
     * list, like openCoverList.
     */
    private void openSeriesCoverList(HomeAllTypeBean homeAllTypeBean, List<HomeAllTypeBean.ClassInfoBean> classInfoBeen, View view) {
        Intent intent = new Intent(mContext, HomeLoadMoreActivity.class);
        intent.putExtra("name", homeAllTypeBean.getName());
        intent.putExtra("classInfo", (Serializable) classInfoBeen);
        mContext.startActivity(intent);
    }

    private void openSeriesMoreList(HomeAllTypeBean homeAllTypeBean, List<HomeAllTypeBean.ClassInfoBean> classInfoBeen, View view) {
        Intent intent = new Intent(mContext, HomeLoadMoreActivity.class);
        intent.putExtra("name", homeAllTypeBean.getName());
        intent.putExtra("classInfo", (Serializable) classInfoBeen);
        mContext.startActivity(intent);
    }


    /**
     * Default layout: a vertical list capped at four courses, with iv_default_image showing bg_pic
     * and opening the full list on tap.
     */
    private void bindDefaultCourse(BaseViewHolder helper, HomeAllTypeBean item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        if (!"".equals(item.getPic())) {
            iv_image.setVisibility(View.VISIBLE);
            ImageLoader.load(item.getPic(), iv_image);
        } else {
            iv_image.setVisibility(View.GONE);
        }
        ImageView iv_default_image = helper.getView(R.id.iv_default_image);
        if (!"".equals(item.getBg_pic())) {
            iv_default_image.setVisibility(View.VISIBLE);
            ImageLoader.load(item.getBg_pic(), iv_default_image);
        } else {
            iv_default_image.setVisibility(View.GONE);
        }
        TextView tv_Name = helper.getView(R.id.tv_title);
        tv_Name.setText(item.getName());
        tv_Name.getPaint().setFakeBoldText(true);
        final List<HomeAllTypeBean.ClassInfoBean> classInfoBeen = item.getClassInfo();
        final HomeAllTypeBean homeAllTypeBean = item;
        iv_default_image.setOnClickListener((v) -> {
            openDefaultCoverList(homeAllTypeBean, classInfoBeen, v);
        });
        helper.setOnClickListener(R.id.tv_more, (v) -> {
            openDefaultMoreList(homeAllTypeBean, classInfoBeen, v);
        });

        RecyclerView rv_item_default = helper.getView(R.id.rv_item_default_course);
        List<HomeAllTypeBean.ClassInfoBean> classInfoBeenLimit = new ArrayList<>();
        // Fewer than 4 entries are kept whole; from 4 up only indexes 0 to 3 are kept, so 6
        // courses show 4.
        if (classInfoBeen.size() < 4) {
            classInfoBeenLimit.addAll(classInfoBeen);
        } else {
            classInfoBeenLimit.addAll(classInfoBeen.subList(0, 4));
        }
        CommonRecyclerAdapter<HomeAllTypeBean.ClassInfoBean> recyclerAdapter = new CommonRecyclerAdapter<HomeAllTypeBean.ClassInfoBean>(activity, R.layout.item_home_rv_1, classInfoBeenLimit) {
            @Override
            public void convert(CommonRecyclerAdapter.ItemViewHolder helperLayout, int position, HomeAllTypeBean.ClassInfoBean data) {
                ImageView imageView = helperLayout.getView(R.id.iv_item_image);
                //提供的后台图片信息
                ImageLoader.load(data.getClass_thumb(), imageView, 4);
                helperLayout.setText(R.id.tv_item_name, data.getName_ch());
                helperLayout.setText(R.id.tv_item_desc, data.getClass_short_desc());
                helperLayout.setText(R.id.tv_item_price, data.getAndroid_price());
                helperLayout.setOnClickListener(R.id.rl_item, (v) -> {
                    openCourse(data, v);
                });
            }

            private void openCourse(final HomeAllTypeBean.ClassInfoBean data, View v) {
                showPopup(data.getId(), "http://courses.example/show/online/course?course_id=", data.getName_ch(), data.getAndroid_price(), data.getSample_lesson(), data);
            }
        };

        rv_item_default.setLayoutManager(new LinearLayoutManager(mContext));
        rv_item_default.setAdapter(recyclerAdapter);
    }

    /**
     * Both default handlers start HomeLoadMoreActivity with the section name and the whole
     * classInfo list.
     */
    private void openDefaultCoverList(HomeAllTypeBean homeAllTypeBean, List<HomeAllTypeBean.ClassInfoBean> classInfoBeen, View v) {
        Intent intent = new Intent(mContext, HomeLoadMoreActivity.class);
        intent.putExtra("name", homeAllTypeBean.getName());
        intent.putExtra("classInfo", (Serializable) classInfoBeen);
        mContext.startActivity(intent);
    }

    private void openDefaultMoreList(HomeAllTypeBean homeAllTypeBean, List<HomeAllTypeBean.ClassInfoBean> classInfoBeen, View v) {
        Intent intent = new Intent(mContext, HomeLoadMoreActivity.class);
        intent.putExtra("name", homeAllTypeBean.getName());
        intent.putExtra("classInfo", (Serializable) classInfoBeen);
        mContext.startActivity(intent);
    }

    /**
     * Creates the popup and calls setupBuyButton only on the first call, so the buy button is set
     * up once per adapter. Every call then loads the page for the given class, sets share type 2,
     * the price and the class id, and shows the window. Each later course tap reuses the window
     * and replaces the course shown before.
     */
    private void showPopup(String classId, String url, String className, String price, String trial, HomeAllTypeBean.ClassInfoBean data) {
        if (popup == null) {
            popup = new LeftPopupWindowNowH5(activity);
            popup.setupBuyButton();
        }
        popup.loadWebPage(classId, url, className, false, Event.PayAndClose.Entrace_hot, true, trial, data);
        popup.setShareType(2);
        popup.setClassInfo(price, classId);
        popup.showPopupWindow();
    }
}
