/*
 * Pairs the shielded-accounts view and presenter: getShieldAccounts takes no arguments, and its
 * result arrives as a list of account beans or as a throwable.
 */
package com.valvaren.shengda.ui.mine.contract;

import com.valvaren.shengda.model.ShieldAccountsBean;
import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

import java.util.List;

public class ShieldContract {

    // 定义View和Presenter公共接口
    public interface View extends BaseView {

        void showFailShieldAccounts(Throwable throwable);

        void showShieldAccounts(List<ShieldAccountsBean> shieldAccountsBeanList);
    }

    public interface Presenter extends BasePresenter {

        void getShieldAccounts();

    }
}
