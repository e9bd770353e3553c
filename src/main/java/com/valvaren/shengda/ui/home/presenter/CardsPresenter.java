/*
 * Requests card lists, dislikes and VIP plan data from ApiModel for a card list view and hands the
 * results back to it. Each request runs on the io scheduler and delivers on the Android main
 * thread, so view methods are called on the UI thread. Every subscription is registered in one
 * shared CompositeDisposable, which lets unSubscribe cancel whatever is still in flight. A
 * response with code 100 goes to the matching show method on the view. Any other code, and any
 * error from the call itself, goes to ExceptionUtils instead, and the view is not called.
 */
package com.valvaren.shengda.ui.home.presenter;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.HomeBean;
import com.valvaren.shengda.model.VipProductBean;
import com.valvaren.shengda.ui.home.contract.CardListContract;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class CardsPresenter implements CardListContract.Presenter {
    private CardListContract.View mView;
    /**
     * Collects the Disposable of every live request; it is created once in the constructor and
     * shared by all three calls.
     */
    private CompositeDisposable mDisposable;


    public CardsPresenter(CardListContract.View view) {
        this.mView=view;
        mDisposable=new CompositeDisposable();
    }
    @Override
    public void getCardList(Map<String, String> params) {
        // Nothing is sent until subscribe is reached, so the request starts here on an io thread.
        ApiModel.getInstance()
                .getCardList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<HomeBean>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registering before any result arrives lets unSubscribe cancel a request
                        // that has not yet answered.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ResultResponse<List<HomeBean>> response) {
                        // Only code 100 counts as success; data is passed on without a null check,
                        // so the view may receive null.
                        if(response.code==100){
                            mView.showCardsInfo(response.data);
                        }else{
                            ExceptionUtils.serviceException(response.code,response.msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Failures of the call itself end here; the view gets no callback for
                        // them.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void dislike(String userId) {
        ApiModel.getInstance()
                .dislike(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ResultResponse<Boolean> response) {
                        // This check is stricter than in the other two calls, because code 100
                        // with null data also takes the else branch. For example, a response with
                        // code 100 and no data becomes serviceException(100, msg).
                        if(response.code==100&&response.data!=null){
                            mView.showDislikeInfo(response.data);
                        }else{
                            ExceptionUtils.serviceException(response.code,response.msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    @Override
    public void getVipPopuInfo(Map<String, String> params) {
        // Uses the same member-schemes endpoint, with the same success and failure routing, as
        // HomePresenter.getVipPopuInfo.
        ApiModel.getInstance()
                .getMemberSchemesData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<VipProductBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ResultResponse<VipProductBean> response) {
                        if(response.code==100){
                            mView.showVipSchemesInfo(response.data);
                        }else{
                            ExceptionUtils.serviceException(response.code,response.msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void unSubscribe() {
        // clear disposes every tracked request but leaves the container usable, so requests made
        // after this are still tracked.
        mDisposable.clear();
    }

    /**
     * Empty: no request starts when the view subscribes; each call is triggered by its own method.
     */
    @Override
    public void subscribe() {

    }
}
