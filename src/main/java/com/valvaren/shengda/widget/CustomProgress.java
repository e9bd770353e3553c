/*
 * setProgress clamps to 0–100 and setStatus stores the state; both trigger a redraw. onDraw sizes
 * everything from the shorter side. It paints a translucent dark disc, a faint ring, a white arc
 * from the top for progress, and then a pause bars pair or a play triangle.
 */
package com.valvaren.shengda.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 语音签名播放按钮：圆形底，外圈按播放进度（0-100）顺时针画弧；状态 1 播放中显示暂停图形，0 暂停、2 未播放显示播放三角（2 同时清零进度）
 */
public class CustomProgress extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final Path mPath = new Path();
    private int progress;
    /**
     * Starts at 2, so a new view shows the play triangle with an empty ring.
     */
    private int status = 2;

    public CustomProgress(Context context) {
        super(context);
    }

    public CustomProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped, e.g. 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setStatus(int status) {
        this.status = status;
        // Only status 2 resets progress. Any status other than 1 draws the triangle.
        if (status == 2) progress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // For a 96px view, the stroke is 6 and the radius is 48 - 6 = 42, so the ring stays inside
        // the bounds.
        float stroke = size / 16;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2 - stroke;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#66000000"));
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.parseColor("#4DFFFFFF"));
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setColor(Color.WHITE);
        mRect.set(cx - r, cy - r, cx + r, cy + r);
        // Starts at the top (-90 degrees) and sweeps 3.6 degrees per percent, so 50 draws a half
        // circle of 180 degrees.
        canvas.drawArc(mRect, -90, progress * 3.6f, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        // icon is the half-height of both glyphs, about 45% of the radius.
        float icon = r / 2.2f;
        if (status == 1) {
            canvas.drawRect(cx - icon * 0.7f, cy - icon, cx - icon * 0.2f, cy + icon, mPaint);
            canvas.drawRect(cx + icon * 0.2f, cy - icon, cx + icon * 0.7f, cy + icon, mPaint);
        } else {
            mPath.reset();
            mPath.moveTo(cx - icon * 0.6f, cy - icon);
            mPath.lineTo(cx + icon, cy);
            mPath.lineTo(cx - icon * 0.6f, cy + icon);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
    }
}
