/*
 * Shows two tabs, classes and teachers, over a ViewPager whose pages are the followed-class and
 * followed-teacher fragments. initData binds the tab layout to the pager, then gives the pager its
 * adapter; the tab titles come from the adapter's getPageTitle.
 */
package com.beldavex.sam.ui.fragment.attention;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.beldavex.sam.R;
import com.beldavex.sam.base.mvpbase.BaseFragment;
import com.beldavex.sam.utils.AppStateUtils;

public class AttentionFragment extends BaseFragment {

    @BindView(R.id.tl_user_follow_ingo)
    TabLayout mTlUserFollowIngo;
    @BindView(R.id.nsv_user_follow_info)
    ViewPager mNsvUserFollowInfo;

    private Context context;

    private AttentionClassFragment classFragment;
    private AttentionTeacherFragment teacherFragment;

    public static AttentionFragment newInstance() {
        return new AttentionFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow;
    }

    @Override
    protected void initData() {
        context = getActivity();
        initView();
        setupPager();
    }

    private void setupPager() {
        // A limit of 2 keeps both pages alive while either one is shown.
        mNsvUserFollowInfo.setOffscreenPageLimit(2);
        // Uses this fragment's child manager, so the pages live and die with this view.
        mNsvUserFollowInfo.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the class page; any other position is the teacher page, which is
                // built new each time the adapter asks.
                if (position == 0) {
                    classFragment = AttentionClassFragment.getInstance();
                    return classFragment;
                } else {
                    teacherFragment = AttentionTeacherFragment.newInstance();
                    return teacherFragment;
                }
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles are looked up on every call; getCount of 2 keeps position at 0 or 1,
                // inside this array.
                String titles[] = {
                        AppStateUtils.getString(R.string.message_course),
                        AppStateUtils.getString(R.string.teacher)
                };
                return titles[position];
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }

    private void initView() {
        mTlUserFollowIngo.setTabMode(TabLayout.MODE_FIXED);
        // The tabs follow the pager's pages and take their titles from the adapter.
        mTlUserFollowIngo.setupWithViewPager(mNsvUserFollowInfo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
