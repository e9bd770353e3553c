/*
 * Lays out one TagView wrapper per adapter item and tracks which positions are checked. setAdapter
 * attaches the adapter and rebuilds. onDataChanged drops all children and the selection, recreates
 * the wrappers, wires click and long-click, and applies the adapter's initial selection. Clicks go
 * through onTagClick, which picks a selection rule from mMaxSelectCount and then calls
 * setTagChecked. setTagChecked is the one place that updates mSelected, the wrapper's checked
 * state and the adapter callbacks.
 */
package com.valvaren.shengda.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选中的标签流式布局：每个标签包在一个 TagView 里；点击切换选中（最多 maxSelectCount 个，为 1 时单选），
 * 选中/取消时回调适配器的 onSelected/unSelected
 */
public class CustomTagFlowLayout extends FlowLayout {

    private CustomTagAdapter<?> mAdapter;
    /**
     * A negative value means no limit, and 1 makes a click replace the current choice. Any other
     * positive value caps the selection, and 0 blocks selecting by click.
     */
    private int mMaxSelectCount = -1;
    /**
     * Holds checked positions in the order they were checked; the single-select branch relies on
     * index 0 being the current choice.
     */
    private final List<Integer> mSelected = new ArrayList<>();
    private OnTagClickListener mListener;

    public CustomTagFlowLayout(Context context) {
        this(context, null);
    }

    public CustomTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(CustomTagAdapter<?> adapter) {
        mAdapter = adapter;
        // Attaching before the rebuild lets the adapter's later notifyDataChanged() calls reach
        // this layout.
        adapter.attach(this);
        onDataChanged();
    }

    public void setMaxSelectCount(int count) {
        mMaxSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mListener = listener;
    }

    /**
     * Returns null when the index has no child or the child is not a TagView.
     */
    public TagView getItemView(int position) {
        View child = getChildAt(position);
        return child instanceof TagView ? (TagView) child : null;
    }

    void onDataChanged() {
        // Rebuilds from scratch, so earlier checks are lost unless the adapter's setSelected
        // reports them again.
        removeAllViews();
        mSelected.clear();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            TagView tagView = new TagView(getContext());
            tagView.addView(createTag(mAdapter, i));
            addView(tagView);
            // The loop index changes, so each lambda captures its own effectively final copy.
            int position = i;
            tagView.setOnClickListener(v -> onTagClick(tagView, position));
            tagView.setOnLongClickListener(v -> {
                if (mListener != null) mListener.onTagLongClick(tagView, position, this);
                // Returning true consumes the long press, so a normal click does not also fire
                // after it.
                return true;
            });
            // Runs after addView because setTagChecked finds the wrapper by child index.
            if (isPreSelected(mAdapter, i)) {
                setTagChecked(i, true);
            }
        }
    }

    /**
     * The generic helper binds the wildcard adapter's item type, so getItem's result can be passed
     * back to getView.
     */
    private <T> View createTag(CustomTagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }

    private <T> boolean isPreSelected(CustomTagAdapter<T> adapter, int position) {
        return adapter.setSelected(position, adapter.getItem(position));
    }

    private void onTagClick(TagView tagView, int position) {
        if (mAdapter.isClickAble()) {
            if (mSelected.contains(position)) {
                setTagChecked(position, false);
            } else if (mMaxSelectCount == 1 && !mSelected.isEmpty()) {
                // Single select: with max 1 and position 2 checked, clicking 5 unchecks 2 and then
                // checks 5.
                setTagChecked(mSelected.get(0), false);
                setTagChecked(position, true);
            } else if (mMaxSelectCount < 0 || mSelected.size() < mMaxSelectCount) {
                // Otherwise a tag is added only while under the cap; with max 3 and three already
                // checked, the click changes nothing.
                setTagChecked(position, true);
            }
        }
        // Notified whether or not the selection changed, including when the adapter is not
        // clickable.
        if (mListener != null) {
            mListener.onTagClick(tagView, position, this);
        }
    }

    /**
     * 设置某个标签的选中状态，状态有变化时回调适配器
     */
    public void setTagChecked(int position, boolean checked) {
        TagView tagView = getItemView(position);
        // Returns early for a position with no TagView or when the state already matches, so
        // adapter callbacks fire only on a real change.
        if (tagView == null || mSelected.contains(position) == checked) return;
        View tag = tagView.getChildAt(0);
        tagView.setChecked(checked);
        if (checked) {
            mSelected.add(position);
            mAdapter.onSelected(position, tag);
        } else {
            // Boxing to Integer selects remove(Object); remove(int) would delete by list index
            // instead.
            mSelected.remove(Integer.valueOf(position));
            mAdapter.unSelected(position, tag);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);

        void onTagLongClick(View view, int position, FlowLayout parent);
    }
}
