/*
 * Reads the sound tabs and the other sounds, and updates the sound tabs. Each request goes through
 * ApiModel on an io thread, with callbacks on the Android main thread. The three subscriptions
 * share one CompositeDisposable that unSubscribe clears. The two read requests split on response
 * code 100: success goes to their own show method, and any other code goes to the shared
 * showErrorSoundsMessage and then to serviceException with a false third argument. The update
 * forwards code and msg without that check. Every callback closes the loading dialog first.
 */
package com.valvaren.shengda.ui.mine.presenter;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.OtherSoundBean;
import com.valvaren.shengda.model.SoundsTabBean;
import com.valvaren.shengda.ui.mine.contract.SoundTabsContract;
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

public class SoundTabsPresenter implements SoundTabsContract.Presenter {
    private SoundTabsContract.View mView;
    private CompositeDisposable mDisposable;

    public SoundTabsPresenter(SoundTabsContract.View view) {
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
    public void getSounds() {
        ApiModel.getInstance().getSoundTabs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<SoundsTabBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<SoundsTabBean>> value) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // With code 100 only the data goes to the view. With any other code, for
                        // example 200, the code and msg go to showErrorSoundsMessage and then to
                        // serviceException.
                        if (value.code == 100) {
                            mView.showSounds(value.data);
                        }else {
                            mView.showErrorSoundsMessage(value.code,value.msg);
                            ExceptionUtils.serviceException(value.code, value.msg,false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure on this read does not reach the view, only the shared
                        // handler.
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void updateSounds(Map<String, String> map) {
        // The map is forwarded unchanged to updateSoundTab, so the caller supplies every key and
        // value.
        ApiModel.getInstance().updateSoundTab(map)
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
                        // code and msg are forwarded whatever the code is, and the Boolean data is
                        // dropped, so the view must judge success from the code.
                        mView.showUpdateSoundsResult(value.code,value.msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Unlike the two reads, a network failure on update is reported to the
                        // view through failedUpdateSound before the shared handler runs.
                        mView.failedUpdateSound(e);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getOtherSounds() {
        ApiModel.getInstance().getOtherSounds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<OtherSoundBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);

                    }

                    @Override
                    public void onNext(ResultResponse<List<OtherSoundBean>> value) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (value.code == 100) {
                            mView.showOtherSounds(value.data);
                        }else {
                            // This read shares showErrorSoundsMessage with getSounds, so that
                            // callback alone does not tell the view which read failed.
                            mView.showErrorSoundsMessage(value.code,value.msg);
                            ExceptionUtils.serviceException(value.code, value.msg,false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // As with getSounds, a network failure here reaches only the shared
                        // handler.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
