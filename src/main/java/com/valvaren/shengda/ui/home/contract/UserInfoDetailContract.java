/*
 * Defines the user detail screen's exchange. The presenter loads one account's profile, sends
 * reports, dislikes, blocks and visit records. The view gets the profile together with the
 * response code, and gets one Boolean for each action result.
 */
package com.valvaren.shengda.ui.home.contract;

import com.valvaren.shengda.model.OtherInfoBean;
import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

import java.util.Map;

public interface UserInfoDetailContract {
    interface View extends BaseView {
        //显示用户信息
        void showUserInfoBean(OtherInfoBean userBean, Integer code);
        //显示举报结果
        void showReportResult(Boolean result);
        //显示不喜欢结果
        void showDisLikeResult(Boolean result);
        //显示屏蔽结果
        void showShiledResult(Boolean result);
        /**
         * Answers sendRecond with whether the visit record was sent.
         */
        void showSendRecordSuccessInfo(Boolean result);

    }

    interface Presenter extends BasePresenter {
        //获取用户信息
        void getUserHomeData(String accountIdLike);

        //举报
        void report(Map<String, String> hashMap);

        //不喜欢
        void dislike(String accountId);

        void shiled(String accountId);

        void sendRecond(Map<String, String> map);
    }

}
