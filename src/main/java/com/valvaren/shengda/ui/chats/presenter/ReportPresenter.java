/*
 * Sends account and topic reports and loads the reported user's profile, building on
 * ReportContract.Presenter, which supplies mView and mDisposable. Each call runs its ApiModel
 * request on the io scheduler, delivers on the main thread, and adds its subscription to the
 * inherited mDisposable. Results reach the view only when it is also a ReportContract.View,
 * because the constructor accepts any UploadFileContract.View. Code 100 is the only success path;
 * other codes and errors go to ExceptionUtils. paramsTemp is a plain holder with a getter and
 * setter for callers.
 */
package com.valvaren.shengda.ui.chats.presenter;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.basecontract.UploadFileContract;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.chats.contract.ReportContract;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * ReportPresenter 举报界面的数据处理
 */
public class ReportPresenter extends ReportContract.Presenter {

    /**
     * 举报或申诉的公共参数
     */
    private Map<String, String> paramsTemp;

    /**
     * mView is cast to ReportContract.View only after an instanceof check, because this
     * constructor accepts any UploadFileContract.View.
     */
    public ReportPresenter(UploadFileContract.View view) {
        super(view);
    }


    /**
     * Returns the same map instance that was set, with no copy made. The value is null until
     * setParamsTemp is called.
     */
    public Map<String, String> getParamsTemp() {
        return paramsTemp;
    }

    public void setParamsTemp(Map<String, String> paramsTemp) {
        this.paramsTemp = paramsTemp;
    }

    /**
     * 举报或申诉账号
     */
    @Override
    public void impeachAccount(Map<String, String> params) {
        // params goes to ApiModel exactly as given. The success result is a String passed straight
        // to showReportResult.
        ApiModel.getInstance().impeachAccount(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(ResultResponse<String> response) {
                        // The dialog is closed before the code check, so both success and server
                        // failure dismiss it. onError closes it too.
                        DialogLoadingUtil.closeLoadingDialog();
                        if (response.code == 100) {
                            // A view that is not a ReportContract.View gets no callback on
                            // success. Failures are still reported through ExceptionUtils.
                            if (mView instanceof ReportContract.View) {
                                ((ReportContract.View) mView).showReportResult(response.data);
                            }
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Unlike LookSeePresenter, this method calls no view method on a transport
                        // failure; only ExceptionUtils sees the throwable.
                        ExceptionUtils.handleException(throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 举报或申诉话题
     */
    @Override
    public void impeachTopic(Map<String, String> params) {
        // The flow is the same as impeachAccount, with a different ApiModel endpoint. Both methods
        // report through showReportResult, so the callback alone does not tell the view which
        // report succeeded.
        ApiModel.getInstance().impeachTopic(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(ResultResponse<String> response) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (response.code == 100) {
                            if (mView instanceof ReportContract.View) {
                                ((ReportContract.View) mView).showReportResult(response.data);
                            }
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getOtherAccountInfo(String accountId) {
        // Loads the reported user's home data. Only a code 100 response reaches the view. Other
        // codes and errors are reported through ExceptionUtils and close no dialog.
        ApiModel.getInstance().getUserHomeData(accountId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The subscription is added to the same container as the report requests,
                        // so disposing that container cancels this lookup together with them.
                        mDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(ResultResponse<UserBean> response) {
                        if (response.code == 100) {
                            // The returned UserBean goes to showImpeachAccountInfo, and only for a
                            // view that implements ReportContract.View.
                            if (mView instanceof ReportContract.View) {
                                ((ReportContract.View) mView).showImpeachAccountInfo(response.data);
                            }
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ExceptionUtils.handleException(throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
