/*
 * Launches MainActivity under Robolectric with a chosen isVisitor extra and a preset
 * key_first_splash flag in the shengda_class preferences, then checks what the screen does. The
 * first-run test sets the flag to true to reach the agreement popup, and the other two tests set
 * it to false. The login, waitFor, inWindows and nextStarted helpers are inherited from AppTest.
 */
package com.valvaren.shengda.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.valvaren.shengda.AppTest;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.ui.account.activity.LoginActivity;
import com.valvaren.shengda.ui.account.activity.UserSPUtil;
import com.valvaren.shengda.ui.chats.fragment.RecentChatsFragment;
import com.valvaren.shengda.ui.home.fragment.DiscoverFragment;
import com.valvaren.shengda.ui.mine.fragment.MineFragment3;
import com.valvaren.shengda.ui.moving.fragment.MoveingFragment;
import com.valvaren.shengda.ui.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** MainActivity's tabs for a member, the first-run agreement and a lost session met on the main screen. */
public class MainActivityTest extends AppTest {

    /**
     * setup() carries the activity through create, start and resume, so its views and fragments
     * exist when the helper returns.
     */
    private static MainActivity launchMain(boolean visitor) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isVisitor", visitor);
        return Robolectric.buildActivity(MainActivity.class, start).setup().get();
    }

    @Test
    public void memberGetsTheFourTabs() {
        SPUtils.getInstance("shengda_class").put("key_first_splash", false);
        login("13800000101");
        MainActivity main = launchMain(false);
        // textViewList is read by reflection from the navigation bar, and its order is the tab
        // order asserted on the next line.
        List<TextView> tabs = ReflectionHelpers.getField(main.findViewById(R.id.navigation_bar), "textViewList");
        List<String> titles = new ArrayList<>();
        for (TextView tab : tabs) titles.add(tab.getText().toString());
        assertEquals("[发现, 动态, 消息, 我的]", titles.toString());
        // Clicks tabs 1 to 3, because tab 0 is already showing. Each click goes to the title's
        // grandparent view rather than to the TextView itself.
        for (int i = 1; i < tabs.size(); i++) ((View) tabs.get(i).getParent().getParent()).performClick();
        List<Class<?>> tabPages = Arrays.asList(DiscoverFragment.class, MoveingFragment.class, RecentChatsFragment.class, MineFragment3.class);
        // All four tab fragments must be resumed within a single check, so a page that is attached
        // but paused does not count.
        waitFor(() -> {
            List<Class<?>> shown = new ArrayList<>();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isResumed()) shown.add(f.getClass());
            return shown.containsAll(tabPages);
        });
    }

    @Test
    public void firstRunAgreementLinksAndConsent() {
        SPUtils.getInstance("shengda_class").put("key_first_splash", true);
        MainActivity main = launchMain(true);
        waitFor(() -> inWindows(R.id.tv_popup_agreement_consent) != null);
        TextView content = (TextView) inWindows(R.id.tv_popup_agreement_content);
        // links[0] is taken as the privacy link, so the page it starts must carry "privacy"
        // somewhere in its extras.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        Intent page = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(String.valueOf(page.getExtras()), String.valueOf(page.getExtras()).contains("privacy"));

        inWindows(R.id.tv_popup_agreement_consent).performClick();
        // Consent must write false back to key_first_splash. The default of true passed to
        // getBoolean makes a missing key fail this check.
        assertFalse(SPUtils.getInstance("shengda_class").getBoolean("key_first_splash", true));
    }

    @Test
    public void lostSessionOnMainLogsOutAndAsksToLogIn() {
        SPUtils.getInstance("shengda_class").put("key_first_splash", false);
        login("13800000102");
        // Replaces the session with "expired" both in preferences and on the in-memory user. The
        // launch is then expected to end in LoginActivity with both cleared.
        MyApplication.user.setSessionId(new UserSPUtil().setUserSessionId("expired"));
        Intent next = waitForStarted(launchMain(false));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(MyApplication.isUserLoggedin());
        // The cleared session id reads back as an empty string, not null.
        assertEquals("", new UserSPUtil().getUserSessionId());
    }
}
