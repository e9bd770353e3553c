/*
 * Loads the forced-activation info from the server and passes it to the club view.
 * getForcedActivate runs the request on the IO scheduler and delivers results on the main thread.
 * Its subscription is stored in mDisposable, so unSubscribe can cancel a request still in flight.
 * Every outcome closes the loading dialog; success passes the data to the view, while a failure
 * code or an error is both reported to the view and sent to ExceptionUtils.
 */
package com.valvaren.shengda.ui.vip.presenter;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.ActivateBean;
import com.valvaren.shengda.ui.vip.contract.ClubContract;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ClubPresenter implements ClubContract.Presenter {

    private ClubContract.View mView;
    private CompositeDisposable mDisposable;

    public ClubPresenter(ClubContract.View view) {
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
    public void getForcedActivate() {
        ApiModel.getInstance()
                .getForcedActivateFromServer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<ActivateBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering here is what lets unSubscribe cancel the request before a
                        // response arrives.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<ActivateBean> response) {
                        // Closed before branching, so the dialog goes away for success and for
                        // failure codes alike.
                        DialogLoadingUtil.closeLoadingDialog();
                        // Code 100 is treated as success; any other code sends null to the view,
                        // so showForcedActivateInfo must accept null.
                        if (response.code == 100) {
                            mView.showForcedActivateInfo(response.data);
                        } else {
                            mView.showForcedActivateInfo(null);
                            ExceptionUtils.serviceException(response.code, response.msg, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // A network or parse error goes to failedShowActivateInfo instead of
                        // showForcedActivateInfo, so the view can tell it apart from a server
                        // failure code.
                        mView.failedShowActivateInfo(e);
                        ExceptionUtils.handleException(e, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
