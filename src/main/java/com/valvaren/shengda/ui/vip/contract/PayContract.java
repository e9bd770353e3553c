/*
 * Declares the presenter and view pair for the payment step: the presenter loads pay methods for
 * one product type and submits an order built from a string map. The view shows the methods, shows
 * the created order, or reports a failed order without any details.
 */
package com.valvaren.shengda.ui.vip.contract;

import com.valvaren.shengda.model.AddOrderBean;
import com.valvaren.shengda.model.PayMethodBean;
import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

import java.util.List;
import java.util.Map;

public class PayContract {
    public interface Presenter extends BasePresenter {
       void getPayMethodsData(String productType);

       void addOrderToServer(Map<String, String> params);
    }

    public interface View extends BaseView {

        void showPayMethodInfo(List<PayMethodBean> payMethodBeans);

        void showAddedOrderInfo(AddOrderBean addOrderBean);

        void failedShowOrderInfo();
    }
}
