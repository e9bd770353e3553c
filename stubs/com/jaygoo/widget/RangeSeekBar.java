// Stand-in for RangeSeekBar (com.jaygoo): a track with two thumbs that pick a range between min and max, snapping
// to steps when set, and report changes to the OnRangeChangedListener.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SeekBar leftBar = new SeekBar(), rightBar = new SeekBar();
    private final float radius;
    private float min, max = 100, minInterval;
    private int steps;
    private SeekBar dragged;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10 * getResources().getDisplayMetrics().density;
        rightBar.progress = max;
    }

    public void setRange(float min, float max, float minInterval) {
        this.min = min;
        this.max = max;
        this.minInterval = minInterval;
        place(leftBar.progress, rightBar.progress);
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setProgress(float leftValue, float rightValue) {
        place(leftValue, rightValue);
        changed(false);
    }

    public SeekBar getLeftSeekBar() {
        return leftBar;
    }

    public SeekBar getRightSeekBar() {
        return rightBar;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private void place(float leftValue, float rightValue) {
        leftBar.progress = Math.max(min, Math.min(snap(leftValue), max - minInterval));
        rightBar.progress = Math.min(max, Math.max(snap(rightValue), leftBar.progress + minInterval));
        invalidate();
    }

    private float snap(float value) {
        if (steps <= 0) return value;
        float step = (max - min) / steps;
        return min + Math.round((value - min) / step) * step;
    }

    private void changed(boolean fromUser) {
        if (listener != null) listener.onRangeChanged(this, leftBar.progress, rightBar.progress, fromUser);
    }

    private float startX() {
        return getPaddingLeft() + radius;
    }

    private float trackWidth() {
        return Math.max(1, getWidth() - getPaddingRight() - radius - startX());
    }

    private float x(float value) {
        return max == min ? startX() : startX() + (value - min) / (max - min) * trackWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setStrokeWidth(radius / 3);
        paint.setColor(0xFFD7D7D7);
        canvas.drawLine(startX(), y, startX() + trackWidth(), y, paint);
        paint.setColor(0xFF4BD962);
        canvas.drawLine(x(leftBar.progress), y, x(rightBar.progress), y, paint);
        for (SeekBar bar : new SeekBar[]{leftBar, rightBar}) {
            paint.setColor(0xFFFFFFFF);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x(bar.progress), y, radius, paint);
            paint.setColor(0xFFD7D7D7);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(x(bar.progress), y, radius, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float value = min + (event.getX() - startX()) / trackWidth() * (max - min);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = Math.abs(event.getX() - x(leftBar.progress)) <= Math.abs(event.getX() - x(rightBar.progress))
                        ? leftBar : rightBar;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, dragged == leftBar);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragged == null) return false;
                if (dragged == leftBar) leftBar.progress = Math.max(min, Math.min(snap(value), rightBar.progress - minInterval));
                else rightBar.progress = Math.min(max, Math.max(snap(value), leftBar.progress + minInterval));
                invalidate();
                changed(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged != null && listener != null) listener.onStopTrackingTouch(this, dragged == leftBar);
                dragged = null;
                return true;
        }
        return false;
    }

    /** One thumb's position on the bar. */
    public static class SeekBar {
        private float progress;

        public float getProgress() {
            return progress;
        }
    }
}
