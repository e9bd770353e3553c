/*
 * ButterKnife view binding for the post-composing screen. The constructor looks up each view by id
 * under a source view and stores it in the activity's matching field, and the string names that
 * field in the error raised when a required view is missing. unbind sets every one of those fields
 * back to null. It works only once, because the stored target is cleared first.
 */
package com.valvaren.shengda.ui.moving.avtivity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;

public class MovingIssueActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null value to detect a second call.
   */
  private MovingIssueActivity target;

  /**
   * Uses the window's decor view as the source, so the lookups search the whole window.
   */
  public MovingIssueActivity_ViewBinding(MovingIssueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MovingIssueActivity_ViewBinding(MovingIssueActivity target, View source) {
    this.target = target;

    // positionView is a plain View, so it is looked up without a type; the other fields are cast
    // to their declared widget classes.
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
    target.etMovingIssueInput = Utils.findRequiredViewAsType(source, R.id.et_moving_issue_input, "field 'etMovingIssueInput'", EditText.class);
    target.rvMovingAddPhotos = Utils.findRequiredViewAsType(source, R.id.rv_moving_add_photos, "field 'rvMovingAddPhotos'", RecyclerView.class);
    target.ivMovingAddSound = Utils.findRequiredViewAsType(source, R.id.iv_moving_add_sound, "field 'ivMovingAddSound'", ImageView.class);
    target.rlMovingAddSound = Utils.findRequiredViewAsType(source, R.id.rl_moving_add_sound, "field 'rlMovingAddSound'", RelativeLayout.class);
    target.ivMovingSound = Utils.findRequiredViewAsType(source, R.id.iv_moving_sound, "field 'ivMovingSound'", ImageView.class);
    target.tvMovingTime = Utils.findRequiredViewAsType(source, R.id.tv_moving_time, "field 'tvMovingTime'", TextView.class);
    target.rlMovingSound = Utils.findRequiredViewAsType(source, R.id.rl_moving_sound, "field 'rlMovingSound'", RelativeLayout.class);
    target.ivMovingSoundClose = Utils.findRequiredViewAsType(source, R.id.iv_moving_sound_close, "field 'ivMovingSoundClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    MovingIssueActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields, so even this call's later steps cannot
    // run a second time.
    this.target = null;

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
    target.etMovingIssueInput = null;
    target.rvMovingAddPhotos = null;
    target.ivMovingAddSound = null;
    target.rlMovingAddSound = null;
    target.ivMovingSound = null;
    target.tvMovingTime = null;
    target.rlMovingSound = null;
    target.ivMovingSoundClose = null;
  }
}
