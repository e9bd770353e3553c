/*
 * Callback that receives each transformed page view with its position value.
 */
package com.valvaren.shengda.widget;

import android.view.View;

/**
 * CardPageTransformer 每次变换页面时的回调
 */
public interface OnPageTransformerListener {
    void onPageTransformerListener(View page, float position);
}
