package com.valvaren.shengda.ui.dynamic.contact;

import com.valvaren.shengda.model.DynamicBean;
import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

import java.util.List;

/**
 * Description: 动态列表页
 * <p/>
 */

public interface DynamicContract {
    /**
     * Feed screen callbacks. DynamicFragment ends its refresh or load-more indicator in each of
     * them except the like callback.
     */
    interface View extends BaseView {

        /**
         * 显示动态列表
         *
         * @param listDynamic 当前动态列表
         */
        void showDynamicList(List<DynamicBean> listDynamic);

        /**
         * 显示空动态
         */
        void showEmptyDynamic();

        /**
         * 网络错误提示
         */
        void showNetErrorDynamic();

        /**
         * 显示点赞信息
         */
        void showAddDynamicLikeStatus();

        /**
         * 显示没有更多数据
         */
        void showNoLoadMoreData();

        /**
         * 显示加载更多数据
         *
         * @param dynamicList 加载更多
         */
        void showLoadMoreInfo(List<DynamicBean> dynamicList);
    }

    /**
     * Load-more pages from the topic id of the last item already shown, not from a page number.
     */
    interface Presenter extends BasePresenter {
        /**
         * 获取动态列表数据
         *
         * @param medalId 奖章Id
         */
        void getDynamicListData(String medalId);

        /**
         * 点赞
         *
         * @param id 当前的动态Id
         */
        void addDynamicLike(String id);

        /**
         * 加载更多数据
         *
         * @param medalId 当前奖章Id
         * @param lastId  上次加载的最后一个数据ID
         */
        void getDynamicLoadMore(String medalId, String lastId);
    }
}
