/*
 * Boots the app from the manifest's launcher intent, follows each activity that the current one
 * starts, and settles once the main looper has gone 30 rounds without a new start. It then prints
 * the visible texts of every window and draws all windows into one PNG. The backend is started
 * once before the test through AppTest, and its URL is read back from a system property. The
 * windows come from WindowManagerGlobal's private view list, so dialogs and popups are included
 * along with the activity.
 */
package com.valvaren.shengda;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Starts the app as a device would, against the backend stand-in on localhost: the manifest's launcher activity,
 * then each activity it starts. Prints the activity shown and its texts and writes the screen to
 * target/start-screen.png. Not part of the test suite; run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @BeforeClass
    public static void backend() throws IOException {
        AppTest.startBackend();
        System.out.println("[start] backend stand-in at " + System.getProperty("shengda.api.url"));
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = AppTest.launch(launcher);
        // Each round idles the main looper and sleeps 100 ms so background work can post its
        // results. A new start resets the counter, so the loop ends only after 30 rounds in a row
        // (about 3 seconds) with no activity started.
        for (int quiet = 0; quiet < 30; quiet++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            // A non-null intent is what the shown activity started. Launching it makes that
            // activity the new shown one and restarts the quiet count.
            Intent next = AppTest.nextStarted(shown);
            if (next != null) {
                System.out.println("[start] " + shown.getClass().getSimpleName() + " started " + next.getComponent().getShortClassName());
                shown = AppTest.launch(next);
                quiet = 0;
            }
        }
        // The list is copied so that sorting it leaves the window manager's own list untouched.
        List<View> windows = new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
        // Windows are sorted by window type so that lower layers, such as the activity's own
        // window, are printed and drawn before higher ones such as dialogs and popups.
        windows.sort(Comparator.comparingInt(w -> ((WindowManager.LayoutParams) w.getLayoutParams()).type));
        System.out.println("[start] shown: " + shown.getClass().getName() + ", texts on screen:");
        for (View window : windows) printTexts(window);

        View decor = shown.getWindow().getDecorView();
        // The bitmap takes the shown activity's decor size, so any part of another window lying
        // outside it is clipped.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        int[] at = new int[2];
        for (View window : windows) {
            // Each window is drawn at its on-screen offset. save and restore undo the translation
            // before the next window is drawn.
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        File png = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen written to " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not shown, or has no part inside the visible area, is skipped together
        // with its whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[start]   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
