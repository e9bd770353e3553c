/*
 * Wires the views of MyLabActivity's layout into the activity's fields and later clears them
 * again. The constructor looks up each view by id under a root view and stores it on the activity.
 * unbind nulls the same fields. It can run only once per binding, because it clears its own
 * reference to the activity first.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.CustomTagFlowLayout;

public class MyLabActivity_ViewBinding implements Unbinder {
  private MyLabActivity target;

  /**
   * Binds against the window's decor view, so the activity's content layout must already be set,
   * or every lookup below fails.
   */
  public MyLabActivity_ViewBinding(MyLabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: ButterKnife's Utils throws IllegalStateException naming the field
   * when the id is absent under source, and throws when the view is not of the stated class. A
   * layout change that drops or retypes one of these ids therefore fails here at bind time rather
   * than later on first use.
   */
  public MyLabActivity_ViewBinding(MyLabActivity target, View source) {
    this.target = target;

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
    // The ten fields above come from the shared header layout; the fields from here on are views
    // specific to this screen's layout.
    target.tvMineMylableMytitle = Utils.findRequiredViewAsType(source, R.id.tv_mine_mylable_mytitle, "field 'tvMineMylableMytitle'", TextView.class);
    target.tvMineMylableNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_mylable_num, "field 'tvMineMylableNum'", TextView.class);
    target.flowMineMylableSeleted = Utils.findRequiredViewAsType(source, R.id.flow_mine_mylable_seleted, "field 'flowMineMylableSeleted'", CustomTagFlowLayout.class);
    target.rlMineMylabel = Utils.findRequiredViewAsType(source, R.id.rl_mine_mylabel, "field 'rlMineMylabel'", RecyclerView.class);
    target.tvMineMylabelAdd = Utils.findRequiredViewAsType(source, R.id.tv_mine_mylabel_add, "field 'tvMineMylabelAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    MyLabActivity target = this.target;
    // A second call finds target already null and throws, so unbinding twice is an error rather
    // than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its view tree; any activity
    // code that touches these fields after unbind gets null.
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
    target.tvMineMylableMytitle = null;
    target.tvMineMylableNum = null;
    target.flowMineMylableSeleted = null;
    target.rlMineMylabel = null;
    target.tvMineMylabelAdd = null;
  }
}
