/*
 * Binds SexSelectActivity's view fields to views in its layout and sends clicks on the male row,
 * the female row and the jump button to the activity's onViewClicked. The one-argument constructor
 * searches from the window's decor view, while the two-argument form searches any given root. Each
 * lookup fails with an error naming the field if its id is absent or its view has the wrong type.
 * The three clickable views are also kept in this object so unbind can detach their listeners.
 * unbind nulls every bound field on the activity and may run only once.
 */
package com.valvaren.shengda.ui.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.CheckableRelativeLayout;
import com.valvaren.shengda.widget.ClearEditText;

public class SexSelectActivity_ViewBinding implements Unbinder {
  /**
   * Set for the life of the binding; unbind sets it to null, and a later unbind call sees that
   * null and throws.
   */
  private SexSelectActivity target;

  /**
   * Keeps the male row so unbind can remove the click listener set on it.
   */
  private View view7f090567;

  private View view7f090565;

  private View view7f0900cc;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public SexSelectActivity_ViewBinding(SexSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SexSelectActivity_ViewBinding(final SexSelectActivity target, View source) {
    this.target = target;

    View view;
    // Lookup order follows the field list; the first missing or mistyped view aborts the
    // constructor, leaving later fields unset.
    target.ivHeaderviewLeftLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderviewLeftLogo'", ImageView.class);
    target.flHeaderviewLeftLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_left_logo_container, "field 'flHeaderviewLeftLogoContainer'", FrameLayout.class);
    target.tvHeaderviewSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_sub_title, "field 'tvHeaderviewSubTitle'", TextView.class);
    target.tvHeaderviewLeftTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_left_txt, "field 'tvHeaderviewLeftTxt'", TextView.class);
    target.tvHeaderviewCenterTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderviewCenterTxt'", TextView.class);
    target.ivHeaderviewCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_center_icon, "field 'ivHeaderviewCenterIcon'", ImageView.class);
    target.ivHeaderviewRightLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderviewRightLogo'", ImageView.class);
    target.flHeaderviewRightLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderviewRightLogoContainer'", FrameLayout.class);
    target.tvHeaderviewRightTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_right_txt, "field 'tvHeaderviewRightTxt'", TextView.class);
    target.viewHeaderCommentRoot = Utils.findRequiredViewAsType(source, R.id.view_header_comment_root, "field 'viewHeaderCommentRoot'", ConstraintLayout.class);
    target.etUserinfoName = Utils.findRequiredViewAsType(source, R.id.et_userinfo_name, "field 'etUserinfoName'", ClearEditText.class);
    target.etUserinfoData = Utils.findRequiredViewAsType(source, R.id.et_userinfo_data, "field 'etUserinfoData'", TextView.class);
    target.ivUserinfoMale = Utils.findRequiredViewAsType(source, R.id.iv_userinfo_male, "field 'ivUserinfoMale'", ImageView.class);
    // The view is fetched untyped and cast afterwards because the same instance must serve both as
    // a typed field and as a click source.
    view = Utils.findRequiredView(source, R.id.rl_userinfo_male, "field 'rlUserinfoMale' and method 'onViewClicked'");
    target.rlUserinfoMale = Utils.castView(view, R.id.rl_userinfo_male, "field 'rlUserinfoMale'", CheckableRelativeLayout.class);
    view7f090567 = view;
    // The debouncing listener ignores a click that arrives while another click on a debounced view
    // is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same handler with the clicked view, so the activity tells
        // the sources apart from that argument.
        target.onViewClicked(p0);
      }
    });
    target.ivUserinfoFemale = Utils.findRequiredViewAsType(source, R.id.iv_userinfo_female, "field 'ivUserinfoFemale'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_userinfo_female, "field 'rlUserinfoFemale' and method 'onViewClicked'");
    target.rlUserinfoFemale = Utils.castView(view, R.id.rl_userinfo_female, "field 'rlUserinfoFemale'", CheckableRelativeLayout.class);
    view7f090565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUserinfoMale = Utils.findRequiredViewAsType(source, R.id.ll_userinfo_male, "field 'llUserinfoMale'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_userinfo_jump, "field 'btnUserinfoJump' and method 'onViewClicked'");
    target.btnUserinfoJump = Utils.castView(view, R.id.btn_userinfo_jump, "field 'btnUserinfoJump'", Button.class);
    view7f0900cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserinfoMale = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_male, "field 'tvUserinfoMale'", TextView.class);
    target.tvUserinfoFemale = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_female, "field 'tvUserinfoFemale'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the fields below can still be
    // nulled through it.
    SexSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderviewLeftLogo = null;
    target.flHeaderviewLeftLogoContainer = null;
    target.tvHeaderviewSubTitle = null;
    target.tvHeaderviewLeftTxt = null;
    target.tvHeaderviewCenterTxt = null;
    target.ivHeaderviewCenterIcon = null;
    target.ivHeaderviewRightLogo = null;
    target.flHeaderviewRightLogoContainer = null;
    target.tvHeaderviewRightTxt = null;
    target.viewHeaderCommentRoot = null;
    target.etUserinfoName = null;
    target.etUserinfoData = null;
    target.ivUserinfoMale = null;
    target.rlUserinfoMale = null;
    target.ivUserinfoFemale = null;
    target.rlUserinfoFemale = null;
    target.llUserinfoMale = null;
    target.btnUserinfoJump = null;
    target.tvUserinfoMale = null;
    target.tvUserinfoFemale = null;

    // Each anonymous listener holds the activity, so removing it lets the views stop referencing
    // the activity after unbind.
    view7f090567.setOnClickListener(null);
    view7f090567 = null;
    view7f090565.setOnClickListener(null);
    view7f090565 = null;
    view7f0900cc.setOnClickListener(null);
    view7f0900cc = null;
  }
}
