/*
 * Loads the medal list and the dynamic posts tied to a medal, and deletes or likes a post. Each of
 * the four requests is an ApiModel call that runs on an io thread and delivers its result on the
 * Android main thread. Every subscription goes into one CompositeDisposable, and unSubscribe
 * clears it, so pending requests are cancelled but the presenter stays usable. Each callback
 * closes the shared loading dialog before it touches the view. Three of the four requests treat a
 * response code other than 100 as a service failure.
 */
package com.valvaren.shengda.ui.mine.presenter;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.MedalBean;
import com.valvaren.shengda.model.TopicDtoBean;
import com.valvaren.shengda.ui.mine.contract.MyMedalContract;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyMedalPresenter implements MyMedalContract.Presenter {
    private MyMedalContract.View mView;
    /**
     * Tracks every in-flight request so unSubscribe can cancel them together. It is created once
     * in the constructor and never replaced.
     */
    private CompositeDisposable mDisposable;

    public MyMedalPresenter(MyMedalContract.View view) {
        this.mView = view;
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear cancels the tracked requests but, unlike dispose, leaves the composite usable, so
        // requests made after this still register normally.
        mDisposable.clear();

    }

    @Override
    public void getAllSystemMedals() {
        ApiModel.getInstance().getMedalListData("0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<MedalBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable here is what lets unSubscribe cancel the
                        // request if it has not answered yet.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<MedalBean>> value) {
                        // This class never opens the loading dialog; it only closes it, on both
                        // the success and the error path.
                        DialogLoadingUtil.closeLoadingDialog();
                        // The code is not checked here. The view receives code, msg and data
                        // whatever the code is, and no serviceException is raised for this
                        // request.
                        mView.showAllSystemMedals(value.code, value.msg, value.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // The view receives the raw Throwable first, and then the shared handler
                        // processes the same error.
                        mView.failedShowAllMedals(e);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getMedalDynamicList(String medalId, String lastId) {
        // Both ids go into a HashMap under the keys medalId and lastId. Because HashMap accepts
        // null values, null arguments are sent as they are.
        Map<String, String> map = new HashMap<>();
        map.put("medalId", medalId);
        map.put("lastId", lastId);
        ApiModel.getInstance().getUserMedalDynamicList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<TopicDtoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<TopicDtoBean>> value) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // The view always gets the full response first, even when the code is not
                        // 100. The service error is reported only after that.
                        mView.showMedalDynamicList(value.code, value.msg, value.data);
                        if (value.code != 100)
                            ExceptionUtils.serviceException(value.code, value.msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        mView.failedShowMedalDynamic(e);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void deleteTopicDto(String topicId) {
        ApiModel.getInstance().doDeleteTopic(topicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> value) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Only a code of 100 reaches the view. It gets the topicId captured from
                        // the method argument, which tells it which item the result belongs to.
                        if (value.code == 100) {
                            mView.showDeleteDynamicRes(topicId, value.code);
                        } else {
                            ExceptionUtils.serviceException(value.code, value.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure is not forwarded to the view for a delete; only the
                        // shared handler sees it.
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void addTopicLike(String topicId) {
        ApiModel.getInstance().addDynamicLike(topicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> value) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // The like result follows the same rule as delete: code 100 goes to the
                        // view with the topicId, and any other code goes only to serviceException.
                        if (value.code == 100) {
                            mView.showDianZanDynamicRes(topicId, value.code);
                        } else {
                            ExceptionUtils.serviceException(value.code, value.msg);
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
}
