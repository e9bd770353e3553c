/*
 * Loads the current user's info, a set of share settings and a user's moving list. Each request
 * goes through ApiModel on an io thread, with callbacks on the Android main thread. The view and
 * the CompositeDisposable are not declared here; they are inherited from
 * UserInfoContract.Presenter, whose constructor receives the view. Each request adds its
 * Disposable to that composite, and unSubscribe disposes it rather than clearing it. Only the
 * share-settings request touches the loading dialog.
 */
package com.valvaren.shengda.ui.mine.presenter;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.MovingDateBean;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.mine.contract.UserInfoContract;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class UserInfoPresenter extends UserInfoContract.Presenter {

    public UserInfoPresenter(UserInfoContract.View view) {
        super(view);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // dispose cancels every tracked request and marks the composite disposed. RxJava then
        // disposes any Disposable added later at once, so requests started through this presenter
        // after this call are cancelled as soon as they subscribe.
        mDisposable.dispose();
    }

    @Override
    public void getUserInfo() {
        ApiModel.getInstance().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<UserBean> value) {
                        // A failure code still calls showUserInfo, but with null, so that view
                        // method must accept null. serviceException reports the code afterwards.
                        if(value.code==100)
                            mView.showUserInfo(value.data);
                        else{
                            mView.showUserInfo(null);
                            ExceptionUtils.serviceException(value.code,value.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is told about the network error first, and then the shared
                        // handler processes it.
                        mView.failedLoadUserInfo(e);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getThirdPartyShareInfo() {
        // The four keys are joined with commas into one string,
        // sharetitle,sharephrase,shareicon,shareurl, and sent as a single argument.
        StringBuilder key = new StringBuilder();
        key.append("sharetitle")
                .append(",")
                .append("sharephrase")
                .append(",")
                .append("shareicon")
                .append(",")
                .append("shareurl");
        ApiModel.getInstance()
                .getWxShareInfoFromServer(String.valueOf(key))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Map<String,String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Map<String, String>> value) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // No code check is made; the view receives the map whatever the code is.
                        mView.showThirdPartyShareInfo(value.data);
                    }

                    @Override
                    public void onError(Throwable e) {

                        DialogLoadingUtil.closeLoadingDialog();
                        // This request uses the two-argument handleException with false, and the
                        // view gets no failure callback.
                        ExceptionUtils.handleException(e,false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getUserMoving(String userId, String lastId) {
        ApiModel.getInstance()
                .getUserMovingList(userId,lastId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<MovingDateBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<MovingDateBean>> value) {
                       if(value.code==100){
                           List<MovingDateBean> data = value.data;
                               // A null list and an empty list are treated alike: both call
                               // showEmpty, so showUserMovingList only ever receives at least one
                               // item.
                               if(data==null||data.isEmpty()){
                                   mView.showEmpty();
                               }else{
                                   mView.showUserMovingList(data);
                               }
                       }else{
                           // A failure code reaches neither showEmpty nor the list method; only
                           // serviceException sees it.
                           ExceptionUtils.serviceException(value.code,value.msg);
                       }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors here reuse failedLoadUserInfo, the same view callback as
                        // getUserInfo, so that call alone does not tell the view which request
                        // failed.
                        mView.failedLoadUserInfo(e);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
