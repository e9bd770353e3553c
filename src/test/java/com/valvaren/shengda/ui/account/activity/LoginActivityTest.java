/*
 * Drives LoginActivity against the backend. A valid mobile number logs in by SMS code, the session
 * is kept both in memory and in preferences, and onboarding opens. A number starting with 2 never
 * leaves the phone step and no code is requested for it. The helpers and the backend handle come
 * from AppTest.
 */
package com.valvaren.shengda.ui.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.valvaren.shengda.AppTest;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Log in with mobile number and SMS code. */
public class LoginActivityTest extends AppTest {

    @Test
    public void smsLoginStoresTheSessionAndOpensOnboarding() {
        LoginActivity login = loginThroughScreen("13800000021");
        Intent next = nextStarted(login);
        assertEquals(SexAgeAndNameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("QUESTION", next.getStringExtra("jumpPages"));
        assertTrue(MyApplication.isUserLoggedin());
        // The account id held by the application must match the one persisted through UserSPUtil,
        // so both copies describe the same session.
        assertEquals(MyApplication.getUserAccountId(), new UserSPUtil().getAccountId());
        // The login screen hands RESULT_OK back to whatever started it.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void malformedMobileSendsNoCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_act_login_phone)).setText("23800000022");
        click(login.findViewById(R.id.btn_act_login_jump));
        // A null result means the backend never received a LOGIN code request for this number.
        assertNull(backend.lastSmsCode("23800000022", "LOGIN"));
        // The phone panel stays visible and the code panel stays hidden, so the screen did not
        // advance to code entry.
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_act_login_phone).getVisibility());
        assertEquals(View.INVISIBLE, login.findViewById(R.id.rl_act_login_receive_code).getVisibility());
    }
}
