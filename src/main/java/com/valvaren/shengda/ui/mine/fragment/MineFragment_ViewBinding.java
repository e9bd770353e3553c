/*
 * Connects the profile page fragment to its inflated layout: it stores each required view in the
 * fragment's fields and routes taps on the profile rows to the fragment's handler methods. The
 * constructor does all the lookups and listener wiring in one pass over the source view, using
 * DebouncingOnClickListener so rapid repeated taps are filtered before they reach the fragment.
 * Each clickable view is also kept in a private field here so that unbind can later remove its
 * listener. The constructor must run before unbind, and unbind may run only once.
 */
package com.valvaren.shengda.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. A null value marks the bindings as cleared, and unbind
   * uses that to refuse a second call.
   */
  private MineFragment target;

  /**
   * This and the following View fields keep every view that received a click listener, so that
   * unbind can detach the listeners. The service and loathe views have no matching field in the
   * fragment and are referenced only here.
   */
  private View preMainBtnView;

  private View editBtnView;

  private View editDataView;

  private View vipContainerView;

  private View verifyContainerView;

  private View medalContainerView;

  private View chatContainerView;

  private View praiseContainerView;

  private View recommendContainerView;

  private View feedBackContainerView;

  private View settingsContainerView;

  private View serviceContainerView;

  private View loatheContainerView;

  /**
   * Every lookup is required and type-checked, so a missing id or a view of the wrong class throws
   * while binding. The quoted description names the field or method involved and appears in that
   * error.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srf_fg_userinfo_parent, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The two-step find-then-cast is used instead of findRequiredViewAsType because the raw view
    // is also needed for the listener. The description names both the field and the click method,
    // so a lookup failure reports both.
    view = Utils.findRequiredView(source, R.id.tv_fg_userinfo_pre_main, "field 'tvPreMainBtn' and method 'preViewHomePage'");
    target.tvPreMainBtn = Utils.castView(view, R.id.tv_fg_userinfo_pre_main, "field 'tvPreMainBtn'", TextView.class);
    preMainBtnView = view;
    // The listener captures the constructor's final target parameter, not this.target. Clicks
    // therefore still reach the fragment after this.target is nulled, and only removing the
    // listener in unbind stops them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preViewHomePage(p0);
      }
    });
    target.civPhoto = Utils.findRequiredViewAsType(source, R.id.civ_fg_userinfo_photo, "field 'civPhoto'", CircleImageView.class);
    target.ivSexSign = Utils.findRequiredViewAsType(source, R.id.iv_fg_userinfo_sex_sign, "field 'ivSexSign'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_fg_userinfo_name, "field 'tvName'", TextView.class);
    target.ivVideoVerifySign = Utils.findRequiredViewAsType(source, R.id.iv_fg_userinfo_sign, "field 'ivVideoVerifySign'", ImageView.class);
    target.tvVerifyStatus = Utils.findRequiredViewAsType(source, R.id.tv_fg_userinfo_verify_status, "field 'tvVerifyStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fg_userinfo_edit_btn, "field 'ivEditDataBtn' and method 'editMyInfo'");
    target.ivEditDataBtn = Utils.castView(view, R.id.iv_fg_userinfo_edit_btn, "field 'ivEditDataBtn'", ImageView.class);
    editBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMyInfo(p0);
      }
    });
    // The edit icon and the edit text both call editMyInfo, so either tap opens the same handler.
    // The p0 argument tells the handler which view was tapped.
    view = Utils.findRequiredView(source, R.id.tv_fg_userinfo_edit_data, "field 'tvEditData' and method 'editMyInfo'");
    target.tvEditData = Utils.castView(view, R.id.tv_fg_userinfo_edit_data, "field 'tvEditData'", TextView.class);
    editDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMyInfo(p0);
      }
    });
    target.tvDataPercent = Utils.findRequiredViewAsType(source, R.id.tv_fg_userinfo_data_percent, "field 'tvDataPercent'", TextView.class);
    // Container rows are stored in the fragment as plain View, so no castView step is needed here.
    view = Utils.findRequiredView(source, R.id.ll_fg_userinfo_vip_container, "field 'llVipContainer' and method 'doCheckMyVip'");
    target.llVipContainer = view;
    vipContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCheckMyVip(p0);
      }
    });
    target.tvVipDate = Utils.findRequiredViewAsType(source, R.id.tv_fg_userinfo_vip_date, "field 'tvVipDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fg_userinfo_verify_container, "field 'llVerifyContainer' and method 'doVerifyId'");
    target.llVerifyContainer = view;
    verifyContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doVerifyId(p0);
      }
    });
    target.tvMedalStatus = Utils.findRequiredViewAsType(source, R.id.tv_fg_userinfo_medal_state, "field 'tvMedalStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ctl_fg_userinfo_medal_container, "field 'llMedalContainer' and method 'doViewMyMedals'");
    target.llMedalContainer = view;
    medalContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewMyMedals(p0);
      }
    });
    target.tvMedalDesc = Utils.findRequiredViewAsType(source, R.id.tv_fg_userinfo_medal_desc, "field 'tvMedalDesc'", TextView.class);
    target.rlvMedalContent = Utils.findRequiredViewAsType(source, R.id.rlv_fg_userinfo_medal_list, "field 'rlvMedalContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_fg_userinfo_chat_container, "field 'llChatContainer' and method 'doSetChat'");
    target.llChatContainer = view;
    chatContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSetChat(p0);
      }
    });
    target.tvChatHint = Utils.findRequiredViewAsType(source, R.id.tv_fg_userinfo_chat_hint, "field 'tvChatHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fg_userinfo_praise_container, "field 'llPraiseContainer' and method 'doPraise'");
    target.llPraiseContainer = view;
    praiseContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doPraise(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fg_userinfo_recom_container, "field 'llRecommendContainer' and method 'doRecommendFriend'");
    target.llRecommendContainer = view;
    recommendContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRecommendFriend(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fg_userinfo_feedback_container, "field 'llFeedBackContainer' and method 'doFeedBack'");
    target.llFeedBackContainer = view;
    feedBackContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doFeedBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fg_userinfo_settings_container, "field 'llSettingsContainer' and method 'doViewSettings'");
    target.llSettingsContainer = view;
    settingsContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewSettings(p0);
      }
    });
    // The service and loathe rows are bound only for clicks, and the description names just the
    // method. Because the fragment has no field for them, unbind has nothing to null in the
    // fragment for these two.
    view = Utils.findRequiredView(source, R.id.ll_fg_userinfo_service_container, "method 'doContactCustomService'");
    serviceContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doContactCustomService(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fg_userinfo_loathe_container, "method 'doViewLoathe'");
    loatheContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewLoathe(p0);
      }
    });
  }

  /**
   * Copies target into a local, throws IllegalStateException on a repeated call, and then nulls
   * the fragment's view references so it stops holding views from a destroyed layout. The listener
   * fields are used without null checks, which relies on the constructor having assigned every one
   * of them.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.tvPreMainBtn = null;
    target.civPhoto = null;
    target.ivSexSign = null;
    target.tvName = null;
    target.ivVideoVerifySign = null;
    target.tvVerifyStatus = null;
    target.ivEditDataBtn = null;
    target.tvEditData = null;
    target.tvDataPercent = null;
    target.llVipContainer = null;
    target.tvVipDate = null;
    target.llVerifyContainer = null;
    target.tvMedalStatus = null;
    target.llMedalContainer = null;
    target.tvMedalDesc = null;
    target.rlvMedalContent = null;
    target.llChatContainer = null;
    target.tvChatHint = null;
    target.llPraiseContainer = null;
    target.llRecommendContainer = null;
    target.llFeedBackContainer = null;
    target.llSettingsContainer = null;

    // The anonymous listeners hold the fragment, so leaving them attached would keep the fragment
    // reachable from these views.
    preMainBtnView.setOnClickListener(null);
    preMainBtnView = null;
    editBtnView.setOnClickListener(null);
    editBtnView = null;
    editDataView.setOnClickListener(null);
    editDataView = null;
    vipContainerView.setOnClickListener(null);
    vipContainerView = null;
    verifyContainerView.setOnClickListener(null);
    verifyContainerView = null;
    medalContainerView.setOnClickListener(null);
    medalContainerView = null;
    chatContainerView.setOnClickListener(null);
    chatContainerView = null;
    praiseContainerView.setOnClickListener(null);
    praiseContainerView = null;
    recommendContainerView.setOnClickListener(null);
    recommendContainerView = null;
    feedBackContainerView.setOnClickListener(null);
    feedBackContainerView = null;
    settingsContainerView.setOnClickListener(null);
    settingsContainerView = null;
    serviceContainerView.setOnClickListener(null);
    serviceContainerView = null;
    loatheContainerView.setOnClickListener(null);
    loatheContainerView = null;
  }
}
