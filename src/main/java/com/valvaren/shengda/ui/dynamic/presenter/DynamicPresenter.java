/*
 * Loads the paged list of dynamic entries for a medal and sends likes from the list screen.
 * getDynamicListData fetches the first page and getDynamicLoadMore the pages after it, through the
 * same ApiModel call, which differs only in its second argument. Requests run on the io scheduler
 * and results come back on the main thread, where empty results, extra pages and failures each go
 * to their own view callback. Every subscription goes into mDisposable, which unSubscribe clears.
 */
package com.valvaren.shengda.ui.dynamic.presenter;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.DynamicBean;
import com.valvaren.shengda.ui.dynamic.contact.DynamicContract;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DynamicPresenter implements DynamicContract.Presenter {

    private DynamicContract.View mView;
    /**
     * Tracks all three kinds of request so one clear() in unSubscribe cancels whichever are
     * running.
     */
    private CompositeDisposable mDisposable;

    public DynamicPresenter(DynamicContract.View mView){
        this.mView = mView;
        this.mDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {


    }

    @Override
    public void unSubscribe() {
        // clear() keeps the composite reusable, so the presenter can still load after a later
        // subscribe.
        mDisposable.clear();
    }

    @Override
    public void getDynamicListData(String medalId) {
        // Passes an empty string in the place where getDynamicLoadMore passes lastId.
        ApiModel.getInstance()
                .getDynamicListData(medalId,"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<DynamicBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<DynamicBean>> listResultResponse) {
                        if (listResultResponse.code == 100){
                            List<DynamicBean> dynamicBeanList = listResultResponse.data;
                            // Null and an empty list are treated the same: for example data = []
                            // on code 100 shows the empty state, not an empty list.
                            if (dynamicBeanList == null || dynamicBeanList.isEmpty()) {
                                mView.showEmptyDynamic();
                            }else {
                                mView.showDynamicList(dynamicBeanList);
                            }
                        }else{
                            // A non-100 code shows the same error state as a network failure, and
                            // the server message is also passed to ExceptionUtils.
                            mView.showNetErrorDynamic();
                            ExceptionUtils.serviceException(listResultResponse.code,listResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors switch the view to the error state before the generic
                        // exception handling runs.
                        mView.showNetErrorDynamic();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as DynamicDetailPresenter.addDynamicLike: the view hears only of a true result,
     * and other codes go to ExceptionUtils.
     */
    @Override
    public void addDynamicLike(String foreignId) {
        ApiModel.getInstance().addDynamicLike(foreignId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> booleanResultResponse) {
                        if (booleanResultResponse.code == 100){
                            if (booleanResultResponse.data)
                                mView.showAddDynamicLikeStatus();
                        }else{
                            ExceptionUtils.serviceException(
                                    booleanResultResponse.code,
                                    booleanResultResponse.msg);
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
    public void getDynamicLoadMore(String medalId, String lastId) {
        ApiModel.getInstance()
                .getDynamicListData(medalId,lastId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<DynamicBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<DynamicBean>> listResultResponse) {
                        if (listResultResponse.code == 100){
                            List<DynamicBean> dynamicBeanList = listResultResponse.data;
                            // On the first page an empty result shows showEmptyDynamic, but here
                            // it signals that no more pages remain and the list already shown is
                            // kept.
                            if (dynamicBeanList != null && !dynamicBeanList.isEmpty()){
                                mView.showLoadMoreInfo(dynamicBeanList);
                            }else{
                                mView.showNoLoadMoreData();
                            }
                        }else{
                            // A failed page switches the view to the same error state used for the
                            // first page.
                            mView.showNetErrorDynamic();
                            ExceptionUtils.serviceException(listResultResponse.code,listResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showNetErrorDynamic();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
