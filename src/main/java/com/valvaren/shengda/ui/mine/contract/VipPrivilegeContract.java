/*
 * Pairs the VIP page view and presenter. Page info is requested by a product parameter name and
 * pay methods by product type. The view receives the page bean or a failure, and no callback
 * declared here carries pay methods.
 */
package com.valvaren.shengda.ui.mine.contract;

import com.valvaren.shengda.model.VipPageInfoBean;
import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

public interface VipPrivilegeContract {

    interface View extends BaseView{

        void showVipPageInfo(VipPageInfoBean vipPageInfoBean);

        void failedShowPageInfo(Throwable throwable);
    }
    interface Presenter extends BasePresenter{
        //获取vip 的页面信息
        void getVipPageInfo(String productParamName);

        void getPayMethods(String productType);
    }
}
