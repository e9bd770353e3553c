/*
 * Runs under Robolectric with a plain Application instead of the app's own. It inflates each
 * layout resource that has a file in this module's layout folder, and records the root cause of
 * every failure so that one run reports all broken layouts together.
 */
package com.valvaren.shengda;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Inflates every layout of src/main/res/layout under the app theme and lists the ones that throw. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        // The record buttons read the limits that the splash screen stores at start-up.
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().put("key_share_info", "{\"limitSecondDto\":{\"accostMinSecond\":3,\"questionMinSecond\":3,"
                + "\"selfSoundMinSecond\":3,\"accostMinText\":\"录音太短\",\"questionMinText\":\"录音太短\",\"selfSoundMinText\":\"录音太短\"}}");
        // The themed wrapper lets theme attributes used in layouts resolve as they do in the app.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (Field field : R.layout.class.getFields()) {
            // R.layout can also hold layouts merged in from libraries. The file check keeps only
            // this module's own, and the path is relative to the working directory.
            if (!new File("src/main/res/layout/" + field.getName() + ".xml").exists()) continue;
            count++;
            try {
                // A new FrameLayout parent supplies layout params for the root without attaching
                // the inflated view.
                inflater.inflate(field.getInt(null), new FrameLayout(context), false);
            } catch (Throwable e) {
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failed.add(field.getName() + ": " + cause);
            }
        }
        // Fails a run that checked nothing, for example when the working directory makes every
        // file lookup miss.
        assertTrue("no layouts found", count > 0);
        // The message gives the failure count out of the total and lists each layout name with its
        // root cause.
        assertTrue(failed.size() + " of " + count + " layouts fail:\n" + String.join("\n", failed), failed.isEmpty());
    }
}
