/*
 * Lets ItemTouchHelper drag photo cells in all four directions, with swiping disabled. The add
 * cell and invalid positions get no movement flags and are refused as drop targets. Reordering the
 * data is left to the subclass's moveItem.
 */
package com.valvaren.shengda.widget;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valvaren.shengda.ui.mine.adapter.ImageEditAdapter;

/**
 * 照片墙长按拖动排序："添加照片"占位格不能拖动，也不能作为放置位置；实际移动数据由 moveItem 完成
 */
public abstract class CustomItemTouchHelperCallBack extends ItemTouchHelper.Callback {

    private final ImageEditAdapter mAdapter;

    public CustomItemTouchHelperCallBack(ImageEditAdapter adapter) {
        mAdapter = adapter;
    }

    public abstract void moveItem(int fromPosition, int toPosition);

    private boolean isPlaceholder(int position) {
        // NO_POSITION (-1), which a holder reports while pending removal or layout, counts as a
        // placeholder. Such rows can be neither dragged nor targeted.
        return position < 0 || position >= mAdapter.getData().size()
                || TextUtils.equals(mAdapter.getData().get(position), ImageEditAdapter.TAG_ADD);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (isPlaceholder(viewHolder.getAdapterPosition())) return 0;
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int to = target.getAdapterPosition();
        if (isPlaceholder(to)) return false;
        // Runs for each target the dragged item moves over. Returning true tells ItemTouchHelper
        // the move was accepted.
        moveItem(viewHolder.getAdapterPosition(), to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
