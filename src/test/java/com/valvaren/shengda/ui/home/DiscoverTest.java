/*
 * Runs the discover flows of the app end to end under Robolectric and JUnit. Each test creates
 * accounts and data through ApiModel calls, switching accounts with login() first, then opens real
 * activities, feeds them touches or clicks, and checks screen state or the status read back
 * through getUserDetailData. me() logs in a male account and ignores every recommended card but
 * the chosen ones, so each deck starts known. main() then grants location and a GPS fix before
 * building MainActivity. Card helpers read the top card through the CardStackLayoutManager's top
 * position, and popups and toasts are found through the shadow application.
 */
package com.valvaren.shengda.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.valvaren.shengda.AppTest;
import com.valvaren.shengda.R;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.model.HomeBean;
import com.valvaren.shengda.model.LoatheUserBean;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.account.activity.LoginActivity;
import com.valvaren.shengda.ui.chats.activity.ReportActivity;
import com.valvaren.shengda.ui.home.activity.OtherInfoActivity;
import com.valvaren.shengda.ui.home.activity.UserHomePinActivity;
import com.valvaren.shengda.ui.home.activity.UserInfoNewActivity;
import com.valvaren.shengda.ui.home.activity.WhoLikeMeActivity;
import com.valvaren.shengda.ui.home.adapter.CardListAdapter;
import com.valvaren.shengda.ui.home.adapter.CardStackAdapter;
import com.valvaren.shengda.ui.home.adapter.CardStackAdapter2;
import com.valvaren.shengda.ui.home.fragment.HomeFragment;
import com.valvaren.shengda.ui.home.record.AudioSoundManager;
import com.valvaren.shengda.ui.home.record.ClickSuperLikeButton;
import com.valvaren.shengda.ui.home.record.SoundRecordButton;
import com.valvaren.shengda.ui.main.activity.MainActivity;
import com.valvaren.shengda.ui.splash.activity.SplashActivity;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.CardStackView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

/** Cards, super-like, match, profile, report and block, who liked me and its popup order, against the backend stand-in. */
public class DiscoverTest extends AppTest {
    /**
     * Robolectric's application, whose shadow grants permissions and records popups, toasts and
     * system services.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Registers and logs in a man who has already passed on every card except those of keep. */
    private static String me(String mobile, String... keep) {
        // The display name is a fixed prefix plus the mobile string from index 9 on, so an
        // 11-character mobile contributes its last two characters.
        String id = backend.createAccount(mobile, "阿" + mobile.substring(9), "MALE");
        // Logged in before fetching, so the recommendations and ignores below belong to this
        // account.
        login(mobile);
        // An empty map asks for recommendations with no location parameters.
        Map<String, String> noGps = new HashMap<>();
        // The loop fetches again as long as the last pass ignored a card, and ends once a fetch
        // holds only kept cards or none. With keep = {A}, a page [A, B, C] ignores B and C and
        // loops again; a next page [A] ignores nothing and stops.
        for (boolean passed = true; passed; ) {
            passed = false;
            for (HomeBean card : ApiModel.getInstance().getRecommendHomeInfo(noGps).blockingFirst().data) {
                // Kept cards are matched by account id; with no keep arguments every card is
                // ignored.
                if (!Arrays.asList(keep).contains(card.getAccountId())) {
                    // blockingFirst makes each ignore finish before the next fetch is made.
                    ApiModel.getInstance().addIgnore(card.getAccountId()).blockingFirst();
                    passed = true;
                }
            }
        }
        // The new account's id, for tests that need the man as a target.
        return id;
    }

    /** Main screen with location allowed and a GPS fix, as on a phone. */
    private static MainActivity main() {
        // Granted before the activity is built, so any permission check during setup already
        // passes.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        // Stamped with the current time so the fix is not dated at time zero.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // setup() runs create, start, resume and visible, so the home fragment's views exist when
        // callers look them up.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the home card stack once the adapter holds at least count cards and a top view is
     * laid out; count 2 is used where a test swipes the first card and needs the next.
     */
    private static CardStackView cards(Activity main, int count) {
        CardStackView csv = main.findViewById(R.id.csv_fg_home_content);
        // The adapter can hold items before the layout manager has placed a view, and the drag and
        // top helpers need that view.
        waitFor(() -> csv.getAdapter().getItemCount() >= count && topView(csv) != null);
        return csv;
    }

    private static HomeBean top(CardStackView csv) {
        // The top position indexes the adapter's list: after one swipe it is 1, so the second item
        // is on top.
        return ((CardStackAdapter2) csv.getAdapter()).getItem(((CardStackLayoutManager) csv.getLayoutManager()).getTopPosition());
    }

    private static View topView(CardStackView csv) {
        // Can be null while no card is laid out, which is why cards() waits for it.
        return ((CardStackLayoutManager) csv.getLayoutManager()).getTopView();
    }

    /** A finger drags the top card sideways, holds still, and lets go (no fling). */
    private static void drag(View view, float dx) {
        // Horizontal only: dy is 0.
        drag(view, dx, 0);
    }

    private static void drag(View view, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // Touches start at the view's centre in its own coordinates.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Six events follow the down, 200 ms apart. Offsets scale by min(i, 4) / 4: i = 1 to 4
        // move the finger a quarter, half, three quarters and all of dx (and dy), i = 5 stays put
        // and i = 6 lifts at that same point. The last 400 ms are spent still, so the release
        // carries no speed.
        for (int i = 1; i <= 6; i++) {
            int action = i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 200, action, x + dx * Math.min(i, 4) / 4, y + dy * Math.min(i, 4) / 4, 0));
        }
    }

    /**
     * Down and up 50 ms apart at the centre, well under the long-press timeout, so the view sees a
     * click.
     */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
    }

    /**
     * Accost status of the account through getUserDetailData for the current login; the tests
     * expect NO, LIKED, WAIT or MATCH.
     */
    private static String status(String accountId) {
        return ApiModel.getInstance().getUserDetailData(accountId).blockingFirst().data.getAccostStatus();
    }

    /**
     * Waits until the newest popup window is showing and its content holds id, then looks the view
     * up again in that same popup.
     */
    private static View popup(int id) {
        waitFor(() -> latestPopupContent() != null && shadowOf(app()).getLatestPopupWindow().isShowing()
                && latestPopupContent().findViewById(id) != null);
        return latestPopupContent().findViewById(id);
    }

    /**
     * Scans every toast shown so far, so an earlier toast still counts; toasts whose getView() is
     * null are skipped.
     */
    private static void waitForToast(String text) {
        waitFor(() -> {
            for (Toast toast : shadowOf(app()).getShownToasts()) {
                TextView message = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
                if (message != null && text.contentEquals(message.getText())) return true;
            }
            return false;
        });
    }

    /**
     * A full-width right drag likes only the first card; a left drag on the next card then clears
     * it from the deck without a like.
     */
    @Test
    public void rightSwipeLikesTheSwipedCardAndLeftSwipeIgnoresTheNext() {
        String first = backend.createAccount("13900012001", "小红", "FEMALE");
        String second = backend.createAccount("13900012002", "小兰", "FEMALE");
        me("13900012003", first, second);
        CardStackView csv = cards(main(), 2);
        assertEquals(first, top(csv).getAccountId());

        drag(csv, csv.getWidth());
        waitFor(() -> "LIKED".equals(status(first)));
        // The like reached only the swiped card: the next one still reads NO.
        assertEquals("NO", status(second));
        // The next drag needs the second card on top and the stack visible.
        waitFor(() -> second.equals(top(csv).getAccountId()) && csv.getVisibility() == View.VISIBLE);

        drag(csv, -csv.getWidth());
        // With the first card liked and every other card ignored by me(), an empty list means the
        // left swipe reached the server; the NO below shows it was not sent as a like.
        waitFor(() -> ApiModel.getInstance().getRecommendHomeInfo(new HashMap<>()).blockingFirst().data.isEmpty());
        assertEquals("NO", status(second));
    }

    /**
     * Once the top card shows photo, name, age and the given views, each view of the person that the code shows has pixels
     * in the card stack (on a 720×1280 phone).
     */
    private static void waitForPersonOnScreen(CardStackView csv, int... shownByCode) {
        // The three views every card must show plus those passed in; passing the like view, for
        // instance, makes four.
        int[] shown = IntStream.concat(IntStream.of(R.id.iv_item_fg_home_head, R.id.tv_item_fg_home_name, R.id.tv_item_fg_home_age), IntStream.of(shownByCode)).toArray();
        waitFor(() -> IntStream.of(shown).allMatch(id -> topView(csv).findViewById(id).isShown()));
        // Seven views are checked, including some the card may hide. A hidden view passes; a shown
        // one must have a non-empty visible rectangle in the window, so it is not clipped away or
        // laid out wholly off screen.
        for (int id : new int[]{R.id.iv_item_fg_home_head, R.id.tv_item_fg_home_name, R.id.tv_item_fg_home_age, R.id.rl_item_fg_home_sound_signature,
                R.id.iv_item_fg_home_like, R.id.iv_item_fg_home_super_like, R.id.wave_item_fg_home}) {
            View view = topView(csv).findViewById(id);
            // The resource entry name serves as the failure message.
            assertTrue(view.getResources().getResourceEntryName(id), !view.isShown() || view.getGlobalVisibleRect(new Rect()));
        }
    }

    /**
     * 360 × 640 dp at xhdpi, 2 px per dp, gives the 720 × 1280 pixel screen named by the helper's
     * comment. The first account sends the man a 4000 ms voice accost and the second records her
     * own voice before me() builds the deck, so both cards carry sound.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void thePersonOnTheTopCardFitsThePhoneAndAnUpSwipeBringsTheCardBack() {
        String first = backend.createAccount("13900012021", "小玉", "FEMALE");
        String second = backend.createAccount("13900012022", "小林", "FEMALE");
        String meId = backend.createAccount("13900012023", "阿明", "MALE");
        login("13900012021");
        // accostedAccountId targets the man's account, and voiceUrl with voiceMillisecond describe
        // the voice sent.
        Map<String, String> accost = new HashMap<>();
        accost.put("accostedAccountId", meId);
        accost.put("voiceUrl", "voice.aac");
        accost.put("voiceMillisecond", "4000");
        ApiModel.getInstance().sendRecord(accost).blockingFirst();
        login("13900012022");
        recordOwnVoice();
        me("13900012023", first, second);
        CardStackView csv = cards(main(), 2);
        assertEquals(first, top(csv).getAccountId());
        // The card of the account that sent the accost must show the like view; the second card
        // must show the super-like view and wave.
        waitForPersonOnScreen(csv, R.id.rl_item_fg_home_sound_signature, R.id.iv_item_fg_home_like);

        drag(csv, -csv.getWidth());
        waitFor(() -> second.equals(top(csv).getAccountId()) && csv.getVisibility() == View.VISIBLE);
        waitForPersonOnScreen(csv, R.id.rl_item_fg_home_sound_signature, R.id.iv_item_fg_home_super_like, R.id.wave_item_fg_home);
        // A full-height upward drag. After the left swipe and this one, the top position reads 2,
        // one past the two cards.
        drag(csv, 0, -csv.getHeight());
        assertEquals(2, ((CardStackLayoutManager) csv.getLayoutManager()).getTopPosition());
        // A second of main-looper time runs the posted work; after that the second card must be
        // back on top at rest, with translationY 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> second.equals(top(csv).getAccountId()) && topView(csv) != null && topView(csv).getTranslationY() == 0);
        // Neither the left swipe nor the up swipe was sent as a like, so both statuses stay NO.
        assertEquals("NO", status(first));
        assertEquals("NO", status(second));

        // After logging out, a visitor-mode screen opened with the isVisitor extra must also fit
        // its top card and show the super-like view.
        MyApplication.setLoginOutStatus();
        CardStackView visitor = cards(Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)
                .putExtra("isVisitor", true)).setup().get(), 1);
        waitForPersonOnScreen(visitor, R.id.iv_item_fg_home_super_like);
    }

    @Test
    public void dailyLikeLimitShowsTheVipOffer() {
        String her = backend.createAccount("13900012004", "小雨", "FEMALE");
        me("13900012005", her);
        // Twenty likes are sent before the screen opens, so the first deck load already meets the
        // daily limit the test expects.
        for (int i = 0; i < 20; i++) ApiModel.getInstance().addLike(her).blockingFirst();
        MainActivity main = main();
        // The error views are found through the stack's parent, as they sit beside it in the home
        // layout.
        View home = (View) main.findViewById(R.id.csv_fg_home_content).getParent();
        TextView desc = home.findViewById(R.id.tv_item_card_error_desc);
        waitFor(() -> main.getString(R.string.today_more).contentEquals(desc.getText()));
        TextView button = home.findViewById(R.id.tv_item_card_error_btn);
        assertEquals(View.VISIBLE, button.getVisibility());
        // The button must read as the VIP offer text.
        assertEquals("开通vip", button.getText().toString());
    }

    /**
     * In visitor mode, a right drag starts LoginActivity rather than sending a like.
     */
    @Test
    public void visitorRightSwipeAsksToLogIn() {
        backend.createAccount("13900012006", "小雪", "FEMALE");
        MyApplication.setLoginOutStatus();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)
                .putExtra("isVisitor", true)).setup().get();
        CardStackView csv = cards(main, 1);
        drag(csv, csv.getWidth());
        assertEquals(LoginActivity.class.getName(), waitForStarted(main).getComponent().getClassName());
    }

    /**
     * A super-like records and sends a voice to the first card. A second super-like on the next
     * card opens the purchase popup, and the first account then finds the man's accost with the
     * voice at the head of its card list.
     */
    @Test
    public void superLikeSendsARecordedVoiceThenAsksToBuyMore() throws Exception {
        String first = backend.createAccount("13900012007", "小云", "FEMALE");
        String second = backend.createAccount("13900012008", "小雾", "FEMALE");
        String meId = me("13900012009", first, second);
        // Splash data from the server, serialized with Gson, is stored in SPUtils under
        // key_share_info before the home screen is built.
        SPUtils.getInstance().put("key_share_info", new Gson().toJson(ApiModel.getInstance().getSplashData().blockingFirst().data));
        // Granted before the first click on the record button.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CardStackView csv = cards(main(), 2);

        topView(csv).findViewById(R.id.iv_item_fg_home_super_like).performClick();
        View record = popup(R.id.rb_pop_super_like);
        // The first click starts recording; idling then runs the posted start, so the file path
        // read below is the one being recorded.
        record.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The microphone is a device: the test writes the recorded bytes into the file being recorded.
        try (FileOutputStream voice = new FileOutputStream(AudioSoundManager.getInstance(null).getCurrentFilePath())) {
            // 2048 zero bytes, so the recorded file is not empty.
            voice.write(new byte[2048]);
        }
        // mTime is read straight from the button; waiting for 3.5 keeps the voice above the three
        // seconds asserted at the end.
        waitFor(() -> ((ClickSuperLikeButton) record).mTime >= 3.5f);
        // The second click ends recording.
        record.performClick();
        waitFor(() -> record.getVisibility() == View.GONE);
        popup(R.id.iv_pop_super_like_finish).performClick();
        // The toast confirms the send.
        waitForToast("发送成功！");
        assertEquals("LIKED", status(first));
        waitFor(() -> second.equals(top(csv).getAccountId()) && topView(csv) != null);

        // The super-like on the second card shows the purchase popup and nothing is sent, so the
        // second status stays NO.
        topView(csv).findViewById(R.id.iv_item_fg_home_super_like).performClick();
        popup(R.id.btn_buy_vip_purchase);
        assertEquals("NO", status(second));
        // As the first account, the head of the card list must be the man's accost with at least
        // three seconds of voice.
        login("13900012007");
        HomeBean fromMe = ApiModel.getInstance().getCardList(new HashMap<>()).blockingFirst().data.get(0);
        assertEquals(meId, fromMe.getAccountId());
        assertEquals("ACCOST", fromMe.getType());
        assertTrue(fromMe.getSound().getSeconds() >= 3);
    }

    /**
     * She likes the man first, so his right drag answers her like: a match toast appears, the
     * match popup button starts the P2P chat activity, and her status reads MATCH.
     */
    @Test
    public void rightSwipeOnAPendingLikeMakesAMatchAndOpensTheChat() {
        String her = backend.createAccount("13900012010", "小桃", "FEMALE");
        String meId = backend.createAccount("13900012011", "阿杰", "MALE");
        login("13900012010");
        ApiModel.getInstance().addLike(meId).blockingFirst();
        me("13900012011", her);
        MainActivity main = main();
        CardStackView csv = cards(main, 1);
        // WAIT marks her like as waiting for an answer.
        assertEquals("WAIT", top(csv).getAccostStatus());

        drag(csv, csv.getWidth());
        waitForToast("匹配成功！");
        popup(R.id.rl_pop_match_button).performClick();
        Intent chat = waitForStarted(main);
        // The chat activity comes from the chat library and is compared by class name.
        assertEquals("com.netease.nim.uikit.session.activity.P2PMessageActivity", chat.getComponent().getClassName());
        assertEquals("MATCH", status(her));
    }

    /**
     * Twelve moments are published, so the profile list first holds 10 and needs a scroll to load
     * the last 2.
     */
    @Test
    public void profileFromTheCardPagesMomentsAndLikeRemovesTheCard() {
        String her = backend.createAccount("13900012012", "小鹿", "FEMALE");
        login("13900012012");
        recordOwnVoice();
        for (int i = 0; i < 12; i++) {
            Map<String, String> moment = new HashMap<>();
            moment.put("content", "动态" + i);
            ApiModel.getInstance().publishDynamicData(moment).blockingFirst();
        }
        me("13900012013", her);
        MainActivity main = main();
        CardStackView csv = cards(main, 1);

        // Tapping the photo starts the profile, and launch() builds the started activity.
        tap(topView(csv).findViewById(R.id.iv_item_fg_home_head));
        Intent open = waitForStarted(main);
        OtherInfoActivity info = launch(open);
        RecyclerView moments = info.findViewById(R.id.rv_otherinfo_moving);
        waitFor(() -> moments.getAdapter().getItemCount() == 10);
        // A very large scroll reaches the bottom of the list.
        moments.scrollBy(0, 1_000_000);
        waitFor(() -> moments.getAdapter().getItemCount() == 12);
        assertEquals("小鹿", ((TextView) info.findViewById(R.id.tv_otherinfo_name)).getText().toString());

        // Liking from the profile finishes it and leaves LIKED on the server.
        info.findViewById(R.id.iv_otherinfo_like).performClick();
        waitFor(info::isFinishing);
        assertEquals("LIKED", status(her));
        // Robolectric does not deliver a finished activity's result to its caller, so the test
        // hands info's result code and intent to main for the intent `open`.
        shadowOf(main).receiveResult(open, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        // Once that result arrives, the liked card leaves the deck.
        waitFor(() -> csv.getAdapter().getItemCount() == 0);
    }

    /** The chat screen's menu opens the report screen. */
    private static ReportActivity report(String accountId) {
        // A bare Activity plays the chat screen that starts the report screen; launch() turns the
        // started intent into a ReportActivity.
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        ReportActivity.launcherReport(chat, accountId);
        return launch(waitForStarted(chat));
    }

    /**
     * Submitting a report with a reason and text closes it; blocking from the profile's more menu
     * then puts him first in the blocked list.
     */
    @Test
    public void reportWithReasonAndTextThenBlockFromTheProfile() {
        String him = backend.createAccount("13900012014", "阿坤", "MALE");
        backend.createAccount("13900012015", "小梅", "FEMALE");
        login("13900012015");
        ReportActivity report = report(him);
        ((ViewGroup) report.findViewById(R.id.flow_act_report)).getChildAt(1).performClick();
        ((EditText) report.findViewById(R.id.et_act_report_detail)).setText("一直发骚扰信息");
        // The second reason in the flow layout and a detail text are chosen before submitting.
        report.findViewById(R.id.tv_act_report_btn).performClick();
        waitForToast("信息已提交");
        // A second of looper time lets the screen finish after the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(report.isFinishing());

        OtherInfoActivity.launcherReport(report, him);
        OtherInfoActivity info = launch(waitForStarted(report));
        TextView name = info.findViewById(R.id.tv_otherinfo_name);
        waitFor(() -> "阿坤".contentEquals(name.getText()));
        info.findViewById(R.id.iv_otherinfo_more).performClick();
        // The shield entry of the more popup blocks him and finishes the profile.
        popup(R.id.tv_pop_report_shield).performClick();
        waitFor(info::isFinishing);
        List<LoatheUserBean> blocked = ApiModel.getInstance().getLoatheUserList().blockingFirst().data;
        assertEquals(him, blocked.get(0).getAccountId());
    }

    /**
     * An empty submission shows the feedback hint toast and leaves the screen open.
     */
    @Test
    public void reportWithoutReasonOrTextIsNotSent() {
        String him = backend.createAccount("13900012016", "阿峰", "MALE");
        backend.createAccount("13900012017", "小柳", "FEMALE");
        login("13900012017");
        ReportActivity report = report(him);
        report.findViewById(R.id.tv_act_report_btn).performClick();
        waitForToast(report.getString(R.string.feed_back_hint));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(report.isFinishing());
    }

    /**
     * The lock on who-liked-me stays while the order is unpaid, across a restart, and goes once
     * the order is marked paid; then a heart on her card makes a match.
     */
    @Test
    public void whoLikedMeOpensOnlyOnceTheMatchAccostOrderIsPaid() {
        String her = backend.createAccount("13900012018", "小柚", "FEMALE");
        backend.createAccount("13900012020", "小桃", "FEMALE");
        String meId = backend.createAccount("13900012019", "阿诚", "MALE");
        // Two likers fill the grid, so card() can rely on two items.
        for (String liker : new String[]{"13900012020", "13900012018"}) {
            login(liker);
            ApiModel.getInstance().addLike(meId).blockingFirst();
        }
        login("13900012019");
        MainActivity main = main();
        View header = main.findViewById(R.id.ll_discover_container);
        waitFor(() -> header.getVisibility() == View.VISIBLE);
        header.performClick();
        Activity who = launch(waitForStarted(main));
        // The check view shows while the list is locked.
        assertEquals(View.VISIBLE, who.findViewById(R.id.tv_check_who_like_me).getVisibility());
        card(who, her).findViewById(R.id.iv_item_fg_cardlist_love).performClick();
        // The heart opens the purchase popup; paying creates an order for the man.
        popup(R.id.btn_buy_vip_purchase).performClick();
        payByWeChat();
        waitFor(() -> backend.lastOrderId(meId) != null);
        // The heart tapped before payment did not answer her like.
        assertEquals("WAIT", status(her));
        // After a restart the lock is still there, as the order is unpaid.
        assertEquals(View.VISIBLE, whoLikedMeAfterRestart().findViewById(R.id.tv_check_who_like_me).getVisibility());

        // Marking the order paid on the server unlocks the list on the next restart.
        backend.markOrderPaid(backend.lastOrderId(meId));
        who = whoLikedMeAfterRestart();
        assertEquals(View.GONE, who.findViewById(R.id.tv_check_who_like_me).getVisibility());
        card(who, her).findViewById(R.id.iv_item_fg_cardlist_love).performClick();
        waitFor(() -> "MATCH".equals(status(her)));
    }

    /** The liker's card once the grid holds both likers and every card is bound (all but the first blurred for non-VIPs). */
    private static View card(Activity who, String accountId) {
        RecyclerView grid = who.findViewById(R.id.rv_like_me);
        // Waits for two items and for position 1 to be bound, so both item views exist.
        waitFor(() -> grid.getAdapter().getItemCount() == 2 && grid.findViewHolderForAdapterPosition(1) != null);
        List<HomeBean> likers = ((CardListAdapter) grid.getAdapter()).getData();
        // There are only two likers, so an account not at position 0 is at 1.
        return grid.findViewHolderForAdapterPosition(accountId.equals(likers.get(0).getAccountId()) ? 0 : 1).itemView;
    }

    /** The app restarts (the launcher restores the session) and 谁喜欢我 is opened again. */
    private static Activity whoLikedMeAfterRestart() {
        // key_first_splash is set to false in the shengda_class preferences before the splash
        // screen is built; the test waits for the splash to start its next screen, then builds
        // WhoLikeMeActivity afresh.
        SPUtils.getInstance("shengda_class").put("key_first_splash", false);
        waitForStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        return Robolectric.buildActivity(WhoLikeMeActivity.class).setup().get();
    }

    /**
     * The own home page shows the verified badge for an account whose bean reads PASS and lists
     * the two topics it published.
     */
    @Test
    public void ownHomePageShowsTheVerifiedBadgeAndTheTopics() {
        backend.createAccount("13900012601", "小晴", "FEMALE");
        login("13900012601");
        for (int i = 0; i < 2; i++) {
            Map<String, String> topic = new HashMap<>();
            topic.put("content", "话题" + i);
            ApiModel.getInstance().publishDynamicData(topic).blockingFirst();
        }
        UserBean verified = ApiModel.getInstance().getUserInfo().blockingFirst().data;
        // PASS is set only on the local bean passed in the intent; the server copy is not changed.
        verified.setAuthStatus("PASS");
        UserHomePinActivity home = launch(new Intent(app(), UserHomePinActivity.class).putExtra(UserHomePinActivity.TAG_USER_HOME_BEAN, verified));
        RecyclerView topics = home.findViewById(R.id.rlv_act_user_home_pin_content);
        // The adapter may still be null while the topics load.
        waitFor(() -> topics.getAdapter() != null && topics.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_act_home_verify_sign).getVisibility());
    }

    /**
     * The profile opens from a card passed with its account id, and by account id alone for an
     * account whose photos were cleared.
     */
    @Test
    public void profileOpensFromACardWithoutImagePositionAndForAnAccountWithoutPhotos() {
        String her = backend.createAccount("13900012602", "小溪", "FEMALE");
        String bare = backend.createAccount("13900012603", "小岚", "FEMALE");
        login("13900012603");
        Map<String, String> noPhotos = new HashMap<>();
        noPhotos.put("images", "");
        noPhotos.put("personalSignature", "爱看书");
        // Sends the images and personalSignature fields above as the bare account's profile
        // update.
        ApiModel.getInstance().updateUserInfoFromServer(noPhotos).blockingFirst();
        me("13900012604", her);
        HomeBean card = ApiModel.getInstance().getRecommendHomeInfo(new HashMap<>()).blockingFirst().data.get(0);
        // The recommended card goes in as homebean along with viewAccountId; her name must show.
        UserInfoNewActivity fromCard = launch(new Intent(app(), UserInfoNewActivity.class).putExtra("homebean", card).putExtra("viewAccountId", her));
        waitFor(() -> "小溪".contentEquals(((TextView) fromCard.findViewById(R.id.tv_userinfonew_name)).getText()));

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // Opened by account id only, with no card; the signature must show in the about-me view.
        UserInfoNewActivity.launcherReport(chat, bare);
        UserInfoNewActivity profile = launch(waitForStarted(chat));
        waitFor(() -> profile.findViewById(R.id.tv_fg_mine_aboutme) != null
                && "爱看书".contentEquals(((TextView) profile.findViewById(R.id.tv_fg_mine_aboutme)).getText()));
    }

    /**
     * In a standalone stack where both cards' owners already liked the man, the shared heart after
     * one swipe answers the card now on top.
     */
    @Test
    public void sharedHeartAnswersTheCardOnTopAfterASwipe() {
        String first = backend.createAccount("13900012605", "小枫", "FEMALE");
        String second = backend.createAccount("13900012606", "小荷", "FEMALE");
        String meId = backend.createAccount("13900012607", "阿亮", "MALE");
        for (String liker : new String[]{"13900012605", "13900012606"}) {
            login(liker);
            ApiModel.getInstance().addLike(meId).blockingFirst();
        }
        me("13900012607", first, second);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CardStackView csv = new CardStackView(screen);
        // The listener is a dynamic proxy that answers null to every call, so stack events are
        // ignored.
        csv.setLayoutManager(new CardStackLayoutManager(screen, (CardStackListener) Proxy.newProxyInstance(
                CardStackListener.class.getClassLoader(), new Class<?>[]{CardStackListener.class}, (proxy, method, args) -> null)));
        screen.setContentView(csv);
        CardStackAdapter adapter = new CardStackAdapter(ApiModel.getInstance().getRecommendHomeInfo(new HashMap<>()).blockingFirst().data, null);
        ImageView heart = new ImageView(screen);
        // The heart ImageView is handed to the adapter together with a SoundRecordButton.
        adapter.setButton(new SoundRecordButton(screen), heart);
        adapter.setOnMatchSuccessLisenter(item -> { });
        csv.setAdapter(adapter);
        waitFor(() -> csv.getChildCount() == 2);
        csv.swipe();
        // One swipe leaves one child view: the second card.
        waitFor(() -> csv.getChildCount() == 1);

        // Item 1 is the card on top after the swipe; the heart must match it while item 0 stays
        // WAIT.
        HomeBean top = adapter.getItem(1);
        heart.performClick();
        waitFor(() -> "MATCH".equals(status(top.getAccountId())));
        assertEquals("WAIT", status(adapter.getItem(0).getAccountId()));
    }

    @Test
    public void aCardWithoutBulletScreensIsSwipedAway() {
        String her = backend.createAccount("13900012101", "小枫", "FEMALE");
        me("13900012102", her);
        CardStackView csv = cards(main(), 1);
        ReflectionHelpers.setField(top(csv), "newBulletScreens", null); // the server left the list out
        // With newBulletScreens cleared on the top card's bean, a left drag must still go through,
        // shown by the deck emptying.
        drag(csv, -csv.getWidth());
        waitFor(() -> ApiModel.getInstance().getRecommendHomeInfo(new HashMap<>()).blockingFirst().data.isEmpty());
    }

    /**
     * me() with no kept cards ignores every one, so the deck is empty when a voice URL reaches
     * showImageUrls; the test passes if the idle runs without an exception.
     */
    @Test
    public void aVoiceUploadedWhenNoCardIsLeftIsNotSent() {
        me("13900012103");
        HomeFragment home = FragmentManager.findFragment(main().findViewById(R.id.csv_fg_home_content));
        home.showImageUrls(Collections.singletonList("voice.aac"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theVipCountdownStopsWithItsScreen() {
        String her = backend.createAccount("13900012104", "小月", "FEMALE");
        String meId = me("13900012105", her);
        // A VIP_30 order is created and marked paid, making the man a VIP before his hundred
        // likes.
        Map<String, String> order = new HashMap<>();
        order.put("productId", "VIP_30");
        order.put("payType", "WEIXIN");
        order.put("payAmount", "30.00");
        ApiModel.getInstance().addOrderToServer(order).blockingFirst();
        backend.markOrderPaid(backend.lastOrderId(meId));
        for (int i = 0; i < 100; i++) ApiModel.getInstance().addLike(her).blockingFirst();
        MainActivity main = main();
        TextView timer = main.findViewById(R.id.tv_item_card_error_timer);
        // The countdown shows once the likes are used up.
        waitFor(() -> timer.getText().toString().startsWith("距离下次更新"));

        // After recreate, timer still refers to the old screen's view; its captured text must not
        // change over three seconds, so the old countdown has stopped.
        main.recreate();
        String shown = timer.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, timer.getText().toString());
    }

    @Test
    public void returningFromSettingsAfterAPrefetchReplacesTheCards() {
        String first = backend.createAccount("13900012109", "小溪", "FEMALE");
        String second = backend.createAccount("13900012110", "小河", "FEMALE");
        me("13900012111", first, second);
        MainActivity main = main();
        CardStackView csv = cards(main, 2);
        drag(csv, -csv.getWidth()); // the top card reaches the last one, so the next page is fetched
        TextView empty = main.findViewById(R.id.tv_item_card_error_desc);
        // The no-more-people text shows while the second card is still in the deck.
        waitFor(() -> empty.getText().toString().equals(main.getString(R.string.no_more_people)));

        HomeFragment home = FragmentManager.findFragment(csv);
        // Request code 48 with RESULT_CANCELED stands for coming back from settings; the deck must
        // then be replaced, leaving only the second card on top.
        home.onActivityResult(48, Activity.RESULT_CANCELED, null);
        waitFor(() -> csv.getAdapter().getItemCount() != 2);
        assertEquals(1, csv.getAdapter().getItemCount());
        assertEquals(second, top(csv).getAccountId());
    }

    @Test
    public void aVisitorStillSeesCardsAndIsNotSentToLogInAfterTheScreenIsRecreated() {
        backend.createAccount("13900012106", "小星", "FEMALE");
        MyApplication.setLoginOutStatus();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)
                .putExtra("isVisitor", true)).setup();
        // The empty-bodied loop below drains every start recorded so far, so only starts after the
        // recreate are seen.
        cards(screen.get(), 1);
        while (nextStarted(screen.get()) != null) ;

        screen.recreate();
        cards(screen.get(), 1);
        // Recreating the visitor screen starts no activity, so it is not sent to log in.
        assertNull(nextStarted(screen.get()));
    }

    @Test
    public void aNoticeAfterTheScreenIsRecreatedRefreshesWhoLikedMe() {
        backend.createAccount("13900012107", "小雅", "FEMALE");
        String meId = backend.createAccount("13900012108", "阿远", "MALE");
        login("13900012108");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // The screen is recreated before any like exists, so the header is hidden.
        screen.recreate();
        View header = screen.get().findViewById(R.id.ll_discover_container);
        waitFor(() -> header.getVisibility() == View.GONE);

        login("13900012107");
        ApiModel.getInstance().addLike(meId).blockingFirst();
        login("13900012108");
        // A custom notification with "{}" content is sent through the MsgService of the chat SDK;
        // the recreated screen must then refresh and show the header for the new like.
        CustomNotification notice = new CustomNotification();
        notice.setContent("{}");
        NIMClient.getService(MsgService.class).sendCustomNotification(notice);
        waitFor(() -> header.getVisibility() == View.VISIBLE);
    }
}
