/*
 * Uploads a contacts string, reads a configuration bean and writes two configuration switches.
 * Each is an ApiModel request run on an io thread, with results delivered on the Android main
 * thread. All three subscriptions share one CompositeDisposable, which unSubscribe clears without
 * disposing, so new requests still work afterwards. None of these requests touches the loading
 * dialog. Each onNext passes the response to the view first and then, if the code is not 100,
 * reports it through ExceptionUtils.serviceException. Network errors go only to
 * ExceptionUtils.handleException.
 */
package com.valvaren.shengda.ui.mine.presenter;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.ConfigBean;
import com.valvaren.shengda.ui.mine.contract.PrivacyContract;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PrivacyPresenter implements PrivacyContract.Presenter {
    private PrivacyContract.View mView;
    /**
     * The field is protected, so subclasses can also register subscriptions that unSubscribe
     * clears.
     */
    protected CompositeDisposable mDisposable;

    public PrivacyPresenter(PrivacyContract.View view) {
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
    public void upLoadContacts(String contacts) {
        // The contacts string is forwarded unchanged, so its format is set entirely by the caller.
        ApiModel.getInstance()
                .upLoadContacts(contacts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> value) {
                        // code, msg and data are all forwarded. On a failure code the view gets
                        // whatever data the server sent alongside it.
                        mView.showUploadContactsResult(value.code, value.msg, value.data);
                        if (value.code != 100)
                            ExceptionUtils.serviceException(value.code, value.msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network failure the view gets no callback, so any state it shows
                        // while waiting is not reset here.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    @Override
    public void getConfig() {
        ApiModel.getInstance()
                .getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<ConfigBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<ConfigBean> value) {
                        // Only data reaches the view. The code and msg are used only for the
                        // serviceException report that follows.
                        mView.showConfig(value.data);
                        if (value.code != 100)
                            ExceptionUtils.serviceException(value.code, value.msg);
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
    public void setDataConfig(String notifySwitch, String telDirectorySwitch) {
        // Both switch values are passed to setConfig unchanged.
        ApiModel.getInstance().setConfig(notifySwitch,telDirectorySwitch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> value) {
                        // As with the upload, the view sees the code first, so it can tell whether
                        // the switches were stored before the service error is reported.
                        mView.showSetConfigResult(value.code, value.msg, value.data);
                        if (value.code != 100)
                            ExceptionUtils.serviceException(value.code, value.msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed write is not reported to the view, only to the shared handler.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
