/*
 * Draws a filled rounded bubble with a small triangle on one side, behind the text view's own
 * text. The constructor reads the color and the side from layout attributes and widens the
 * padding. onDraw rebuilds one shared Path from the current size and side on every draw.
 */
package com.netease.nim.uikit.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.netease.nim.uikit.R;

/**
 * 聊天气泡：圆角气泡加一侧的小三角，颜色(bubbleColor)和三角在右侧(arrowOnRight)可在布局中设置
 */
public class BubbleTextView extends AppCompatTextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    /**
     * Both sizes are fixed once from the display density: 6dp for the triangle and 8dp for the
     * corner radius.
     */
    private final float arrow;
    private final float radius;
    private boolean arrowOnRight;

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arrow = 6 * density;
        radius = 8 * density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleTextView);
        paint.setColor(a.getColor(R.styleable.BubbleTextView_bubbleColor, Color.WHITE));
        arrowOnRight = a.getBoolean(R.styleable.BubbleTextView_arrowOnRight, false);
        a.recycle();
        // 两侧都留出三角的宽度，文字在气泡里居中
        int space = (int) (arrow + 10 * density);
        // At density 2 the triangle is 12px and space is 32px. The same amount is added on both
        // sides, whichever side holds the triangle.
        setPadding(getPaddingLeft() + space, getPaddingTop() + (int) (8 * density),
                getPaddingRight() + space, getPaddingBottom() + (int) (8 * density));
    }

    public void setArrowOnRight(boolean arrowOnRight) {
        this.arrowOnRight = arrowOnRight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float x = arrowOnRight ? w - arrow : arrow;
        // Short bubbles put the tip at half height, taller ones at twice the radius. Example at
        // density 2 with a height of 100px: y = min(50, 32) = 32, so a left-side triangle runs
        // from (12, 20) to (0, 32) to (12, 44).
        float y = Math.min(h / 2, radius * 2);
        // A strip as wide as the triangle is left free at both edges, so the tip can reach x = 0
        // or x = w.
        rect.set(arrow, 0, w - arrow, h);
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        path.moveTo(x, y - arrow);
        path.lineTo(arrowOnRight ? w : 0, y);
        path.lineTo(x, y + arrow);
        path.close();
        // The bubble is filled before super.onDraw, so the text is drawn on top of it.
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
