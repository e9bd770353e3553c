/*
 * Reports the keyboard height from global layout changes of the decor view, and only when the
 * height differs from the last value. init must be called to register the listener.
 */
package com.valvaren.shengda.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘高度监听：根布局底部与可见区域底部之差，去掉导航栏高度，即为键盘高度
 */
public class HeightProvider implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View rootView;
    private HeightListener listener;
    /**
     * Starts at -1 so that the first layout reports even a height of 0.
     */
    private int lastHeight = -1;

    public HeightProvider(Activity activity) {
        rootView = activity.getWindow().getDecorView();
    }

    public HeightProvider init() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        return this;
    }

    public void setHeightListener(HeightListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int navBar = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && rootView.getRootWindowInsets() != null
                ? rootView.getRootWindowInsets().getStableInsetBottom() : 0;
        // Example: decor bottom 2340, visible bottom 1400 and a stable inset of 126 give 814.
        // Negative results become 0, and before API 23 the inset counts as 0.
        int height = Math.max(0, rootView.getBottom() - rect.bottom - navBar);
        if (height != lastHeight) {
            // lastHeight is updated even when no listener is set, so a change that happens before
            // setHeightListener is never reported later.
            lastHeight = height;
            if (listener != null) {
                listener.onHeightChanged(height);
            }
        }
    }

    public interface HeightListener {
        void onHeightChanged(int height);
    }
}
