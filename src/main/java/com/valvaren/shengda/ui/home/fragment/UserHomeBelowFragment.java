/*
 * The bottom half of a user's home page. It holds a single tab containing an OtherMovingFragment
 * for the given account. A pull-down hands control back to the top half through
 * UserHomeActivity.goTop. It also has toolbar actions for closing the page and for editing one's
 * own data. setBelowData must be called before initView, because initView reads otherAccountId
 * both to choose the header icon and to build the posts tab.
 */
package com.valvaren.shengda.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.adapter.MedalPagerAdapter;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.home.activity.UserHomeActivity;
import com.valvaren.shengda.ui.mine.activity.EditInfoActivity2;
import com.valvaren.shengda.widget.library.base.mvp.BaseFragment;
import com.valvaren.shengda.widget.library.widget.NoScrollViewPager;
import com.valvaren.shengda.widget.library.widget.flycotab.SlidingTabLayout;

import java.util.Collections;
import java.util.List;

/**
 * 用户主页下半页：该用户的动态，下拉回到上半页；自己的主页可去编辑资料(请求码 107)
 */
public class UserHomeBelowFragment extends BaseFragment {
    @BindView(R.id.refresh_fg_user_home_below)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tab_act_home_medal)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.vp_act_user_home_content)
    NoScrollViewPager viewPager;
    @BindView(R.id.toolbar_act_home_below)
    Toolbar mTbToolbar;
    @BindView(R.id.iv_act_home_below_left)
    ImageView ivHeaderLeftIcon;
    @BindView(R.id.iv_act_home_below_right)
    ImageView ivHeaderRightIcon;

    private UserBean userBean;
    private String otherAccountId;

    @Override
    public int getContentView() {
        return R.layout.fragment_user_home_below;
    }

    @Override
    public void initView(View view) {
        // An empty or null otherAccountId means the page is the user's own. The right-hand header
        // icon shows only in that case.
        ivHeaderRightIcon.setVisibility(TextUtils.isEmpty(otherAccountId) ? View.VISIBLE : View.GONE);
        OtherMovingFragment movingFragment = new OtherMovingFragment();
        Bundle args = new Bundle();
        // Passed through arguments, which OtherMovingFragment reads ahead of its activity intent.
        // On one's own page this id is empty or null.
        args.putString("viewAccountId", otherAccountId);
        movingFragment.setArguments(args);
        List<Fragment> fragments = Collections.singletonList(movingFragment);
        // Uses the child fragment manager, because the pages are nested inside this fragment.
        viewPager.setAdapter(new MedalPagerAdapter(getChildFragmentManager(), fragments, null));
        // One tab title for the single page.
        slidingTabLayout.setViewPager(viewPager, new String[]{"动态"});
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(layout -> {
            // The refresh ends at once. The pull gesture serves only to return to the top half.
            layout.finishRefresh();
            ((UserHomeActivity) getActivity()).goTop();
        });
    }

    @Override
    public void initData() {
    }

    public void setBelowData(UserBean userBean, String otherAccountId) {
        this.userBean = userBean;
        this.otherAccountId = otherAccountId;
    }

    public void doFinish(View view) {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    public void doEditMyData(View view) {
        // Does nothing until setBelowData has supplied a bean.
        if (userBean != null) {
            Intent intent = new Intent(getActivity(), EditInfoActivity2.class);
            intent.putExtra(EditInfoActivity2.TAG, userBean);
            // Started from the activity, so the result for request code 107 arrives in the
            // activity's onActivityResult, not in this fragment's.
            getActivity().startActivityForResult(intent, 107);
        }
    }
}
