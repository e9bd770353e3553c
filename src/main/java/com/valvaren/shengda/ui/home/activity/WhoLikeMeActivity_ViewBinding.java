/*
 * Butter Knife binder that fills WhoLikeMeActivity's @BindView fields from a view tree and clears
 * them again. The constructor looks up every id in the source view and assigns the result to the
 * matching field, failing if an id is missing or a view has the wrong type. unbind nulls the same
 * fields so they no longer hold views, and it can only run once for each binder.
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
import com.valvaren.shengda.widget.RippleBackground;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WhoLikeMeActivity_ViewBinding implements Unbinder {
  private WhoLikeMeActivity target;

  public WhoLikeMeActivity_ViewBinding(WhoLikeMeActivity target) {
    // Binds against the window's decor view, so the content layout must already be inflated when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The findRequired calls throw when an id is absent, naming the field in the message, so a
   * layout that drops one of these views fails at bind time instead of leaving a null field.
   */
  public WhoLikeMeActivity_ViewBinding(WhoLikeMeActivity target, View source) {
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
    target.rvLikeMe = Utils.findRequiredViewAsType(source, R.id.rv_like_me, "field 'rvLikeMe'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srf_like_me, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.searchAnimView = Utils.findRequiredViewAsType(source, R.id.search_item_card_error, "field 'searchAnimView'", RippleBackground.class);
    target.ivEmptyStaticIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_card_error_static_icon, "field 'ivEmptyStaticIcon'", ImageView.class);
    target.tvEmptyTxt = Utils.findRequiredViewAsType(source, R.id.tv_item_card_error_desc, "field 'tvEmptyTxt'", TextView.class);
    target.tvEmptyBtn = Utils.findRequiredViewAsType(source, R.id.tv_item_card_error_btn, "field 'tvEmptyBtn'", TextView.class);
    target.tvCheckWhoLikeme = Utils.findRequiredViewAsType(source, R.id.tv_check_who_like_me, "field 'tvCheckWhoLikeme'", TextView.class);
    target.emptyRoot = Utils.findRequiredViewAsType(source, R.id.fl_item_card_error_root, "field 'emptyRoot'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WhoLikeMeActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its own reference first, then nulls every bound field on the activity.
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
    target.rvLikeMe = null;
    target.swipeRefreshLayout = null;
    target.searchAnimView = null;
    target.ivEmptyStaticIcon = null;
    target.tvEmptyTxt = null;
    target.tvEmptyBtn = null;
    target.tvCheckWhoLikeme = null;
    target.emptyRoot = null;
  }
}
