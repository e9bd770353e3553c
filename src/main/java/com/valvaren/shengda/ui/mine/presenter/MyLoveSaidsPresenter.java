/*
 * Fetches a list of question strings for a given type and sends the user's edited info, reporting
 * both results to a MyLoveSaridsContract view. Each request runs on the io scheduler and is
 * handled on the main thread. Each closes the loading dialog on every outcome and registers its
 * subscription in a shared CompositeDisposable that unSubscribe clears.
 */
package com.valvaren.shengda.ui.mine.presenter;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.ui.mine.contract.MyLoveSaridsContract;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MyLoveSaidsPresenter implements MyLoveSaridsContract.Presenter {
    private MyLoveSaridsContract.View mView;
    private CompositeDisposable mDisposable;

    public MyLoveSaidsPresenter(MyLoveSaridsContract.View view) {
        this.mView = view;
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void getQuestions(String type) {
        // type is passed straight to ApiModel; nothing here checks it for null or empty.
        ApiModel.getInstance().getQuestions(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<String>> listResultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Code 100 shows the questions. Any other code goes to showErrorMessage
                        // and to ExceptionUtils with false as the third argument, the same split
                        // MyLablPresenter uses for labels.
                        if(listResultResponse.code == 100){
                            mView.showQuestions(listResultResponse.data);
                        } else {
                            mView.showErrorMessage(listResultResponse.code,listResultResponse.msg);
                            ExceptionUtils.serviceException(listResultResponse.code,listResultResponse.msg,false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Errors reach both the view, through showFailQuestions, and
                        // ExceptionUtils.
                        mView.showFailQuestions(e);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void updateUserInfo(Map<String, String> params) {
        // Unlike the questions request, this forwards every response code to the view without a
        // branch, so a rejected update still arrives through showEditUserInfoResult.
        ApiModel.getInstance().updateUserInfoFromServer(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> response) {
                        DialogLoadingUtil.closeLoadingDialog();
                        mView.showEditUserInfoResult(response.code, response.msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // failedEditUserInfo is only called for errors the stream signals, never
                        // for non-100 codes.
                        mView.failedEditUserInfo(e);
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

    @Override
    public void unSubscribe() {
        // clear, so later calls can still register their subscriptions.
        mDisposable.clear();
    }
}
