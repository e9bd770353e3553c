/*
 * Makes the existing NoScrollViewPager available under the library widget package, adding only the
 * constructor used when a layout inflates it.
 */
package com.valvaren.shengda.widget.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 与 com.valvaren.shengda.widget.NoScrollViewPager 是同一控件 (setNoScroll 禁止手势滑动)
 */
public class NoScrollViewPager extends com.valvaren.shengda.widget.NoScrollViewPager {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
