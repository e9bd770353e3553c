// Stand-in for Baidu map SDK's BitmapDescriptor: the drawable resource of a marker.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
