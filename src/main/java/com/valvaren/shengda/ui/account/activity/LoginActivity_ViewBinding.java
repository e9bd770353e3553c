/*
 * Fills LoginActivity's view fields with views found by id under a root view and wires three
 * callbacks: btnLogin clicks call loginOrGetCode, each edit of etPhone calls onPhoneChanged, and
 * clicks on the resend view call doResendSmsCode. unbind undoes all of this by nulling the fields
 * and detaching the listeners, and it works once per binding. The listened-to views are also kept
 * in this object's own fields, so they can still be detached after the activity's fields are
 * cleared.
 */
package com.valvaren.shengda.ui.account.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.VerificationCodeInputView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLoginView;
  private View etPhoneView;
  private TextWatcher etPhoneTextWatcher;
  private View resendView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestscrollview_act_login, "field 'nestedScrollView'", NestedScrollView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.ctl_act_login, "field 'constraintLayout'", ConstraintLayout.class);
    target.tvTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_act_login_type_hint, "field 'tvTypeHint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_act_login_jump, "field 'btnLogin' and method 'loginOrGetCode'");
    target.btnLogin = Utils.castView(view, R.id.btn_act_login_jump, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // The debouncing listener drops repeated clicks that come in quick succession, so one tap
    // requests only one SMS code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOrGetCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_act_login_phone, "field 'etPhone' and method 'onPhoneChanged'");
    target.etPhone = Utils.castView(view, R.id.et_act_login_phone, "field 'etPhone'", EditText.class);
    etPhoneView = view;
    // Only afterTextChanged forwards to the activity. This watcher is added at bind time, before
    // the one LoginActivity adds in initListener, and that order decides which of the two sets
    // btnLogin's enabled state last.
    etPhoneTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onPhoneChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneTextWatcher);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_act_login_phone, "field 'rlPhone'", RelativeLayout.class);
    target.rlReceiveCode = Utils.findRequiredViewAsType(source, R.id.rl_act_login_receive_code, "field 'rlReceiveCode'", RelativeLayout.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.input_act_login_code, "field 'phoneCode'", VerificationCodeInputView.class);
    target.tvReceivePhone = Utils.findRequiredViewAsType(source, R.id.tv_act_login_receive_phone, "field 'tvReceivePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_act_login_receive_resend_btn, "field 'tvResendPswBtn' and method 'doResendSmsCode'");
    target.tvResendPswBtn = Utils.castView(view, R.id.tv_act_login_receive_resend_btn, "field 'tvResendPswBtn'", TextView.class);
    resendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doResendSmsCode(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of acting on a binding that is
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.constraintLayout = null;
    target.tvTypeHint = null;
    target.btnLogin = null;
    target.etPhone = null;
    target.rlPhone = null;
    target.rlReceiveCode = null;
    target.phoneCode = null;
    target.tvReceivePhone = null;
    target.tvResendPswBtn = null;

    // The click and text listeners are removed through the views kept in this object, because the
    // target's fields are already null at this point.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
    etPhoneTextWatcher = null;
    etPhoneView = null;
    resendView.setOnClickListener(null);
    resendView = null;
  }
}
