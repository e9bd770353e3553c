/*
 * Declares the presenter and view pair for forced activation: the presenter call takes no
 * arguments, and the view gets either an ActivateBean or the Throwable from a failure.
 */
package com.valvaren.shengda.ui.vip.contract;

import com.valvaren.shengda.model.ActivateBean;
import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

public class ClubContract {
    public interface Presenter extends BasePresenter {
       void  getForcedActivate();
    }

    public interface View extends BaseView {
        void showForcedActivateInfo(ActivateBean activateBean);

        void failedShowActivateInfo(Throwable throwable);
    }
}
