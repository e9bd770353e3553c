/*
 * Connects the chat UI kit's report and shield actions to server calls. Each request runs on the
 * IO scheduler and delivers its response on the main thread. A code of 100 is passed to the
 * ReportResultLisenter. Any other code goes to ExceptionUtils.serviceException, and a thrown error
 * goes to ExceptionUtils.handleException. In both failure cases result is never called.
 */
package com.valvaren.shengda.listener.imp;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.netease.nim.uikit.listener.ReportAndShieldContactLisenter;
import com.netease.nim.uikit.listener.ReportResultLisenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ReportAndShieldContactImp implements ReportAndShieldContactLisenter {
    @Override
    public void report(Map<String, String> maps, ReportResultLisenter result) {
        ApiModel.getInstance().report(maps)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ResultResponse<Boolean>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ResultResponse<Boolean> booleanResultResponse) {
                    // Only the code is checked here, so data is forwarded as received, even when
                    // it is null. shiled additionally requires non-null data before calling its
                    // listener.
                    if (booleanResultResponse.code == 100) {
                        result.reportResult(booleanResultResponse.data);
                    } else {
                        ExceptionUtils.serviceException(booleanResultResponse.code, booleanResultResponse.msg);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed request leaves result without any callback, so a caller waiting on
                    // reportResult gets nothing.
                    ExceptionUtils.handleException(e);
                }

                @Override
                public void onComplete() {

                }
            });
    }

    @Override
    public void shiled(String accid, ReportResultLisenter result) {
        ApiModel.getInstance().shiled(accid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ResultResponse<Boolean>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ResultResponse<Boolean> booleanResultResponse) {
                    // Code 100 with null data counts as a failure here and is routed to
                    // serviceException along with the server message.
                    if (booleanResultResponse.code == 100 && booleanResultResponse.data != null) {
                        result.shieldResult(booleanResultResponse.data);
                    } else {
                        ExceptionUtils.serviceException(booleanResultResponse.code, booleanResultResponse.msg);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ExceptionUtils.handleException(e);
                }

                @Override
                public void onComplete() {

                }
            });
    }
}
