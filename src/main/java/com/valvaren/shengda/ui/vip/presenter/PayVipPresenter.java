/*
 * Presenter for paying for VIP: it loads the available payment methods for an account and creates
 * an order from a parameter map. Both requests run on the IO scheduler, deliver on the main
 * thread, and share mDisposable, so one unSubscribe call cancels whichever is still running. Only
 * the order request closes the loading dialog and tells the view about failure. The payment-method
 * request reports failures only through ExceptionUtils.
 */
package com.valvaren.shengda.ui.vip.presenter;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.AddOrderBean;
import com.valvaren.shengda.model.PayMethodBean;
import com.valvaren.shengda.ui.vip.contract.PayContract;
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

public class PayVipPresenter implements PayContract.Presenter {

    private PayContract.View mView;
    private CompositeDisposable mDisposable;

    public PayVipPresenter(PayContract.View view) {
        mView = view;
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
    public void getPayMethodsData(String accountId) {
        ApiModel.getInstance()
                .getPayMethodData(accountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<PayMethodBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Shared with the order request, so clearing the container cancels both.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<PayMethodBean>> response) {
                        // Code 100 means success; for other codes the view gets no callback and
                        // the loading dialog is left as it is.
                        if (response.code == 100) {
                            mView.showPayMethodInfo(response.data);
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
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
    public void addOrderToServer(Map<String, String> paramMap) {
        ApiModel.getInstance()
                .addOrderToServer(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<AddOrderBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that unSubscribe cancels an order request that is still
                        // pending.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<AddOrderBean> resultResponse) {
                        // Closed before branching, so the dialog goes away whether the order
                        // succeeds or fails.
                        DialogLoadingUtil.closeLoadingDialog();
                        if (resultResponse.code == 100) {
                            mView.showAddedOrderInfo(resultResponse.data);
                        } else {
                            // For a failure code the view hears about the failure before the
                            // message is handled, so it can reset its payment state.
                            mView.failedShowOrderInfo();
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Network or parse errors lead to the same failedShowOrderInfo call as a
                        // failure code, so the view handles both the same way.
                        mView.failedShowOrderInfo();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
