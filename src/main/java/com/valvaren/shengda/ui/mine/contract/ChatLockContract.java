/*
 * Pairs a chat-lock medal view with its presenter. The presenter loads medals for a type and
 * resets the lock medal from a string. The view receives the medal list, a load failure, or the
 * reset's code and message.
 */
package com.valvaren.shengda.ui.mine.contract;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

import java.util.List;

public class ChatLockContract {

    // 定义View和Presenter公共接口
    public interface View extends BaseView {

        void showAllMedals(List<MultiItemEntity> medalBeanList);

        void failedShowMedals(Throwable e);

        void showResetLockMedalResult(int code, String msg);
    }

    public interface Presenter extends BasePresenter {

        void getChatLockMedals(String type);

        void resetLockMedals(String lockMedal);
    }
}
