/*
 * Butter Knife binding for NickAndPwdActivity. The constructor finds the name and password
 * EditTexts, assigns them to the activity's fields, and sets a debouncing click listener on the
 * next button that calls nextStep. unbind clears the fields and the listener, and a second call
 * throws.
 */
package com.valvaren.shengda.ui.account.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;

public class NickAndPwdActivity_ViewBinding implements Unbinder {
  private NickAndPwdActivity target;

  /**
   * Keeps the next button so unbind can remove its listener.
   */
  private View view7f0900ae;

  public NickAndPwdActivity_ViewBinding(NickAndPwdActivity target) {
    // Looks the views up under the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NickAndPwdActivity_ViewBinding(final NickAndPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_act_nick_pwd_name, "field 'etName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_act_nick_pwd, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_act_nick_pawd_next, "method 'nextStep'");
    view7f0900ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
  }

  @Override
  public void unbind() {
    NickAndPwdActivity target = this.target;
    // A null target means unbind already ran, so clearing twice fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPassword = null;

    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
  }
}
