// Stand-in for Baidu map SDK's UiSettings (the plain map view has no gestures).
package com.baidu.mapapi.map;

public class UiSettings {
    public void setScrollGesturesEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }
}
