/*
 * Shows a recommend-to-friends screen with QQ, WeChat and WeChat Moments rows, plus a header whose
 * back button closes it. Tapping a row reads share settings cached as JSON under key_share_info in
 * SPUtils and picks that platform's config block. The block's title, content, image URL and link
 * are handed to share, which builds a Umeng web share and reports the outcome by toast. If the
 * cache or the block is absent, the tap does nothing.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.model.SplashResult;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAvtivity extends BaseCustomActivity {


    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.fl_headerview_left_logo_container)
    FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.iv_headerview_center_icon)
    ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderviewRightLogo;
    @BindView(R.id.fl_headerview_right_logo_container)
    FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.position_view)
    View positionView;
    @BindView(R.id.tv_headerview_sub_title)
    TextView tvHeaderviewSubTitle;
    @BindView(R.id.view_header_comment_root)
    ConstraintLayout viewHeaderCommentRoot;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.view_share_line)
    View viewShareLine;
    @BindView(R.id.tv_share_title)
    TextView tvShareTitle;
    @BindView(R.id.rl_share_qq)
    RelativeLayout rlShareQq;
    @BindView(R.id.iv_share_qq)
    ImageView ivShareQq;
    @BindView(R.id.rl_share_wechat)
    RelativeLayout rlShareWechat;
    @BindView(R.id.iv_share_wechat)
    ImageView ivShareWechat;
    @BindView(R.id.rl_share_wechat_circle)
    RelativeLayout rlShareWechatCircle;
    @BindView(R.id.iv_share_wechat_circle)
    ImageView ivShareWechatCircle;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.tv_headerview_left_txt)
    TextView tvHeaderviewLeftTxt;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderviewCenterTxt;
    @BindView(R.id.tv_headerview_right_txt)
    TextView tvHeaderviewRightTxt;
    /**
     * Only the header is set up here; initData is empty, and the click wiring happens in
     * initListener.
     */
    @Override
    public void initView() {
        initHeader();
    }

    private void initHeader() {
        setHeaderTitle("推荐给朋友");
        // The left header button closes this screen with finish.
        setHeaderLeftLogo(R.mipmap.ic_back_left_white, (view -> {
            finish();
        }));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Each row's click runs the share routine for its platform; the icons inside the rows get
        // no listener of their own.
        rlShareQq.setOnClickListener(view -> {doThirdPartyShareQQ();});
        rlShareWechat.setOnClickListener(view -> {doThirdPartyShareWechat();});
        rlShareWechatCircle.setOnClickListener(view -> {doThirdPartyShareWechatCircle();});
    }

    /**
     * 第三方去分享微信朋友圈
     */
    private void doThirdPartyShareWechatCircle() {
        // When nothing usable is cached, splashResult comes out null and the method returns
        // without sharing, as it also does when the WeChat Moments block is missing; a malformed
        // stored string makes Gson throw, and that is not caught here.
        String shareInfo = SPUtils.getInstance().getString("key_share_info");
        //分享内容信息
        SplashResult splashResult = new Gson().fromJson(shareInfo, SplashResult.class);
        SplashResult.WxShareConfigBean wxShareConfig = splashResult == null ? null : splashResult.getWxShareConfig();
        if (wxShareConfig == null) { return; }
        share(wxShareConfig.getTitle(), wxShareConfig.getContent(), wxShareConfig.getImageUrl(), wxShareConfig.getGotoUrl(), SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    /**
     * 第三方去分享微信
     */
    private void doThirdPartyShareWechat() {
        String shareInfo = SPUtils.getInstance().getString("key_share_info");
        SplashResult splashResult = new Gson().fromJson(shareInfo, SplashResult.class);
        // Same flow as the Moments routine, but reads the WeChat chat block and targets
        // SHARE_MEDIA.WEIXIN.
        SplashResult.WxChatShareConfigBean wxChatShareConfig = splashResult == null ? null : splashResult.getWxChatShareConfig();
        if (wxChatShareConfig == null) { return; }
        share(wxChatShareConfig.getTitle(), wxChatShareConfig.getContent(), wxChatShareConfig.getImageUrl(), wxChatShareConfig.getGotoUrl(), SHARE_MEDIA.WEIXIN);
    }

    /**
     * 第三方去分享QQ
     */
    private void doThirdPartyShareQQ() {
        //分享内容信息
        String shareInfo = SPUtils.getInstance().getString("key_share_info");
        SplashResult splashResult = new Gson().fromJson(shareInfo, SplashResult.class);
        // Same flow again with the QQ block and SHARE_MEDIA.QQ.
        SplashResult.QqShareConfigBean qqShareConfig = splashResult == null ? null : splashResult.getQqShareConfig();
        if (qqShareConfig == null) { return; }
        share(qqShareConfig.getTitle(), qqShareConfig.getContent(), qqShareConfig.getImageUrl(), qqShareConfig.getGotoUrl(), SHARE_MEDIA.QQ);
    }

    /**
     * @param title    分享标题
     * @param content  分享内容
     * @param imageUrl 图标地址
     * @param gotoUrl  分享跳转链接
     * @param platform 分享途径
     */
    private void share(String title, String content, String imageUrl, String gotoUrl, SHARE_MEDIA platform) {
        // A null link becomes an empty string before UMWeb is built from it. An empty title,
        // content or image URL is skipped, leaving UMWeb's own values in place. A non-empty image
        // URL is wrapped in a UMImage and set as the thumbnail.
        UMWeb umWeb = new UMWeb(gotoUrl == null ? "" : gotoUrl);
        if (!TextUtils.isEmpty(title)) {
            umWeb.setTitle(title);
        }
        if (!TextUtils.isEmpty(content)) {
            umWeb.setDescription(content);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            UMImage image = new UMImage(this, imageUrl);
            umWeb.setThumb(image);
        }

        // The callback only reports the outcome, as a short toast for success, failure or cancel;
        // onStart does nothing.
        new ShareAction(this)
                .withMedia(umWeb)
                .setPlatform(platform)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastUtils.showShort("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastUtils.showShort("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtils.showShort("取消分享");
                    }
                })
                .share();
    }

    /*------------------- 设置页面视图 -----------------*/
    @Override
    public int getContentView() {
        // Layout resource id this activity supplies as its content view.
        return R.layout.avtivity_share;
    }
}
