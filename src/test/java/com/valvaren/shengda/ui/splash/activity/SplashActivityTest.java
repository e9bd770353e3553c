/*
 * Robolectric tests that prepare the saved session and the server-side profile, build
 * SplashActivity, capture the first activity it starts and check that activity's target class and
 * extras. launchSplash writes the first-run flag into the shengda_class preferences before it
 * builds the splash. finishedMember sets up a complete profile and clears that flag, for the tests
 * that build the splash with their own launch intent.
 */
package com.valvaren.shengda.ui.splash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.SPUtils;
import com.valvaren.shengda.AppTest;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.ui.account.activity.LoginActivity;
import com.valvaren.shengda.ui.account.activity.SexAgeAndNameActivity;
import com.valvaren.shengda.ui.account.activity.UserSPUtil;
import com.valvaren.shengda.ui.main.activity.MainActivity;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

/** The launcher restores the session and routes by what the server says. */
public class SplashActivityTest extends AppTest {

    private static Intent launchSplash(boolean firstRun) {
        SPUtils.getInstance("shengda_class").put("key_first_splash", firstRun);
        return waitForStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    private static String target(Intent intent) {
        // The started intent is explicit, so its component names the target activity.
        return intent.getComponent().getClassName();
    }

    @Test
    public void noAccountOpensMainAsVisitor() {
        Intent next = launchSplash(true);
        assertEquals(MainActivity.class.getName(), target(next));
        // With a default of false, the check fails if the extra is missing.
        assertTrue(next.getBooleanExtra("isVisitor", false));
    }

    @Test
    public void unfinishedProfileOpensTheFirstMissingStep() {
        // Logged in without createAccount, so the profile is left unfinished.
        login("13800000011");
        Intent next = launchSplash(false);
        assertEquals(SexAgeAndNameActivity.class.getName(), target(next));
        assertEquals("QUESTION", next.getStringExtra("jumpPages"));
    }

    @Test
    public void finishedProfileOpensMainAsMember() {
        // A finished profile here is an account with nick and gender, the question and signature
        // answers sent through getRegistInfo, and a recorded voice.
        backend.createAccount("13800000012", "小满", "FEMALE");
        login("13800000012");
        Map<String, String> question = new HashMap<>();
        question.put("question", "想和你一起吃遍全城的小吃");
        question.put("personalSignature", "周末爱爬山");
        ApiModel.getInstance().getRegistInfo(question).blockingFirst();
        recordOwnVoice();

        Intent next = launchSplash(false);
        assertEquals(MainActivity.class.getName(), target(next));
        // With a default of true, a missing extra fails the check just as a true one would.
        assertFalse(next.getBooleanExtra("isVisitor", true));
    }

    @Test
    public void lostSessionOpensLogin() {
        login("13800000013");
        // The in-memory user gets the session id "expired", passed through UserSPUtil. The server
        // does not know that id, so the splash routes to login.
        MyApplication.user.setSessionId(new UserSPUtil().setUserSessionId("expired"));
        assertEquals(LoginActivity.class.getName(), target(launchSplash(false)));
    }

    @Test
    public void chatDeepLinkOpensThatChat() {
        finishedMember("13800000014");
        // The deep link's accountId query parameter is passed on as the chat's account extra.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("shengda://chat.p2p.html?accountId=10001"));
        Intent next = waitForStarted(Robolectric.buildActivity(SplashActivity.class, link).setup().get());
        assertEquals(P2PMessageActivity.class.getName(), target(next));
        assertEquals("10001", next.getStringExtra("account"));
    }

    @Test
    public void pushWithMessageBodyOpensMainOnce() {
        finishedMember("13800000015");
        Intent push = new Intent().putExtra("messageBody", "有人喜欢了你");
        // The push text arrives under messageBody and is forwarded to the next screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        Intent next = waitForStarted(splash);
        assertEquals("有人喜欢了你", next.getStringExtra("messageBody"));
        // Nothing else is started after that first intent.
        assertEquals(null, nextStarted(splash));
    }

    /** A member whose profile is complete, with the splash past its first run. */
    private static void finishedMember(String mobile) {
        backend.createAccount(mobile, "小雨", "FEMALE");
        login(mobile);
        Map<String, String> question = new HashMap<>();
        question.put("question", "想和你一起吃遍全城的小吃");
        question.put("personalSignature", "周末爱爬山");
        ApiModel.getInstance().getRegistInfo(question).blockingFirst();
        recordOwnVoice();
        // The flag is set here because these tests build the splash themselves and do not go
        // through launchSplash.
        SPUtils.getInstance("shengda_class").put("key_first_splash", false);
    }
}
