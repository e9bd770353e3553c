/*
 * Binds the three view fields of HeadPhotoActivity. The constructor looks each one up by ID under
 * a root view and assigns it to the activity's package-private field, and unbind clears them
 * again. unbind may run only once per binding.
 */
package com.valvaren.shengda.ui.account.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;

public class HeadPhotoActivity_ViewBinding implements Unbinder {
  private HeadPhotoActivity target;

  public HeadPhotoActivity_ViewBinding(HeadPhotoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public HeadPhotoActivity_ViewBinding(HeadPhotoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type; the quoted
    // field name appears in that error.
    target.rlHeadPhoto = Utils.findRequiredViewAsType(source, R.id.rl_head_photo, "field 'rlHeadPhoto'", RelativeLayout.class);
    target.tvHeadPhoto = Utils.findRequiredViewAsType(source, R.id.tv_head_add_photo, "field 'tvHeadPhoto'", TextView.class);
    target.tvAddPhotoDes = Utils.findRequiredViewAsType(source, R.id.tv_add_photo_des, "field 'tvAddPhotoDes'", TextView.class);
  }

  @Override
  public void unbind() {
    HeadPhotoActivity target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHeadPhoto = null;
    target.tvHeadPhoto = null;
    target.tvAddPhotoDes = null;
  }
}
