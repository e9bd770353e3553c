/*
 * Serves a fixed list of fragments as pages, each titled by the medal at the same index.
 */
package com.valvaren.shengda.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valvaren.shengda.model.MedalBean;

import java.util.ArrayList;
import java.util.List;

public class MedalPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments;
    private List<MedalBean> medalBeans;

    public MedalPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<MedalBean> medals) {
        super(fm);
        // Null lists become empty ones, so a null fragment list gives zero pages instead of
        // failing.
        this.mFragments = fragments == null ? new ArrayList<>() : fragments;
        this.medalBeans = medals == null ? new ArrayList<>() : medals;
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
        // With no medals every title is empty; otherwise page n takes the name of medal n.
        if (medalBeans == null || medalBeans.size() == 0)
            return "";
        return medalBeans.get(position).getMedalName();
    }


}
