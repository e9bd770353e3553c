/*
 * An abstract adapter, generic over the item model M. Subclasses implement all three methods, and
 * no state is held here.
 */
package com.valvaren.shengda.widget.xdanmuku;

import android.view.View;

/**
 * 弹幕适配器：按数据生成（或复用 convertView）弹幕 View，并说明有哪些弹幕类型和单行弹幕高度
 */
public abstract class XAdapter<M> {

    public abstract View getView(M entity, View convertView);

    public abstract int[] getViewTypeArray();

    public abstract int getSingleLineHeight();
}
