/*
 * Counts started activities across the whole application. The first start while the count is zero
 * calls onFront, and the stop that brings the count back to zero calls onBack; the other lifecycle
 * callbacks are empty.
 */
package com.valvaren.shengda.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 监听应用前后台切换：有页面可见时为前台，最后一个可见页面停止时为后台
 */
public class AppFrontBackHelper implements Application.ActivityLifecycleCallbacks {

    private OnAppStatusListener mListener;
    /**
     * Only events after register are counted, so register has to be called before the first
     * activity starts.
     */
    private int startedCount;

    public void register(Application application, OnAppStatusListener listener) {
        mListener = listener;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment tests the old value. Example: A starts (0 to 1, onFront), B starts (1
        // to 2), A stops (2 to 1), B stops (1 to 0, onBack).
        if (startedCount++ == 0 && mListener != null) {
            mListener.onFront();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedCount == 0 && mListener != null) {
            mListener.onBack();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }
}
