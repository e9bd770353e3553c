/*
 * Pairs a question view and presenter. getQuestions takes a type, and the view receives the
 * questions as plain strings, though the parameter is named labBeanList. updateUserInfo sends a
 * parameter map, and its result or failure comes back through the edit callbacks.
 */
package com.valvaren.shengda.ui.mine.contract;

import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

import java.util.List;
import java.util.Map;

public class MyLoveSaridsContract {

    // 定义View和Presenter公共接口
    public interface View extends BaseView {

        void showFailQuestions(Throwable throwable);

        void showQuestions(List<String> labBeanList);

        void showErrorMessage(Integer code, String msg);

        void showEditUserInfoResult(int result, String msg);

        void failedEditUserInfo(Throwable throwable);
    }

    public interface Presenter extends BasePresenter {

        void getQuestions(String type);

        void updateUserInfo(Map<String, String> paramMaps);
    }
}
