/*
 * Splits a pixel budget into equal gaps before each item and after the last one.
 */
package com.valvaren.shengda.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表均分留白：把 space 像素平均分到每项左侧和最后一项右侧，使各项均匀分布
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        // A negative budget is clamped to 0.
        this.space = Math.max(0, space);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = state.getItemCount();
        // Example: space 100 with 4 items gives a gap of 20, five gaps in total. Integer division
        // drops leftover pixels, so 100 over 3 gaps gives 33 each.
        int gap = space / (count + 1);
        outRect.left = gap;
        outRect.right = parent.getChildAdapterPosition(view) == count - 1 ? gap : 0;
    }
}
