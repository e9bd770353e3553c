/*
 * Sends edited user-info fields to the server and reports the outcome to a view held by the
 * EditInfoContract.Presenter base class, which also supplies mDisposable. The constructor accepts
 * the wider UploadFileContract.View, so each result callback checks at runtime that the view also
 * implements EditInfoContract.View before calling it. imageLocalPaths is only stored and returned
 * here; no request in this class reads it.
 */
package com.valvaren.shengda.ui.mine.presenter;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.basecontract.UploadFileContract;
import com.valvaren.shengda.ui.mine.contract.EditInfoContract;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class EditInfoPresenter extends EditInfoContract.Presenter {
    private List<String> imageLocalPaths;


    public EditInfoPresenter(UploadFileContract.View view) {
        super(view);
    }

    public List<String> getImageLocalPaths() {
        return imageLocalPaths;
    }

    public void setImageLocalPaths(List<String> imageLocalPaths) {
        this.imageLocalPaths = imageLocalPaths;
    }

    @Override
    public void updateUserInfo(Map<String, String> params) {
        // Every entry of params is forwarded as given. The response code reaches the view
        // unchecked, so telling codes apart is left to showEditUserInfoResult.
        ApiModel.getInstance().updateUserInfoFromServer(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> response) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // If the view is only an upload view, the response is dropped after the
                        // dialog closes.
                        if (mView instanceof EditInfoContract.View) {
                            ((EditInfoContract.View)mView).showEditUserInfoResult(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (mView instanceof EditInfoContract.View) {
                            ((EditInfoContract.View)mView).failedEditUserInfo(e);
                        }
                        // ExceptionUtils runs whether or not the view got the failure callback.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
