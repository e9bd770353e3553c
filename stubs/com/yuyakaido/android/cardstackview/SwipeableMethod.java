// Stand-in for CardStackView's SwipeableMethod: whether cards go by code (swipe()), by touch, or both.
package com.yuyakaido.android.cardstackview;

public enum SwipeableMethod {
    AutomaticAndManual(true, true), Automatic(true, false), Manual(false, true), None(false, false);

    final boolean automatic, manual;

    SwipeableMethod(boolean automatic, boolean manual) {
        this.automatic = automatic;
        this.manual = manual;
    }
}
