/*
 * onBind hands every client the same WorkBinder instance. The binder adds no methods, so binding
 * gives nothing beyond the connection itself.
 */
package com.valvaren.shengda.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * 后台工作服务：由闪屏页/主页面启动和停止，页面绑定时返回 WorkBinder。调用方没有交给它任何轮询请求，所以它只保持运行，不做请求
 */
public class LoopRequestService extends Service {

    private final WorkBinder binder = new WorkBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class WorkBinder extends Binder {
    }
}
