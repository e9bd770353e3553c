/*
 * Popup base that slides its content in from below and back out again, each over 300 ms.
 */
package com.valvaren.shengda.widget.library.base.mvp;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import razerdp.basepopup.BasePopupWindow;

/**
 * 带 presenter 的弹窗基类, 提供从底部滑入/滑出的动画
 */
public abstract class MyPopupWindow<P extends BasePresenter> extends BasePopupWindow {

    public MyPopupWindow(Context context) {
        super(context);
    }

    @Override
    public Animation getShowAnimation() {
        return verticalTranslate(1f, 0f);
    }

    @Override
    public Animation getDismissAnimation() {
        return verticalTranslate(0f, 1f);
    }

    private static Animation verticalTranslate(float fromY, float toY) {
        // Y values are fractions of the popup's own height: 1f is one full height below the
        // resting place and 0f is the resting place; X does not move.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        return animation;
    }
}
