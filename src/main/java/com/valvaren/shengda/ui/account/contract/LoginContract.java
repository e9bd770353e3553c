/*
 * Defines the login screen's MVP pair: the presenter asks for an SMS code, logs in with mobile and
 * password, or logs in with a one-pass token, and the view receives each result.
 */
package com.valvaren.shengda.ui.account.contract;

import com.valvaren.shengda.model.LoginBean;
import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;
import com.valvaren.shengda.widget.library.http.ResultResponse;

public interface LoginContract {

    interface View extends BaseView {
        void showSMSCodeSend(boolean isSend);

        void showMobileLoginInfo(ResultResponse<LoginBean> result);

        void onePassSuceess(ResultResponse<LoginBean> result);
    }

    interface Presenter extends BasePresenter {
        void getSMSCodeInfo(String mobile, String type);

        void getMobileLoginInfo(String mobile, String password);

        void onePass(String token);
    }
}
