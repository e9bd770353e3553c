/*
 * Shows a list of URLs as a swipeable stack of cards, one WebFragment page per URL, animated by a
 * CardPageTransformer. The constructor stores a copy of the URLs in the fragment arguments.
 * initView reads them back, builds the pages, configures the transformer and sets a
 * FragmentPagerAdapter backed by the child fragment manager.
 */
package com.valvaren.shengda.ui.mine.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.CardPageTransformer;
import com.valvaren.shengda.widget.OnPageTransformerListener;
import com.valvaren.shengda.widget.library.base.mvp.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SoundTabFragment extends BaseFragment {

    private static final String TAG_CARD_URLS = "tag_card_urls";
    private List<String> cardUrls;
    @BindView(R.id.vp_pic)
    ViewPager vpPic;

    private BaseFragmentPagerAdapter mAdapter;




    public SoundTabFragment(List<String> cardUrls) {
        Bundle bundle = new Bundle();
        // Bundle.putStringArrayList takes an ArrayList, so the list is copied into one; a null
        // list stays null and gives an empty pager.
        bundle.putStringArrayList(TAG_CARD_URLS, cardUrls == null ? null : new ArrayList<>(cardUrls));
        setArguments(bundle);
    }
    /**
     * Without arguments cardUrls stays null, which gives an empty pager.
     */
    public SoundTabFragment() {

    }

    @Override
    public void initListener() {
    }



    @Override
    public void initView(View view) {
        // cardUrls is kept in the arguments, so it survives when the system recreates the fragment.
        cardUrls = getArguments() != null ? getArguments().getStringArrayList(TAG_CARD_URLS) : null;
        List<Fragment> fragments = new ArrayList<>();
        // With no URLs the page list stays empty, but the transformer and adapter are still set.
        if (cardUrls != null && cardUrls.size() != 0) {
            for (int i = 0; i < cardUrls.size(); i++) {
                fragments.add(new WebFragment(cardUrls.get(i)));
            }
            // Two pages of off-screen limit per URL is more than the count minus one that is
            // needed, so every page stays alive; with 3 URLs the limit is 6.
            vpPic.setOffscreenPageLimit(cardUrls.size() * 2);
        }
        vpPic.setPageTransformer(true, CardPageTransformer.getBuild()
                .addAnimationType(98)
                .setRotation(0)
                .addAnimationType(97)
                .setViewType(2)
                .setOnPageTransformerListener(new OnPageTransformerListener() {
                    @Override
                    public void onPageTransformerListener(View view, float position) {

                    }
                })
                .setTranslationOffset(80)
                .setScaleOffset(80)
                .create(vpPic));
        // Pages go to the child fragment manager, so they belong to this fragment; titles are
        // null, so every page title is an empty string.
        mAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments, null);
        vpPic.setAdapter(mAdapter);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_sound;
    }

    @Override
    public void initData() {

    }


    public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragments;
        private String[] mTitles;

        public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
            super(fm);
            mFragments = fragments;
            mTitles = titles;
        }

        @Override
        public int getCount() {
            return mFragments != null ? mFragments.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // A null titles array, or a position past its end, gives an empty title instead of an
            // exception.
            return (mTitles == null || mTitles.length <= position) ? "" : mTitles[position];
        }

    }
}
