/*
 * Runs the account-closing flow: an SMS code request, then a close request carrying the mobile
 * number and that code. Both go through ApiModel on the io scheduler, and their replies are
 * handled on the Android main thread. Each request's Disposable goes into one CompositeDisposable,
 * so unSubscribe cancels any that are still pending. Code 100 is the only reply code treated as
 * success, and other codes and errors are passed to ExceptionUtils.
 */
package com.valvaren.shengda.ui.account.presenter;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.ui.account.contract.UnLoginContract;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UnLoginPresenter implements UnLoginContract.Presenter {

    /**
     * Shared by both requests; it is cleared rather than disposed, so the presenter can be used
     * again after unSubscribe.
     */
    private CompositeDisposable mDisposable;
    private UnLoginContract.View mView;

    public UnLoginPresenter(UnLoginContract.View mView) {
        this.mView = mView;
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mDisposable.clear();
    }

    @Override
    public void getSMSCodeInfo(String mobile, String type) {
        ApiModel.getInstance().getSMSCodeInfo(mobile, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> result) {
                        // The view hears false on a non-100 code and on an error, so both failure
                        // paths reach it and not only ExceptionUtils.
                        if (result.code == 100) {
                            mView.showSMSCodeSend(result.data);
                        } else {
                            mView.showSMSCodeSend(false);
                            ExceptionUtils.serviceException(result.code, result.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showSMSCodeSend(false);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void closeAccount(String mobile, String smsCode) {
        ApiModel.getInstance().closeAccount(mobile, smsCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> result) {
                        // On success the server's boolean goes to the view as is, so it can be
                        // false even with code 100; failure codes and errors reach only
                        // ExceptionUtils, and the view gets no call.
                        if (result.code == 100) {
                            mView.showCloseAccountInfo(result.data);
                        } else {
                            ExceptionUtils.serviceException(result.code, result.msg);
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
