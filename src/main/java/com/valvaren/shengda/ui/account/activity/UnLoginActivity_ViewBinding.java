/*
 * Binds the views of UnLoginActivity's layout into the activity's fields and wires two click
 * handlers. The resend button calls doResendSmsCode with the clicked view, and the jump button
 * calls loginOrGetCode with no argument. Construction looks up every field at once from a root
 * view. unbind may then be called only once; it nulls those fields and detaches both listeners.
 */
package com.valvaren.shengda.ui.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.library.widget.PhoneCode;

public class UnLoginActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here marks the bindings as cleared, which unbind checks before
   * doing anything.
   */
  private UnLoginActivity target;

  /**
   * The jump button, kept so unbind can remove its click listener.
   */
  private View view7f0900af;

  /**
   * The resend button, kept for the same reason.
   */
  private View view7f0906cd;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * or the required lookups below will not find their views.
   */
  public UnLoginActivity_ViewBinding(UnLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnLoginActivity_ViewBinding(final UnLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the quoted field when the id is missing
    // or the view has another type, so the layout and these fields must stay in step.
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
    target.tvActUnloginTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_act_unlogin_type_hint, "field 'tvActUnloginTypeHint'", TextView.class);
    target.tvActUnloginReceivePhone = Utils.findRequiredViewAsType(source, R.id.tv_act_unlogin_receive_phone, "field 'tvActUnloginReceivePhone'", TextView.class);
    target.tvActUnloginPhone = Utils.findRequiredViewAsType(source, R.id.tv_act_unlogin_phone, "field 'tvActUnloginPhone'", TextView.class);
    target.rlActUnloginPhone = Utils.findRequiredViewAsType(source, R.id.rl_act_unlogin_phone, "field 'rlActUnloginPhone'", RelativeLayout.class);
    target.inputActUnloginCode = Utils.findRequiredViewAsType(source, R.id.input_act_unlogin_code, "field 'inputActUnloginCode'", PhoneCode.class);
    // Looked up untyped first so the same view can be cast into the field and also receive the
    // listener; the description names the method as well, so a lookup failure points at both.
    view = Utils.findRequiredView(source, R.id.tv_act_unlogin_receive_resend_btn, "field 'tvActUnloginReceiveResendBtn' and method 'doResendSmsCode'");
    target.tvActUnloginReceiveResendBtn = Utils.castView(view, R.id.tv_act_unlogin_receive_resend_btn, "field 'tvActUnloginReceiveResendBtn'", TextView.class);
    view7f0906cd = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession; the anonymous
    // class captures target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doResendSmsCode(clicked);
      }
    });
    target.rlActUnloginReceiveCode = Utils.findRequiredViewAsType(source, R.id.rl_act_unlogin_receive_code, "field 'rlActUnloginReceiveCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_act_unlogin_jump, "field 'btnActUnloginJump' and method 'loginOrGetCode'");
    target.btnActUnloginJump = Utils.castView(view, R.id.btn_act_unlogin_jump, "field 'btnActUnloginJump'", Button.class);
    view7f0900af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.loginOrGetCode();
      }
    });
    target.ctlActUnlogin = Utils.findRequiredViewAsType(source, R.id.ctl_act_unlogin, "field 'ctlActUnlogin'", ConstraintLayout.class);
    target.nestscrollviewActUnlogin = Utils.findRequiredViewAsType(source, R.id.nestscrollview_act_unlogin, "field 'nestscrollviewActUnlogin'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    UnLoginActivity target = this.target;
    // A second unbind call ends here, because the first one already nulled target.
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
    target.tvActUnloginTypeHint = null;
    target.tvActUnloginReceivePhone = null;
    target.tvActUnloginPhone = null;
    target.rlActUnloginPhone = null;
    target.inputActUnloginCode = null;
    target.tvActUnloginReceiveResendBtn = null;
    target.rlActUnloginReceiveCode = null;
    target.btnActUnloginJump = null;
    target.ctlActUnlogin = null;
    target.nestscrollviewActUnlogin = null;

    // The listeners are cleared after the fields so the two views stop holding the activity
    // through the captured target.
    view7f0906cd.setOnClickListener(null);
    view7f0906cd = null;
    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
  }
}
