// Stand-in for CardStackView's Direction: where a card leaves (or comes back from).
package com.yuyakaido.android.cardstackview;

import java.util.Arrays;
import java.util.List;

public enum Direction {
    Left(-1, 0), Right(1, 0), Top(0, -1), Bottom(0, 1);

    public static final List<Direction> FREEDOM = Arrays.asList(values());

    final int dx, dy;

    Direction(int dx, int dy) {
        this.dx = dx;
        this.dy = dy;
    }
}
