/*
 * Opens MainActivity as a visitor and taps the second navigation tab, which must request
 * LoginActivity. When the shadow TelephonyManager reports a line number, the login intent carries
 * it as the one-click token, and launching that intent logs in and opens onboarding with no
 * further input. Without a number, the token extra is absent, which leaves the SMS path.
 */
package com.valvaren.shengda.ui.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.valvaren.shengda.AppTest;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.ui.main.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** A visitor taps a tab that needs an account; one-click login, or SMS login when the line number is unknown. */
public class OnePassUtilTest extends AppTest {

    @Before
    public void freshAuthHelper() {
        // PhoneNumberAuthHelper keeps a static singleton. Clearing it before each test makes each
        // test build a fresh helper instead of reusing the previous test's.
        ReflectionHelpers.setStaticField(PhoneNumberAuthHelper.class, "instance", null);
    }

    private static Intent tapMovingTabAsVisitor() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isVisitor", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        // The tabs are read from the navigation bar's private textViewList. The click goes to the
        // grandparent of the label at index 1, the moving tab.
        List<View> tabs = ReflectionHelpers.getField(main.findViewById(com.valvaren.shengda.R.id.navigation_bar), "textViewList");
        ((View) tabs.get(1).getParent().getParent()).performClick();
        // The test waits instead of reading once, because the login start may follow background
        // work.
        Intent next = waitForStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void knownLineNumberLogsInWithOneClick() {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setLine1Number("+8613800000031");
        Intent login = tapMovingTabAsVisitor();
        // The token is the simulated line number exactly as given, including its +86 prefix.
        assertEquals("+8613800000031", login.getStringExtra(OnePassUtil.EXTRA_TOKEN));

        // Launching the login intent completes the login from the token alone, and the next screen
        // it starts is onboarding.
        Intent next = waitForStarted(launch(login));
        assertEquals(SexAgeAndNameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(MyApplication.isUserLoggedin());
    }

    @Test
    public void unknownLineNumberFallsBackToSmsLogin() {
        // No line number is set in this test, so the login intent carries no token and the screen
        // falls back to SMS login.
        assertNull(tapMovingTabAsVisitor().getStringExtra(OnePassUtil.EXTRA_TOKEN));
    }
}
