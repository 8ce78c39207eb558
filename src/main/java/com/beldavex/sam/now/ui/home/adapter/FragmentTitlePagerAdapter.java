/*
 * Serves a fixed set of fragments and their titles to a ViewPager, both given once to the
 * constructor and read by position.
 */
package com.beldavex.sam.now.ui.home.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTitlePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    List<String> titles;  // 标题

    public FragmentTitlePagerAdapter(@NonNull FragmentManager fm,List<Fragment> fragments,
                                     List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Both lists must be non-null, and titles must be at least as long as fragments, because
        // getPageTitle reads titles at the same positions.
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
