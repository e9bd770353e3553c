/*
 * Decides where the app goes at launch and then closes itself. initBundleData reads the launch
 * intent, keeping a chat account id from a deep link and, in some cases, handling a notification
 * right away. initView hides the splash views and starts routing. GuidePresenter caches splash
 * data, and a first-install flag or version flag in the "shengda_class" prefs chooses between two
 * routes. One route follows the profile guide using the stored user. The other asks the presenter
 * to check the session, and the presenter answers through showSessionLoseInfo or
 * failedCheckSession. Every route ends in jumpToMainAct or one of the other screens it starts, and
 * isJumpToChat and extraChatAccountId carry the notification and deep-link result into that final
 * step.
 */
package com.valvaren.shengda.ui.splash.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.mixpush.DemoCache;
import com.valvaren.shengda.model.LoginBean;
import com.valvaren.shengda.model.SplashResult;
import com.valvaren.shengda.service.LoopRequestService;
import com.valvaren.shengda.ui.account.activity.LoginActivity;
import com.valvaren.shengda.ui.account.activity.SetAboutmeActivity;
import com.valvaren.shengda.ui.account.activity.SetMyLoveSaidsActivity;
import com.valvaren.shengda.ui.account.activity.SetRecondSoundActivity;
import com.valvaren.shengda.ui.account.activity.SexAgeAndNameActivity;
import com.valvaren.shengda.ui.account.activity.UpLoadHeadActivity;
import com.valvaren.shengda.ui.account.activity.UserSPUtil;
import com.valvaren.shengda.ui.main.activity.MainActivity;
import com.valvaren.shengda.ui.splash.contract.GuideContract;
import com.valvaren.shengda.ui.splash.presenter.GuidePresenter;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.cache.DataCacheManager;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.ns.yc.yccountdownviewlib.CountDownView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;
import me.jessyan.autosize.utils.LogUtils;

/**
 * 启动页
 */
public class SplashActivity extends BaseCustomActivity implements GuideContract.View, CancelAdapt {

    /**
     * Bound from R.id.iv_splash_ad; initView sets it INVISIBLE, and nothing else in this class
     * shows it again.
     */
    @BindView(R.id.iv_splash_ad)
    ImageView ivSplashAd;


    /**
     * Created in onCreate ahead of super.onCreate. doNextAfterPermissions and
     * checkSessionAndInitKey call it, and it reports back through the GuideContract.View methods
     * of this class.
     */
    private GuideContract.Presenter presenter;
    /**
     * Account id taken from a deep link whose scheme equals R.string.scheme_fdj and whose
     * scheme-specific part contains "chat.p2p.html". When it is non-empty, jumpToMainAct opens a
     * P2P chat with it instead of MainActivity.
     */
    private String extraChatAccountId;
    /**
     * Set to true once a notification has opened a chat and finished this activity. jumpToMainAct
     * then returns at once, so no second screen is started.
     */
    private boolean isJumpToChat = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isJumpToChat = false;
        extraChatAccountId = null;
        this.presenter = new GuidePresenter(this);
        setImmersiveStatusBar(true);
        super.onCreate(savedInstanceState);
        // Set to true for as long as this activity lives; onDestroy sets it back to false.
        DemoCache.setMainTaskLaunching(true);
    }

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        // Without URI data, a notification is handled here only when MyApplication.activities
        // holds more than one entry and a user is logged in. Otherwise jumpToMainAct calls
        // dealMessageIntent again once routing is done. With URI data, this method only records
        // the account id and starts no screen.
        Intent intent = this.getIntent();
        if (intent != null) {
            Uri sdnNimUri = intent.getData();
            if (sdnNimUri == null) {
                if (MyApplication.activities.size() > 1 && MyApplication.isUserLoggedin()) {
                    if (dealMessageIntent(intent)) return;
                }
            } else {
                String scheme = sdnNimUri.getScheme();
                // TextUtils.equals accepts null, so a URI with no scheme simply fails this test.
                // Example: a URI with this scheme, host chat.p2p.html and query accountId=42 sets
                // extraChatAccountId to "42".
                if (TextUtils.equals(getString(R.string.scheme_fdj), scheme)) {
                    String sdnNimUri_schemeStr = sdnNimUri.getSchemeSpecificPart();
                    if (!TextUtils.isEmpty(sdnNimUri_schemeStr) && sdnNimUri_schemeStr.contains("chat.p2p.html")) {
                        extraChatAccountId = sdnNimUri.getQueryParameter("accountId");
                    }
                }
            }
        }
    }

    /**
     * Returns true when a NIM notification list, a "messageBody" push or an FCM payload was
     * handled. The "messageBody" branch starts MainActivity with the same intent and finishes.
     */
    private boolean dealMessageIntent(Intent intent){
        if (intent == null){
            return false;
        }
        // The three checks run in this order and the first match wins. An intent that carries both
        // NIM notify content and "messageBody" is treated only as NIM content.
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            Log.e("TAG", "messages==" + messages);
            // A list of exactly one message opens that message's session as P2P chat. A null or
            // empty list, or several messages, open MainActivity at tab 0 instead.
            if (messages != null && messages.size() == 1) {
                NimUIKit.startChatting(this, messages.get(0).getSessionId(), SessionTypeEnum.P2P, null);
                // Recorded so that a later jumpToMainAct starts nothing more.
                isJumpToChat = true;
                finish();
                return true;
            } else {
                jumpToMainMessageFg();
                return true;
            }
        }else if (intent.hasExtra("messageBody")) {
            // The whole intent is passed on, so MainActivity gets the "messageBody" extra and
            // every other extra too.
            MainActivity.start(SplashActivity.this,intent);
            finish();
            return true;
        }else if (NIMClient.getService(MixPushService.class).isFCMIntent(intent)) { //从通知栏进来
            Log.e("TAG", "从通知栏进来");
            String payloadString = NIMClient.getService(MixPushService.class).parseFCMPayload(intent);
            parseFCMNotifyIntent(payloadString);
            return true;
        }
        return false;
    }

    private void parseFCMNotifyIntent(String payloadString){
        Log.e("TAG", "payloadString===" + payloadString);
        // The payload is read as a fastjson Map. sessionID and sessionType must be JSON strings
        // for the casts below to hold.
        Map<String, Object> mapPayload = JSON.parseObject(payloadString, Map.class);
        String sessionID = (String) mapPayload.get("sessionID");
        String sessionType = (String) mapPayload.get("sessionType");
        if (sessionID != null && sessionType != null) {
            // The empty message is built only to turn the numeric sessionType into a
            // SessionTypeEnum. Example: {"sessionID":"abc","sessionType":"0"} opens session "abc"
            // with typeOfValue(0). A non-decimal sessionType makes Integer.valueOf throw
            // NumberFormatException.
            NimUIKit.startChatting(this, sessionID, MessageBuilder.createEmptyMessage(sessionID, SessionTypeEnum.typeOfValue(Integer.valueOf(sessionType)), 0L).getSessionType(), null);
            isJumpToChat = true;
            finish();
        }else {
            jumpToMainMessageFg();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_splash;
    }


    /**
     * Routing starts as soon as the view is set up, with no countdown or ad delay, because the
     * countdown is hidden and the ad is left invisible.
     */
    @Override
    public void initView() {
        ((CountDownView) findViewById(R.id.cdv_time)).setVisibility(View.GONE);
        ivSplashAd.setVisibility(View.INVISIBLE);
        doNextAfterPermissions();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
    }

    private void doNextAfterPermissions() {
        // The request result arrives later in showInitInfo; routing below does not wait for it.
        presenter.cacheSplashData();
        SPUtils splashSp = SPUtils.getInstance("shengda_class");
        // key_first_splash defaults to true until SplashLoginActivity writes false. The key
        // "15_1.3.5" defaults to false. Fresh prefs therefore give true and false, and the guide
        // route runs.
        boolean isFirstInstall = splashSp.getBoolean("key_first_splash", true);
        boolean isNewApkInstall = splashSp.getBoolean(15 + "_" + "1.3.5", false);
        LogUtils.e("isFirstInstall==" + isFirstInstall + "isNewApkInstall==" + isNewApkInstall);
        if (isFirstInstall || isNewApkInstall) {
            if (isNewApkInstall) {
                // Written back to false as soon as it is read as true, so the version flag sends
                // the user through the guide route only once.
                splashSp.put(15 + "_" + "1.3.5", false);
            }
            stepGuideReLoginAct();
        } else {
            checkSessionAndInitKey();
        }
    }


    private void startWorkService() {
        //开启轮询服务
        try {
            Intent service = new Intent(SplashActivity.this, LoopRequestService.class);
            startService(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A stored user lacking accountId or sessionId goes to the login screen. With no
     * stored user, MainActivity opens in visitor mode.
     */
    private void checkSessionAndInitKey() {
        if (MyApplication.user != null) {
            if (MyApplication.user.getAccountId() == null || MyApplication.user.getSessionId() == null){
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                return;
            }
            // The activity stays open until the presenter calls showSessionLoseInfo or
            // failedCheckSession.
            presenter.checkSessionInfo();
        } else {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            intent.putExtra("isVisitor", true);
            startActivity(intent);
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // Clears the fullscreen flag from this window as the activity finishes.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the true set in onCreate.
        DemoCache.setMainTaskLaunching(false);
    }

    @Override
    public void showInitInfo(ResultResponse<SplashResult> resultResponse) {
        // Unlike SplashLoginActivity, this does not check the response code. A null data field
        // leaves the stored id, key and share JSON as they were.
        SplashResult splashResult = resultResponse.data;
        if (splashResult != null) {
            SPUtils.getInstance().put("init_info_id", splashResult.getId());
            SPUtils.getInstance().put("init_info_key", splashResult.getKey());
            Gson gson = new Gson();
            String infoJson = gson.toJson(splashResult);
            // The whole result is also kept as Gson JSON under key_share_info, next to the
            // separate id and key entries.
            SPUtils.getInstance().put("key_share_info", infoJson);
        }
    }

    @Override
    public void showSessionLoseInfo(ResultResponse<LoginBean> resultResponse) {
        // Code 100 routes through the profile-completion steps. Codes 101 or 401 go to the login
        // screen. Any other code, or none, opens MainActivity as a failed check does.
        Integer code = resultResponse.code;
        if (code != null && code == 100) {
            // This overload reads profile fields from the server's user in the response, not from
            // the stored user.
            stepGuideReLoginAct(resultResponse);
        } else if (code != null && (code == 101 || code == 401)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onePassSuceess(ResultResponse<LoginBean> loginBeanResultResponse) {

    }

    @Override
    public void onePassFailed(Throwable e) {

    }

    @Override
    public void failedCheckSession(Throwable e) {
        // A failed check signs nobody out. MainActivity opens with no isVisitor extra.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * The first missing profile part decides the screen. Nickname or birthday leads to
     * SexAgeAndNameActivity, with jumpPages[2]. A first image leads to UpLoadHeadActivity, with
     * jumpPages[1]. Otherwise jumpPages[0] names the next page. Once the user is complete,
     * jumpToMainAct opens MainActivity, or the chat that a deep link or notification names.
     */
    private void stepGuideReLoginAct(ResultResponse<LoginBean> resultResponse) {
        UserSPUtil spUtil = new UserSPUtil();
        // Both guide overloads clear the stored session id before routing.
        SPUtils.getInstance().put("key_login_sessionId", "");
        // Needs both a stored local user and a user in the response; if either is missing,
        // MainActivity opens in visitor mode.
        if (MyApplication.user != null && resultResponse.data.getUser() != null) {
            spUtil.setUserCanAccost(resultResponse.data.getUser().getCanSuperAccost());
            spUtil.setUserCanMatchAccost(resultResponse.data.getUser().getVipDto().getMatchAccostStatus());
            // The IM login runs asynchronously, and routing goes on at once without waiting for
            // its callback.
            loginIM();
            // Completion is judged on the stored user, while the missing-field checks below use
            // the server's user.
            if (MyApplication.user.isFinished()) {
                jumpToMainAct();
            } else {
                if (resultResponse.data.getUser().getNickName() == null || StringUtil.isBlank(resultResponse.data.getUser().getNickName())
                        || resultResponse.data.getUser().getBirthday() == null || StringUtil.isBlank(resultResponse.data.getUser().getBirthday())) {
                    Intent intent = new Intent(SplashActivity.this, SexAgeAndNameActivity.class);
                    // jumpPages is read by position. A list of two entries has no index 2, so
                    // SexAgeAndNameActivity gets no extra.
                    if (resultResponse.data.getJumpPages() != null && resultResponse.data.getJumpPages().size() > 2) {
                        intent.putExtra("jumpPages", resultResponse.data.getJumpPages().get(2));
                    }
                    startActivity(intent);
                } else {
                    if (resultResponse.data.getUser().getImages() == null || resultResponse.data.getUser().getImages().isEmpty() || StringUtil.isBlank(resultResponse.data.getUser().getImages().get(0))) {
                        // Whatever the UserSPUtil setters return is written into
                        // MyApplication.user, so the stored prefs and the in-memory user get the
                        // same values.
                        MyApplication.user.setNickName(spUtil.setUserNickName(resultResponse.data.getUser().getNickName()));
                        MyApplication.user.setSex(spUtil.setUserSex(resultResponse.data.getUser().getSex()));
                        Intent intent = new Intent(SplashActivity.this, UpLoadHeadActivity.class);
                        if (resultResponse.data.getJumpPages() != null && resultResponse.data.getJumpPages().size() > 1) {
                            intent.putExtra("jumpPages", resultResponse.data.getJumpPages().get(1));
                        }
                        startActivity(intent);
                    } else {
                        if (resultResponse.data.getJumpPages() != null) {
                            MyApplication.user.setNickName(spUtil.setUserNickName(resultResponse.data.getUser().getNickName()));
                            MyApplication.user.setSex(spUtil.setUserSex(resultResponse.data.getUser().getSex()));
                            MyApplication.user.setPhotoUrl(spUtil.setUserAvatorUrl(resultResponse.data.getUser().getImages().get(0)));
                            // An empty list is treated like a null entry and goes through
                            // jumpToMainAct.
                            String jumppage = resultResponse.data.getJumpPages().isEmpty() ? null : resultResponse.data.getJumpPages().get(0);
                            // QUESTION, PERSONAL_SIGNATURE and PERSONAL_SOUND start their step;
                            // HOMEPAGE or any other value goes on through jumpToMainAct.
                            if (jumppage != null) {
                                if (jumppage.equals("QUESTION")) {
                                    startActivity(new Intent(SplashActivity.this, SetMyLoveSaidsActivity.class));
                                } else if (jumppage.equals("PERSONAL_SIGNATURE")) {
                                    startActivity(new Intent(SplashActivity.this, SetAboutmeActivity.class));
                                } else if (jumppage.equals("PERSONAL_SOUND")) {
                                    startActivity(new Intent(SplashActivity.this, SetRecondSoundActivity.class));
                                } else {
                                    jumpToMainAct();
                                }
                            } else {
                                jumpToMainAct();
                            }
                        } else {
                            jumpToMainAct();
                        }
                    }
                }
                // Closes the splash after whichever step was started. This also covers
                // jumpToMainAct returning early because isJumpToChat was set.
                finish();
            }
        } else {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            intent.putExtra("isVisitor", true);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Used when a notification does not name exactly one session: a NIM list that is null, empty
     * or holds several messages, or an FCM payload without session fields.
     */
    private void jumpToMainMessageFg(){
        Intent i = new Intent(SplashActivity.this, MainActivity.class);
        i.putExtra("MainActivity.Tag.Default.Position", 0);
        startActivity(i);
        finish();
    }

    /**
     * dealMessageIntent runs again here without the activity-count and login checks of
     * initBundleData, so a notification tap on a fresh launch still opens its target once routing
     * is done. When it returns true, it has already started a screen or finished this activity
     * itself.
     */
    private void jumpToMainAct() {
        if (isJumpToChat){
            return;
        }
        if (!dealMessageIntent(getIntent())){
            // The deep-link chat takes precedence over MainActivity. Example: extraChatAccountId
            // "42" opens a P2P chat with "42", and null or "" opens MainActivity with isVisitor
            // set to false.
            if (TextUtils.isEmpty(extraChatAccountId)) {
                Intent i = new Intent(SplashActivity.this, MainActivity.class);
                i.putExtra("isVisitor", false);
                startActivity(i);
                extraChatAccountId = null;
            } else {
                NimUIKit.startChatting(SplashActivity.this, extraChatAccountId, SessionTypeEnum.P2P, null);
            }
            finish();
        }
    }

    @Override
    protected boolean isNeedColorStatusBar() {
        return false;
    }

    /**
     * Uses only the stored user, with no server jumpPages. It checks nickname, birthday and sex
     * first, then the first image, then TrueLoveSaids, and only after that goes to jumpToMainAct.
     */
    private void stepGuideReLoginAct() {
        SPUtils.getInstance().put("key_login_sessionId", "");
        if (MyApplication.user == null) {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            intent.putExtra("isVisitor", true);
            startActivity(intent);
            finish();
        } else {
            loginIM();
            if (MyApplication.user.isFinished()) {
                jumpToMainAct();
            } else {
                if (MyApplication.user.getNickName() == null || StringUtil.isBlank(MyApplication.user.getBirthday())
                        || StringUtil.isBlank(MyApplication.user.getSex()) || StringUtil.isBlank(MyApplication.user.getNickName())) {
                    ActivityUtils.startActivity(SexAgeAndNameActivity.class);
                } else {
                    if (MyApplication.user.getImages() == null || MyApplication.user.getImages().isEmpty()
                            || StringUtil.isBlank(MyApplication.user.getImages().get(0))) {
                        ActivityUtils.startActivity(UpLoadHeadActivity.class);
                    } else {
                        if (StringUtil.isBlank(MyApplication.user.getTrueLoveSaids())) {
                            ActivityUtils.startActivity(SetMyLoveSaidsActivity.class);
                        } else {
                            jumpToMainAct();
                        }
                    }
                }
                // Reached after any incomplete-profile step, as in the other overload.
                finish();
            }
        }
    }

    /**
     * 登录im
     */
    private void loginIM() {
        Log.e("TAG", "开始登陆");
        // Both values come from UserSPUtil, not from MyApplication.user.
        String accountId = new UserSPUtil().getAccountId();
        String sessionId = new UserSPUtil().getUserSessionId();
        com.blankj.utilcode.util.LogUtils.e(accountId);
        // The IM token is the MD5 hex digest of the session id, lowercased.
        LoginInfo info = new LoginInfo(accountId, EncryptUtils.encryptMD5ToString(sessionId).toLowerCase());
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        Log.e("TAG", "登录成功");
                        // Only a successful login sets the NimUIKit account and builds the data
                        // cache. A failure records a Umeng event with no retry, and an exception
                        // is only printed.
                        NimUIKit.setAccount(accountId);
                        DataCacheManager.buildDataCache();
                        Map<String, Object> map = new HashMap<>();
                        map.put("login", "sucess");
                        MobclickAgent.onEventObject(SplashActivity.this,"nimin_login_sucess",map );
                    }
                    @Override
                    public void onFailed(int code) {
                        Log.e("TAG", "登录失败"+code);
                        Map<String, Object> map = new HashMap<>();
                        map.put("login", "failed");
                        MobclickAgent.onEventObject(SplashActivity.this,"nimin_login_failed",map );
                    }

                    @Override
                    public void onException(Throwable exception) {
                        exception.printStackTrace();
                    }
                };
        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);
    }


}
