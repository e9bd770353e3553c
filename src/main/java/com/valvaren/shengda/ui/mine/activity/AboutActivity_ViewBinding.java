/*
 * Connects AboutActivity's annotated view fields to the views in its layout, and later disconnects
 * them. The constructor looks up each id under a source view and stores the view in the matching
 * field of the target. unbind then nulls the same fields, so the activity no longer holds its
 * views. Any id that is absent, or whose view has the wrong type, throws during construction, and
 * the error message names the field.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;

public class AboutActivity_ViewBinding implements Unbinder {
	/**
	 * Held until unbind runs; after that a null value marks the bindings as cleared.
	 */
	private AboutActivity target;

	public AboutActivity_ViewBinding(AboutActivity target) {
		// Uses the window's decor view as the search root, so any id anywhere in the activity's
		// window can be found.
		this(target, target.getWindow().getDecorView());
	}

	public AboutActivity_ViewBinding(AboutActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType fails if the id is missing or the view cannot be cast to the
		// given class. The quoted field name is used only in that error message.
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
		target.ivActAboutIcon = Utils.findRequiredViewAsType(source, R.id.iv_act_about_icon, "field 'ivActAboutIcon'", ImageView.class);
		target.tvActAboutVersion = Utils.findRequiredViewAsType(source, R.id.tv_act_about_version, "field 'tvActAboutVersion'", TextView.class);
		target.rlActAboutTop = Utils.findRequiredViewAsType(source, R.id.rl_act_about_top, "field 'rlActAboutTop'", RelativeLayout.class);
		// Plain View fields need no cast, so findRequiredView is used for them instead of the
		// typed lookup.
		target.viewActAbout002 = Utils.findRequiredView(source, R.id.view_act_about_002, "field 'viewActAbout002'");
		target.tvActAboutSerrvice = Utils.findRequiredViewAsType(source, R.id.tv_act_about_serrvice, "field 'tvActAboutSerrvice'", TextView.class);
		target.viewActAbout003 = Utils.findRequiredView(source, R.id.view_act_about_003, "field 'viewActAbout003'");
		target.tvActAboutPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_act_about_privacy, "field 'tvActAboutPrivacy'", TextView.class);
		target.viewActAbout004 = Utils.findRequiredView(source, R.id.view_act_about_004, "field 'viewActAbout004'");
	}

	@Override
	public void unbind() {
		AboutActivity target = this.target;
		// Unbinding a second time throws instead of quietly doing nothing, so it is reported as an
		// error.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The reference is cleared before the fields, so this binding object stops holding the
		// activity.
		this.target = null;

		// Every field set in the constructor is nulled here. A field added to the constructor must
		// also be added to this list, or the activity keeps holding that view.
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
		target.ivActAboutIcon = null;
		target.tvActAboutVersion = null;
		target.rlActAboutTop = null;
		target.viewActAbout002 = null;
		target.tvActAboutSerrvice = null;
		target.viewActAbout003 = null;
		target.tvActAboutPrivacy = null;
		target.viewActAbout004 = null;
	}
}
