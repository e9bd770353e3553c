package com.valvaren.shengda.ui.chats.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.constant.Badger;
import com.valvaren.shengda.generator.NotificationBean;
import com.valvaren.shengda.greendaogen.DaoSession;
import com.valvaren.shengda.listener.OnMaskUserListener;
import com.valvaren.shengda.listener.OnPayObserver;
import com.valvaren.shengda.listener.RecentChatsCallback;
import com.valvaren.shengda.mixpush.NotificationPinUtils;
import com.valvaren.shengda.mixpush.SystemNotifyType;
import com.valvaren.shengda.model.FriendListBean;
import com.valvaren.shengda.model.PushContentBean;
import com.valvaren.shengda.model.RecentContantBean;
import com.valvaren.shengda.model.RecentContentServerBean;
import com.valvaren.shengda.model.SystemNotifyAlertBean;
import com.valvaren.shengda.model.VipProductBean;
import com.valvaren.shengda.ui.account.activity.LoginActivity;
import com.valvaren.shengda.ui.chats.activity.SystemNotifyActivity;
import com.valvaren.shengda.ui.chats.adapter.ChatsListAdapter;
import com.valvaren.shengda.ui.chats.contract.AVChatNotification;
import com.valvaren.shengda.ui.home.fragment.HomeFragment;
import com.valvaren.shengda.ui.home.record.SoundRecordButton;
import com.valvaren.shengda.ui.main.activity.MainActivity;
import com.valvaren.shengda.ui.vip.popup.BuyVipPopupWindow;
import com.valvaren.shengda.ui.web.ActivitySkipUtils;
import com.valvaren.shengda.widget.library.base.mvp.BaseLazyFragment;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;
import com.valvaren.shengda.widget.library.utils.GsonUtils;
import com.valvaren.shengda.widget.popup.NotifyPop;
import com.valvaren.shengda.widget.popup.SystemNotifyPop;
import com.netease.nim.uikit.cache.DataCacheManager;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.netease.nim.uikit.uinfo.UserInfoObservable;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.next.easynavigation.view.EasyNavigationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecentChatsFragment extends BaseLazyFragment implements OnMaskUserListener {

    // 置顶标记位
    private static final long RECENT_TAG_STICKY = 1L;

    @BindView(R.id.rlv_chats_recent)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_chats_system_msg)
    TextView tvSystemContent;
    @BindView(R.id.tv_chats_system_date)
    TextView tvSystemTime;
    @BindView(R.id.tv_chats_system_name)
    TextView tvSystemTitle;
    @BindView(R.id.unread_chats_system_count)
    TextView tvSystemUnreadCount;
    @BindView(R.id.biv_chats_system_head)
    HeadImageView ivSystemHeader;
    @BindView(R.id.smart_fg_recent_chats)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ctl_chats_system_container)
    ConstraintLayout ctlSystem;

    private View emptyView;
    private ChatsListAdapter chatAdapter;
    private List<RecentContact> items;
    private boolean msgLoaded = false;
    private HomeFragment homeFragment;
    private AVChatNotification notifier;

    // callback
    private RecentChatsCallback callback;

    private Observer<BlackListChangedNotify> blackListChangedNotifyObserver = new Observer<BlackListChangedNotify>() {
        @Override
        public void onEvent(BlackListChangedNotify notify) {
            List<String> accounts = notify.getAddedAccounts();

            if (!accounts.isEmpty()) {
                DataCacheManager.Log(accounts, "on add users to black list", "FRIEND_CACHE");
                for (String account : accounts) {
                    NIMClient.getService(MsgService.class).deleteRecentContact2(account, SessionTypeEnum.P2P);
                }
            }

            List<String> unAccounts = notify.getRemovedAccounts();
            if (!unAccounts.isEmpty()) {
                for (String account : unAccounts) {
                    NIMClient.getService(FriendService.class).isMyFriend(account);
                }
            }
        }
    };

    /**
     * 消息接收观察者
     */
    Observer<List<RecentContact>> messageObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> messages) {
            for (RecentContact r1 : messages) {
                int index = -1;
                for (int i = 0; i < items.size(); i++) {
                    RecentContact r2 = items.get(i);
                    if (r1.getContactId().equals(r2.getContactId())
                            && r1.getSessionType() == (r2.getSessionType())) {
                        index = i;
                        break;
                    }
                }

                if (index >= 0) {
                    items.remove(index);
                }

                items.add(r1);
            }

            refreshMessages(true);
        }
    };

    Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            int index = getItemIndex(message.getUuid());
            if (index >= 0 && index < items.size()) {
                RecentContact item = items.get(index);
                item.setMsgStatus(message.getStatus());
            }
        }
    };

    Observer<RecentContact> deleteObserver = new Observer<RecentContact>() {
        @Override
        public void onEvent(RecentContact recentContact) {
            if (recentContact != null) {
                for (RecentContact item : items) {
                    if (TextUtils.equals(item.getContactId(), recentContact.getContactId())
                            && item.getSessionType() == (recentContact.getSessionType())) {
                        items.remove(item);
                        chatAdapter.notifyDataSetChanged();
                        checkEmptyData();
                        break;
                    }
                }
            } else {
                items.clear();
                refreshMessages(true);
            }
        }
    };

    /**
     * 系统提示透传消息
     */
    Observer<CustomNotification> customNotificationObserver = notification -> {
        LogUtil.d("TAGG", "receive custom notification: " + notification.getContent()
                + " from :" + notification.getSessionId()
                + "=" + notification.getSessionType() + "/unread=" + notification.getConfig().enableUnreadCount
                + " push=" + notification.getConfig().enablePush
                + " nick=" + notification.getConfig().enablePushNick);
        try {
            Log.e("TAG", "收到自定义消息");
            JSONObject json = JSONObject.parseObject(notification.getContent());
            if (json != null) {
                Integer id = json.getInteger("id");
                if (id == null || id == 2) {//自定义消息推送
                    NotificationBean systemMsg = NotificationPinUtils.turnCustomNotificationToPin(notification);
                    if (NotificationPinUtils.insertNotificationToSqLite(systemMsg)) {
                        setNewestSystemNotifyContent(systemMsg, 1);
                        updateSystemNotifyUnreadCount();
                    }
                }
                String type = json.getString("type");

                if (!TextUtils.isEmpty(type) && type.equals("MATCH")) {//匹配消息，首页不可见时提示
                    if (homeFragment != null) {
                        boolean visibleable = homeFragment.getVisibleable();
                        Log.d("TAG", "homevisiable==" + visibleable);
                        if (!visibleable) {
                            if (AppUtils.isAppForeground(AppUtils.getAppPackageName())) {
                                NotificationBean systemMsg = NotificationPinUtils.turnCustomNotificationToPin(notification);
                                final PushContentBean pushContentBean = GsonUtils.getClassBean(systemMsg.getContent(), PushContentBean.class);
                                NotifyPop notifyPopupWindow = new NotifyPop(getActivity(), pushContentBean);
                                notifyPopupWindow.setBackgroundColor(Color.parseColor("#00000000"));
                                notifyPopupWindow.showPopupWindow();
                                new CountDownTimer(3 * 1000, 10) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                    }

                                    @Override
                                    public void onFinish() {
                                        notifyPopupWindow.dismiss();
                                    }
                                }.start();
                                notifyPopupWindow.setOnItemClickLisenter(new NotifyPop.OnItemClickListener() {
                                    @Override
                                    public void onItemClick() {
                                        if (pushContentBean != null && pushContentBean.getGotoUrl() != null) {
                                            Uri uri = Uri.parse(pushContentBean.getGotoUrl());
                                            String schemeSpecificPart = uri.getSchemeSpecificPart();
                                            ActivitySkipUtils.parsePathAndQuery(getActivity(), uri, schemeSpecificPart, true, notification.getSessionId());
                                        }
                                    }
                                });
                            } else {
                                NotificationBean systemMsg = NotificationPinUtils.turnCustomNotificationToPin(notification);
                                final PushContentBean pushContentBean = GsonUtils.getClassBean(systemMsg.getContent(), PushContentBean.class);
                                notifier = new AVChatNotification(getActivity());
                                notifier.init(notification.getSessionId(), pushContentBean.getNickName(), pushContentBean);
                                notifier.activeCallingNotification(true);
                            }

                        }
                    }


                }
                if (!TextUtils.isEmpty(type) && type.equals("CUSTOM_ALERT")) {//自定义消息弹窗
                    NotificationBean systemMsg = NotificationPinUtils.turnCustomNotificationToPin(notification);
                    PushContentBean pushContentBean = GsonUtils.getClassBean(systemMsg.getContent(), PushContentBean.class);
                    SystemNotifyAlertBean systemNotifyAlertBean = GsonUtils
                            .getClassBean((pushContentBean == null) ? null : pushContentBean
                                    .getMessageBody(), SystemNotifyAlertBean.class);
                    SystemNotifyPop systemNotifyPop = new SystemNotifyPop(getActivity(), systemNotifyAlertBean);
                    systemNotifyPop.showPopupWindow();
                }

                if (!TextUtils.isEmpty(type) && type.equals("PRODUCT_POP")) {//VIP商品弹窗
                    NotificationBean systemMsg = NotificationPinUtils.turnCustomNotificationToPin(notification);
                    PushContentBean pushContentBean = GsonUtils.getClassBean(systemMsg.getContent(), PushContentBean.class);
                    VipProductBean vipProductBean = GsonUtils.getClassBean((pushContentBean == null) ? null : pushContentBean
                            .getMessageBody(), VipProductBean.class);


                    BuyVipPopupWindow mWindow = new BuyVipPopupWindow(getActivity());


                    mWindow.setData(vipProductBean);
                    mWindow.showPopupWindow();
                }

                if (!TextUtils.isEmpty(type) && type.equals("PRODUCT")) {//商品消息提示并存入系统通知
                    if (isForeground(getActivity())) {//是否处于前台判断

                        NotificationBean systemMsg = NotificationPinUtils.turnCustomNotificationToPin(notification);
                        final PushContentBean pushContentBean =
                                GsonUtils.getClassBean(systemMsg.getContent(), PushContentBean.class);
                        NotifyPop notifyPopupWindow = new NotifyPop(getActivity(),
                                pushContentBean);
                        notifyPopupWindow.setBackgroundColor(Color.parseColor("#00000000"));
                        notifyPopupWindow.showPopupWindow();
                        new CountDownTimer(3 * 1000, 10) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                notifyPopupWindow.dismiss();
                            }
                        }.start();

                        notifyPopupWindow.setOnItemClickLisenter(new NotifyPop.OnItemClickListener() {
                            @Override
                            public void onItemClick() {
                                if (pushContentBean != null && pushContentBean.getGotoUrl() != null) {
                                    Uri uri = Uri.parse(pushContentBean.getGotoUrl());
                                    String schemeSpecificPart = uri.getSchemeSpecificPart();
                                    ActivitySkipUtils.parsePathAndQuery(getActivity(), uri, schemeSpecificPart, true, notification.getSessionId());
                                }
                            }
                        });
                    } else {
                        NotificationBean systemMsg = NotificationPinUtils.turnCustomNotificationToPin(notification);
                        final PushContentBean pushContentBean = GsonUtils.getClassBean(systemMsg.getContent(), PushContentBean.class);
                        notifier = new AVChatNotification(getActivity());
                        notifier.init(notification.getSessionId(), pushContentBean.getNickName(), pushContentBean);
                        notifier.activeCallingNotification(true);
                    }


                    NotificationBean systemMsg = NotificationPinUtils.turnCustomNotificationToPin(notification);
                    if (NotificationPinUtils.insertNotificationToSqLite(systemMsg)) {
                        setNewestSystemNotifyContent(systemMsg, 1);
                        updateSystemNotifyUnreadCount();
                    }
                }

            }
        } catch (JSONException e) {
            LogUtil.e("TAGG", e.getMessage());
        }
    };


    public RecentChatsFragment() {
    }

    public RecentChatsFragment(EasyNavigationBar navigationBar, MainActivity activity) {
        this.navigationBar = navigationBar;
        this.activity = activity;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (ivLoveButton != null) {
                ivLoveButton.setVisibility(View.INVISIBLE);
            }
            if (ivCenterButton != null) {
                ivCenterButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void initView(View view) {
        ctlSystem.setVisibility(View.GONE);

        if (ivLoveButton != null) {
            ivLoveButton.setVisibility(View.INVISIBLE);
        }
        if (ivCenterButton != null) {
            ivCenterButton.setVisibility(View.INVISIBLE);
        }
        setRefreshLayoutEnable();
        stepRecyclerView();
    }

    private void setRefreshLayoutEnable() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    private void stepRecyclerView() {

        items = new ArrayList<>();
        chatAdapter = new ChatsListAdapter(items);
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        //设置adapter
        mRecyclerView.setAdapter(chatAdapter);

        onRecentChatChangeObserver = new OnRecentChatChangeObserver();
        chatAdapter.registerAdapterDataObserver(onRecentChatChangeObserver);

        //初始化emptyView
        initEmptyView();
    }

    private void initEmptyView() {

        emptyView = getEmptyView((ViewGroup) mRecyclerView.getParent(), true);

        checkEmptyData();
    }

    private void checkEmptyData() {
        if ((items == null || items.isEmpty()) && ctlSystem.getVisibility() != View.VISIBLE) {
            if (chatAdapter != null)
                chatAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void initListener() {
        OnPayObserver.registerMaskUserTarget(this);
        chatAdapter.setDeleteLisenter(new ChatsListAdapter.DeleteLisenter() {
            @Override
            public void delete(RecentContact recent, int position) {
                deleteRecentContact(recent, position);
            }
        });
        queryNewestSystemNotifyInfo();
    }


    private void showLongClickMenu(final RecentContact recent) {
        CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
        alertDialog.addItem(getString(R.string.main_msg_list_delete_chatting), () -> {

        });

        alertDialog.addItem(getString(isTagSet(recent, RECENT_TAG_STICKY) ? R.string.main_msg_list_clear_sticky_on_top
                : R.string.main_msg_list_sticky_on_top), () -> {
            if (isTagSet(recent, RECENT_TAG_STICKY)) {
                removeTag(recent, RECENT_TAG_STICKY);
            } else {
                addTag(recent, RECENT_TAG_STICKY);
            }

            NIMClient.getService(MsgService.class).updateRecent(recent);
            refreshMessages(false);
        });
        alertDialog.show();
    }

    /**
     * 排序
     *
     * @param list 未排序列表
     */
    private void sortRecentContacts(List<RecentContact> list) {
        if (list.size() == 0) {
            return;
        }
        Collections.sort(list, comp);
    }

    private ImageView ivLoveButton;
    private SoundRecordButton ivCenterButton;
    private OnRecentChatChangeObserver onRecentChatChangeObserver;


    private void deleteRecentContact(RecentContact recent, int adapterPosition) {
        NIMClient.getService(MsgService.class).deleteRecentContact(recent);
        NIMClient.getService(MsgService.class).clearChattingHistory(recent.getContactId(), recent.getSessionType());

        ApiModel.getInstance().deleteFriendListData(recent.getContactId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (response.code == 100) {
                            NIMClient.getService(FriendService.class).addToBlackList(recent.getContactId()).setCallback(new RequestCallback<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    items.remove(recent);
                                    if (recent.getUnreadCount() > 0) {
                                        refreshMessages(true);
                                    } else {
                                        chatAdapter.notifyItemRemoved(adapterPosition);
                                        checkEmptyData();
                                    }
                                }

                                @Override
                                public void onFailed(int i) {
                                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                                    ToastUtils.showShort("解除失败，请稍后尝试");
                                }

                                @Override
                                public void onException(Throwable throwable) {
                                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                                    ToastUtils.showShort("解除失败，请稍后尝试");
                                }
                            });
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private static Comparator<RecentContact> comp = (o1, o2) -> {
        // 先比较置顶tag
        long sticky = (o1.getTag() & RECENT_TAG_STICKY) - (o2.getTag() & RECENT_TAG_STICKY);
        if (sticky != 0) {
            return sticky > 0 ? -1 : 1;
        } else {
            long time = o1.getTime() - o2.getTime();
            return time == 0 ? 0 : (time > 0 ? -1 : 1);
        }
    };

    private void addTag(RecentContact recent, long tag) {
        recent.setTag(recent.getTag() | tag);
    }

    private void removeTag(RecentContact recent, long tag) {
        recent.setTag(recent.getTag() & ~tag);
    }

    private boolean isTagSet(RecentContact recent, long tag) {
        return (recent.getTag() & tag) == tag;
    }

    @Override
    public void initData() {
        registerObservers(true);
    }

    private void requestServer() {
        DialogLoadingUtil.showLoadingDialog(getActivity());
        ApiModel.getInstance().getFriendListData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<ResultResponse<List<FriendListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<List<FriendListBean>> response) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (response.code == 100) {
                            friendList(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                        checkEmptyData();//请求失败时显示空view
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void friendList(ResultResponse<List<FriendListBean>> response) {

        loadedRecents = new ArrayList<>();

        if (response.data == null || response.data.size() == 0) {
            checkEmptyData();
            return;
        }

        for (int i = 0; i < response.data.size(); i++) {
            FriendListBean friendListBean = response.data.get(i);
            String lastMsg = friendListBean.getLastMsg();
            RecentContentServerBean recentContentBean = JSON.parseObject(lastMsg, RecentContentServerBean.class);
            RecentContantBean recentContact = new RecentContantBean();
            recentContact.setContactId(friendListBean.getAccountId());
            recentContact.setFromAccount(friendListBean.getAccountId());
            recentContact.setFromNick(friendListBean.getNickName());
            if (lastMsg != null) {
                recentContact.setMsgType(recentContentBean.getMsgType());
                recentContact.setTime(friendListBean.getLastMsgTime());
                if (recentContentBean.getBody() != null) {
                    recentContact.setContent(recentContentBean.getBody());
                }
                if (recentContentBean.getAttach() != null) {
                    recentContact.setAttachment(recentContentBean.getAttach());
                }
            }

            recentContact.setMsgStatus(MsgStatusEnum.unread);
            loadedRecents.add(recentContact);
        }

        msgLoaded = true;
        if (isAdded()) {
            onRecentContactsLoaded();
        }
    }

    @Override
    public void onLazyLoad() {
        LogUtil.d("TAGG", "RecentChatsFragment.onLazyLoad");
        requestServer();
    }

    private void queryNewestSystemNotifyInfo() {
        DaoSession daoSession = MyApplication.getContext().getDaoSession();
        if (daoSession != null) {
            Observable
                    .just(daoSession.getNotificationBeanDao())
                    .map(notificationBeanDao -> {
                        SystemNotifyType systemNotifyType = new SystemNotifyType();
                        List<NotificationBean> systemMsgList = notificationBeanDao.loadAll();
                        if (systemMsgList != null && !systemMsgList.isEmpty()) {
                            systemNotifyType.setNotificationBean(systemMsgList.get(systemMsgList.size() - 1));
                            int unreadCount = 0;
                            for (NotificationBean notificationBean : systemMsgList) {
                                if (!notificationBean.isMarkRead())
                                    unreadCount++;
                            }
                            systemNotifyType.setUnreadCount(unreadCount);
                        }
                        return systemNotifyType;
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<SystemNotifyType>() {
                        @Override
                        public void onNext(SystemNotifyType systemNotifyType) {
                            NotificationBean notificationBean = systemNotifyType.getNotificationBean();
                            int totalCount = systemNotifyType.getUnreadCount();

                            if (notificationBean == null) {
                                if (ctlSystem.getVisibility() != View.VISIBLE) {
                                    showEmptySystemNotifyStatus();
                                }
                            } else {
                                setNewestSystemNotifyContent(notificationBean, totalCount);
                                setSystemNotifyUnreadCount(totalCount);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            showEmptySystemNotifyStatus();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            showEmptySystemNotifyStatus();
        }
    }

    private void showEmptySystemNotifyStatus() {
        ctlSystem.setVisibility(View.GONE);
        tvSystemTitle.setText(R.string.system_notify);
        tvSystemContent.setText("");
        tvSystemTime.setText("");
        tvSystemUnreadCount.setVisibility(View.GONE);
    }

    private void setNewestSystemNotifyContent(NotificationBean notificationBean, int totalCount) {
        PushContentBean pushContentBean = GsonUtils.getClassBean(notificationBean.getContent(), PushContentBean.class);
        if (pushContentBean == null && totalCount <= 0) {
            showEmptySystemNotifyStatus();
        } else {
            ctlSystem.setVisibility(View.VISIBLE);
            String timeShowString = TimeUtil.getTimeShowString(notificationBean.getTime(), true);
            tvSystemTime.setText(timeShowString);
            String messageBody = null;
            if (pushContentBean != null) {
                messageBody = pushContentBean.getMessageBody();
            }
            String[] stringArray = getResources().getStringArray(R.array.SystemNotifyTypeEnum);
            String nickName = null;
            if (pushContentBean != null) {
                nickName = pushContentBean.getNickName();
            }
            String type = null;
            if (pushContentBean != null) {
                type = pushContentBean.getType();
            }
            StringBuilder stringBuilder = new StringBuilder();
            if (TextUtils.equals(stringArray[0], type)) {
                stringBuilder.append(messageBody);
            } else if (TextUtils.equals(stringArray[1], type)) {
                stringBuilder.append(nickName).append(" 赞 了你的动态");
            } else if (TextUtils.equals(stringArray[2], type)) {
                stringBuilder.append(nickName).append(" 看 了你的主页");
                if (!notificationBean.isMarkRead()) {
                    showLookMeDot();
                }
            } else {
                stringBuilder.append(messageBody);
            }
            tvSystemContent.setText(stringBuilder);
            if (chatAdapter.getEmptyViewCount() > 0) {
                View emptyView = chatAdapter.getEmptyView();
                if (emptyView instanceof ViewGroup) {
                    ((ViewGroup) emptyView).removeAllViews();
                    chatAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void showLookMeDot() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof ChatsFragment) {
            ((ChatsFragment) parentFragment).showSeeMeHintDot();
        }
    }

    private void setSystemNotifyUnreadCount(int totalCount) {
        if (callback != null) {
            callback.onUnreadSystemNotifyCountChange(totalCount < 0 ? 0 : totalCount);
            int i = chatAdapter.getData().size();
            int tipsCount = i + (ctlSystem.getVisibility() == View.VISIBLE ? 1 : 0);
            callback.onRecentContactChange(tipsCount);
        }

        tvSystemUnreadCount.setVisibility(totalCount <= 0 ? View.GONE : View.VISIBLE);
        if (totalCount > 99) {
            tvSystemUnreadCount.setText("99+");
        } else if (totalCount > 0) {
            tvSystemUnreadCount.setText(String.valueOf(totalCount));
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_recent_chats;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OnPayObserver.unRegisterMaskUserTarget(this);
        if (chatAdapter != null && onRecentChatChangeObserver != null) {
            chatAdapter.unregisterAdapterDataObserver(onRecentChatChangeObserver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObservers(false);
    }


    private void requestMessages(boolean delay) {
        if (msgLoaded) {
            return;
        }

        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable e) {
                        if (code != ResponseCode.RES_SUCCESS || recents == null) {
                            return;
                        }

                        loadedRecents = recents;
                        msgLoaded = true;
                        if (isAdded()) {
                            onRecentContactsLoaded();
                        }
                    }
                });
    }

    private void onRecentContactsLoaded() {
        items.clear();
        if (loadedRecents != null) {
            items.addAll(loadedRecents);
            loadedRecents = null;
        }
        refreshMessages(true);
    }

    private List<RecentContact> loadedRecents;

    private void refreshMessages(boolean unreadChanged) {
        sortRecentContacts(items);
        chatAdapter.setNewData(items);
        if (unreadChanged) {
            int unreadNum = 0;
            for (RecentContact item : items) {
                unreadNum += item.getUnreadCount();
            }

            if (callback != null) {
                callback.onUnreadMsgCountChange(unreadNum);
            }

            Badger.updateBadgerCount(unreadNum);
            if (navigationBar != null) {
                navigationBar.setMsgPointCount(2, unreadNum);
            }

        }
        checkEmptyData();
    }

    private void registerObservers(boolean register) {
        Log.e("TAG", "注册监听");
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeRecentContact(messageObserver, register);
        service.observeMsgStatus(statusObserver, register);
        service.observeRecentContactDeleted(deleteObserver, register);
        service.observeCustomNotification(customNotificationObserver, register);
        NIMClient.getService(FriendServiceObserve.class).observeBlackListChangedNotify(blackListChangedNotifyObserver, register);
        if (register) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }
    }

    private UserInfoObservable.UserInfoObserver userInfoObserver;

    private void registerUserInfoObserver() {
        if (userInfoObserver == null) {
            userInfoObserver = accounts -> refreshMessages(false);
        }
        UserInfoHelper.registerObserver(userInfoObserver);
    }

    private void unregisterUserInfoObserver() {
        if (userInfoObserver != null) {
            UserInfoHelper.unregisterObserver(userInfoObserver);
        }
    }

    private int getItemIndex(String uuid) {
        for (int i = 0; i < items.size(); i++) {
            RecentContact item = items.get(i);
            if (TextUtils.equals(item.getRecentMessageId(), uuid)) {
                return i;
            }
        }

        return -1;
    }

    private MainActivity activity;
    private EasyNavigationBar navigationBar;

    class OnRecentChatChangeObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            updateContactsCount();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            updateContactsCount();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            updateContactsCount();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateContactsCount();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateContactsCount();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            updateContactsCount();
        }

        private void updateContactsCount() {
            int i = chatAdapter.getData().size();
            int isOpenTips = ctlSystem.getVisibility() == View.VISIBLE ? 1 : 0;
            int tipsCount = i + isOpenTips;
            if (callback != null) {
                callback.onRecentContactChange(tipsCount);
            }
        }
    }

    private void updateSystemNotifyUnreadCount() {
        NotificationPinUtils.observerMessageTabUnreadCount(new DefaultObserver<Integer>() {
            @Override
            public void onNext(Integer integer) {
                int totalCount = (integer == null) ? 0 : integer;
                setSystemNotifyUnreadCount(totalCount);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void setChatsCallback(RecentChatsCallback callback) {
        this.callback = callback;
    }

    @OnClick(R.id.ctl_chats_system_container)
    public void jumpToSystemNotify() {
        if (MyApplication.user != null) {
            ActivityUtils.startActivity(SystemNotifyActivity.class);
            setSystemNotifyUnreadCount(0);
            NotificationPinUtils.markAllSystemNotificationRead();
        } else {
            ActivityUtils.startActivity(LoginActivity.class);
        }
    }

    @Override
    public void onMaskedUser(String account) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                RecentContact recentContact = items.get(i);
                if (TextUtils.equals(recentContact.getContactId(), account)) {
                    items.remove(i);
                    refreshMessages(true);
                    break;
                }
            }
        }
    }

    public void setFragment(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    /**
     * 判断app是否在前台
     *
     * @param context 上下文
     * @return 是否在前台
     */
    private boolean isForeground(Context context) {
        if (context != null) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                if (info.processName.equals(context.getPackageName())) {
                    if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
