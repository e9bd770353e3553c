/*
 * Pairs the privacy settings view and presenter. The presenter uploads contacts as one string,
 * reads the config, and writes two switch values. The view receives each upload or write as a
 * code, message and boolean, and the config as a single bean.
 */
package com.valvaren.shengda.ui.mine.contract;

import com.valvaren.shengda.model.ConfigBean;
import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

public class PrivacyContract {

    public interface View extends BaseView {

        void showUploadContactsResult(Integer code, String msg, Boolean data);

        void showSetConfigResult(Integer code, String msg, Boolean success);

        void showConfig(ConfigBean configBeanList);
    }

    public interface Presenter extends BasePresenter {

        void upLoadContacts(String contact);

        void  getConfig();

        /**
         * Each call sends the notifySwitch and telDirectorySwitch values to setConfig.
         */
        void setDataConfig(String notifySwitch,String telDirectorySwitch);


    }
}
