/*
 * Pairs a view and a presenter for the splash guide screen. The presenter starts requests to cache
 * splash data, check the session and log in with a token. The view receives their outcomes through
 * the callbacks below.
 */
package com.valvaren.shengda.ui.splash.contract;

import com.valvaren.shengda.model.LoginBean;
import com.valvaren.shengda.model.SplashResult;
import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;
import com.valvaren.shengda.widget.library.http.ResultResponse;

public interface GuideContract {

    interface View extends BaseView {


        /**
         * 展示缓存信息
         */
        void showInitInfo(ResultResponse<SplashResult> s);

        /**
         * 检查session是否过期
         */
        void showSessionLoseInfo(ResultResponse<LoginBean> s);

        /**
         * 检查session失败
         */
        void failedCheckSession(Throwable e);

        /**
         * The presenter forwards every onePass response here without checking its code, so the
         * receiver must inspect it.
         */
        void onePassSuceess(ResultResponse<LoginBean> s);

        /**
         * Receives any error raised by the onePass request, including network failures.
         */
        void onePassFailed(Throwable error);
    }

    interface Presenter extends BasePresenter {


        /**
         * 缓存一些必要的信息
         */
        void cacheSplashData();

        /**
         * The result arrives through showSessionLoseInfo, or through failedCheckSession if the
         * request errors.
         */
        void checkSessionInfo();

        void onePass(String token,String openId);

    }
}
