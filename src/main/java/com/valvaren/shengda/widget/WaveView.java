/*
 * Once start() records a start time, draws WAVE_COUNT expanding circles whose radius and fade come
 * from elapsed uptime rather than from an animator. Each onDraw computes the phases and posts
 * another invalidate for the next frame, so drawing continues while the view stays visible. Color
 * and radii are read at draw time, so the setters take effect on the next frame.
 */
package com.valvaren.shengda.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扩散波纹：start() 后从 coreRadius 到 maxRadius 不断扩散出渐隐的圆环
 */
public class WaveView extends View {

    private static final long DURATION = 2000L;
    private static final int WAVE_COUNT = 2;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mColor;
    private int mCoreRadius;
    private int mMaxRadius;
    /**
     * -1 means not started, and onDraw draws nothing until start() is called.
     */
    private long mStartTime = -1;

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setCoreRadius(int radius) {
        mCoreRadius = radius;
    }

    public void setMaxRadius(int radius) {
        mMaxRadius = radius;
    }

    public void start() {
        mStartTime = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Returning before postInvalidateOnAnimation ends the frame loop while the view is not
        // visible; a later start() resumes it.
        if (mStartTime < 0 || getVisibility() != VISIBLE) return;
        long elapsed = SystemClock.uptimeMillis() - mStartTime;
        mPaint.setColor(mColor);
        for (int i = 0; i < WAVE_COUNT; i++) {
            // The waves are half a cycle apart: at 2500 ms elapsed the phases are 0.25 and 0.75.
            float f = ((elapsed + i * DURATION / WAVE_COUNT) % DURATION) / (float) DURATION;
            // Set after setColor so the fade replaces the color's own alpha; phase 0.25 gives 191.
            mPaint.setAlpha((int) (255 * (1 - f)));
            // The radius grows linearly from core to max; with core 20 and max 100, phase 0.25
            // gives 40.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, mCoreRadius + (mMaxRadius - mCoreRadius) * f, mPaint);
        }
        postInvalidateOnAnimation();
    }
}
