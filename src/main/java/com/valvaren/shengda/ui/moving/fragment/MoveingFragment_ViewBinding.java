/*
 * Binds the views of the moving fragment's layout to the fragment's fields using Butter Knife. The
 * constructor looks up each id under the given root view and writes the result straight into the
 * fragment. unbind later sets every one of those fields back to null, so the fragment stops
 * holding the views. The calls must come in that order, and unbind works only once per binder.
 */
package com.valvaren.shengda.ui.moving.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the fragment only between construction and unbind; a null target marks the binding as
 * released.
 */
public class MoveingFragment_ViewBinding implements Unbinder {
  private MoveingFragment target;

  /**
   * Each lookup uses a required-view helper. A missing id, or a view of another type, fails here
   * with the field name in the message instead of as a later null or cast error. The fields are
   * written directly, so they cannot be private in the fragment.
   */
  public MoveingFragment_ViewBinding(MoveingFragment target, View source) {
    this.target = target;

    // positionView is found without a type check, so any View subclass is accepted for this id.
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
    target.rvMoving = Utils.findRequiredViewAsType(source, R.id.rv_moving, "field 'rvMoving'", RecyclerView.class);
    target.srMoving = Utils.findRequiredViewAsType(source, R.id.sr_moving, "field 'srMoving'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MoveingFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binder drops its reference to the fragment and any later unbind call
    // hits the check above.
    this.target = null;

    // The field list mirrors the constructor one for one; a view added there must also be nulled
    // here or the fragment keeps a reference to it.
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
    target.rvMoving = null;
    target.srMoving = null;
  }
}
