package com.valvaren.shengda.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.valvaren.shengda.AppTest;
import com.valvaren.shengda.R;
import com.valvaren.shengda.ui.home.activity.WhoLikeMeActivity;
import com.valvaren.shengda.ui.mine.activity.BuyVipActivity;
import com.valvaren.shengda.ui.mine.activity.SettingsActivity;
import com.valvaren.shengda.ui.splash.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * J16-J17: orders placed from the VIP popup and the member centre reach the stand-in and stay unpaid (no WeChat on
 * the device; the Alipay SDK is not driven, it would go to its own web gateway); only markOrderPaid makes them count.
 */
public class PayVipTest extends AppTest {

    @Test
    public void whoLikesMePopupPlacesUnpaidOrderUntilMarkedPaid() {
        String me = account("13800001301");
        WhoLikeMeActivity who = Robolectric.buildActivity(WhoLikeMeActivity.class).setup().get();
        who.findViewById(R.id.tv_check_who_like_me).performClick();
        waitFor(() -> rows(R.id.rv_buy_vip_kind) == 1);
        popup().findViewById(R.id.btn_buy_vip_purchase).performClick();
        payByWeChat();
        waitFor(() -> backend.lastOrderId(me) != null);
        assertEquals(View.VISIBLE, checkButtonAfterRestart());

        backend.markOrderPaid(backend.lastOrderId(me));
        assertEquals(View.GONE, checkButtonAfterRestart());
    }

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

    /** The app restarts (the launcher restores the session) and 谁喜欢我 is opened again. */
    private static int checkButtonAfterRestart() {
        SPUtils.getInstance("shengda_class").put("key_first_splash", false);
        waitForStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        return Robolectric.buildActivity(WhoLikeMeActivity.class).setup().get().findViewById(R.id.tv_check_who_like_me).getVisibility();
    }

    /** Settings → 我的会员, once the page info has arrived. */
    private static BuyVipActivity memberCentre() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.tv_act_set_myvip).performClick();
        BuyVipActivity centre = launch(waitForStarted(settings));
        waitFor(() -> text(centre, R.id.btn_privilege).startsWith("立即"));
        return centre;
    }

    /** Picks 微信支付 in the pay popup and pays; with no WeChat app nothing comes back. */
    private static void payByWeChat() {
        waitFor(() -> rows(R.id.rv_vip_pay_list) == 2);
        RecyclerView methods = popup().findViewById(R.id.rv_vip_pay_list);
        methods.getChildAt(1).performClick();
        popup().findViewById(R.id.btn_vip_pay_now).performClick();
    }

    private static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window == null ? null : window.getContentView();
    }

    private static int rows(int listId) {
        RecyclerView list = popup() == null ? null : popup().findViewById(listId);
        return list == null ? -1 : list.getChildCount();
    }

    private static String text(BuyVipActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
