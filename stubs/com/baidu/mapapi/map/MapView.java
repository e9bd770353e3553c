// Stand-in for Baidu map SDK's MapView: a plain FrameLayout; no map is drawn (no renderer), the map's
// state is kept in its BaiduMap, and info windows are shown as child views.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
    }

    public void setLogoPosition(LogoPosition position) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeAllViews();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (map.touchListener != null) map.touchListener.onTouch(ev);
        return super.dispatchTouchEvent(ev);
    }
}
