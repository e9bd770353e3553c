/*
 * Shows the about screen: a header with a title and a back logo, a fixed version label, and two
 * text rows that open the service terms and the privacy page in WebViewActivity.
 * AboutActivity_ViewBinding fills the fields below from the activity_about layout, so they can
 * only be used after that binding has run.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.ui.web.WebViewActivity;

public class AboutActivity extends BaseCustomActivity {

    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.fl_headerview_left_logo_container)
    FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.tv_headerview_sub_title)
    TextView tvHeaderviewSubTitle;
    @BindView(R.id.tv_headerview_left_txt)
    TextView tvHeaderviewLeftTxt;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderviewCenterTxt;
    @BindView(R.id.iv_headerview_center_icon)
    ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderviewRightLogo;
    @BindView(R.id.fl_headerview_right_logo_container)
    FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.tv_headerview_right_txt)
    TextView tvHeaderviewRightTxt;
    @BindView(R.id.view_header_comment_root)
    ConstraintLayout viewHeaderCommentRoot;
    @BindView(R.id.iv_act_about_icon)
    ImageView ivActAboutIcon;
    @BindView(R.id.tv_act_about_version)
    TextView tvActAboutVersion;
    @BindView(R.id.rl_act_about_top)
    RelativeLayout rlActAboutTop;
    @BindView(R.id.view_act_about_002)
    View viewActAbout002;
    @BindView(R.id.tv_act_about_serrvice)
    TextView tvActAboutSerrvice;
    @BindView(R.id.view_act_about_003)
    View viewActAbout003;
    @BindView(R.id.tv_act_about_privacy)
    TextView tvActAboutPrivacy;
    @BindView(R.id.view_act_about_004)
    View viewActAbout004;

    @Override
    public int getContentView() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        initHeader();
        // The version text is a fixed string and is not read from the package info, so changing
        // the shown version means editing this string.
        tvActAboutVersion.setText("版本1.3.5");
    }

    private void initHeader() {
        setHeaderTitle(R.string.about);
        // The back logo only ends this activity, so the user returns to whichever screen started
        // it.
        setHeaderLeftLogo(R.mipmap.bar_icon_back_white, v -> finish());

    }

    @Override
    public void initListener() {
        // Each row passes this activity as the context and a fixed page address, and
        // WebViewActivity.lanuch opens the page. Both listeners need the bound text views to be
        // set already.
        tvActAboutSerrvice.setOnClickListener(v -> WebViewActivity.lanuch(this,"https://static.example/terms/service/index.htm"));
        tvActAboutPrivacy.setOnClickListener(v -> WebViewActivity.lanuch(this,"https://static.example/terms/privacy/index.htm"));
    }

    /**
     * Nothing is loaded here; all content comes from the layout and from initView.
     */
    @Override
    public void initData() {

    }

}
