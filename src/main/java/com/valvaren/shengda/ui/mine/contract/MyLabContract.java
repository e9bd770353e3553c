/*
 * Pairs the label-editing view and presenter. The presenter loads the system label list and saves
 * user info from a parameter map. The view receives the labels or their failure, an error code and
 * message, and the edit result or its failure.
 */
package com.valvaren.shengda.ui.mine.contract;

import com.valvaren.shengda.model.LabBean;
import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

import java.util.List;
import java.util.Map;

public class MyLabContract {

    // 定义View和Presenter公共接口
    public interface View extends BaseView {

        void showFailSystemLabs(Throwable throwable);

        void showAllSystemLabs(List<LabBean> labBeanList);

        void showErrorMessage(Integer code, String msg);

        void showEditUserInfoResult(int result, String msg);

        void failedEditUserInfo(Throwable throwable);
    }

    public interface Presenter extends BasePresenter {

        void getAllSystemlabs();

        void updateUserInfo(Map<String, String> paramMaps);
    }
}
