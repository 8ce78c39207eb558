/*
 * Feeds a ViewPager from two parallel lists set through setData, where the same position picks
 * both the fragment and its tab title. As a FragmentStatePagerAdapter, it lets the framework save
 * and rebuild the state of pages that leave the screen.
 */
package com.beldavex.sam.now.ui.home.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.beldavex.sam.now.ui.entity.CommonEntity;

import java.util.List;

public class FragmentTabPagerAdapter extends FragmentStatePagerAdapter {
    List<Fragment> fragments;
    List<CommonEntity> entities;

    public FragmentTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the caller's lists by reference and does not notify the pager, so the caller must call
     * notifyDataSetChanged after setting or changing them.
     */
    public void setData(List<Fragment> fragments, List<CommonEntity> entities) {
        this.fragments = fragments;
        this.entities = entities;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments != null && fragments.size() > 0) {
            return fragments.get(position);

        }
        return fragments.get(position);

    }

    @Override
    public int getCount() {
        if (fragments == null) {
            return 0;
        }
        return fragments.size();

    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // entities must be at least as long as fragments, or a title lookup past its end throws.
        if (entities == null) {
            return "";
        }
        return entities.get(position).getTitle();
    }
}
