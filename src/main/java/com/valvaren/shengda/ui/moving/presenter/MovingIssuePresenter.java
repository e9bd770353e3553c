/*
 * Drives the two network steps of publishing a post: uploading a list of image parts, and sending
 * the post fields as a string map. Each method makes one ApiModel call, runs it on the io
 * scheduler, delivers the result on the main thread and records its subscription in a shared
 * CompositeDisposable that unSubscribe clears. A response with code 100 goes to the view, any
 * other code goes to ExceptionUtils.serviceException, and transport errors go to handleException.
 * The loading dialog stays open after a successful upload and is closed by issueMoving's callbacks
 * on any outcome.
 */
package com.valvaren.shengda.ui.moving.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.ui.moving.contract.MovingIssueContract;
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

import okhttp3.MultipartBody;

public class MovingIssuePresenter implements MovingIssueContract.Presenter {
    private MovingIssueContract.View mView;
    /**
     * One container for every request this presenter starts, so one unSubscribe call cancels them
     * all.
     */
    private CompositeDisposable mDisposable ;
    public MovingIssuePresenter(MovingIssueContract.View view){
        this.mView = view;
        mDisposable = new CompositeDisposable();
    }
    /**
     * subscribe starts nothing; requests run only when issueMoving or uploadPhotoList is called.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear disposes the pending requests but, unlike dispose, leaves the container usable, so
        // the same presenter can start new requests afterwards.
        mDisposable.clear();
    }

    /**
     * dataMap goes to the publish call unchanged, so the caller supplies every field name and
     * value.
     */
    @Override
    public void issueMoving(Map<String, String> dataMap) {
        ApiModel.getInstance().publishDynamicData(dataMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> stringResultResponse) {
                        // Closed before the code is checked, so the dialog goes away on success
                        // and on a rejected post alike.
                        DialogLoadingUtil.closeLoadingDialog();
                        if(stringResultResponse.code == 100){
                            // With code 100 but data false, the dialog is closed and the view gets
                            // no callback.
                            if(stringResultResponse.data){
                                mView.showIssunMovingInfo();
                            }
                        }else{
                            ExceptionUtils.serviceException(stringResultResponse.code,stringResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                        DialogLoadingUtil.closeLoadingDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * On code 100 the returned URL list goes to showPhotoUrlInfo without the loading dialog being
     * closed.
     */
    @Override
    public void uploadPhotoList(List<MultipartBody.Part> fileParts) {
        ApiModel.getInstance().uploadImageListInfo(fileParts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<String>> listResultResponse) {
                        // Logs the code and the URL list for every response, before the success
                        // check.
                        LogUtils.d(listResultResponse.code+","+String.valueOf(listResultResponse.data));
                        if(listResultResponse.code == 100){
                            mView.showPhotoUrlInfo(listResultResponse.data);
                        }else{
                            // The dialog is closed here and in onError, never on the success path.
                            DialogLoadingUtil.closeLoadingDialog();
                            ExceptionUtils.serviceException(listResultResponse.code,listResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures close the dialog too, so it does not stay open after
                        // an error.
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
