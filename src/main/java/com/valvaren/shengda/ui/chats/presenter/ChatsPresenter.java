/*
 * Fetches message statistics for a StatisticsContract view: the request runs on the io scheduler,
 * and its result is delivered on the Android main thread. Each subscription is held in a
 * CompositeDisposable so that unSubscribe can cancel it. A response with code 100 passes its data
 * to the view. Other codes and transport errors go to ExceptionUtils with a false flag and never
 * reach the view.
 */
package com.valvaren.shengda.ui.chats.presenter;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.MsgStatisticsBean;
import com.valvaren.shengda.ui.chats.contract.StatisticsContract;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Chats 消息界面的presenter
 */
public class ChatsPresenter implements StatisticsContract.Presenter {

    //presenter订阅的View
    private StatisticsContract.View mView;
    //rxjava disposable容器
    private CompositeDisposable mDisposable;

    public ChatsPresenter(StatisticsContract.View view) {
        this.mView = view;
        // There is one container per presenter. clear() in unSubscribe disposes every pending
        // request but leaves the container usable for later calls.
        mDisposable = new CompositeDisposable();
    }

    /**
     * 获取消息统计信息
     */
    @Override
    public void getMessageStatisticsInfo() {
        ApiModel.getInstance().getMsgStatisticsFromServer().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<MsgStatisticsBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The subscription is registered before any result arrives, so a request
                        // still in flight when unSubscribe runs is disposed along with the others.
                        mDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(ResultResponse<MsgStatisticsBean> response) {
                        if (response.code == 100) {
                            mView.showMessageStatisticsInfo(response.data);
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, false);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ExceptionUtils.handleException(throwable, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Empty: nothing is requested when the view attaches. A request starts only when
     * getMessageStatisticsInfo is called.
     */
    @Override
    public void subscribe() {

    }

    /**
     * 解除订阅
     */
    @Override
    public void unSubscribe() {
        mDisposable.clear();
    }
}
