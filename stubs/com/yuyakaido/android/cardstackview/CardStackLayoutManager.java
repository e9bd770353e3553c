// Stand-in for CardStackView's CardStackLayoutManager: stacks the adapter's cards from the top position down, lets the
// top card be dragged off by touch or sent off by swipe(), brings the previous one back on rewind(), and reports each
// step to the CardStackListener.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    private final CardStackListener listener;
    private final float density;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int topPosition, visibleCount = 3, appeared = -1;
    private float translationInterval = 8, scaleInterval = 0.95f, swipeThreshold = 0.3f, maxDegree = 20, dragX, dragY;
    private List<Direction> directions = Direction.FREEDOM;
    private boolean canScrollHorizontal = true, canScrollVertical = true, dragging;
    private SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;
    private StackFrom stackFrom = StackFrom.None;
    private SwipeAnimationSetting swipeSetting = new SwipeAnimationSetting.Builder().build(), settle;
    private RewindAnimationSetting rewindSetting = new RewindAnimationSetting.Builder().build();

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.listener = listener;
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        topPosition = Math.min(topPosition, count);
        for (int i = Math.min(count, topPosition + visibleCount) - 1; i >= topPosition; i--) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutDecoratedWithMargins(view, getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            view.animate().cancel();
            place(view, i - topPosition);
        }
        View top = getTopView();
        if (top != null && settle != null) {
            if (settle instanceof RewindAnimationSetting) {
                top.setTranslationX(settle.direction.dx * getWidth());
                top.setTranslationY(settle.direction.dy * getHeight());
            } else {
                place(top, 1);
            }
            top.animate().translationX(0).translationY(0).scaleX(1).scaleY(1)
                    .setDuration(settle.duration).setInterpolator(settle.interpolator);
        }
        settle = null;
        if (top != null && appeared != topPosition) {
            int position = appeared = topPosition;
            handler.post(() -> {
                View view = findViewByPosition(position);
                if (view != null && position == topPosition) listener.onCardAppeared(view, position);
            });
        }
    }

    private void place(View view, int depth) {
        float scale = 1 - depth * (1 - scaleInterval);
        view.setScaleX(scale);
        view.setScaleY(scale);
        if (depth == 0) {
            view.setTranslationX(dragX);
            view.setTranslationY(dragY);
            view.setRotation(getWidth() == 0 ? 0 : Math.max(-maxDegree, Math.min(maxDegree, maxDegree * dragX / getWidth())));
        } else {
            int side = stackFrom == StackFrom.Bottom ? 1 : stackFrom == StackFrom.Top ? -1 : 0;
            view.setTranslationX(0);
            view.setTranslationY(side * depth * translationInterval * density);
            view.setRotation(0);
        }
    }

    /** A replaced data set (notifyDataSetChanged) is shown again from its first card. */
    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        topPosition = 0;
        appeared = -1;
    }

    @Override
    public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        if (positionStart <= topPosition) appeared = -1;
    }

    @Override
    public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
        if (positionStart <= topPosition) appeared = -1;
    }

    /** Only swipes move the cards: a focused child never scrolls the stack. */
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return canScrollHorizontal && swipeableMethod.manual && topPosition < getItemCount();
    }

    @Override
    public boolean canScrollVertically() {
        return canScrollVertical && swipeableMethod.manual && topPosition < getItemCount();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drag(-dx, 0);
        return dx;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drag(0, -dy);
        return dy;
    }

    private void drag(float x, float y) {
        View top = getTopView();
        if (top == null) return;
        dragging = true;
        dragX += x;
        dragY += y;
        place(top, 0);
        listener.onCardDragging(direction(), ratio());
    }

    private Direction direction() {
        return Math.abs(dragX) >= Math.abs(dragY) ? (dragX < 0 ? Direction.Left : Direction.Right)
                : (dragY < 0 ? Direction.Top : Direction.Bottom);
    }

    private float ratio() {
        if (getWidth() == 0 || getHeight() == 0) return 0;
        return Math.min(1f, Math.max(Math.abs(dragX) / getWidth(), Math.abs(dragY) / getHeight()));
    }

    /** A drag that ends past the swipe threshold in an allowed direction swipes the card; otherwise it goes back. */
    @Override
    public void onScrollStateChanged(int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || !dragging) return;
        dragging = false;
        Direction direction = direction();
        if (ratio() >= swipeThreshold && directions.contains(direction)) {
            swipeOut(direction, swipeSetting);
            return;
        }
        dragX = dragY = 0;
        View top = getTopView();
        if (top != null) top.animate().translationX(0).translationY(0).rotation(0).setDuration(Duration.Normal.duration);
        listener.onCardCanceled();
    }

    void swipe() {
        if (swipeableMethod.automatic) swipeOut(swipeSetting.direction, swipeSetting);
    }

    private void swipeOut(Direction direction, SwipeAnimationSetting setting) {
        if (topPosition >= getItemCount()) return;
        View top = getTopView();
        if (top != null) listener.onCardDisappeared(top, topPosition);
        dragX = dragY = 0;
        topPosition++;
        settle = setting;
        requestLayout();
        listener.onCardSwiped(direction);
    }

    void rewind() {
        if (topPosition == 0) return;
        dragX = dragY = 0;
        topPosition--;
        settle = rewindSetting;
        requestLayout();
        listener.onCardRewound();
    }

    @Override
    public void scrollToPosition(int position) {
        topPosition = Math.max(0, Math.min(position, getItemCount()));
        dragX = dragY = 0;
        requestLayout();
    }

    public int getTopPosition() {
        return topPosition;
    }

    public View getTopView() {
        return findViewByPosition(topPosition);
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    /** Offset in dp between stacked cards. */
    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
    }

    public void setScaleInterval(float scaleInterval) {
        this.scaleInterval = scaleInterval;
    }

    public void setSwipeThreshold(float swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    public void setMaxDegree(float maxDegree) {
        this.maxDegree = maxDegree;
    }

    public void setDirections(List<Direction> directions) {
        this.directions = directions;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    public void setSwipeableMethod(SwipeableMethod swipeableMethod) {
        this.swipeableMethod = swipeableMethod;
    }

    /** The cards here carry no swipe overlays, so there is nothing to fade. */
    public void setOverlayInterpolator(Interpolator interpolator) {
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting setting) {
        swipeSetting = setting;
    }

    public void setRewindAnimationSetting(RewindAnimationSetting setting) {
        rewindSetting = setting;
    }
}
