/*
 * Pairs the user's sound view and presenter. The presenter loads the user's own sounds and the
 * other sounds, and updates sounds from a parameter map. The view receives the two lists, the
 * update's code and message, an error code and message, or an update failure as a throwable.
 */
package com.valvaren.shengda.ui.mine.contract;

import com.valvaren.shengda.model.OtherSoundBean;
import com.valvaren.shengda.model.SoundsTabBean;
import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

import java.util.List;
import java.util.Map;

/**
 * 用户声音相关
 */
public class SoundTabsContract {

    // 定义View和Presenter公共接口
    public interface View extends BaseView {

        void showUpdateSoundsResult(int result, String msg);

        void showErrorSoundsMessage(Integer code, String msg);

        void showSounds(List<SoundsTabBean> soundsTabBeanList);

        void showOtherSounds(List<OtherSoundBean> otherSoundBeanList);

        void failedUpdateSound(Throwable e);
    }

    public interface Presenter extends BasePresenter {

        /**
         * 获取用户声音
         */
        void getSounds();

        /**
         * 获取其他的声音
         */
        void getOtherSounds();

        void updateSounds(Map<String, String> paramMap);
    }
}
