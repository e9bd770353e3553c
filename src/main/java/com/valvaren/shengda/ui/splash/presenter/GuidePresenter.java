/*
 * Runs the splash guide's network calls through the ApiModel singleton and reports the results to
 * the view passed to the constructor. Each request subscribes on the IO scheduler and delivers on
 * the Android main thread, so view callbacks run on the UI thread. Every subscription is added to
 * one CompositeDisposable, and unSubscribe clears it. That cancels pending requests so their
 * callbacks stop reaching a view that is going away. Unlike dispose, clear leaves the container
 * usable, so requests can be started again after unSubscribe.
 */
package com.valvaren.shengda.ui.splash.presenter;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.LoginBean;
import com.valvaren.shengda.model.SplashResult;
import com.valvaren.shengda.ui.splash.contract.GuideContract;
import com.valvaren.shengda.widget.library.http.ResultResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GuidePresenter implements GuideContract.Presenter {
    private GuideContract.View mView;
    /**
     * Holds the disposables of all in-flight requests so unSubscribe can cancel them together.
     */
    private CompositeDisposable mDisposable;

    public GuidePresenter(GuideContract.View mView) {
        this.mView = mView;
        this.mDisposable=new CompositeDisposable();
    }


    /**
     * Nothing is loaded on subscribe; the requests start only when the view calls the presenter
     * methods directly.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void onePass(String token,String openId) {
        // Only the token goes to the API call. onNext passes on every response whatever its code,
        // and any error goes to onePassFailed.
        ApiModel.getInstance().setonePass(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<LoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable lets unSubscribe cancel this request before
                        // it completes.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<LoginBean> stringResultResponse) {
                        mView.onePassSuceess(stringResultResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onePassFailed(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void unSubscribe() {
        mDisposable.clear();
    }

    @Override
    public void cacheSplashData() {
        ApiModel.getInstance().getSplashData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<SplashResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<SplashResult> splashResultResultResponse) {
                        // Only a response with code 100 reaches the view. Other codes and request
                        // errors produce no callback at all.
                        if (splashResultResultResponse.code == 100) {
                            mView.showInitInfo(splashResultResultResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void checkSessionInfo() {

        ApiModel.getInstance().checkSessionInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<LoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<LoginBean> stringResultResponse) {
                        // The whole response is forwarded unfiltered, and reading its code is left
                        // to the view.
                        mView.showSessionLoseInfo(stringResultResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Errors here, unlike in cacheSplashData, are reported so the view can
                        // react to a failed check.
                        mView.failedCheckSession(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
