/*
 * Application base that initializes the Utils utility library with this application in onCreate
 * and leaves location reporting to subclasses.
 */
package com.valvaren.shengda.widget.library.base.app;

import android.app.Application;

import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.Utils;

public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }

    /**
     * 定位结果上报服务端
     */
    protected abstract void updateLocationToService(BDLocation bdLocation);
}
