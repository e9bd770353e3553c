/*
 * Lets the discover screen ask its presenter for the match count, which the presenter hands back
 * to the view as a LikeMeBean.
 */
package com.valvaren.shengda.ui.home.contract;

import com.valvaren.shengda.model.LikeMeBean;
import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

public interface DiscoverContract {
    interface View extends BaseView {
        void showMatchNumber(LikeMeBean likeMeBean);
    }

    interface Presenter extends BasePresenter {
        //查看匹配数量
        void getMatchNumber();
    }
}
