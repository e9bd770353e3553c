/*
 * Declares the presenter and view pair for VIP schemes: the presenter sends request parameters as
 * a string map, and the view receives the resulting VipProductBean.
 */
package com.valvaren.shengda.ui.vip.contract;

import com.valvaren.shengda.model.VipProductBean;
import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

import java.util.Map;

public class BuyVipContract {
    public interface Presenter extends BasePresenter {
        void getVipSchemesData(Map<String, String> params);
    }

    public interface View extends BaseView {

        void showVipSchemesInfo(VipProductBean vipSchemesBean);
    }
}
