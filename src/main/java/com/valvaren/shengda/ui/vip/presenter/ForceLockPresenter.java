/*
 * Fetches the force-lock list from the server for the view. The request runs on the IO scheduler
 * and is observed on the main thread. Its subscription is held in mDisposable, so unSubscribe
 * cancels it. Only a success code reaches the view; other codes and errors go to ExceptionUtils
 * with no view callback, so the view learns of a failure only through whatever ExceptionUtils
 * does.
 */
package com.valvaren.shengda.ui.vip.presenter;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.ForceLockBean;
import com.valvaren.shengda.ui.vip.contract.ForceLockContract;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ForceLockPresenter implements ForceLockContract.Presenter {
    private ForceLockContract.View mView;
    private CompositeDisposable mDisposable;

    public ForceLockPresenter(ForceLockContract.View view) {
        mView = view;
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
    public void getForceLockData() {
        ApiModel.getInstance()
                .getForceLockData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<ForceLockBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added so that unSubscribe can cancel the request if the view goes away
                        // first.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<ForceLockBean>> response) {
                        // Code 100 means success, and only then is the list handed to the view;
                        // this presenter does not close a loading dialog.
                        if (response.code == 100) {
                            mView.showForceLockInfo(response.data);
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are sent to the one-argument handleException, unlike
                        // ClubPresenter, which passes an extra false flag.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
