/*
 * Replaces the parent's height limit with an effectively unbounded AT_MOST height, so the list
 * grows to fit all its items.
 */
package com.valvaren.shengda.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 放在滚动容器里的 RecyclerView：高度按全部内容展开，自身不滚动
 */
public class NoscrollRecyclerView extends RecyclerView {

    public NoscrollRecyclerView(Context context) {
        super(context);
    }

    public NoscrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // MeasureSpec packs the mode into the top two bits, so the size is shifted right by 2 to
        // fit in the remaining bits.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
