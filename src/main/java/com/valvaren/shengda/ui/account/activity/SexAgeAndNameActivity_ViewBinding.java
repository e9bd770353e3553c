/*
 * Wires an activity's layout views into its fields and routes three click targets to the
 * activity's onViewClicked method, then undoes all of it in unbind. The constructor looks up each
 * view by resource id under a source view and fails at once if a view is absent or of the wrong
 * type. The male option, the female option and the jump button also get a debouncing click
 * listener, and each is kept in a field of this class. unbind may be called only once; it clears
 * the activity's view fields and detaches those three listeners.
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

import com.aigestudio.wheelpicker.WheelPicker;
import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.CheckableRelativeLayout;
import com.valvaren.shengda.widget.ClearEditText;

public class SexAgeAndNameActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private SexAgeAndNameActivity target;

  /**
   * Kept only so unbind can detach the male option's click listener. The two fields below do the
   * same for the female option and the jump button.
   */
  private View view2131297640;

  private View view2131297638;

  private View view2131296460;

  /**
   * Searches the window's decor view, so every bound id must exist somewhere in the activity's
   * window. The content view must already be set when this runs, or the first lookup throws.
   */
  public SexAgeAndNameActivity_ViewBinding(SexAgeAndNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are bound in field order. A missing id stops binding with an exception whose message
   * names the field, and later fields stay unset.
   */
  public SexAgeAndNameActivity_ViewBinding(final SexAgeAndNameActivity target, View source) {
    this.target = target;

    // Scratch reference reused for the three views that need both a typed field and a click
    // listener.
    View view;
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
    target.rlLoginSexIndicator = Utils.findRequiredViewAsType(source, R.id.rl_login_sex_indicator, "field 'rlLoginSexIndicator'", LinearLayout.class);
    target.ivLoginSexMale = Utils.findRequiredViewAsType(source, R.id.iv_login_sex_male, "field 'ivLoginSexMale'", ImageView.class);
    target.tvLoginSexMale = Utils.findRequiredViewAsType(source, R.id.tv_login_sex_male, "field 'tvLoginSexMale'", TextView.class);
    // Looked up as a plain View first so the same instance can be cast for the field and also
    // given the listener. The description names both uses so a failure message points at either
    // one.
    view = Utils.findRequiredView(source, R.id.rl_login_sex_male, "field 'rlLoginSexMale' and method 'onViewClicked'");
    target.rlLoginSexMale = Utils.castView(view, R.id.rl_login_sex_male, "field 'rlLoginSexMale'", CheckableRelativeLayout.class);
    view2131297640 = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has
    // re-enabled clicks after the previous one. A fast double tap therefore reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLoginSexFemale = Utils.findRequiredViewAsType(source, R.id.iv_login_sex_female, "field 'ivLoginSexFemale'", ImageView.class);
    target.tvLoginSexFemale = Utils.findRequiredViewAsType(source, R.id.tv_login_sex_female, "field 'tvLoginSexFemale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_login_sex_female, "field 'rlLoginSexFemale' and method 'onViewClicked'");
    target.rlLoginSexFemale = Utils.castView(view, R.id.rl_login_sex_female, "field 'rlLoginSexFemale'", CheckableRelativeLayout.class);
    view2131297638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLoginSex = Utils.findRequiredViewAsType(source, R.id.ll_login_sex, "field 'llLoginSex'", LinearLayout.class);
    target.llLoginBirthday = Utils.findRequiredViewAsType(source, R.id.ll_login_birthday, "field 'llLoginBirthday'", LinearLayout.class);
    target.etLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", ClearEditText.class);
    target.llLoginName = Utils.findRequiredViewAsType(source, R.id.ll_login_name, "field 'llLoginName'", LinearLayout.class);
    // The jump button is handled the same way and goes to the same onViewClicked. That method must
    // tell the three sources apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.btn_login_jump, "field 'btnLoginJump' and method 'onViewClicked'");
    target.btnLoginJump = Utils.castView(view, R.id.btn_login_jump, "field 'btnLoginJump'", Button.class);
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.view_login_line, "field 'viewLine'");
    // The three birthday wheel pickers are only assigned here, with no listener attached.
    target.pickerLoginBirthdayLeft = Utils.findRequiredViewAsType(source, R.id.picker_login_birthday_left, "field 'pickerLoginBirthdayLeft'", WheelPicker.class);
    target.pickerLoginBirthdayCenter = Utils.findRequiredViewAsType(source, R.id.picker_login_birthday_center, "field 'pickerLoginBirthdayCenter'", WheelPicker.class);
    target.pickerLoginBirthdayRight = Utils.findRequiredViewAsType(source, R.id.picker_login_birthday_right, "field 'pickerLoginBirthdayRight'", WheelPicker.class);
  }

  @Override
  public void unbind() {
    SexAgeAndNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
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
    target.rlLoginSexIndicator = null;
    target.ivLoginSexMale = null;
    target.tvLoginSexMale = null;
    target.rlLoginSexMale = null;
    target.ivLoginSexFemale = null;
    target.tvLoginSexFemale = null;
    target.rlLoginSexFemale = null;
    target.llLoginSex = null;
    target.llLoginBirthday = null;
    target.etLoginName = null;
    target.llLoginName = null;
    target.btnLoginJump = null;
    target.viewLine = null;
    target.pickerLoginBirthdayLeft = null;
    target.pickerLoginBirthdayCenter = null;
    target.pickerLoginBirthdayRight = null;

    // Listeners are detached before the references are dropped. Each anonymous listener holds the
    // activity, so a listener left on its view would keep the activity reachable.
    view2131297640.setOnClickListener(null);
    view2131297640 = null;
    view2131297638.setOnClickListener(null);
    view2131297638 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
  }
}
