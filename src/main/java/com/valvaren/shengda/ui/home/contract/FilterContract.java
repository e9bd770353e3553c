/*
 * Defines the filter screen's medal exchange: the view calls getMedalListData with a status string
 * and the presenter answers through showMedalListInfo with the medals it found.
 */
package com.valvaren.shengda.ui.home.contract;

import com.valvaren.shengda.model.MedalBean;
import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

import java.util.List;

public class FilterContract {

    public interface View extends BaseView {
        //显示勋章列表
        void showMedalListInfo(List<MedalBean> medalList);
    }

    public interface Presenter extends BasePresenter {
        //获取勋章列表
        void getMedalListData(String status);
    }
}
