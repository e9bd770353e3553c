/*
 * Defines the detail screen's MVP pair. The presenter sends a like for a post id, and the view is
 * then asked to show the like status.
 */
package com.valvaren.shengda.ui.dynamic.contact;

import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

/**
 * Description: 与动态详情页相关的接口
 * <p/>
 */

public interface DynamicDetailContract {
    interface View extends BaseView {

        /**
         * 显示点赞的状态
         */
        void showAddDynamicLikeStatus();
    }

    interface Presenter extends BasePresenter {
        /**
         * 点赞
         *
         * @param id 当前的动态Id
         */
        void addDynamicLike(String id);

    }
}
