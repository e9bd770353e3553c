package com.valvaren.shengda.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * 轮询服务：页面通过 bindService 绑定后拿到 WorkBinder
 */
public class LoopRequestService extends Service {

    private final WorkBinder binder = new WorkBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    public class WorkBinder extends Binder {
    }
}
