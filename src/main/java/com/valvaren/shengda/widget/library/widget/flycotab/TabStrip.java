/*
 * A horizontal row of equal-weight tabs. Each tab is a LinearLayout with the title TextView at
 * index 0 and a red dot, hidden at first, at index 1; getTitleView and setDotVisible rely on that
 * order. The strip keeps the current index and styles the titles by it. On a click it either
 * reports a reselect, or runs the owner's click action and then reports onTabSelect.
 */
package com.valvaren.shengda.widget.library.widget.flycotab;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvaren.shengda.widget.library.widget.flycotab.listener.OnTabSelectListener;

/**
 * 等宽排列的 tab, 每个 tab 为标题 + 红点; 选中的 tab 标题加粗不透明
 */
class TabStrip extends LinearLayout {

    /**
     * Index of the selected tab. It is kept across setTitles, which applies it again to the
     * rebuilt views.
     */
    private int currentTab;
    private OnTabSelectListener listener;

    TabStrip(Context context) {
        super(context);
    }

    /**
     * @param onClick 点击未选中的 tab 时切换页面的动作
     */
    void setTitles(CharSequence[] titles, OnTabClick onClick) {
        // Rebuilding from scratch drops the old tabs along with their dot visibility.
        removeAllViews();
        // 6dp converted to pixels. At density 2 that is 12px, with a 6px gap before the dot.
        int dotSize = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setGravity(Gravity.CENTER);
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setTextSize(16);
            tab.addView(title);
            View dot = new View(getContext());
            GradientDrawable red = new GradientDrawable();
            red.setShape(GradientDrawable.OVAL);
            red.setColor(0xFFFF3B30);
            dot.setBackground(red);
            dot.setVisibility(GONE);
            LayoutParams dotParams = new LayoutParams(dotSize, dotSize);
            // TOP gravity raises the dot to the top edge of the centered row, next to the title.
            dotParams.gravity = Gravity.TOP;
            dotParams.leftMargin = dotSize / 2;
            tab.addView(dot, dotParams);
            // Copied into an effectively final local so each click lambda captures its own index.
            int position = i;
            tab.setOnClickListener(v -> {
                // Compared with currentTab at click time, not when the tab was built.
                if (position == currentTab) {
                    if (listener != null) listener.onTabReselect(position);
                } else {
                    // The owner's action runs first. For CommonTabLayout this means the selection
                    // and icons are already updated when onTabSelect fires.
                    onClick.onClick(position);
                    if (listener != null) listener.onTabSelect(position);
                }
            });
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        // Applies the stored selection to the new titles.
        select(currentTab);
    }

    void select(int position) {
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView title = getTitleView(i);
            title.setSelected(i == position);
            title.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
            // Unselected titles are dimmed to 60% opacity. If position matches no child, every
            // title is dimmed.
            title.setAlpha(i == position ? 1f : 0.6f);
        }
    }

    int getCurrentTab() {
        return currentTab;
    }

    void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    TextView getTitleView(int position) {
        return (TextView) ((ViewGroup) getChildAt(position)).getChildAt(0);
    }

    void setDotVisible(int position, boolean visible) {
        ((ViewGroup) getChildAt(position)).getChildAt(1).setVisibility(visible ? VISIBLE : GONE);
    }

    interface OnTabClick {
        void onClick(int position);
    }
}
