package com.valvaren.shengda.ui.mine;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 软键盘弹出时把页面内容区高度缩到键盘上方并留出 offset 像素的间距，收起后恢复，适用于全屏/沉浸式页面
 */
public class SoftInputControl {

    public static void assistActivity(Activity activity, int offset, OnLayoutSizeChangeListener listener) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        View child = content.getChildAt(0);
        if (child == null) return;
        ViewGroup.LayoutParams params = child.getLayoutParams();
        int[] lastUsable = {0};
        child.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            child.getWindowVisibleDisplayFrame(r);
            int usable = r.bottom;
            if (usable == lastUsable[0]) return;
            lastUsable[0] = usable;
            int full = child.getRootView().getHeight();
            boolean shown = full - usable > full / 4;
            int[] location = new int[2];
            content.getLocationInWindow(location);
            params.height = shown ? usable - location[1] - offset : ViewGroup.LayoutParams.MATCH_PARENT;
            child.requestLayout();
            if (listener != null) listener.onLayoutSizeChange(shown);
        });
    }

    public interface OnLayoutSizeChangeListener {
        void onLayoutSizeChange(boolean isShowSoftKeyboard);
    }
}
