/*
 * Submits registration form fields through ApiModel on the io scheduler and delivers the outcome
 * on the Android main thread. The request is tracked in a CompositeDisposable that unSubscribe
 * clears. Both the reply path and the error path close the shared loading dialog before anything
 * else.
 */
package com.valvaren.shengda.ui.account.presenter;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.ui.account.contract.RegistContract;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class RegistPresenter implements RegistContract.Presenter {

    private RegistContract.View mView;
    /**
     * Collects the subscription so unSubscribe can cancel a registration that is still waiting for
     * its reply.
     */
    private CompositeDisposable mDisposable;

    public RegistPresenter(RegistContract.View mView) {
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
    public void getRegistInfo(Map<String, String> params) {
        ApiModel.getInstance().getRegistInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> result) {
                        // Closing the dialog first means it goes away whether the server accepts
                        // or rejects the form.
                        DialogLoadingUtil.closeLoadingDialog();
                        // Only code 100 hands the uid in data to the view; other codes are passed
                        // with their message to ExceptionUtils.
                        if (result.code == 100) {
                            mView.showRegistSuccessInfo(result.data);
                        } else {
                            ExceptionUtils.serviceException(result.code,result.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors close the dialog too, so it does not stay on screen after a
                        // failed request.
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
