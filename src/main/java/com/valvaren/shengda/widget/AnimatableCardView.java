/*
 * Adds nothing to FrameLayout. Its only constructor takes a Context, so XML inflation cannot
 * create it.
 */
package com.valvaren.shengda.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * AnimationView 里的头像卡片：承载图片，由外部对其背景、透明度做动画
 */
public class AnimatableCardView extends FrameLayout {

    public AnimatableCardView(Context context) {
        super(context);
    }
}
