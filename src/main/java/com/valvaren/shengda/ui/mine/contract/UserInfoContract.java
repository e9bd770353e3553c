/*
 * Here Presenter is an abstract class that stores the view and an RxJava CompositeDisposable for
 * its subclasses. It declares loading user info, a user's moving list by user id and request
 * model, and third-party share info. The view receives those results, a load failure, or an empty
 * state.
 */
package com.valvaren.shengda.ui.mine.contract;

import com.valvaren.shengda.model.MovingDateBean;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Map;

public interface UserInfoContract {

    interface View extends BaseView {

        void showUserInfo(UserBean userBean);

        void showUserMovingList(List<MovingDateBean> movingDateBeanList);

        void showThirdPartyShareInfo(Map<String, String> map);

        void failedLoadUserInfo(Throwable throwable);

        void showEmpty();
    }

    /**
     * Nested in an interface, so this class is implicitly public and static.
     */
    abstract class  Presenter implements BasePresenter {

        protected View mView;

        /**
         * Created in the constructor, so every subclass has one container for its subscriptions
         * from the moment it is built.
         */
        protected CompositeDisposable mDisposable;

        public Presenter(View view) {
            this.mView = view;
            this.mDisposable = new CompositeDisposable();
        }

        public abstract void getUserInfo();

        public abstract void getUserMoving(String userId, String requestModel);

        public abstract void getThirdPartyShareInfo();
    }
}
