package com.valvaren.shengda.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valvaren.shengda.AppTest;
import com.valvaren.shengda.R;
import com.valvaren.shengda.ui.mine.activity.BuyVipActivity;
import com.valvaren.shengda.ui.mine.activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Orders placed from the member centre reach the stand-in and stay unpaid (no WeChat on the device; the Alipay
 * SDK is not driven, it would go to its own web gateway); only markOrderPaid makes them count. The popup's order is
 * part of DiscoverTest's who-liked-me test.
 */
public class PayVipTest extends AppTest {

    @Test
    public void memberCentreShowsVipOnlyAfterOrderMarkedPaid() {
        String me = account("13800001302");
        BuyVipActivity centre = memberCentre();
        centre.findViewById(R.id.btn_privilege).performClick();
        payByWeChat();
        waitFor(() -> backend.lastOrderId(me) != null);
        assertEquals("立即开通", text(memberCentre(), R.id.btn_privilege));

        backend.markOrderPaid(backend.lastOrderId(me));
        centre = memberCentre();
        assertEquals("立即续费", text(centre, R.id.btn_privilege));
        assertEquals("会员有效期至", text(centre, R.id.tv_privilege_desc).substring(0, 6));
    }

    @Test
    public void payNowBeforeAnyPayMethodIsListedPlacesNoOrder() {
        String me = account("13800001303");
        memberCentre().findViewById(R.id.btn_privilege).performClick();
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pay.getContentView().findViewById(R.id.btn_vip_pay_now).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(pay.isShowing());
        assertNull(backend.lastOrderId(me));
    }

    private static String account(String mobile) {
        backend.createAccount(mobile, "阿宁", "MALE");
        return login(mobile).getAccountId();
    }

    /** Settings → 我的会员, once the page info has arrived. */
    private static BuyVipActivity memberCentre() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.tv_act_set_myvip).performClick();
        BuyVipActivity centre = launch(waitForStarted(settings));
        waitFor(() -> text(centre, R.id.btn_privilege).startsWith("立即"));
        return centre;
    }

    private static String text(BuyVipActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
