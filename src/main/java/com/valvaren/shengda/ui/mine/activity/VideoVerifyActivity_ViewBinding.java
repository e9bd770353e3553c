/*
 * Wires the views of VideoVerifyActivity's layout into its fields and sends taps on the verify
 * button to doVedioVerify. The constructors look up every view once, by resource id, under a root
 * view. unbind then nulls each field and detaches the button's listener, and it may run only once
 * per binding.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;

public class VideoVerifyActivity_ViewBinding implements Unbinder {
  private VideoVerifyActivity target;

  private View view7f100393;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be set
   * when this runs, or the required-view lookups fail.
   */
  public VideoVerifyActivity_ViewBinding(VideoVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoVerifyActivity_ViewBinding(final VideoVerifyActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the field when the id is absent
    // from source, so a layout missing any of these ids fails here rather than later as a null
    // field.
    target.tvVerifyHint = Utils.findRequiredViewAsType(source, R.id.tv_act_video_verify_hint, "field 'tvVerifyHint'", TextView.class);
    target.viewSignBack = Utils.findRequiredView(source, R.id.view_act_video_verify_sign_back, "field 'viewSignBack'");
    target.ivSignIcon = Utils.findRequiredViewAsType(source, R.id.iv_act_video_verify_sign_icon, "field 'ivSignIcon'", ImageView.class);
    target.tvSignHint = Utils.findRequiredViewAsType(source, R.id.tv_act_video_verify_sign_hint, "field 'tvSignHint'", TextView.class);
    target.viewLikeBack = Utils.findRequiredView(source, R.id.view_act_video_verify_like_back, "field 'viewLikeBack'");
    target.ivLikeIcon = Utils.findRequiredViewAsType(source, R.id.iv_act_video_verify_like_icon, "field 'ivLikeIcon'", ImageView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_act_video_verify_like_count, "field 'tvLikeCount'", TextView.class);
    target.viewRecommendBack = Utils.findRequiredView(source, R.id.view_act_video_verify_recom_back, "field 'viewRecommendBack'");
    target.ivRecommendIcon = Utils.findRequiredViewAsType(source, R.id.iv_act_video_verify_recom_icon, "field 'ivRecommendIcon'", ImageView.class);
    target.tvRecommendHint = Utils.findRequiredViewAsType(source, R.id.tv_act_video_verify_recom_hint, "field 'tvRecommendHint'", TextView.class);
    // The button view is kept in view7f100393 so that unbind can remove the listener set below.
    view = Utils.findRequiredView(source, R.id.tv_act_video_verify_verify_btn, "field 'tvVerifyBtn' and method 'doVedioVerify'");
    target.tvVerifyBtn = Utils.castView(view, R.id.tv_act_video_verify_verify_btn, "field 'tvVerifyBtn'", TextView.class);
    view7f100393 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap calls doVedioVerify once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doVedioVerify(p0);
      }
    });
    target.tvVerifyResult = Utils.findRequiredViewAsType(source, R.id.tv_act_video_verify_result, "field 'tvVerifyResult'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoVerifyActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVerifyHint = null;
    target.viewSignBack = null;
    target.ivSignIcon = null;
    target.tvSignHint = null;
    target.viewLikeBack = null;
    target.ivLikeIcon = null;
    target.tvLikeCount = null;
    target.viewRecommendBack = null;
    target.ivRecommendIcon = null;
    target.tvRecommendHint = null;
    target.tvVerifyBtn = null;
    target.tvVerifyResult = null;

    // Removing the listener means the button no longer holds the activity through the anonymous
    // listener.
    view7f100393.setOnClickListener(null);
    view7f100393 = null;
  }
}
