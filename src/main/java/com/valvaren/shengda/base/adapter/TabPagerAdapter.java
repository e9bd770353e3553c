/*
 * Pager adapter whose page count comes only from the fragment list; each title is looked up at the
 * same index.
 */
package com.valvaren.shengda.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages come from mFragments and titles from mTitles at the same index; a missing title is "".
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments;
    private String[] mTitles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        // Null arguments become empty, so the count is 0. The list passed in is kept as it is, not
        // copied.
        this.mFragments = fragments == null ? new ArrayList<>() : fragments;
        this.mTitles = titles == null ? new String[0] : titles;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With three fragments and two titles, page 2 gets "", and extra titles are never read.
        return position < mTitles.length ? mTitles[position] : "";
    }
}
