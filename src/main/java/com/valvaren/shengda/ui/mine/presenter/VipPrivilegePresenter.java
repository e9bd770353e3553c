/*
 * Fetches VIP page info for a given type through ApiModel on an io thread and passes it to the
 * view on the Android main thread. The subscription goes into a CompositeDisposable that
 * unSubscribe clears, which cancels a pending fetch but leaves the presenter usable for later
 * calls. The loading dialog is closed on both outcomes.
 */
package com.valvaren.shengda.ui.mine.presenter;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.VipPageInfoBean;
import com.valvaren.shengda.ui.mine.contract.VipPrivilegeContract;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VipPrivilegePresenter implements VipPrivilegeContract.Presenter {
    private VipPrivilegeContract.View mView;
    /**
     * The field is protected, so subclasses can register their own subscriptions and have them
     * cleared by unSubscribe.
     */
    protected CompositeDisposable mDisposable;

    public VipPrivilegePresenter(VipPrivilegeContract.View view) {
        this.mView = view;
        this.mDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mDisposable.clear();
    }
    @Override
    public void getVipPageInfo(String type) {
        // type is passed unchanged to getVipPageInfo.
        ApiModel.getInstance().getVipPageInfo(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<VipPageInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<VipPageInfoBean> value) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // The code is not checked and no serviceException is raised, so the view
                        // receives data as it is, even for a failure code.
                        mView.showVipPageInfo(value.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error closes the dialog and goes to the shared handler; the
                        // view is not told.
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getPayMethods(String type) {

    }
}
