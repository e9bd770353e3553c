/*
 * Places visible children left to right and starts a new row when the next child would pass the
 * available width. It uses an 8dp gap between items and between rows. onMeasure and onLayout apply
 * the same wrap rule, and layout uses the sizes measure stored. Rows beyond maxLines get no
 * height, and their children get empty bounds. Each added child gets a click listener that reports
 * its current index.
 */
package com.valvaren.shengda.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子 View 从左到右排，放不下就换行，最多显示 maxLines 行；点击子 View 回调 OnItemClickListener
 */
public class AutoFlowLayout extends ViewGroup {

    /**
     * Integer.MAX_VALUE means no row limit.
     */
    private int maxLines = Integer.MAX_VALUE;
    private final int spacing;
    private OnItemClickListener mListener;

    public AutoFlowLayout(Context context) {
        this(context, null);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp converted to pixels and truncated, used both between items and between rows.
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    public void setSingleLine(boolean singleLine) {
        setMaxLines(singleLine ? 1 : Integer.MAX_VALUE);
    }

    public void clearViews() {
        removeAllViews();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        // Replaces any click listener the child already had. The index is looked up at click time,
        // so it stays correct after earlier children are removed.
        child.setOnClickListener(v -> {
            if (mListener != null) mListener.onItemClick(indexOfChild(v), v);
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An unspecified width, for example inside a horizontal scroll, gives unlimited room, so
        // children never wrap.
        int available = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : width - getPaddingLeft() - getPaddingRight();
        int x = 0, lineHeight = 0, height = 0, lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 test lets a child wider than the whole row sit alone on its own row
            // instead of wrapping again.
            if (x > 0 && x + w > available) {
                // At the row limit, measuring stops; later children are not measured and add no
                // height.
                if (lines == maxLines) break;
                lines++;
                height += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            // x includes a trailing gap. With 200px available and 90px children: the first ends at
            // x = 98; the second fits, since 98 + 90 = 188 ≤ 200, and x becomes 196; the third
            // wraps, since 196 + 90 > 200.
            x += w + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // For an unspecified width, the reported width is x, which still includes the last item's
        // trailing gap.
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                        ? x + getPaddingLeft() + getPaddingRight() : width,
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Here x starts at paddingLeft, so the limit is the right edge minus right padding. This
        // gives the same wrap points as onMeasure, which counts from 0.
        int available = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0, lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + w > available) {
                lines++;
                y += lineHeight + spacing;
                x = getPaddingLeft();
                lineHeight = 0;
            }
            // Children on rows past maxLines keep their visibility but get zero-size bounds, so
            // they draw nothing.
            if (lines > maxLines) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
