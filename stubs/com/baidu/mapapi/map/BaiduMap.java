// Stand-in for Baidu map SDK's BaiduMap: keeps the markers and the map status; a status change made
// by the code is reported to the status listener at once.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    /** Reason passed to onMapStatusChangeStart for changes the code asks for. */
    private static final int REASON_DEVELOPER = 3;

    private final MapView view;
    private final List<MarkerOptions> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus status = new MapStatus(null, 12, null);
    OnMapTouchListener touchListener;
    private OnMapStatusChangeListener statusListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /**
     * The type is ignored in this stub; the real BaiduMap switches the map's base layer.
     */
    public void setMapType(int type) {
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
        if (statusListener == null) return;
        MapStatus s = getMapStatus();
        statusListener.onMapStatusChangeStart(s, REASON_DEVELOPER);
        statusListener.onMapStatusChange(s);
        statusListener.onMapStatusChangeFinish(s);
    }

    public MapStatus getMapStatus() {
        return new MapStatus(status.target, status.zoom, new Point(view.getWidth() / 2, view.getHeight() / 2));
    }

    public Projection getProjection() {
        return new Projection(getMapStatus());
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void addOverlay(MarkerOptions options) {
        // Markers are only stored in this stub and never drawn, while the real BaiduMap draws the
        // overlay and returns it.
        if (options != null) markers.add(options);
    }

    public void clear() {
        markers.clear();
        view.removeAllViews();
    }

    public void showInfoWindow(InfoWindow window) {
        window.view.setTranslationY(window.yOffset);
        view.addView(window.view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
