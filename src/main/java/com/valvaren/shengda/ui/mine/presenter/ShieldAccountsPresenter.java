/*
 * Fetches the list of shielded accounts through ApiModel on an io thread and hands it to the view
 * on the Android main thread. The subscription is kept in a CompositeDisposable that unSubscribe
 * clears, which cancels a pending fetch while leaving the presenter usable. The loading dialog is
 * closed on both outcomes.
 */
package com.valvaren.shengda.ui.mine.presenter;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.ShieldAccountsBean;
import com.valvaren.shengda.ui.mine.contract.ShieldContract;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ShieldAccountsPresenter implements ShieldContract.Presenter {
    private ShieldContract.View mView;
    private CompositeDisposable mDisposable;

    public ShieldAccountsPresenter(ShieldContract.View view) {
        this.mView = view;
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
    public void getShieldAccounts() {
        ApiModel.getInstance().getShieldAccounts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<ShieldAccountsBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Without this registration, unSubscribe could not cancel a fetch that is
                        // still running.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<ShieldAccountsBean>> value) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // The response code is not checked. The view receives data as it is, and
                        // no serviceException is raised for a failure code.
                        mView.showShieldAccounts(value.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // The view is told about the Throwable before the shared handler processes
                        // it.
                        mView.showFailShieldAccounts(e);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
