/*
 * Exercises the messages tab, a private chat, the location picker and the system-notification
 * list, using the IM SDK and the backend. Each test calls match first, which creates two accounts
 * that like each other, logs in as the first, and returns the second. Messages from the second
 * account are injected by saving them locally as received, and live notices are sent as custom
 * notifications. The messages tab's controller is kept in a static field so the After hook can
 * tear it down. until idles with the clock moving; find and inPopup search view trees and every
 * window.
 */
package com.valvaren.shengda.ui.chats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.session.extension.AgreeExchangeAttachment;
import com.netease.nim.uikit.session.extension.GuessAttachment;
import com.netease.nim.uikit.session.extension.ReplyAgreeAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.valvaren.shengda.AppTest;
import com.valvaren.shengda.R;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.generator.NotificationBean;
import com.valvaren.shengda.ui.chats.activity.SystemNotifyActivity;
import com.valvaren.shengda.ui.chats.adapter.ChatsListAdapter;
import com.valvaren.shengda.ui.chats.adapter.SystemNotifyAdapter;
import com.valvaren.shengda.ui.location.LocationActivity;
import com.valvaren.shengda.ui.location.ShowLocationActivity;
import com.valvaren.shengda.ui.main.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

/** The messages tab, a private chat, live notices and the system-notification list. */
public class ChatsTest extends AppTest {
    private static final SessionTypeEnum P2P = SessionTypeEnum.P2P;
    /**
     * Only messagesTab sets this field, so the After hook tears down only that activity.
     */
    private static ActivityController<MainActivity> tabs;

    /** The IM keeps its observers for the whole run, so the messages tab is closed as the user would leave it. */
    @After
    public void closeMain() {
        // The activity is stepped through pause, stop and destroy in lifecycle order.
        if (tabs != null) tabs.pause().stop().destroy();
        tabs = null;
    }

    @Test
    public void matchIsListedWithUnreadBadgeOpensChatAndIsCleared() {
        String b = match();
        MainActivity main = messagesTab();
        RecyclerView list = main.findViewById(R.id.rlv_chats_recent);
        ChatsListAdapter adapter = (ChatsListAdapter) list.getAdapter();
        // The new match is the only recent chat, and its row shows the greeting.
        until(() -> adapter.getData().size() == 1);
        assertEquals("你们已经互相喜欢，打个招呼吧", text(row(list), R.id.tv_chats_list_msg));

        // Saving a text from b as a local message makes it count as received, which raises the
        // row's unread count.
        receive(MessageBuilder.createTextMessage(b, P2P, "在吗"), b);
        until(() -> adapter.getItem(0).getUnreadCount() == 1);
        assertEquals("1", text(row(list), R.id.unread_chats_list_count));
        assertEquals("在吗", text(row(list), R.id.tv_chats_list_msg));
        // The unread total "1" also appears somewhere in the navigation bar's view tree.
        assertNotNull(find(main.findViewById(R.id.navigation_bar), "1"));

        row(list).findViewById(R.id.cl_item).performClick();
        assertEquals(b, nextStarted(main).getStringExtra("account"));

        row(list).findViewById(R.id.btnclear).performClick();
        // Clearing is checked on the server as well as locally. The friend's last message must
        // become null and the local history empty.
        waitFor(() -> friends().get(0).getLastMsg() == null);
        assertTrue(messages(b).isEmpty());
        // Deleting removes the row from the adapter and, once the server catches up, b from the
        // friend list.
        row(list).findViewById(R.id.btndelete).performClick();
        until(() -> adapter.getData().isEmpty());
        waitFor(() -> friends().isEmpty());
    }

    @Test
    public void privateChatSendsTextAndAnswersWeChatRequest() {
        String b = match();
        P2PMessageActivity chat = openChat(b);
        View root = chat.getWindow().getDecorView();
        ((EditText) find(root, EditText.class)).setText("你好呀");
        find(root, "发送").performClick();
        // Exactly one message, the sent text, is stored for b.
        until(() -> messages(b).size() == 1);

        // A GuessAttachment message from b is the WeChat exchange request, and its text appears in
        // the chat.
        receive(MessageBuilder.createCustomMessage(b, P2P, "对方请求跟你交换微信", new GuessAttachment()), b);
        until(() -> find(root, "对方请求跟你交换微信") != null);
        root.findViewById(R.id.tv_custom_request_agree).performClick();
        // Agreeing opens a popup window with an input, which is why inPopup is used instead of the
        // chat root.
        until(() -> inPopup(R.id.et_nim_pop_input_wx) != null);
        inPopup(R.id.tv_nim_pop_input_wx_sure).performClick();
        // Confirming with an empty id shows a toast and sends nothing, so the count stays at 2:
        // the sent text and the request.
        assertEquals("请输入你的微信号", ShadowToast.getTextOfLatestToast());
        assertEquals(2, messages(b).size());

        ((EditText) inPopup(R.id.et_nim_pop_input_wx)).setText("wx_alang");
        inPopup(R.id.tv_nim_pop_input_wx_sure).performClick();
        // With an id entered, a third message carrying it in an AgreeExchangeAttachment is stored,
        // and the id is later saved on the server.
        until(() -> messages(b).size() == 3);
        assertEquals("wx_alang", ((AgreeExchangeAttachment) messages(b).get(2).getAttachment()).agreeWeixin);
        waitFor(() -> "wx_alang".equals(ApiModel.getInstance().getUserWxInfoFromServer().blockingFirst().data.getWeixin()));
        // A ReplyAgreeAttachment from b shows the confirmation text in the chat.
        receive(MessageBuilder.createCustomMessage(b, P2P, "", new ReplyAgreeAttachment()), b);
        until(() -> find(root, "好的，快来加好友") != null);
    }

    @Test
    public void placePickedOnTheMapIsSentAndShown() {
        String b = match();
        Application app = RuntimeEnvironment.getApplication();
        // The permissions and a simulated GPS fix at 31.23, 121.47 let LocationActivity list
        // exactly one place.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        P2PMessageActivity chat = openChat(b);
        find(chat.getWindow().getDecorView(), "位置").performClick();

        LocationActivity pick = launch(nextStarted(chat));
        until(() -> ((ListView) pick.findViewById(R.id.lv_location_position)).getCount() == 1);
        ((ViewGroup) pick.findViewById(R.id.tb_act_area_list_top)).getChildAt(2).performClick();
        // The sent place is rendered with five decimals, so 31.23 and 121.47 appear as 31.23000
        // and 121.47000.
        until(() -> find(chat.getWindow().getDecorView(), "[位置] 31.23000, 121.47000") != null);
        find(chat.getWindow().getDecorView(), "[位置] 31.23000, 121.47000").performClick();
        ShowLocationActivity show = launch(nextStarted(chat));
        until(() -> find(show.getWindow().getDecorView(), "31.23000, 121.47000") != null);
    }

    @Test
    public void liveNoticeIsStoredAndShownInSystemRow() {
        String b = match();
        MainActivity main = messagesTab();
        // A SYSTEM notice is stored and shown in the system row with an unread count of 1.
        notice(b, 2, "SYSTEM", "欢迎来到声达", null);
        until(() -> main.findViewById(R.id.ctl_chats_system_container).getVisibility() == View.VISIBLE);
        assertEquals("欢迎来到声达", text(main.getWindow().getDecorView(), R.id.tv_chats_system_msg));
        assertEquals("1", text(main.getWindow().getDecorView(), R.id.unread_chats_system_count));
        NotificationBean stored = notices().get(0);
        assertEquals(b, stored.getSessionId());
        assertTrue(stored.getEnablePush());
    }

    @Test
    public void noticesAreRoutedByType() {
        String b = match();
        messagesTab();
        // A MATCH notice and a CUSTOM_ALERT notice are sent. Neither is stored, and together they
        // fill the alert popup: the title comes from the alert's JSON and the content from the
        // match body.
        notice(b, 1, "MATCH", "你们匹配成功了", null);
        JSONObject alert = new JSONObject();
        alert.put("title", "活动通知");
        notice(b, 3, "CUSTOM_ALERT", alert.toJSONString(), null);
        until(() -> inPopup(R.id.tv_popup_notify_title) != null);
        assertEquals("活动通知", ((TextView) inPopup(R.id.tv_popup_notify_title)).getText().toString());
        assertEquals("你们匹配成功了", ((TextView) inPopup(R.id.tv_notify_content)).getText().toString());
        assertTrue(notices().isEmpty());
    }

    @Test
    public void systemNoticeListIsNewestFirstAndFollowsInAppLink() {
        String b = match();
        MainActivity main = messagesTab();
        // A SYSTEM notice with an in-app chat link is sent first, then a PRAISE notice with no
        // body.
        notice(b, 2, "SYSTEM", "来和TA聊聊吧", "shengda://chat.p2p.html?accountId=" + b);
        notice(b, 2, "PRAISE", null, null);
        // This waits for the system row's unread count to reach 2.
        until(() -> "2".equals(text(main.getWindow().getDecorView(), R.id.unread_chats_system_count)));

        main.findViewById(R.id.ctl_chats_system_container).performClick();
        SystemNotifyActivity screen = launch(waitForStarted(main));
        RecyclerView list = screen.findViewById(R.id.rlv_act_system_notify);
        SystemNotifyAdapter adapter = (SystemNotifyAdapter) list.getAdapter();
        until(() -> adapter.getData().size() == 2);
        // The list is newest first, so PRAISE, which was sent second, sits at position 0.
        assertEquals("PRAISE", adapter.getItem(0).getPushContentBean().getType());
        // Opening the list marks every stored notice as read.
        waitFor(() -> notices().stream().allMatch(NotificationBean::isMarkRead));
        // The list is laid out by hand so that position 1 has a view to click.
        layout(list);
        // Position 1 is the SYSTEM notice. Following its link opens a P2P chat for the accountId
        // in the link.
        list.getLayoutManager().findViewByPosition(1).performClick();
        Intent chat = nextStarted(screen);
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(b, chat.getStringExtra("account"));
    }

    /** A and B like each other; A is logged in, also to the IM, and B's account is returned. No notice is stored yet. */
    private static String match() {
        // Stored notices are deleted first, so rows left by an earlier test are not counted.
        MyApplication.getContext().getDaoSession().getNotificationBeanDao().deleteAll();
        Random r = new Random();
        // Each suffix falls between 10000000 and 99999998, giving fresh eight-digit numbers on
        // every run so that the new accounts do not collide.
        String ma = "139" + (10000000 + r.nextInt(89999999)), mb = "138" + (10000000 + r.nextInt(89999999));
        String a = backend.createAccount(ma, "阿朗", "MALE"), b = backend.createAccount(mb, "贝贝", "FEMALE");
        // B likes A first. A's like then completes the match, which addLike reports as true.
        login(mb);
        ApiModel.getInstance().addLike(a).blockingFirst();
        login(ma);
        assertTrue(ApiModel.getInstance().addLike(b).blockingFirst().data);
        // Logging A into the IM is what lets chat messages and notices reach the screens under
        // test.
        NIMClient.getService(AuthService.class).login(new LoginInfo(a, "token"));
        return b;
    }

    private static MainActivity messagesTab() {
        // setup runs create, start and resume. The messages tab is then selected by clicking the
        // grandparent of its label.
        tabs = Robolectric.buildActivity(MainActivity.class).setup();
        ((View) find(tabs.get().findViewById(R.id.navigation_bar), "消息").getParent().getParent()).performClick();
        return tabs.get();
    }

    private static P2PMessageActivity openChat(String account) {
        NimUIKit.startChatting(RuntimeEnvironment.getApplication(), account, P2P, null);
        // startChatting starts the chat from the application context, so the intent is read from
        // the application's shadow and then launched.
        return launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void receive(IMMessage message, String from) {
        message.setFromAccount(from);
        // The true flag makes the IM notify its observers, so screens react as they would to a
        // real receipt.
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
    }

    /**
     * Builds the JSON payload the app parses from a custom notification. A null body or gotoUrl is
     * passed as given.
     */
    private static void notice(String from, int id, String type, String body, String gotoUrl) {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("type", type);
        json.put("title", "新消息");
        json.put("nickName", "贝贝");
        json.put("messageBody", body);
        json.put("gotoUrl", gotoUrl);
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(from);
        notification.setFromAccount(from);
        notification.setContent(json.toJSONString());
        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
    }

    private static List<IMMessage> messages(String account) {
        List<IMMessage> list = new ArrayList<>();
        // The callback fills the list. Idling the main looper delivers it before returning, and if
        // it was not delivered by then the list comes back empty.
        NIMClient.getService(MsgService.class).queryMessageList(account, P2P, 0, 100).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                list.addAll(result);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static List<com.valvaren.shengda.model.FriendListBean> friends() {
        // Reads the friend list from the backend synchronously.
        return ApiModel.getInstance().getFriendListData().blockingFirst().data;
    }

    private static List<NotificationBean> notices() {
        return MyApplication.getContext().getDaoSession().getNotificationBeanDao().loadAll();
    }

    /** Idles with the clock moving, so that layout passes run, until the condition holds. */
    private static void until(BooleanSupplier condition) {
        waitFor(() -> {
            // Advancing the clock 20 ms on each try lets delayed posts and layout passes run
            // before the condition is checked again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    private static void layout(View view) {
        // Measuring at an exact 1080x1920 makes the RecyclerView lay out its child views even
        // though the list was never laid out in a window.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static View row(RecyclerView list) {
        layout(list);
        // The view at position 0 after layout, or null if the list has no items.
        return list.getLayoutManager().findViewByPosition(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view under root that is a TextView showing the text, or an instance of the class. */
    private static View find(View root, Object textOrClass) {
        // The search is depth-first, checking the root before its children, and the first match in
        // child order wins. A text must equal the whole shown string.
        if (textOrClass instanceof Class ? ((Class<?>) textOrClass).isInstance(root)
                : root instanceof TextView && textOrClass.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), textOrClass);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A view in the newest window that has it, popups included. */
    private static View inPopup(int id) {
        // WindowManagerGlobal is looked up reflectively through the test's class loader before its
        // private view list is read.
        Object global = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(
                ChatsTest.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> windows = new ArrayList<>(ReflectionHelpers.<List<View>>getField(global, "mViews"));
        // Windows are searched from the last-added one backwards, so the newest match wins. Views
        // found but not shown are skipped.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = windows.get(i).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }
}
