/*
 * Keeps a list of tab entities and builds a TabStrip from their titles. It then sets each tab's
 * top icon to the selected or unselected resource by comparing the tab's index with the strip's
 * current tab. Clicking an unselected tab goes through setCurrentTab, so the icons refresh before
 * the strip notifies the listener.
 */
package com.valvaren.shengda.widget.library.widget.flycotab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valvaren.shengda.widget.library.widget.flycotab.listener.CustomTabEntity;
import com.valvaren.shengda.widget.library.widget.flycotab.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 不依赖 ViewPager 的 tab 栏, 标题 (及图标) 来自 CustomTabEntity
 */
public class CommonTabLayout extends FrameLayout {

    private final TabStrip tabStrip;
    /**
     * Starts empty, so updateIcons does nothing before setTabData is called.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabStrip = new TabStrip(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        this.tabEntities = tabEntities;
        CharSequence[] titles = new CharSequence[tabEntities.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabEntities.get(i).getTabTitle();
        }
        // setCurrentTab is used as the click action, so a click updates both the strip selection
        // and the icons before onTabSelect fires.
        tabStrip.setTitles(titles, this::setCurrentTab);
        // Needed after building because setTitles only styles the titles and never touches the
        // icons.
        updateIcons();
    }

    /**
     * 只切换选中状态, 不回调 OnTabSelectListener
     */
    public void setCurrentTab(int currentTab) {
        tabStrip.select(currentTab);
        updateIcons();
    }

    private void updateIcons() {
        for (int i = 0; i < tabEntities.size(); i++) {
            CustomTabEntity entity = tabEntities.get(i);
            int icon = i == tabStrip.getCurrentTab() ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            // The icon goes in the top slot. A resource id of 0 leaves that slot empty.
            getTitleView(i).setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
    }

    public int getCurrentTab() {
        return tabStrip.getCurrentTab();
    }

    public TextView getTitleView(int position) {
        return tabStrip.getTitleView(position);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        tabStrip.setOnTabSelectListener(listener);
    }
}
