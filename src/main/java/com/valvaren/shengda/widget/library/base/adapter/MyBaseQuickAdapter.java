/*
 * Thin base over BaseQuickAdapter that passes the item layout id and data list straight to the
 * library.
 */
package com.valvaren.shengda.widget.library.base.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class MyBaseQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public MyBaseQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
