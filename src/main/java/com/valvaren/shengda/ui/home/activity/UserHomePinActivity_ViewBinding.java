/*
 * Binds UserHomePinActivity's header, refresh and scroll containers, image banner and its
 * indicator, profile text and tag-flow sections, recycler list and bottom chat bar to fields of
 * the activity. Three views get debounced click listeners: the jump area and the bottom chat
 * button both call doChatPrivateHer, and the header scale area calls doClickScaleArea. The
 * constructor must run after the layout is set, and unbind, which works only once, nulls every
 * field and detaches the three listeners.
 */
package com.valvaren.shengda.ui.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.CustomTagFlowLayout;
import com.valvaren.shengda.widget.ExpandableTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserHomePinActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to tell whether the bindings are still
   * live.
   */
  private UserHomePinActivity target;

  /**
   * Each of these three holds a clicked view only so that unbind can remove its listener, and none
   * is given to the activity.
   */
  private View view7f090150;

  private View view7f0908b4;

  private View view7f0901e9;

  public UserHomePinActivity_ViewBinding(UserHomePinActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must be in the activity's
    // content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserHomePinActivity_ViewBinding(final UserHomePinActivity target, View source) {
    // Stored before any lookup, so if a lookup throws, the fields assigned so far stay set on the
    // activity and later ones stay null.
    this.target = target;

    View view;
    // Each typed lookup throws if the id is absent or the view is not of the given class, and the
    // error message quotes the field description.
    target.llHeaderContainer = Utils.findRequiredViewAsType(source, R.id.ll_act_home_header_container, "field 'llHeaderContainer'", FrameLayout.class);
    // Bound as a plain View with no cast, so any view class at this id is accepted.
    target.headerView = Utils.findRequiredView(source, R.id.view_header_comment_root, "field 'headerView'");
    target.flHeaderRightContainer = Utils.findRequiredView(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderRightContainer'");
    target.ivHeaderLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderLeftIcon'", ImageView.class);
    target.ivHeaderRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderRightIcon'", ImageView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderTitle'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_fg_user_home_above, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestscrollview_act_user_home_pin, "field 'nestedScrollView'", NestedScrollView.class);
    target.ctlBannerContainer = Utils.findRequiredViewAsType(source, R.id.ctl_act_user_home_pin_banner_container, "field 'ctlBannerContainer'", ConstraintLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_act_home_images, "field 'mBanner'", BGABanner.class);
    target.llIndicatorRoot = Utils.findRequiredViewAsType(source, R.id.ll_act_home_banner_indicator_root, "field 'llIndicatorRoot'", LinearLayout.class);
    target.tvCircleIndicator = Utils.findRequiredViewAsType(source, R.id.tv_act_home_banner_indicator_circle, "field 'tvCircleIndicator'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_act_home_user_name, "field 'tvUserName'", TextView.class);
    target.ivVerifySign = Utils.findRequiredViewAsType(source, R.id.iv_act_home_verify_sign, "field 'ivVerifySign'", ImageView.class);
    target.tvDataTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_header_pin_data_title, "field 'tvDataTitle'", TextView.class);
    target.flowLayoutData = Utils.findRequiredViewAsType(source, R.id.flow_home_header_pin_data, "field 'flowLayoutData'", CustomTagFlowLayout.class);
    target.expandTvFirends = Utils.findRequiredViewAsType(source, R.id.expand_home_header_pin_friends, "field 'expandTvFirends'", ExpandableTextView.class);
    target.tvPersonalLabelTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_header_pin_personal_label_title, "field 'tvPersonalLabelTitle'", TextView.class);
    target.flowPersonalLabels = Utils.findRequiredViewAsType(source, R.id.flow_home_header_pin_personal_label, "field 'flowPersonalLabels'", CustomTagFlowLayout.class);
    target.tvPersonalLabelNone = Utils.findRequiredViewAsType(source, R.id.tv_home_header_pin_personal_label_none, "field 'tvPersonalLabelNone'", TextView.class);
    // The description names both the field and the click method, so a lookup failure points at
    // both uses of this id.
    view = Utils.findRequiredView(source, R.id.ctl_home_header_pin_jump, "field 'cstlJump' and method 'doChatPrivateHer'");
    target.cstlJump = Utils.castView(view, R.id.ctl_home_header_pin_jump, "field 'cstlJump'", ConstraintLayout.class);
    // Stored for unbind, because the listener below captures target and would keep the activity
    // reachable from the view while it stays attached.
    view7f090150 = view;
    // The debounced listener drops a second tap that arrives before the first has been handled, so
    // a quick double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doChatPrivateHer(clicked);
      }
    });
    target.tvRecyclerTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_header_pin_recycler_title, "field 'tvRecyclerTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_act_user_home_pin_content, "field 'recyclerView'", RecyclerView.class);
    target.flBottomContainer = Utils.findRequiredView(source, R.id.fl_act_user_home_chat_container, "field 'flBottomContainer'");
    // Same handler as the jump area: both this bottom button and cstlJump call doChatPrivateHer,
    // which receives the clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.fl_act_user_home_chat_btn, "field 'flBottomChatBtn' and method 'doChatPrivateHer'");
    target.flBottomChatBtn = Utils.castView(view, R.id.fl_act_user_home_chat_btn, "field 'flBottomChatBtn'", FrameLayout.class);
    view7f0901e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doChatPrivateHer(clicked);
      }
    });
    // Only the click is bound here, so the view is found without a type check and no activity
    // field receives it.
    view = Utils.findRequiredView(source, R.id.view_act_home_header_scale_area, "method 'doClickScaleArea'");
    view7f0908b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClickScaleArea(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserHomePinActivity target = this.target;
    // A second unbind finds target already null and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set, so the activity must not use these fields after this
    // call.
    target.llHeaderContainer = null;
    target.headerView = null;
    target.flHeaderRightContainer = null;
    target.ivHeaderLeftIcon = null;
    target.ivHeaderRightIcon = null;
    target.tvHeaderTitle = null;
    target.smartRefreshLayout = null;
    target.nestedScrollView = null;
    target.ctlBannerContainer = null;
    target.mBanner = null;
    target.llIndicatorRoot = null;
    target.tvCircleIndicator = null;
    target.tvUserName = null;
    target.ivVerifySign = null;
    target.tvDataTitle = null;
    target.flowLayoutData = null;
    target.expandTvFirends = null;
    target.tvPersonalLabelTitle = null;
    target.flowPersonalLabels = null;
    target.tvPersonalLabelNone = null;
    target.cstlJump = null;
    target.tvRecyclerTitle = null;
    target.recyclerView = null;
    target.flBottomContainer = null;
    target.flBottomChatBtn = null;

    // Detaching the listeners of all three stored views drops the listeners that hold target, and
    // then the views themselves are released.
    view7f090150.setOnClickListener(null);
    view7f090150 = null;
    view7f0901e9.setOnClickListener(null);
    view7f0901e9 = null;
    view7f0908b4.setOnClickListener(null);
    view7f0908b4 = null;
  }
}
