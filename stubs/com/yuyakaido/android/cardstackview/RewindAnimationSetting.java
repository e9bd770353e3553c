// Stand-in for CardStackView's RewindAnimationSetting: where the rewound card flies back in from, and how.
package com.yuyakaido.android.cardstackview;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Unlike the library, where this and SwipeAnimationSetting are separate AnimationSetting types,
 * this stub extends SwipeAnimationSetting, so a rewind setting is accepted wherever a swipe
 * setting is.
 */
public class RewindAnimationSetting extends SwipeAnimationSetting {

    RewindAnimationSetting(Direction direction, int duration, Interpolator interpolator) {
        super(direction, duration, interpolator);
    }

    public static class Builder {
        private Direction direction = Direction.Bottom;
        private int duration = Duration.Normal.duration;
        private Interpolator interpolator = new DecelerateInterpolator();

        public Builder setDirection(Direction direction) {
            this.direction = direction;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setInterpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public RewindAnimationSetting build() {
            return new RewindAnimationSetting(direction, duration, interpolator);
        }
    }
}
