/*
 * Loads a chats list for a LookSeeContract view in two modes that share one ApiModel call: a
 * refresh that passes an empty lastId, and a load-more that passes the caller's lastId. Both modes
 * run on the io scheduler, deliver on the main thread, and track their subscriptions in one
 * CompositeDisposable, which unSubscribe clears. Every outcome first closes the loading dialog.
 * Code 100 hands the list to the refresh or load-more view method. Other codes report the code and
 * message to both the view and ExceptionUtils. Transport errors show the server-error state.
 */
package com.valvaren.shengda.ui.chats.presenter;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.ChatsBean;
import com.valvaren.shengda.ui.chats.contract.LookSeeContract;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * LookSeePresenter 看过我
 */
public class LookSeePresenter implements LookSeeContract.Presenter {

    //presenter订阅的View
    private LookSeeContract.View mView;
    //rxjava disposable容器
    private CompositeDisposable mDisposable;

    public LookSeePresenter(LookSeeContract.View mView) {
        this.mView = mView;
        mDisposable = new CompositeDisposable();
    }

    /**
     * 解除订阅
     */
    @Override
    public void unSubscribe() {
        mDisposable.clear();
    }

    /**
     * Empty: nothing is requested on attach. The view starts loading by calling getChatsListData.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void getChatsListData(int requestType) {
        // This is the same ApiModel call that getChatsLoadMoreData makes. Only the lastId argument
        // differs: it is empty here and supplied by the caller there.
        ApiModel.getInstance().getChatsListData(requestType, "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<ChatsBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(ResultResponse<List<ChatsBean>> response) {
                        // The dialog is closed before the code check, so it goes away on both
                        // success and server-side failure. onError does the same for transport
                        // failures.
                        DialogLoadingUtil.closeLoadingDialog();
                        if (response.code == 100) {
                            mView.showRefreshChatsListInfo(response.data);
                        } else {
                            // Both the view and ExceptionUtils receive the code and message.
                            // ChatsPresenter, by contrast, reports a failing code only to
                            // ExceptionUtils.
                            mView.showResponseErrorInfo(response.code, response.msg);
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Transport failures get a separate view state from server codes.
                        // showServerError takes no arguments, and the throwable goes only to
                        // ExceptionUtils.
                        mView.showServerError();
                        ExceptionUtils.handleException(throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getChatsLoadMoreData(int requestType, String lastId) {
        // lastId is passed through unchanged. The threading and error handling match
        // getChatsListData, but a code 100 list goes to showLoadMoreChatsListInfo instead of
        // showRefreshChatsListInfo.
        ApiModel.getInstance().getChatsListData(requestType, lastId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<ChatsBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(ResultResponse<List<ChatsBean>> response) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (response.code == 100) {
                            mView.showLoadMoreChatsListInfo(response.data);
                        } else {
                            mView.showResponseErrorInfo(response.code, response.msg);
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        DialogLoadingUtil.closeLoadingDialog();
                        mView.showServerError();
                        ExceptionUtils.handleException(throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
