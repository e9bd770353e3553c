/*
 * Reads and updates the user's WeChat number on behalf of the chat UI kit. Both requests run on
 * the IO scheduler and deliver on the main thread.
 */
package com.valvaren.shengda.listener.imp;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.WxInfoBean;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.netease.nim.uikit.listener.OnWeChatContactListener;
import com.netease.nim.uikit.listener.OnWeChatNumberListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class WeChatContactImp implements OnWeChatContactListener{

    @Override
    public void onRetrieveWeChatNum(final OnWeChatNumberListener listener) {
        ApiModel.getInstance().getUserWxInfoFromServer().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResultResponse<WxInfoBean>>() {
            @Override
            public void onNext(ResultResponse<WxInfoBean> wxInfoBeanResultResponse) {
                // The response code is not checked. Only the presence of data decides whether
                // onFinishGetWeChatNum fires.
                WxInfoBean wx = wxInfoBeanResultResponse.data;
                // When data is null, neither onFinishGetWeChatNum nor onFailed is called, so the
                // listener gets no answer.
                if (wx!=null) {
                    listener.onFinishGetWeChatNum(wx.getWeixin());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only thrown errors, such as network failures, reach onFailed.
                listener.onFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onUpdateWeChatNum(String weChatNum) {
        Map<String, String> map = new HashMap<>();
        map.put("weixin", weChatNum);
        ApiModel.getInstance().updateUserInfoFromServer(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<Object>() {
            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
