/*
 * Adds nothing to FrameLayout. Its only constructor takes a Context, so XML inflation cannot
 * create it.
 */
package com.valvaren.shengda.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 首页卡片底部的弹幕头像按钮：承载头像图片，由外部对其做透明度动画
 */
public class AnimationButton extends FrameLayout {

    public AnimationButton(Context context) {
        super(context);
    }
}
