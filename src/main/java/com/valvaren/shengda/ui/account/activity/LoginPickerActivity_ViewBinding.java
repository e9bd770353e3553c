/*
 * Butter Knife binding for LoginPickerActivity. The constructor finds the four wheel pickers by
 * id, casts them into the activity's fields, and attaches a debouncing click listener to the next
 * button that calls nextStep. unbind reverses this and throws if it is called a second time.
 */
package com.valvaren.shengda.ui.account.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.valvaren.shengda.R;

public class LoginPickerActivity_ViewBinding implements Unbinder {
  private LoginPickerActivity target;

  /**
   * Keeps the button so unbind can detach its click listener.
   */
  private View view7f0900ad;

  public LoginPickerActivity_ViewBinding(LoginPickerActivity target) {
    // Views are looked up under the window's decor view, so the layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginPickerActivity_ViewBinding(final LoginPickerActivity target, View source) {
    this.target = target;

    View view;
    target.wpLeft = Utils.findRequiredViewAsType(source, R.id.main_wheel_left, "field 'wpLeft'", WheelPicker.class);
    target.wpCenter = Utils.findRequiredViewAsType(source, R.id.main_wheel_center, "field 'wpCenter'", WheelPicker.class);
    target.wpRight = Utils.findRequiredViewAsType(source, R.id.main_wheel_right, "field 'wpRight'", WheelPicker.class);
    target.wpHeight = Utils.findRequiredViewAsType(source, R.id.main_wheel_height, "field 'wpHeight'", WheelPicker.class);
    view = Utils.findRequiredView(source, R.id.btn_act_login_pick_next, "method 'nextStep'");
    view7f0900ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
  }

  @Override
  public void unbind() {
    LoginPickerActivity target = this.target;
    // target doubles as the bound flag; it is nulled before the fields, so a second call fails
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wpLeft = null;
    target.wpCenter = null;
    target.wpRight = null;
    target.wpHeight = null;

    view7f0900ad.setOnClickListener(null);
    view7f0900ad = null;
  }
}
