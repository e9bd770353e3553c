/*
 * Pairs a feedback view and presenter: the presenter submits feedback fields as a string map, and
 * the view gets the result as a code string.
 */
package com.valvaren.shengda.ui.mine.contract;

import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

import java.util.Map;

public class FeedBackContract {

    // 定义View和Presenter公共接口
    public interface View extends BaseView {

        void showFeedBackResult(String code);
    }

    public interface Presenter extends BasePresenter {

        void commitFeedBackInfo(Map<String, String> paramMaps);
    }
}
