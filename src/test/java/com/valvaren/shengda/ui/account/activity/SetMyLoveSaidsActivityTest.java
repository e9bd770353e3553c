/*
 * Covers both outcomes of saving the declaration after login. A normal save opens MainActivity and
 * shows up in the server's user info. If the stored session id is blanked before saving, the
 * server refuses: the page stays open and the application's in-memory user holds no declaration.
 * Each case uses its own mobile number, so each gets a fresh account.
 */
package com.valvaren.shengda.ui.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;
import android.widget.EditText;

import com.valvaren.shengda.AppTest;
import com.valvaren.shengda.R;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Write the true-love declaration, with the server's suggestions shown. */
public class SetMyLoveSaidsActivityTest extends AppTest {

    @Test
    public void declarationIsSavedAndMainOpens() {
        login("13800000071");
        SetMyLoveSaidsActivity page = Robolectric.buildActivity(SetMyLoveSaidsActivity.class).setup().get();
        // The test waits until the server's suggestion labels have filled the list, so the page
        // has finished loading before text is typed.
        waitFor(() -> ((ViewGroup) page.findViewById(R.id.ll_mine_label_list)).getChildCount() > 0);
        ((EditText) page.findViewById(R.id.et_mint_lovesaids_content)).setText("找一个能一起看日落的人");
        page.findViewById(R.id.btn_lovesaids_jump).performClick();

        assertEquals(MainActivity.class.getName(), waitForStarted(page).getComponent().getClassName());
        assertEquals("找一个能一起看日落的人", ApiModel.getInstance().getUserInfo().blockingFirst().data.getQuestion());
    }

    @Test
    public void refusedDeclarationIsNotKeptAsTheUsers() {
        login("13800000072");
        SetMyLoveSaidsActivity page = Robolectric.buildActivity(SetMyLoveSaidsActivity.class).setup().get();
        // The same wait happens before the session is blanked, so that the suggestions request
        // still runs with a valid session.
        waitFor(() -> ((ViewGroup) page.findViewById(R.id.ll_mine_label_list)).getChildCount() > 0);
        // Without the session the server refuses the save.
        new UserSPUtil().setUserSessionId("");
        ((EditText) page.findViewById(R.id.et_mint_lovesaids_content)).setText("找一个能一起看日落的人");
        page.findViewById(R.id.btn_lovesaids_jump).performClick();

        // The progress dialog closing marks the refused request as finished. Asserting any earlier
        // would race the response.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The page is not finishing, so a refused save does not move on to MainActivity.
        assertFalse(page.isFinishing());
        // A null here means the refused text was never copied into the in-memory user.
        assertNull(MyApplication.user.getTrueLoveSaids());
    }
}
