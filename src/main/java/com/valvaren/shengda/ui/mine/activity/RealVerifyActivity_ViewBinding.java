/*
 * Binds RealVerifyActivity's header and verification view fields to views found by id under a root
 * view, and clears them again on unbind. No listeners are attached here; the activity sets the
 * button's click action itself. The constructor must run before unbind, and unbind may run only
 * once.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;

/**
 * @description: 真实头像认证
 */
public class RealVerifyActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings were already released.
     */
    private RealVerifyActivity target;

    /**
     * Searches from the window's decor view, so the activity's layout must be set before this
     * runs.
     */
    public RealVerifyActivity_ViewBinding(RealVerifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RealVerifyActivity_ViewBinding(RealVerifyActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from source or the view is not of the given type,
        // so the layout must contain all sixteen ids.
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
        target.tvRealTitle = Utils.findRequiredViewAsType(source, R.id.tv_real_title, "field 'tvRealTitle'", TextView.class);
        target.ivVerifyLogo = Utils.findRequiredViewAsType(source, R.id.iv_verify_logo, "field 'ivVerifyLogo'", ImageView.class);
        target.ivMoreCalls = Utils.findRequiredViewAsType(source, R.id.iv_more_calls, "field 'ivMoreCalls'", ImageView.class);
        target.ivPriorityRecommend = Utils.findRequiredViewAsType(source, R.id.iv_priority_recommend, "field 'ivPriorityRecommend'", ImageView.class);
        target.llRealLogo = Utils.findRequiredViewAsType(source, R.id.ll_real_logo, "field 'llRealLogo'", LinearLayout.class);
        // btnReal must be a Button in the layout; showUserInfo later changes its text, background
        // and listener.
        target.btnReal = Utils.findRequiredViewAsType(source, R.id.btn_real, "field 'btnReal'", Button.class);
    }

    @Override
    public void unbind() {
        RealVerifyActivity target = this.target;
        // A second unbind throws here rather than silently repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes any later unbind call fail at the check above.
        this.target = null;

        // Nulling every field drops the activity's references to the released views, so code that
        // touches them after unbind meets a null.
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
        target.tvRealTitle = null;
        target.ivVerifyLogo = null;
        target.ivMoreCalls = null;
        target.ivPriorityRecommend = null;
        target.llRealLogo = null;
        target.btnReal = null;
    }
}
