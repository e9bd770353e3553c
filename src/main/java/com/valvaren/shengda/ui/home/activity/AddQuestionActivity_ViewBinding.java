/*
 * Binds an AddQuestionActivity to twelve views in its layout and releases them again. The
 * constructor finds each view by resource ID under a root view and stores it in the matching
 * activity field. unbind nulls the same twelve fields, forgets the activity, and can run only
 * once. tvAddQuestionTitle is absent because the activity assigns it itself from the header row it
 * inflates.
 */
package com.valvaren.shengda.ui.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;

public class AddQuestionActivity_ViewBinding implements Unbinder {
  private AddQuestionActivity target;

  /**
   * Uses the window's decor view as the search root, so the content layout must already be set or
   * the required lookups below throw.
   */
  public AddQuestionActivity_ViewBinding(AddQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the quoted field if the ID is absent. The
   * AsType calls also throw if the view is not of the given class. Once this returns, every bound
   * field is non-null.
   */
  public AddQuestionActivity_ViewBinding(AddQuestionActivity target, View source) {
    this.target = target;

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
    target.rvAddQuestion = Utils.findRequiredViewAsType(source, R.id.rv_add_question, "field 'rvAddQuestion'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddQuestionActivity target = this.target;
    // A second unbind finds target null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity stops referencing its views; any field bound in the
    // constructor needs a matching line here.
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
    target.rvAddQuestion = null;
  }
}
