/*
 * Connects SplashLoginActivity to its layout. It fills the ctlSex and ctlLogin fields and attaches
 * click listeners that call the activity's handlers. The male and female choices each have an
 * image and a text view that call the same method. The overlay root is both the ctlSex field and
 * the target that closes the picker. Each clicked view is kept in a field so that unbind can
 * remove its listener and clear the references, and unbind may run only once.
 */
package com.valvaren.shengda.ui.splash.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;

public class SplashLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private SplashLoginActivity target;

  /**
   * Each view that gets a listener is kept so unbind can detach it; ctlLogin has no listener and
   * so has no field here.
   */
  private View viewCtlSex;
  private View viewBtnMain;
  private View viewBtnRegist;
  private View viewIvSelectMale;
  private View viewTvSelectMale;
  private View viewIvSelectFemale;
  private View viewTvSelectFemale;

  @UiThread
  public SplashLoginActivity_ViewBinding(SplashLoginActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up in the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashLoginActivity_ViewBinding(final SplashLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string only names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.ctl_act_splash_page_sex, "field 'ctlSex' and method 'closSexPopup'");
    target.ctlSex = Utils.castView(view, R.id.ctl_act_splash_page_sex, "field 'ctlSex'", ConstraintLayout.class);
    viewCtlSex = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closSexPopup();
      }
    });
    // Only the field is bound here, with no click handler.
    target.ctlLogin = Utils.findRequiredViewAsType(source, R.id.ctl_act_splash_page_login, "field 'ctlLogin'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_splash_page_main, "method 'doVisitorLogin'");
    viewBtnMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doVisitorLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_splash_page_regist, "method 'doAccountLogin'");
    viewBtnRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doAccountLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_act_sex_select_male, "method 'selectMale'");
    viewIvSelectMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMale();
      }
    });
    // The image and the text for "male" both call selectMale, so a tap on either stores the same
    // value.
    view = Utils.findRequiredView(source, R.id.tv_act_sex_select_male, "method 'selectMale'");
    viewTvSelectMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMale();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_act_sex_select_female, "method 'selectFeMale'");
    viewIvSelectFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFeMale();
      }
    });
    // As with male, both female views route to selectFeMale.
    view = Utils.findRequiredView(source, R.id.tv_act_sex_select_female, "method 'selectFeMale'");
    viewTvSelectFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFeMale();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashLoginActivity target = this.target;
    // A second call throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlSex = null;
    target.ctlLogin = null;

    // Removing each listener drops the inner classes that hold the activity, and then the view
    // reference is cleared.
    viewCtlSex.setOnClickListener(null);
    viewCtlSex = null;
    viewBtnMain.setOnClickListener(null);
    viewBtnMain = null;
    viewBtnRegist.setOnClickListener(null);
    viewBtnRegist = null;
    viewIvSelectMale.setOnClickListener(null);
    viewIvSelectMale = null;
    viewTvSelectMale.setOnClickListener(null);
    viewTvSelectMale = null;
    viewIvSelectFemale.setOnClickListener(null);
    viewIvSelectFemale = null;
    viewTvSelectFemale.setOnClickListener(null);
    viewTvSelectFemale = null;
  }
}
