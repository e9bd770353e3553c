/*
 * Logs in and opens SetAboutmeActivity. It checks that the save button stays disabled until text
 * is entered and that the see-others link opens a WebViewActivity. It then checks that saving
 * opens MainActivity and that the signature is stored on the server when user info is fetched
 * again.
 */
package com.valvaren.shengda.ui.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.valvaren.shengda.AppTest;
import com.valvaren.shengda.R;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.ui.main.activity.MainActivity;
import com.valvaren.shengda.ui.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Write the personal signature, after reading what others wrote. */
public class SetAboutmeActivityTest extends AppTest {

    @Test
    public void signatureIsSavedAndMainOpens() {
        login("13800000081");
        SetAboutmeActivity page = Robolectric.buildActivity(SetAboutmeActivity.class).setup().get();
        // The save button is disabled while the signature field is empty.
        assertFalse(page.findViewById(R.id.btn_act_aboutme_jump).isEnabled());
        page.findViewById(R.id.tv_act_edit_see_other).performClick();
        // The link's start is read right away, before typing, so it is not confused with the later
        // start of MainActivity.
        assertEquals(WebViewActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        ((EditText) page.findViewById(R.id.et_act_aboutme)).setText("喜欢下雨天和热咖啡");
        assertTrue(page.findViewById(R.id.btn_act_aboutme_jump).isEnabled());
        page.findViewById(R.id.btn_act_aboutme_jump).performClick();

        assertEquals(MainActivity.class.getName(), waitForStarted(page).getComponent().getClassName());
        // blockingFirst fetches user info from the backend synchronously, so this checks the
        // server's copy rather than what the screen shows.
        assertEquals("喜欢下雨天和热咖啡", ApiModel.getInstance().getUserInfo().blockingFirst().data.getPersonalSignature());
    }
}
