/*
 * Loads the medal list for a filter view. getMedalListData runs on the io scheduler and delivers
 * on the main thread. It tracks its Disposable in mDisposable so unSubscribe can cancel it. Code
 * 100 hands the list to showMedalListInfo; any other code goes to ExceptionUtils.serviceException,
 * and errors go to handleException.
 */
package com.valvaren.shengda.ui.home.presenter;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.MedalBean;
import com.valvaren.shengda.ui.home.contract.FilterContract;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FilterPresenter implements FilterContract.Presenter {

    /**
     * Receives results on the main thread; it is never called for a failed request.
     */
    private FilterContract.View mView;
    private CompositeDisposable mDisposable;

    public FilterPresenter(FilterContract.View view) {
        this.mView=view;
        this.mDisposable=new CompositeDisposable();

    }
    @Override
    public void unSubscribe() {
        // clear keeps the container reusable, so a later getMedalListData call is still tracked.
        mDisposable.clear();
    }

    @Override
    public void getMedalListData(String status) {
        // status is passed to the API unchanged.
        ApiModel.getInstance().getMedalListData(status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResultResponse<List<MedalBean>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ResultResponse<List<MedalBean>> response) {
                        // A successful response may carry null or an empty list; either is handed
                        // to showMedalListInfo unchanged.
                        if(response.code==100){
                            mView.showMedalListInfo(response.data);
                        }else{
                            ExceptionUtils.serviceException(response.code,response.msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // No view callback here, so any loading state the view shows is not ended
                        // by this presenter on failure.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Empty: loading starts only when getMedalListData is called.
     */
    @Override
    public void subscribe() {

    }
}
