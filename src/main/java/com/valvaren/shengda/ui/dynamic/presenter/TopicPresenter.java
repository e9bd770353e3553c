/*
 * Fetches a medal's topic list, optionally for a given account, and pages through it by the last
 * item's id. Both methods build a string map of request parameters and send it through
 * getUserMedalDynamicList on the io scheduler. The response is handled on the main thread, and the
 * load-more variant differs only by adding lastId and by telling the view when a page is empty.
 * Subscriptions are collected in mDisposable and cancelled by unSubscribe.
 */
package com.valvaren.shengda.ui.dynamic.presenter;

import com.blankj.utilcode.util.StringUtils;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.TopicDtoBean;
import com.valvaren.shengda.ui.dynamic.contact.TopicContract;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicPresenter implements TopicContract.Presenter {
    private TopicContract.View mView;
    /**
     * Every request's Disposable is added here so unSubscribe can cancel them together.
     */
    private CompositeDisposable mDisposable;

    public TopicPresenter(TopicContract.View mView){
        this.mView = mView;
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mDisposable.clear();
    }

    @Override
    public void getTopicData(String medalId, String viewAccountId) {
        // medalId is always sent, even when null, since HashMap accepts null values.
        Map<String,String> map = new HashMap<>();
        map.put("medalId",medalId);
        // StringUtils.isEmpty is true for null and for "", so in both cases the viewAccountId key
        // is left out and the map holds only medalId.
        if (!StringUtils.isEmpty(viewAccountId))
            map.put("viewAccountId",viewAccountId);
        ApiModel.getInstance().getUserMedalDynamicList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<TopicDtoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<TopicDtoBean>> userMedalTopicDto) {
                        if (userMedalTopicDto.code==100){
                            List<TopicDtoBean> topicDtoList = userMedalTopicDto.data;
                            // An empty or null first page makes no view call at all, unlike
                            // getTopicLoadMore, which reports the end of the data.
                            if (userMedalTopicDto.data != null && topicDtoList != null &&
                                    topicDtoList.size() > 0){
                                mView.showTopicInfo(topicDtoList);
                            }
                        }else{
                            ExceptionUtils.serviceException(userMedalTopicDto.code,
                                    userMedalTopicDto.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures go only to ExceptionUtils; the view gets no callback, so it has
                        // to cope with a request that never answers.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void getTopicLoadMore(String medalId, String viewAccountId, String lastForeignId) {
        Map<String,String> map = new HashMap<>();
        map.put("medalId",medalId);
        if (!StringUtils.isEmpty(viewAccountId))
            map.put("viewAccountId",viewAccountId);
        // lastForeignId is sent under the key lastId whatever its value, unlike viewAccountId,
        // which is left out when empty.
        map.put("lastId",lastForeignId);
        ApiModel.getInstance().getUserMedalDynamicList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<TopicDtoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<TopicDtoBean>> userMedalTopicDto) {
                        if (userMedalTopicDto.code==100) {
                            List<TopicDtoBean> topicDtoList = userMedalTopicDto.data;
                            // For example, a code 100 response with data = [] calls
                            // showTopicNoLoadMore and leaves the topics already loaded on screen.
                            if (userMedalTopicDto.data != null && topicDtoList != null &&
                                    topicDtoList.size() > 0) {
                                mView.showTopicLoadMoreInfo(topicDtoList);
                            } else {
                                mView.showTopicNoLoadMore();
                            }
                        }else{
                            // A server error here does not call showTopicNoLoadMore, so the view
                            // gets no signal that paging stopped.
                            ExceptionUtils.serviceException(userMedalTopicDto.code,
                                    userMedalTopicDto.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors are handled only by ExceptionUtils, with no view
                        // callback, as in getTopicData.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
