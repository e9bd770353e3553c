/*
 * Exercises the Mine tab and the profile screens reached from it end to end. Each test creates and
 * logs in an account on the backend, drives real activities, dialogs and popups under Robolectric,
 * and then reads the user back with a blocking getUserInfo call to confirm what was saved. The
 * helpers build on each other: signIn creates the account and grants permissions, homepage adds a
 * started MyHomePageActivity whose name has loaded, and withText and tap find and press a view by
 * its text. Screens the app starts are caught with nextStarted and started with launch, and
 * results are fed back by hand with receiveResult.
 */
package com.valvaren.shengda.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.blankj.utilcode.util.SPUtils;
import com.valvaren.shengda.AppTest;
import com.valvaren.shengda.R;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.account.activity.UserSPUtil;
import com.valvaren.shengda.ui.home.activity.TureLoveActivity;
import com.valvaren.shengda.ui.home.record.AudioSoundManager;
import com.valvaren.shengda.ui.home.record.SoundRecordButton;
import com.valvaren.shengda.ui.main.activity.MainActivity;
import com.valvaren.shengda.ui.mine.activity.CustomFaceLivenessActivity;
import com.valvaren.shengda.ui.mine.activity.MyHomePageActivity;
import com.valvaren.shengda.ui.mine.activity.MyLoveSaidsActivity;
import com.valvaren.shengda.ui.mine.activity.RealVerifyActivity;
import com.valvaren.shengda.ui.mine.fragment.MineFragment;
import com.valvaren.shengda.ui.mine.fragment.SoundTabFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.Period;
import java.util.Collections;

/** The Mine tab and the screens it opens, against the backend stand-in. */
public class MineTest extends AppTest {

    /**
     * Blocks until the first emission of the server's user info, so assertions see the stored
     * state rather than what a screen shows.
     */
    private static UserBean me() {
        return ApiModel.getInstance().getUserInfo().blockingFirst().data;
    }

    /** A complete account, logged in, with camera, microphone and storage granted. */
    private static void signIn(String mobile, String nick) {
        // The created account is female and carries the given nickname; homepage waits for that
        // nickname to appear.
        backend.createAccount(mobile, nick, "FEMALE");
        login(mobile);
        // Granting all four permissions up front keeps the recording and camera screens from
        // stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static MyHomePageActivity homepage(String mobile, String nick) {
        signIn(mobile, nick);
        MyHomePageActivity home = Robolectric.buildActivity(MyHomePageActivity.class).setup().get();
        // The nickname showing in the header means the profile has been loaded into the page.
        waitFor(() -> nick.contentEquals(text(home, R.id.tv_homepage_name)));
        return home;
    }

    private static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    /**
     * Depth-first search that returns this view if it is a TextView whose text equals the given
     * text exactly. Otherwise it returns the first match among the children in order, and null
     * when nothing matches. For a view that is not a ViewGroup the loop ends at once.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A finger on the text: the click lands on the nearest clickable view holding it. */
    private static void tap(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        click(view);
    }

    @Test
    public void mineTabShowsMyProfile() {
        SPUtils.getInstance("shengda_class").put("key_first_splash", false);
        signIn("13916000001", "小鹿");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is found by its title inside the navigation bar and pressed through its nearest
        // clickable ancestor.
        tap(withText(main.findViewById(R.id.navigation_bar), "我的"));
        waitFor(() -> "小鹿".contentEquals(text(main, R.id.tv_fg_mine_name)));
        // The prompt must end in a completeness percentage, matched as digits followed by %, for
        // example 完善资料60%.
        assertTrue(text(main, R.id.tv_fg_mine_edituserinfo).toString().matches("完善资料\\d+%"));
    }

    /** Types the nickname in the editor opened from my homepage and saves it. */
    private static void saveNickname(String mobile, String nick, String typed) {
        MyHomePageActivity home = homepage(mobile, nick);
        // The more icon starts the profile editor, and the intent it started is then launched as a
        // real activity.
        click(home.findViewById(R.id.iv_homepage_more));
        Activity edit = launch(nextStarted(home));
        ((EditText) edit.findViewById(R.id.et_act_edit_info_nick)).setText(typed);
        click(edit.findViewById(R.id.tv_headerview_right_txt));
        // The editor finishes even when the typed name is blank, which emptyNicknameIsNotSent
        // relies on to reach its check.
        waitFor(edit::isFinishing);
    }

    @Test
    public void editedNicknameIsSaved() {
        saveNickname("13916000002", "阿满", "阿满满");
        assertEquals("阿满满", me().getNickName());
    }

    @Test
    public void homepageSignatureIsSaved() {
        MyHomePageActivity home = homepage("13916000003", "阿紫");
        click(home.findViewById(R.id.tv_homepage_about_me));
        ((EditText) inWindows(R.id.et_edit)).setText("喜欢海边和晚风");
        // The signature is typed into the popup editor found among the open windows, and the
        // server is polled until it holds the text.
        click(inWindows(R.id.tv_edit_confirm));
        waitFor(() -> "喜欢海边和晚风".equals(me().getPersonalSignature()));
        // Reopened, the editor counts the saved text.
        click(home.findViewById(R.id.tv_homepage_about_me));
        // The saved signature has 7 characters, so the counter must begin with 7/ followed by its
        // limit.
        assertTrue(((TextView) inWindows(R.id.tv_edit_count)).getText().toString().startsWith("7/"));
    }

    @Test
    public void pickedTagIsSaved() {
        MyHomePageActivity home = homepage("13916000004", "小林");
        click(home.findViewById(R.id.rl_homepage_tag_empty));
        Activity lab = launch(nextStarted(home));
        // The label list loads asynchronously, so the test waits until a label with this text is
        // present before tapping it.
        waitFor(() -> withText(lab.findViewById(R.id.rl_mine_mylabel), "幽默") != null);
        tap(withText(lab.findViewById(R.id.rl_mine_mylabel), "幽默"));
        click(lab.findViewById(R.id.tv_headerview_right_txt));
        waitFor(lab::isFinishing);
        // Exactly one label is saved, the tapped one.
        assertEquals(Collections.singletonList("幽默"), me().getPersonalLabel());
    }

    @Test
    public void voiceSignatureIsRecordedAndSaved() throws Exception {
        MyHomePageActivity home = homepage("13916000005", "阿声");
        click(home.findViewById(R.id.rl_homepage_sound_sign_empty));
        Activity record = launch(nextStarted(home));
        waitFor(() -> withText(record.findViewById(R.id.st_sound), "自我介绍") != null);
        SoundRecordButton button = record.findViewById(R.id.rb_record);
        // A long click starts the recording, and AudioSoundManager then reports the path of the
        // file being written.
        button.performLongClick();
        // Robolectric's MediaRecorder writes no sound, so the microphone's bytes go into the file it records to.
        Files.write(new File(AudioSoundManager.getInstance(null).getCurrentFilePath()).toPath(), new byte[]{1, 2, 3, 4});
        // Drains the main looper so the work queued by the long click runs before the finger
        // moves.
        shadowOf(Looper.getMainLooper()).idle();
        // The finger stays on the button for six seconds, then lifts.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 1, 0));
        // mTime is set directly to 6, and the last assertion expects the saved sound to report the
        // same 6 seconds.
        button.mTime = 6;
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // The empty placeholder being hidden is the signal that a recording exists and the save
        // icon can act on it.
        waitFor(() -> record.findViewById(R.id.rl_sound_recoud_empty).getVisibility() == View.GONE);
        click(record.findViewById(R.id.iv_sound_save));
        waitFor(record::isFinishing);
        assertNotNull(me().getSound().getSoundUrl());
        assertEquals(6, me().getSound().getSeconds());
    }

    @Test
    public void trueLoveAnswerIsSaved() {
        signIn("13916000006", "阿真");
        // The header's right action on the true-love screen starts the question list.
        TureLoveActivity trueLove = Robolectric.buildActivity(TureLoveActivity.class).setup().get();
        click(trueLove.findViewById(R.id.tv_headerview_right_txt));
        Activity questions = launch(nextStarted(trueLove));
        RecyclerView cards = questions.findViewById(R.id.rv_add_question);
        // The second row's add icon is used, so more than one row must be laid out before the
        // click.
        waitFor(() -> cards.getChildCount() > 1);
        click(cards.getChildAt(1).findViewById(R.id.iv_item_add_question));
        Activity answer = launch(nextStarted(questions));
        click(answer.findViewById(R.id.tv_add_content_switch));
        ((EditText) answer.findViewById(R.id.et_add_content_answer)).setText("喜欢安静地看一本书");
        click(answer.findViewById(R.id.tv_add_content_issue));
        waitFor(answer::isFinishing);
        // The answer screen returns result code 1 to its caller, and the answer becomes the
        // content of the user's first question.
        assertEquals(1, shadowOf(answer).getResultCode());
        assertEquals("喜欢安静地看一本书", me().getQuestions().get(0).getContent());
    }

    @Test
    public void verificationStopsAtTheRefusedFaceLicence() {
        signIn("13916000007", "阿真人");
        RealVerifyActivity verify = Robolectric.buildActivity(RealVerifyActivity.class).setup().get();
        waitFor(() -> "立即认证".contentEquals(text(verify, R.id.btn_real)));
        click(verify.findViewById(R.id.btn_real));
        CustomFaceLivenessActivity face = launch(nextStarted(verify));
        // The field mFaceDetectRoundView is read by reflection and used as a TextView to get its
        // status text.
        TextView status = ReflectionHelpers.getField(face, "mFaceDetectRoundView");
        assertTrue(status.getText().toString().contains("授权校验失败"));
        assertFalse(face.isFinishing());
        assertEquals("TODO", me().getAuthStatus());
    }

    @Test
    public void homepageShowsZodiacAndAgeOfTheBirthday() {
        MyHomePageActivity home = homepage("13916000008", "阿生");
        // Before any edit, the new account's birthday gives 双子座 on the homepage.
        assertEquals("双子座", text(home, R.id.tv_homepage_data).toString());
        click(home.findViewById(R.id.iv_homepage_more));
        // The intent is only peeked, not consumed, so nextStarted can still launch it and
        // receiveResult can later answer that same request.
        Intent editIntent = shadowOf(home).peekNextStartedActivityForResult().intent;
        Activity edit = launch(nextStarted(home));
        click(edit.findViewById(R.id.ll_act_edit_info_birthday_container));
        // The birthday dialog is confirmed without turning the wheels, so the picker's opening
        // date is the one saved.
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        click(edit.findViewById(R.id.tv_headerview_right_txt));
        waitFor(edit::isFinishing);
        // The homepage learns of the edit only through this result. Without it the old zodiac
        // would stay on screen.
        shadowOf(home).receiveResult(editIntent, Activity.RESULT_OK, null);
        // The birthday picker opens on 1995-01-01.
        waitFor(() -> "摩羯座".contentEquals(text(home, R.id.tv_homepage_data)));
        // The age is whole years from 1995-01-01 to today, so the expected value moves with the
        // clock just as the screen's does.
        int age = Period.between(LocalDate.of(1995, 1, 1), LocalDate.now()).getYears();
        assertEquals(String.valueOf(age), text(home, R.id.tv_homepage_age).toString());
    }

    @Test
    public void noTagIsAddedPastFifty() {
        // Tall enough a screen for fifty tags above the system ones.
        RuntimeEnvironment.setQualifiers("h2000dp");
        signIn("13916000009", "阿满标");
        // Builds the fifty labels 标签0 through 标签49 as one comma-separated string and stores it on
        // the server as personalLabel.
        StringBuilder fifty = new StringBuilder("标签0");
        for (int i = 1; i < 50; i++) fifty.append(",标签").append(i);
        ApiModel.getInstance().updateUserInfoFromServer(Collections.singletonMap("personalLabel", fifty.toString())).blockingFirst();
        MyHomePageActivity home = Robolectric.buildActivity(MyHomePageActivity.class).setup().get();
        waitFor(() -> "阿满标".contentEquals(text(home, R.id.tv_homepage_name)));
        click(home.findViewById(R.id.cl_homepage_tag));
        Activity lab = launch(nextStarted(home));
        waitFor(() -> withText(lab.findViewById(R.id.rl_mine_mylabel), "幽默") != null);
        tap(withText(lab.findViewById(R.id.rl_mine_mylabel), "幽默"));
        // After a 51st label is tapped, the count still reads 50 and that label does not enter the
        // selected area.
        assertEquals("50", text(lab, R.id.tv_mine_mylable_num).toString());
        assertNull(withText(lab.findViewById(R.id.flow_mine_mylable_seleted), "幽默"));
    }

    @Test
    public void labelsLeftAsNoneCloseWithoutThePrompt() {
        MyHomePageActivity home = homepage("13916000012", "阿无标");
        click(home.findViewById(R.id.cl_homepage_tag));
        Activity lab = launch(nextStarted(home));
        waitFor(() -> withText(lab.findViewById(R.id.rl_mine_mylabel), "幽默") != null);
        // No label was changed, so the header's back control must finish the screen at once.
        click(lab.findViewById(R.id.fl_headerview_left_logo_container));
        assertTrue(lab.isFinishing());
    }

    @Test
    public void emptyNicknameIsNotSent() {
        // Two spaces count as empty: the editor still closes, but the nickname on the server keeps
        // its old value.
        saveNickname("13916000010", "空名", "  ");
        assertEquals("空名", me().getNickName());
    }

    /** The wheel stops on the item as after a finger's scroll: NumberPicker's own setValueInternal, with the change callback. */
    private static void turn(int wheelId, String item) {
        WheelPicker wheel = (WheelPicker) inWindows(wheelId);
        // The method is looked up on NumberPicker, which works because this WheelPicker is a
        // NumberPicker. The index comes from the wheel's own data list.
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, wheel, "setValueInternal",
                ClassParameter.from(int.class, wheel.getData().indexOf(item)), ClassParameter.from(boolean.class, true));
    }

    @Test
    public void pickedHometownIsSavedAndShown() {
        MyHomePageActivity home = homepage("13916000011", "阿乡");
        // A municipality's districts are its cities; a province has its prefecture-level cities.
        for (String[] pick : new String[][]{{"北京", "朝阳区"}, {"浙江", "杭州市"}}) {
            click(home.findViewById(R.id.iv_homepage_more));
            Intent editIntent = shadowOf(home).peekNextStartedActivityForResult().intent;
            Activity edit = launch(nextStarted(home));
            // The row opens the picker once the region list has loaded.
            waitFor(() -> {
                // The row is clicked again on every poll, because a click made before the list has
                // loaded opens nothing.
                click(edit.findViewById(R.id.ll_act_edit_info_home_container));
                return inWindows(R.id.pop_wheel_left) != null;
            });
            // On every pass the picker opens with 31 regions on the left and a centre list that
            // contains 朝阳区.
            assertEquals(31, ((WheelPicker) inWindows(R.id.pop_wheel_left)).getData().size());
            assertTrue(((WheelPicker) inWindows(R.id.pop_wheel_center)).getData().contains("朝阳区"));
            // The left wheel is turned first so that the centre wheel's data belongs to the chosen
            // region before the city is looked up in it.
            turn(R.id.pop_wheel_left, pick[0]);
            turn(R.id.pop_wheel_center, pick[1]);
            click(inWindows(R.id.tv_pop_wheel_picker_ensure));
            click(edit.findViewById(R.id.tv_headerview_right_txt));
            waitFor(edit::isFinishing);
            assertEquals(pick[1], me().getCityName());
            // The homepage refreshes its city only after this result is delivered.
            shadowOf(home).receiveResult(editIntent, Activity.RESULT_OK, null);
            waitFor(() -> pick[1].contentEquals(text(home, R.id.tv_homepage_city)));
        }
    }

    @Test
    public void refusedTrueLoveSaidIsNotKeptAsTheUsers() {
        signIn("13916000013", "阿拒");
        Activity saids = Robolectric.buildActivity(MyLoveSaidsActivity.class).setup().get();
        // A non-empty first option shows the page has loaded before the session is dropped.
        waitFor(() -> text(saids, R.id.rb_mine_lovesaids1).length() > 0);
        // Without the session the server refuses the save.
        new UserSPUtil().setUserSessionId("");
        ((EditText) saids.findViewById(R.id.et_mint_lovesaids_content)).setText("想找个一起旅行的人");
        click(saids.findViewById(R.id.tv_headerview_right_txt));
        // The latest dialog closing marks the end of the refused request.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(saids.isFinishing());
        // The refused text is not put on the in-memory user, and the screen stays open.
        assertNull(MyApplication.user.getTrueLoveSaids());
    }

    @Test
    public void mineHeaderShowsVipTextAndVerifiedBadge() {
        signIn("13916003301", "阿认");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        // commitNow attaches the fragment synchronously, so its views exist for the waits that
        // follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        waitFor(() -> text(host, R.id.tv_fg_userinfo_verify_status).length() > 0);
        // With the account's starting status, the label shows the VIP text that the server
        // returns.
        assertEquals(me().getVipDto().getText(), text(host, R.id.tv_fg_userinfo_verify_status).toString());
        UserBean verified = me();
        // showUserInfo is called directly with auth status PASS, after which the badge must be
        // drawn from the icon_verify mipmap.
        verified.setAuthStatus("PASS");
        mine.showUserInfo(verified);
        ImageView badge = host.findViewById(R.id.iv_fg_userinfo_sign);
        assertEquals(R.mipmap.icon_verify, shadowOf(badge.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void recreatedSoundCardStillLoadsItsImage() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SoundTabFragment(Collections.singletonList("card.png"))).commitNow();
        // The fragment is rebuilt by the fragment manager after recreate. The Glide request stored
        // on iv_image must still have card.png as its model, and DrawableImageViewTarget is used
        // here only to read that request.
        host.recreate();
        Object request = new DrawableImageViewTarget(host.get().findViewById(R.id.iv_image)).getRequest();
        assertEquals("card.png", ReflectionHelpers.getField(request, "model"));
    }
}
