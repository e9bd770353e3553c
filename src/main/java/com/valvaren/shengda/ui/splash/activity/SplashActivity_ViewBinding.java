/*
 * Finds the splash image view by its id and stores it in the activity's field, then clears that
 * field on unbind. Each binding can be unbound only once.
 */
package com.valvaren.shengda.ui.splash.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // The one-argument form searches the whole window decor view. The activity's content view must
    // already be set, because findRequiredViewAsType throws when the id is not found.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.ivSplashAd = Utils.findRequiredViewAsType(source, R.id.iv_splash_ad, "field 'ivSplashAd'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // The first unbind sets target to null, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSplashAd = null;
  }
}
