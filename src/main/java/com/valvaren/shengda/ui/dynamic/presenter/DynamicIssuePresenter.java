/*
 * Backs the screen that publishes a dynamic entry: it loads the medal list, uploads a batch of
 * image parts and submits the post fields. Each call runs its request on the io scheduler and
 * handles the response on the main thread, adding its Disposable to mDisposable so unSubscribe can
 * cancel it. The loading dialog is never opened here, only closed: on failure for uploads, and on
 * any response or error for publishing. A successful upload leaves the dialog open and passes the
 * returned strings to the view through showPhotoUrlInfo.
 */
package com.valvaren.shengda.ui.dynamic.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.MedalBean;
import com.valvaren.shengda.ui.dynamic.contact.DynamicIssueContract;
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

public class DynamicIssuePresenter implements DynamicIssueContract.Presenter {

    private DynamicIssueContract.View mView;
    /**
     * Collects every request's Disposable; unSubscribe clears it so late responses do not reach a
     * view that has gone away.
     */
    private CompositeDisposable mDisposable;

    public DynamicIssuePresenter(DynamicIssueContract.View mView){
        this.mView = mView;
        this.mDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() rather than dispose() leaves the composite able to accept later requests.
        mDisposable.clear();
    }

    @Override
    public void getMedalListData() {
        // Always requests with the fixed argument "0"; the caller cannot choose it.
        ApiModel.getInstance().getMedalListData("0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<MedalBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<MedalBean>> listResultResponse) {
                        if (listResultResponse.code == 100){
                            if (listResultResponse.data != null){
                                List<MedalBean> medalBeans = listResultResponse.data;
                                // A null or empty list on success makes no view call, so whatever
                                // the view showed before stays in place.
                                if (medalBeans.size() > 0){
                                    mView.showMedalListInfo(medalBeans);
                                }
                            }
                        }else{
                            ExceptionUtils.serviceException(
                                    listResultResponse.code,listResultResponse.msg);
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
    public void uploadPhotoList(List<MultipartBody.Part> part) {
        ApiModel.getInstance()
                .uploadImageListInfo(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<String>> listResultResponse) {
                        // Logs the code and the data list, with String.valueOf printing "null"
                        // when data is null, before the result is checked.
                        LogUtils.d(listResultResponse.code + "," +
                                String.valueOf(listResultResponse.data));
                        if (listResultResponse.code == 100){
                            // Unlike getMedalListData, data goes to the view without a null or
                            // empty check.
                            mView.showPhotoUrlInfo(listResultResponse.data);
                        }else{
                            // The dialog is closed before the error is reported, so the error
                            // handling runs with no loading dialog left on screen.
                            DialogLoadingUtil.closeLoadingDialog();
                            ExceptionUtils.serviceException(
                                    listResultResponse.code,listResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures close the dialog too, so it does not stay open
                        // after a failed upload.
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void publishDynamicData(Map<String, String> map) {
        ApiModel.getInstance()
                .publishDynamicData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> booleanResultResponse) {
                        // Closing first means the dialog goes away on success and on a server
                        // error alike.
                        DialogLoadingUtil.closeLoadingDialog();
                        if (booleanResultResponse.code == 100){
                            // Only a true result triggers showPublishDynamicInfo; false leaves the
                            // screen as it is with the dialog already closed.
                            if (booleanResultResponse.data)
                                mView.showPublishDynamicInfo();
                        }else{
                            ExceptionUtils.serviceException(
                                    booleanResultResponse.code,booleanResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Here the error is handled before the dialog is closed, the reverse of
                        // uploadPhotoList's onError.
                        ExceptionUtils.handleException(e);
                        DialogLoadingUtil.closeLoadingDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
