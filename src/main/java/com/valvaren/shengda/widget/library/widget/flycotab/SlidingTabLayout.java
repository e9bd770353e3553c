/*
 * Wraps a TabStrip in a horizontal scroll view and links it to a ViewPager both ways: a tab click
 * calls setCurrentItem on the pager, and the pager's page-selected callback moves the strip's
 * selection. Titles come from the adapter or from an explicit array. Title text and dots can be
 * changed per position after setup.
 */
package com.valvaren.shengda.widget.library.widget.flycotab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valvaren.shengda.widget.library.widget.flycotab.listener.OnTabSelectListener;

/**
 * 与 ViewPager 联动的 tab 栏: 点击 tab 切换页面, 翻页时更新选中的 tab
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final TabStrip tabStrip;
    private ViewPager viewPager;
    /**
     * A single listener instance is kept so it can be removed from the old pager when another
     * pager is attached.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            tabStrip.select(position);
        }
    };

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the strip to the full width when the tabs are narrower than the
        // view.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new TabStrip(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 标题取自 adapter 的 getPageTitle
     */
    public void setViewPager(ViewPager viewPager) {
        // The pager must already have an adapter here. Its count sets the number of tabs, and null
        // page titles become empty strings.
        PagerAdapter adapter = viewPager.getAdapter();
        String[] titles = new String[adapter.getCount()];
        for (int i = 0; i < titles.length; i++) {
            CharSequence title = adapter.getPageTitle(i);
            titles[i] = title == null ? "" : title.toString();
        }
        setViewPager(viewPager, titles);
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        // Detaching from the previous pager stops its page changes from moving this strip.
        if (this.viewPager != null) this.viewPager.removeOnPageChangeListener(pageChangeListener);
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageChangeListener);
        // The selection is stored before the titles are built, because setTitles applies the
        // stored current tab to the new views.
        tabStrip.select(viewPager.getCurrentItem());
        tabStrip.setTitles(titles, viewPager::setCurrentItem);
    }

    public void setCurrentTab(int currentTab) {
        // Requires a pager to be attached. Selecting the strip directly also covers the case where
        // the page is already current.
        viewPager.setCurrentItem(currentTab);
        tabStrip.select(currentTab);
    }

    public int getCurrentTab() {
        return tabStrip.getCurrentTab();
    }

    public TextView getTitleView(int position) {
        return tabStrip.getTitleView(position);
    }

    public void setTabTitle(int position, String title) {
        getTitleView(position).setText(title);
    }

    public void showDot(int position) {
        tabStrip.setDotVisible(position, true);
    }

    /**
     * Hides the dot that showDot made visible.
     */
    public void hideMsg(int position) {
        tabStrip.setDotVisible(position, false);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        tabStrip.setOnTabSelectListener(listener);
    }
}
