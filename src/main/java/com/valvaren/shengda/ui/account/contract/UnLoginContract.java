/*
 * Defines the account-closing MVP pair: the presenter requests an SMS code, then closes the
 * account with the mobile number and that code, and the view receives both results.
 */
package com.valvaren.shengda.ui.account.contract;

import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

public interface UnLoginContract {

    interface View extends BaseView {
        void showSMSCodeSend(boolean isSend);

        void showCloseAccountInfo(Boolean result);
    }

    interface Presenter extends BasePresenter {
        void getSMSCodeInfo(String mobile, String type);

        void closeAccount(String mobile, String smsCode);
    }
}
