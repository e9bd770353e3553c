/*
 * Contract for fetching visitor and favourite statistics: a Presenter's getMessageStatisticsInfo
 * request is answered through View.showMessageStatisticsInfo with a MsgStatisticsBean.
 */
package com.valvaren.shengda.ui.chats.contract;

import com.valvaren.shengda.model.MsgStatisticsBean;
import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

public class StatisticsContract {
    public interface View extends BaseView {
        /**
         * 展示统计访客、收藏等数据信息
         *
         * @param data 访客、收藏等的信息
         */
        void showMessageStatisticsInfo(MsgStatisticsBean data);
    }

    public interface Presenter extends BasePresenter {
        /**
         * 获取统计访客、收藏等数据信息的数据
         */
        void getMessageStatisticsInfo();
    }
}
