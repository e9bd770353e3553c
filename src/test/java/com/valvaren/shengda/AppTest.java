package com.valvaren.shengda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.model.LoginBean;
import com.valvaren.shengda.model.SplashResult;
import com.valvaren.shengda.model.User;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.account.activity.LoginActivity;
import com.valvaren.shengda.ui.account.activity.UserSPUtil;
import com.valvaren.shengda.widget.VerificationCodeInputView;
import com.valvaren.shengda.widget.library.http.ResultResponse;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

/**
 * Base of the app's job tests: the manifest's MyApplication runs, and the app talks to one backend stand-in (one per
 * JVM and sandbox) on a free localhost port; shengda.api.url is set before ApiModel reads it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        if (backend == null) {
            backend = new BackendServer();
            System.setProperty("shengda.api.url", "http://127.0.0.1:" + backend.start(0) + "/");
        }
    }

    /** Fresh app state, plus what the launcher's /uc/init stores before any other screen (SplashActivity.showInitInfo). */
    @Before
    public void launcherState() {
        MyApplication.activities.clear();
        ReflectionHelpers.<Map<?, ?>>getStaticField(SPUtils.class, "SP_UTILS_MAP").clear();
        SplashResult init = ApiModel.getInstance().getSplashData().blockingFirst().data;
        SPUtils.getInstance().put("init_info_id", init.getId());
        SPUtils.getInstance().put("init_info_key", init.getKey());
        SPUtils.getInstance().put("key_share_info", new Gson().toJson(init));
    }

    /** Idles the main looper until the condition holds; Retrofit answers arrive from RxJava io threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks and lets the main looper run; ButterKnife's debounced clicks take one click per looper turn. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity started from the activity (or, through ActivityUtils, from the application); null if none. */
    public static Intent nextStarted(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent waitForStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(from)) != null);
        return next[0];
    }

    /** Creates, starts and resumes the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the SMS-login screen (the code is read from the stand-in); returns the screen once it has moved on. */
    public static LoginActivity loginThroughScreen(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_act_login_phone)).setText(mobile);
        click(login.findViewById(R.id.btn_act_login_jump));
        waitFor(() -> login.findViewById(R.id.rl_act_login_receive_code).getVisibility() == View.VISIBLE);
        ((VerificationCodeInputView) login.findViewById(R.id.input_act_login_code)).mEditText.setText(backend.lastSmsCode(mobile, "LOGIN"));
        waitFor(login::isFinishing);
        return login;
    }

    /** Logs in with an SMS code through ApiModel and stores the session as LoginActivity does. */
    public static LoginBean login(String mobile) {
        assertEquals(100, (int) ApiModel.getInstance().getSMSCodeInfo(mobile, "LOGIN").blockingFirst().code);
        ResultResponse<LoginBean> result = ApiModel.getInstance().getMobileLoginInfo(mobile, backend.lastSmsCode(mobile, "LOGIN")).blockingFirst();
        assertNotNull(result.msg, result.data);
        LoginBean bean = result.data;
        UserBean u = bean.getUser();
        UserSPUtil sp = new UserSPUtil();
        MyApplication.user = new User();
        MyApplication.user.setAccountId(sp.setAccountId(bean.getAccountId()));
        MyApplication.user.setSessionId(sp.setUserSessionId(bean.getSessionId()));
        sp.setUserCanAccost(u.getCanSuperAccost());
        sp.setUserCanMatchAccost(u.getVipDto().getMatchAccostStatus());
        MyApplication.user.setNickName(sp.setUserNickName(u.getNickName()));
        MyApplication.user.setSex(sp.setUserSex(u.getSex()));
        if (u.getImages() != null) MyApplication.user.setPhotoUrl(sp.setUserAvatorUrl(u.getImages().get(0)));
        MyApplication.user.setMobile(sp.setUserMobile(u.getMobile()));
        return bean;
    }

    /** Picks 微信支付 in the pay popup and pays; with no WeChat app nothing comes back. */
    public static void payByWeChat() {
        waitFor(() -> rows(R.id.rv_vip_pay_list) == 2);
        RecyclerView methods = latestPopupContent().findViewById(R.id.rv_vip_pay_list);
        methods.getChildAt(1).performClick();
        latestPopupContent().findViewById(R.id.btn_vip_pay_now).performClick();
    }

    /** The logged-in user saves a voice signature. */
    public static void recordOwnVoice() {
        Map<String, String> voice = new HashMap<>();
        voice.put("soundUrl", "voice.aac");
        voice.put("seconds", "6");
        ApiModel.getInstance().updateSoundTab(voice).blockingFirst();
    }

    /** The content of the popup window shown last; null if none. */
    public static View latestPopupContent() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window == null ? null : window.getContentView();
    }

    /** A view of the top window that has it (popups included). */
    public static View inWindows(int id) {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) if (roots.get(i).findViewById(id) != null) return roots.get(i).findViewById(id);
        return null;
    }

    /** Rows laid out in a list of that popup; -1 if it has none. */
    public static int rows(int listId) {
        RecyclerView list = latestPopupContent() == null ? null : latestPopupContent().findViewById(listId);
        return list == null ? -1 : list.getChildCount();
    }
}
