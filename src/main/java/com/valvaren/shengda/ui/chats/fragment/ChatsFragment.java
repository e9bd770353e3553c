package com.valvaren.shengda.ui.chats.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvaren.shengda.R;
import com.valvaren.shengda.base.adapter.TabPagerAdapter;
import com.valvaren.shengda.listener.OnPayObserver;
import com.valvaren.shengda.listener.OnPayResultListener;
import com.valvaren.shengda.listener.RecentChatsCallback;
import com.valvaren.shengda.model.MsgStatisticsBean;
import com.valvaren.shengda.ui.chats.contract.StatisticsContract;
import com.valvaren.shengda.ui.chats.presenter.ChatsPresenter;
import com.valvaren.shengda.ui.main.activity.MainActivity;
import com.valvaren.shengda.widget.library.base.mvp.BaseLazyFragment;
import com.valvaren.shengda.widget.library.utils.NumberUtils;
import com.valvaren.shengda.widget.library.widget.flycotab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息（对话）首页
 */

public class ChatsFragment extends BaseLazyFragment implements RecentChatsCallback, StatisticsContract.View, OnPayResultListener {
    /**
     * Index order matches the pages added in initFragmentListAndAdapter, so page and tab positions
     * 0, 1 and 2 line up.
     */
    private final String[] mTitles = {"最近联系", "我看过", "看过我"};
    @BindView(R.id.stl_fg_chats_top)
    SlidingTabLayout tabChats;
    /**
     * Second tab row, bound to the same pager; its titles show the counts and its dots flag unread
     * or new items.
     */
    @BindView(R.id.stl_fg_chats_number)
    SlidingTabLayout tabNumbers;
    @BindView(R.id.vp_fg_chats_content)
    ViewPager viewPager;
    @BindView(R.id.ll_fg_chats_notify_set_root)
    View llNotifyContainer;

    private RecentChatsFragment chatsFragment;
    private ILookedChatsFragment iLookedChatsFragment;
    private SeeMeChatsFragment seeMeChatsFragment;

    private PagerChangeImp changeImp;
    private TabPagerAdapter tabAdapter;

    private List<Fragment> mFragments;

    /**
     * The counter fields are cleared in initView before stepTabLayout reads them, so the count
     * tabs start at "0".
     */
    private int unreadMsg = 0;
    private int unreadSystemNotify = 0;
    private int recentChatCount = 0;

    private int isee = 0;
    private int lookme = 0;
    /**
     * Null until statistics arrive; a VIP payment sets it to "true".
     */
    private String mVipStatus;
    /**
     * Created in initView; refreshDataImmediately relies on that having run.
     */
    private StatisticsContract.Presenter presenter;

    @Override
    public int getContentView() {
        return R.layout.fragment_chats;
    }

    @Override
    public void initView(View view) {
        unreadMsg = 0;
        unreadSystemNotify = 0;
        recentChatCount = 0;
        isee = 0;
        lookme = 0;
        checkNotificationsEnabled();
        initFragmentListAndAdapter();
        presenter = new ChatsPresenter(this);
    }

    @Override
    public void initListener() {
        changeImp = new PagerChangeImp();
        viewPager.addOnPageChangeListener(changeImp);
        // chatsFragment exists only once initView has built the pages, so this must run after
        // initView.
        chatsFragment.setChatsCallback(this);
    }

    @Override
    public void initData() {
        OnPayObserver.registerPayResultTarget(this);
    }


    /**
     * Hiding lasts only until checkNotificationsEnabled runs again, which shows the banner again
     * while notifications stay off.
     */
    @OnClick(R.id.iv_fg_home_chats_notify_dismiss)
    public void doCloseNotifyHint(View view) {
        llNotifyContainer.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_fg_chat_notify_set_btn)
    public void doOpenNotifySettings(View view) {
        // 跳转到系统设置页，引导用户打开App通知权限
        String packageName = getActivity().getPackageName();
        try {
            Intent intent = new Intent();
            int uid = getActivity().getApplicationInfo().uid;

            // Android O and later take the package through the APP_PACKAGE extra, and Lollipop to
            // Nougat through app_package and app_uid. Older versions open the app details page
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
                intent.putExtra("android.provider.extra.CHANNEL_ID", uid);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", packageName);
                intent.putExtra("app_uid", uid);
            } else {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + packageName));
            }
            // Request code 110 is matched in onActivityResult to recheck the banner after the user
            // returns.
            startActivityForResult(intent, 110);
        } catch (Exception e) {
            // If the settings screen fails to start, the code falls back to the generic app
            // details page for this package.
            e.printStackTrace();
            // 出现异常则跳转到应用设置界面
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", packageName, null));
            startActivityForResult(intent, 110);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 110:
                checkNotificationsEnabled();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLazyLoad() {
        checkNotificationsEnabled();
        refreshDataImmediately();
    }

    @Override
    public void onLazyResume() {
        super.onLazyResume();
        refreshDataImmediately();
    }

    /**
     * Only refreshes when MainActivity reports position 3 as current, so resumes while another
     * main tab is shown make no request.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MainActivity) {
            int position = ((MainActivity) getActivity()).getCurrentFragmentPosition();
            if (position == 3) {
                refreshDataImmediately();
            }
        }
    }

    private void checkNotificationsEnabled() {
        NotificationManagerCompat notification = NotificationManagerCompat.from
                (getActivity());
        // The banner's visibility simply mirrors whether the app may post notifications.
        boolean isOpened = notification.areNotificationsEnabled();
        if (isOpened) {
            llNotifyContainer.setVisibility(View.GONE);
        } else {
            llNotifyContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // changeImp is null if initListener never ran, and then there is nothing to detach.
        if (changeImp != null) {
            viewPager.removeOnPageChangeListener(changeImp);
        }
        OnPayObserver.unRegisterPayResultTarget(this);
    }

    @Override
    public void onUnreadMsgCountChange(int unRead) {
        unreadMsg = unRead;
        updateMsgAndSystemDotVisibility();
    }

    @Override
    public void onUnreadSystemNotifyCountChange(int unRead) {
        unreadSystemNotify = unRead;
        updateMsgAndSystemDotVisibility();
    }

    /**
     * Tab 0 shows a dot if either count is positive. For example, unreadMsg 0 and
     * unreadSystemNotify 2 shows the dot and passes 2 to MainActivity.
     */
    private void updateMsgAndSystemDotVisibility() {
        if (unreadMsg > 0 || unreadSystemNotify > 0) {
            tabNumbers.showDot(0);
        } else {
            tabNumbers.hideMsg(0);
        }
        // 更新首页底部的消息提示
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setTabMessageHint(unreadMsg + unreadSystemNotify);
        }
    }

    @Override
    public void onRecentContactChange(int count) {
        recentChatCount = count;
        // Only tab 0's title changes here; recentChatCount itself is read again only by
        // stepTabLayout.
        tabNumbers.setTabTitle(0, String.valueOf(count));
    }

    protected String getmVipStatus() {
        return mVipStatus;
    }

    protected int getLookMeCount() {
        return lookme;
    }

    protected void refreshDataImmediately() {
        // 更新统计数据
        presenter.getMessageStatisticsInfo();

        // When the viewed-me page is already on screen, its hint dot is cleared at once rather
        // than waiting for a page change.
        if (viewPager.getCurrentItem() == 2) {
            hideSeeMeHintDot();
        }
    }

    /**
     * Builds the three pages in tab order and sets the offscreen limit to the page count, so all
     * pages stay alive while swiping. It then selects the starting page and binds both tab rows.
     */
    private void initFragmentListAndAdapter() {
        mFragments = new ArrayList<>();
        // 初始化 Fragment 列表
        chatsFragment = new RecentChatsFragment();
        iLookedChatsFragment = new ILookedChatsFragment();
        seeMeChatsFragment = new SeeMeChatsFragment();
        mFragments.add(chatsFragment);
        mFragments.add(iLookedChatsFragment);
        mFragments.add(seeMeChatsFragment);
        // 配置 ViewPager
        viewPager.setOffscreenPageLimit(mFragments.size());
        tabAdapter = new TabPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(tabAdapter);
        // Jumps without animation to the tab requested by the launching intent.
        viewPager.setCurrentItem(getDefaultMsgTabPosition(), false);

        stepTabLayout();
    }

    private int getDefaultMsgTabPosition() {
        int defaultPosition = 0;
        if (getActivity() instanceof MainActivity) {
            Intent intent = ((MainActivity) getActivity()).getIntent();
            if (intent != null) {
                defaultPosition = intent.getIntExtra(
                        "MainActivity.Message.Tab.Tag.Position", 0);
                // Out-of-range positions fall back to the first page; an extra of 5 or -1 yields
                // 0.
                if (defaultPosition < 0 || defaultPosition > 2)
                    defaultPosition = 0;
            }
        }
        return defaultPosition;
    }

    private void stepTabLayout() {
        // 配置 TabLayout 数据
        tabChats.setViewPager(viewPager, mTitles);
        // The count row takes its titles from the counters, so the pager drives both rows
        // together.
        final String[] numbers = new String[]
                {String.valueOf(recentChatCount), String.valueOf(isee), String.valueOf(lookme)};
        tabNumbers.setViewPager(viewPager, numbers);
    }

    protected void showSeeMeHintDot() {
        tabNumbers.showDot(2);
    }

    protected void hideSeeMeHintDot() {
        tabNumbers.hideMsg(2);
    }

    @Override
    public void showMessageStatisticsInfo(MsgStatisticsBean data) {
        if (data != null) { // 如果请求成功
            // NumberUtils.parseInt gets -1 as its fallback, and a -1 result leaves that tab and
            // counter unchanged. For example, results 12 and -1 set tab 1 to 12 and keep tab 2 as
            // it was.
            int visitCount = NumberUtils.parseInt(data.getAllVisitCount(), -1);
            int visitedCount = NumberUtils.parseInt(data.getAllVisitedCount(), -1);
            if (visitCount != -1) {
                isee = visitCount;
                tabNumbers.setTabTitle(1, String.valueOf(visitCount));
            }
            if (visitedCount != -1) {
                lookme = visitedCount;
                tabNumbers.setTabTitle(2, String.valueOf(visitedCount));
            }
            // Copied even when both counts are left unchanged.
            mVipStatus = data.getVipStatus();
        }
    }

    @Override
    public void onPaySucceed(String payResult) {
        // Only the VIP product changes the VIP state. Anything else is ignored.
        if ("VIP".equals(payResult)) {
            // 支付成功，更新会员状态
            mVipStatus = "true";
            // The page is refreshed only while it is attached and resumed.
            if (seeMeChatsFragment != null
                    && seeMeChatsFragment.isAdded()
                    && seeMeChatsFragment.isResumed()) {
                seeMeChatsFragment.buyVipNeedRefresh();
            }
        }
    }

    /**
     * 切换到“看过我”页时隐藏提示点
     */
    class PagerChangeImp implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Selecting the viewed-me page clears its dot.
         */
        @Override
        public void onPageSelected(int position) {
            if (position == 2) {
                hideSeeMeHintDot();
            }
        }

    }

}
