/*
 * Uploads multipart image parts through the shared ApiModel and delivers each result to the view
 * on the Android main thread. Each request runs on the io scheduler, and each subscription is
 * added to one CompositeDisposable, so unSubscribe cancels every upload still in flight. Both the
 * success and error paths close the loading dialog before notifying the view. Code 100 yields URLs
 * and code 106 yields a marker list. Any other code passes null to the view and forwards the code
 * to ExceptionUtils.
 */
package com.valvaren.shengda.basecontract;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class UploadPresenter implements UploadFileContract.Presenter {
    protected UploadFileContract.View mView;
    /**
     * Holds each upload's subscription until unSubscribe clears it; clear, unlike dispose, leaves
     * the container usable for later uploads.
     */
    protected CompositeDisposable mDisposable;
    public UploadPresenter(UploadFileContract.View mView){
        this.mView = mView;
        this.mDisposable = new CompositeDisposable();
    }



    @Override
    public void uploadImageList(List<MultipartBody.Part> imgFiles) {
        ApiModel apiModel = ApiModel.getInstance();
        // a single file goes through the single-image upload
        if (imgFiles.size() == 1) {
            apiModel.uploadImageInfo(imgFiles)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResultResponse<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable.add(d);
                        }

                        @Override
                        public void onNext(ResultResponse<String> result) {
                            DialogLoadingUtil.closeLoadingDialog();
                            // Code 100 wraps the single URL in a one-element list, so the view
                            // gets the same shape as from the list upload.
                            if(result.code==100){
                                List<String> list = new ArrayList<>();
                                list.add(result.data);
                                mView.showImageUrls(list);
                            }else if(result.code==106){
                                // Code 106 builds a two-element list, the literal "106" followed
                                // by the message, so the view receives ["106", msg] rather than
                                // URLs.
                                List<String> list = new ArrayList<>();
                                list.add("106");
                                list.add(result.msg);
                                mView.showImageUrls(list);
                            }else {
                                // Any other code gives the view null rather than an empty list,
                                // then hands the code and message to ExceptionUtils.
                                mView.showImageUrls(null);
                                ExceptionUtils.serviceException(result.code, result.msg);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Request errors arrive here instead of onNext, so the dialog has to
                            // be closed on this path as well.
                            DialogLoadingUtil.closeLoadingDialog();
                            mView.failedGetImageUrls(e);
                            ExceptionUtils.handleException(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // An empty list is not size 1, so zero parts as well as two or more go to the list
            // endpoint, whose data is already a List of URLs.
            apiModel.uploadImageListInfo(imgFiles)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResultResponse<List<String>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable.add(d);
                        }

                        @Override
                        public void onNext(ResultResponse<List<String>> result) {
                            DialogLoadingUtil.closeLoadingDialog();
                            if(result.code==100){
                                    // With code 100 the server's list is passed through unchanged,
                                    // with no wrapping needed.
                                    mView.showImageUrls(result.data);
                            }else {
                                mView.showImageUrls(null);
                                ExceptionUtils.serviceException(result.code, result.msg);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            DialogLoadingUtil.closeLoadingDialog();
                            mView.failedGetImageUrls(e);
                            ExceptionUtils.handleException(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void uploadImage(List<MultipartBody.Part> imgFile) {
        // Unlike uploadImageList, this always calls the single-image endpoint, whatever the list
        // size.
        ApiModel.getInstance().uploadImageInfo(imgFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> result) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if(result.code==100){
                            List<String> list = new ArrayList<>();
                            list.add(result.data);
                            mView.showImageUrls(list);
                        }else if(result.code==106){
                            List<String> list = new ArrayList<>();
                            list.add("106");
                            list.add(result.msg);
                            // Here the 106 list gets a third entry, so the view receives ["106",
                            // msg, data], one entry more than in uploadImageList's 106 case.
                            list.add(result.data);
                            mView.showImageUrls(list);
                        }else {
                            mView.showImageUrls(null);
                            ExceptionUtils.serviceException(result.code, result.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        mView.failedGetImageUrls(e);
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
        // Disposes pending uploads so their callbacks no longer reach mView, while mDisposable
        // stays usable for new requests.
        mDisposable.clear();
    }
}
