/*
 * Presenter for another user's detail page: it loads their details, records a send, and sends
 * dislike, shield and report actions. Each goes through ApiModel on the IO scheduler, with results
 * observed on the Android main thread. Every Disposable goes into one CompositeDisposable so
 * unSubscribe can cancel all pending calls at once. The send, dislike and shield handlers show
 * data only when the code is 100 and data is non-null; otherwise they pass code and message to
 * ExceptionUtils.serviceException. The detail load and the report handler differ, and all
 * transport errors go to ExceptionUtils.handleException.
 */
package com.valvaren.shengda.ui.home.presenter;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.OtherInfoBean;
import com.valvaren.shengda.model.SendRecordBean;
import com.valvaren.shengda.ui.home.contract.UserInfoDetailContract;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class UserInfoDetailPresenter implements UserInfoDetailContract.Presenter {

    /**
     * Receives every result; set once in the constructor.
     */
    private UserInfoDetailContract.View mView;
    /**
     * Shared by all requests so that one clear cancels them together.
     */
    private CompositeDisposable mDisposable;

    public UserInfoDetailPresenter(UserInfoDetailContract.View mView) {
        this.mView = mView;
        this.mDisposable = new CompositeDisposable();
    }

    /**
     * Empty: nothing loads on attach; each request starts from its own method.
     */
    @Override
    public void subscribe() {

    }

    /**
     * clear disposes every pending request yet keeps the composite usable, so the presenter can
     * issue new calls afterwards.
     */
    @Override
    public void unSubscribe() {
        mDisposable.clear();
    }

    @Override
    public void getUserHomeData(String mViewAccountId) {
        // Calls getUserDetailData, and the result type is OtherInfoBean.
        ApiModel.getInstance().getUserDetailData(mViewAccountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<OtherInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<OtherInfoBean> response) {
                        // The view is called on every response, with the code and possibly null
                        // data, before the failure check, so a failed load reaches the view and is
                        // also reported.
                        mView.showUserInfoBean(response.data, response.code);
                        if (response.code != 100 || response.data == null) {
                            ExceptionUtils.serviceException(response.code, response.msg);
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
    public void sendRecond(Map<String, String> map) {
        // The map is forwarded unchanged; only the isFirst flag of the result reaches the view.
        ApiModel.getInstance().sendRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<SendRecordBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<SendRecordBean> response) {
                        // The null check guards the isFirst() call below, which would throw a
                        // NullPointerException on null data.
                        if (response.code == 100 && response.data != null) {
                            mView.showSendRecordSuccessInfo(response.data.isFirst());
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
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
    public void dislike(String id) {
        // Sends only the id; the Boolean result goes to showDisLikeResult.
        ApiModel.getInstance().dislike(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        // Data must be non-null as well as the code being 100, so a null Boolean
                        // is reported as a service error and never reaches the view.
                        if (response.code == 100 && response.data != null) {
                            mView.showDisLikeResult(response.data);
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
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
    public void shiled(String id) {
        ApiModel.getInstance().shiled(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        // Closed before the check, so the dialog ends whether the shield succeeded
                        // or not; onError does the same for transport failures.
                        DialogLoadingUtil.closeLoadingDialog();
                        if (response.code == 100 && response.data != null) {
                            mView.showShiledResult(response.data);
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void report(Map<String, String> map) {
        // Forwards the report map unchanged and passes the returned Boolean to showReportResult.
        ApiModel.getInstance().report(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> resultResponse) {
                        // Only the code is checked here, so data goes to showReportResult as
                        // received, null included.
                        if (resultResponse.code == 100) {
                            mView.showReportResult(resultResponse.data);
                        } else {
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike shiled, no dialog is closed on this path or in onNext.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
