/*
 * Drives the login screen by turning each view request into an ApiModel call, running it on the io
 * scheduler and handing the reply to the view on the Android main thread. All three requests
 * register their Disposable in one shared CompositeDisposable, so a single unSubscribe call
 * cancels whatever is still in flight. For the SMS and password calls, a reply counts as success
 * only when its code is 100, and other codes and request errors go to ExceptionUtils.
 */
package com.valvaren.shengda.ui.account.presenter;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.LoginBean;
import com.valvaren.shengda.ui.account.contract.LoginContract;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter implements LoginContract.Presenter {

    /**
     * Holds every in-flight request so unSubscribe can cancel them together; it is created once in
     * the constructor and never replaced.
     */
    private CompositeDisposable mDisposable;
    private LoginContract.View mView;

    public LoginPresenter(LoginContract.View mView) {
        this.mView = mView;
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear disposes the pending requests but leaves the container usable, so later calls on
        // this presenter still register and run.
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
                        // Code 100 passes the server's boolean through as is; any other code still
                        // tells the view false before the code and message are reported, so the
                        // view hears about a rejection too.
                        if (result.code == 100) {
                            mView.showSMSCodeSend(result.data);
                        } else {
                            mView.showSMSCodeSend(false);
                            ExceptionUtils.serviceException(result.code, result.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request also reports false, so the view gets an answer on both
                        // the reply path and the error path.
                        mView.showSMSCodeSend(false);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getMobileLoginInfo(String mobile, String password) {
        ApiModel.getInstance().getMobileLoginInfo(mobile, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<LoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<LoginBean> result) {
                        // Success hands the whole response, not only its data, to the view;
                        // failure codes are only reported, and the view itself gets no call.
                        if (result.code == 100) {
                            mView.showMobileLoginInfo(result);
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

    @Override
    public void onePass(String access_token) {
        ApiModel.getInstance().setonePass(access_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<LoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<LoginBean> result) {
                            // The response reaches the view whatever its code, so any check of the
                            // code is left to the view.
                            mView.onePassSuceess(result);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }
                });
    }
}
