/*
 * Declares the feed's view callbacks and the presenter requests that drive them, both built on
 * lists of MovingDateBean. In the fragment shown, every position a callback receives is read as an
 * adapter index.
 */
package com.valvaren.shengda.ui.moving.contract;

import com.valvaren.shengda.model.MovingDateBean;
import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

import java.util.List;

public interface MovingContract {
    interface View extends BaseView {
        /**
         * 显示动态列表信息
         *
         * @param list
         */
        void showMovingList(List<MovingDateBean> list);

        void showUserMovingList(List<MovingDateBean> list);

        void showNoUserMovingData();

        /**
         * 显示用户对应的加载更多信息
         * @param list
         */
        void showUserLoadMoreInfo(List<MovingDateBean> list);

        /**
         * 无动态数据
         */
        void showEmptyMoving();

        void showNetErrorMoving();

        /**
         * The fragment marks the row at this index as liked and adds one to its count locally.
         */
        void showAddMovingLikeStatus(int postion);

        void showNoLoadMoreData();

        void showLoadMoreInfo(List<MovingDateBean> list);

        void showShieldSuccess(Boolean state, int position);

        void showReportSuccess(Boolean state);

        void showDeleteSuccess(Boolean state, int postion);
    }

    interface Presenter extends BasePresenter {
        /**
         * The feed fragment passes null for trends both on first display and on pull-to-refresh.
         */
        void getMovingList(String trends);
        void getUserMovingList(String userId,String trends);
        void getUserMovingMoreList(String userId,String trends);

        //上拉加载
        void getMovingLoadMore(String trendsId);

        //点赞
        void addMovingLike(String trendsId, int position);

        /**
         * The fragment calls this from the report popup's shield action, and showShieldSuccess
         * later removes the row at its position.
         */
        void addShield(String trendsId, int position);

        void addReport(String trendsId);

        //删除
        void deleteMoving(String trendsId, int postion);
    }
}
