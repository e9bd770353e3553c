/*
 * Binds MineFragment2's views and two click handlers from an inflated layout, and later releases
 * them. The constructor looks up each id in source, casts it to the field's type and stores it in
 * the fragment, failing at once if a view is missing or has the wrong type. The settings icon and
 * the edit-info text also get click listeners that call doViewSettings and editMyInfo. unbind
 * clears every field and both listeners, and may run only once per binding.
 */
package com.valvaren.shengda.ui.mine.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.AutoHeightViewPager;
import com.valvaren.shengda.widget.library.widget.flycotab.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment2_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null after unbind, which is how a second unbind is detected.
   */
  private MineFragment2 target;

  /**
   * Kept only so unbind can detach its click listener; the same holds for the view below.
   */
  private View ivMineSettingView;

  private View tvFgMineEdituserinfoView;

  public MineFragment2_ViewBinding(final MineFragment2 target, View source) {
    this.target = target;

    View view;
    target.ivFgMineHeadBack = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_head_back, "field 'ivFgMineHeadBack'", ImageView.class);
    target.tvMineAleart = Utils.findRequiredViewAsType(source, R.id.tv_mine_aleart, "field 'tvMineAleart'", TextView.class);
    target.rlMineTop = Utils.findRequiredViewAsType(source, R.id.rl_mine_top, "field 'rlMineTop'", RelativeLayout.class);
    // Looked up as a plain View first, so the same reference can be cast into the field and also
    // kept for its listener.
    view = Utils.findRequiredView(source, R.id.iv_mine_setting, "field 'ivMineSetting' and method 'doViewSettings'");
    target.ivMineSetting = Utils.castView(view, R.id.iv_mine_setting, "field 'ivMineSetting'", ImageView.class);
    ivMineSettingView = view;
    // The debouncing listener drops a click that arrives right after another handled click, so a
    // double tap runs doViewSettings once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewSettings(p0);
      }
    });
    target.civFgMinePhoto = Utils.findRequiredViewAsType(source, R.id.civ_fg_mine_photo, "field 'civFgMinePhoto'", CircleImageView.class);
    target.ivFgMineVerify = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_verify, "field 'ivFgMineVerify'", ImageView.class);
    target.tvFgMineName = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_name, "field 'tvFgMineName'", TextView.class);
    target.tvFgMineVerify = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_verify, "field 'tvFgMineVerify'", ImageView.class);
    target.ivFgMineVipstate = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_vipstate, "field 'ivFgMineVipstate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_fg_mine_edituserinfo, "field 'tvFgMineEdituserinfo' and method 'editMyInfo'");
    target.tvFgMineEdituserinfo = Utils.castView(view, R.id.tv_fg_mine_edituserinfo, "field 'tvFgMineEdituserinfo'", TextView.class);
    tvFgMineEdituserinfoView = view;
    // Same pattern for the edit-info text: cast into the field, kept for unbind, and debounced
    // before calling editMyInfo.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMyInfo(p0);
      }
    });
    target.ivFgMineSex = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_sex, "field 'ivFgMineSex'", ImageView.class);
    target.tvFgMineAge = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_age, "field 'tvFgMineAge'", TextView.class);
    target.rlFgMineAgeSex = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_age_sex, "field 'rlFgMineAgeSex'", RelativeLayout.class);
    target.tvFgMineCity = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_city, "field 'tvFgMineCity'", TextView.class);
    target.rlFgMineCity = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_city, "field 'rlFgMineCity'", RelativeLayout.class);
    target.tvFgMineProfession = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_profession, "field 'tvFgMineProfession'", TextView.class);
    target.rlFgMineProfession = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_profession, "field 'rlFgMineProfession'", RelativeLayout.class);
    target.tvFgMineVipDes = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_vip_des, "field 'tvFgMineVipDes'", TextView.class);
    target.tvFgMineOpenVip = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_open_vip, "field 'tvFgMineOpenVip'", TextView.class);
    target.cvFgMineVip = Utils.findRequiredViewAsType(source, R.id.cv_fg_mine_vip, "field 'cvFgMineVip'", CardView.class);
    target.stFgMineData = Utils.findRequiredViewAsType(source, R.id.st_fg_mine_data, "field 'stFgMineData'", SlidingTabLayout.class);
    target.vpMine = Utils.findRequiredViewAsType(source, R.id.vp_fg_mine, "field 'vpMine'", AutoHeightViewPager.class);
    target.cvFgMine = Utils.findRequiredViewAsType(source, R.id.cv_fg_mine, "field 'cvFgMine'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srf_fg_userinfo_parent, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivFgMineVipCircle = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_vip_circle, "field 'ivFgMineVipCircle'", ImageView.class);
    target.ivFgMineVip = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_vip, "field 'ivFgMineVip'", ImageView.class);
  }

  @Override
  public void unbind() {
    MineFragment2 target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field returns to null, so fragment code that touches a view after unbinding must
    // check for null, as setUpDate does.
    target.ivFgMineHeadBack = null;
    target.tvMineAleart = null;
    target.rlMineTop = null;
    target.ivMineSetting = null;
    target.civFgMinePhoto = null;
    target.ivFgMineVerify = null;
    target.tvFgMineName = null;
    target.tvFgMineVerify = null;
    target.ivFgMineVipstate = null;
    target.tvFgMineEdituserinfo = null;
    target.ivFgMineSex = null;
    target.tvFgMineAge = null;
    target.rlFgMineAgeSex = null;
    target.tvFgMineCity = null;
    target.rlFgMineCity = null;
    target.tvFgMineProfession = null;
    target.rlFgMineProfession = null;
    target.tvFgMineVipDes = null;
    target.tvFgMineOpenVip = null;
    target.cvFgMineVip = null;
    target.stFgMineData = null;
    target.vpMine = null;
    target.cvFgMine = null;
    target.refreshLayout = null;
    target.ivFgMineVipCircle = null;
    target.ivFgMineVip = null;

    // The listeners capture the fragment, so removing them stops these views from keeping the
    // fragment reachable.
    ivMineSettingView.setOnClickListener(null);
    ivMineSettingView = null;
    tvFgMineEdituserinfoView.setOnClickListener(null);
    tvFgMineEdituserinfoView = null;
  }
}
