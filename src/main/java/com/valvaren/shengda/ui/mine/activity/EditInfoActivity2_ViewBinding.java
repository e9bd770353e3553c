/*
 * Connects an EditInfoActivity2 instance to the views of its inflated layout and later disconnects
 * them. The constructor looks up seventeen ids under one root view and stores each view,
 * type-checked, in a field of the target: the header bar, a SlidingTabLayout over a ViewPager, an
 * IndicatorSeekBar and four ImageViews. unbind nulls those same seventeen fields. The binding is
 * built once the layout is in place and can be released only once.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.IndicatorSeekBar;
import com.valvaren.shengda.widget.library.widget.flycotab.SlidingTabLayout;

public class EditInfoActivity2_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private EditInfoActivity2 target;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window.
   * The activity's content view must already be set, or the first required lookup fails.
   */
  public EditInfoActivity2_ViewBinding(EditInfoActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditInfoActivity2_ViewBinding(EditInfoActivity2 target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException quoting the field text if the id is missing
    // under source or the view is not of the given class. A layout edit that drops or retypes one
    // of these views therefore fails here, not at first use.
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
    target.editInfoTop = Utils.findRequiredViewAsType(source, R.id.edit_info_top, "field 'editInfoTop'", SlidingTabLayout.class);
    target.vpEditInfoContent = Utils.findRequiredViewAsType(source, R.id.vp_edit_info_content, "field 'vpEditInfoContent'", ViewPager.class);
    target.indicatorSeekBar = Utils.findRequiredViewAsType(source, R.id.indicator_seek_bar, "field 'indicatorSeekBar'", IndicatorSeekBar.class);
    target.ivEditComplete40 = Utils.findRequiredViewAsType(source, R.id.iv_edit_complete40, "field 'ivEditComplete40'", ImageView.class);
    target.ivEditUncomplete100 = Utils.findRequiredViewAsType(source, R.id.iv_edit_uncomplete100, "field 'ivEditUncomplete100'", ImageView.class);
    target.ivEditComplete100 = Utils.findRequiredViewAsType(source, R.id.iv_edit_complete100, "field 'ivEditComplete100'", ImageView.class);
    target.ivEditUncomplete40 = Utils.findRequiredViewAsType(source, R.id.iv_edit_uncomplete40, "field 'ivEditUncomplete40'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The field is read and cleared before anything else, so a second unbind finds null and throws
    // instead of clearing the fields again.
    EditInfoActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, reading any of these fields on the activity gives null, and the activity no
    // longer holds the window's views.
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
    target.editInfoTop = null;
    target.vpEditInfoContent = null;
    target.indicatorSeekBar = null;
    target.ivEditComplete40 = null;
    target.ivEditUncomplete100 = null;
    target.ivEditComplete100 = null;
    target.ivEditUncomplete40 = null;
  }
}
