/*
 * Pairs the medal page's view and presenter. The presenter loads all system medals, pages through
 * medal posts with string page index and size, and deletes or likes one post by id. The list
 * results carry a code and message, and load failures have their own callbacks.
 */
package com.valvaren.shengda.ui.mine.contract;

import com.valvaren.shengda.model.MedalBean;
import com.valvaren.shengda.model.TopicDtoBean;
import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

import java.util.List;

public class MyMedalContract {

    // 定义View和Presenter公共接口
    public interface View extends BaseView {

        void showAllSystemMedals(int code, String msg, List<MedalBean> medalBeanList);

        void failedShowAllMedals(Throwable throwable);

        void showMedalDynamicList(int code, String msg, List<TopicDtoBean> topicDtoBeanList);

        /**
         * Delete and like results pass the message first and the code second, the reverse of the
         * list callbacks above.
         */
        void showDeleteDynamicRes(String s, int code);

        void showDianZanDynamicRes(String s, int code);

        void failedShowMedalDynamic(Throwable throwable);
    }

    public interface Presenter extends BasePresenter {

        void getAllSystemMedals();

        void getMedalDynamicList(String pageIndex, String pageSize);

        void deleteTopicDto(String privateId);

        void addTopicLike(String privateId);
    }
}
