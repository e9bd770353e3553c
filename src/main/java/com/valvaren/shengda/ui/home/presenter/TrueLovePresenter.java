/*
 * Presenter for a question screen that sends five server requests through ApiModel, each run on
 * the RxJava IO scheduler and observed on the Android main thread, so results reach the view on
 * the UI thread. Every request registers its Disposable in one shared CompositeDisposable, and
 * unSubscribe clears it to drop all in-flight calls. A response counts as a success only when its
 * code is 100, and then its data goes to the matching view method. Other codes go with their
 * message to ExceptionUtils.serviceException, and transport errors go to
 * ExceptionUtils.handleException.
 */
package com.valvaren.shengda.ui.home.presenter;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.QuentionConfigBean;
import com.valvaren.shengda.model.QuentionContentBean;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.mine.contract.TrueLoveContract;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class TrueLovePresenter implements TrueLoveContract.Presenter {
    /**
     * Receives every result; it is set once in the constructor and is called only from main-thread
     * callbacks.
     */
    private TrueLoveContract.View mView;
    /**
     * Holds the subscription of every request started here, so one clear cancels them together.
     */
    private CompositeDisposable mDisposable;

    public TrueLovePresenter(TrueLoveContract.View mView) {
        this.mView = mView;
        mDisposable = new CompositeDisposable();
    }

    /**
     * Left empty: no request starts on attach, and each one begins only when its own method is
     * called.
     */
    @Override
    public void subscribe() {

    }

    /**
     * clear disposes every tracked request but, unlike dispose, leaves the composite usable, so
     * the same presenter can start new requests afterwards.
     */
    @Override
    public void unSubscribe() {
        mDisposable.clear();
    }

    @Override
    public void getQuestionConfigList() {
        ApiModel.getInstance().getQuestionConfigList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<QuentionConfigBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracking the Disposable as soon as the request starts lets unSubscribe
                        // cancel it before any result is delivered to the view.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<QuentionConfigBean> response) {
                        // Code 100 is the success value throughout this class; any other code is
                        // handed on with its message instead of being shown.
                        if (response.code == 100) {
                            mView.showQuestionConfigList(response.data);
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

    /**
     * Fetches the user info through getUserInfo and hands the result to the view's showUserInfo.
     */
    @Override
    public void getQuentionList() {
        ApiModel.getInstance().getUserInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<UserBean> response) {
                        if (response.code == 100) {
                            mView.showUserInfo(response.data);
                        } else {
                            // On failure the view still gets a call, with null, before the code
                            // and message are reported.
                            mView.showUserInfo(null);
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
    public void getQuestionContent(Map<String, String> map) {
        ApiModel.getInstance().getQuestionContent(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<QuentionContentBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }


                    @Override
                    public void onNext(ResultResponse<QuentionContentBean> response) {
                        // Runs before the code check, so the loading dialog is closed on success
                        // and on a server error alike, and onError repeats it for transport
                        // failures.
                        DialogLoadingUtil.closeLoadingDialog();
                        if (response.code == 100) {
                            // The data goes to the view exactly as received; no null check is made
                            // on this path.
                            mView.showQuentionConetent(response.data);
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
    public void saveQuestion(Map<String, String> jsonObject) {
        // The map is passed to ApiModel unchanged, and the Boolean in the response goes to
        // saveQuestionResult.
        ApiModel.getInstance().saveQuestion(jsonObject).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        // Closed first for the same reason as in getQuestionContent: both the
                        // success branch and the server-error branch must end the dialog.
                        DialogLoadingUtil.closeLoadingDialog();
                        if (response.code == 100) {
                            mView.saveQuestionResult(response.data);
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
    public void deleteQuestion(String id) {
        // Only the id is sent, and the returned Boolean is passed to deleteQuestionResult when the
        // code is 100.
        ApiModel.getInstance().deleteQuestion(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (response.code == 100) {
                            mView.deleteQuestionResult(response.data);
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure must close the dialog too, because onNext never runs
                        // in that case.
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
