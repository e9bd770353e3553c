/*
 * Draws the current progress as a whole percentage above the thumb and can report progress to a
 * listener as a float percentage. The constructor sizes the text paint and enlarges the top
 * padding so the label has room. onDraw computes the integer percent and draws it at the thumb's
 * horizontal center.
 */
package com.valvaren.shengda.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 带指示的进度条：在滑块上方显示当前百分比
 */
public class IndicatorSeekBar extends AppCompatSeekBar {

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.parseColor("#161616"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // The text size comes from 12 sp in pixels, and the padding below adds 1.5 times it; 24 px
        // text adds 36 px.
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        // 顶部留出文字的高度
        setPadding(getPaddingLeft(), getPaddingTop() + (int) (mTextPaint.getTextSize() * 1.5f), getPaddingRight(), getPaddingBottom());
    }

    /**
     * Overload that takes the indicator listener and wraps it in a platform listener. The wrapper
     * forwards all three events and adds progress as a percent of max, or 0 when max is 0.
     */
    public void setOnSeekBarChangeListener(OnIndicatorSeekBarChangeListener listener) {
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Float division keeps the fraction: progress 37 of max 200 gives 18.5.
                listener.onProgressChanged(seekBar, progress, getMax() == 0 ? 0 : progress * 100f / getMax());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(seekBar);
            }
        });
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division truncates: 37 of 200 draws 18%, while the listener received 18.5.
        int percent = getMax() == 0 ? 0 : getProgress() * 100 / getMax();
        // Thumb bounds are measured from the padded origin, so the left padding is added back.
        // With no thumb, the label sits at the left padding.
        float x = getPaddingLeft() + (getThumb() != null ? getThumb().getBounds().centerX() - getThumbOffset() : 0);
        // Putting the baseline one text size from the top places the glyphs inside the added top
        // padding.
        canvas.drawText(percent + "%", x, mTextPaint.getTextSize(), mTextPaint);
    }

    public interface OnIndicatorSeekBarChangeListener {
        /**
         * @param progressFloat 进度占最大值的百分比
         */
        void onProgressChanged(SeekBar seekBar, int progress, float progressFloat);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }
}
