/*
 * Supplies a fixed list of fragments to a ViewPager, and lets only the current page reach the
 * resumed state.
 */
package com.bravira.wssy.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public FragmentAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * No change notification is sent, so the list should be set before the adapter is attached.
     * With no list, getCount is 0, so getItem is never asked for a page.
     */
    public FragmentAdapter setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        return this;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
