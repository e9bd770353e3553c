// Stand-in for the NIM SDK's pending result: the local IM has its result at once and hands it to the
// callback on the main thread.
package com.netease.nimlib.sdk;

public class InvocationFuture<T> {
    private final int code;
    private final T result;

    public InvocationFuture(int code, T result) {
        this.code = code;
        this.result = result;
    }

    public static <T> InvocationFuture<T> of(T result) {
        return new InvocationFuture<>(ResponseCode.RES_SUCCESS, result);
    }

    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) return;
        NIMClient.post(() -> {
            if (code == ResponseCode.RES_SUCCESS) callback.onSuccess(result);
            else callback.onFailed(code);
        });
    }
}
