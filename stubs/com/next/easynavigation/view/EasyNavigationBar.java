// Stand-in for EasyNavigationBar: a ViewPager of the fragments with a bottom bar of tabs (icon and text, a hint dot
// and a message count each), an optional custom view in the middle of the bar (mode 2), and a tab-click listener
// that may keep a tab from being selected.
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.next.easynavigation.constant.Anim;
import com.valvaren.shengda.R;

import java.util.ArrayList;
import java.util.List;

public class EasyNavigationBar extends FrameLayout {
    public static final int MODE_ADD_VIEW = 2;
    // MainActivity reads the tab labels from this field by reflection.
    private final List<TextView> textViewList = new ArrayList<>();
    private final List<ImageView> iconList = new ArrayList<>();
    private final List<View> hintPointList = new ArrayList<>();
    private final List<TextView> msgPointList = new ArrayList<>();
    private String[] titleItems = {};
    private int[] normalIconItems, selectIconItems;
    /**
     * Fixed here; the library's bar sets the tab text size through tabTextSize.
     */
    private static final int TAB_TEXT_SIZE = 12;
    private int navigationHeight = 60, addLayoutHeight = 60, iconSize = 22;
    private int hintPointLeft = -10, hintPointTop = -5, hintPointSize = 6;
    private int normalTextColor = 0xFF666666, selectTextColor = 0xFF333333;
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private boolean canScroll, hasPadding;
    private int mode;
    private View customView;
    private OnTabClickListener onTabClickListener;
    private Anim anim;
    private ViewPager viewPager;
    private int selected = -1;

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyNavigationBar navigationHeight(int dp) {
        navigationHeight = dp;
        return this;
    }

    public EasyNavigationBar addLayoutHeight(int dp) {
        addLayoutHeight = dp;
        return this;
    }

    public EasyNavigationBar titleItems(String[] titles) {
        titleItems = titles;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] icons) {
        normalIconItems = icons;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] icons) {
        selectIconItems = icons;
        return this;
    }

    public EasyNavigationBar iconSize(int dp) {
        iconSize = dp;
        return this;
    }

    /** Size of the custom view's own label; the custom view here is shown as it is. */
    public EasyNavigationBar addTextSize(int sp) {
        return this;
    }

    public EasyNavigationBar normalTextColor(int color) {
        normalTextColor = color;
        return this;
    }

    public EasyNavigationBar selectTextColor(int color) {
        selectTextColor = color;
        return this;
    }

    public EasyNavigationBar hintPointLeft(int dp) {
        hintPointLeft = dp;
        return this;
    }

    public EasyNavigationBar hintPointTop(int dp) {
        hintPointTop = dp;
        return this;
    }

    public EasyNavigationBar hintPointSize(int dp) {
        hintPointSize = dp;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragments) {
        fragmentList = fragments;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager manager) {
        fragmentManager = manager;
        return this;
    }

    /** Whether the pages can be swiped; otherwise only the tabs change them. */
    public EasyNavigationBar canScroll(boolean scroll) {
        canScroll = scroll;
        return this;
    }

    /** Whether the custom view gets a page of its own; it never does here. */
    public EasyNavigationBar addAsFragment(boolean asFragment) {
        return this;
    }

    public EasyNavigationBar mode(int mode) {
        this.mode = mode;
        return this;
    }

    public EasyNavigationBar addCustomView(View view) {
        customView = view;
        return this;
    }

    /** Whether the pages stop above the bar instead of running under it. */
    public EasyNavigationBar hasPadding(boolean padding) {
        hasPadding = padding;
        return this;
    }

    public EasyNavigationBar onTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
        return this;
    }

    public EasyNavigationBar anim(Anim anim) {
        this.anim = anim;
        return this;
    }

    public void build() {
        removeAllViews();
        textViewList.clear();
        iconList.clear();
        hintPointList.clear();
        msgPointList.clear();
        viewPager = new ViewPager(getContext()) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return canScroll && super.onInterceptTouchEvent(ev);
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                return canScroll && super.onTouchEvent(ev);
            }
        };
        viewPager.setId(R.id.easy_navigation_pager);
        LayoutParams pagerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (hasPadding) pagerParams.bottomMargin = dp(navigationHeight);
        addView(viewPager, pagerParams);
        LinearLayout bar = new LinearLayout(getContext());
        bar.setBackgroundColor(Color.WHITE);
        bar.setGravity(Gravity.BOTTOM);
        bar.setClipChildren(false);
        setClipChildren(false);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        for (int i = 0; i < titleItems.length; i++) {
            if (mode == MODE_ADD_VIEW && customView != null && i == titleItems.length / 2) {
                if (customView.getParent() instanceof ViewGroup) ((ViewGroup) customView.getParent()).removeView(customView);
                bar.addView(customView, new LinearLayout.LayoutParams(0, dp(addLayoutHeight), 1));
            }
            bar.addView(tab(i), new LinearLayout.LayoutParams(0, dp(navigationHeight), 1));
        }
        viewPager.setOffscreenPageLimit(Math.max(1, fragmentList.size()));
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }
        });
        selected = -1;
        showSelected(0);
    }

    private View tab(int index) {
        Context context = getContext();
        FrameLayout tab = new FrameLayout(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(context);
        box.addView(icon, new LinearLayout.LayoutParams(dp(iconSize), dp(iconSize)));
        TextView text = new TextView(context);
        text.setText(titleItems[index]);
        text.setTextSize(TAB_TEXT_SIZE);
        box.addView(text);
        tab.addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        View hint = new View(context);
        hint.setBackground(red());
        hint.setVisibility(GONE);
        tab.addView(hint, pointParams(dp(hintPointSize), dp(hintPointSize)));
        TextView msg = new TextView(context);
        msg.setBackground(red());
        msg.setTextColor(Color.WHITE);
        msg.setTextSize(10);
        msg.setGravity(Gravity.CENTER);
        msg.setMinWidth(dp(16));
        msg.setPadding(dp(4), 0, dp(4), 0);
        msg.setVisibility(GONE);
        tab.addView(msg, pointParams(LayoutParams.WRAP_CONTENT, dp(16)));
        // In mode 2 the click position counts the middle view, so the tabs after it are reported one further on.
        int position = mode == MODE_ADD_VIEW && customView != null && index >= titleItems.length / 2 ? index + 1 : index;
        tab.setOnClickListener(v -> {
            if (onTabClickListener == null || !onTabClickListener.onTabClickEvent(v, position)) selectTab(index);
        });
        textViewList.add(text);
        iconList.add(icon);
        hintPointList.add(hint);
        msgPointList.add(msg);
        return tab;
    }

    /** Puts a point at the icon's top right corner, moved by hintPointLeft and hintPointTop. */
    private LayoutParams pointParams(int width, int height) {
        LayoutParams params = new LayoutParams(width, height, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        int boxHeight = dp(iconSize) + (int) (TAB_TEXT_SIZE * getResources().getDisplayMetrics().scaledDensity * 1.3f);
        params.leftMargin = dp(iconSize) / 2 + dp(hintPointLeft) + dp(4);
        params.topMargin = Math.max(0, (dp(navigationHeight) - boxHeight) / 2 + dp(hintPointTop));
        return params;
    }

    private static GradientDrawable red() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFFFF3B30);
        drawable.setCornerRadius(1000);
        return drawable;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void selectTab(int position) {
        if (viewPager == null || position < 0 || position >= textViewList.size()) return;
        viewPager.setCurrentItem(position, false);
        showSelected(position);
    }

    private void showSelected(int position) {
        if (position == selected || position >= textViewList.size()) return;
        selected = position;
        for (int i = 0; i < textViewList.size(); i++) {
            int[] icons = i == position ? selectIconItems : normalIconItems;
            if (icons != null && i < icons.length) iconList.get(i).setImageResource(icons[i]);
            textViewList.get(i).setTextColor(i == position ? selectTextColor : normalTextColor);
        }
        if (anim != null) iconList.get(position).startAnimation(anim.create());
    }

    public void setHintPoint(int position, boolean visible) {
        if (position < hintPointList.size()) hintPointList.get(position).setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows the count on the tab, "99+" above 99; zero or less hides it. */
    public void setMsgPointCount(int position, int count) {
        if (position >= msgPointList.size()) return;
        TextView msg = msgPointList.get(position);
        msg.setText(count > 99 ? "99+" : String.valueOf(count));
        msg.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public interface OnTabClickListener {
        /** Returns true to keep the tab from being selected. */
        boolean onTabClickEvent(View view, int position);
    }
}
