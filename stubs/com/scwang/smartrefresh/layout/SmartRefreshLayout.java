// Stand-in for SmartRefreshLayout 1.x: wraps its content, runs the refresh listener (pull down at the top) and the
// load-more listener (pull up at the bottom, or a list scrolled to its end) and keeps their state.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true, enableLoadMore = true, overScrollDrag, noMoreData, dragging, pullingDown;
    private float footerTriggerRate = 1f, downY, offset;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View[] children = new View[getChildCount()];
        for (int i = 0; i < children.length; i++) children[i] = getChildAt(i);
        for (View child : children) {
            if (child instanceof RefreshHeader) {
                removeView(child);
                setRefreshHeader((RefreshHeader) child);
            } else if (child instanceof RefreshFooter) {
                removeView(child);
                setRefreshFooter((RefreshFooter) child);
            } else if (content == null) {
                setContent(child);
            }
        }
        if (header == null) setRefreshHeader(new ClassicsHeader(getContext()));
        if (footer == null) setRefreshFooter(new ClassicsFooter(getContext()));
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) removeView(header.getView());
        header = newHeader;
        addView(newHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        newHeader.onStateChanged(this, state, state);
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) removeView(footer.getView());
        footer = newFooter;
        addView(newFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        newFooter.setNoMoreData(noMoreData);
        return this;
    }

    public SmartRefreshLayout setRefreshContent(View view) {
        if (view == content) return this;
        if (content != null) removeView(content);
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setContent(view);
        return this;
    }

    private void setContent(View view) {
        content = view;
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (recyclerView == content && dy > 0 && !recyclerView.canScrollVertically(1)
                            && state == RefreshState.None && canLoadMore()) startLoad();
                }
            });
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        overScrollDrag = enabled;
        return this;
    }

    /** Pull-up distance, as a share of the footer height, past which a release loads more. */
    public SmartRefreshLayout setFooterTriggerRate(float rate) {
        footerTriggerRate = rate;
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /**
     * The success flag is ignored, and the header closes at once; the library's headers first show
     * a completed or failed text for a moment.
     */
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (state == RefreshState.Refreshing) settle();
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    /**
     * The success flag is ignored, and the footer closes at once; the library's footer first shows
     * a completed or failed text.
     */
    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (state == RefreshState.Loading) settle();
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        setNoMoreData(true);
        return this;
    }

    private void setNoMoreData(boolean value) {
        noMoreData = value;
        if (footer != null) footer.setNoMoreData(value);
    }

    private boolean canRefresh() {
        return enableRefresh && refreshListener != null && header != null;
    }

    private boolean canLoadMore() {
        return enableLoadMore && loadMoreListener != null && footer != null && !noMoreData;
    }

    private boolean track(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging && content != null
                && state == RefreshState.None) {
            float dy = e.getY() - downY;
            if (dy > touchSlop && !content.canScrollVertically(-1) && (canRefresh() || overScrollDrag)
                    || dy < -touchSlop && !content.canScrollVertically(1) && (canLoadMore() || overScrollDrag)) {
                dragging = true;
                pullingDown = dy > 0;
                downY = e.getY();
            }
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return track(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!track(e)) return true;
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            float dy = (e.getY() - downY) / 2;
            offset = pullingDown ? Math.max(0, dy) : Math.min(0, dy);
            if (pullingDown && canRefresh()) {
                setState(offset >= height(header.getView()) ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            } else if (!pullingDown && canLoadMore()) {
                setState(-offset >= height(footer.getView()) * footerTriggerRate ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
            applyOffset();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            if (state == RefreshState.ReleaseToRefresh) startRefresh();
            else if (state == RefreshState.ReleaseToLoad) startLoad();
            else settle();
        }
        return true;
    }

    private void startRefresh() {
        setNoMoreData(false);
        setState(RefreshState.Refreshing);
        animateTo(height(header.getView()));
        refreshListener.onRefresh(this);
    }

    private void startLoad() {
        setState(RefreshState.Loading);
        animateTo(-height(footer.getView()));
        loadMoreListener.onLoadMore(this);
    }

    private void settle() {
        setState(RefreshState.None);
        animateTo(0);
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        state = newState;
        if (old == newState) return;
        if (header != null) header.onStateChanged(this, old, newState);
        if (footer != null) footer.onStateChanged(this, old, newState);
    }

    private static int height(View view) {
        return Math.max(view.getHeight(), view.getMinimumHeight());
    }

    private void animateTo(float target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(offset, target).setDuration(250);
        animator.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            applyOffset();
        });
        animator.start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
    }

    private void applyOffset() {
        if (content != null) content.setTranslationY(offset);
        if (header != null) header.getView().setTranslationY(offset - height(header.getView()));
        if (footer != null) footer.getView().setTranslationY(offset + height(footer.getView()));
    }
}
