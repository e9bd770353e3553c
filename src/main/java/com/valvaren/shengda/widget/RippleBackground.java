/*
 * Paints expanding, fading circles behind its children while an infinite ValueAnimator runs.
 * startRippleAnimation creates the animator, whose updates store the phase in mFraction and
 * invalidate. dispatchDraw turns that phase into RIPPLE_COUNT circles. stopRippleAnimation, which
 * also runs on detach, cancels and clears the animator so the circles stop drawing.
 */
package com.valvaren.shengda.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

/**
 * 水波纹背景：startRippleAnimation() 后从中心不断扩散出几圈逐渐变淡的圆，绘制在子 View 之下
 */
public class RippleBackground extends RelativeLayout {

    private static final int RIPPLE_COUNT = 3;
    private static final long DURATION = 3000L;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mFraction;

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#F73166"));
    }

    public void startRippleAnimation() {
        // Calling again while running does nothing, so a second animator never updates mFraction.
        if (mAnimator != null && mAnimator.isRunning()) return;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public void stopRippleAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        // Redraws once more so the circles disappear now that mAnimator is null.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn here rather than in onDraw, which a ViewGroup without a background usually skips,
        // and before super so the children appear on top.
        if (mAnimator != null) {
            float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
            for (int i = 0; i < RIPPLE_COUNT; i++) {
                // Each circle is offset by a third of a cycle and wrapped by % 1; at mFraction 0.5
                // the phases are 0.5, 0.833 and 0.167.
                float f = (mFraction + i / (float) RIPPLE_COUNT) % 1f;
                // Alpha falls from 40% opacity to 0 as a circle grows; at phase 0.5 it is 51.
                mPaint.setAlpha((int) (255 * 0.4f * (1 - f)));
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * f, mPaint);
            }
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRippleAnimation();
        super.onDetachedFromWindow();
    }
}
