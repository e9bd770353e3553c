/*
 * Runs the network calls behind the list of posts: first pages and further pages of all posts or
 * of one user's posts, plus like, shield, report and delete on a single post. Every method makes
 * one ApiModel call, subscribes on the io scheduler, observes on the main thread and adds its
 * subscription to a shared CompositeDisposable that unSubscribe clears. Response code 100 routes
 * the data to a view callback and any other code to ExceptionUtils.serviceException; the list
 * calls also tell the view about the failure. Paging passes a lastId cursor from the caller, and
 * the presenter keeps no page state of its own.
 */
package com.valvaren.shengda.ui.moving.presenter;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.MovingDateBean;
import com.valvaren.shengda.ui.moving.contract.MovingContract;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MovingPresenter implements MovingContract.Presenter {
    /**
     * Called only from the observers' callbacks, which run on the main thread because of
     * observeOn.
     */
    private MovingContract.View mView;
    /**
     * Collects every request's subscription; clearing it disposes those still pending, so they
     * call no further view method.
     */
    private CompositeDisposable mDisposable ;

    public MovingPresenter(MovingContract.View view){
        this.mView = view;
        mDisposable    = new CompositeDisposable();
    }
    /**
     * Nothing runs on subscribe; each request starts when its own method is called.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear keeps the container reusable, so requests started after this are still tracked.
        mDisposable.clear();
    }

    /**
     * Loads a first page of all posts; lastId is passed through as the paging cursor without
     * checks.
     */
    @Override
    public void getMovingList(String lastId) {
        ApiModel.getInstance().getMovingList(lastId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<MovingDateBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<MovingDateBean>> movingDateBeanResultResponse) {
                        if(movingDateBeanResultResponse.code == 100){
                            List<MovingDateBean> movingDateBeans = movingDateBeanResultResponse.data;
                            // A null list and an empty list both count as no posts; for example
                            // data = [] gives showEmptyMoving, never showMovingList with an empty
                            // list.
                            if(movingDateBeans == null || movingDateBeans.isEmpty()){
                                mView.showEmptyMoving();
                            }else {
                                mView.showMovingList(movingDateBeans);
                            }
                        }else{
                            // The view learns of the rejected request before the service error is
                            // reported.
                            mView.showNetErrorMoving();
                            ExceptionUtils.serviceException(movingDateBeanResultResponse.code,movingDateBeanResultResponse.msg);
                        }
                    }

                    // Transport errors here reach only ExceptionUtils; the view gets no callback,
                    // unlike in the user-list methods below.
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
     * position is final so the anonymous observer can capture it and hand it back, letting the
     * view update the row at that position.
     */
    @Override
    public void addMovingLike(String movingId,final int position) {
        ApiModel.getInstance().addMovingLike(movingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> stringResultResponse) {
                        if(stringResultResponse.code == 100){
                            // Only code 100 with data true calls the view; data false ends without
                            // any callback.
                            if(stringResultResponse.data){
                                mView.showAddMovingLikeStatus(position);
                            }
                        }else{
                            ExceptionUtils.serviceException(stringResultResponse.code,stringResultResponse.msg);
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
     * Sends the same request as getMovingList; only the view callbacks differ, so an empty page
     * here reports no more data instead of an empty feed.
     */
    @Override
    public void getMovingLoadMore(String lastId) {
        ApiModel.getInstance().getMovingList(lastId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<MovingDateBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<MovingDateBean>> movingDateBeanResultResponse) {
                        if(movingDateBeanResultResponse.code == 100){
                            List<MovingDateBean> movingDateBeans = movingDateBeanResultResponse.data;
                            if(movingDateBeans == null || movingDateBeans.isEmpty()){
                                // A null or empty page calls showNoLoadMoreData; showEmptyMoving
                                // is left to the first-page calls.
                                mView.showNoLoadMoreData();
                            }else {
                                mView.showLoadMoreInfo(movingDateBeans);
                            }
                        }else{
                            mView.showNetErrorMoving();
                            ExceptionUtils.serviceException(movingDateBeanResultResponse.code,movingDateBeanResultResponse.msg);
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
     * originPositon is echoed back with the result so the view can act on that row.
     */
    @Override
    public void addShield(String mingId, final int originPositon) {
        ApiModel.getInstance().addShieldMoving(mingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> booleanResultResponse) {
                        if(booleanResultResponse.code == 100){
                            // data goes to the view whether true or false, so the view decides
                            // what a false result means.
                            mView.showShieldSuccess(booleanResultResponse.data,originPositon);
                        }else{
                            ExceptionUtils.serviceException(booleanResultResponse.code,booleanResultResponse.msg);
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
     * Reporting carries no position; the view receives only the returned flag.
     */
    @Override
    public void addReport(String movingId) {
        ApiModel.getInstance().addReportMoving(movingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> booleanResultResponse) {
                        if(booleanResultResponse.code == 100){
                            mView.showReportSuccess(booleanResultResponse.data);
                        }else{
                            ExceptionUtils.serviceException(booleanResultResponse.code,booleanResultResponse.msg);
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
     * Loads the first page of one user's posts; userId and lastId are both passed through
     * unchanged.
     */
    @Override
    public void getUserMovingList(String userId,String lastId) {
        ApiModel.getInstance().getUserMovingList(userId,lastId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<MovingDateBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<MovingDateBean>> movingDateBeanResultResponse) {
                        if(movingDateBeanResultResponse.code == 100){
                            List<MovingDateBean> movingDateBeans = movingDateBeanResultResponse.data;
                            if(movingDateBeans == null || movingDateBeans.isEmpty()){
                                mView.showEmptyMoving();
                            }else {
                                // Non-empty pages go to showUserMovingList, a separate callback
                                // from the all-posts one, so the view can tell the two feeds
                                // apart.
                                mView.showUserMovingList(movingDateBeans);
                            }
                        }else{
                            mView.showNetErrorMoving();
                            ExceptionUtils.serviceException(movingDateBeanResultResponse.code,movingDateBeanResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the all-posts calls, a transport error here also calls
                        // showNetErrorMoving, so the view gets the same callback as for a non-100
                        // code.
                        mView.showNetErrorMoving();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the same request as getUserMovingList; empty pages call showNoLoadMoreData and
     * non-empty ones call showUserLoadMoreInfo.
     */
    @Override
    public void getUserMovingMoreList(String userId, String lastId) {
        ApiModel.getInstance().getUserMovingList(userId,lastId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<MovingDateBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<MovingDateBean>> movingDateBeanResultResponse) {
                        if(movingDateBeanResultResponse.code == 100){
                            List<MovingDateBean> movingDateBeans = movingDateBeanResultResponse.data;
                            if(movingDateBeans == null || movingDateBeans.isEmpty()){
                                mView.showNoLoadMoreData();
                            }else {
                                mView.showUserLoadMoreInfo(movingDateBeans);
                            }
                        }else{
                            mView.showNetErrorMoving();
                            ExceptionUtils.serviceException(movingDateBeanResultResponse.code,movingDateBeanResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors reach the view here, as well as ExceptionUtils.
                        mView.showNetErrorMoving();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * position is echoed back with the result, as in addShield.
     */
    @Override
    public void deleteMoving(String movingId, final int position) {
        ApiModel.getInstance().deleteMoving(movingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> booleanResultResponse) {
                        if(booleanResultResponse.code == 100){
                            // As in addShield, the flag is passed on as it is, including false.
                            mView.showDeleteSuccess(booleanResultResponse.data,position);
                        }else{
                            ExceptionUtils.serviceException(booleanResultResponse.code,booleanResultResponse.msg);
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
}
