/*
 * Defines the home screen's round trip between view and presenter. The view sends requests for the
 * card list, the super like check, likes, ignores, visit records, the recommendation counter and
 * the membership offer. Each answer returns through its own View method. Before a super like, the
 * presenter is given the card and passes that same HomeBean back with the check result, so the
 * view knows which card the answer is for. Failures on the card list arrive either as a Throwable
 * or as a server code and message.
 */
package com.valvaren.shengda.ui.home.contract;

import com.valvaren.shengda.model.HomeBean;
import com.valvaren.shengda.model.SuperLikeBeforeBean;
import com.valvaren.shengda.model.VipProductBean;
import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

import java.util.List;
import java.util.Map;

public interface HomeContract {
    interface View extends BaseView {
        void showHomeInfo(List<HomeBean> homes);

        void failedShowHomeInfo(Throwable throwable);

        void showServerErrorHomeInfo(int errCode, String msg);

        //超赞前错误返回
        void showSuperLikeBeforeInfoError(Integer code, String message);

        //显示超赞返回结果
        void showSuperLikeBeforeInfo(SuperLikeBeforeBean superLikeBeforeBean, HomeBean bean);

        //显示喜欢结果
        void showLikeResult(Boolean isLike);

        /**
         * Answers sendRecond with whether the visit record was sent.
         */
        void showSendRecordSuccessInfo(Boolean isSend);

        //刷新 是否还有机会使用
        void showUpdataRecNum(Boolean result);

        void showIgnoreResult(Boolean result);

        void showVipSchemesInfo(VipProductBean bean);

    }

    interface Presenter extends BasePresenter {
        //查询首页数据列表
        void getHomeInfo(Map<String, String> hashMap);
        //超赞前的查询调用
        void getSuperLikeBeforeInfo(HomeBean bean);
        //超赞调用
        void addLike(String accountId);
        //发送探访记录
        void sendRecond(Map<String, String> hashMap);
        //更新推荐次数
        void updataRecNum(String accountId);
        //询问是否开通会员
        void getVipPopuInfo(Map<String,String> map);

        void getVisitor();

        void setNotifyConfig(String s);

        /**
         * Its outcome returns through showIgnoreResult.
         */
        void addIgnore(String accountId);
    }

}
