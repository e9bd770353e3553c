/*
 * Sends a like for one dynamic entry on the io scheduler and reports the result to the detail
 * screen on the main thread. Each request's Disposable goes into mDisposable, so unSubscribe
 * cancels any request still running. subscribe starts nothing, so the view has to call
 * addDynamicLike itself.
 */
package com.valvaren.shengda.ui.dynamic.presenter;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.ui.dynamic.contact.DynamicDetailContract;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DynamicDetailPresenter implements DynamicDetailContract.Presenter {

     private DynamicDetailContract.View mView;
     /**
      * Holds every subscription this presenter starts; clearing it stops pending results from
      * reaching mView.
      */
     private CompositeDisposable mDisposable;

     public DynamicDetailPresenter(DynamicDetailContract.View mView){
         this.mView = mView;
         mDisposable = new CompositeDisposable();
     }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() disposes the current requests but keeps the composite usable, unlike dispose(),
        // so requests started after this call are not cancelled at once.
        mDisposable.clear();
    }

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
                        // Code 100 is the only success value checked; the view is told only when
                        // data is true, so a false result does nothing, while any other code goes
                        // to ExceptionUtils with the server's msg.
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
}
