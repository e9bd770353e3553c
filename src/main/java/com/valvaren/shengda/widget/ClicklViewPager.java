/*
 * Feeds every touch event to a GestureDetector before normal dispatch. Swipes still page, and
 * single taps are split into thirds by x and reported to the listener.
 */
package com.valvaren.shengda.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可点击翻图的 ViewPager：单击左侧三分之一看上一张，右侧三分之一看下一张，中间进入用户资料；滑动照常翻页
 */
public class ClicklViewPager extends ViewPager {

    private OnImageClicklinenter mListener;
    private final GestureDetector mDetector;

    public ClicklViewPager(Context context) {
        this(context, null);
    }

    public ClicklViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Without a listener the tap is not consumed, and nothing is reported.
                if (mListener == null) return false;
                // For width 900: x < 300 is previous, x > 600 is next, and 300 to 600 inclusive
                // opens the profile.
                float third = getWidth() / 3f;
                if (e.getX() < third) {
                    mListener.previousImage();
                } else if (e.getX() > third * 2) {
                    mListener.nextImage();
                } else {
                    mListener.toUserInfo();
                }
                return true;
            }
        });
    }

    public void setOnImageClickLitener(OnImageClicklinenter listener) {
        mListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector's result is ignored, and super receives every event, so paging and
        // children's own clicks still work alongside the tap callbacks.
        mDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public interface OnImageClicklinenter {
        void previousImage();

        void nextImage();

        void toUserInfo();
    }
}
