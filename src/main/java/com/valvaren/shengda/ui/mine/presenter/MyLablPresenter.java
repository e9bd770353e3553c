/*
 * Loads every system label and sends the user's edited info, reporting both results to a
 * MyLabContract view. Both requests run on the io scheduler, deliver on the main thread and close
 * the loading dialog on every outcome. Their subscriptions share one CompositeDisposable that
 * unSubscribe clears, so the presenter can still be used afterwards.
 */
package com.valvaren.shengda.ui.mine.presenter;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.LabBean;
import com.valvaren.shengda.ui.mine.contract.MyLabContract;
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

public class MyLablPresenter implements MyLabContract.Presenter {
    private MyLabContract.View mView;
    private CompositeDisposable mDisposable;

    public MyLablPresenter(MyLabContract.View view) {
        this.mView = view;
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void getAllSystemlabs() {
        ApiModel.getInstance().getLabs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<LabBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<LabBean>> listResultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Only code 100 shows the labels. Any other code calls showErrorMessage
                        // with code and msg, then calls ExceptionUtils with a third argument of
                        // false, unlike the two-argument call used by the chat lock and feedback
                        // requests.
                        if(listResultResponse.code == 100){
                            mView.showAllSystemLabs(listResultResponse.data);
                        } else {
                            mView.showErrorMessage(listResultResponse.code,listResultResponse.msg);
                            ExceptionUtils.serviceException(listResultResponse.code,listResultResponse.msg,false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // On an error the view gets showFailSystemLabs and ExceptionUtils also
                        // runs, so both react to the same failure.
                        mView.showFailSystemLabs(e);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
        });
    }

    @Override
    public void updateUserInfo(Map<String, String> params) {
        // Same request as updateUserInfo in EditInfoPresenter, but the view here is typed as
        // MyLabContract.View, so no instanceof check comes before calling it.
        ApiModel.getInstance().updateUserInfoFromServer(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> stringResultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // The code is passed on unchecked; the view decides what each code means.
                        mView.showEditUserInfoResult(stringResultResponse.code, stringResultResponse.msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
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
         // clear keeps the composite usable for later requests.
         mDisposable.clear();
    }
}
