/*
 * Robolectric tests that drive the moments screens through their real views and, in most tests,
 * check what the UI shows against ApiModel reads. signIn seeds accounts and posts through ApiModel
 * before any activity is built, and leaves the session logged in as the last account it was given.
 * The helpers find a bound row by adapter position, click inside the latest popup and wait for
 * toasts. Each step polls through waitFor until the asynchronous request it triggered shows up in
 * the views.
 */
package com.valvaren.shengda.ui.moving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.valvaren.shengda.AppTest;
import com.valvaren.shengda.R;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.MovingDateBean;
import com.valvaren.shengda.ui.main.activity.MainActivity;
import com.valvaren.shengda.ui.mine.activity.MymovingListActivity;
import com.valvaren.shengda.ui.moving.avtivity.MovingIssueActivity;
import com.valvaren.shengda.ui.splash.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** The moments feed, publishing a moment and my own moments, against the backend stand-in. */
public class MovingTest extends AppTest {

    /** Creates an account with a complete profile, logs in as it and publishes these moments. */
    private static void signIn(String mobile, String nick, String... contents) {
        backend.createAccount(mobile, nick, "FEMALE");
        login(mobile);
        for (String content : contents) {
            Map<String, String> map = new HashMap<>();
            map.put("content", content);
            // Each post is published synchronously via blockingFirst and must report success, so
            // the server holds all of them before a screen loads. They go out in argument order,
            // which is why the lists below expect the last content at position 0.
            assertTrue(ApiModel.getInstance().publishDynamicData(map).blockingFirst().data);
        }
    }

    private static MainActivity main() {
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks the bottom tab with this title. */
    private static void tab(Activity main, String title) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects every view under the navigation bar whose text contains
        // the title, ignoring case.
        main.findViewById(R.id.navigation_bar).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        // The label's grandparent is taken as the clickable tab item. The loop stops at the first
        // one whose performClick reports that a listener ran, and does nothing if none does.
        for (View text : found)
            if (((View) text.getParent().getParent()).performClick()) return;
    }

    private static RecyclerView listOf(Activity activity, int id, int rows) {
        RecyclerView list = activity.findViewById(id);
        // Waits for at least rows items in the adapter and also a bound holder at position 0, so
        // row() on the first position never gets a null holder. Other positions are usable only
        // once they are laid out too.
        waitFor(() -> list.getAdapter().getItemCount() >= rows && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    private static View row(RecyclerView list, int position, int id) {
        // Precondition: the holder at position is bound, otherwise
        // findViewHolderForAdapterPosition returns null here.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    private static void popupClick(int id) {
        // latestPopupContent gives the content of the most recently shown popup, here the more
        // menu opened just before.
        latestPopupContent().findViewById(id).performClick();
    }

    private static void waitForToast(String text) {
        waitFor(() -> {
            for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
                // Toasts with a custom view carry their text in the android.R.id.message TextView.
                // getView() can be null, and that case is left to the ShadowToast check below.
                TextView message = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
                if (message != null && text.contentEquals(message.getText())) return true;
            }
            return ShadowToast.showedToast(text);
        });
    }

    @Test
    public void feedLikeReportAndHide() {
        // The first account posts two moments. The second account signs in last, so the screens
        // below show the first account's posts to another member.
        signIn("13900014001", "阿青", "第一条动态", "第二条动态");
        signIn("13900014002", "小北");
        MainActivity main = main();
        tab(main, "动态");
        RecyclerView feed = listOf(main, R.id.rv_moving, 2);
        assertEquals("第二条动态", text(feed, 0, R.id.tv_item_moving_content));

        row(feed, 0, R.id.iv_item_moving_zan).performClick();
        // The like count changes only after the request returns, so this polls until it reads 1.
        waitFor(() -> "1".equals(text(feed, 0, R.id.tv_item_moving_num)));

        // Report leaves the row in place, so the same row's more menu is opened again for shield.
        row(feed, 0, R.id.iv_item_moving_more).performClick();
        popupClick(R.id.tv_pop_moving_report_report);
        waitForToast("举报成功");

        row(feed, 0, R.id.iv_item_moving_more).performClick();
        popupClick(R.id.tv_pop_moving_report_shield);
        waitForToast("屏蔽成功");
        // Shielding removes the post from the list, which moves the older post up to position 0.
        waitFor(() -> "第一条动态".equals(text(feed, 0, R.id.tv_item_moving_content)));
        // The server also leaves the shielded post out of this viewer's feed, not just the local
        // adapter.
        assertEquals("第一条动态", ApiModel.getInstance().getMovingList(null).blockingFirst().data.get(0).getContent());
    }

    @Test
    public void publishFromCentreButtonShowsInFeed() throws Exception {
        signIn("13900014003", "南风");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "moment.png");
        // A real 40×30 PNG is written so the selected media points at an existing file.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The launcher caches /uc/init (the record button's limits) before the main screen opens.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Polls until the key_share_info entry is stored, so the main screen starts with the cache
        // already filled.
        waitFor(() -> SPUtils.getInstance().contains("key_share_info"));
        MainActivity main = main();
        main.findViewById(R.id.iv_issue).performClick();
        Intent gallery = waitForStarted(main);
        // The picker's answer is one media item whose path and compressed path are the same PNG.
        // It is returned with RESULT_OK in the form that PictureSelector.putIntentResult builds.
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setCompressed(true);
        media.setCompressPath(picture.getPath());
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        // Receiving the result makes the main screen start the edit screen, and launch builds that
        // screen from the captured intent.
        Activity edit = launch(waitForStarted(main));
        edit.findViewById(R.id.tv_headerview_right_txt).performClick();
        // The edit screen's header action in turn starts the publish screen.
        Activity issue = launch(waitForStarted(edit));
        ((EditText) issue.findViewById(R.id.et_moving_issue_input)).setText("今天的晚霞很好看");
        issue.findViewById(R.id.tv_headerview_right_txt).performClick();
        // A successful publish finishes the screen before the success toast is checked.
        waitFor(issue::isFinishing);
        waitForToast("发布动态成功！");

        tab(main, "动态");
        RecyclerView feed = listOf(main, R.id.rv_moving, 1);
        assertEquals("今天的晚霞很好看", text(feed, 0, R.id.tv_item_moving_content));
        // The single picked picture was stored with the post.
        assertEquals(1, ApiModel.getInstance().getMovingList(null).blockingFirst().data.get(0).getImages().size());
    }

    @Test
    public void myMomentsLikeAndDelete() {
        // Both posts belong to the signed-in account, so both appear in its own list, newest
        // first.
        signIn("13900014004", "秋秋", "旧的一条", "新的一条");
        MainActivity main = main();
        tab(main, "我的");
        main.findViewById(R.id.rl_fg_mine_moving).performClick();
        Activity mine = launch(waitForStarted(main));
        RecyclerView list = listOf(mine, R.id.rv_my_moving, 2);
        assertEquals("新的一条", text(list, 0, R.id.tv_item_other_moving_content));

        row(list, 0, R.id.iv_item_other_moving_zan).performClick();
        waitFor(() -> "1".equals(text(list, 0, R.id.tv_item_other_moving_num)));

        row(list, 0, R.id.iv_item_other_moving_more).performClick();
        popupClick(R.id.tv_pop_moving_report_delete);
        waitForToast("删除成功");
        // The adapter drops the deleted row locally: two rows become one.
        assertEquals(1, list.getAdapter().getItemCount());
        // The server list confirms that the newer post was deleted and the older one kept.
        List<MovingDateBean> server = ApiModel.getInstance().getUserMovingList(null, null).blockingFirst().data;
        assertEquals(1, server.size());
        assertEquals("旧的一条", server.get(0).getContent());
    }

    /** Drags a finger up across the refresh layout and lets go. */
    private static void pullUp(View layout) {
        float x = layout.getWidth() / 2f;
        // From y 500 the finger moves to 400, 300 and 0, a 500 px upward drag, then lifts at 0, so
        // the refresh layout sees a pull for the next page.
        int[] ys = {400, 300, 0};
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 500, 0));
        for (int y : ys) layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 0, 0));
    }

    /** Pages hold 10 moments: the second page is appended, an empty third page ends loading. */
    @Test
    public void secondPageAppendsAndEmptyPageEndsLoading() {
        // Twelve posts fill one page of 10 and leave 2 for the second page.
        String[] twelve = new String[12];
        for (int i = 0; i < twelve.length; i++) twelve[i] = "动态" + i;
        signIn("13900014005", "十二", twelve);
        MymovingListActivity mine = Robolectric.buildActivity(MymovingListActivity.class).setup().get();
        RecyclerView list = listOf(mine, R.id.rv_my_moving, 10);
        assertEquals(10, list.getAdapter().getItemCount());
        ViewGroup refresh = mine.findViewById(R.id.sr_my_moving);
        TextView footer = null;
        for (int i = 0; i < refresh.getChildCount(); i++)
            if (refresh.getChildAt(i) instanceof ClassicsFooter) footer = (TextView) refresh.getChildAt(i);

        // The first pull loads the second page and appends it: 10 + 2 = 12 rows.
        pullUp(refresh);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // The second pull asks for a third page, which comes back empty.
        pullUp(refresh);
        // footer is reassigned in the loop above, so the lambda needs this effectively final copy.
        TextView end = footer;
        waitFor(() -> "没有更多数据了".equals(end.getText().toString()));
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void publishingWithoutTextOrPictureIsRefused() {
        signIn("13900014006", "空空");
        // The images list is empty and no text is entered, so there is nothing to publish.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovingIssueActivity.class)
                .putStringArrayListExtra("images", new ArrayList<>());
        Activity issue = Robolectric.buildActivity(MovingIssueActivity.class, intent).setup().get();
        issue.findViewById(R.id.tv_headerview_right_txt).performClick();
        waitForToast("请至少选择一张图片");
        assertTrue(!issue.isFinishing());
        // No post was stored on the server for this account.
        assertTrue(ApiModel.getInstance().getUserMovingList(null, null).blockingFirst().data.isEmpty());
    }
}
