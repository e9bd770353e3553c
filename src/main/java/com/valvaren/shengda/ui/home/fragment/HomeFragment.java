/*
 * Runs the swipe-card home screen: it sets up location, asks the presenter for pages of profiles,
 * shows them in a card stack, and turns swipes into like, ignore or match-accept calls. Each page
 * request goes out through getHomeInfoFromServer. The presenter answers in showHomeInfo,
 * showServerErrorHomeInfo or failedShowHomeInfo, and these switch between the card stack, a
 * searching ripple and an empty panel. The score of a page's last card is the cursor for the next
 * page, and isLoadingMore decides whether a reply is appended or replaces the list. Card appear
 * and disappear callbacks start and stop voice playback, the super-like hint and the timed bullet
 * animations, all through the adapter's shared MediaPlayerManager, while visibility, resume and
 * pause pause or resume that player.
 */
package com.valvaren.shengda.ui.home.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.idl.face.platform.utils.DensityUtils;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.valvaren.shengda.R;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.basecontract.UploadFileContract;
import com.valvaren.shengda.basecontract.UploadPresenter;
import com.valvaren.shengda.helper.LocationUtils;
import com.valvaren.shengda.listener.OnMaskUserListener;
import com.valvaren.shengda.listener.OnPayObserver;
import com.valvaren.shengda.listener.OnPayResultListener;
import com.valvaren.shengda.listener.OnPopupWindowSelectListener;
import com.valvaren.shengda.mixpush.NotificationPinUtils;
import com.valvaren.shengda.model.HomeBean;
import com.valvaren.shengda.model.SuperLikeBeforeBean;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.model.VipProductBean;
import com.valvaren.shengda.ui.account.activity.OnePassUtil;
import com.valvaren.shengda.ui.account.activity.UserSPUtil;
import com.valvaren.shengda.ui.home.adapter.CardStackAdapter2;
import com.valvaren.shengda.ui.home.contract.HomeContract;
import com.valvaren.shengda.ui.home.contract.StopPlayLisenter;
import com.valvaren.shengda.ui.home.presenter.HomePresenter;
import com.valvaren.shengda.ui.home.record.MediaPlayerManager;
import com.valvaren.shengda.ui.mine.ZodiacUtil;
import com.valvaren.shengda.ui.vip.popup.BuyVipPopupWindow;
import com.valvaren.shengda.ui.vip.popup.ClubPopupWindow;
import com.valvaren.shengda.ui.vip.popup.RealVerifyPopupWindow;
import com.valvaren.shengda.widget.AnimationButton;
import com.valvaren.shengda.widget.AnimationView;
import com.valvaren.shengda.widget.ClicklViewPager;
import com.valvaren.shengda.widget.CustomProgress;
import com.valvaren.shengda.widget.RippleBackground;
import com.valvaren.shengda.widget.WaveView;
import com.valvaren.shengda.widget.library.base.mvp.BaseLazyFragment;
import com.valvaren.shengda.widget.library.constant.Constant;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.location.LBSLocationType;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;
import com.valvaren.shengda.widget.library.utils.GestureTouchUtils;
import com.valvaren.shengda.widget.library.utils.NumberUtils;
import com.valvaren.shengda.widget.library.utils.PermissionUtils;
import com.valvaren.shengda.widget.popup.FilterPopup;
import com.valvaren.shengda.widget.popup.LocationRequestPop;
import com.valvaren.shengda.widget.popup.MatchSuccessPop;
import com.valvaren.shengda.widget.popup.OpenNotifyPop;
import com.valvaren.shengda.widget.popup.PermissionSetPopup;
import com.valvaren.shengda.widget.popup.QuestionAndMovingPop;
import com.valvaren.shengda.widget.popup.RealVerifyPop;
import com.valvaren.shengda.widget.popup.SuperLikeMovePop;
import com.valvaren.shengda.widget.popup.SuperLikePop;
import com.valvaren.shengda.widget.popup.TeachPop;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.Duration;
import com.yuyakaido.android.cardstackview.RewindAnimationSetting;
import com.yuyakaido.android.cardstackview.StackFrom;
import com.yuyakaido.android.cardstackview.SwipeableMethod;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import razerdp.basepopup.BasePopupWindow;

/**
 * Serves as the card stack listener, the home and upload presenter view, the filter callback and
 * the pay and mask target at once. Most callbacks find the current card through
 * csvManager.getTopPosition() and read it from csvAdapter, so both must exist before any of them
 * runs.
 */
public class HomeFragment extends BaseLazyFragment<HomePresenter> implements CardStackListener, HomeContract.View, FilterPopup.OnFinishFilterPopupListener, OnPayResultListener, OnMaskUserListener, UploadFileContract.View {

    @BindView(R.id.csv_fg_home_content)
    CardStackView csvContent;
    @BindView(R.id.tv_item_card_error_desc)
    TextView tvEmptyTxt;
    /**
     * Panel shown in place of, or behind, the card stack for searching, empty and error states.
     * initHeader gives it the card stack's padding so the two line up.
     */
    @BindView(R.id.fl_item_card_error_root)
    View emptyRoot;
    @BindView(R.id.tv_item_card_error_btn)
    TextView tvEmptyBtn;
    @BindView(R.id.iv_item_card_error_static_icon)
    ImageView ivEmptyStaticIcon;
    /**
     * Its ripple is started by showSearchingStatus and stopped by showHasContent.
     */
    @BindView(R.id.search_item_card_error)
    RippleBackground searchAnimView;
    /**
     * Made visible only by the member countdown in getUserinfo.
     */
    @BindView(R.id.tv_item_card_error_timer)
    TextView tvEmptyTimer;
    @BindView(R.id.iv_search_item_head)
    CircleImageView ivSearchHead;
    /**
     * Set from outside through setOnStopPlayLisenter and called at the end of every onCardSwiped.
     */
    private StopPlayLisenter stopPlayLisenter;
    /**
     * The parent fragment, which can be null; onAttach fills it in from getParentFragment when the
     * fragment is recreated.
     */
    private DiscoverFragment discoverFragment;

    /**
     * Takes one of "neterror", "login", "gps", "vipnomore" or "nomal". showEmptyStatus uses it to
     * pick the button and icon, and a tap on emptyRoot retries the load only when it is
     * "neterror".
     */
    private String ERRORTYPE;
    /**
     * getHomeInfoFromServer sets it to null when a first page is requested. It travels with mScore
     * on retry and load-more.
     */
    private String mLastId;
    /**
     * Paging cursor, taken from the score of the last card in each non-empty page. When it is
     * non-empty it goes out as the "score" parameter.
     */
    private String mScore;
    /**
     * Created at field initialisation with this fragment as its view, so results come back through
     * the HomeContract.View methods below.
     */
    private HomeContract.Presenter presenter = new HomePresenter(this);
    /**
     * Read by showHomeInfo: true appends the reply to the current cards, false replaces them.
     * Every fresh load sets it back to false, and only the near-end case in onCardSwiped sets it
     * to true.
     */
    private boolean isLoadingMore = false;
    private CardStackLayoutManager csvManager;
    private CardStackAdapter2 csvAdapter;
    private FilterPopup filterPopup;
    private MatchSuccessPop matchSuccessPop;
    private ClubPopupWindow clubPop;
    private RealVerifyPopupWindow realVerifyPop;
    /**
     * Holds "TRUE" or "FALSE" once the permission flow has decided, and is sent with every page
     * request.
     */
    private String gpsSwitch;
    /**
     * Built in initView and handed to SuperLikePop for recording permission.
     */
    private RxPermissions rxRecordPermissions;
    /**
     * True between onPause and onResume. Together with isVisibleToUser it controls whether
     * playSound's completion listener replays the clip.
     */
    private boolean isPause;
    /**
     * Kept in step with setUserVisibleHint. It gates resuming audio in onResume and replaying
     * audio on completion.
     */
    private boolean isVisibleToUser;
    /**
     * isFirstRealVerify, isFirstSuperLike and isCanSuperLike cache preference flags.
     * onCardAppeared reads them again from "shengda_class" each time a card appears.
     */
    private boolean isFirstRealVerify;
    private boolean isFirstSuperLike;
    private boolean isCanSuperLike;
    /**
     * Handle to the latest bullet interval. Each card appearance with bullets overwrites it, and
     * onCardDisappeared disposes it.
     */
    private Disposable subscribe;
    /**
     * Reused for every voice send, so each send overwrites type, accostedAccountId and voiceUrl.
     */
    private Map<String, String> soundParams = new HashMap<>();
    /**
     * Upload presenter. Its result arrives in showImageUrls and its failure in failedGetImageUrls.
     */
    private UploadFileContract.Presenter uPpresenter = new UploadPresenter(HomeFragment.this);
    private String accostedAccountId;
    /**
     * Read once in initView. The notification prompt on the first right swipe depends on it.
     */
    private boolean isFirstLike;
    /**
     * The member countdown from getUserinfo. It is cancelled before being replaced and again in
     * onDestroyView.
     */
    private CountDownTimer timer;
    /**
     * Set by the constructor or restored in onAttach, and chooses the visitor path in onLazyLoad.
     */
    private boolean isVisitor;

    /**
     * The system recreates fragments through the public no-argument constructor. The visitor flag
     * then comes back from the arguments in onAttach.
     */
    public HomeFragment() {
    }


    /**
     * isVisitor chooses the visitor loading path in onLazyLoad. It also goes into the arguments,
     * so that it survives when the system recreates this fragment. discoverFragment may be null,
     * and then no agreement-popup callbacks are set.
     */
    public HomeFragment(boolean isVisitor, DiscoverFragment discoverFragment) {
        this.isVisitor = isVisitor;
        Bundle args = new Bundle();
        args.putBoolean("isVisitor", isVisitor);
        setArguments(args);
        this.discoverFragment = discoverFragment;
    }

    /**
     * A recreated fragment gets the visitor flag back from its arguments and its DiscoverFragment
     * from the parent.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            isVisitor = getArguments().getBoolean("isVisitor");
        }
        if (discoverFragment == null && getParentFragment() instanceof DiscoverFragment) {
            discoverFragment = (DiscoverFragment) getParentFragment();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View view) {
        // Order matters: stepCardStackView builds csvManager and csvAdapter here. Every later
        // callback and listener that touches the stack relies on them.
        initHeader();
        initFilterView();
        stepCardStackView();
        builder = new StringBuilder();
        rxRecordPermissions = new RxPermissions(this);
        matchSuccessPop = new MatchSuccessPop(getActivity());
        // Defaults to true until the first-like prompt in onCardSwiped writes false into the same
        // preference.
        isFirstLike = SPUtils.getInstance("shengda_class").getBoolean("key_first_like_tag", true);
        // The search view shows the user's photo when logged in, and a magnifier icon for a
        // visitor.
        if (MyApplication.user != null) {
            Glide.with(getActivity()).load(MyApplication.user.getPhotoUrl()).into(ivSearchHead);
        } else {
            Glide.with(getActivity()).load(R.mipmap.ic_magnify_glass).into(ivSearchHead);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // On becoming visible the voice is handled in one of three ways. If the top card has a
        // self sound that is not the player's current URL, that sound starts. If it is the current
        // URL, the player resumes. Otherwise any paused URL is resumed. The csvManager test comes
        // first because this hint can arrive before the views exist, and csvAdapter is created in
        // the same step.
        if (isVisibleToUser) {
            Log.d("TAGG", "homevisiable");
            //当前页面可见时
            if (csvManager != null && !csvAdapter.getData().isEmpty() && csvManager.getTopPosition() < csvAdapter.getData().size() && csvAdapter.getData().get(csvManager.getTopPosition()).getSelfSound() != null &&
                    !TextUtils.equals(MediaPlayerManager.getInstance().getPlayingUrl(), csvAdapter.getData().get(csvManager.getTopPosition()).getSelfSound().getSoundUrl())) {
                HomeBean homeBean = csvAdapter.getData().get(csvManager.getTopPosition());
                csvAdapter.getMediaPlayerManager().playOnOne(homeBean.getSelfSound().getSoundUrl());
            } else if (csvManager != null && !csvAdapter.getData().isEmpty() && csvManager.getTopPosition() < csvAdapter.getData().size() && csvAdapter.getData().get(csvManager.getTopPosition()).getSelfSound() != null &&
                    TextUtils.equals(MediaPlayerManager.getInstance().getPlayingUrl(), csvAdapter.getData().get(csvManager.getTopPosition()).getSelfSound().getSoundUrl())) {
                csvAdapter.getMediaPlayerManager().start();
            } else if (!TextUtils.isEmpty(MediaPlayerManager.getInstance().getPlayingUrl()) && MediaPlayerManager.getInstance().isPauseState()) {
                csvAdapter.getMediaPlayerManager().start();
            }
            // Custom notifications are observed only while this page is shown; hiding it removes
            // the observer again.
            registerObservers(true);
        } else {
            Log.d("TAGG", "homedismiss=");

            registerObservers(false);
            // Pauses only once the card stack has been built; before that there is no player to
            // pause.
            if (csvAdapter != null && csvAdapter.getMediaPlayerManager() != null && csvManager != null) {
                csvAdapter.getMediaPlayerManager().pause ();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes the same three-way choice as setUserVisibleHint, but only when this page is the
        // visible one, so a hidden page stays silent after the activity resumes.
        if (isVisibleToUser) {
            if (csvManager != null && !csvAdapter.getData().isEmpty() && csvManager.getTopPosition() < csvAdapter.getData().size() && csvAdapter.getData().get(csvManager.getTopPosition()).getSelfSound() != null &&
                    !TextUtils.equals(MediaPlayerManager.getInstance().getPlayingUrl(), csvAdapter.getData().get(csvManager.getTopPosition()).getSelfSound().getSoundUrl())) {
                HomeBean homeBean = csvAdapter.getData().get(csvManager.getTopPosition());
                csvAdapter.getMediaPlayerManager().playOnOne(homeBean.getSelfSound().getSoundUrl());
            } else if (csvManager != null && !csvAdapter.getData().isEmpty() && csvManager.getTopPosition() < csvAdapter.getData().size() && csvAdapter.getData().get(csvManager.getTopPosition()).getSelfSound() != null &&
                    TextUtils.equals(MediaPlayerManager.getInstance().getPlayingUrl(), csvAdapter.getData().get(csvManager.getTopPosition()).getSelfSound().getSoundUrl())) {
                csvAdapter.getMediaPlayerManager().start();
            } else if (!TextUtils.isEmpty(MediaPlayerManager.getInstance().getPlayingUrl()) && MediaPlayerManager.getInstance().isPauseState()) {
                csvAdapter.getMediaPlayerManager().start();
            }
        }
        // Cleared after the resume logic. playSound's completion listener reads it to decide
        // whether to loop.
        isPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only a player that has a URL and is actually playing. The isPause flag set below
        // then keeps the completion listener from restarting it.
        if (!TextUtils.isEmpty(MediaPlayerManager.getInstance().getPlayingUrl()) && MediaPlayerManager.getInstance().isPlaying()) {
            MediaPlayerManager.getInstance().pause();
        }
        isPause = true;
    }


    /**
     * Returns the last value passed to setUserVisibleHint.
     */
    public boolean getVisibleable() {
        return isVisibleToUser;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Both registrations are undone in onDestroyView. Between the two calls this fragment
        // receives pay results and masked-user events.
        OnPayObserver.registerPayResultTarget(this);
        OnPayObserver.registerMaskUserTarget(this);
        emptyRoot.setOnClickListener(v -> {
            // Only a network or server failure makes the panel retry. isLoadingMore is reset so
            // the reply replaces the list; a non-empty mScore is still sent as the score.
            if (!TextUtils.isEmpty(ERRORTYPE) && ERRORTYPE.equals("neterror")) {
                isLoadingMore = false;
                getHomeInfoFromServer(mLastId, mScore);
            }
        });
        matchSuccessPop.setOnMatchSuccessPopLisenter(new MatchSuccessPop.MatchSuccessPopLisenter() {
            @Override
            public void receive(String targetAccountId) {
                // Never opens a chat with the user's own account. The analytics event is logged
                // before the P2P chat starts.
                if (!TextUtils.equals(targetAccountId, MyApplication.getUserAccountId())) {
                    //开始聊天(友盟统计)
                    Map<String, Object> params = new HashMap<>();
                    params.put("start_name", MyApplication.user.getNickName());
                    params.put("start_sex", MyApplication.user.getSex());
                    params.put("starttoId", targetAccountId);
                    MobclickAgent.onEventObject(getActivity(), "startChat", params);

                    NimUIKit.startChatting(getActivity(), targetAccountId, SessionTypeEnum.P2P, null);

                }
            }
        });
        // Matches found by the adapter show the same popup that receiveMatch and the MATCH
        // notification use.
        csvAdapter.setOnMatchSuccessLisenter(new CardStackAdapter2.MatchSuccessLisenter() {
            @Override
            public void matchSuccess(HomeBean homeBean) {
                matchSuccessPop.showPopupWindow(homeBean);
            }
        });
        if (discoverFragment != null) {
            // When the parent's agreement popup closes, a demo swipe is played on the top card and
            // paused audio resumes; while it is shown, audio is paused.
            discoverFragment.setOnAgreePopDissLisenter(new DiscoverFragment.AgreePopDissLisenter() {
                @Override
                public void dissmiss() {
                    if (!csvAdapter.getData().isEmpty()) {
                        // Demo drag from the screen centre, 800 px below mid-height, moving 370 px
                        // to the right over 2000 ms. On a 1080×2340 screen this runs from (540,
                        // 1970) to (910, 1970).
                        GestureTouchUtils.simulateScroll(csvContent, ScreenUtil.getDisplayWidth() / 2, ScreenUtil.getDisplayHeight() / 2 + 800, ScreenUtil.getDisplayWidth() / 2 + 370, ScreenUtil.getDisplayHeight() / 2 + 800, 2000, GestureTouchUtils.HIGH);

                        //手指再向左滑动一次
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                GestureTouchUtils.simulateScroll(csvContent, ScreenUtil.getDisplayWidth() / 2, ScreenUtil.getDisplayHeight() / 2 + 800, ScreenUtil.getDisplayWidth() / 2 - 370, ScreenUtil.getDisplayHeight() / 2 + 800, 2000, GestureTouchUtils.HIGH);
                            }
                        }, 4200);
                    }
                    // Resumes only a player that was paused, not one that has stopped or ended.
                    if (MediaPlayerManager.getInstance().getPlayingUrl() != null && MediaPlayerManager.getInstance().isPauseState()) {
                        MediaPlayerManager.getInstance().start();
                    }
                }

                @Override
                public void show() {
                    if (MediaPlayerManager.getInstance().isPlaying()) {
                        MediaPlayerManager.getInstance().pause();
                    }

                }
            });
        }
    }

    private void showRecordPermissionPop(String content) {
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(getActivity());
        permissionSetPopup.setContent(content);
        permissionSetPopup.showPopupWindow();
    }

    private void receiveMatch(HomeBean homeBean) {

        // Accepts a pending match. Only code 100 with data true counts. The card is then removed
        // if still on top (a swiped one has left already) and the match popup shown. Any other
        // code goes to ExceptionUtils.
        ApiModel.getInstance().receiveMatch(homeBean.getAccountId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<ResultResponse<Boolean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> resultResponse) {

                        if (resultResponse.code == 100) {
                            if (resultResponse.data) {

                                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                                ToastUtils.showShort("匹配成功！");
                                // Compares by reference, so the top card is removed only if it is
                                // the very object that was accepted. After a swipe or a list
                                // reload the top card is another object and stays.
                                if (csvAdapter.getItem(csvManager.getTopPosition()) == homeBean)
                                    csvAdapter.remove(csvManager.getTopPosition());

                                matchSuccessPop.showPopupWindow(homeBean);
                            }
                        } else {
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs after the recording upload. The first URL is the voice file. It is sent to the top
     * card's account as an ACCOST; with no top card there is no one to send it to and nothing is
     * sent. The analytics event reads the same item's name and sex.
     */
    @Override
    public void showImageUrls(List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        HomeBean item = csvAdapter.getItem(csvManager.getTopPosition());
        if (item == null) {
            return;
        }
        accostedAccountId = item.getAccountId();
        // Each send overwrites the three keys of the shared map before passing it to the
        // presenter.
        soundParams.put("type", "ACCOST");
        soundParams.put("accostedAccountId", accostedAccountId);
        soundParams.put("voiceUrl", urls.get(0));
        DialogLoadingUtil.showLoadingDialog(getActivity(), "发送中");
        // When the presenter reports success, showSendRecordSuccessInfo removes the top card, the
        // same card whose account was read above.
        presenter.sendRecond(soundParams);
        //从首页发送语音(友盟统计)
        Map<String, Object> params = new HashMap<>();
        params.put("send_name", MyApplication.user.getNickName());
        params.put("send_sex", MyApplication.user.getSex());
        params.put("sendtoId", accostedAccountId);
        params.put("sendtoName", item.getNickName());
        params.put("sendtoSex", item.getSex());
        MobclickAgent.onEventObject(getActivity(), "send_accross", params);
    }

    @Override
    public void failedGetImageUrls(Throwable e) {

    }

    @Override
    public void showSendRecordSuccessInfo(Boolean data) {
        // Removes the card at the current top position, which is the one the voice was just sent
        // to as long as no swipe happened while sending.
        csvAdapter.remove(csvManager.getTopPosition());
    }

    @Override
    public void showUpdataRecNum(Boolean aBoolean) {
        // On a true result the buffer created in initView is emptied.
        if (aBoolean) {
            builder.delete(0, builder.length());
        }
    }

    /**
     * Counts left and right swipes by a logged-in user during this fragment instance.
     * onCardAppeared shows the super-like button when count is exactly 10.
     */
    int count = 0;
    /**
     * Counts right swipes only. The value 1 triggers the notification prompt, and exactly 3
     * triggers the super-like button in onCardAppeared.
     */
    int rightCount = 0;
    StringBuilder builder;

    @Override
    public void onLazyLoad() {
        // Each lazy load starts from the first page, so the reply replaces the cards.
        isLoadingMore = false;
        if (isVisitor) {
            // A visitor sees the searching view only if there are no cards or all have been
            // swiped. With topPosition equal to itemCount, for example 8 of 8, nothing is left to
            // show.
            if (csvAdapter.getData().isEmpty() || csvManager.getTopPosition() == csvManager.getItemCount()) {
                showSearchingStatus();
            }
            presenter.getVisitor();
        } else {
            // The logged-in path reaches getHomeInfoFromServer through the permission and location
            // steps.
            applyForPermissions();
        }

    }

    private void initHeader() {

        // Copies the card stack's padding onto the empty panel so that the searching, empty and
        // card states fill the same area.
        int left = csvContent.getPaddingLeft();
        int right = csvContent.getPaddingRight();
        int top = csvContent.getPaddingTop();
        int bottom = csvContent.getPaddingBottom();
        getResources().getDimensionPixelOffset(R.dimen.dp_42);
        emptyRoot.setPadding(left, top, right, bottom);
        csvContent.setPadding(left, top, right, bottom);
    }

    private void stepCardStackView() {
        // The adapter is created first because initCardStackView attaches it to the view and sets
        // its click listener.
        initCardStackAdapter();
        initCardStackView();
    }

    private void initFilterView() {
        filterPopup = new FilterPopup(getActivity());
        filterPopup.setOnFinishFilterPopupListener(this);
    }

    private void showFilterPopup() {
        filterPopup.showPopupWindow();

    }

    private void initCardStackAdapter() {
        // Starts with no data; showHomeInfo fills it through setNewData or addData.
        csvAdapter = new CardStackAdapter2(null, this, getActivity());
    }

    /**
     * 初始化卡片布局
     */
    private void initCardStackView() {
        csvManager = new CardStackLayoutManager(getActivity(), this);
        // Two cards are laid out at a time, the top one and the one under it. The interval and
        // scale values set how the second card sits behind the first.
        csvManager.setVisibleCount(2);
        csvManager.setTranslationInterval(8f);
        csvManager.setScaleInterval(.9f);
        csvManager.setSwipeThreshold(.4f);
        csvManager.setMaxDegree(20f);
        // FREEDOM also lets cards go up or down. onCardSwiped rewinds those vertical swipes, so
        // only left and right have an effect.
        csvManager.setDirections(Direction.FREEDOM);
        csvManager.setCanScrollHorizontal(true);
        csvManager.setCanScrollVertical(true);
        csvManager.setSwipeableMethod(SwipeableMethod.AutomaticAndManual);
        csvManager.setOverlayInterpolator(new LinearInterpolator());
        csvManager.setStackFrom(StackFrom.None);
        csvContent.setLayoutManager(csvManager);
        csvContent.setAdapter(csvAdapter);
        RecyclerView.ItemAnimator itemAnimator = csvContent.getItemAnimator();
        // Turning off change animations means that notifyItemRangeChanged, as used in
        // onActivityResult and updateCardAndFilterVipStatus, rebinds the cards in place without a
        // crossfade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        csvAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Visitors cannot open a chat from a card.
            if (MyApplication.user == null) {
                return;
            }

            HomeBean item = csvAdapter.getItem(position);

            if (item == null) {
                return;
            }

            if (!MyApplication.isOnTestPattern && !MyApplication.getContext().isOnLineAudit()) {
                // Tapping a card opens a P2P chat with its account, but never with the user's own.
                if (!TextUtils.equals(item.getAccountId(), MyApplication.getUserAccountId())) {
                    NimUIKit.startChatting(getActivity(), item.getAccountId(), SessionTypeEnum.P2P, null);
                }
            } else {
                if (!TextUtils.equals(item.getAccountId(), MyApplication.getUserAccountId())) {
                    NimUIKit.startChatting(getActivity(), item.getAccountId(), SessionTypeEnum.P2P, null);
                }
            }
        });
    }

    /**
     * gpsSwitch is "TRUE" only when the location service is on and permission is granted. If
     * either fails, the page still loads without coordinates and with gpsSwitch "FALSE". The
     * searching view covers the screen while the permission dialog is open. isLoadingMore is reset
     * so the first page replaces the current list.
     */
    private void applyForPermissions() {
        isLoadingMore = false;
        if (PermissionUtils.isLocationEnabled(getActivity()) && PermissionUtils.isPermissionGranted(getActivity(), Constant.PERMISSION_LOCATIONS)) {
            gpsSwitch = "TRUE";
            checkLocationAble();
        } else {
            showSearchingStatus();
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Constant.PERMISSION_LOCATIONS).subscribe(granted -> {
                if (granted && PermissionUtils.isLocationEnabled(getActivity())) {
                    gpsSwitch = "TRUE";
                    checkLocationAble();
                } else {
                    gpsSwitch = "FALSE";
                    getHomeInfoFromServer(null, null);
                }
            });
        }
    }

    private void checkLocationAble() {
        // When no cached coordinates exist, a location client is started that stores the next fix
        // in LBSLocationType for later requests. The request below does not wait for it.
        if (!LBSLocationType.getInstance().isLocationAvailable()) {
            LocationClient client = new LocationClient(getActivity());
            client.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    if (location != null) {
                        double mLongitude = location.getLongitude();
                        double mLatitude = location.getLatitude();
                        LBSLocationType.getInstance().setLongitude(mLongitude);
                        LBSLocationType.getInstance().setLatitude(mLatitude);
                    }
                }
            });
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            // BD09ll is the coordinate type the location SDK reports in; the stored longitude and
            // latitude are in that system.
            option.setCoorType("BD09ll");
            client.setLocOption(option);
            client.start();
        }
        // Runs at once, so the first page can go out without the new fix. getHomeInfoFromServer
        // then falls back to LocationUtils.
        getHomeInfoFromServer(null, null);
    }

    private void showPermissionPop() {
        LocationRequestPop locationRequestPop = new LocationRequestPop(getActivity());
        locationRequestPop.setOnPopupWindowSelectListener(new OnPopupWindowSelectListener() {

            @Override
            public void onSelectCancel() {
                gpsSwitch = "FALSE";
                getHomeInfoFromServer(null, null);
            }

            @Override
            public void onSelectEnsure() {
                //跳转到应用程序信息界面所需的意图代码
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.parse("package:" + getActivity().getPackageName());
                intent.setData(uri);
                startActivityForResult(intent, 48);
            }
        });
        locationRequestPop.showPopupWindow();
    }

    private void getHomeInfoFromServer(String lastId, String score) {
        Map<String, String> params = new HashMap<>();
        // An empty score means a first page and clears both cursors. For example,
        // getHomeInfoFromServer(null, null) sends no score, while a load-more with mScore "523.4"
        // adds score=523.4.
        if (TextUtils.isEmpty(score)) {
            mLastId = null;
            mScore = null;
        } else {
            params.put("score", score);
        }
        // Sex is sent only when a logged-in user has one.
        if (MyApplication.user != null && !TextUtils.isEmpty(MyApplication.user.getSex())) {
            params.put("sex", MyApplication.user.getSex());
        }
        params.put("gpsSwitch", gpsSwitch);
        // Double.MIN_VALUE marks the coordinates as unset until one of the two sources below
        // supplies them.
        double mLongitude = Double.MIN_VALUE;
        double mLatitude = Double.MIN_VALUE;
        boolean locationAvailable = LBSLocationType.getInstance().isLocationAvailable();
        // Cached SDK coordinates win. Otherwise the system location from LocationUtils is used,
        // and a null location leaves the coordinates unset.
        if (locationAvailable) {
            mLongitude = LBSLocationType.getInstance().getLongitude();
            mLatitude = LBSLocationType.getInstance().getLatitude();
        } else {
            Location location = LocationUtils.getInstance(getActivity()).showLocation();
            if (location != null) {
                mLongitude = location.getLongitude();
                mLatitude = location.getLatitude();
            }
        }
        // The pair is sent only when LBSLocationType accepts it, so unset coordinates never reach
        // the server.
        if (LBSLocationType.isLocationAvailable(mLongitude, mLatitude)) {
            params.put("longitude", String.valueOf(mLongitude));
            params.put("latitude", String.valueOf(mLatitude));
        }
        //如果列表数据为空或者列表滚动完毕，显示loading动画
        if (csvAdapter.getData().isEmpty() || csvManager.getTopPosition() == csvManager.getItemCount()) {
            showSearchingStatus();
        }

        // Every page request also reports whether notifications are on, through setNotifyConfig.
        presenter.getHomeInfo(params);
        if (isNotificationEnabled(getActivity())) {
            presenter.setNotifyConfig("TRUE");
        } else {
            presenter.setNotifyConfig("FALSE");
        }
    }

    private boolean isNotificationEnabled(Context context) {

        boolean isOpened = false;
        // Any exception from the check counts as notifications off.
        try {
            isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpened;
    }


    /**
     * 显示登录弹窗一键登陆
     */
    private void showLoginPopWindow() {
        // Starts the one-tap login flow; visitors reach it through a right swipe or the "login"
        // empty state.
        OnePassUtil onePassUtil = new OnePassUtil(getActivity());
        onePassUtil.onePass();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            // Result 104 with OK reloads the first page if the list is empty. Otherwise it rebinds
            // the cards from the top position on, so changed state shows on cards already loaded.
            if (csvAdapter.getData().isEmpty()) {
                isLoadingMore = false;
                getHomeInfoFromServer(null, null);
            } else {
                int itemCount = csvAdapter.getItemCount();
                int topPosition = csvManager.getTopPosition();
                if (topPosition >= 0 && topPosition < csvAdapter.getData().size()) {
                    csvAdapter.notifyItemRangeChanged(topPosition, itemCount - topPosition + 1);
                }
            }

        } else if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
            // Result 106 with OK closes the real-verify popup if one was created.
            if (realVerifyPop != null) {
                realVerifyPop.dismiss();
            }

        } else if (requestCode == 108) {
            int topPosition = csvManager.getTopPosition();
            HomeBean item = csvAdapter.getItem(topPosition);

            if (item != null) {
                item.getAccountId();
            }
        } else if (requestCode == 48) {
            // Coming back from the app settings screen (request 48) runs the permission check
            // again, so gpsSwitch and the first page are decided afresh.
            applyForPermissions();
        }

    }


    /**
     * Undoes the pay and mask registrations made in initListener, removes the notification
     * observer and stops the countdown, which the next load starts again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OnPayObserver.unRegisterPayResultTarget(this);
        OnPayObserver.unRegisterMaskUserTarget(this);
        // Also removes the custom-notification observer, in case the view is destroyed while the
        // page is still marked visible.
        registerObservers(false);
        if (timer != null) {
            timer.cancel();
        }
    }

    private void registerObservers(boolean register) {
        // The same observer instance must be passed to register and to unregister, which is why it
        // is a field and not a new lambda each time.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
    }

    /**
     * 自定义通知监听
     */
    Observer<CustomNotification> customNotificationObserver = notification -> {
        LogUtil.d("TAGG", "receive custom notification: " + notification.getContent() + " from :"
                + notification.getSessionId() + "=" + notification.getSessionType() + "/unread=" + notification.getConfig()
                .enableUnreadCount + " push=" + notification.getConfig().enablePush + " nick=" + notification.getConfig()
                .enablePushNick);

        try {
            // The notification content is parsed as a JSON object. A null result or an empty
            // "type" is ignored, and content that is not JSON is only logged.
            JSONObject jsonObj = JSONObject.parseObject(notification.getContent());
            if (jsonObj != null) {
                String type = jsonObj.getString("type");
                if (!TextUtils.isEmpty(type)) {
                    if (type.equals("MATCH")) {
                        // A MATCH notification opens the match popup with the raw content and the
                        // sender's session id.
                        matchSuccessPop.showPopupWindow(notification.getContent(), notification.getSessionId());

                    }
                    if (type.equals("ACCOST")) {
                        // An ACCOST notification is handed to NotificationPinUtils.
                        NotificationPinUtils.turnCustomNotificationToPin(notification);
                    }
                }
            }
        } catch (JSONException e) {
            LogUtil.e("TAGG", e.getMessage());
        }
    };


    @Override
    public void finishFilter(Map<String, String> params) {
        // Any filter change restarts from the first page: the searching view is shown and the
        // reply replaces the cards.
        isLoadingMore = false;
        showSearchingStatus();
        getHomeInfoFromServer(null, null);
    }


    @Override
    public void onCardDragging(Direction direction, float ratio) {
        Log.d("CardStackView", "onCardDragging: === " + direction.name()+"  r ==="+ratio);

    }

    @Override
    public void onCardSwiped(Direction direction) {
        Log.d("CardStackView",
                "onCardSwiped.BrowsedCount=" + csvManager.getTopPosition()
                + "direction.name==  " + direction.name()
                + "  direction==" + direction);
        // The manager has already moved past the swiped card, so the like, ignore and prompt
        // logic below uses the item just before the current top position.
        int topPosition = csvManager.getTopPosition();

        // Only a logged-in user's swipes are sent to the server and counted. Visitors fall through
        // to the else branch.
        if (MyApplication.user != null) {
            // Loads the next page while the last card is on top. With 10 cards, swiping card 8
            // makes topPosition 9, which equals 10 − 1, so a request with mScore goes out and its
            // reply is appended.
            if (topPosition == csvAdapter.getItemCount() - 1) {
                isLoadingMore = true;
                getHomeInfoFromServer(mLastId, mScore);
            }
            // Direction is compared by enum name; "Right" likes, "Left" ignores, and "Top" and
            // "Bottom" are rewound below.
            if (direction.name().equals("Right")) {
                rightCount++;
                count++;
                HomeBean item = csvAdapter.getItem(topPosition - 1);
                if (item != null) {
                    if (!TextUtils.isEmpty(item.getAccostStatus())) {
                        // A card whose accost status is WAIT has already reached out to the user,
                        // so a right swipe accepts the match instead of sending a like.
                        if (item.getAccostStatus().equals("WAIT")) {
                            receiveMatch(item);
                        } else {
                            if (!TextUtils.isEmpty(item.getAccountId())) {
                                presenter.addLike(item.getAccountId());
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(item.getAccountId())) {
                            presenter.addLike(item.getAccountId());
                        }
                    }
                }
                // Runs on the first right swipe only, when the stored first-like flag is still
                // true and notifications are off. It shows the prompt with the swiped card's first
                // image and then clears the flag.
                if (rightCount == 1 && isFirstLike && !checkNotifySetting()) {
                    if (item != null && item.getImages() != null) {
                        OpenNotifyPop openNotifyPop = new OpenNotifyPop(getActivity(), item.getImages().get(0));
                        openNotifyPop.showPopupWindow();
                        SPUtils.getInstance("shengda_class").put("key_first_like_tag", false);
                    }
                }
            } else if (direction.name().equals("Left")) {
                count++;
                HomeBean item = csvAdapter.getItem(topPosition - 1);
                if (item != null) {
                    if (!TextUtils.isEmpty(item.getAccountId())) {
                        presenter.addIgnore(item.getAccountId());
                    }
                }
            }
        } else {
            // A visitor's swipe stops the voice, and a right swipe asks them to log in.
            MediaPlayerManager.getInstance().release();
            if (direction.name().equals("Right")) {
                showLoginPopWindow();
            }
        }
        //上下滑出的卡片回退
        if (direction.name().equals("Top")) {
            // After 10 ms the vertical swipe is undone, but only if a card was swiped (top above
            // 0) and the RecyclerView is neither laying out nor animating, since a rewind during
            // either would be unsafe to run.
            csvContent.postDelayed(() -> {
                int currentTopPosition = csvManager.getTopPosition();
                boolean notComputingLayout = !csvContent.isComputingLayout();
                boolean notAnimating = !csvContent.isAnimating();
                if (currentTopPosition > 0 && notComputingLayout && notAnimating) {
                    RewindAnimationSetting setting = new RewindAnimationSetting.Builder()
                            .setDirection(direction).setDuration(Duration.Normal.duration)
                            .setInterpolator(new DecelerateInterpolator())
                            .build();
                    // The rewind brings the card back from the side it left on, over the library's
                    // normal duration, slowing down as it lands.
                    csvManager.setRewindAnimationSetting(setting);
                    csvContent.rewind();
                }
            }, 10);
        } else if (direction.name().equals("Bottom")) {
            csvContent.postDelayed(() -> {
                int currentTopPosition = csvManager.getTopPosition();
                boolean notComputingLayout = !csvContent.isComputingLayout();
                boolean notAnimating = !csvContent.isAnimating();
                if (currentTopPosition > 0 && notComputingLayout && notAnimating) {
                    RewindAnimationSetting setting = new RewindAnimationSetting.Builder()
                            .setDirection(direction).setDuration(Duration.Normal.duration)
                            .setInterpolator(new DecelerateInterpolator())
                            .build();
                    csvManager.setRewindAnimationSetting(setting);
                    csvContent.rewind();
                }
            }, 10);
        }
        if (stopPlayLisenter != null) {
            // Tells the outside listener after every swipe, whatever its direction or login state.
            stopPlayLisenter.stopPlay();
        }
    }


    private boolean checkNotifySetting() {
        // Same check as isNotificationEnabled, but without catching exceptions.
        return NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
    }

    public void setPosition(int position) {
        // One-shot: the listener removes itself after the first layout pass. With no top card
        // left (the last one was just removed) there is nothing to scroll.
        csvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                int topPosition = csvManager.getTopPosition();
                View topCardView = csvManager.findViewByPosition(topPosition);
                csvContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (topCardView == null) return;
                RelativeLayout itemFgContainer = topCardView.findViewById(R.id.rl_item_fg_container);
                ClicklViewPager ivItemFgHomeHead = itemFgContainer.findViewById(R.id.iv_item_fg_home_head);
                // Passes the image pager of the current top card to the adapter together with the
                // requested position.
                csvAdapter.setPosition(position, ivItemFgHomeHead);
            }
        });
    }


    @Override
    public void onCardRewound() {
        Log.d("CardStackView", "onCardRewound");

    }


    public void setDislike() {
        // Drops the top card from the adapter without a swipe animation and without an ignore
        // call.
        csvAdapter.remove(csvManager.getTopPosition());
    }

    @Override
    public void onCardCanceled() {

    }

    @Override
    public void onCardAppeared(View view, int position) {
        // The empty panel is shown behind the stack while the last card is on top. With 5 cards,
        // top 4 meets 4 >= 5 − 1, so the next page or empty state is already in place when that
        // card goes. For a visitor the panel offers login.
        if (csvManager.getTopPosition() >= csvAdapter.getItemCount() - 1) {
            if (MyApplication.user == null) {
                ERRORTYPE = "login";
                showEmptyStatus(R.string.go_to_login, ERRORTYPE, true);

            } else {
                if (emptyRoot.getVisibility() != View.VISIBLE) {
                    emptyRoot.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // While more than one card remains, the panel stays hidden behind the stack.
            if (emptyRoot.getVisibility() == View.VISIBLE) {
                emptyRoot.setVisibility(View.INVISIBLE);
            }
        }
        HomeBean item = csvAdapter.getItem(position);

        if (view != null) {
            boolean hasWindowFocus = view.hasWindowFocus();
            ImageView laVerifyHead = view.findViewById(R.id.la_item_fg_home_verify);
            ImageView laSuperLike = view.findViewById(R.id.la_item_fg_home_super_like);
            ImageView tvVerifyHead = view.findViewById(R.id.tv_item_fg_home_verify);
            ImageView ivSuperLike = view.findViewById(R.id.iv_item_fg_home_super_like);
            ImageView ivLike = view.findViewById(R.id.iv_item_fg_home_like);
            RelativeLayout rlVoiceSignature = view.findViewById(R.id.rl_item_fg_home_sound_signature);
            CustomProgress ivVoiceSignature = view.findViewById(R.id.iv_item_fg_home_sound_signature);
            WaveView waveView = view.findViewById(R.id.wave_item_fg_home);
            TextView tvDislike = view.findViewById(R.id.tv_item_fg_home_dislike);
            TextView tvLove = view.findViewById(R.id.tv_item_fg_home_love);
            RelativeLayout rlMoving = view.findViewById(R.id.rv_item_fg_home_moving);
            RelativeLayout rlMovingAdd = view.findViewById(R.id.rv_item_fg_home_moving_add);
            LinearLayout llCardView = view.findViewById(R.id.ll_item_fg_home_cardview);

            CardView cv1 = view.findViewById(R.id.cv_item_fg_home_0);
            CardView cv2 = view.findViewById(R.id.cv_item_fg_home_1);
            CardView cv3 = view.findViewById(R.id.cv_item_fg_home_2);
            CardView cv4 = view.findViewById(R.id.cv_item_fg_home_3);
            CardView cv5 = view.findViewById(R.id.cv_item_fg_home_4);
            boolean first_splash = SPUtils.getInstance("shengda_class").getBoolean("key_first_splash", true);
            // After the first launch the dislike and love guide labels are hidden. The teach popup
            // below is then shown once, for the first card with more than one image.
            if (!first_splash) {
                tvDislike.setVisibility(View.GONE);
                tvLove.setVisibility(View.GONE);
            }
            //不喜欢&喜欢引导
            if (item != null && item.getImages() != null && item.getImages().size() > 1) {
                if (!first_splash) {
                    if (SPUtils.getInstance("shengda_class").getBoolean("key_first_teach", true)) {
                        TeachPop teachPop = new TeachPop(getActivity());
                        teachPop.showPopupWindow();
                        SPUtils.getInstance("shengda_class").put("key_first_teach", false);
                    }
                }
            }

            isFirstRealVerify = SPUtils.getInstance("shengda_class").getBoolean("key_first_real_verify_tag", true);
            isFirstSuperLike = SPUtils.getInstance("shengda_class").getBoolean("key_first_super_like_tag", true);
            isCanSuperLike = SPUtils.getInstance("shengda_class").getBoolean("key_is_can_super_like", false);
            // The verify hint appears on the first card that shows the verified badge, and the
            // flag is stored at once, so it appears on one card only. Tapping it opens
            // RealVerifyPop.
            if (tvVerifyHead.getVisibility() == View.VISIBLE && isFirstRealVerify) {
                laVerifyHead.setVisibility(View.VISIBLE);
                SPUtils.getInstance("shengda_class").put("key_first_real_verify_tag", false);
                laVerifyHead.setOnClickListener(v -> {
                    RealVerifyPop realVerifyPop = new RealVerifyPop(getActivity());
                    realVerifyPop.showPopupWindow();
                });
            } else {
                laVerifyHead.setVisibility(View.GONE);
            }

            UserSPUtil spUtil = new UserSPUtil();
            // The super-like button appears at exactly 10 swipes, at exactly 3 right swipes, when
            // the account may accost, or once it has been shown before. Showing it stores
            // key_is_can_super_like true, so every later card keeps it through isCanSuperLike.
            if (count == 10 || rightCount == 3 || spUtil.getUserCanAccost() == 1 || isCanSuperLike) {
                // The first time, a move popup plays and the button, the hint and the pulsing wave
                // appear only when its animation ends. Tapping the hint, or the card leaving in
                // onCardDisappeared, stores the first-super-like flag as false.
                if (isFirstSuperLike) {
                    SuperLikeMovePop movePop = new SuperLikeMovePop(getActivity());
                    movePop.showPopupWindow();
                    if (movePop.isShowing()) {
                        movePop.addRoate();
                    }
                    movePop.setonAnimEndLisenter(new SuperLikeMovePop.AnimEndLisenter() {
                        @Override
                        public void animEnd() {
                            laSuperLike.setVisibility(View.VISIBLE);
                            ivSuperLike.setVisibility(View.VISIBLE);
                            waveView.setVisibility(View.VISIBLE);
                            // The wave pulses from a 28 dp core out to a 36 dp radius around the
                            // button.
                            waveView.setMaxRadius(DensityUtils.dip2px(getActivity(), 36));
                            waveView.setCoreRadius(DensityUtils.dip2px(getActivity(), 28));
                            waveView.setColor(ContextCompat.getColor(getActivity(), R.color.text_bule));
                            waveView.start();
                            SPUtils.getInstance("shengda_class").put("key_is_can_super_like", true);
                            laSuperLike.setOnClickListener(v -> {
                                laSuperLike.setVisibility(View.GONE);
                                SPUtils.getInstance("shengda_class").put("key_first_super_like_tag", false);
                            });
                        }
                    });
                } else {
                    ivSuperLike.setVisibility(View.VISIBLE);
                    waveView.setVisibility(View.VISIBLE);
                    waveView.setMaxRadius(DensityUtils.dip2px(getActivity(), 36));
                    waveView.setCoreRadius(DensityUtils.dip2px(getActivity(), 28));
                    waveView.setColor(ContextCompat.getColor(getActivity(), R.color.text_bule));
                    waveView.start();
                    SPUtils.getInstance("shengda_class").put("key_is_can_super_like", true);
                }
            } else {
                waveView.setVisibility(View.GONE);
                ivSuperLike.setVisibility(View.GONE);
            }

            // The tap asks the presenter for super-like details. The reply opens SuperLikePop in
            // showSuperLikeBeforeInfo, or with code 107 asks for SUPER_ACCOST products.
            ivSuperLike.setOnClickListener(v -> {
                //获取超级喜欢详情
                presenter.getSuperLikeBeforeInfo(item);
                if (MyApplication.user == null) {
                    MediaPlayerManager.getInstance().release();
                }
            });

            // The like button on a waiting card accepts the match through receiveMatch, the same
            // call a right swipe makes.
            ivLike.setOnClickListener(v -> receiveMatch(item));
            if (item != null) {
                if (!TextUtils.isEmpty(item.getAccostStatus())) {

                    // A waiting ACCOST card plays the voice the other account sent and shows the
                    // like button. All other cards play their own voice signature and show
                    // super-like.
                    if (item.getAccostStatus().equals("WAIT")) {
                        if (item.getType().equals("ACCOST")) {
                            playSuperlikeSound(item, hasWindowFocus, ivSuperLike, ivLike, rlVoiceSignature, ivVoiceSignature, view);
                        } else {
                            playSelfSound(item, hasWindowFocus, ivSuperLike, ivLike, rlVoiceSignature, ivVoiceSignature, view);
                        }
                    } else {

                        playSelfSound(item, hasWindowFocus, ivSuperLike, ivLike, rlVoiceSignature, ivVoiceSignature, view);
                    }
                } else {

                    playSelfSound(item, hasWindowFocus, ivSuperLike, ivLike, rlVoiceSignature, ivVoiceSignature, view);
                }
            }

            if (item != null) {
                if (item.getNewBulletScreens() == null || item.getNewBulletScreens().isEmpty()) {
                    llCardView.setVisibility(View.GONE);
                    rlMoving.setVisibility(View.GONE);
                    rlMovingAdd.setVisibility(View.GONE);

                } else {
                    rlMovingAdd.setVisibility(View.VISIBLE);

                    List<HomeBean.NewBulletScreensBean> newBulletScreens = item.getNewBulletScreens();

                    List<Integer> ranNumList = new ArrayList<>();

                    // At most five bullet children are animated. With eight bullets only indices 0
                    // to 4 are shuffled; with three, indices 0 to 2.
                    if (newBulletScreens.size() > 5) {

                        for (int i = 0; i < 5; i++) {

                            ranNumList.add(i);
                        }
                        Collections.shuffle(ranNumList);

                        // Emits 0, 1, … every 2 s starting at once, on the main thread. Each tick
                        // starts the child at the next shuffled index, so with order [2, 0, 1]
                        // child 2 starts at 0 s, child 0 at 2 s and child 1 at 4 s.
                        subscribe = Observable.intervalRange(0, ranNumList.size(), 0, 2, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {

                                        // Child i of rlMoving is assumed to be the AnimationView
                                        // for bullet i, so the layout must hold at least as many
                                        // children as the indices used.
                                        AnimationView childAt = (AnimationView) rlMoving.getChildAt(ranNumList.get(aLong.intValue()));
                                        childAt.start();

                                        HomeBean.NewBulletScreensBean newBulletScreensBean = newBulletScreens.get(ranNumList.get(aLong.intValue()));
                                        setLisenter(aLong, childAt, newBulletScreensBean, item, rlMoving, ranNumList, position);
                                    }
                                }).subscribe();

                    } else {

                        for (int i = 0; i < newBulletScreens.size(); i++) {

                            ranNumList.add(i);
                        }
                        Collections.shuffle(ranNumList);
                        // Same timer as above for five or fewer bullets, using every index of the
                        // list.
                        subscribe = Observable.intervalRange(0, ranNumList.size(), 0, 2, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {

                                        AnimationView childAt = (AnimationView) rlMoving.getChildAt(ranNumList.get(aLong.intValue()));

                                        childAt.start();

                                        HomeBean.NewBulletScreensBean newBulletScreensBean = newBulletScreens.get(ranNumList.get(aLong.intValue()));

                                        setLisenter(aLong, childAt, newBulletScreensBean, item, rlMoving, ranNumList, position);
                                    }
                                }).subscribe();

                    }
                }
            }
        }
    }

    private void playSelfSound(HomeBean item, boolean hasWindowFocus, ImageView ivSuperLike1, ImageView ivLike, RelativeLayout rlVoiceSignature, CustomProgress ivVoiceSignature, View view) {
        // A self-sound card shows super-like and hides the like button, the opposite of
        // playSuperlikeSound.
        ivSuperLike1.setVisibility(View.VISIBLE);
        ivLike.setVisibility(View.GONE);
        // Enlarges the voice control's touch area by 40.
        ZodiacUtil.setTouchDelegate(rlVoiceSignature, 40);
        if (item.getSelfSound() != null && !TextUtils.isEmpty(item.getSelfSound().getSoundUrl())) {
            rlVoiceSignature.setVisibility(View.VISIBLE);
            ivVoiceSignature.setStatus(2);
            // Plays by itself only when the card's window has focus and the card is visible;
            // otherwise the user must tap the voice control.
            if (hasWindowFocus) {
                if (view.getVisibility() == View.VISIBLE) {
                    playSound(item.getSelfSound().getSoundUrl(), ivVoiceSignature);
                }
            }

        } else {
            // Without a self sound the voice control is hidden and the shared player released, so
            // the previous card's voice stops.
            rlVoiceSignature.setVisibility(View.GONE);
            MediaPlayerManager.getInstance().release();
        }

        // A tap toggles playback of the same URL through playSound.
        rlVoiceSignature.setOnClickListener(v -> {
            playSound(item.getSelfSound().getSoundUrl(), ivVoiceSignature);
        });
    }

    private void playSuperlikeSound(HomeBean item, boolean hasWindowFocus, ImageView ivSuperLike1, ImageView ivLike, RelativeLayout rlVoiceSignature, CustomProgress ivVoiceSignature, View view) {
        // Same steps as playSelfSound, but it plays the voice the other account sent
        // (getSound().getUrl()) and shows the like button instead of super-like.
        ivSuperLike1.setVisibility(View.GONE);
        ivLike.setVisibility(View.VISIBLE);
        ZodiacUtil.setTouchDelegate(rlVoiceSignature, 40);
        if (item.getSound() != null && !TextUtils.isEmpty(item.getSound().getUrl())) {
            rlVoiceSignature.setVisibility(View.VISIBLE);
            ivVoiceSignature.setStatus(2);
            if (hasWindowFocus) {
                if (view.getVisibility() == View.VISIBLE) {
                    playSound(item.getSound().getUrl(), ivVoiceSignature);
                }
            }

        } else {
            rlVoiceSignature.setVisibility(View.GONE);
            MediaPlayerManager.getInstance().release();
        }
        rlVoiceSignature.setOnClickListener(v -> {
            playSound(item.getSound().getUrl(), ivVoiceSignature);
        });
    }

    private void addView(RelativeLayout rlMoving, int i, List<HomeBean.NewBulletScreensBean> newBulletScreens) {
        AnimationButton animationButton = new AnimationButton(getActivity());
        animationButton.setClipToPadding(false);
        animationButton.setClipChildren(false);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(animationButton, "alpha", 0, 1);
        alpha.setDuration(5000);
        alpha.start();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dip2px(getActivity(), 40), DensityUtils.dip2px(getActivity(), 40));
        if (i == 1) {
            params.leftMargin = DensityUtils.dip2px(getActivity(), 17);
            params.bottomMargin = DensityUtils.dip2px(getActivity(), 2);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            animationButton.setLayoutParams(params);
        } else if (i == 2) {
            params.leftMargin = DensityUtils.dip2px(getActivity(), 65);
            params.bottomMargin = DensityUtils.dip2px(getActivity(), 2);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            animationButton.setLayoutParams(params);
        } else if (i == 3) {
            params.leftMargin = DensityUtils.dip2px(getActivity(), 89);
            params.bottomMargin = DensityUtils.dip2px(getActivity(), 2);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            animationButton.setLayoutParams(params);
        } else if (i == 4) {
            params.leftMargin = DensityUtils.dip2px(getActivity(), 128);
            params.bottomMargin = DensityUtils.dip2px(getActivity(), 2);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            animationButton.setLayoutParams(params);
        } else if (i == 5) {
            params.leftMargin = DensityUtils.dip2px(getActivity(), 168);
            params.bottomMargin = DensityUtils.dip2px(getActivity(), 2);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            animationButton.setLayoutParams(params);
        }
        rlMoving.addView(animationButton, i);
        ImageView imageView = new ImageView(getActivity());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setId(R.id.id_item_animation_pic);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(getActivity()).load(newBulletScreens.get(i).getImages().get(0))
                .into(imageView);
        animationButton.addView(imageView, 0, layoutParams);
    }


    private void setLisenter(Long aLong, AnimationView childAt, HomeBean.NewBulletScreensBean newBulletScreensBean, HomeBean item, RelativeLayout rlMoving, List<Integer> ranNumList, int position) {
        // Each bullet child gets its own listener, built with the bullet, the card's item and the
        // card position.
        childAt.setAnimationButtonListener(new AnimationView.AnimationViewListener() {
            @Override
            public void onClickListener() {
                // A tap opens the question popup and lays a dark overlay over the moving area with
                // the tapped child in front of it. Closing the popup removes the overlay and
                // releases the shared player.
                QuestionAndMovingPop questionAndMovingPop = new QuestionAndMovingPop(getActivity(), newBulletScreensBean, item, position);
                questionAndMovingPop.showPopupWindow();
                View view = null;
                if (getActivity() != null) {
                    view = new View(getActivity());
                    view.setBackgroundColor(Color.parseColor("#ad000000"));
                    rlMoving.addView(view);
                    childAt.bringToFront();
                }
                View finalView = view;
                questionAndMovingPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (finalView != null) {
                            rlMoving.removeView(finalView);
                        }
                        if (csvAdapter != null) {
                            if (csvAdapter.getMediaPlayerManager() != null) {
                                csvAdapter.getMediaPlayerManager().release();
                            }
                        }
                    }
                });

            }

            @Override
            public void animationFinish() {
                // Removes the text layout that backgroundAppear inserted at child index 3, then
                // resets the child for the next run.
                if (childAt != null) {
                    if (childAt.getChildAt(3) != null) {
                        View removeView = childAt.getChildAt(3);
                        childAt.removeView(removeView);
                    }
                    childAt.reset();
                }

            }

            @Override
            public void backgroundAppear() {

                // Inserts the bullet's text as child 3 of the animating view, 210 dp wide and 44
                // dp in from the left. animationFinish removes the child at that same index.
                if (!TextUtils.isEmpty(newBulletScreensBean.getContent()) && getActivity() != null) {

                    RelativeLayout layoutText = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_animation_text, null);
                    TextView tvText = layoutText.findViewById(R.id.tv_animation_text);
                    tvText.setText(newBulletScreensBean.getContent());

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dip2px(getActivity(), 210), RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    params.setMargins(DensityUtils.dip2px(getActivity(), 44), 0, 0, 0);
                    layoutText.setLayoutParams(params);
                    childAt.addView(layoutText, 3, params);

                }


            }
        });
    }

    private void addView(LinearLayout linearlayout, int i, List<HomeBean.NewBulletScreensBean> newBulletScreens) {
        AnimationButton animationButton = new AnimationButton(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(getActivity(), 40), DensityUtils.dip2px(getActivity(), 40));
        if (i == 0) {
            params.topMargin = DensityUtils.dip2px(getActivity(), 2);
            params.leftMargin = DensityUtils.dip2px(getActivity(), 2);
        } else if (i == 3 || i == 4) {

            params.leftMargin = DensityUtils.dip2px(getActivity(), 9);
            params.topMargin = DensityUtils.dip2px(getActivity(), 2);
        } else {
            params.leftMargin = DensityUtils.dip2px(getActivity(), 8);
            params.topMargin = DensityUtils.dip2px(getActivity(), 2);
        }

        ImageView imageView = new ImageView(getActivity());
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(frameLayoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(getActivity()).load(newBulletScreens.get(i).getImages().get(0))
                .into(imageView);


        animationButton.addView(imageView, frameLayoutParams);

        linearlayout.addView(animationButton, params);
    }

    @Override
    public void onCardDisappeared(View view, int position) {
        // Needs a non-null item at the position, and the view to contain the name, danmu and
        // moving layouts. A null bullet list counts as empty, as in onCardAppeared.
        HomeBean item = csvAdapter.getItem(position);
        List<HomeBean.NewBulletScreensBean> newBulletScreens = item.getNewBulletScreens() == null ? Collections.emptyList() : item.getNewBulletScreens();
        TextView textView = view.findViewById(R.id.tv_item_fg_home_name);
        Log.d("CardStackView", "onCardDisappeared==" + textView.getText().toString());
        csvAdapter.getMediaPlayerManager().release();
        RelativeLayout rlDanmu = view.findViewById(R.id.rl_item_fg_danmu_player_across);
        ImageView laSuperLike = view.findViewById(R.id.la_item_fg_home_super_like);
        RelativeLayout rlMoving = view.findViewById(R.id.rv_item_fg_home_moving);
        //最多取前五个动画控件，不足五个时取集合大小
        if (newBulletScreens.size() > 5) {

            // Cancels only animators that still have listeners, then removes those listeners, so
            // callbacks from a card that has left do not run on a recycled view.
            for (int i = 0; i < 5; i++) {
                AnimationView animationButton = (AnimationView) rlMoving.getChildAt(i);
                AnimatorSet animatorSet = animationButton.getAnimatorSet();
                ValueAnimator animator_rotation_right = animationButton.getAnimator_rotation_right();
                ValueAnimator animator_rotation_left = animationButton.getAnimator_rotation_left();
                if (animator_rotation_right != null && animator_rotation_right.getListeners() != null && animator_rotation_right.getListeners().size() != 0) {
                    animator_rotation_right.cancel();
                    animator_rotation_right.removeAllListeners();
                }
                if (animator_rotation_left != null && animator_rotation_left.getListeners() != null && animator_rotation_left.getListeners().size() != 0) {
                    animator_rotation_left.cancel();
                    animator_rotation_left.removeAllListeners();
                }
                if (animatorSet != null && animatorSet.getListeners() != null && animatorSet.getListeners().size() != 0) {
                    animatorSet.cancel();
                    animatorSet.removeAllListeners();
                }

            }
        } else {
            for (int i = 0; i < newBulletScreens.size(); i++) {
                AnimationView animationButton = (AnimationView) rlMoving.getChildAt(i);
                AnimatorSet animatorSet = animationButton.getAnimatorSet();
                ValueAnimator animator_rotation_right = animationButton.getAnimator_rotation_right();
                ValueAnimator animator_rotation_left = animationButton.getAnimator_rotation_left();
                if (animator_rotation_right != null && animator_rotation_right.getListeners() != null && animator_rotation_right.getListeners().size() != 0) {
                    animator_rotation_right.cancel();
                    animator_rotation_right.removeAllListeners();
                }
                if (animator_rotation_left != null && animator_rotation_left.getListeners() != null && animator_rotation_left.getListeners().size() != 0) {
                    animator_rotation_left.cancel();
                    animator_rotation_left.removeAllListeners();
                }
                if (animatorSet != null && animatorSet.getListeners() != null && animatorSet.getListeners().size() != 0) {
                    animatorSet.cancel();
                    animatorSet.removeAllListeners();
                }

            }
        }

        // A super-like hint still showing when the card leaves is hidden and counts as seen, as a
        // tap on it would.
        if (laSuperLike.getVisibility() == View.VISIBLE) {
            laSuperLike.setVisibility(View.GONE);
            SPUtils.getInstance("shengda_class").put("key_first_super_like_tag", false);
        }
        Animation aAnimation = laSuperLike.getAnimation();
        if (aAnimation != null) {
            aAnimation.cancel();
        }
        rlDanmu.setVisibility(View.GONE);
        // Stops the bullet timer, so no more ticks start children on the card that has left.
        if (subscribe != null) {
            subscribe.dispose();
        }
    }


    //动画
    public Animation shakeAnimation(int counts) {

        // Moves 10 px down and back. CycleInterpolator(counts) repeats the motion counts times
        // within 3000 ms, so counts 3 gives three shakes of 1 s each.
        Animation translateAnimation = new TranslateAnimation(0, 0, 0, 10);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(3000);
        return translateAnimation;

    }

    private void rewindCardStack(Direction direction, int code) {


        if (code == 2) {
            setNoMoreDataShowing();
            return;
        }

        csvContent.postDelayed(() -> {
            RewindAnimationSetting setting = new RewindAnimationSetting.Builder()
                    .setDirection(direction).setDuration(Duration.Normal.duration)
                    .setInterpolator(new DecelerateInterpolator())
                    .build();
            csvManager.setRewindAnimationSetting(setting);
            csvContent.rewind();
            dealRewindWhat(code);

        }, 50);

    }

    private void dealRewindWhat(int code) {

        if (code == 1) {
            //登录
            showLoginPopWindow();
        } else if (code == 2) {
            //开通会员
            showBuyVipPopWindow();
        }
    }

    private void showBuyVipPopWindow() {

        Map<String, String> params = new HashMap<>();
        params.put("productType", "VIP");
        presenter.getVipPopuInfo(params);
    }

    private void setNoMoreDataShowing() {
        if (csvManager.getTopPosition() == csvAdapter.getItemCount()) {
            csvContent.setVisibility(View.INVISIBLE);
            ERRORTYPE = "nomal";
            showEmptyStatus(R.string.no_more_people, ERRORTYPE, false);

        }
    }

    @Override
    public void showVipSchemesInfo(VipProductBean data) {

        // Preloads the banner and product images so the popup shows them without waiting.
        for (int i = 0; i < data.getBanners().size(); i++) {
            Glide.with(this).load(data.getBanners().get(i)).preload();
        }
        for (int i = 0; i < data.getProducts().size(); i++) {
            Glide.with(this).load(data.getProducts().get(i).getNormalUrl()).preload();
        }
        BuyVipPopupWindow buyVipPopupWindow = new BuyVipPopupWindow(getActivity());
        buyVipPopupWindow.setData(data);
        buyVipPopupWindow.showPopupWindow();
    }

    @Override
    public void showSuperLikeBeforeInfo(SuperLikeBeforeBean data, HomeBean homeBean) {
        // Pauses the voice while the popup is open; on dismiss a paused player resumes.
        MediaPlayerManager.getInstance().pause();
        SuperLikePop superLikePop = new SuperLikePop(getActivity(), homeBean, data, rxRecordPermissions);
        superLikePop.setOnSuperLikeLisenter(new SuperLikePop.SuperLikeLisenter() {
            @Override
            public void sendRecord() {
                // Sending a recording removes the top card, the one being super-liked.
                csvAdapter.remove(csvManager.getTopPosition());
            }

            @Override
            public void sendDirect() {
            }
        });
        superLikePop.showPopupWindow();
        superLikePop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!TextUtils.isEmpty(MediaPlayerManager.getInstance().getPlayingUrl()) && MediaPlayerManager.getInstance().isPauseState()) {
                    MediaPlayerManager.getInstance().start();
                }
            }
        });
    }

    @Override
    public void showSuperLikeBeforeInfoError(Integer code, String msg) {

        // Code 107 asks for SUPER_ACCOST products; any other code is ignored.
        if (code == 107) {
            Map<String, String> params = new HashMap<>();
            params.put("productType", "SUPER_ACCOST");
            presenter.getVipPopuInfo(params);
        }

    }

    @Override
    public void showLikeResult(Boolean data) {

    }

    @Override
    public void showIgnoreResult(Boolean data) {

    }

    @Override
    public void showHomeInfo(List<HomeBean> data) {

        boolean empty = false;
        // A null page counts the same as an empty one.
        if (data == null || data.isEmpty()) {
            empty = true;
        }
        if (MyApplication.user != null) {

            if (empty) {
                // With no cards ever loaded the panel shows the nothing message. After a load-more
                // that returned nothing it shows no more people instead.
                if (csvAdapter.getData().isEmpty()) {
                    ERRORTYPE = "nomal";
                    showEmptyStatus(R.string.empty_nothing, ERRORTYPE, false);
                } else {
                    ERRORTYPE = "nomal";
                    showEmptyStatus(R.string.no_more_people, ERRORTYPE, false);
                    // An empty next page must not hide cards still left to swipe.
                    if (csvManager.getTopPosition() < csvAdapter.getItemCount()) csvContent.setVisibility(View.VISIBLE);
                }
            } else {
                // Hides the panel before filling the adapter so the new cards are visible.
                showHasContent();
                if (isLoadingMore) {
                    csvAdapter.addData(data);
                } else {
                    csvAdapter.setNewData(data);
                }
                // The last card's score is the cursor for the next page. A page of 20 cards stores
                // data.get(19).getScore().
                int lastIndex = data.size() - 1;
                mScore = data.get(lastIndex).getScore();
            }
        } else {

            // Visitors go through the same add-or-replace logic, but an empty reply always shows
            // the nothing message.
            if (empty) {
                ERRORTYPE = "nomal";
                showEmptyStatus(R.string.empty_nothing, ERRORTYPE, false);
            } else {
                showHasContent();
                if (isLoadingMore) {
                    csvAdapter.addData(data);
                } else {
                    csvAdapter.setNewData(data);
                }
                int lastIndex = data.size() - 1;
                mScore = data.get(lastIndex).getScore();
            }
        }
    }

    public void playSound(String mediaPath, CustomProgress audioAnim) {
        MediaPlayerManager manager = csvAdapter.getMediaPlayerManager();
        // An empty path does nothing, so no listeners are replaced.
        if (!TextUtils.isEmpty(mediaPath)) {
            AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            // A muted music stream only shows a toast; playback still goes ahead.
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort("当前处于静音状态");
            }
            // With no current URL the player is stopped and the new path played; setStatus(1) goes
            // with starting and setStatus(0) with pausing.
            if (TextUtils.isEmpty(manager.getPlayingUrl())) { // 当前没有播放
                manager.stop();
                manager.playOnOne(mediaPath);
                audioAnim.setStatus(1);
            } else {
                // A different URL is prepared first. The playing check below then pauses or starts
                // the player, so one tap on a new clip while another plays ends in pause.
                if (!manager.getPlayingUrl().equals(mediaPath)) { // 切换到了另外一个录音文件
                    manager.playOnCreate(mediaPath);
                }
                if (manager.isPlaying()) {
                    manager.pause();
                    audioAnim.setStatus(0);
                } else {
                    // An ended player is played again from the path; a paused one resumes where it
                    // was.
                    if (manager.getCurrentState() == MediaPlayerManager.STATE_END) {
                        manager.playOnOne(mediaPath);
                    } else {
                        manager.start();
                    }
                    audioAnim.setStatus(1);
                }
            }
            manager.setCompleteListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Replays on completion only while the activity is resumed and this page is
                    // visible, which gives a loop that stops when the user leaves.
                    if (!isPause && isVisibleToUser) {
                        playSound(mediaPath, audioAnim);
                    }
                }
            });
            manager.setOnMediaProgressUpdateListener(new MediaPlayerManager.OnMediaProgressUpdateListener() {
                @Override
                public void onProgress(int progress) {
                    // Progress from the shared player drives the given control's progress ring.
                    audioAnim.setProgress(progress);
                }
            });
        }
    }

    private void showHasContent() {
        // Card state: stack visible, panel and ripple hidden, text cleared and the button removed.
        csvContent.setVisibility(View.VISIBLE);
        emptyRoot.setVisibility(View.INVISIBLE);
        searchAnimView.setVisibility(View.INVISIBLE);
        ivEmptyStaticIcon.setVisibility(View.VISIBLE);
        tvEmptyTxt.setText("");
        tvEmptyBtn.setVisibility(View.GONE);
        searchAnimView.stopRippleAnimation();
    }

    private void showSearchingStatus() {
        // Searching state: stack hidden, panel shown with the ripple running in place of the
        // static icon.
        csvContent.setVisibility(View.INVISIBLE);
        emptyRoot.setVisibility(View.VISIBLE);
        searchAnimView.setVisibility(View.VISIBLE);
        ivEmptyStaticIcon.setVisibility(View.INVISIBLE);
        tvEmptyBtn.setVisibility(View.GONE);
        searchAnimView.startRippleAnimation();
    }

    private void showEmptyStatus(@StringRes int idString, String type, boolean isShow) {
        // Resolves the string and shows the panel, then releases the shared player so no voice
        // plays behind an empty state.
        showEmptyStatus(getString(idString), type, isShow);
        if (csvAdapter.getMediaPlayerManager() != null) {
            csvAdapter.getMediaPlayerManager().release();
        }
    }

    private void showEmptyStatus(CharSequence errorMsg, String type, Boolean isShow) {
        csvContent.setVisibility(View.INVISIBLE);
        emptyRoot.setVisibility(View.VISIBLE);
        searchAnimView.setVisibility(View.INVISIBLE);
        ivEmptyStaticIcon.setVisibility(View.VISIBLE);
        tvEmptyTxt.setText(errorMsg);
        // isShow alone decides whether the button appears. "nomal" sets up a VIP button, but only
        // the today_more call in getUserinfo passes true.
        if (isShow) {
            tvEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            tvEmptyBtn.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "login":
                    tvEmptyBtn.setText("去登录");
                    tvEmptyBtn.setOnClickListener(view -> showLoginPopWindow());
                    Glide.with(this).load(R.mipmap.ic_home_error_login).into(ivEmptyStaticIcon);
                    break;
                // "neterror" leaves the button hidden; a retry comes from the tap on emptyRoot set
                // in initListener.
                case "neterror":
                    Glide.with(this).load(R.mipmap.ic_home_error_net).into(ivEmptyStaticIcon);
                    break;
                case "gps":
                    tvEmptyBtn.setText("去开启");
                    tvEmptyBtn.setOnClickListener(v -> {
                        //跳转到应用程序信息界面所需的意图代码
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.parse("package:" + getActivity().getPackageName());
                        intent.setData(uri);
                        // Request 48 returns to onActivityResult, which runs the permission flow
                        // again.
                        startActivityForResult(intent, 48);
                    });
                    Glide.with(this).load(R.mipmap.ic_home_error_gps).into(ivEmptyStaticIcon);
                    break;
                case "vipnomore":
                    ivEmptyStaticIcon.setVisibility(View.INVISIBLE);
                    break;
                case "nomal":
                    Glide.with(this).load(R.mipmap.ic_home_card_load_failed).into(ivEmptyStaticIcon);
                    tvEmptyBtn.setText("开通vip");
                    tvEmptyBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showBuyVipPopWindow();
                        }
                    });
                    break;

            }
        }

    }

    @Override
    public void showServerErrorHomeInfo(int code, String msg) {
        // 102 fetches the user to choose between a member countdown and a daily-limit message. 103
        // asks for location and 101 asks for login. Other codes change nothing.
        if (code == 102) {
            MediaPlayerManager.getInstance().release();

            getUserinfo(msg);
        } else if (code == 103) {
            MediaPlayerManager.getInstance().release();
            ERRORTYPE = "gps";
            showEmptyStatus(R.string.go_to_gps, ERRORTYPE, true);
        } else {
            if (code == 101) {
                MediaPlayerManager.getInstance().release();
                ERRORTYPE = "login";
                showEmptyStatus(R.string.go_to_login, ERRORTYPE, true);
            }
        }
    }

    private void getUserinfo(String msg) {
        ApiModel.getInstance().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<ResultResponse<UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<UserBean> voidResultResponse) {
                        if (voidResultResponse.code == 100) {
                            UserBean user = voidResultResponse.data;
                            // Status 1 shows the member state. msg must be a whole number of
                            // seconds, since parseLong throws otherwise.
                            if (user.getVipDto().getStatus() == 1) {
                                //会员：倒计时到下次更新
                                ERRORTYPE = "vipnomore";
                                showEmptyStatus(R.string.vip_no_more, ERRORTYPE, false);
                                tvEmptyTimer.setVisibility(View.VISIBLE);
                                if (timer != null) {
                                    timer.cancel();
                                }
                                // Counts down msg seconds in 1 s ticks, cancelling any earlier
                                // timer first so only one runs.
                                timer = new CountDownTimer(Long.parseLong(msg) * 1000, 1000) {
                                    @Override
                                    public void onTick(long l) {
                                        // Splits the remaining milliseconds into days, hours,
                                        // minutes and seconds; the text shows
                                        // hours:minutes:seconds without zero padding. For 3 725
                                        // 000 ms: z = 0, y = 1, m = 2, s = 5, shown as "1:2:5".
                                        long madef = 1000 * 60 * 60 * 24;
                                        long mades = 1000 * 60 * 60;
                                        long minmillis = 1000 * 60;
                                        long secmillis = 1000;
                                        long z = l / madef;
                                        long lleft = l - z * madef;
                                        long y = lleft / mades;
                                        long yleft = lleft - y * mades;
                                        long m = yleft / minmillis;
                                        long mleft = yleft - m * minmillis;
                                        long s = mleft / secmillis;
                                        tvEmptyTimer.setText("距离下次更新" + "\n" + y + ":" + m + ":" + s);
                                    }

                                    @Override
                                    public void onFinish() {
                                        // When the countdown ends the permission flow runs again,
                                        // which reloads the first page.
                                        applyForPermissions();
                                    }
                                };
                                timer.start();
                            } else {
                                //今日数量没有了
                                ERRORTYPE = "nomal";
                                // Non-members see the daily-limit message with a visible VIP
                                // button.
                                showEmptyStatus(R.string.today_more, ERRORTYPE, true);
                            }
                        } else {
                            ExceptionUtils.serviceException(voidResultResponse.code, voidResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void failedShowHomeInfo(Throwable e) {
        // Both branches set "neterror" so a tap on the panel retries; only the message differs
        // between network and server failures.
        if (ExceptionUtils.handleException(e, false).getCode() == ExceptionUtils.NETWORK_ERROR) {
            ERRORTYPE = "neterror";
            showEmptyStatus(R.string.net_error, ERRORTYPE, false);
        } else {
            ERRORTYPE = "neterror";
            showEmptyStatus(R.string.server_error, ERRORTYPE, false);
        }
    }


    /**
     * 更新卡片以及筛选框的vip状态
     */
    private void updateCardAndFilterVipStatus(String status) {

        // Passes the status to the filter, then rebinds the cards from the top position on so they
        // pick up the new VIP state.
        filterPopup.setVipStatus(status);
        int topPosition = csvManager.getTopPosition();
        if (topPosition >= 0 && topPosition < csvManager.getItemCount()) {
            int itemCount = csvManager.getItemCount();
            csvAdapter.notifyItemRangeChanged(topPosition, itemCount - topPosition + 1);
        }
    }

    @Override
    public void onPaySucceed(String money) {
        // "VIP" refreshes the VIP state on the cards. 3 closes the club popup.
        int intPayResult = NumberUtils.parseInt(money, -1);
        if ("VIP".equals(money)) {
            updateCardAndFilterVipStatus("true");
        } else if (intPayResult == 3) {

            if (clubPop != null) {
                clubPop.dismiss();
            }

        }
    }

    @Override
    public void onMaskedUser(String accountId) {
        List<HomeBean> data = csvAdapter.getData();
        int topPosition = csvManager.getTopPosition();//当前的位置
        // Removes only the first card for the account at or after the top position; cards already
        // swiped stay. The list from getData is changed in place and the adapter told about that
        // one index.
        for (int i = 0; i < data.size(); i++) {
            //只移除当前卡片及之后的
            if (TextUtils.equals(data.get(i).getAccountId(), accountId) && i >= topPosition) {
                data.remove(i);
                csvAdapter.notifyItemRemoved(i);
                return;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the adapter's player when the fragment itself is destroyed, after any
        // view-level cleanup.
        if (csvAdapter.getMediaPlayerManager() != null) {
            csvAdapter.getMediaPlayerManager().release();
        }
    }

    private boolean isForeground(Context context) {
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(context.getPackageName())
                        && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setOnStopPlayLisenter(StopPlayLisenter stopPlayLisenter) {
        // Replaces any earlier listener; null turns off the call made after each swipe.
        this.stopPlayLisenter = stopPlayLisenter;
    }
}
