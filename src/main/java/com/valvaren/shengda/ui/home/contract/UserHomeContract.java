package com.valvaren.shengda.ui.home.contract;

import com.valvaren.shengda.model.TopicDtoBean;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

import java.util.List;

public interface UserHomeContract {
    interface View extends BaseView {

        void showUserInfoBean(UserBean userBean);

        /**
         * Hands back the response code and message along with the list.
         */
        void showTopicDynamics(int code, String msg, List<TopicDtoBean> list);

        /**
         * Carries the topic id and the response code back to the view.
         */
        void showDianZanTopicRes(String topicId, int code);

        void failedShowTopic(Throwable throwable);

        void showAccountVipStatus(String isVipString);
    }

    interface Presenter extends BasePresenter {
        //获取内容头布局信息
        void getUserHomeData(String accountId);
        //获取话题动态
        void getTopicDynamicData(String accountId, String lastId);
        //点赞喜欢的话题（传入话题id）
        void addDianZanTopic(String topicId);
        //获取个人主页数据
        void getPersonalUserHomeData(UserBean userBean);
    }

}
