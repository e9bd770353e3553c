/*
 * Pairs a registration presenter that submits a map of form fields with a view that receives the
 * new account's uid string.
 */
package com.valvaren.shengda.ui.account.contract;

import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

import java.util.Map;

public interface RegistContract {
    interface View extends BaseView{
        void showRegistSuccessInfo(String uid);
    }
    interface Presenter extends BasePresenter{

        void getRegistInfo(Map<String,String> params);
    }
}
