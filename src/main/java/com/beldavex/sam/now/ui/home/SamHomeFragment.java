/*
 * Builds the home screen's tabs from the category list of the current school. initView sends the
 * request. TitleCallback creates one tab title and one HomeTypeListFragment per category, in
 * response order, then attaches the pager adapter and links the tab strip to the pager. The error
 * paths only close the dialog and build no tabs.
 */
package com.beldavex.sam.now.ui.home;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.beldavex.sam.App;
import com.beldavex.sam.R;
import com.beldavex.sam.bean.home.HomeTitleBean;
import com.beldavex.sam.now.base.BaseMvpFragment;
import com.beldavex.sam.now.ui.home.adapter.FragmentTitlePagerAdapter;
import com.beldavex.sam.widget.PagerSlidingTabStrip;

import api3.NetRequest;
import callback.HttpCallback;
import json.JsonListParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SamHomeFragment extends BaseMvpFragment {
    public static final String TAG = "SamHomeFragment";
        @BindView(R.id.tablayout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
        /**
         * Filled in step with tabFragments, so title i labels fragment i in the pager adapter.
         */
        List<String> tabTitles = new ArrayList<>();
    List<Fragment> tabFragments = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sam_home;
    }

    @Override
    protected void initView(View view) {
        loadTabs();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadTabs() {
        NetRequest.getInstance().getIndexType(App.getInstance().getSchoolId(), this, new TitleCallback(getContext()));
    }

    private class TitleCallback extends HttpCallback {
        public TitleCallback(Context context) {
            super(context);
        }

        @Override
        public void onDataSuccess(JSONArray jsonArray) {
            super.onDataSuccess(jsonArray);
            try {
                List<HomeTitleBean> homeTitleBeans =
                        JsonListParser.parseList(jsonArray.toString(), HomeTitleBean.class);
                for (int i = 0; i < homeTitleBeans.size(); i++) {
                    // Names longer than five characters are cut to their first four: a
                    // six-character name shows four characters, and a five-character name stays
                    // whole.
                    if (homeTitleBeans.get(i).getName().length() > 5) {
                        tabTitles.add(homeTitleBeans.get(i).getName().substring(0, 4));
                    } else {
                        tabTitles.add(homeTitleBeans.get(i).getName());
                    }
                    // Each page gets the category id, which HomeTypeListFragment later sends when
                    // it loads its list.
                    tabFragments.add(HomeTypeListFragment.newInstance(homeTitleBeans.get(i).getId()));
                }

                // The adapter is created only after both lists are filled, so titles and pages
                // line up by index before the tab strip reads them.
                viewPager.setAdapter(new FragmentTitlePagerAdapter(getChildFragmentManager(), tabFragments, tabTitles));
                tabLayout.setViewPager(viewPager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDataError(int errorCode, String strMsg, String strResult) {
            super.onDataError(errorCode, strMsg, strResult);
            dismissDialog();
        }

        @Override
        public void onNetFailing(String strResult) {
            super.onNetFailing(strResult);
            dismissDialog();
        }
    }
}
