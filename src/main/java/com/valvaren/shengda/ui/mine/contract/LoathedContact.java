/*
 * Pairs the view and presenter for users and topics marked as loathed. The presenter loads both
 * lists and removes a single entry by user or topic id. The view receives each list, with a total
 * alongside the users, a separate failure callback per list, and a code and message for each
 * removal.
 */
package com.valvaren.shengda.ui.mine.contract;

import com.valvaren.shengda.model.LoatheUserBean;
import com.valvaren.shengda.model.TopicDtoBean;
import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

import java.util.List;

public class LoathedContact {

    public interface View extends BaseView {

        void showLoatheUserList(int total, List<LoatheUserBean> loatheUserList);

        void showLoatheTopicList(List<TopicDtoBean> topicDtoList);

        void showUnloatheUser(String code, String msg);

        void showUnloatheTopicResult(String code, String msg);

        void failedGetLoatheUserList(Throwable e);

        void failedGetLoatheTopicList(Throwable e);
    }

    public interface Presenter extends BasePresenter {

        void getLoatheUserList();

        void getLoatheTopicList();

        void unloatheUser(String userId);

        void unloatheTopic(String topicId);
    }
}
