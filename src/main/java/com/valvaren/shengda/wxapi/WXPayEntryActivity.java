/*
 * Receives the payment result intent, has the WeChat SDK decode it with this activity as the event
 * handler, and finishes at once. The decoded response reaches onResp, which passes its error code
 * to every callback registered in OnPayObserver.
 */
package com.valvaren.shengda.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valvaren.shengda.listener.OnPayObserver;
import com.valvaren.shengda.listener.OnWxCallBack;

import java.util.ArrayList;

/**
 * 微信支付结果回调页：把支付结果交给 OnPayObserver 里登记的监听者
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this);
        // finish runs right after the intent is handed off, so this screen never stays on display.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 监听者收到结果后会注销自己，所以遍历副本
        for (OnWxCallBack callBack : new ArrayList<>(OnPayObserver.getWxCallBacks())) {
            // Only the error code is passed on; the rest of the response is dropped.
            callBack.onWXAPIPayResponse(resp.errCode);
        }
    }
}
