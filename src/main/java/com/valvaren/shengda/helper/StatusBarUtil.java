/*
 * Sets the window's status bar color and adds a View of the same color and the given height at the
 * top of the decor view.
 */
package com.valvaren.shengda.helper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 状态栏着色：设置状态栏颜色，并在顶部铺一条同色、同高的色块，沉浸式布局下也能显示
 */
public class StatusBarUtil {

    public static void initBaseStatusBar(Activity activity, int statusBarHeight, int color) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect with translucent status cleared and system bar
        // backgrounds enabled.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // Each call adds another view. statusBarHeight is in pixels, as LayoutParams expects.
        View bar = new View(activity);
        bar.setBackgroundColor(color);
        ((ViewGroup) window.getDecorView()).addView(bar,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight, Gravity.TOP));
    }
}
