/*
 * Submits feedback fields to the server and shows the data the server returns on the view.
 * commitFeedBackInfo runs the request on the io scheduler, handles the response on the main thread
 * and keeps its subscription in a CompositeDisposable that unSubscribe clears.
 */
package com.valvaren.shengda.ui.mine.presenter;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.ui.mine.contract.FeedBackContract;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FeedBackPresenter implements FeedBackContract.Presenter {

    private FeedBackContract.View mView;
    private CompositeDisposable mDisposable;

    public FeedBackPresenter(FeedBackContract.View view) {
        this.mView = view;
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {
    }

    /**
     * 提交反馈信息
     * @param map
     */
    @Override
    public void commitFeedBackInfo(Map<String, String> map) {
        ApiModel.getInstance().commitFeedback(map)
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
                        // Only code 100 reaches the view, with the response data. Any other code
                        // goes only to ExceptionUtils, so the view gets no callback when a
                        // submission is rejected.
                        if (stringResultResponse.code == 100) {
                            mView.showFeedBackResult(stringResultResponse.data);
                        } else {
                            ExceptionUtils.serviceException(stringResultResponse.code, stringResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors likewise skip the view; only the loading dialog and
                        // ExceptionUtils react.
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void unSubscribe() {
        // clear cancels running requests but, unlike dispose, leaves the composite open, so later
        // submissions still register and can be cancelled.
        mDisposable.clear();
    }
}
