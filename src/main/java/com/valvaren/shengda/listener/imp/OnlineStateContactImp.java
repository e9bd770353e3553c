/*
 * Fetches a contact's online state for the chat UI kit and passes it back through the given result
 * listener.
 */
package com.valvaren.shengda.listener.imp;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.netease.nim.uikit.listener.OnLineStateContactLisenter;
import com.netease.nim.uikit.listener.OnlineStateResultLisenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OnlineStateContactImp implements OnLineStateContactLisenter {
    @Override
    public void getOnlineStete(String accid, OnlineStateResultLisenter result) {
        // The request runs on the IO scheduler and the Observer callbacks run on the Android main
        // thread, so result.OnLineState is called on the UI thread.
        ApiModel.getInstance().getOnlineState(accid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ResultResponse<String>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ResultResponse<String> stringResultResponse) {
                    // Only code 100 with non-null data reaches the listener. Any other code, or
                    // null data, goes to ExceptionUtils.serviceException, and result is not called
                    // at all.
                    if (stringResultResponse.code == 100&& stringResultResponse.data!=null) {
                        result.OnLineState(stringResultResponse.data);
                    } else {
                        ExceptionUtils.serviceException(stringResultResponse.code, stringResultResponse.msg);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Network or parsing failures are passed to ExceptionUtils.handleException,
                    // and the result listener is not told about them.
                    ExceptionUtils.handleException(e);
                }

                @Override
                public void onComplete() {

                }
            });
    }
}
