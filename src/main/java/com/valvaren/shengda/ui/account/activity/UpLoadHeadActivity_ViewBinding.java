/*
 * Connects the upload-avatar screen's fields to the views in its layout, and later releases them.
 * A constructor looks up each view by resource id under a root view and stores it in the matching
 * field of the activity; unbind() sets the same fields back to null. The one-argument constructor
 * uses the window's decor view as that root, so it must run after the activity's content view has
 * been set. Binding and unbinding happen once each: after unbind() the instance holds no target,
 * and a second unbind() throws.
 */
package com.valvaren.shengda.ui.account.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.valvaren.shengda.R;

public class UpLoadHeadActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. The constructor sets it and unbind() clears it, and
     * unbind() uses null here to detect a repeated call.
     */
    private UpLoadHeadActivity target;

    public UpLoadHeadActivity_ViewBinding(UpLoadHeadActivity target) {
        // Searches the whole window hierarchy. If this runs before the content view is set, the
        // required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fields are assigned in the order listed. A failed lookup throws IllegalStateException with
     * the field description given, which leaves earlier fields set and later ones unset.
     */
    public UpLoadHeadActivity_ViewBinding(UpLoadHeadActivity target, View source) {
        this.target = target;

        // Only positionView is kept as a plain View. Every other lookup also casts to the stated
        // class, so a view with that id but another type fails here rather than at first use.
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
        target.tvUploadHead = Utils.findRequiredViewAsType(source, R.id.tv_upload_head, "field 'tvUploadHead'", TextView.class);
        target.tvUploadHeadDes = Utils.findRequiredViewAsType(source, R.id.tv_upload_head_des, "field 'tvUploadHeadDes'", TextView.class);
        target.ivGoodPhoto1 = Utils.findRequiredViewAsType(source, R.id.iv_good_photo1, "field 'ivGoodPhoto1'", ImageView.class);
        target.ivGoodPhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_good_photo2, "field 'ivGoodPhoto2'", ImageView.class);
        target.ivGoodPhoto3 = Utils.findRequiredViewAsType(source, R.id.iv_good_photo3, "field 'ivGoodPhoto3'", ImageView.class);
        target.llUploadHeadGood = Utils.findRequiredViewAsType(source, R.id.ll_upload_head_good, "field 'llUploadHeadGood'", LinearLayout.class);
        target.ivBadPhoto1 = Utils.findRequiredViewAsType(source, R.id.iv_bad_photo1, "field 'ivBadPhoto1'", ImageView.class);
        target.ivBadPhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_bad_photo2, "field 'ivBadPhoto2'", ImageView.class);
        target.ivBadPhoto3 = Utils.findRequiredViewAsType(source, R.id.iv_bad_photo3, "field 'ivBadPhoto3'", ImageView.class);
        target.llUploadHeadBad = Utils.findRequiredViewAsType(source, R.id.ll_upload_head_bad, "field 'llUploadHeadBad'", LinearLayout.class);
        target.ivUploladHeadButton = Utils.findRequiredViewAsType(source, R.id.iv_uplolad_head_button, "field 'ivUploladHeadButton'", ImageView.class);
        target.rlUploadHeadButton = Utils.findRequiredViewAsType(source, R.id.rl_upload_head_button, "field 'rlUploadHeadButton'", RelativeLayout.class);
        target.clUploadHead = Utils.findRequiredViewAsType(source, R.id.cl_upload_head, "field 'clUploadHead'", ConstraintLayout.class);
        target.icUploadHeadPic = Utils.findRequiredViewAsType(source, R.id.ic_upload_head_pic, "field 'icUploadHeadPic'", ImageView.class);
        target.tvUploadHeadStart = Utils.findRequiredViewAsType(source, R.id.tv_upload_head_start, "field 'tvUploadHeadStart'", TextView.class);
        target.clUploadPic = Utils.findRequiredViewAsType(source, R.id.cl_upload_pic, "field 'clUploadPic'", ConstraintLayout.class);
        // The progress bar is found by id progress_upload, whose name differs from the field name
        // progressBar.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_upload, "field 'progressBar'", BGAProgressBar.class);
    }

    @Override
    public void unbind() {
        // Copies the target into a local before the member is cleared, so the fields below can
        // still be reached.
        UpLoadHeadActivity target = this.target;
        // Guards against a second call, since the member is null after the first unbind().
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call hits the check above.
        this.target = null;

        // Releases every view reference set in the constructor, in the same order, so the activity
        // no longer holds its views after unbind(). Reading these fields afterwards gives null.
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
        target.tvUploadHead = null;
        target.tvUploadHeadDes = null;
        target.ivGoodPhoto1 = null;
        target.ivGoodPhoto2 = null;
        target.ivGoodPhoto3 = null;
        target.llUploadHeadGood = null;
        target.ivBadPhoto1 = null;
        target.ivBadPhoto2 = null;
        target.ivBadPhoto3 = null;
        target.llUploadHeadBad = null;
        target.ivUploladHeadButton = null;
        target.rlUploadHeadButton = null;
        target.clUploadHead = null;
        target.icUploadHeadPic = null;
        target.tvUploadHeadStart = null;
        target.clUploadPic = null;
        target.progressBar = null;
    }
}
