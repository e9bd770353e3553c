/*
 * An empty view/presenter pair for the main screen. It adds nothing beyond BaseView and
 * BasePresenter.
 */
package com.valvaren.shengda.ui.main.contract;

import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

/**
 * 首页 contract: 隐私设置与上传由 PrivacyContract / UploadFileContract 负责
 */
public interface MainContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter {
    }
}
