/*
 * Drives the home screen through ApiModel. It loads recommended and visitor cards, records likes,
 * ignores, sends and a notification setting, and fetches VIP plans and super-like preconditions.
 * Every call has the same shape: subscribe on io, observe on main, add the Disposable to the
 * shared mDisposable, and pass code 100 to a view method. Most failures first tell the view
 * through showServerErrorHomeInfo or showSuperLikeBeforeInfoError and then call serviceException
 * with false as a third argument. sendRecond and getVipPopuInfo use the two-argument form, and
 * setNotifyConfig reports nothing.
 */
package com.valvaren.shengda.ui.home.presenter;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.HomeBean;
import com.valvaren.shengda.model.SendRecordBean;
import com.valvaren.shengda.model.SuperLikeBeforeBean;
import com.valvaren.shengda.model.VipProductBean;
import com.valvaren.shengda.ui.home.contract.HomeContract;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class HomePresenter implements HomeContract.Presenter {
    private HomeContract.View mView;
    /**
     * Shared by every request, so one clear in unSubscribe cancels all of them.
     */
    private CompositeDisposable mDisposable;

    public HomePresenter(HomeContract.View view) {
        this.mView=view;
        this.mDisposable=new CompositeDisposable();

    }

    @Override
    public void unSubscribe() {
       // clear rather than dispose keeps the container usable for requests made later.
       mDisposable.clear();
    }

    @Override
    public void getHomeInfo(Map<String,String> params) {
        // Recommended cards come from getRecommendHomeInfo; getVisitor feeds the same showHomeInfo
        // callback.
        ApiModel.getInstance().getRecommendHomeInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<HomeBean>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ResultResponse<List<HomeBean>> response) {
                        if(response.code==100){
                            mView.showHomeInfo(response.data);
                        }else{
                            // The view receives the code and message before ExceptionUtils handles
                            // them.
                            mView.showServerErrorHomeInfo(response.code,response.msg);
                            ExceptionUtils.serviceException(response.code, response.msg,false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Failures go only to the view here, and ExceptionUtils.handleException is
                        // not called for a failed home load.
                        mView.failedShowHomeInfo(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void sendRecond(Map<String, String> params) {
        ApiModel.getInstance().sendRecord(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<SendRecordBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ResultResponse<SendRecordBean> result) {
                        // Closed before the code is checked, so the dialog goes away on success
                        // and on a server error alike.
                        DialogLoadingUtil.closeLoadingDialog();
                        if(result.code==100 && result.data!=null){
                            // Reads isFirst() from data, so a code-100 response without a body
                            // is left alone.
                            mView.showSendRecordSuccessInfo(result.data.isFirst());
                        }else{
                            // The view is not told about this failure, and only the two-argument
                            // serviceException runs.
                            ExceptionUtils.serviceException(result.code,result.msg);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Also closed on failure; if unSubscribe disposes the request first,
                        // neither callback runs.
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getVisitor() {
        // Visitors arrive through the same showHomeInfo as recommended cards, so the callback
        // alone does not tell the two sources apart.
        ApiModel.getInstance()
                .getVisitorInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<HomeBean>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ResultResponse<List<HomeBean>> response) {
                        if(response.code==100){
                            mView.showHomeInfo(response.data);
                        }else{
                            mView.showServerErrorHomeInfo(response.code,response.msg);
                            ExceptionUtils.serviceException(response.code, response.msg,false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Unlike getHomeInfo, failures here go to ExceptionUtils, and
                        // failedShowHomeInfo is not called.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void updataRecNum(String id) {
        ApiModel.getInstance()
                .updataRecNum(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ResultResponse<Boolean> response) {
                        if(response.code==100){
                            // data is passed on without a null check, so the view may receive a
                            // null Boolean.
                            mView.showUpdataRecNum(response.data);
                        }else{
                            mView.showServerErrorHomeInfo(response.code,response.msg);
                            ExceptionUtils.serviceException(response.code, response.msg,false);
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
    public void setNotifyConfig(String id) {
        // The outcome never reaches the view or ExceptionUtils, so success and failure look the
        // same to the caller.
        ApiModel.getInstance().setNotifyConfig(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ResultResponse<Boolean> result) {
                        // The code is read but not acted on.
                        result.code.intValue();
                    }

                    // Errors end here with no effect.
                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getVipPopuInfo(Map<String, String> params) {
        // Same endpoint and routing as CardsPresenter.getVipPopuInfo; a failure does not call
        // showServerErrorHomeInfo.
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
    public void addLike(String id) {
        ApiModel.getInstance().addLike(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ResultResponse<Boolean> response) {
                        if(response.code==100){
                            // data is forwarded unchecked, so showLikeResult may receive null.
                            mView.showLikeResult(response.data);
                        }else{
                            mView.showServerErrorHomeInfo(response.code,response.msg);
                            ExceptionUtils.serviceException(response.code, response.msg,false);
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
    public void addIgnore(String id) {
        // Mirrors addLike, but the outcome is reported through showIgnoreResult.
        ApiModel.getInstance()
                .addIgnore(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ResultResponse<Boolean> response) {
                        if (response.code == 100) {
                            mView.showIgnoreResult(response.data);
                        } else {
                            mView.showServerErrorHomeInfo(response.code, response.msg);
                            ExceptionUtils.serviceException(response.code, response.msg, false);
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

    /**
     * item is not sent to the server. The observer captures it and hands it back with the result,
     * so the view knows which card the request was for.
     */
    @Override
    public void getSuperLikeBeforeInfo(HomeBean item) {
        ApiModel.getInstance().getSuperLikeBeforeInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<SuperLikeBeforeBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ResultResponse<SuperLikeBeforeBean> result) {
                        if(result.code==100){
                            mView.showSuperLikeBeforeInfo(result.data,item);
                        }else{
                            // Reports through its own error callback, so a failed pre-check never
                            // reaches showServerErrorHomeInfo.
                            mView.showSuperLikeBeforeInfoError(result.code,result.msg);
                            ExceptionUtils.serviceException(result.code, result.msg,false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Failures of the call itself give the view no callback, so item is not
                        // handed back.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Empty: every request is started by its own method.
     */
    @Override
    public void subscribe() {

    }
}
