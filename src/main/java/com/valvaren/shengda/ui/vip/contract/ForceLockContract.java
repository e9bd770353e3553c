/*
 * Declares the presenter and view pair for force-lock data: the presenter fetches it with no
 * arguments, and the view receives the result as a list of ForceLockBean.
 */
package com.valvaren.shengda.ui.vip.contract;

import com.valvaren.shengda.model.ForceLockBean;
import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

import java.util.List;

public class ForceLockContract {
    public interface Presenter extends BasePresenter {
        void getForceLockData();
    }

    public interface View extends BaseView {

        void showForceLockInfo(List<ForceLockBean> forceLockBeans);
    }
}
