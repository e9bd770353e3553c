/*
 * Eager singleton holding the two callbacks the app registers for the network layer.
 * ExceptionUtils and RetrofitWrapper read the package-private fields directly at the moment of
 * use, so a listener set later still takes effect and setting null turns that hook off.
 */
package com.valvaren.shengda.widget.library.http;

import java.util.Map;

/**
 * 由 app 注册给网络层的回调: 公共请求参数、服务端错误码
 */
public class LibraryListenerProvider {

    private static final LibraryListenerProvider INSTANCE = new LibraryListenerProvider();

    OnParamsListener onParamsListener;

    OnServiceResponseErrorCodeListener onServiceResponseErrorCodeListener;

    public static LibraryListenerProvider getInstance() {
        return INSTANCE;
    }

    public void setOnParamsListener(OnParamsListener listener) {
        onParamsListener = listener;
    }

    public void setOnServiceResponseErrorCodeListener(OnServiceResponseErrorCodeListener listener) {
        onServiceResponseErrorCodeListener = listener;
    }

    public interface OnParamsListener {
        /**
         * 每个请求都携带的公共参数
         */
        Map<String, String> getCommentParams();
    }

    public interface OnServiceResponseErrorCodeListener {
        void onResponseErrorCode(int code);
    }
}
