package com.valvaren.shengda.ui.chats.contract;

import com.valvaren.shengda.model.ChatsBean;
import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

import java.util.List;

/**
 * Splits the list into pull-to-refresh and load-more paths, so the view can replace or append
 * data.
 */
public interface LookSeeContract {
    interface View extends BaseView {
        /**
         * 显示下拉刷新接口返回的列表数据
         *
         * @param datas 获取到的列表数据
         */
        void showRefreshChatsListInfo(List<ChatsBean> datas);

        /**
         * 显示上拉加载更多接口返回的列表数据
         *
         * @param datas 获取到的列表数据
         */
        void showLoadMoreChatsListInfo(List<ChatsBean> datas);

        /**
         * 显示服务器错误
         */
        void showServerError();

        /**
         * 显示响应错误信息
         *
         * @param code 响应码
         * @param msg  响应信息
         */
        void showResponseErrorInfo(int code, String msg);
    }

    /**
     * getChatsListData is the initial or retry request. getChatsLoadMoreData pages from the last
     * loaded item's id.
     */
    interface Presenter extends BasePresenter {
        /**
         * 在没有请求到数据前，或者请求失败的情况下的默认数据请求
         *
         * @param requestType 列表类型（1 我看过，2 看过我）
         */
        void getChatsListData(int requestType);

        /**
         * 如果列表已经请求到数据，则加载更多数据
         *
         * @param requestType 列表类型（1 我看过，2 看过我）
         * @param lastId      最后一条数据的 id
         */
        void getChatsLoadMoreData(int requestType, String lastId);
    }
}
