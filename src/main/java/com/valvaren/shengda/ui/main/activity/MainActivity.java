/*
 * Hosts the app's four-tab home screen and sends incoming intents, such as deep links,
 * notification payloads, tab requests and chat account ids, to a tab, a popup or another screen.
 * The tab list built in initFragments feeds EasyNavigationBar in initNavigationBar.
 * currentPosition tracks the selected tab for intent handling, tab clicks and the back key. On
 * startup it syncs notification and contact permission switches for logged-in users, shows the
 * agreement popup on first run, and checks for an app update that drives hint point 3 and an
 * update popup. The publish button leads through a login check and a storage permission request to
 * a PictureSelector gallery, whose compressed images are forwarded to the editor screen.
 */
package com.valvaren.shengda.ui.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.valvaren.shengda.R;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.basecontract.UploadFileContract;
import com.valvaren.shengda.basecontract.UploadPresenter;
import com.valvaren.shengda.helper.StatusBarUtil;
import com.valvaren.shengda.model.AppUpdateBean;
import com.valvaren.shengda.model.ConfigBean;
import com.valvaren.shengda.model.SystemNotifyAlertBean;
import com.valvaren.shengda.service.InstallUtils;
import com.valvaren.shengda.service.LoopRequestService;
import com.valvaren.shengda.ui.account.activity.OnePassUtil;
import com.valvaren.shengda.ui.chats.fragment.RecentChatsFragment;
import com.valvaren.shengda.ui.dynamic.activity.DynamicIssueActivity;
import com.valvaren.shengda.ui.home.fragment.DiscoverFragment;
import com.valvaren.shengda.ui.home.record.MediaPlayerManager;
import com.valvaren.shengda.ui.main.contract.MainContract;
import com.valvaren.shengda.ui.main.presenter.MainPresenter;
import com.valvaren.shengda.ui.mine.GlideEngine;
import com.valvaren.shengda.ui.mine.contract.PrivacyContract;
import com.valvaren.shengda.ui.mine.fragment.MineFragment3;
import com.valvaren.shengda.ui.mine.presenter.PrivacyPresenter;
import com.valvaren.shengda.ui.moving.avtivity.MovingEidtActivity;
import com.valvaren.shengda.ui.moving.fragment.MoveingFragment;
import com.valvaren.shengda.ui.web.ActivitySkipUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.GsonUtils;
import com.valvaren.shengda.widget.library.utils.PermissionUtils;
import com.valvaren.shengda.widget.popup.AgreeMentCanclePopup;
import com.valvaren.shengda.widget.popup.AgreeMentPopup;
import com.valvaren.shengda.widget.popup.AppUpdatePop;
import com.valvaren.shengda.widget.popup.DynamicIssuePopup;
import com.valvaren.shengda.widget.popup.PermissionSetPopup;
import com.valvaren.shengda.widget.popup.SystemNotifyPop;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.next.easynavigation.constant.Anim;
import com.next.easynavigation.view.EasyNavigationBar;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for three presenters: its own MainPresenter from the base class, an
 * UploadPresenter and a PrivacyPresenter.
 */
public class MainActivity extends BaseCustomActivity<MainPresenter> implements MainContract.View, UploadFileContract.View, PrivacyContract.View {
    /**
     * Int extra that handleIntent reads as a requested tab index. Because 0 is both the default
     * and the "absent" value, this extra can only switch to tabs 1 to 3.
     */
    public static final String TAG_POSITION = "MainActivity.Tag.Default.Position";
    public static final String MSG_TAB_POS = "MainActivity.Message.Tab.Tag.Position";
    @BindView(R.id.navigation_bar)
    EasyNavigationBar navigationBar;

    /**
     * Created in initView with this activity as its view.
     */
    private UploadFileContract.Presenter uPpresenter;
    /**
     * List order defines tab order, and each index matches the same index in tabText, normalIcon
     * and selectIcon: 0 discover, 1 moving, 2 chats, 3 mine.
     */
    private List<Fragment> fragments;
    private DiscoverFragment discoverFragment;
    private RecentChatsFragment recentChatsFragment;
    private MoveingFragment moveingFragment;

    private MineFragment3 mineFragment3;
    private RxPermissions rxPermissions;
    private PictureParameterStyle mPictureParameterStyle;
    /**
     * Index of the selected tab. selectViewPagerTab and the tab click listener write it, and
     * handleIntent and onKeyDown read it.
     */
    private int currentPosition;
    private MainActivity activity;
    private DynamicIssuePopup dynamicIssuePopup;
    /**
     * Time in milliseconds of the last back press on tab 0. It starts at 0, so the first press
     * always shows the toast.
     */
    private long time;
    /**
     * Kept so that onDestroy can cancel an update check that is still pending.
     */
    private DefaultUpdateCheckObserver updateCheckObserver;
    private int userType;
    /**
     * Set from each update check response. Tab clicks read it to decide whether to show hint point
     * 3 again.
     */
    private boolean isUpDate = false;
    /**
     * Read from the launch intent or saved state in handleVisitorIntent, then passed to
     * DiscoverFragment when the fragments are created.
     */
    private boolean isVisitor;


    /**
     * SINGLE_TOP together with CLEAR_TOP reuses a running MainActivity and removes the activities
     * above it. The reused instance gets the new intent through onNewIntent instead of being
     * recreated. Extras are added only when a bundle is given.
     */
    public static void start(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (null != extras) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);

    }

    /**
     * Labels for the four tabs, in the same order as the icon arrays and the fragments list.
     */
    private String[] tabText = {"发现", "动态", "消息", "我的"};
    //未选中icon
    private int[] normalIcon = {R.mipmap.icon_main_home_unselected,
            R.mipmap.icon_main_moving_unselected,
            R.mipmap.icon_main_chats_unselected,
            R.mipmap.icon_main_mine_unselected};
    //选中时icon
    private int[] selectIcon = {R.mipmap.icon_main_home_selected,
            R.mipmap.icon_main_moving_selected,
            R.mipmap.icon_main_chats_selected,
            R.mipmap.icon_main_mine_selected};
    /**
     * Records whether READ_CONTACTS was granted when initData ran, and only for logged-in users.
     */
    private boolean localContact;
    /**
     * Holds the "match" extra. It is set only when that extra is non-empty, so a value stays in
     * place through later intents that lack it.
     */
    private String mactch;


    //定义接口
    public interface AgreePopDissLisenter {
        void show();

        void dissmiss();

    }

    /**
     * Built at field initialisation with this activity as its view. Its result arrives in
     * showSetConfigResult.
     */
    private PrivacyPresenter privacyPresenter = new PrivacyPresenter(this);
    private AgreePopDissLisenter agreePopDissLisenter;
    /**
     * Sent to the server as the string "TRUE" or "FALSE", not as a boolean.
     */
    private String notifySwitch = "FALSE";
    private String telDirectorySwitch = "FALSE";
    /**
     * Mirrors the "key_first_splash" preference read in initData.
     */
    private boolean isfirst;


    //暴露方法
    public void setOnAgreePopDissLisenter(AgreePopDissLisenter agreePopDissLisenter) {
        this.agreePopDissLisenter = agreePopDissLisenter;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Only logged-in users sync switches. For example, contacts granted and notifications off
        // leads to setDataConfig("FALSE", "TRUE").
        if (MyApplication.isUserLoggedin()) {
            boolean permissionGranted = PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_CONTACTS);
            localContact = permissionGranted;
            if (!permissionGranted) {
                telDirectorySwitch = "FALSE";
            } else {
                telDirectorySwitch = "TRUE";
            }
            boolean notificationEnabled = isNotificationEnabled(this);
            if (notificationEnabled) {
                notifySwitch = "TRUE";
            } else {
                notifySwitch = "FALSE";
            }
            //同步设置
            privacyPresenter.setDataConfig(notifySwitch, telDirectorySwitch);
        }

        AgreeMentPopup agreeMentPopup = new AgreeMentPopup(this);
        AgreeMentCanclePopup agreeMentCanclePopup = new AgreeMentCanclePopup(this);

        // The first-run flag lives in the "shengda_class" preferences. It defaults to true on a
        // fresh install and becomes false only through the consent callback below.
        SPUtils spUtils = SPUtils.getInstance("shengda_class");
        isfirst = spUtils.getBoolean("key_first_splash", true);
        if (isfirst) {
            agreeMentPopup.showPopupWindow();
            if (agreePopDissLisenter != null) {
                agreePopDissLisenter.show();
            }
        }
        // Consent saves the flag so the popup never returns, while cancel swaps in the
        // cancel-confirmation popup.
        agreeMentPopup.setOnConsentSelectPopupListener(new AgreeMentPopup.OnConsentSelectPopupListener() {
            @Override
            public void selectedConsent() {
                agreeMentPopup.dismiss();
                spUtils.put("key_first_splash", false);
                if (agreePopDissLisenter != null)
                    agreePopDissLisenter.dissmiss();
            }

            @Override
            public void selectedCancel() {
                agreeMentPopup.dismiss();
                agreeMentCanclePopup.showPopupWindow();
            }
        });

        // Cancelling on the confirmation popup reopens the agreement popup, so the user loops
        // between the two until consenting. Its consent callback does nothing here.
        agreeMentCanclePopup.setOnConsentSelectPopupListener(new AgreeMentCanclePopup.OnConsentSelectPopupListener() {
            @Override
            public void selectedCancel() {
                agreeMentPopup.showPopupWindow();
            }

            @Override
            public void selectedConsent() {


            }
        });
        // The launch intent goes through the same routing as intents that arrive later through
        // onNewIntent.
        handleIntent(getIntent());

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Checks the intent in priority order and runs only the first branch that matches: data URI,
     * then "messageBody", then TAG_POSITION, then "match", then "accountId". index stays 0 unless
     * the TAG_POSITION branch runs. For example, a TAG_POSITION of 2 while on tab 0 sets index=2
     * and selects tab 2, and a deep link while on tab 2 moves back to tab 0.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            int index = 0;
            Uri data = intent.getData();
            if (data != null) {
                String scheme = data.getScheme();
                // Only URIs whose scheme equals the app's scheme_fdj string are parsed. A URI with
                // any other scheme is ignored, and none of the other branches run for it.
                if (TextUtils.equals(getString(R.string.scheme_fdj), scheme)) {
                    String schemeSpecificPart = data.getSchemeSpecificPart();
                    String accountId = intent.getStringExtra("accountId");
                    if (!TextUtils.isEmpty(schemeSpecificPart)) {
                        ActivitySkipUtils.parsePathAndQuery(this, data, schemeSpecificPart, true, accountId);
                    }
                }
            } else if (!TextUtils.isEmpty(intent.getStringExtra("messageBody"))) {

                String msgBody = intent.getStringExtra("messageBody");
                Log.e("NOTIFY", "messageBody==" + msgBody);
                // The payload is JSON mapped onto SystemNotifyAlertBean. The popup appears only
                // when parsing succeeds and there is at least one button.
                SystemNotifyAlertBean classBean = GsonUtils.getClassBean(msgBody, SystemNotifyAlertBean.class);
                if (classBean != null && classBean.getButtons() != null && classBean.getButtons().size() != 0) {
                    SystemNotifyPop systemNotifyPop = new SystemNotifyPop(this, classBean);
                    systemNotifyPop.showPopupWindow();
                }


            } else if (intent.getIntExtra(TAG_POSITION, 0) != 0) {
                index = intent.getIntExtra(TAG_POSITION, 0);
            } else if (!TextUtils.isEmpty(intent.getStringExtra("match"))) {
                mactch = intent.getStringExtra("match");
            } else {
                // Fallback: a non-empty accountId opens a one-to-one NIM chat with that account.
                String accountId = intent.getStringExtra("accountId");
                if (!TextUtils.isEmpty(accountId))
                    NimUIKit.startChatting(this, accountId, SessionTypeEnum.P2P, null);
            }
            // Because index defaults to 0, every intent except a TAG_POSITION one returns the user
            // to tab 0 when another tab is showing.
            if (currentPosition != index) {
                selectViewPagerTab(index);
            }
            if (!TextUtils.isEmpty(mactch)) {
                if (discoverFragment != null) {
                    if (mactch.equals("match")) {
                    }
                }

            }
        } else {
            // A null intent always selects the first tab.
            selectViewPagerTab(0);
        }
    }

    /**
     * Indexes outside 0 to 3 are ignored, so 5 leaves both currentPosition and the bar unchanged.
     * currentPosition is set before the bar switches.
     */
    private void selectViewPagerTab(int index) {
        if (index < 0 || index > 3) {
            return;
        }
        currentPosition = index;
        navigationBar.selectTab(index);
    }

    public int getCurrentFragmentPosition() {
        return currentPosition;

    }

    /**
     * Hint point 2 sits on the message tab. A count of 0 or below clears it, and any positive
     * count shows a dot without the number.
     */
    public void setTabMessageHint(int total) {
        if (total > 0)
            navigationBar.setHintPoint(2, true);
        else
            navigationBar.setHintPoint(2, false);
    }

    @Override
    public void initView() {
        activity = this;

        rxPermissions = new RxPermissions(this);
        uPpresenter = new UploadPresenter(this);
        getNumStyle();

        initBasicInformation();
        initFragments();
        this.checkVersionUpdate(false);


        initNavigationBar();


        // Same dark colour as the status bar in the picture selector style.
        StatusBarUtil.initBaseStatusBar(this, getStatusBarHeight(), Color.parseColor("#161616"));
        // Warms Glide's cache with the user's avatar, or with a placeholder image when no user is
        // logged in.
        if (MyApplication.user != null) {
            Glide.with(this).load(MyApplication.user.getPhotoUrl()).preload();
        } else {
            Glide.with(this).load(R.mipmap.ic_magnify_glass).preload();
        }

    }

    /**
     * Runs the request on the io scheduler and delivers it on the main thread, because onNext
     * updates views. Each call replaces updateCheckObserver, so onDestroy cancels only the latest
     * check.
     */
    private void checkVersionUpdate(boolean isToast) {
        updateCheckObserver = new DefaultUpdateCheckObserver(isToast);
        ApiModel.getInstance().checkVersionUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateCheckObserver);

    }

    @Override
    public int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        // The base class handles the bundle first, then the visitor flag is read.
        super.initBundleData(savedInstanceState);
        handleVisitorIntent(savedInstanceState);
    }

    /**
     * A restored state takes the saved "isVisitor" value, and falls back to the launch intent's
     * extra when the key is missing.
     */
    private void handleVisitorIntent(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            isVisitor = getIntent().getBooleanExtra("isVisitor", false);

        } else {
            isVisitor = savedInstanceState.getBoolean("isVisitor", getIntent().getBooleanExtra("isVisitor", false));
        }
    }

    private void startWorkService() {
        try {
            Intent intent = new Intent(this, LoopRequestService.class);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showConfig(ConfigBean configBean) {

    }


    @Override
    public void showImageUrls(List<String> data) {

    }

    @Override
    public void failedGetImageUrls(Throwable error) {

    }

    @Override
    public void showSetConfigResult(Integer uid, String message, Boolean s) {
    }

    @Override
    public void showUploadContactsResult(Integer uid, String message, Boolean s) {

    }

    private void initBasicInformation() {
        // Fixed to 1 on every start.
        userType = 1;
    }

    /**
     * RecentChatsFragment is built first because the DiscoverFragment constructor takes it. The
     * add order below fixes the tab indexes.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        recentChatsFragment = new RecentChatsFragment(navigationBar, this);
        discoverFragment = new DiscoverFragment(isVisitor, recentChatsFragment, this);
        fragments.add(discoverFragment);
        moveingFragment = new MoveingFragment();
        fragments.add(moveingFragment);
        fragments.add(recentChatsFragment);
        mineFragment3 = new MineFragment3();
        fragments.add(mineFragment3);

    }

    /**
     * The label TextView of tab 1, fetched by reflection. It stays null if the lookup fails.
     */
    private TextView tabText1;

    /**
     * Builds the bar from tabText, both icon arrays and the fragments list. Tab clicks go to
     * tabClickListener.
     */
    private void initNavigationBar() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.main_add_view, null);
        // MODE_ADD_VIEW adds the custom view inflated from main_add_view next to the four tabs.
        // canScroll(false) stops swiping between fragments, so tabs change only by clicks or by
        // selectTab.
        navigationBar.navigationHeight(55)
                .addLayoutHeight(55)
                .titleItems(tabText)
                .hintPointTop(-5)
                .normalIconItems(normalIcon)
                .iconSize(25)
                .addTextSize(10)
                .selectIconItems(selectIcon)
                .normalTextColor(ContextCompat.getColor(this, R.color.black99))
                .selectTextColor(ContextCompat.getColor(this, R.color.text_bule))
                .fragmentList(fragments)
                .canScroll(false)
                .addAsFragment(false)
                .mode(EasyNavigationBar.MODE_ADD_VIEW)
                .addCustomView(inflate)
                .hasPadding(true)
                .hintPointLeft(-3)
                .hintPointTop(-3)
                .hintPointSize(9)
                .fragmentManager(getSupportFragmentManager())
                .onTabClickListener(tabClickListener)
                .anim(Anim.ZoomIn)
                .build();

        // Created once per build of the navigation bar.
        dynamicIssuePopup = new DynamicIssuePopup(this);

        // 通过反射取得导航栏内部的文字控件列表
        try {
            // Reads the library's private "textViewList" field. If the library renames it, the
            // caught exception leaves tabText1 null instead of crashing.
            Field textViewList = EasyNavigationBar.class.getDeclaredField("textViewList");
            textViewList.setAccessible(true);
            List<TextView> textViews = (List<TextView>) textViewList.get(navigationBar);
            tabText1 = textViews.get(1);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    //导航栏点击监听事件
    EasyNavigationBar.OnTabClickListener tabClickListener = new EasyNavigationBar.OnTabClickListener() {
        @Override
        public boolean onTabClickEvent(View view, int position) {

            if (position == 4 && MyApplication.user == null) {
                MediaPlayerManager.getInstance().release();
                new OnePassUtil(MainActivity.this).onePass();
                return true;
            }
            if (position == 3 && MyApplication.user == null) {
                MediaPlayerManager.getInstance().release();
                new OnePassUtil(MainActivity.this).onePass();
                return true;
            }
            if (position == 1 && MyApplication.user == null) {
                MediaPlayerManager.getInstance().release();
                new OnePassUtil(MainActivity.this).onePass();
                return true;
            }
            // Reached only for clicks allowed through, so currentPosition always matches a tab the
            // bar will show.
            currentPosition = position;

            // Hint point 3 marks a pending app update. It is shown again when moving to tab 0 or 1
            // while isUpDate is true, and it is cleared on tab 4 (我的).
            if (position == 0) {
                Log.d("TAGG", "chatfragment=");
                if (isUpDate) {
                    navigationBar.setHintPoint(3, true);
                }

            } else if (position == 1) {
                if (isUpDate) {
                    navigationBar.setHintPoint(3, true);
                }

            } else if (position == 4) {
                navigationBar.setHintPoint(3, false);
            }


            return false;
        }
    };


    /**
     * Bound by ButterKnife to iv_issue. Audio stops first in every case, then a user who is not
     * logged in goes to login instead of the gallery.
     */
    @OnClick(R.id.iv_issue)
    public void doIssueDynamic(View view) {

        MediaPlayerManager.getInstance().release();
        if (MyApplication.user == null) {
            new OnePassUtil(this).onePass();
            return;
        }

        onOpenGallery();
    }

    /**
     * Both storage permissions are needed. If either is missing, both are requested, and a denial
     * shows a popup with text built from the permission_show_desc template.
     */
    public void onOpenGallery() {
        boolean isReder = PermissionUtils.isPermissionGranted(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean isWrite = PermissionUtils.isPermissionGranted(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!isReder || !isWrite) {
            // The subscriber gets one combined boolean that is true only when every requested
            // permission was granted.
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted) {
                    openLocalGallery();
                } else {
                    showPermissionPop(getString(R.string.permission_show_desc, "图库", getString(R.string.sd_permission)));
                }
            });
        } else {
            openLocalGallery();

        }

    }

    /**
     * Shows a PermissionSetPopup with the given content text.
     */
    private void showPermissionPop(String content) {
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(this);
        permissionSetPopup.setContent(content);
        permissionSetPopup.showPopupWindow();
    }

    /**
     * Lets the user pick 1 to 4 images with the camera entry enabled, cropping off and compression
     * on at quality 90. The result comes back to onActivityResult under CHOOSE_REQUEST.
     */
    private void openLocalGallery() {
        PictureSelector.create(MainActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .theme(R.style.picture_QQ_style)
                .setPictureStyle(mPictureParameterStyle)
                .isUseCustomCamera(false)
                .maxSelectNum(4)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .compressQuality(90)
                .minimumCompressSize(700)
                .rotateEnabled(false)
                .withAspectRatio(3, 5)
                .showCropGrid(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 对PictureSelector界面相关颜色进行赋值
     */
    private void getNumStyle() {
        // Must run before openLocalGallery, which passes mPictureParameterStyle to the selector.
        // initView calls it first.
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        // 相册状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#161616");
        // 相册标题背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#161616");
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        // 相册文件夹列表选中图标
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.white_fe);
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.white_fe);
        // 相册勾选框样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.checkbox_num_selector;
        // 相册列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_fa);
        // 数字标在 相册中的样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.num_oval_blue;
        // 预览按钮文字颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.app_color_blue);
        // 预览按钮不可用时文字颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.app_color_blue);
        // 完成按钮文字颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.app_color_blue);
        // 完成按钮不可用时文字颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.app_color_blue);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_fa);
        // 原图按钮勾选样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_blue_checkbox;
        // 原图文字颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.app_color_blue);
        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 外部预览界面删除按钮显示开关
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete =true;

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the Umeng share SDK before this activity's own request
        // codes are checked.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Results from request code 0x71 carry three optional extras for discoverFragment. -1 or
        // an empty string means absent, so each update runs only when its extra is present.
        if (requestCode == 0x71 && resultCode == RESULT_OK) {
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                discoverFragment.setPosition(position);
            }
            String idList = data.getStringExtra("dislike");
            if (!TextUtils.isEmpty(idList)) {
                discoverFragment.setDislike();
            }
            int cardlistPosition = data.getIntExtra("cardlistPosition", -1);
            if (cardlistPosition != -1) {
                discoverFragment.setRemoveCardlist(cardlistPosition);
            }
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // Logs each picked item's compression, crop and path details for diagnostics.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                Log.i("TAG", "是否压缩:" + media.isCompressed());
                Log.i("TAG", "压缩:" + media.getCompressPath());
                Log.i("TAG", "原图:" + media.getPath());
                Log.i("TAG", "是否裁剪:" + media.isCut());
                Log.i("TAG", "裁剪:" + media.getCutPath());
                Log.i("TAG", "大小:" + media.getSize());
                Log.i("TAG", "裁剪后路径:" + media.getCompressPath());
                Log.i("TAG", "是否开启原图:" + media.isOriginal());
                Log.i("TAG", "原图路径:" + media.getOriginalPath());
                Log.i("TAG", "Android Q 特有Path:" + media.getAndroidQToPath());
            }

            // Only compressed paths are forwarded. For example, if 3 images are picked and 2 were
            // compressed, the editor gets 2 paths, and if none were compressed no screen opens.
            List<String> photos = new ArrayList<>();
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    photos.add(media.getCompressPath());
                }
            }

            if (!photos.isEmpty()) {
                Intent intent = new Intent(this, MovingEidtActivity.class);
                // The cast holds because photos was created as an ArrayList.
                intent.putStringArrayListExtra("images", (ArrayList<String>) photos);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the update observer disposes a pending check, so onNext can't touch the bar
        // or fragment after destruction. The Umeng SDK handle is released afterwards.
        super.onDestroy();
        if (updateCheckObserver != null) {
            updateCheckObserver.cancelPin();
        }
        com.umeng.socialize.UMShareAPI.get(this).release();
    }

    private void closeWorkService() {
        try {
            Intent intent = new Intent(this, LoopRequestService.class);
            stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Returns false whenever the check throws, so a failure reads as notifications being off.
     */
    private boolean isNotificationEnabled(Context context) {
        boolean isOpened = false;
        try {
            isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpened;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on any tab other than 0 returns to tab 0. On tab 0, two presses within 1000 ms
        // finish every activity in MyApplication.activities. For example, with time=5000 a press
        // at 5600 gives 600, which is within the limit, so everything finishes, while a press at
        // 6200 gives 1200, so it toasts and sets time=6200.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtils.d(getCurrentFragmentPosition());
            if (getCurrentFragmentPosition() != 0) {
                selectViewPagerTab(0);
            } else {
                if ((System.currentTimeMillis() - time) > 1000) {
                    ToastUtils.showRoundRectToast("再按一次返回桌面");
                    time = System.currentTimeMillis();
                } else {
                    for (Activity activity : MyApplication.activities) {
                        activity.finish();
                    }
                }
            }
            // The back key is always consumed here, so the default back handling never runs for
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showMunu
            () {
        ActivityUtils.startActivity(DynamicIssueActivity.class);
    }

    /**
     * Inner class, so it writes isUpDate and reaches navigationBar and mineFragment3 of the
     * enclosing activity.
     */
    class DefaultUpdateCheckObserver extends DefaultObserver<ResultResponse<AppUpdateBean>> {
        boolean isToast;

        public DefaultUpdateCheckObserver(boolean isToast) {
            this.isToast = isToast;
        }


        /**
         * Exposes DefaultObserver's protected cancel() so onDestroy can dispose the subscription.
         */
        void cancelPin() {
            cancel();
        }

        @Override
        public void onNext(ResultResponse<AppUpdateBean> update) {
            // isNewVersion decides everything here: hint point 3 and the mine fragment's flag
            // mirror it, and the update popup appears only when it is true.
            AppUpdateBean data = update.data;
            isUpDate = InstallUtils.isNewVersion(data);
            if (isUpDate) {
                navigationBar.setHintPoint(3, true);
            } else {
                navigationBar.setHintPoint(3, false);
            }
            mineFragment3.setUpDate(isUpDate);
            if (InstallUtils.isNewVersion(data)) {
                AppUpdatePop appUpdatePop = new AppUpdatePop(MainActivity.this);

                appUpdatePop.setAppUpdateBean(data);
                appUpdatePop.showPopupWindow();
            }
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }

    }
}
