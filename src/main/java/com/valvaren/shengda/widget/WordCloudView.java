/*
 * Places each child text view on a spiral from the center, in the order added. Each one takes the
 * first spot that fits inside the bounds and overlaps none placed before it. addTextView creates
 * single-line labels whose colors cycle through COLORS. onMeasure gives children their natural
 * size, and onLayout recomputes all positions on every pass.
 */
package com.valvaren.shengda.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 词云：按添加顺序从中心沿螺线寻找空位摆放文字，先加的（通常字号大）靠近中心，放不下的不显示
 */
public class WordCloudView extends ViewGroup {

    private static final int[] COLORS = {Color.parseColor("#F73166"), Color.parseColor("#161616"),
            Color.parseColor("#666666"), Color.parseColor("#FF9C00"), Color.parseColor("#3C7CFC")};

    public WordCloudView(Context context) {
        super(context);
    }

    public WordCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param textSize 字号，单位 sp
     */
    public void addTextView(String text, Integer textSize) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // The color follows the child index, so the sixth label reuses the first color.
        textView.setTextColor(COLORS[getChildCount() % COLORS.length]);
        textView.setSingleLine(true);
        addView(textView);
    }

    public void removeViews() {
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Unspecified specs give each label its natural one-line size; the view's own size comes
        // from its parent's spec through super.
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        List<Rect> placed = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            Rect found = null;
            for (int step = 0; step < 2000 && found == null; step++) {
                // The angle grows 0.3 rad and the radius 0.8 px per step; step 100 is at 30 rad,
                // 80 px from the center.
                double angle = step * 0.3;
                double radius = step * 0.8;
                int left = (int) (width / 2 + radius * Math.cos(angle) - w / 2);
                // The vertical offset is scaled by height over width, which stretches the spiral
                // into an ellipse that matches the view's shape.
                int top = (int) (height / 2 + radius * Math.sin(angle) * height / Math.max(1, width) - h / 2);
                Rect candidate = new Rect(left, top, left + w, top + h);
                // Candidates that stick out of the view are skipped, not clipped.
                if (left < 0 || top < 0 || candidate.right > width || candidate.bottom > height) continue;
                boolean free = true;
                for (Rect rect : placed) {
                    if (Rect.intersects(rect, candidate)) {
                        free = false;
                        break;
                    }
                }
                if (free) found = candidate;
            }
            // If 2000 steps find no free spot, the child is laid out at zero size and stays
            // hidden.
            if (found == null) {
                child.layout(0, 0, 0, 0);
            } else {
                placed.add(found);
                child.layout(found.left, found.top, found.right, found.bottom);
            }
        }
    }
}
