// Stand-in for EasyNavigationBar's Anim: how a tab icon moves when its tab gets selected.
package com.next.easynavigation.constant;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public enum Anim {
    ZoomIn;

    public Animation create() {
        Animation animation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        return animation;
    }
}
