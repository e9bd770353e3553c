/*
 * Places each item on a square grid whose cell is a third of the content width. Item 0 spans 2x2
 * at the top left, items 1 and 2 stack in the right column, and later items fill rows of three
 * below. Auto-measure lets the RecyclerView size itself around this layout.
 */
package com.valvaren.shengda.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 照片墙布局：宽度三等分，第 0 张占左上 2x2 大格，第 1、2 张在其右侧竖排，之后每行 3 张
 */
public class ImageEditLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scraps all attached views first so this pass re-adds each one at the position computed
        // below.
        detachAndScrapAttachedViews(recycler);
        int cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / 3;
        // Before a width is known, or when the content width is under 3 pixels, cell is 0 or less
        // and nothing is laid out.
        if (cell <= 0) return;
        for (int i = 0; i < state.getItemCount(); i++) {
            int col, row, span = 1;
            if (i == 0) {
                col = 0;
                row = 0;
                span = 2;
            } else if (i < 3) {
                col = 2;
                row = i - 1;
            } else {
                // Example: with cell 100 and no padding, item 4 gets col 1 and row 2, so it sits
                // at (100, 200) and is 100x100; item 0 is 200x200 at (0, 0).
                col = (i - 3) % 3;
                row = 2 + (i - 3) / 3;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            int size = cell * span;
            view.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
            int left = getPaddingLeft() + col * cell;
            int top = getPaddingTop() + row * cell;
            layoutDecorated(view, left, top, left + size, top + size);
        }
    }
}
