/*
 * Declared as an interface, so its nested View and Presenter are implicitly public and static. The
 * presenter loads a question list, the question config and content for a parameter map, and
 * deletes by id or saves from a map. The view receives user info, config, content, and boolean
 * delete and save results.
 */
package com.valvaren.shengda.ui.mine.contract;

import com.valvaren.shengda.model.QuentionConfigBean;
import com.valvaren.shengda.model.QuentionContentBean;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

import java.util.Map;

public interface TrueLoveContract {

    interface View extends BaseView{

        void showUserInfo(UserBean userBean);


        void showQuestionConfigList(QuentionConfigBean bean);

        void showQuentionConetent(QuentionContentBean bean);

        void deleteQuestionResult(Boolean result);

        void saveQuestionResult(Boolean result);
    }

    interface Presenter extends BasePresenter{

        void getQuentionList();

        void getQuestionConfigList();

        void getQuestionContent(Map<String,String> map);

        void deleteQuestion(String id);

        void saveQuestion(Map<String,String> map);
    }
}
