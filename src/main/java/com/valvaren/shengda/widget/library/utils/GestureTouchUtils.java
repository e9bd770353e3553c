/*
 * Simulates a straight drag on a view: DOWN is sent at once, then MOVE events follow on
 * main-thread timers, ending with UP.
 */
package com.valvaren.shengda.widget.library.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * 向 view 派发一次模拟的手指拖动 (按下, 逐步移动, 抬起)
 */
public class GestureTouchUtils {

    /**
     * 移动事件的间隔 (ms), 越小越平滑
     */
    public static final int HIGH = 10;

    public static void simulateScroll(View view, int startX, int startY, int endX, int endY, int duration, int period) {
        long downTime = SystemClock.uptimeMillis();
        dispatch(view, downTime, MotionEvent.ACTION_DOWN, startX, startY);
        // Example: duration 300 with period HIGH (10) gives 30 moves at 10, 20, and so on up to
        // 300 ms; a duration shorter than period still gives one step.
        int steps = Math.max(1, duration / period);
        Handler handler = new Handler(Looper.getMainLooper());
        for (int i = 1; i <= steps; i++) {
            float fraction = i / (float) steps;
            float x = startX + (endX - startX) * fraction;
            float y = startY + (endY - startY) * fraction;
            // UP is sent right after the last MOVE, at the end point.
            boolean last = i == steps;
            handler.postDelayed(() -> {
                dispatch(view, downTime, MotionEvent.ACTION_MOVE, x, y);
                if (last) dispatch(view, downTime, MotionEvent.ACTION_UP, x, y);
            }, (long) i * period);
        }
    }

    private static void dispatch(View view, long downTime, int action, float x, float y) {
        // All events share downTime, so the view treats them as one gesture; coordinates are in
        // the view's own space, and each event is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
