package com.valvaren.shengda.ui.mine;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 软键盘弹出/收起监听：根布局可见高度变化超过 200px 视为键盘弹出或收起
 */
public class SoftKeyBoardListener {

    private static final int MIN_KEYBOARD_HEIGHT = 200;

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        View rootView = activity.getWindow().getDecorView();
        int[] lastVisibleHeight = {0};
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            if (lastVisibleHeight[0] == 0) {
                lastVisibleHeight[0] = visibleHeight;
                return;
            }
            int diff = lastVisibleHeight[0] - visibleHeight;
            if (diff > MIN_KEYBOARD_HEIGHT) {
                lastVisibleHeight[0] = visibleHeight;
                if (listener != null) listener.keyBoardShow(diff);
            } else if (-diff > MIN_KEYBOARD_HEIGHT) {
                lastVisibleHeight[0] = visibleHeight;
                if (listener != null) listener.keyBoardHide(-diff);
            }
        });
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
