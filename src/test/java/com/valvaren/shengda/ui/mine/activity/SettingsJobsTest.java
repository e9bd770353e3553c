/*
 * Covers the jobs reached from Settings and a few MainActivity background syncs. Each test logs in
 * a fresh male account, starts the activity with Robolectric.setupActivity, and then checks
 * started intents, toasts, popups or server state read back through ApiModel. Tests that set the
 * backend's latest version reset it to 0 in a finally block, so later tests see no update. NIM SDK
 * services are called directly to put in place the blacklist and login state that the screens are
 * expected to change.
 */
package com.valvaren.shengda.ui.mine.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.misc.DirCacheFileType;
import com.netease.nimlib.sdk.misc.MiscService;
import com.valvaren.shengda.AppTest;
import com.valvaren.shengda.R;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.ui.account.activity.LoginActivity;
import com.valvaren.shengda.ui.account.activity.UnLoginActivity;
import com.valvaren.shengda.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingsJobsTest extends AppTest {

    /**
     * Generic findViewById, so callers get the type they assign to without a cast.
     */
    private static <T extends View> T view(Activity a, int id) {
        return a.findViewById(id);
    }

    private static String started(Activity a) {
        return nextStarted(a).getComponent().getClassName();
    }

    /**
     * Creates the account, logs it in and returns its account id for IM login and server lookups.
     */
    private static String login(String mobile, String nick) {
        backend.createAccount(mobile, nick, "MALE");
        return login(mobile).getAccountId();
    }

    /**
     * Drains the main looper first so a toast posted from a callback exists. A toast with a custom
     * view is read from its android.R.id.message TextView, and a plain one through ShadowToast;
     * null means no toast was shown.
     */
    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : t.getView() == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static PopupWindow popup() {
        // Gives the latest popup window of the whole application, not of one activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * The row at the given position must already be laid out, so callers first wait for
     * findViewHolderForAdapterPosition to be non-null.
     */
    private static View row(RecyclerView rv, int position, int id) {
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    // The settings hub opens about, the app market and the privacy page, whose switch is kept on the server
    @Test
    public void settingsHubOpensAboutMarketAndPrivacy() {
        login("13900000032", "设置");
        SettingsActivity act = Robolectric.setupActivity(SettingsActivity.class);
        click(view(act, R.id.tv_act_set_about));
        assertEquals(AboutActivity.class.getName(), started(act));
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + act.getPackageName()));
        shadowOf(act.getPackageManager()).addResolveInfoForIntent(market, new ResolveInfo());
        click(view(act, R.id.tv_act_set_user_prise));
        assertEquals(market.getData(), nextStarted(act).getData());
        click(view(act, R.id.tv_act_set_privacy));
        PrivacyActivity privacy = launch(nextStarted(act));
        SwitchButton notify = view(privacy, R.id.sb_privacy_notify);
        // The switch starts on, as loaded from the server config, and one click must turn the
        // server's notify switch to FALSE.
        waitFor(notify::isChecked);
        click(notify);
        waitFor(() -> "FALSE".equals(ApiModel.getInstance().getConfig().blockingFirst().data.getNotifySwitch()));
    }

    // A newer version found on opening Settings is downloaded and handed to the installer
    @Test
    public void newerVersionIsDownloadedAndInstalled() throws IOException {
        login("13900000033", "升级");
        byte[] apk = "apk-bytes".getBytes();
        // Version 136 is served with an escaped \n in its notes, and the popup must show a real
        // line break there.
        backend.setLatestVersion(136, "修复问题\\n优化体验", false, apk);
        try {
            SettingsActivity act = Robolectric.setupActivity(SettingsActivity.class);
            waitFor(() -> popup() != null);
            View pop = popup().getContentView();
            assertEquals("修复问题\n优化体验", ((TextView) pop.findViewById(R.id.tv_pop_update_content)).getText().toString());
            click(pop.findViewById(R.id.tv_pop_update_btn));
            // The download button asks for a permission. The grant is delivered by calling
            // onRequestPermissionsResult with that request's own code and permissions.
            waitFor(() -> shadowOf(act).getLastRequestedPermission() != null);
            ShadowActivity.PermissionsRequest request = shadowOf(act).getLastRequestedPermission();
            act.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
            Intent install = nextStarted(act);
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The installer receives the apk through the app's fileprovider authority with the
            // package-archive mime type.
            assertEquals(act.getPackageName() + ".fileprovider", install.getData().getAuthority());
            // The file is saved as shengda-136.apk in the download folder under external cache and
            // must hold exactly the served bytes.
            File saved = new File(act.getExternalCacheDir(), MyApplication.DownloadDirectoryName + "/shengda-136.apk");
            assertTrue(install.getData().getPath().endsWith(saved.getName()));
            assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        } finally {
            backend.setLatestVersion(0, "", false, null);
        }
    }

    // MainActivity's silent check marks the 我的 tab until that tab is opened
    @Test
    public void updateDotOnMineTabClearsWhenOpened() {
        login("13900000133", "红点");
        backend.setLatestVersion(136, "", false, "x".getBytes());
        try {
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            // Child 1 of the navigation bar holds the tab buttons. The button at index 4 is the 我的
            // tab, and its child 1 is the dot.
            ViewGroup tabs = (ViewGroup) ((ViewGroup) view(main, R.id.navigation_bar)).getChildAt(1);
            View dot = ((ViewGroup) tabs.getChildAt(4)).getChildAt(1);
            waitFor(() -> dot.getVisibility() == View.VISIBLE);
            click(tabs.getChildAt(4));
            // Opening the tab hides the dot at once, so no wait is used.
            assertEquals(View.GONE, dot.getVisibility());
        } finally {
            backend.setLatestVersion(0, "", false, null);
        }
    }

    // Clearing the cache empties the app's and the IM's cache folders
    @Test
    public void clearCacheEmptiesAppAndImCaches() throws IOException {
        login("13900000034", "缓存");
        SettingsActivity act = Robolectric.setupActivity(SettingsActivity.class);
        File appFile = write(new File(act.getCacheDir(), "a.tmp"));
        // One file goes in the app cache and one in the IM image cache. Both must be gone
        // afterwards, and the size label must read zero bytes.
        File imFile = write(new File(MiscService.dir(DirCacheFileType.IMAGE), "b.jpg"));
        click(view(act, R.id.tv_act_set_clear_cache));
        waitFor(() -> !imFile.exists());
        assertFalse(appFile.exists());
        assertEquals("已使用0.00B", ((TextView) view(act, R.id.tv_act_set_cache_size)).getText().toString());
    }

    // Unblocking an account removes it on the server and from the IM blacklist
    @Test
    public void unblockAccountLeavesServerAndImBlacklist() {
        login("13900000035", "屏蔽");
        String a = backend.createAccount("13900001035", "甲", "FEMALE");
        String b = backend.createAccount("13900002035", "乙", "FEMALE");
        // Each account is blocked both on the server and in the IM blacklist, which are the two
        // places the screen must keep in step.
        for (String id : new String[]{a, b}) {
            ApiModel.getInstance().shiled(id).blockingFirst();
            NIMClient.getService(FriendService.class).addToBlackList(id);
        }
        List<String> removed = new ArrayList<>();
        Observer<BlackListChangedNotify> observer = n -> removed.addAll(n.getRemovedAccounts());
        // The observer collects accounts removed from the IM blacklist, and it is unregistered
        // with false once a appears.
        NIMClient.getService(FriendServiceObserve.class).observeBlackListChangedNotify(observer, true);
        ShieldAccountsActivity act = Robolectric.setupActivity(ShieldAccountsActivity.class);
        RecyclerView rv = view(act, R.id.rv_shiel_accounts);
        waitFor(() -> rv.getAdapter().getItemCount() == 2 && rv.findViewHolderForAdapterPosition(0) != null);
        // Row 0 is expected to be a, because b must be the account left on the server.
        click(row(rv, 0, R.id.tv_item_shield_cancle));
        waitFor(() -> removed.contains(a));
        NIMClient.getService(FriendServiceObserve.class).observeBlackListChangedNotify(observer, false);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(b, ApiModel.getInstance().getShieldAccounts().blockingFirst().data.get(0).getAccountId());
    }

    // A hidden moment comes back from the hidden users and topics manager
    @Test
    public void hiddenTopicIsRestored() {
        String author = login("13900000135", "作者");
        Map<String, String> topic = new HashMap<>();
        topic.put("content", "今天去看海了");
        ApiModel.getInstance().publishDynamicData(topic).blockingFirst();
        login("13900000235", "读者");
        // the first argument is sent as otherAccountId
        String topicId = String.valueOf(ApiModel.getInstance().getUserMovingList(author, null).blockingFirst().data.get(0).getTopicId());
        // The reader hides the author's newest topic, so the manager lists it by its content.
        ApiModel.getInstance().addShieldMoving(topicId).blockingFirst();
        LoatheActivity act = Robolectric.setupActivity(LoatheActivity.class);
        RecyclerView rv = view(act, R.id.rv_loathe_topics);
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals("今天去看海了", ((TextView) row(rv, 0, R.id.tv_item_loathe_name)).getText().toString());
        click(row(rv, 0, R.id.tv_item_loathe_cancel));
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertTrue(ApiModel.getInstance().getLoatheTopicList().blockingFirst().data.isEmpty());
    }

    // Feedback with a picture uploads it and is confirmed
    @Test
    public void feedbackWithPictureIsSubmitted() throws IOException {
        login("13900000036", "反馈");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        QuestionFeedBackActivity act = Robolectric.setupActivity(QuestionFeedBackActivity.class);
        ((EditText) view(act, R.id.et_act_feedback_detail)).setText("聊天页偶尔卡顿");
        RecyclerView rv = view(act, R.id.rlv_act_feedback_images);
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        // The first cell of the image grid starts the picture picker for a result.
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        LocalMedia media = new LocalMedia();
        // The result is built the way PictureSelector packs it, with a compressed file at
        // compressPath. After one picture the grid has 2 items.
        media.setCompressed(true);
        media.setCompressPath(write(new File(act.getCacheDir(), "shot.jpg")).getPath());
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        assertEquals(2, rv.getAdapter().getItemCount());
        click(view(act, R.id.tv_act_feedback_btn));
        // Success is observed only through the toast text.
        waitFor(() -> "信息已提交".equals(toast()));
    }

    // Sharing to WeChat sends the configured link; with QQ not installed the share reports failure
    @Test
    public void shareSendsLinkOrReportsMissingApp() {
        PackageInfo wechat = new PackageInfo();
        // Only WeChat's package is installed, so the QQ share has no app to send to and must
        // report 分享失败.
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        ShareAvtivity act = Robolectric.setupActivity(ShareAvtivity.class);
        click(view(act, R.id.rl_share_wechat));
        Intent send = nextStarted(act);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http"));
        click(view(act, R.id.rl_share_qq));
        assertEquals("分享失败", toast());
    }

    // MainActivity syncs the contacts permission and notification state to the server
    @Test
    public void mainActivitySyncsPrivacySwitches() {
        login("13900000038", "同步");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupActivity(MainActivity.class);
        // With the contacts permission granted, starting MainActivity must set the server's tel
        // directory switch to TRUE.
        waitFor(() -> "TRUE".equals(ApiModel.getInstance().getConfig().blockingFirst().data.getTelDirectorySwitch()));
    }

    // Logging out clears the session, logs the IM out and opens the login screen
    @Test
    public void logoutClearsSessionAndIm() {
        String id = login("13900000039", "退出");
        // The IM is logged in first so that the logout shows as NIMClient.getAccount becoming
        // null.
        NIMClient.getService(AuthService.class).login(new LoginInfo(id, "t"));
        SettingsActivity act = Robolectric.setupActivity(SettingsActivity.class);
        click(view(act, R.id.tv_act_set_logout));
        assertEquals(LoginActivity.class.getName(), started(act));
        assertTrue(act.isFinishing());
        assertNull(MyApplication.user);
        assertNull(NIMClient.getAccount());
    }

    /**
     * Opens the close-account screen, presses the send button and returns once the backend holds a
     * CANCEL-type SMS code for this mobile.
     */
    private UnLoginActivity codeSent(String mobile) {
        String id = login(mobile, "注销");
        NIMClient.getService(AuthService.class).login(new LoginInfo(id, "t"));
        UnLoginActivity act = Robolectric.setupActivity(UnLoginActivity.class);
        click(view(act, R.id.btn_act_unlogin_jump));
        waitFor(() -> backend.lastSmsCode(mobile, "CANCEL") != null);
        return act;
    }

    private static EditText codeInput(UnLoginActivity act) {
        // The code field is the second child of the input container.
        return (EditText) ((ViewGroup) view(act, R.id.input_act_unlogin_code)).getChildAt(1);
    }

    private static View closeButton() {
        // In both close-account tests this popup button is the one that submits the request.
        return popup().getContentView().findViewById(R.id.tv_popup_closeaccount_cancel);
    }

    // The SMS code and the confirmation close the account and log out
    @Test
    public void closeAccountWithSmsCode() {
        UnLoginActivity act = codeSent("13900000040");
        codeInput(act).setText(backend.lastSmsCode("13900000040", "CANCEL"));
        click(closeButton());
        // The close request finishes asynchronously, so the test waits for the user to become null
        // before checking the started login screen.
        waitFor(() -> MyApplication.user == null);
        assertEquals(LoginActivity.class.getName(), started(act));
        assertNull(NIMClient.getAccount());
    }

    // An emptied code is refused by the server and the account stays open
    @Test
    public void closeAccountWithEmptyCodeIsRefused() {
        UnLoginActivity act = codeSent("13900000140");
        // Typing and then clearing leaves the field empty after a real text change.
        codeInput(act).setText("1234");
        codeInput(act).setText("");
        click(closeButton());
        waitFor(() -> "验证码错误".equals(toast()));
        assertNotNull(MyApplication.user);
        // When the server refuses the code, no screen is started.
        assertNull(nextStarted(act));
    }

    /**
     * Creates the parent folders and writes three bytes, so the file exists with a non-zero size.
     */
    private static File write(File f) throws IOException {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        return f;
    }
}
