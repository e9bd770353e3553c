/*
 * Hosts a user home page made of an above and a below fragment that share one container and are
 * swapped with slide animations by goTop and goBottom. Intent extras may carry another account id
 * and a UserBean. Without an id, the page loads personal data from the passed bean and hides the
 * chat bar; with one, it loads that account by id and shows the chat bar. The presenter's
 * showUserInfoBean passes the result to both fragments and adds the above fragment.
 */
package com.valvaren.shengda.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.listener.OnViolenceUnlockListener;
import com.valvaren.shengda.model.TopicDtoBean;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.home.contract.UserHomeContract;
import com.valvaren.shengda.ui.home.fragment.UserHomeAboveFragment;
import com.valvaren.shengda.ui.home.fragment.UserHomeBelowFragment;
import com.valvaren.shengda.ui.home.presenter.UserHomePresenter;

import java.util.List;

public class UserHomeActivity extends BaseCustomActivity<UserHomePresenter> implements UserHomeContract.View, OnViolenceUnlockListener {

    /**
     * Extra key for the viewed account id; a missing or empty value means the page shows the
     * user's own data.
     */
    public static final String TAG_USER_HOME_OTHER_ACCOUNTID = "tag_user_home_other_accountId";
    /**
     * Extra key for a serialized UserBean, passed to the presenter when no other account id is
     * given.
     */
    public static final String TAG_USER_HOME_BEAN = "tag_user_home_bean";
    private UserHomeContract.Presenter presenter = new UserHomePresenter(this);

    @BindView(R.id.fl_act_user_home_chat_container)
    View flBottomContainer;
    @BindView(R.id.fl_act_user_home_chat_btn)
    FrameLayout flBottomChatBtn;

    /**
     * Read once from the intent extras; empty selects the personal branch in getUserInfoData and
     * hides the chat bar.
     */
    private String otherAccountId;
    /**
     * Filled by showAccountVipStatus from the presenter.
     */
    private String accountVipStatus;

    private UserBean mUserInfoBean;
    private UserHomeAboveFragment aboveFragment;
    private UserHomeBelowFragment belowFragment;

    @Override
    public int getContentView() {
        return R.layout.activity_user_home;
    }

    @Override
    public void initView() {
        aboveFragment = new UserHomeAboveFragment();
        belowFragment = new UserHomeBelowFragment();
        // Reads the extras during initView, so otherAccountId is set before initData decides which
        // presenter call to make.
        initTypeData();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected boolean isNeedColorStatusBar() {
        return false;
    }

    /**
     * The below fragment is added only on its first use and shown after that. The above fragment
     * is hidden in a separate transaction. commitAllowingStateLoss avoids an exception if this
     * runs after the activity state is saved, at the cost of losing the change on restore.
     */
    public void goBottom() {
        if (belowFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().
                    setCustomAnimations(R.anim.slide_below_in, R.anim.slide_below_out).
                    show(belowFragment).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().
                    setCustomAnimations(R.anim.slide_below_in, R.anim.slide_below_out).
                    add(R.id.fl_user_home_container, belowFragment).commitAllowingStateLoss();
        }
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_above_in, R.anim.slide_above_out)
                .hide(aboveFragment).commitAllowingStateLoss();
    }

    /**
     * Mirror of goBottom: shows or adds the above fragment, then hides the below one.
     */
    public void goTop() {
        if (aboveFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().
                    setCustomAnimations(R.anim.slide_above_in, R.anim.slide_above_out).
                    show(aboveFragment).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().
                    setCustomAnimations(R.anim.slide_above_in, R.anim.slide_above_out).
                    add(R.id.fl_user_home_container, aboveFragment).commitAllowingStateLoss();
        }
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_below_in, R.anim.slide_below_out)
                .hide(belowFragment).commitAllowingStateLoss();
    }

    private void initTypeData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            otherAccountId = bundle.getString(TAG_USER_HOME_OTHER_ACCOUNTID);
            mUserInfoBean = (UserBean) bundle.getSerializable(TAG_USER_HOME_BEAN);
            // The chat bar appears only when another account id is given.
            if (TextUtils.isEmpty(otherAccountId)) {
                flBottomContainer.setVisibility(View.GONE);
            } else {
                flBottomContainer.setVisibility(View.VISIBLE);
            }
        } else {
            flBottomContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        getUserInfoData();
    }


    private void getUserInfoData() {
        // Chooses between the two presenter loads using the id read in initTypeData.
        if (StringUtils.isEmpty(otherAccountId)) {
            presenter.getPersonalUserHomeData(mUserInfoBean);
        } else {
            presenter.getUserHomeData(otherAccountId);
        }
    }

    @OnClick(R.id.fl_act_user_home_chat_btn)
    public void doChatPrivateHer(View view) {
        // Chat is ignored when no other account is given, when that account is the current user
        // from MyApplication.getUserAccountId, or when no user data has arrived.
        if (TextUtils.isEmpty(otherAccountId) || TextUtils.equals(otherAccountId, MyApplication.getUserAccountId()) || mUserInfoBean == null) {
            return;
        }
        if (TextUtils.isEmpty(accountVipStatus)) {

        } else {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 107 with RESULT_OK reloads the personal data, passing null instead of a
        // bean.
        if (requestCode == 107 && resultCode == RESULT_OK) {
            presenter.getPersonalUserHomeData(null);
        }
    }


    @Override
    public void failedShowTopic(Throwable e) {

    }

    @Override
    public void showTopicDynamics(int code, String msg, List<TopicDtoBean> beans) {

    }

    @Override
    public void showDianZanTopicRes(String topicId, int code) {

    }

    @Override
    public void showUserInfoBean(UserBean userInfoBean) {
        // Keeps the latest bean and gives it to both fragments before the above one is added. The
        // below fragment receives its data here even though it is added later, in goBottom.
        this.mUserInfoBean = userInfoBean;
        aboveFragment.setAboveData(mUserInfoBean, otherAccountId);
        belowFragment.setBelowData(mUserInfoBean, otherAccountId);
        // Uses commit rather than commitAllowingStateLoss, so this throws if the presenter answers
        // after the activity state has been saved.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_user_home_container, aboveFragment).commit();
    }

    @Override
    public void showAccountVipStatus(String vipStatus) {
        // Stored for doChatPrivateHer to read.
        this.accountVipStatus = vipStatus;
    }

    @Override
    public void onHadViolenceUnlock(String otherAccountId) {
        if (mUserInfoBean != null) {
            TextUtils.equals(mUserInfoBean.getAccountId(), otherAccountId);
        }
    }
}
