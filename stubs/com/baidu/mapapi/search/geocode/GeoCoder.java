// Stand-in for Baidu search SDK's GeoCoder. The place search is a server that is not rebuilt: a
// reverse geocode answers, on the main thread, with the point asked as its only POI, named by its coordinates.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        List<PoiInfo> pois = new ArrayList<>();
        if (option.location != null) {
            PoiInfo poi = new PoiInfo();
            poi.location = option.location;
            poi.name = poi.address = String.format(Locale.US, "%.5f, %.5f", option.location.latitude, option.location.longitude);
            pois.add(poi);
        }
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location, pois);
        result.error = option.location == null ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
        handler.post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(result);
        });
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
