/*
 * Fetches the match count for a discover view. getMatchNumber subscribes on the io scheduler,
 * observes on the main thread and records its Disposable in mDisposable. Code 100 passes data to
 * showMatchNumber, while other codes and call errors go to ExceptionUtils. unSubscribe cancels the
 * request if it is still pending, and subscribe does nothing.
 */
package com.valvaren.shengda.ui.home.presenter;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.LikeMeBean;
import com.valvaren.shengda.ui.home.contract.DiscoverContract;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DiscoverPresenter implements DiscoverContract.Presenter {
    private DiscoverContract.View mView;
    private CompositeDisposable mDisposable;


    public DiscoverPresenter(DiscoverContract.View view) {
        this.mView=view;
        mDisposable=new CompositeDisposable();
    }

    @Override
    public void unSubscribe() {
        // Disposes a pending match-count request, so its result never reaches a view that has
        // asked to stop.
        mDisposable.clear();
    }

    /**
     * Takes no arguments, so the request carries nothing from the caller.
     */
    @Override
    public void getMatchNumber() {
        ApiModel.getInstance()
                .getMatchNumbers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<LikeMeBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Must happen before a result arrives, or unSubscribe could not cancel
                        // this request.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ResultResponse<LikeMeBean> response) {
                        // data is forwarded without a null check, so the view must cope with an
                        // empty body.
                        if(response.code==100){
                            mView.showMatchNumber(response.data);
                        }else{
                            ExceptionUtils.serviceException(response.code,response.msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The view hears nothing about failures of the call itself.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void subscribe() {

    }
}
