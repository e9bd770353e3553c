/*
 * Loads the region tree from an assets JSON file off the main thread and offers lookups over one
 * level of it.
 */
package com.valvaren.shengda.widget.library.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvaren.shengda.widget.library.type.RegionBean;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddressUtils {

    /**
     * 在 io 线程读取并解析 assets 中的省市区 json, 结果在主线程回调
     */
    public static void getJson(Context context, String fileName, OnRegionListener listener) {
        // Only the application context is captured by the background task, so the caller's
        // activity is not held while the file is read.
        Context app = context.getApplicationContext();
        Observable.fromCallable(() -> {
            // try-with-resources closes the asset stream; the anonymous TypeToken keeps
            // List<RegionBean> as the target type, which a plain class literal would lose.
            try (Reader reader = new InputStreamReader(app.getAssets().open(fileName), "UTF-8")) {
                List<RegionBean> list = new Gson().fromJson(reader, new TypeToken<List<RegionBean>>() {
                }.getType());
                return list;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onRegions, Throwable::printStackTrace);
    }

    /**
     * Keeps list order, so index i of the result matches index i of regionBeans; the list must not
     * be null.
     */
    public static List<String> getLabelValues(List<RegionBean> regionBeans) {
        List<String> labels = new ArrayList<>();
        for (RegionBean bean : regionBeans) {
            labels.add(bean.getLabel());
        }
        return labels;
    }

    /**
     * 按名称查找, 没有时返回 null
     */
    public static RegionBean getRegionBeanFromLabel(List<RegionBean> regionBeans, String label) {
        if (regionBeans == null) return null;
        for (RegionBean bean : regionBeans) {
            // First match wins; a null label never matches.
            if (bean.getLabel() != null && bean.getLabel().equals(label)) {
                return bean;
            }
        }
        return null;
    }

    public interface OnRegionListener {
        void onRegions(List<RegionBean> regionBeans);
    }
}
