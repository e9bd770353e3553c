/*
 * Presenter for a user home page that loads a user's profile, pages through their topic dynamics
 * and likes a topic, all through ApiModel. Work runs on the IO scheduler, and callbacks run on the
 * Android main thread. Each request adds its Disposable to a shared CompositeDisposable that
 * unSubscribe clears. Profile results reach the view only when the code is 100 and the data is
 * non-null. The dynamics list instead hands the raw code, message and data to the view and sends
 * transport errors to failedShowTopic, not to ExceptionUtils.
 */
package com.valvaren.shengda.ui.home.presenter;

import android.text.TextUtils;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.TopicDtoBean;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.home.contract.UserHomeContract;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserHomePresenter implements UserHomeContract.Presenter {

    /**
     * Target of every callback; set once in the constructor.
     */
    private UserHomeContract.View mView;
    /**
     * Collects the Disposable of each request so they can be cancelled together.
     */
    private CompositeDisposable mDisposable;

    public UserHomePresenter(UserHomeContract.View mView) {
        this.mView = mView;
        this.mDisposable = new CompositeDisposable();
    }

    /**
     * Empty: loading starts only from the explicit request methods below.
     */
    @Override
    public void subscribe() {

    }

    /**
     * Disposes all pending requests; since clear keeps the composite open, later requests on this
     * presenter still get tracked.
     */
    @Override
    public void unSubscribe() {
        mDisposable.clear();
    }

    @Override
    public void getPersonalUserHomeData(UserBean mUserBean) {
        // A bean the caller already holds is shown directly with no request, and only a null one
        // triggers a fetch of the user info.
        if (mUserBean != null) {
            mView.showUserInfoBean(mUserBean);
        } else {
            ApiModel.getInstance().getUserInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResultResponse<UserBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable.add(d);
                        }

                        @Override
                        public void onNext(ResultResponse<UserBean> response) {
                            // Both checks matter: code 100 with null data is reported as a service
                            // error and never reaches showUserInfoBean.
                            if (response.code == 100 && response.data != null) {
                                mView.showUserInfoBean(response.data);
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

    }

    @Override
    public void getUserHomeData(String mViewAccountId) {
        // Loads the profile for mViewAccountId and shows it through the same showUserInfoBean as
        // the personal path, so both paths end in one view method.
        ApiModel.getInstance().getUserHomeData(mViewAccountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<UserBean> response) {
                        if (response.code == 100 && response.data != null) {
                            mView.showUserInfoBean(response.data);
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
    public void getTopicDynamicData(String mViewAccountId, String mLastId) {
        // Builds the query from the non-empty arguments only, since TextUtils.isEmpty is true for
        // null and for an empty string. For example, viewAccountId null and lastId "42" give the
        // map {lastId=42}, and two empty arguments give an empty map.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(mViewAccountId)) {
            map.put("viewAccountId", mViewAccountId);
        }
        if (!TextUtils.isEmpty(mLastId)) {
            map.put("lastId", mLastId);
        }
        ApiModel.getInstance().getUserMedalDynamicList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<TopicDtoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<TopicDtoBean>> response) {
                        // No success check here: code, message and list go to the view as
                        // received, leaving it to tell success from failure and to cope with a
                        // null list.
                        mView.showTopicDynamics(response.code, response.msg, response.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors go to the view rather than to ExceptionUtils.
                        mView.failedShowTopic(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void addDianZanTopic(String mTopicId) {
        // mTopicId is captured by the observer and passed back with the result, so the view is
        // told which topic the like was for.
        ApiModel.getInstance().addDynamicLike(mTopicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        // Closed before the code check, so the dialog ends on success and on a
                        // server error, and onError covers transport failures.
                        DialogLoadingUtil.closeLoadingDialog();
                        if (response.code == 100) {
                            // The code passed here is always 100, since any other code takes the
                            // else branch.
                            mView.showDianZanTopicRes(mTopicId, response.code);
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
