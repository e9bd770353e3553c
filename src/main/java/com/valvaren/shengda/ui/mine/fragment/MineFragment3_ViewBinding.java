/*
 * Connects MineFragment3's fields to views in an inflated layout and releases them again. The
 * constructor looks up each field's view by id and attaches debounced click listeners that call
 * editMyInfo and doViewSettings. unbind clears every field and removes those two listeners. It can
 * run only once; a second call throws.
 */
package com.valvaren.shengda.ui.mine.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment3_ViewBinding implements Unbinder {
  private MineFragment3 target;

  /**
   * Kept so unbind can remove the click listener from the edit-info view.
   */
  private View editUserInfoView;

  private View settingView;

  public MineFragment3_ViewBinding(final MineFragment3 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the message names the quoted field.
    target.tvMineAleart = Utils.findRequiredViewAsType(source, R.id.tv_mine_aleart, "field 'tvMineAleart'", TextView.class);
    target.rlMineTop = Utils.findRequiredViewAsType(source, R.id.rl_mine_top, "field 'rlMineTop'", RelativeLayout.class);
    target.ivFgMineVipCircle = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_vip_circle, "field 'ivFgMineVipCircle'", ImageView.class);
    target.ivFgMineVip = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_vip, "field 'ivFgMineVip'", ImageView.class);
    target.civFgMinePhoto = Utils.findRequiredViewAsType(source, R.id.civ_fg_mine_photo, "field 'civFgMinePhoto'", CircleImageView.class);
    target.ivFgMineVerify = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_verify, "field 'ivFgMineVerify'", ImageView.class);
    target.tvFgMineName = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_name, "field 'tvFgMineName'", TextView.class);
    target.ivFgMineVipstate = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_vipstate, "field 'ivFgMineVipstate'", ImageView.class);
    // This view is both a field and a click target, so it is found once, cast separately and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_fg_mine_edituserinfo, "field 'tvFgMineEdituserinfo' and method 'editMyInfo'");
    target.tvFgMineEdituserinfo = Utils.castView(view, R.id.tv_fg_mine_edituserinfo, "field 'tvFgMineEdituserinfo'", TextView.class);
    editUserInfoView = view;
    // DebouncingOnClickListener ignores a click that follows another before the next frame, so a
    // fast double tap opens the edit screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMyInfo(p0);
      }
    });
    target.tvFgMineVipDes = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_vip_des, "field 'tvFgMineVipDes'", TextView.class);
    target.tvFgMineOpenVip = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_open_vip, "field 'tvFgMineOpenVip'", TextView.class);
    target.tvFgMineSetting = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_setting, "field 'tvFgMineSetting'", TextView.class);
    target.rlFgMineVip = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_vip, "field 'rlFgMineVip'", RelativeLayout.class);
    target.rlFgMineHomepage = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_homepage, "field 'rlFgMineHomepage'", RelativeLayout.class);
    target.rlFgMineTruelove = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_truelove, "field 'rlFgMineTruelove'", RelativeLayout.class);
    target.rlFgMineMoving = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_moving, "field 'rlFgMineMoving'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_fg_mine_setting, "field 'rlFgMineSetting' and method 'doViewSettings'");
    target.rlFgMineSetting = Utils.castView(view, R.id.rl_fg_mine_setting, "field 'rlFgMineSetting'", RelativeLayout.class);
    settingView = view;
    // Same debounced wiring for the settings row, which calls doViewSettings.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewSettings(p0);
      }
    });
    target.cvFgMine = Utils.findRequiredViewAsType(source, R.id.cv_fg_mine, "field 'cvFgMine'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srf_fg_userinfo_parent, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineFragment3 target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that a repeated call fails the check above.
    this.target = null;
    target.tvMineAleart = null;
    target.rlMineTop = null;
    target.ivFgMineVipCircle = null;
    target.ivFgMineVip = null;
    target.civFgMinePhoto = null;
    target.ivFgMineVerify = null;
    target.tvFgMineName = null;
    target.ivFgMineVipstate = null;
    target.tvFgMineEdituserinfo = null;
    target.tvFgMineVipDes = null;
    target.tvFgMineOpenVip = null;
    target.tvFgMineSetting = null;
    target.rlFgMineVip = null;
    target.rlFgMineHomepage = null;
    target.rlFgMineTruelove = null;
    target.rlFgMineMoving = null;
    target.rlFgMineSetting = null;
    target.cvFgMine = null;
    target.refreshLayout = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // fragment.
    editUserInfoView.setOnClickListener(null);
    editUserInfoView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
