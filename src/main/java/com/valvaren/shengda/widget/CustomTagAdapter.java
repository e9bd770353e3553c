/*
 * Supplies tag views and selection hooks to CustomTagFlowLayout. The layout calls attach() from
 * setAdapter. While it rebuilds, it reads getCount, getItem, getView and setSelected. It calls
 * onSelected and unSelected as the selection changes.
 */
package com.valvaren.shengda.widget;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * CustomTagFlowLayout 的标签适配器：持有调用方的数据列表，修改列表后调用 notifyDataChanged() 重绘
 */
public abstract class CustomTagAdapter<T> {

    private final List<T> mDatas;
    private boolean mClickAble = true;
    private CustomTagFlowLayout mLayout;

    public CustomTagAdapter(List<T> datas) {
        // A null list becomes an empty one, so getCount() returns 0 instead of failing. A non-null
        // list is kept by reference, so the caller's later edits show up on the next
        // notifyDataChanged().
        mDatas = datas == null ? new ArrayList<>() : datas;
    }

    public int getCount() {
        return mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * 标签被选中时回调
     */
    public void onSelected(int position, View view) {
    }

    /**
     * 标签取消选中时回调
     */
    public void unSelected(int position, View view) {
    }

    /**
     * @return 该位置初始是否选中
     */
    public boolean setSelected(int position, T t) {
        return false;
    }

    /**
     * false 时点击标签不切换选中状态（仍回调点击、长按）
     */
    public void setClickAble(boolean clickAble) {
        mClickAble = clickAble;
    }

    /**
     * Read by the layout on each click. When false, the selection toggle is skipped but the click
     * listener still fires.
     */
    boolean isClickAble() {
        return mClickAble;
    }

    void attach(CustomTagFlowLayout layout) {
        mLayout = layout;
    }

    /**
     * Before setAdapter has attached a layout, this does nothing.
     */
    public void notifyDataChanged() {
        if (mLayout != null) {
            mLayout.onDataChanged();
        }
    }
}
