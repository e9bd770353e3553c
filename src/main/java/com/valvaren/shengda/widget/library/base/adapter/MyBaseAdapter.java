/*
 * ListView adapter base that keeps its own list of items. It notifies the list view after every
 * add or clear and delegates view creation to the subclass's getItemView.
 */
package com.valvaren.shengda.widget.library.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 适配器基类, 子类只需实现 getItemView
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected LayoutInflater inflater;
    /**
     * The adapter's own list: the constructor and addData copy items in, so the caller's list is
     * not shared.
     */
    private final List<T> dataList = new ArrayList<>();

    public MyBaseAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public MyBaseAdapter(Context context, List<T> dataList) {
        this(context);
        this.dataList.addAll(dataList);
    }

    public void addData(T item) {
        dataList.add(item);
        notifyDataSetChanged();
    }

    public void addData(List<? extends T> items) {
        dataList.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * 越界时返回 null
     */
    @Override
    public T getItem(int position) {
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Pass-through, so subclasses implement only getItemView and can reuse convertView as
        // usual.
        return getItemView(position, convertView, parent);
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);
}
