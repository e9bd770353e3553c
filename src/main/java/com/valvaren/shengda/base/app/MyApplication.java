/*
 * Application setup that, in a fixed order, configures screen scaling and multidex and reads the
 * distribution channel. It then starts the instant-messaging SDK with any saved login, configures
 * Umeng analytics and sharing, restores the logged-in user from preferences, opens the greenDAO
 * database and registers listener implementations for the UI kit and HTTP library. The UI kit and
 * its message hooks are set up only in the main process. Static fields hold the application
 * instance, the open activities and the current user, which the login, logout and account-id
 * helpers read and clear. Backgrounding the app pauses any playing media.
 */
package com.valvaren.shengda.base.app;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.multidex.MultiDex;

import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.greendaogen.DaoMaster;
import com.valvaren.shengda.greendaogen.DaoSession;
import com.valvaren.shengda.helper.AppFrontBackHelper;
import com.valvaren.shengda.listener.imp.ChatBackupImp;
import com.valvaren.shengda.listener.imp.CommonParamsImp;
import com.valvaren.shengda.listener.imp.OnlineStateContactImp;
import com.valvaren.shengda.listener.imp.ReportAndShieldContactImp;
import com.valvaren.shengda.listener.imp.ReportImp;
import com.valvaren.shengda.listener.imp.ServiceErrorCodeImp;
import com.valvaren.shengda.listener.imp.UserInfoImp;
import com.valvaren.shengda.listener.imp.WeChatContactImp;
import com.valvaren.shengda.mixpush.DemoCache;
import com.valvaren.shengda.mixpush.DemoMixPushMessageHandler;
import com.valvaren.shengda.model.User;
import com.valvaren.shengda.ui.account.activity.UserSPUtil;
import com.valvaren.shengda.ui.home.record.MediaPlayerManager;
import com.valvaren.shengda.ui.location.NimDemoLocationProvider;
import com.valvaren.shengda.ui.splash.activity.SplashActivity;
import com.valvaren.shengda.widget.library.base.app.BaseApplication;
import com.valvaren.shengda.widget.library.http.LibraryListenerProvider;
import com.valvaren.shengda.widget.library.utils.SystemUtil;
import com.huawei.hms.support.common.ActivityMgr;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.listener.NimModuleContact;
import com.netease.nim.uikit.session.extension.AgreeExchangeAttachment;
import com.netease.nim.uikit.session.extension.CustomAttachParser;
import com.netease.nim.uikit.session.extension.GuessAttachment;
import com.netease.nim.uikit.session.extension.MsgViewHolderAgree;
import com.netease.nim.uikit.session.extension.MsgViewHolderGuess;
import com.netease.nim.uikit.session.extension.MsgViewHolderRefund;
import com.netease.nim.uikit.session.extension.RefundExchangeAttachment;
import com.netease.nim.uikit.session.extension.ReplyAgreeAttachment;
import com.netease.nim.uikit.uinfo.NimUserInfoProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.internal.crash.UMCrashManager;
import com.umeng.socialize.PlatformConfig;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

import org.greenrobot.greendao.database.Database;

public class MyApplication extends BaseApplication {

    public static final String DownloadDirectoryName = "ShengdaDownload";

    /**
     * 全局的上下文对象Context
     */
    public static MyApplication mContext;

    /**
     * Filled and emptied by BaseCustomActivity in onCreate and onDestroy; finishAllActivities and
     * closePreviousMainAct walk it.
     */
    public static List<Activity> activities = new ArrayList<>();

    /**
     * 是否为测试环境, 测试环境的相关设置会不一样, 正式上线时需要置False
     */
    public static boolean isOnTestPattern;

    /**
     * 是否开启审核模式的开关
     */
    private boolean isOnLineAudit;//是否开启在线审核模式  false 不开启  true 开启

    /**
     * 登录用户对象
     */
    public static User user;

    /**
     * 数据库操作封包类
     */
    private DaoSession daoSession;

    /**
     * 首页轮播图的指示器容器
     */
    private LinearLayout llIndicatorContainer;

    /**
     * appChannel名字
     */
    private String channel = "online";

    @Override
    public void onCreate() {
        super.onCreate();
        // False makes screen adaptation scale from height rather than width.
        AutoSizeConfig.getInstance().setBaseOnWidth(false);
        MultiDex.install(this);
        initWholeParams();
        // The channel must be read before initUMeng, which passes it to UMConfigure.init.
        getChannelFromMeta();
        // Login info and options are built before the SDK starts; building options also hands the
        // notification config to DemoCache.
        NIMClient.init(this, loginInfo(), options());
        initUMeng();
        initUserInfo();
        initDaoSession();
        initModuleContactFields();
        // Other processes of the app, whose names differ from the package name, skip the UI kit
        // and its notification observer.
        if (inMainProcess()) { //NIM UIKit 仅需要在主进程中初始化
            initUIKit();
        }
        handleRxJavaError();
        ActivityMgr.INST.init(this);
        new AppFrontBackHelper().register(this, new AppFrontBackHelper.OnAppStatusListener() {
            // onFront does nothing; only the move to the background is handled.
            @Override
            public void onFront() {

            }

            @Override
            public void onBack() {
                // The player is paused only when the app goes to the background; coming back does
                // not resume it.
                if (MediaPlayerManager.getInstance() != null && MediaPlayerManager.getInstance().isPlaying()) {
                    MediaPlayerManager.getInstance().pause();
                }
            }
        });
    }

    /**
     * Observes custom notifications from the app server for the life of the process; each one only
     * pings the current match-number listener, if any, without passing the notification on.
     */
    private void registNIMSystemNotify() {
        //添加对应用服务器主动的通知
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification customNotification) {
                if (matchNumberLisenter != null) {
                    matchNumberLisenter.numberChange();
                }

            }
        }, true);
    }


    /**
     * Single listener slot: setting a new one replaces the previous one, and null turns the ping
     * off.
     */
    private MatchNumberLisenter matchNumberLisenter;

    public void setOnMatchNumberLisenter(MatchNumberLisenter matchNumberLisenter) {
        this.matchNumberLisenter = matchNumberLisenter;
    }

    /**
     * 初始化所有参数
     */
    private void initWholeParams() {
        // Sets the static instance first, so getContext works for everything initialized after
        // this.
        mContext = this;
        isOnLineAudit = false;
        isOnTestPattern = false;
    }

    private void getChannelFromMeta() {
        PackageManager pm = getPackageManager();
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // Uses the UMENG_CHANNEL meta-data value, defaulting to online when the key is absent;
            // if the package lookup fails, the field keeps its initial online.
            channel = applicationInfo.metaData.getString("UMENG_CHANNEL", "online");
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /* 解决RxJava的线程抛异常问题 */
    private void handleRxJavaError() {
        // Global handler: errors RxJava cannot deliver to a subscriber are reported to the Umeng
        // crash manager and logged instead of going to RxJava's default handling.
        RxJavaPlugins.setErrorHandler(throwable -> {
            UMCrashManager.reportCrash(MyApplication.this, throwable);
            LogUtils.e(throwable);
        });
    }


    /**
     * NIM SDK需要在application中Iinit，判断是否主进程
     */
    public boolean inMainProcess() {
        String packageName = getPackageName();
        String processName = SystemUtil.getProcessName(this);
        // Secondary processes run under names such as the package plus a colon suffix, which fail
        // this comparison.
        return packageName.equals(processName);
    }

    /**
     * NIM 即时通讯
     */
    private void initUIKit() {
        // 注册混合推送消息处理
        NIMPushClient.registerMixPushMessageHandler(new DemoMixPushMessageHandler());
        NimUIKit.init(this, new NimUserInfoProvider(this));
        // 设置地理位置提供者
        NimUIKit.setLocationProvider(new NimDemoLocationProvider());
        // 注册自定义消息附件解析器
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        // 注册自定义消息的ViewHolder
        NimUIKit.registerMsgItemViewHolder(GuessAttachment.class, MsgViewHolderGuess.class);
        NimUIKit.registerMsgItemViewHolder(RefundExchangeAttachment.class, MsgViewHolderRefund.class);
        NimUIKit.registerMsgItemViewHolder(AgreeExchangeAttachment.class, MsgViewHolderAgree.class);
        // ReplyAgreeAttachment is drawn with the same view holder as refund messages.
        NimUIKit.registerMsgItemViewHolder(ReplyAgreeAttachment.class, MsgViewHolderRefund.class);
        // Turns on the status bar notifications configured in options.
        NIMClient.toggleNotification(true);
        // The notification observer is registered only here, so only the main process reacts to
        // custom notifications.
        registNIMSystemNotify();
    }

    private void initUMeng() {
        UMConfigure.init(MyApplication.this, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        //微信
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        //QQ
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        UMConfigure.setLogEnabled(false);

        // Uncaught exceptions are captured by Umeng; page statistics use the legacy manual mode,
        // fed by the onResume and onPause calls in BaseCustomActivity.
        MobclickAgent.setCatchUncaughtExceptions(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        UMConfigure.setProcessEvent(true);
    }

    /**
     * 初始化GreenDao
     */
    private void initDaoSession() {
        // One writable database named shengda-db is opened here, and its single session is shared
        // through getDaoSession.
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(this, "shengda-db");
        Database db = devOpenHelper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();

    }

    /**
     * 初始化登录用户信息
     */
    private void initUserInfo() {
        UserSPUtil spUtil = new UserSPUtil();
        String sessionId = spUtil.getUserSessionId();
        String photoUrl = spUtil.getUserAvatorUrl();   //头像
        String nickName = spUtil.getUserNickName(); //昵称
        String accountId = spUtil.getAccountId();  //用户accountId
        String imagePath = spUtil.getImage();
        List<String> imagePaths = new ArrayList<>();
        // The list always holds exactly the one stored image path, even when that path is empty.
        imagePaths.add(imagePath);
        // A user object exists only when both session id and account id are stored; otherwise user
        // is null and isUserLoggedin returns false.
        if (!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(accountId)) {
            user = new User();
            user.setAccountId(accountId);
            user.setSessionId(sessionId);
            user.setPhotoUrl(photoUrl);
            user.setImages(imagePaths);
            user.setBirthday(spUtil.getUserBirthday());
            user.setTrueLoveSaids(spUtil.getTrueLoveSaid());
            user.setMobile(spUtil.getUserMobile());
            user.setNickName(nickName);
            user.setSex(spUtil.getUserSex());
        } else {
            user = null;
        }
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public String getChannelValue() {
        return channel;
    }

    /**
     * 设置 业务消息监听的 回调方法
     */
    private void initModuleContactFields() {
        NimModuleContact.getInstance().setReportListenerClassName(ReportImp.class.getName());
        NimModuleContact.getInstance().setUserInfoListenerClassName(UserInfoImp.class.getName());
        NimModuleContact.getInstance().setWeChatContactListenerClassName(WeChatContactImp.class.getName());
        NimModuleContact.getInstance().setChatBackListenerClassName(ChatBackupImp.class.getName());
        NimModuleContact.getInstance().setReportAndShieldListenerClassName(ReportAndShieldContactImp.class.getName());
        NimModuleContact.getInstance().setGetOnlineStateListenerClassName(OnlineStateContactImp.class.getName());
        LibraryListenerProvider.getInstance().setOnParamsListener(new CommonParamsImp());
        LibraryListenerProvider.getInstance().setOnServiceResponseErrorCodeListener(new ServiceErrorCodeImp());
    }

    /**
     * Only calls finish; each activity leaves the list later, in its own onDestroy.
     */
    public void finishAllActivities() {
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    public boolean isOnLineAudit() {
        return isOnLineAudit;
    }

    public void setOnLineAudit(boolean onLineAudit) {
        isOnLineAudit = onLineAudit;
    }

    public static boolean isUserLoggedin() {
        // Reads the in-memory user, not preferences, so it reflects initUserInfo and any later
        // logout.
        return (!TextUtils.isEmpty(getUserAccountId())) && (!TextUtils.isEmpty(getUserSessionId()));
    }

    /**
     * 判断app是否是Debug版本
     * true  测试环境
     * false 正式环境
     */
    public static boolean isDebugPattern() {
        // Always false, whatever the build.
        return false;
    }

    /**
     * Clears the login keys in both preference stores, drops the in-memory user and logs out of
     * the IM service; afterwards isUserLoggedin returns false.
     */
    public static void setLoginOutStatus() {
        SPUtils.getInstance().put("key_login_accountId", "");
        SPUtils.getInstance().put("key_login_sessionId", "");
        // The fields are blanked before the reference is dropped, so code still holding the old
        // User sees empty ids.
        if (user != null) {
            user.setAccountId("");
            user.setSessionId("");
            user = null;
        }
        new UserSPUtil().setAccountId("");
        new UserSPUtil().setUserSessionId("");
        new UserSPUtil().clearData();
        NIMClient.getService(AuthService.class).logout();
    }

    /**
     * Null until onCreate has run initWholeParams.
     */
    public static MyApplication getContext() {
        return mContext;
    }

    public static String getUserAccountId() {
        // Returns an empty string, not null, when no user is logged in.
        String accountId = "";
        if (user != null)
            accountId = user.getAccountId();
        return accountId;
    }

    public static String getUserSessionId() {
        String sessionId = "";
        if (user != null)
            sessionId = user.getSessionId();
        return sessionId;
    }

    private SDKOptions options() {
        SDKOptions options = new SDKOptions();

        // 如果将新消息通知提醒托管给SDK完成，需要添加以下配置。否则无需设置。
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = SplashActivity.class; // 点击通知需要跳转到的界面
        config.notificationSmallIconId = R.mipmap.ic_magnify_glass;
        // Notification text shows the message content rather than hiding it.
        config.hideContent = false;

        // 提醒铃声
        config.notificationSound = "android.resource://" + getPackageName() + "/raw/ebmutedetector";
        // Notifications are folded together and shown with an app badge.
        config.notificationFolded = true;
        config.showBadge = true;
        options.statusBarNotificationConfig = config;

        DemoCache.setNotificationConfig(config);

        // 配置保存图片，文件，log等数据的目录
        // SDK images, files and logs go under getAppCacheDir() plus "/nim".
        options.sdkStorageRootPath = getAppCacheDir() + "/nim";

        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;

        // 开启会话已读回执
        options.sessionReadAck = true;

        options.animatedImageThumbnailEnabled = true;

        // 异步初始化
        options.asyncInitSDK = true;

        // 是否需要将撤回消息作为未读计数
        options.shouldConsiderRevokedMessageUnreadCount = true;

        // 配置缩略图的大小
        options.thumbnailSize = ScreenUtils.getAppScreenWidth() / 2;

        // 用户信息提供者
        options.userInfoProvider = new NimUserInfoProvider(this);

        // set mix push config
        // 配置第三方推送
        options.mixPushConfig = buildMixPushConfig();
        return options;
    }

    public String getAppCacheDir() {
        // Prefers the canonical path of the external cache directory; if that is null or resolving
        // it throws, it falls back to the package name under external storage.
        String storageRootPath = null;
        try {
            // SD卡应用扩展存储区(APP卸载后，该目录下被清除，用户数据易丢失)
            // /storage/sdcard0/Android/data/[app_package_name]/cache
            storageRootPath = getExternalCacheDir() == null ? null : getExternalCacheDir().getCanonicalPath();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        if (TextUtils.isEmpty(storageRootPath)) {
            // /storage/sdcard0/[app_package_name]
            storageRootPath = Environment.getExternalStorageDirectory() + "/" + getPackageName();
        }
        return storageRootPath;
    }

    private com.netease.nimlib.sdk.auth.LoginInfo loginInfo() {
        String account = new UserSPUtil().getAccountId();
        String token = new UserSPUtil().getUserSessionId();
        // No login info is returned unless both account and token are saved, so a first launch
        // starts the SDK logged out.
        if (StringUtils.isEmpty(account) || StringUtils.isEmpty(token)) {
            return null;
        } else {
            // The IM token is the lower-case hex MD5 of the stored session id, not the session id
            // itself.
            token = EncryptUtils.encryptMD5ToString(token).toLowerCase();
            return new com.netease.nimlib.sdk.auth.LoginInfo(account, token);
        }

    }

    /**
     * Every vendor push channel gets a certificate name; four also get an app id, and some of
     * those a key or secret.
     */
    private MixPushConfig buildMixPushConfig() {
        // 第三方推送配置
        MixPushConfig config = new MixPushConfig();

        // 小米推送
        config.xmAppId = "YOUR_XIAOMI_APP_ID";
        config.xmAppKey = "YOUR_XIAOMI_APP_KEY";
        config.xmCertificateName = "shengdaxiaomi";

        // 华为推送
        config.hwAppId = "YOUR_HUAWEI_APP_ID";
        config.hwCertificateName = "shengdahuawei";

        // 魅族推送
        config.mzAppId = "YOUR_MEIZU_APP_ID";
        config.mzAppKey = "YOUR_MEIZU_APP_KEY";
        config.mzCertificateName = "shengdameizu";

        // VIVO 推送
        config.vivoCertificateName = "shengdavivo";

        // OPPO 推送
        config.oppoAppId = "YOUR_OPPO_APP_ID";
        config.oppoAppKey = "YOUR_OPPO_APP_KEY";
        config.oppoAppSercet = "YOUR_OPPO_APP_SECRET";
        config.oppoCertificateName = "shengdaoppo";

        return config;
    }

    /**
     * Location updates passed up by the base application are ignored here.
     */
    @Override
    protected void updateLocationToService(BDLocation bdLocation) {

    }

    /**
     * Callback fired once for each custom notification received by the main process.
     */
    public interface MatchNumberLisenter {
        void numberChange();
    }
}
