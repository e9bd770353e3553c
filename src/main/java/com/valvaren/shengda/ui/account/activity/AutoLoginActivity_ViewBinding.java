/*
 * Binds AutoLoginActivity's six view fields by id and sets them to null on unbind. The
 * one-argument constructor searches for the views under the activity window's decor view.
 */
package com.valvaren.shengda.ui.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;

public class AutoLoginActivity_ViewBinding implements Unbinder {
  private AutoLoginActivity target;

  public AutoLoginActivity_ViewBinding(AutoLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AutoLoginActivity_ViewBinding(AutoLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted field name appears in that error message.
    target.viewpager2ActSplash = Utils.findRequiredViewAsType(source, R.id.viewpager2_act_splash, "field 'viewpager2ActSplash'", ViewPager2.class);
    target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_mobile_number, "field 'tvMobileNumber'", TextView.class);
    target.btnVerify = Utils.findRequiredViewAsType(source, R.id.btn_verify, "field 'btnVerify'", Button.class);
    target.tvAutologinOther = Utils.findRequiredViewAsType(source, R.id.tv_autologin_other, "field 'tvAutologinOther'", TextView.class);
    target.tvAutologinXieyi = Utils.findRequiredViewAsType(source, R.id.tv_autologin_xieyi, "field 'tvAutologinXieyi'", TextView.class);
    target.scAutologin = Utils.findRequiredViewAsType(source, R.id.sc_autologin, "field 'scAutologin'", ScrollView.class);
  }

  @Override
  public void unbind() {
    AutoLoginActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views bound by this object.
    target.viewpager2ActSplash = null;
    target.tvMobileNumber = null;
    target.btnVerify = null;
    target.tvAutologinOther = null;
    target.tvAutologinXieyi = null;
    target.scAutologin = null;
  }
}
