/*
 * Loads the lists of loathed topics and loathed users, and removes a single topic or user from
 * them, passing each result to the view. The two list loads hand the server data to the view as
 * received. The two removal calls pass the topic id or account id from their argument back
 * alongside the server data. All four requests share one CompositeDisposable, which unSubscribe
 * clears.
 */
package com.valvaren.shengda.ui.mine.presenter;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.LoatheUserBean;
import com.valvaren.shengda.model.TopicDtoBean;
import com.valvaren.shengda.ui.mine.contract.LoathedContact;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LoathedPresenter implements LoathedContact.Presenter {

    private LoathedContact.View mView;
    private CompositeDisposable mDisposable;


    public LoathedPresenter(LoathedContact.View view) {
        this.mView = view;
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void getLoatheTopicList() {
        ApiModel.getInstance().getLoatheTopicList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<TopicDtoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each request adds its Disposable here before results arrive, letting
                        // unSubscribe cancel it mid-flight.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<TopicDtoBean>> listResultResponse) {
                        // The response code is not checked: whatever data the server sent, null
                        // included, goes to the view. No loading dialog is closed in this path.
                        mView.showLoatheTopicList(listResultResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the view hears of an error here; ExceptionUtils is not called,
                        // unlike in the removal requests.
                        mView.failedGetLoatheTopicList(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void unloatheTopic(String topicId) {
        ApiModel.getInstance().unLoatheTopic(topicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> stringResultResponse) {
                        // Closes the loading dialog before branching, so it closes for every code.
                        DialogLoadingUtil.closeLoadingDialog();
                        // On code 100 the view receives the topicId captured from the method
                        // argument together with the response data. Other codes go only to
                        // ExceptionUtils.
                        if (stringResultResponse.code == 100) {
                            mView.showUnloatheTopicResult(topicId, stringResultResponse.data);
                        } else {
                            ExceptionUtils.serviceException(stringResultResponse.code, stringResultResponse.msg);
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
    public void getLoatheUserList() {
        ApiModel.getInstance().getLoatheUserList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<LoatheUserBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<LoatheUserBean>> listResultResponse) {
                        // Unlike the topic list, this passes the response code to the view with
                        // the data, leaving the code check to showLoatheUserList.
                        mView.showLoatheUserList(listResultResponse.code, listResultResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.failedGetLoatheUserList(e);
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
    public void unloatheUser(String accountId) {
        ApiModel.getInstance().unLoatheUser(accountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> stringResultResponse) {
                        // Same branching as unloatheTopic, but neither callback of this request
                        // closes a loading dialog.
                        if (stringResultResponse.code == 100) {
                            mView.showUnloatheUser(accountId, stringResultResponse.data);
                        } else {
                            ExceptionUtils.serviceException(stringResultResponse.code, stringResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view gets no callback on error; only ExceptionUtils does.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void unSubscribe() {
        // clear, not dispose, so requests made after unSubscribe still run and register.
        mDisposable.clear();
    }


}
