/*
 * Binds the share screen's view fields to views found by id under one root view, and releases them
 * again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root, so it only works once the activity's layout is in place. Each lookup is required, so a
 * missing id or a view of an unexpected class fails at bind time instead of later. The binding
 * keeps its target until unbind, which nulls every field it set and rejects any further call.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;

public class ShareAvtivity_ViewBinding implements Unbinder {
  /**
   * Set for the lifetime of the binding; null after unbind, which is how a repeated unbind is
   * detected.
   */
  private ShareAvtivity target;

  public ShareAvtivity_ViewBinding(ShareAvtivity target) {
    // The decor view is the window's top view, so the lookups cover the whole content layout,
    // including the shared header views.
    this(target, target.getWindow().getDecorView());
  }

  public ShareAvtivity_ViewBinding(ShareAvtivity target, View source) {
    this.target = target;

    // positionView is bound as a plain View with no cast; the string argument only names the field
    // in the error raised when the id is missing.
    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
    // Typed lookups also check the view's class, so changing a view type in the layout means
    // changing the field type here and in the activity.
    target.ivHeaderviewLeftLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderviewLeftLogo'", ImageView.class);
    target.flHeaderviewLeftLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_left_logo_container, "field 'flHeaderviewLeftLogoContainer'", FrameLayout.class);
    target.tvHeaderviewSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_sub_title, "field 'tvHeaderviewSubTitle'", TextView.class);
    target.tvHeaderviewLeftTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_left_txt, "field 'tvHeaderviewLeftTxt'", TextView.class);
    target.tvHeaderviewCenterTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderviewCenterTxt'", TextView.class);
    target.ivHeaderviewCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_center_icon, "field 'ivHeaderviewCenterIcon'", ImageView.class);
    target.ivHeaderviewRightLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderviewRightLogo'", ImageView.class);
    target.flHeaderviewRightLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderviewRightLogoContainer'", FrameLayout.class);
    target.tvHeaderviewRightTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_right_txt, "field 'tvHeaderviewRightTxt'", TextView.class);
    // Root of the common header block whose left, center and right views are bound on the lines
    // above.
    target.viewHeaderCommentRoot = Utils.findRequiredViewAsType(source, R.id.view_header_comment_root, "field 'viewHeaderCommentRoot'", ConstraintLayout.class);
    target.tvShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'tvShareTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    // Bound untyped like positionView, so any view class in the layout is accepted.
    target.viewShareLine = Utils.findRequiredView(source, R.id.view_share_line, "field 'viewShareLine'");
    // Each share option is bound as a pair: the icon ImageView and the RelativeLayout row that
    // holds it.
    target.ivShareWechat = Utils.findRequiredViewAsType(source, R.id.iv_share_wechat, "field 'ivShareWechat'", ImageView.class);
    target.rlShareWechat = Utils.findRequiredViewAsType(source, R.id.rl_share_wechat, "field 'rlShareWechat'", RelativeLayout.class);
    target.ivShareWechatCircle = Utils.findRequiredViewAsType(source, R.id.iv_share_wechat_circle, "field 'ivShareWechatCircle'", ImageView.class);
    target.rlShareWechatCircle = Utils.findRequiredViewAsType(source, R.id.rl_share_wechat_circle, "field 'rlShareWechatCircle'", RelativeLayout.class);
    target.ivShareQq = Utils.findRequiredViewAsType(source, R.id.iv_share_qq, "field 'ivShareQq'", ImageView.class);
    target.rlShareQq = Utils.findRequiredViewAsType(source, R.id.rl_share_qq, "field 'rlShareQq'", RelativeLayout.class);
    // Container around the share option rows.
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShareAvtivity target = this.target;
    // A second unbind throws, so a double release shows up instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind hit the check above, even though the fields
    // below are still being cleared.
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object is kept alive
    // after its window is gone.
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
    target.tvShareTitle = null;
    target.ivShare = null;
    target.viewShareLine = null;
    target.ivShareWechat = null;
    target.rlShareWechat = null;
    target.ivShareWechatCircle = null;
    target.rlShareWechatCircle = null;
    target.ivShareQq = null;
    target.rlShareQq = null;
    target.llShare = null;
  }
}
