/*
 * Settings screen: it shows the masked account phone number, the cache size and whether a newer
 * app version exists, and each tapped row opens another screen or runs an action. The update check
 * runs the ApiModel request on an IO thread and delivers the result on the main thread to a
 * DefaultUpdateCheckObserver. That observer updates a badge on tvVerNum and may show an
 * AppUpdatePop. The activity keeps only the latest observer in a field so onDestroy can cancel it.
 * Logout clears the login state, opens LoginActivity and finishes every other tracked activity.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.model.AppUpdateBean;
import com.valvaren.shengda.service.ApkDownloadUtils;
import com.valvaren.shengda.service.InstallUtils;
import com.valvaren.shengda.ui.account.activity.LoginActivity;
import com.valvaren.shengda.ui.account.activity.UnLoginActivity;
import com.valvaren.shengda.ui.mine.MarketUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.DataCleanManager;
import com.valvaren.shengda.widget.popup.AppUpdatePop;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.misc.DirCacheFileType;
import com.netease.nimlib.sdk.misc.MiscService;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * 设置
 */

public class SettingsActivity extends BaseCustomActivity {

    /**
     * Tapping this row runs doCheckVersion, the manual update check.
     */
    @BindView(R.id.tv_act_set_version)
    TextView tvViewVersion;

    @BindView(R.id.tv_act_set_current_account)
    TextView tvActSetCurrentAccount;

    @BindView(R.id.tv_act_set_myvip)
    TextView tvActSetMyvip;

    @BindView(R.id.iv_act_set_vip)
    ImageView ivActSetVip;

    @BindView(R.id.tv_act_set_unlogin)
    TextView tvActSetUnlogin;

    @BindView(R.id.iv_act_set_unlogin)
    ImageView ivActSetUnlogin;

    @BindView(R.id.tv_act_set_user_prise)
    TextView tvUserPrise;

    @BindView(R.id.iv_act_set_user_prise_icon)
    ImageView ivActSetUserPriseIcon;

    @BindView(R.id.tv_act_set_about_version)
    TextView tvActSetAboutVersion;

    @BindView(R.id.position_view)
    View positionView;
    @BindView(R.id.tv_headerview_left_txt)
    TextView tvHeaderviewLeftTxt;
    @BindView(R.id.fl_headerview_left_logo_container)
    FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderviewCenterTxt;
    @BindView(R.id.iv_headerview_center_icon)
    ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.tv_headerview_sub_title)
    TextView tvHeaderviewSubTitle;
    @BindView(R.id.tv_headerview_right_txt)
    TextView tvHeaderviewRightTxt;
    @BindView(R.id.fl_headerview_right_logo_container)
    FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderviewRightLogo;
    @BindView(R.id.view_header_comment_root)
    ConstraintLayout viewHeaderCommentRoot;

    @BindView(R.id.iv_act_set_privacy_agreement_icon)
    ImageView ivActSetPrivacyAgreementIcon;

    @BindView(R.id.iv_act_set_user_agreement_icon)
    ImageView ivActSetUserAgreementIcon;
    @BindView(R.id.tv_act_set_privacy)
    TextView tvActSetPrivacy;
    @BindView(R.id.view_act_set_007)
    View viewActSet007;

    //用户反馈;
    @BindView(R.id.tv_act_set_user_feedback)
    TextView tvPrivacyAgreement;

    @BindView(R.id.view_act_set_001)
    View viewActSet001;
    @BindView(R.id.view_act_set_002)
    View viewDivide02;
    @BindView(R.id.view_act_set_003)
    View viewDivide03;
    @BindView(R.id.view_act_set_006)
    View viewActSet006;
    @BindView(R.id.view_act_set_004)
    View viewActSet004;
    @BindView(R.id.view_act_set_005)
    View viewActSet005;
    @BindView(R.id.view_act_set_0011)
    View viewActSet0011;
    @BindView(R.id.view_act_set_008)
    View viewActSet008;

    @BindView(R.id.tv_act_set_logout)
    TextView tvLogout;
    @BindView(R.id.tv_act_set_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tv_act_set_clear_cache)
    TextView tvClearCache;
    //关于我们
    @BindView(R.id.tv_act_set_about)
    TextView tvActSetAbout;

    @BindView(R.id.view_act_set_009)
    View viewActSet009;

    //升级;
    @BindView(R.id.tv_act_set_badge)
    TextView tvVersionHint;
    @BindView(R.id.tv_act_set_ver_num)
    TextView tvVerNum;
    @BindView(R.id.view_act_set_010)
    View viewActSet010;

    @BindView(R.id.tv_act_set_user_share)
    TextView tvUserShare;
/**
 * Created in initView and rebound to tvVerNum on each update result, so it must exist before any
 * check result arrives.
 */
private QBadgeView qBadgeView;
    @BindView(R.id.tv_act_shield_accounts)
    TextView tvShieldAccounts;

    /**
     * Last formatted size string from DataCleanManager, recomputed in initData, in onResume and
     * after a cache clear.
     */
    private String totalCacheSize;

    @Override
    public int getContentView() {
        return R.layout.activity_settings;
    }

    @Override
    public void initView() {
        initHeader();

        qBadgeView=new QBadgeView(this);
    }

    @Override
    public void initData() {

        // Each check guards the substring calls below, so a null user, null number or blank number
        // leaves the label unchanged.
        if (MyApplication.user != null && MyApplication.user.getMobile() != null && !StringUtil.isBlank(MyApplication.user.getMobile())) {
            String mobile = MyApplication.user.getMobile();
            // Keeps the first three characters and everything from index 7 on, assuming at least
            // seven characters; "13812345678" gives "138" + "****" + "5678".
            String maskedMobile = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
            tvActSetCurrentAccount.setText("当前账号：" + maskedMobile);
        }
        // The version shown here is a fixed string, not read from the installed package.
        tvActSetAboutVersion.setText("版本：1.3.5");
        // A silent check: with false no "latest version" toast appears, but a found update still
        // shows the badge and popup.
        checkVersionUpdate(false);


        // A failure only prints the stack trace and leaves the size label as it was.
        try {
            totalCacheSize = DataCleanManager.getTotalCacheSize(this);
            tvCacheSize.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen and after a cache clear, and its "已使用" prefixed text
        // replaces the plain text set in initData.
        try {
            totalCacheSize = DataCleanManager.getTotalCacheSize(this);
            tvCacheSize.setText("已使用" + totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
    }

    private void initHeader() {
        setHeaderTitle(R.string.settings);
        // The back arrow just finishes this screen.
        setHeaderLeftLogo(R.mipmap.ic_back_left_white, v -> finish());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so its share and login callbacks get the
        // outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tv_act_set_version})
    public void doCheckVersion(View view) {

        // No new check starts while an APK download is in progress, so a second update popup
        // cannot start a parallel download from here.
        if (ApkDownloadUtils.getInstance().isDownloading()) {
            ToastUtils.showShort("APK正在下载中...");
            return;
        }
        // A manual check, so an up-to-date result is confirmed with a toast.
        checkVersionUpdate(true);
    }

    @OnClick({R.id.tv_act_shield_accounts})
    public void doShieldAccounts(View view) {
        Intent intent = new Intent(SettingsActivity.this, ShieldAccountsActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.tv_act_set_clear_cache})
    public void doClearCatch(View view) {
        // Clears the app's own caches first, then asks the NIM SDK to clear its directory caches
        // for the five listed file types.
        DataCleanManager.clearAllCache(this);
        List<DirCacheFileType> types = new ArrayList<>();
        types.add(DirCacheFileType.AUDIO);
        types.add(DirCacheFileType.THUMB);
        types.add(DirCacheFileType.IMAGE);
        types.add(DirCacheFileType.VIDEO);
        types.add(DirCacheFileType.OTHER);
        NIMClient.getService(MiscService.class).clearDirCache(types, 0, 0).setCallback(new RequestCallbackWrapper<Void>()
        {
            @Override
            public void onResult(int i, Void aVoid, Throwable throwable) {
                // Recomputes and shows the size whatever the result code or throwable, so a
                // partial or failed clear still refreshes the label.
                onResume();
            }
        });
    }

    @OnClick({R.id.tv_act_set_about, R.id.tv_act_set_about_version})
    public void doAbout(View view) {
        startActivity(new Intent(SettingsActivity.this, AboutActivity.class));
    }

    @OnClick({R.id.tv_act_set_unlogin, R.id.iv_act_set_unlogin})
    public void doUnlogin(View view) {
        startActivity(new Intent(SettingsActivity.this, UnLoginActivity.class));
    }

    @OnClick({R.id.tv_act_set_user_prise, R.id.iv_act_set_user_prise_icon})
    public void doPrise(View view) {
        // On Huawei devices the Huawei app market package is passed as the target store; elsewhere
        // null leaves the store choice to MarketUtils.
        if (Build.BRAND.equalsIgnoreCase("HUAWEI")) {
            MarketUtils.launchAppDetail(this, this.getPackageName(), "com.huawei.appmarket");
        } else {
            MarketUtils.launchAppDetail(this, this.getPackageName(), null);
        }
    }

    @OnClick({R.id.iv_act_set_vip, R.id.tv_act_set_myvip})
    public void gotoVip(View view) {
        startActivity(new Intent(SettingsActivity.this, BuyVipActivity.class));
    }

    @OnClick({R.id.tv_act_set_user_share, R.id.iv_act_set_user_agreement_icon})
    public void doViewUserAgreement(View view) {
        // Both the share text and the agreement icon open the share screen.
        ActivityUtils.startActivity(ShareAvtivity.class);
    }

    @OnClick({R.id.tv_act_set_user_feedback, R.id.iv_act_set_privacy_agreement_icon})
    public void doViewPrivacyAgreement(View view) {
        // Both the feedback text and the privacy agreement icon open the feedback screen.
        startActivity(new Intent(SettingsActivity.this, QuestionFeedBackActivity.class));
    }

    @OnClick({R.id.tv_act_set_privacy})
    public void doViewPrivacy(View view) {
        startActivity(new Intent(SettingsActivity.this, PrivacyActivity.class));
    }

    @OnClick({R.id.tv_act_set_logout})
    public void doLogout(View view) {
        // Login state is cleared before LoginActivity starts, so the new login screen does not see
        // the old session.
        MyApplication.setLoginOutStatus();
        startActivity(new Intent(SettingsActivity.this, LoginActivity.class));
        // Every tracked activity except LoginActivity instances is finished, including this one if
        // it is tracked, which leaves only the login screen.
        for (Activity activity : MyApplication.activities) {
            if (!(activity instanceof LoginActivity)) {
                activity.finish();
            }
        }
        NimUIKit.clearCache();
    }

    private void checkVersionUpdate(boolean isToast) {
        // Each call replaces the field, so onDestroy can cancel only the most recent check.
        updateCheckObserver = new DefaultUpdateCheckObserver(isToast);
        // The request runs on Schedulers.io and results are observed on the main thread, so onNext
        // may touch views directly.
        ApiModel.getInstance().checkVersionUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateCheckObserver);
    }

    private DefaultUpdateCheckObserver updateCheckObserver;

    /**
     * Receives one update check result and sets the version badge and popup, with isToast telling
     * a manual check apart from the silent one.
     */
    class DefaultUpdateCheckObserver extends DefaultObserver<ResultResponse<AppUpdateBean>> {


        boolean isToast;

        public DefaultUpdateCheckObserver(boolean isToast) {
            this.isToast = isToast;
        }

        @Override
        public void onNext(ResultResponse<AppUpdateBean> responeBean) {
            // InstallUtils.isNewVersion decides from the response data alone whether the server
            // version is newer.
            AppUpdateBean bean = responeBean.data;
            boolean hasNewVersion = InstallUtils.isNewVersion(bean);
            if (hasNewVersion) {
                tvVerNum.setVisibility(View.VISIBLE);
                // In QBadgeView a negative number draws a plain dot with no digits; it is drawn at
                // the top end corner of tvVerNum with no offset.
                qBadgeView.bindTarget(tvVerNum).setBadgeNumber(-1);
                qBadgeView.setBadgeGravity(Gravity.END|Gravity.TOP);
                qBadgeView.setGravityOffset(0,0,false);
                qBadgeView.invalidate();
                // A new popup is built for every newer-version result, including the silent check
                // run from initData.
                AppUpdatePop popupWindow = new AppUpdatePop(SettingsActivity.this);
                popupWindow.setAppUpdateBean(bean);
                popupWindow.showPopupWindow();
            } else {
                // The toast appears only for manual checks; silent checks stay quiet when up to
                // date.
                if (isToast)
                    ToastUtils.showShort("已经是最新版本啦~");
                // INVISIBLE keeps the row's layout space, and a badge number of 0 removes the dot.
                tvVerNum.setVisibility(View.INVISIBLE);
                qBadgeView.bindTarget(tvVerNum).setBadgeNumber(0);
                qBadgeView.invalidate();
            }
        }


        /**
         * Errors are ignored, so a failed manual check shows no message.
         */
        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }

        /**
         * DefaultObserver.cancel is protected, so this wrapper lets the activity dispose the
         * subscription.
         */
        void cancelPin() {
            cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is null only if no check has started; cancelling stops a late result from
        // updating views of a destroyed screen.
        if (updateCheckObserver != null) {
            updateCheckObserver.cancelPin();
        }
    }


}
