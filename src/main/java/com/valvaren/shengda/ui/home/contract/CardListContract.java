/*
 * Pairs the card-list screen's view callbacks with its presenter requests. The presenter loads
 * cards from a parameter map, sends a dislike for one account and asks about a membership offer.
 * Each result comes back through the matching View method, and network failures and server error
 * codes are reported through separate methods.
 */
package com.valvaren.shengda.ui.home.contract;

import com.valvaren.shengda.model.HomeBean;
import com.valvaren.shengda.model.VipProductBean;
import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

import java.util.List;
import java.util.Map;

public interface CardListContract {
    interface View extends BaseView {

        void showCardsInfo(List<HomeBean> cards);

        void failedShowCardInfo(Throwable throwable);

        void showServerErrorCardInfo(int errCode, String msg);

        void showDislikeInfo(Boolean success);

        void showVipSchemesInfo(VipProductBean bean);
    }

    interface Presenter extends BasePresenter {
        //查询卡片列表
        void getCardList(Map<String, String> hashMap);
        //不喜欢
        void dislike(String accountId);
        //询问是否开通会员
        void getVipPopuInfo(Map<String,String> map);
    }
}
