/*
 * Turns a swipe on a card row into a dislike. While the row is swiped it fades out in step with
 * the swipe distance. When the swipe completes, the swiped card is passed to the activity's
 * disLike and its position is handed to the adapter's onItemDismiss. The directions come from the
 * constructor arguments.
 */
package com.valvaren.shengda.ui.home.fragment;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valvaren.shengda.ui.home.activity.WhoLikeMeActivity;
import com.valvaren.shengda.ui.home.adapter.CardListAdapter;

public class CardListDragItemTouchHelper extends ItemTouchHelper.SimpleCallback {
    private CardListAdapter cardAdapter;
    private WhoLikeMeActivity whoLikeMeActivity;

    public CardListDragItemTouchHelper(int dragDirs, int swipeDirs, CardListAdapter cardAdapter, WhoLikeMeActivity whoLikeMeActivity) {
        super(dragDirs, swipeDirs);
        this.cardAdapter = cardAdapter;
        this.whoLikeMeActivity = whoLikeMeActivity;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Returning false means a drag never reorders the cards.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The card is read at the adapter position before onItemDismiss is called with that
        // position, so disLike receives the card that was swiped even if the dismiss changes the
        // list.
        whoLikeMeActivity.disLike(cardAdapter.getData().get(viewHolder.getAdapterPosition()));
        cardAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // 滑动时改变Item的透明度
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // The fade follows the swipe distance. For example, a row 1080 px wide dragged 540 px
            // to either side gets alpha 1 - 540/1080 = 0.5, and it reaches 0 at a full-width
            // swipe.
            float alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
        }
    }
}
