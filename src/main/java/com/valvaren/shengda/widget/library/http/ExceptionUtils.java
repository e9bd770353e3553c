/*
 * Routes server error codes and request exceptions into one reporting path. Non-100 service codes
 * and HTTP status codes go to the error-code listener registered in LibraryListenerProvider, and
 * messages appear as short toasts. handleException maps each Throwable to an ApiException carrying
 * either the HTTP status or one of the 1000-1002 constants.
 */
package com.valvaren.shengda.widget.library.http;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * 统一处理服务端错误码 (非 100) 与请求异常: 错误码交给 OnServiceResponseErrorCodeListener, 提示以 toast 显示
 */
public class ExceptionUtils {

    public static final int UNKNOWN_ERROR = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;

    public static void serviceException(int code, String msg) {
        serviceException(code, msg, true);
    }

    public static void serviceException(int code, String msg, boolean isShowToast) {
        // 100 is the success code, so nothing is reported or shown.
        if (code == 100) return;
        notifyErrorCode(code);
        // An empty msg notifies the listener without a toast.
        if (isShowToast && !TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    public static ApiException handleException(Throwable e) {
        return handleException(e, true);
    }

    public static ApiException handleException(Throwable e, boolean isShowToast) {
        ApiException ex;
        if (e instanceof HttpException) {
            // HTTP errors keep their status code: a 404 notifies the listener with 404 and yields
            // ApiException(404, "服务器异常(404)").
            int code = ((HttpException) e).code();
            notifyErrorCode(code);
            ex = new ApiException(code, "服务器异常(" + code + ")");
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            ex = new ApiException(PARSE_ERROR, "数据解析错误");
        } else if (e instanceof IOException) {
            ex = new ApiException(NETWORK_ERROR, "网络连接失败，请检查网络");
        } else {
            ex = new ApiException(UNKNOWN_ERROR, "未知错误");
        }
        if (isShowToast) {
            ToastUtils.showShort(ex.getMessage());
        }
        return ex;
    }

    private static void notifyErrorCode(int code) {
        LibraryListenerProvider.OnServiceResponseErrorCodeListener listener = LibraryListenerProvider.getInstance().onServiceResponseErrorCodeListener;
        if (listener != null) {
            listener.onResponseErrorCode(code);
        }
    }

    public static class ApiException extends Exception {

        private final int code;

        ApiException(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
