/*
 * Shows the VIP purchase screen as two swipeable pages under a sliding tab bar, with a close
 * button that ends the activity. initBundleData builds the pager and pairs each fragment with a
 * tab title by list position. It then picks the starting tab from the "tab" value, taken from the
 * saved state or, on a fresh start, from the launch intent. onNewIntent repeats both steps with
 * the new intent, so a running instance is rebuilt and switched to the requested page. Both
 * fragments are given the same description ImageView.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.valvaren.shengda.R;
import com.valvaren.shengda.base.adapter.MedalPagerAdapter;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.model.MedalBean;
import com.valvaren.shengda.ui.mine.fragment.CheckAccostFragment;
import com.valvaren.shengda.ui.mine.fragment.VipPrivilegeFragment;
import com.valvaren.shengda.widget.library.widget.flycotab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买VIP
 */
public class BuyVipActivity extends BaseCustomActivity {

    @BindView(R.id.iv_buy_vip_close)
    ImageView ivBuyVipClose;//关闭按钮
    @BindView(R.id.st_buy_vip_top)
    SlidingTabLayout stBuyVipTop;
    @BindView(R.id.rl_buy_vip_head)
    RelativeLayout rlBuyVipHead;
    @BindView(R.id.vp_buy_vip_content)
    ViewPager vpBuyVipContent;
    @BindView(R.id.buy_vip_position_view)
    View buyVipPositionView;
    @BindView(R.id.iv_buy_vip_des)
    ImageView ivBuyVipDes;


    private String tab;
    private ArrayList<Fragment> mFragments;
    private VipPrivilegeFragment vipPrivilegeFragment;
    private CheckAccostFragment checkAccostFragment;
    private MedalPagerAdapter tabAdapter;


    @Override
    public int getContentView() {
        return R.layout.activity_buyvip;
    }

    @Override
    public void initView() {
        StateAppBar.translucentStatusBar(this);
        dealStatusBar(buyVipPositionView);
    }

    /**
     * 配置viewpager
     */
    private void initViewPager() {
        // A new fragment list, new fragments and a new adapter are created on every call, so the
        // call from onNewIntent replaces the pager's whole contents.
        mFragments = new ArrayList<>();
        vipPrivilegeFragment = new VipPrivilegeFragment(ivBuyVipDes);
        checkAccostFragment = new CheckAccostFragment(ivBuyVipDes);
        mFragments.add(vipPrivilegeFragment);
        mFragments.add(checkAccostFragment);

        // Titles must stay in the same order as mFragments. Position 0 is the privilege page and
        // position 1 is the second page, which matches the indices used for "VIP" and
        // "MATCH_ACCOST" below.
        List<MedalBean> list =new ArrayList<>();
        MedalBean b1 =new MedalBean();
        MedalBean b2 =new MedalBean();
        b1.setMedalName("VIP特权");
        b2.setMedalName("谁喜欢我");
        list.add(b1);
        list.add(b2);

        tabAdapter = new MedalPagerAdapter(getSupportFragmentManager(), mFragments, list);
        vpBuyVipContent.setAdapter(tabAdapter);
        // The tab bar takes its tabs from the pager, so it must be linked after the adapter is
        // set.
        stBuyVipTop.setViewPager(vpBuyVipContent);
    }


    @Override
    public void initListener() {
        ivBuyVipClose.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        super.initBundleData(savedInstanceState);
        // The pager is built before a tab is chosen because setCurrentTab needs the tabs to exist.
        initViewPager();
        handleVisitorIntent(savedInstanceState);
    }

    /**
     * Saved state takes priority over the intent: after a recreate the intent extra is ignored,
     * and a bundle without "tab" yields null, which selects tab 0. A non-empty value other than
     * the two known ones changes nothing, so the pager stays on its current page.
     */
    private void handleVisitorIntent(Bundle bundle) {
        if (bundle == null) {
            tab = getIntent().getStringExtra("tab");
        } else {
            tab = bundle.getString("tab");
        }
        if (!TextUtils.isEmpty(tab)) {
            if (tab.equals("VIP")) {
                stBuyVipTop.setCurrentTab(0);
            } else if (tab.equals("MATCH_ACCOST")) {
                stBuyVipTop.setCurrentTab(1);
            }
        } else {
            stBuyVipTop.setCurrentTab(0);//默认第一项
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initViewPager();
        // Only the new intent is read here; saved state does not apply. The value is mapped to a
        // tab the same way as in handleVisitorIntent.
        tab = intent.getStringExtra("tab");
        if (!TextUtils.isEmpty(tab)) {
            if (tab.equals("VIP")) {
                stBuyVipTop.setCurrentTab(0);
            } else if (tab.equals("MATCH_ACCOST")) {
                stBuyVipTop.setCurrentTab(1);
            }
        } else {
            stBuyVipTop.setCurrentTab(0);//默认第一项
        }
    }
}
