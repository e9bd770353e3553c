package com.valvaren.shengda.widget.library.widget.flycotab.listener;

/**
 * 仅在点击 tab 时回调
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    /**
     * 点击的是当前已选中的 tab
     */
    void onTabReselect(int position);
}
