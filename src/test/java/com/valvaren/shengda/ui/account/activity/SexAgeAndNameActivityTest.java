/*
 * Walks SexAgeAndNameActivity through its steps after login: female is picked, the birthday is
 * confirmed untouched, and a nickname is entered. It checks that UpLoadHeadActivity opens with the
 * jumpPages value passed through, and that the server holds the sex, the page's default birthday
 * and the name.
 */
package com.valvaren.shengda.ui.account.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.valvaren.shengda.AppTest;
import com.valvaren.shengda.R;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.UserBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Choose sex, birthday and nickname; the server keeps them and the photo step follows. */
public class SexAgeAndNameActivityTest extends AppTest {

    @Test
    public void sexBirthdayAndNameAreSaved() {
        login("13800000051");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SexAgeAndNameActivity.class).putExtra("jumpPages", "QUESTION");
        SexAgeAndNameActivity page = Robolectric.buildActivity(SexAgeAndNameActivity.class, start).setup().get();
        click(page.findViewById(R.id.rl_login_sex_female));
        // The first jump leaves the sex step with female selected.
        click(page.findViewById(R.id.btn_login_jump));
        // The second jump confirms the birthday step without picking a date, so the page's
        // default, 1997-01-15 per the assertion below, is what gets saved.
        click(page.findViewById(R.id.btn_login_jump));
        ((EditText) page.findViewById(R.id.et_login_name)).setText("小雨");
        // The third jump submits the nickname, which sends all three values.
        click(page.findViewById(R.id.btn_login_jump));

        Intent next = waitForStarted(page);
        assertEquals(UpLoadHeadActivity.class.getName(), next.getComponent().getClassName());
        // The jumpPages value given to this page is passed on to the photo step.
        assertEquals("QUESTION", next.getStringExtra("jumpPages"));
        UserBean me = ApiModel.getInstance().getUserInfo().blockingFirst().data;
        assertEquals("FEMALE", me.getSex());
        assertEquals("1997-01-15", me.getBirthday());
        assertEquals("小雨", me.getNickName());
    }
}
