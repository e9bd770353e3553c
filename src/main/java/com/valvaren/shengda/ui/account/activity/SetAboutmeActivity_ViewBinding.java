/*
 * Looks up each required view of the about-me screen under a source view and stores it in the
 * matching field of a SetAboutmeActivity, then clears those fields again in unbind. The
 * constructor does every lookup at once, so the activity's layout must already be set when it
 * runs. A missing id or a view of the wrong type fails there rather than later. unbind may run
 * only once per binding, and afterwards the activity holds no view references from it.
 */
package com.valvaren.shengda.ui.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;

public class SetAboutmeActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here marks the binding as already released.
   */
  private SetAboutmeActivity target;

  public SetAboutmeActivity_ViewBinding(SetAboutmeActivity target) {
    // Binds against the window's decor view as the search root, so any view in the activity's
    // content hierarchy can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  public SetAboutmeActivity_ViewBinding(SetAboutmeActivity target, View source) {
    this.target = target;

    // positionView is taken as a plain View with no type check, unlike the fields below, which
    // each fail if the found view is not of the given class.
    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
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
    target.etActAboutme = Utils.findRequiredViewAsType(source, R.id.et_act_aboutme, "field 'etActAboutme'", EditText.class);
    target.tvActEditSeeOther = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_see_other, "field 'tvActEditSeeOther'", TextView.class);
    target.tvActEditCount = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_count, "field 'tvActEditCount'", TextView.class);
    target.btnActAboutmeJump = Utils.findRequiredViewAsType(source, R.id.btn_act_aboutme_jump, "field 'btnActAboutmeJump'", Button.class);
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the field be nulled before the views are cleared, so a second
    // call hits the null check and throws instead of repeating the work.
    SetAboutmeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here; a field added there must also be
    // cleared here or the activity keeps holding that view.
    target.positionView = null;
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
    target.etActAboutme = null;
    target.tvActEditSeeOther = null;
    target.tvActEditCount = null;
    target.btnActAboutmeJump = null;
  }
}
