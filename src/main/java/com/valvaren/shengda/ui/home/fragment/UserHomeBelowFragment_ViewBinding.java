/*
 * Binds the fragment's views and two click handlers to its fields and methods, and later undoes
 * that. The constructor looks up each required view under the given root and stores it on the
 * target, then hooks debounced click listeners onto the two header icons. unbind may run only once
 * afterwards; it clears those fields and removes the listeners so the views no longer reach the
 * fragment.
 */
package com.valvaren.shengda.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.library.widget.NoScrollViewPager;
import com.valvaren.shengda.widget.library.widget.flycotab.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserHomeBelowFragment_ViewBinding implements Unbinder {
  private UserHomeBelowFragment target;

  /**
   * Holds the same view as ivHeaderLeftIcon so unbind can detach its listener.
   */
  private View view7f09026a;

  private View view7f09026b;

  public UserHomeBelowFragment_ViewBinding(final UserHomeBelowFragment target, View source) {
    this.target = target;

    target.refreshLayout =
        Utils.findRequiredViewAsType(source, R.id.refresh_fg_user_home_below, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.slidingTabLayout =
        Utils.findRequiredViewAsType(source, R.id.tab_act_home_medal, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager =
        Utils.findRequiredViewAsType(source, R.id.vp_act_user_home_content, "field 'viewPager'", NoScrollViewPager.class);
    target.mTbToolbar =
        Utils.findRequiredViewAsType(source, R.id.toolbar_act_home_below, "field 'mTbToolbar'", Toolbar.class);
    // Fetched as a plain View because one lookup serves both the field and the click handler; the
    // description names both for the error raised when the view is absent.
    View view = Utils.findRequiredView(source, R.id.iv_act_home_below_left, "field 'ivHeaderLeftIcon' and method 'doFinish'");
    target.ivHeaderLeftIcon =
        Utils.castView(view, R.id.iv_act_home_below_left, "field 'ivHeaderLeftIcon'", ImageView.class);
    view7f09026a = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls doFinish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doFinish(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_act_home_below_right, "field 'ivHeaderRightIcon' and method 'doEditMyData'");
    target.ivHeaderRightIcon =
        Utils.castView(view, R.id.iv_act_home_below_right, "field 'ivHeaderRightIcon'", ImageView.class);
    view7f09026b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doEditMyData(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserHomeBelowFragment target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
    target.mTbToolbar = null;
    target.ivHeaderLeftIcon = null;
    target.ivHeaderRightIcon = null;

    // Removing the listeners drops the anonymous classes' hidden reference to the fragment.
    view7f09026a.setOnClickListener(null);
    view7f09026a = null;
    view7f09026b.setOnClickListener(null);
    view7f09026b = null;
  }
}
