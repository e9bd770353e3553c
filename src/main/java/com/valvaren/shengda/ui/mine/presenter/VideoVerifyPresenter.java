/*
 * Submits a caller-built map to commitRealHeadsToServer through ApiModel on an io thread and
 * reports the Boolean result on the Android main thread. The view and the CompositeDisposable are
 * inherited from VideoVerifyContract.Presenter, which receives the view in its constructor. Each
 * callback closes the loading dialog, and every call on the view is guarded by an instanceof check
 * and a cast to VideoVerifyContract.View.
 */
package com.valvaren.shengda.ui.mine.presenter;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.ui.mine.contract.VideoVerifyContract;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class VideoVerifyPresenter extends VideoVerifyContract.Presenter {

    public VideoVerifyPresenter(VideoVerifyContract.View view) {
        super(view);
    }

    @Override
    public void verifyHumanHeads(Map<String, String> map) {
        // The map is sent unchanged, so the caller supplies every field the request needs.
        ApiModel.getInstance()
                .commitRealHeadsToServer(map)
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
                        if(value.code==100){
                            // The instanceof check also skips the call when mView is null, because
                            // instanceof is false for null.
                            if(mView instanceof VideoVerifyContract.View){
                                ((VideoVerifyContract.View) mView).showVideoVerifyResult(value.data);
                            }
                        }else{
                            // A failure code does not reach the view; only serviceException
                            // reports it.
                            ExceptionUtils.serviceException(value.code,value.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // A network error goes only to the view through failShowVideoVerify.
                        // ExceptionUtils is not called on this path.
                        if(mView instanceof VideoVerifyContract.View){
                            ((VideoVerifyContract.View) mView).failShowVideoVerify(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
