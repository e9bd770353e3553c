/*
 * Shows another member's profile and posts and lets the viewer like, dislike, super-like, accept a
 * waiting match, chat with, shield or report them. Start values come from the intent or from saved
 * state. Views and adapters are built next, then the profile and the first page of posts are
 * requested from two presenters, whose answers return through the contract callbacks. One media
 * player manager serves the voice signature, the question voices and the post sounds. After an
 * action the screen closes with a result holding "position", or closes without a result when "pop"
 * is set.
 */
package com.valvaren.shengda.ui.home.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvaren.shengda.R;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.model.HomeBean;
import com.valvaren.shengda.model.MovingDateBean;
import com.valvaren.shengda.model.OtherInfoBean;
import com.valvaren.shengda.model.SuperLikeBeforeBean;
import com.valvaren.shengda.model.VipProductBean;
import com.valvaren.shengda.ui.account.activity.UserSPUtil;
import com.valvaren.shengda.ui.home.adapter.OtherMovingAdapter;
import com.valvaren.shengda.ui.home.adapter.QuestionAdapter;
import com.valvaren.shengda.ui.home.contract.UserInfoDetailContract;
import com.valvaren.shengda.ui.home.presenter.UserInfoDetailPresenter;
import com.valvaren.shengda.ui.home.record.MediaPlayerManager;
import com.valvaren.shengda.ui.mine.ZodiacUtil;
import com.valvaren.shengda.ui.mine.activity.RealVerifyActivity;
import com.valvaren.shengda.ui.moving.contract.MovingContract;
import com.valvaren.shengda.ui.moving.presenter.MovingPresenter;
import com.valvaren.shengda.ui.vip.popup.BuyVipPopupWindow;
import com.valvaren.shengda.widget.WordCloudView;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;
import com.valvaren.shengda.widget.library.utils.GsonUtils;
import com.valvaren.shengda.widget.popup.MovingReportPop;
import com.valvaren.shengda.widget.popup.ReportPop;
import com.valvaren.shengda.widget.popup.SuperLikePop;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.util.log.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both view contracts, so UserInfoDetailPresenter reports profile, dislike, shield and
 * report outcomes here, and MovingPresenter reports post pages, post likes and post shield and
 * report outcomes here.
 */
public class OtherInfoActivity extends BaseCustomActivity implements UserInfoDetailContract.View, MovingContract.View {

    @BindView(R.id.iv_otherinfo_back)
    ImageView ivOtherinfoBack;
    @BindView(R.id.iv_otherinfo_more)
    ImageView ivOtherinfoMore;
    @BindView(R.id.linearLayout_other)
    LinearLayout linearLayoutOther;
    @BindView(R.id.civ_otherinfo_photo)
    CircleImageView civOtherinfoPhoto;
    @BindView(R.id.iv_otherinfo_vip)
    ImageView ivOtherinfoVip;
    @BindView(R.id.iv_otherinfo_verify)
    ImageView ivOtherinfoVerify;
    @BindView(R.id.tv_otherinfo_verify)
    TextView tvOtherinfoVerify;
    @BindView(R.id.tv_otherinfo_name)
    TextView tvOtherinfoName;
    @BindView(R.id.iv_otherinfo_sex)
    ImageView ivOtherinfoSex;
    @BindView(R.id.tv_otherinfo_age)
    TextView tvOtherinfoAge;
    @BindView(R.id.tv_otherinfo_distance)
    TextView tvOtherinfoDistance;
    @BindView(R.id.wc_word)
    WordCloudView wcWord;
    @BindView(R.id.tv_otherinfo_data)
    TextView tvOtherinfoData;
    @BindView(R.id.rl_otherinfo_data)
    RelativeLayout rlOtherinfoData;
    @BindView(R.id.tv_otherinfo_profession)
    TextView tvOtherinfoProfession;
    @BindView(R.id.rl_otherinfo_profession)
    RelativeLayout rlOtherinfoProfession;
    @BindView(R.id.tv_otherinfo_city)
    TextView tvOtherinfoCity;
    @BindView(R.id.rl_otherinfo_city)
    RelativeLayout rlOtherinfoCity;
    @BindView(R.id.iv_otherinfo_vipstate)
    ImageView ivOtherinfoVipState;
    @BindView(R.id.tv_otherinfo_about_me)
    TextView tvOtherinfoAboutMe;
    @BindView(R.id.iv_otherinfo_head)
    ImageView ivOtherinfoHead;
    @BindView(R.id.cv_otherinfo)
    FrameLayout cvOtherinfo;
    @BindView(R.id.iv_otherinfo_dislike)
    ImageView ivOtherinfoDislike;
    @BindView(R.id.iv_otherinfo_super_like)
    ImageView ivOtherinfoSuperLike;
    @BindView(R.id.iv_otherinfo_like)
    ImageView ivOtherinfoLike;
    @BindView(R.id.iv_otherinfo_vip_circle)
    ImageView ivOtherinfoVipCircle;
    @BindView(R.id.position_view_other)
    View positionViewOther;
    @BindView(R.id.rl_otherinfo_state)
    RelativeLayout rlOtherinfoState;
    @BindView(R.id.rv_otherinfo_question)
    RecyclerView rvOtherinfoQuestion;
    @BindView(R.id.rv_otherinfo_moving)
    RecyclerView rvOtherinfoMoving;
    @BindView(R.id.sr_otherinfo_moving)
    SmartRefreshLayout srOtherinfoMoving;
    @BindView(R.id.tv_otherinfo_moving)
    TextView tvOtherinfoMoving;
    @BindView(R.id.rl_otherinfo_chat)
    RelativeLayout rlOtherinfoChat;
    @BindView(R.id.cl_otherinfo_moving)
    ConstraintLayout clOtherinfoMoving;
    @BindView(R.id.iv_otherinfo_sound_play_empty)
    ImageView ivOtherinfoSoundPlayEmpty;
    @BindView(R.id.rl_otherinfo_age_sex)
    RelativeLayout rlOtherinfoAgeSex;
    @BindView(R.id.cl_otherinfo_question)
    ConstraintLayout clOtherinfoQuestion;
    @BindView(R.id.rl_otherinfo_sound_sign_empty)
    RelativeLayout rlOtherinfoSoundSignEmpty;
    @BindView(R.id.tv_other_sound_play_time)
    TextView tvOtherinfoSoundPlayTime;

    /**
     * Built in the constructor, before any lifecycle callback, so the presenter already exists
     * when initData and the report pop listeners call it.
     */
    private UserInfoDetailContract.Presenter presenter;
    private View positionView;
    /**
     * Card data passed under "homebean". When present, initView shows its first image at once and
     * setUserInfo keeps those images. It stays null when the screen is opened through
     * launcherReport.
     */
    private HomeBean mHomeInfoFrom;
    /**
     * Id of the member being viewed. It is the key for every request here: the profile, posts,
     * like, dislike, shield, report, blacklist and chat.
     */
    private String viewAccountId;
    /**
     * dislike is set to "dislike" just before the screen closes after a like, a super-like record,
     * a dislike, a shield or a report, and is copied into the result extra of the same name. A
     * non-empty pop makes every closing path finish without setting a result.
     */
    private String dislike, pop;
    private ReportPop reportPop;
    private MovingReportPop movingReportPop;
    /**
     * Latest profile stored by setUserInfo. It is null until the first response with code 100,
     * which is why showPopState and playSound check it.
     */
    private OtherInfoBean bean;
    /**
     * Read from shared preferences in initView. It is one of two conditions that show the
     * super-like button when the accost status is "NO".
     */
    private boolean isCanSuperLike;

    /**
     * Adapter positions of the first and last visible posts, refreshed on every scroll callback
     * and read by autoPlayVideo once scrolling stops.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;
    /**
     * Difference of the two positions, so positions 2 and 5 give 3.
     */
    private int visibleCount;

    private MovingPresenter movingPresenter;
    private OtherMovingAdapter otherMovingAdapter;
    private QuestionAdapter questionAdapter;

    private View emptyView;
    private MediaPlayerManager mediaPlayerManager;
    private List<AnimationDrawable> mAnimationDrawables;
    private LayoutInflater mLayoutInflater;
    private RxPermissions rxRecordPermissions;
    private CompositeDisposable mDisposable;
    private ObjectAnimator icon_anim;
    private HashMap<String, String> soundParams;
    private List<String> images;
    /**
     * Shared-element name that initView gives to the header image. A screen that starts this
     * activity with a transition under the same name can animate its image into this header.
     */
    public final static String IMAGE_TRANSITION_NAME = "transitionImage"; // 传递属性的名字
    /**
     * Card index passed by the caller. The value -1 means none was given, and it is added to a
     * result only when it is not -1.
     */
    private int cardlistPosition;
    /**
     * Kept as a string and parsed with Integer.parseInt into the "position" result extra, so "3"
     * becomes 3 and a null or empty value becomes -1.
     */
    private String imageCurrentPosition;
    private boolean isClick;

    public OtherInfoActivity() {
        // Creating the presenter here, rather than in initView, makes it available to any later
        // callback without an ordering rule.
        presenter = new UserInfoDetailPresenter(this);
    }

    public static void launcherReport(Activity context, String viewAccountId) {
        // Returns without starting anything when no id is given. The "pop" extra makes every
        // closing path finish without a result. No "homebean" is sent, so the images come from the
        // profile response.
        if (TextUtils.isEmpty(viewAccountId)) {
            return;
        }
        Intent intent = new Intent(context, OtherInfoActivity.class);
        intent.putExtra("viewAccountId", viewAccountId);
        intent.putExtra("pop", "pop");
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_other_info;
    }

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        initUserInfoFromIntent(savedInstanceState);
    }

    private void initUserInfoFromIntent(Bundle savedInstanceState) {
        // A fresh launch reads the intent. A recreated activity reads the bundle that
        // onSaveInstanceState wrote under the same keys, so it keeps the same member, card index
        // and image position.
        Serializable serializableExtra;
        if (savedInstanceState == null) {
            Intent intentMain = getIntent();
            serializableExtra = intentMain.getSerializableExtra("homebean");
            viewAccountId = intentMain.getStringExtra("viewAccountId");
            cardlistPosition = intentMain.getIntExtra("cardlistPosition", -1);
            imageCurrentPosition = intentMain.getStringExtra("imageCurrentPosition");
            pop = intentMain.getStringExtra("pop");

        } else {
            serializableExtra = savedInstanceState.getSerializable("homebean");
            viewAccountId = savedInstanceState.getString("viewAccountId");
            cardlistPosition = savedInstanceState.getInt("cardlistPosition", -1);
            imageCurrentPosition = savedInstanceState.getString("imageCurrentPosition");
            pop = savedInstanceState.getString("pop");
        }

        // instanceof also rejects null, so a missing extra leaves mHomeInfoFrom null.
        if (serializableExtra instanceof HomeBean) {
            mHomeInfoFrom = (HomeBean) serializableExtra;
        }

        // Without a logged-in user the screen is closed. finish() only asks for closing, and this
        // method still returns normally.
        if (MyApplication.user == null || TextUtils.isEmpty(MyApplication.getUserAccountId())) {
            finish();
        }
    }

    @Override
    public void initView() {
        // initListener uses reportPop, movingReportPop, otherMovingAdapter and questionAdapter,
        // which are all created here, so this must run before it. The media player manager
        // obtained below is what every sound handler on this screen compares against through its
        // playing URL.
        reportPop = new ReportPop(this);
        // Preference file "shengda_class" and key "key_is_can_super_like", defaulting to false
        // when unset.
        isCanSuperLike = SPUtils.getInstance("shengda_class").getBoolean("key_is_can_super_like", false);
        rxRecordPermissions = new RxPermissions(this);
        movingReportPop = new MovingReportPop(this);
        mLayoutInflater = LayoutInflater.from(this);
        // Collects the Rx subscriptions of superLike, getVipInfo, like and receiveMatch.
        mDisposable = new CompositeDisposable();

        //音频
        mediaPlayerManager = MediaPlayerManager.getInstance();

        //list初始化
        mAnimationDrawables = new ArrayList<>();
        movingPresenter = new MovingPresenter(this);
        // Done before any content is set so that the header spacer matches the status bar from the
        // start.
        settitleBar();

        ViewCompat.setTransitionName(ivOtherinfoHead, IMAGE_TRANSITION_NAME); // 设置共享元素动画名
        isClick = SPUtils.getInstance("shengda_class").getBoolean("key_first_click", false);

        // Shows the card image before the profile request returns. It expects the card to carry at
        // least one image.
        if (null != mHomeInfoFrom) {
            images = mHomeInfoFrom.getImages();
            Glide.with(this).load(images.get(0)).into(ivOtherinfoHead);
            Glide.with(this).load(images.get(0)).into(civOtherinfoPhoto);
        }

        // initTextSize must run before setUserInfo fills the word cloud, and initAdapter must run
        // before initListener attaches item listeners.
        stepRefresh();
        stepEmptyView();
        initTextSize();
        initAdapter();
    }

    private void stepRefresh() {
        // Pull-to-refresh is off. Only loading more at the bottom is wired.
        srOtherinfoMoving.setEnableRefresh(false);
        srOtherinfoMoving.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pages by cursor: the topic id of the last loaded post is sent. With posts 31, 27
                // and 20 loaded, the next request carries "20". With no posts there is nothing to
                // page from, so the footer is switched to "no more data".
                if (otherMovingAdapter.getData().size() > 0) {
                    String movingId = String.valueOf(otherMovingAdapter.getData().get(otherMovingAdapter.getData().size() - 1).getTopicId());
                    movingPresenter.getUserMovingMoreList(viewAccountId, movingId);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    private void initAdapter() {
        // The questions scroll horizontally and the posts scroll vertically. The question adapter
        // gets the first image when one is already known; otherwise setUserInfo supplies it later.
        questionAdapter = new QuestionAdapter(null);

        if (null != images && !images.isEmpty()) {
            questionAdapter.setImages(images.get(0));
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvOtherinfoQuestion.setLayoutManager(linearLayoutManager);
        rvOtherinfoQuestion.setAdapter(questionAdapter);

        otherMovingAdapter = new OtherMovingAdapter(null);
        rvOtherinfoMoving.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvOtherinfoMoving.setAdapter(otherMovingAdapter);

        // Pauses any sound while the post list is dragged or flinging, and picks a sound to play
        // when it comes to rest.
        rvOtherinfoMoving.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://当屏幕停止滚动
                        // With no posts there is nothing to play, and autoPlayVideo would
                        // otherwise read item 0 of an empty list.
                        if (otherMovingAdapter.getData().size() == 0) {
                            return;
                        }
                        autoPlayVideo(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://屏幕正在滚动
                    case RecyclerView.SCROLL_STATE_SETTLING://屏幕惯性滚动
                        if (mediaPlayerManager.isPlaying()) {
                            mediaPlayerManager.pause();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                    // These positions feed autoPlayVideo, which runs only when the state changes
                    // to idle.
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    visibleCount = lastVisibleItem - firstVisibleItem;
                }
            }
        });
    }

    private void autoPlayVideo(RecyclerView rv) {
        // When the first and last visible positions are both 0, the sound of post 0, if it has
        // one, is started fresh with playOnCreate. The loop below then walks the attached child
        // views by index from 0 up to lastVisibleItem, stopping at the first missing child.
        if (firstVisibleItem == 0 && lastVisibleItem == 0) {// 第一个和最后一个可见项都是第0项时播放第一个
            View itemView = rv.getChildAt(0);
            if (null != itemView) {
                MovingDateBean indexbean = otherMovingAdapter.getData().get(0);
                if (null != indexbean.getSound()) {
                    mediaPlayerManager.playOnCreate(indexbean.getSound());
                }
            }
        }

        for (int i = 0; i <= lastVisibleItem; i++) {
            if (rv != null && rv.getChildAt(i) != null) {
                CardView cardView = rv.getChildAt(i).findViewById(R.id.cv_item_other_moving);
                LottieAnimationView icon = rv.getChildAt(i).findViewById(R.id.lottite_operate_view_other);
                ImageView operateIcon = rv.getChildAt(i).findViewById(R.id.iv_item_pause_other);

                // The sound URL stored on the card under moving_sound_id. Cards without one keep
                // their icons as they are.
                String soundUrl = (String) cardView.getTag(R.id.moving_sound_id);
                if (!TextUtils.isEmpty(soundUrl)) {
                    Rect rect = new Rect();
                    cardView.getLocalVisibleRect(rect);
                    int cardHeight = cardView.getHeight();

                    // A card plays when its bottom edge is fully on screen and at most 100 px of
                    // its top is cut off. For a card 400 px high, a visible rect of 60 to 400
                    // plays it, while 150 to 400 or 0 to 300 does not. The same URL resumes; any
                    // other URL starts fresh.
                    if (rect.top <= 100 && rect.bottom >= cardHeight) {
                        if (TextUtils.equals(soundUrl, mediaPlayerManager.getPlayingUrl())) {
                            mediaPlayerManager.start();
                        } else {
                            mediaPlayerManager.playOnCreate(soundUrl);
                        }
                        icon.setVisibility(View.VISIBLE);
                        operateIcon.setVisibility(View.GONE);
                        // Stops at the first card that qualifies, so the cards after it keep
                        // whatever icons they had.
                        return;
                    } else {
                        // A card that does not qualify shows its pause icon and hides the Lottie
                        // animation.
                        icon.setVisibility(View.GONE);
                        operateIcon.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                break;
            }
        }
    }

    private List<Integer> textSizeBig;
    private List<Integer> textSizeSmall;

    private void initTextSize() {
        // Four big and four small sizes. setUserInfo indexes them with i % 4, so each list must
        // keep exactly four entries.
        textSizeBig = new ArrayList<>();
        textSizeBig.add(30);
        textSizeBig.add(25);
        textSizeBig.add(20);
        textSizeBig.add(15);

        textSizeSmall = new ArrayList<>();
        textSizeSmall.add(13);
        textSizeSmall.add(10);
        textSizeSmall.add(8);
        textSizeSmall.add(5);
    }

    private void settitleBar() {
        // Keeps the header bar above the scrolling content, makes the status bar translucent, and
        // sizes a spacer to the status bar height so the header sits just below it.
        linearLayoutOther.bringToFront();
        positionView = findViewById(R.id.position_view_other);
        StateAppBar.translucentStatusBar(this);
        dealStatusBar();
    }

    private void dealStatusBar() {
        // Translucent status bars exist from KitKat on. Below that the spacer keeps its layout
        // height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = getStatusBarHeight();
            ViewGroup.LayoutParams params = positionView.getLayoutParams();
            params.height = statusBarHeight;
            positionView.setLayoutParams(params);
        }
    }

    @Override
    public void initListener() {
        // The voice signature row toggles the profile's own sound through playSound, using the
        // empty-state play icon.
        rlOtherinfoSoundSignEmpty.setOnClickListener(view -> {
            playSound(ivOtherinfoSoundPlayEmpty);
        });

        otherMovingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A post is liked only once. The position is passed along and comes back in
            // showAddMovingLikeStatus.
            if (view.getId() == R.id.iv_item_other_moving_zan) {
                MovingDateBean dateBean = otherMovingAdapter.getItem(position);
                if (null != dateBean && !dateBean.isCheckLiked()) {
                    movingPresenter.addMovingLike(dateBean.getTopicId() + "", position);
                }
            }

            if (view.getId() == R.id.iv_item_other_moving_more) {
                // The pop keeps the item and its position. Its report and shield actions are sent
                // to movingPresenter below, and a successful shield removes the row at that
                // position.
                movingReportPop.setData(otherMovingAdapter.getItem(position), position);
                movingReportPop.showPopupWindow();
            }

            // Tapping a post card pauses whatever is playing, even if it belongs to another card.
            // When nothing is playing, the same URL resumes and a different URL starts with
            // playOnOne. Cards without a sound do nothing.
            if (view.getId() == R.id.cv_item_other_moving) {
                MovingDateBean dateBean = otherMovingAdapter.getItem(position);
                ImageView operateIcon = view.findViewById(R.id.iv_item_pause_other);
                LottieAnimationView icon = view.findViewById(R.id.lottite_operate_view_other);
                if (null != dateBean && !TextUtils.isEmpty(dateBean.getSound())) {
                    if (mediaPlayerManager.isPlaying()) {
                        mediaPlayerManager.pause();
                        operateIcon.setVisibility(View.VISIBLE);
                        icon.setVisibility(View.GONE);
                    } else {
                        if (TextUtils.equals(dateBean.getSound(), mediaPlayerManager.getPlayingUrl())) {
                            mediaPlayerManager.start();
                            operateIcon.setVisibility(View.GONE);
                            icon.setVisibility(View.VISIBLE);
                        } else {
                            operateIcon.setVisibility(View.GONE);
                            icon.setVisibility(View.VISIBLE);
                            mediaPlayerManager.playOnOne(dateBean.getSound());
                        }
                    }
                }
            }
        });

        movingReportPop.setonMovingReportLisenter(new MovingReportPop.MovingReportLisenter() {
            @Override
            public void reportMoving(String topicId) {
                movingPresenter.addReport(topicId);
            }

            @Override
            public void shieldMoving(String userAccountId, int position) {
                movingPresenter.addShield(userAccountId, position);
            }
        });

        // Without "pop", an empty imageCurrentPosition is reported as position -1, as on the
        // other closing paths.
        ivOtherinfoBack.setOnClickListener(v -> {
            // Opened through launcherReport: close with no result.
            if (!TextUtils.isEmpty(pop)) {
                finish();
            } else {
                // Plain back here reports only the image position; the "dislike" and
                // "cardlistPosition" extras are not added.
                int imagePosition = TextUtils.isEmpty(imageCurrentPosition) ? -1 : Integer.parseInt(imageCurrentPosition);
                Intent intent = new Intent();
                intent.putExtra("position", imagePosition);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        ivOtherinfoMore.setOnClickListener(v -> {
            showPopState();
        });

        reportPop.setonReportLisenter(new ReportPop.ReportLisenter() {
            @Override
            public void shield() {
                // The loading dialog is shown before the shield request; showShiledResult handles
                // the answer.
                DialogLoadingUtil.showLoadingDialog(OtherInfoActivity.this);
                presenter.shiled(viewAccountId);
            }

            @Override
            public void report(String type) {
                // Report body: the reported account, the reason chosen in the pop as content, and
                // type "1".
                Map<String, String> map = new HashMap<>();
                map.put("impeachAccountId", viewAccountId);
                map.put("content", type);
                map.put("type", "1");
                presenter.report(map);
            }
        });

        questionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Every animator except the tapped item's is ended, so only one question icon
                // spins. The animator is taken at the same index as the data position, so the two
                // lists must line up. When the animator list is empty, nothing plays.
                if (view.getId() == R.id.iv_item_lovesaids_sound_head) {
                    OtherInfoBean.QuestionsBean questionsBean = questionAdapter.getData().get(position);
                    List<ObjectAnimator> animatorList = questionAdapter.getAnimatorList();
                    if (null != animatorList && animatorList.size() != 0) {
                        for (int i = 0; i < animatorList.size(); i++) {
                            if (position != i) {
                                animatorList.get(i).end();
                            }
                        }
                        ObjectAnimator animator = animatorList.get(position);
                        playRoyateSound(questionsBean.getSoundUrl(), (ImageView) view, questionsBean.getSoundSeconds(), animator);
                    }
                }
            }
        });
    }

    /**
     * 播放声音
     */
    private void playRoyateSound(String url, ImageView ivItemLoveSaidsSoundHead, int seconds, ObjectAnimator icon_anim) {
        // Warns when the music stream volume is 0 but still plays. With nothing loaded, or with
        // another URL loaded, it starts this URL and restarts the animator. With the same URL it
        // toggles pause and resume on both the player and the animator.
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);//音量控制
        int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);// 获取当前值
        if (currentVolume == 0) {
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("当前处于静音状态");
        }

        if (TextUtils.isEmpty(mediaPlayerManager.getPlayingUrl())) {
            mediaPlayerManager.playOnCreate(url);
            icon_anim.start();
        } else {
            if (TextUtils.equals(mediaPlayerManager.getPlayingUrl(), url)) {
                if (mediaPlayerManager.isPlaying()) {
                    mediaPlayerManager.pause();
                    icon_anim.pause();
                } else {
                    mediaPlayerManager.start();
                    icon_anim.resume();
                }
            } else {
                mediaPlayerManager.playOnCreate(url);
                icon_anim.start();
            }
        }

        // Replaced on every call, so only the most recently tapped question's animator is ended,
        // and the player is stopped, when playback completes.
        mediaPlayerManager.setCompleteListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                icon_anim.end();
                if (null != mediaPlayerManager) {
                    mediaPlayerManager.stop();
                }
            }
        });
    }

    private void showPopState() {
        // The pop hides its view-profile entry and offers reporting. The shield label reads "lift
        // and shield" only when the accost status is "MATCH"; every other case, including a
        // missing profile, uses the plain shield label.
        reportPop.setCheckUserinfoVisiable(false);
        reportPop.setReport(true);
        if (null != bean && bean.getAccostStatus() != null) {
            if (!TextUtils.isEmpty(bean.getAccostStatus())) {
                switch (bean.getAccostStatus()) {
                    case "WAIT"://待回复
                        reportPop.setShieldText(getString(R.string.shield));
                        break;
                    case "MATCH"://匹配成功
                        reportPop.setShieldText(getString(R.string.lift_and_shield));
                        break;
                    case "NO":// 不可以 NO
                        reportPop.setShieldText(getString(R.string.shield));
                        break;
                    default:
                        reportPop.setShieldText(getString(R.string.shield));
                        break;
                }
            } else {
                reportPop.setShieldText(getString(R.string.shield));
            }
        } else {
            reportPop.setShieldText(getString(R.string.shield));
        }
        reportPop.showPopupWindow();

    }

    @Override
    public void initData() {
        // Both requests go out together. The null cursor asks for the first page of posts.
        presenter.getUserHomeData(viewAccountId);
        movingPresenter.getUserMovingList(viewAccountId, null);
    }

    private void stepEmptyView() {
        // Inflated against the list's parent for layout params but not attached. showEmptyMoving
        // hands it to the adapter.
        emptyView = getEmptyView((ViewGroup) rvOtherinfoMoving.getParent());
    }

    public View getEmptyView(ViewGroup parent) {
        View view = LayoutInflater.from(this).inflate(R.layout.empty_layout, parent, false);
        ImageView errorEmptyIcon = view.findViewById(R.id.iv_empty_image);
        TextView errorText = view.findViewById(R.id.tv_empty_dir);
        errorEmptyIcon.setVisibility(View.VISIBLE);
        errorEmptyIcon.setImageResource(R.mipmap.ic_list_error_empty);
        errorText.setText("这里空空如也～");
        return view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showUserInfoBean(OtherInfoBean bean, Integer code) {
        // Code 100 fills the screen. Code 104 means the member is banned: a centered toast is
        // shown and the screen closes without a result. Any other code leaves the screen as it is.
        if (code == 100) {
            setUserInfo(bean);
        } else if (code == 104) {
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("该用户已被封禁");
            finish();
        }
    }

    @SuppressLint("SetTextI18n")
    private void setUserInfo(OtherInfoBean bean) {
        // Stored for showPopState, playSound and superLike, which read it later.
        this.bean = bean;
        // 名字
        if (!TextUtils.isEmpty(bean.getNickName())) {
            tvOtherinfoName.setText(bean.getNickName());
        }

        // An age of 0 is treated as unknown, and the layout's own text stays.
        if (bean.getAge() != 0) {
            tvOtherinfoAge.setText(String.valueOf(bean.getAge()) + "岁");
        }

        // A passed real-name check shows a tappable label that opens RealVerifyActivity.
        if (!TextUtils.isEmpty(bean.getAuthStatus()) && bean.getAuthStatus().equals("PASS")) {
            tvOtherinfoVerify.setVisibility(View.VISIBLE);
            tvOtherinfoVerify.setOnClickListener(view -> {
                startActivity(new Intent(this, RealVerifyActivity.class));
            });
        }

        // Combines distance and online status. A distance of "3.2" with status "Online" shows
        // "3.2km · Online", a distance alone shows "3.2km", and with neither the label is hidden.
        if (TextUtils.isEmpty(bean.getDistance()) && TextUtils.isEmpty(bean.getOnlineStatus())) {
            tvOtherinfoDistance.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(bean.getDistance()) && TextUtils.isEmpty(bean.getOnlineStatus())) {
            tvOtherinfoDistance.setVisibility(View.VISIBLE);
            tvOtherinfoDistance.setText(bean.getDistance() + "km");
        } else if (TextUtils.isEmpty(bean.getDistance()) && !TextUtils.isEmpty(bean.getOnlineStatus())) {
            tvOtherinfoDistance.setVisibility(View.VISIBLE);
            tvOtherinfoDistance.setText(bean.getOnlineStatus());
        } else if (!TextUtils.isEmpty(bean.getDistance()) && !TextUtils.isEmpty(bean.getOnlineStatus())) {
            tvOtherinfoDistance.setVisibility(View.VISIBLE);
            tvOtherinfoDistance.setText(bean.getDistance() + "km" + " · " + bean.getOnlineStatus());
        }

        // 性别
        if (!TextUtils.isEmpty(bean.getSex())) {
            // Sex values other than "MALE" and "FEMALE" leave the icon as laid out.
            if (bean.getSex().equals("MALE")) {
                Glide.with(this).load(R.mipmap.icon_userinfo_male).into(ivOtherinfoSex);
            } else if (bean.getSex().equals("FEMALE")) {
                Glide.with(this).load(R.mipmap.icon_userinfo_female_white).into(ivOtherinfoSex);
            }
        }

        // 认证
        if (!TextUtils.isEmpty(bean.getAuthStatus()) && bean.getAuthStatus().equals("PASS")) {
            ivOtherinfoVerify.setVisibility(View.VISIBLE);
        }

        // 星座
        if (!TextUtils.isEmpty(bean.getBirthday())) {
            // The birthday string is turned into a constellation name by ZodiacUtil.
            String con = ZodiacUtil.date2Constellation(bean.getBirthday());
            rlOtherinfoData.setVisibility(View.VISIBLE);
            tvOtherinfoData.setText(con);
        }

        if (!TextUtils.isEmpty(bean.getProfession())) {
            rlOtherinfoProfession.setVisibility(View.VISIBLE);
            tvOtherinfoProfession.setText(bean.getProfession());
        } else {
            rlOtherinfoProfession.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.getCityName())) {
            rlOtherinfoCity.setVisibility(View.VISIBLE);
            tvOtherinfoCity.setText(bean.getCityName());
        } else {
            rlOtherinfoCity.setVisibility(View.GONE);
        }

        // Overrides the city-only block above. A province and a city show as "Province · City",
        // and either one alone shows by itself.
        if (TextUtils.isEmpty(bean.getProvinceName()) && TextUtils.isEmpty(bean.getCityName())) {
            rlOtherinfoCity.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(bean.getProvinceName()) && TextUtils.isEmpty(bean.getCityName())) {
            rlOtherinfoCity.setVisibility(View.VISIBLE);
            tvOtherinfoCity.setText(bean.getProvinceName());
        } else if (TextUtils.isEmpty(bean.getProvinceName()) && !TextUtils.isEmpty(bean.getCityName())) {
            rlOtherinfoCity.setVisibility(View.VISIBLE);
            tvOtherinfoCity.setText(bean.getCityName());
        } else if (!TextUtils.isEmpty(bean.getProvinceName()) && !TextUtils.isEmpty(bean.getCityName())) {
            rlOtherinfoCity.setVisibility(View.VISIBLE);
            tvOtherinfoCity.setText(bean.getProvinceName() + " · " + bean.getCityName());
        }

        // VIP status 1 shows the three VIP badges and tints the name; any other status hides them
        // and keeps the name white.
        if (bean.getVipDto().getStatus() == 1) {
            ivOtherinfoVipState.setVisibility(View.VISIBLE);
            ivOtherinfoVipCircle.setVisibility(View.VISIBLE);
            ivOtherinfoVip.setVisibility(View.VISIBLE);
            tvOtherinfoName.setTextColor(Color.parseColor("#EA4A75"));
        } else {
            ivOtherinfoVipState.setVisibility(View.GONE);
            ivOtherinfoVipCircle.setVisibility(View.GONE);
            ivOtherinfoVip.setVisibility(View.GONE);
            tvOtherinfoName.setTextColor(Color.parseColor("#ffffff"));
        }

        // Without card data the images come from the profile. The question adapter and both image
        // views use the first image, so the list is expected to be non-empty.
        if (null == mHomeInfoFrom) {
            images = bean.getImages();
            questionAdapter.setImages(images.get(0));
            Glide.with(this).load(images.get(0)).into(ivOtherinfoHead);
            Glide.with(this).load(images.get(0)).into(civOtherinfoPhoto);
        }

        List<String> tagList = bean.getPersonalLabel();

        if (null != tagList) {
            int itemCount = tagList.size();
            if (itemCount != 0) {
                // Always adds 20 words. With one tag, the first copy uses size 30 and the other 19
                // copies get random small sizes. With several tags, they cycle by i % itemCount,
                // using big sizes for i up to 10 and small sizes after that. With 3 tags, i = 4
                // adds tag 1 at size 25, and i = 11 adds tag 2 at size 5.
                for (int i = 0; i < 20; i++) {
                    if (itemCount == 1) {
                        if (i == 0) {
                            wcWord.addTextView(tagList.get(i), textSizeBig.get(i));
                        } else {
                            wcWord.addTextView(tagList.get(0), textSizeSmall.get((int) (Math.random() * textSizeSmall.size())));
                        }
                    } else {
                        if (i > 10) {
                            wcWord.addTextView(bean.getPersonalLabel().get(i % itemCount), textSizeSmall.get(i % 4));
                        } else {
                            wcWord.addTextView(bean.getPersonalLabel().get(i % itemCount), textSizeBig.get(i % 4));
                        }
                    }

                }
            }
        }

        // 关于我，为空不显示
        if (!TextUtils.isEmpty(bean.getPersonalSignature())) {
            tvOtherinfoAboutMe.setVisibility(View.VISIBLE);
            tvOtherinfoAboutMe.setText(bean.getPersonalSignature());
        } else {
            tvOtherinfoAboutMe.setVisibility(View.GONE);
        }

        // 语音
        if (TextUtils.isEmpty(bean.getSound().getSoundUrl())) {
            rlOtherinfoSoundSignEmpty.setVisibility(View.GONE);
        } else {
            rlOtherinfoSoundSignEmpty.setVisibility(View.VISIBLE);
            tvOtherinfoSoundPlayTime.setText(bean.getSound().getSeconds() + "\"");
        }

        if (null == bean.getQuestions() || bean.getQuestions().isEmpty()) {
            clOtherinfoQuestion.setVisibility(View.GONE);
        } else {
            clOtherinfoQuestion.setVisibility(View.VISIBLE);
            // Each question is marked type 4 when it has a sound URL and type 3 otherwise, before
            // the list goes to the adapter.
            for (int i = 0; i < bean.getQuestions().size(); i++) {
                if (!TextUtils.isEmpty(bean.getQuestions().get(i).getSoundUrl())) {
                    bean.getQuestions().get(i).setItemType(4);
                } else {
                    bean.getQuestions().get(i).setItemType(3);
                }
            }
            questionAdapter.setNewData(bean.getQuestions());
        }

        // "NO" offers like and dislike, plus super-like when the account may accost or the
        // preference allows it. "WAIT" offers like and dislike, where like accepts through
        // receiveMatch. "MATCH" swaps the buttons for a chat entry. A missing or unknown status
        // hides the buttons.
        if (!TextUtils.isEmpty(bean.getAccostStatus())) {
            switch (bean.getAccostStatus()) {
                case "NO":// 不可以 NO
                    rlOtherinfoState.setVisibility(View.VISIBLE);
                    ivOtherinfoLike.setVisibility(View.VISIBLE);
                    ivOtherinfoDislike.setVisibility(View.VISIBLE);

                    // Either the stored accost flag equal to 1 or the super-like preference shows
                    // the button.
                    if (new UserSPUtil().getUserCanAccost() == 1 || isCanSuperLike) {
                        ivOtherinfoSuperLike.setVisibility(View.VISIBLE);
                    }
                    // As in the WAIT state, dislike goes through the presenter; the screen
                    // closes in showDisLikeResult.
                    ivOtherinfoDislike.setOnClickListener(v1 -> {
                        // The flag is set before the request so that showDisLikeResult adds it to
                        // the result.
                        dislike = "dislike";
                        presenter.dislike(viewAccountId);
                    });
                    ivOtherinfoSuperLike.setOnClickListener(v1 -> {
                        superLike();
                    });
                    ivOtherinfoLike.setOnClickListener(v1 -> {
                        like();
                    });
                    break;
                case "WAIT"://等待 WAIT
                    rlOtherinfoState.setVisibility(View.VISIBLE);
                    ivOtherinfoSuperLike.setVisibility(View.GONE);
                    ivOtherinfoLike.setVisibility(View.VISIBLE);
                    ivOtherinfoDislike.setVisibility(View.VISIBLE);
                    ivOtherinfoDislike.setOnClickListener(view -> {
                        dislike = "dislike";
                        presenter.dislike(viewAccountId);
                    });
                    ivOtherinfoLike.setOnClickListener(v1 -> {
                        // Logs an analytics event with both members' nicknames and sexes before
                        // accepting the match.
                        Map<String, Object> map = new HashMap<>();
                        map.put("receive_name", MyApplication.user.getNickName());//自己昵称
                        map.put("receive_sex", MyApplication.user.getSex());
                        map.put("receive_form_name", bean.getNickName());//对方昵称
                        map.put("receive_form_sex", bean.getSex());
                        MobclickAgent.onEventObject(this, "receive_accross", map);
                        //收到
                        receiveMatch(bean);
                    });
                    break;
                case "MATCH":// 已匹配 MATCH
                    rlOtherinfoState.setVisibility(View.GONE);
                    rlOtherinfoChat.setVisibility(View.VISIBLE);
                    rlOtherinfoChat.setOnClickListener(v -> {
                        // Opens a one-to-one chat with the viewed account.
                        NimUIKit.startChatting(this, viewAccountId, SessionTypeEnum.P2P, null);
                    });
                    break;
                default:
                    rlOtherinfoState.setVisibility(View.GONE);
                    break;
            }
        } else {
            rlOtherinfoState.setVisibility(View.GONE);
        }
    }

    /**
     * 超级喜欢
     */
    @SuppressLint("CheckResult")
    private void superLike() {
        // Asks the server whether a super-like can be sent. Code 100 releases the shared player
        // and opens the super-like pop; code 107 opens the VIP purchase window for the
        // "SUPER_ACCOST" product; other codes go to ExceptionUtils.
        ApiModel.getInstance()
                .getSuperLikeBeforeInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<SuperLikeBeforeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onDestroy can clear the subscription if the screen closes
                        // first.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<SuperLikeBeforeBean> response) {
                        if (response.code == 100) {
                            mediaPlayerManager.release();
                            // Opened without a card (from chat), the profile gives the target.
                            SuperLikePop superLikePop = new SuperLikePop(OtherInfoActivity.this, mHomeInfoFrom != null ? mHomeInfoFrom
                                    : GsonUtils.getClassBean(new Gson().toJson(bean), HomeBean.class), response.data, rxRecordPermissions);
                            superLikePop.setOnSuperLikeLisenter(new SuperLikePop.SuperLikeLisenter() {
                                @Override
                                public void sendDirect() {
                                }

                                @Override
                                public void sendRecord() {
                                    dislike = "dislike";
                                    int imagePosition = TextUtils.isEmpty(imageCurrentPosition) ? -1 : Integer.parseInt(imageCurrentPosition);
                                    Intent intent = new Intent();
                                    intent.putExtra("position", imagePosition);
                                    if (!TextUtils.isEmpty(dislike))
                                        intent.putExtra("dislike", dislike);
                                    if (cardlistPosition != -1) {
                                        intent.putExtra("cardlistPosition", cardlistPosition);
                                    }
                                    if (!TextUtils.isEmpty(pop)) {
                                        finish();
                                    } else {
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                }
                            });
                            superLikePop.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, false);
                            // 显示会员购买弹窗
                            if (response.code == 107) {
                                Map<String, String> params = new HashMap<>();
                                params.put("productType", "SUPER_ACCOST");
                                getVipInfo(params);
                            }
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
     * 请求会员数据
     */
    private void getVipInfo(Map<String, String> params) {
        // Preloads every banner and product image into Glide's cache before opening the purchase
        // window, so the window has them on hand. A code other than 100 is reported and no window
        // opens.
        ApiModel.getInstance()
                .getMemberSchemesData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<VipProductBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<VipProductBean> response) {
                        if (response.code != 100) {
                            ExceptionUtils.serviceException(response.code, response.msg);
                            return;
                        }
                        for (int i = 0; i < response.data.getBanners().size(); i++) {
                            Glide.with(OtherInfoActivity.this).load(response.data.getBanners().get(i)).preload();
                        }
                        for (int i = 0; i < response.data.getProducts().size(); i++) {
                            Glide.with(OtherInfoActivity.this).load(response.data.getProducts().get(i).getNormalUrl()).preload();
                        }
                        BuyVipPopupWindow window = new BuyVipPopupWindow(OtherInfoActivity.this);
                        window.setData(response.data);
                        window.showPopupWindow();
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
     * 喜欢
     */
    @SuppressLint("CheckResult")
    private void like() {
        // Code 100 closes the screen with the "dislike" flag, the image position and, when given,
        // the card index. Other codes are reported and the screen stays.
        ApiModel.getInstance()
                .addLike(viewAccountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        if (response.code == 100) {
                            dislike = "dislike";
                            int imagePosition = TextUtils.isEmpty(imageCurrentPosition) ? -1 : Integer.parseInt(imageCurrentPosition);
                            Intent intent = new Intent();
                            intent.putExtra("position", imagePosition);
                            if (!TextUtils.isEmpty(dislike))
                                intent.putExtra("dislike", dislike);

                            if (cardlistPosition != -1) {
                                intent.putExtra("cardlistPosition", cardlistPosition);
                            }

                            if (!TextUtils.isEmpty(pop)) {
                                finish();
                            } else {
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, false);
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
     * 接收匹配 别人给自己的
     */
    private void receiveMatch(OtherInfoBean bean) {
        // Accepts the other member's pending approach. The screen closes only when code is 100 and
        // the data is true, and unlike the other actions it adds no "dislike" extra. A false
        // result leaves the screen open.
        ApiModel.getInstance()
                .receiveMatch(bean.getAccountId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        if (response.code == 100) {
                            if (response.data) {
                                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                                ToastUtils.showShort("匹配成功！");
                                int imagePosition = TextUtils.isEmpty(imageCurrentPosition) ? -1 : Integer.parseInt(imageCurrentPosition);
                                Intent intent = new Intent();
                                intent.putExtra("position", imagePosition);
                                if (cardlistPosition != -1) {
                                    intent.putExtra("cardlistPosition", cardlistPosition);
                                }
                                if (!TextUtils.isEmpty(pop)) {
                                    finish();
                                } else {
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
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
     * Plays the profile's voice signature. With nothing loaded, it stops the player and starts
     * this URL with playOnOne. With another URL loaded, it loads this one first and then toggles
     * it: playing pauses; otherwise an ended player restarts and a paused one resumes. The icon
     * shows pause while playing and play otherwise.
     */
    private void playSound(ImageView ivUserinfoSoundPlay) {
        if (null != bean && !TextUtils.isEmpty(bean.getSound().getSoundUrl())) {
            AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);//音量控制
            int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);// 获取当前值
            if (currentVolume == 0) {
                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort("当前处于静音状态");
            }

            AnimationDrawable animationDrawable = (AnimationDrawable) ivUserinfoSoundPlay.getBackground();
            if (TextUtils.isEmpty(mediaPlayerManager.getPlayingUrl())) {
                mediaPlayerManager.stop();
                mediaPlayerManager.playOnOne(bean.getSound().getSoundUrl());
                Glide.with(this).load(R.mipmap.icon_pause_small).into(ivUserinfoSoundPlay);
            } else {
                if (!mediaPlayerManager.getPlayingUrl().equals(bean.getSound().getSoundUrl())) {
                    mediaPlayerManager.playOnCreate(bean.getSound().getSoundUrl());
                }

                if (mediaPlayerManager.isPlaying()) {
                    mediaPlayerManager.pause();
                    Glide.with(this).load(R.mipmap.icon_play_small).into(ivUserinfoSoundPlay);
                } else {
                    // 状态 8：播放已结束，需要重新播放
                    if (mediaPlayerManager.getCurrentState() == MediaPlayerManager.STATE_END)
                        mediaPlayerManager.playOnOne(bean.getSound().getSoundUrl());
                    else mediaPlayerManager.start();

                    Glide.with(this).load(R.mipmap.icon_pause_small).into(ivUserinfoSoundPlay);
                }
            }

            // Puts the play icon back when playback completes. It replaces whatever completion
            // listener a question sound had set.
            mediaPlayerManager.setCompleteListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Glide.with(OtherInfoActivity.this).load(R.mipmap.icon_play_small).into(ivUserinfoSoundPlay);
                }
            });
        }
    }

    @Override
    public void showDisLikeResult(Boolean isSuccess) {
        // A false result leaves the screen open. On success the result carries the "dislike" flag
        // set by the click handler.
        if (isSuccess) {
            int imagePosition = TextUtils.isEmpty(imageCurrentPosition) ? -1 : Integer.parseInt(imageCurrentPosition);
            Intent intent = new Intent();
            intent.putExtra("position", imagePosition);
            if (!TextUtils.isEmpty(dislike))
                intent.putExtra("dislike", dislike);
            if (cardlistPosition != -1) {
                intent.putExtra("cardlistPosition", cardlistPosition);
            }
            if (!TextUtils.isEmpty(pop)) {
                finish();
            } else {
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void showShiledResult(Boolean isSuccess) {
        // After a successful shield the account is also added to the messaging blacklist, and the
        // screen closes only when that succeeds. A failure shows its code in a toast, and an
        // exception is ignored.
        if (reportPop.isShowing()) {
            reportPop.dismiss();
        }
        if (isSuccess) {
            NIMClient.getService(FriendService.class).addToBlackList(viewAccountId).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    dislike = "dislike";
                    int imagePosition = TextUtils.isEmpty(imageCurrentPosition) ? -1 : Integer.parseInt(imageCurrentPosition);
                    Intent intent = new Intent();
                    intent.putExtra("position", imagePosition);
                    if (!TextUtils.isEmpty(dislike))
                        intent.putExtra("dislike", dislike);
                    if (cardlistPosition != -1) {
                        intent.putExtra("cardlistPosition", cardlistPosition);
                    }
                    if (!TextUtils.isEmpty(pop)) {
                        finish();
                    } else {
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }

                @Override
                public void onFailed(int code) {
                    ToastHelper.showToast(OtherInfoActivity.this, "屏蔽失败,code:" + code);
                }

                @Override
                public void onException(Throwable exception) {
                }
            });
        }
    }

    /**
     * Closes the screen and shows the toast unless isSuccess is false.
     */
    @Override
    public void showReportResult(Boolean isSuccess) {
        if (reportPop.isShowing()) {
            reportPop.dismiss();
        }
        if (Boolean.FALSE.equals(isSuccess)) {
            return;
        }

        // Set here because a report also removes the member from the caller's cards in the same
        // way as a dislike.
        dislike = "dislike";
        int imagePosition = TextUtils.isEmpty(imageCurrentPosition) ? -1 : Integer.parseInt(imageCurrentPosition);
        Intent intent = new Intent();
        intent.putExtra("position", imagePosition);
        if (!TextUtils.isEmpty(dislike))
            intent.putExtra("dislike", dislike);
        if (cardlistPosition != -1) {
            intent.putExtra("cardlistPosition", cardlistPosition);
        }
        if (!TextUtils.isEmpty(pop)) {
            finish();
        } else {
            setResult(RESULT_OK, intent);
            finish();
        }
        ToastUtils.showShort("举报成功，我们将在24小时内审核您的举报内容");
    }

    @Override
    public void showMovingList(List<MovingDateBean> beans) {

    }

    @Override
    public void showEmptyMoving() {
        // Ends the load-more spinner and gives the adapter the empty view prepared in
        // stepEmptyView.
        srOtherinfoMoving.finishLoadMore();
        otherMovingAdapter.setEmptyView(emptyView);
    }

    @Override
    public void showNoUserMovingData() {

    }

    @Override
    public void showNetErrorMoving() {
        // Marks the load-more attempt as failed rather than finished.
        srOtherinfoMoving.finishLoadMore(false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showAddMovingLikeStatus(int position) {
        // Runs after the server accepted the like. It marks the post as liked, adds one to its
        // count, and redraws only that row.
        MovingDateBean bean = otherMovingAdapter.getItem(position);
        if (null != bean) {
            bean.setCheckLiked(true);
            bean.setLikeNum(bean.getLikeNum() + 1);
            otherMovingAdapter.notifyItemChanged(position);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showLoadMoreInfo(List<MovingDateBean> beans) {

    }

    @Override
    public void showNoLoadMoreData() {
        srOtherinfoMoving.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showDeleteSuccess(Boolean isSuccess, int position) {
    }

    @Override
    public void showSendRecordSuccessInfo(Boolean isSuccess) {
    }

    @Override
    public void showShieldSuccess(Boolean isSuccess, int position) {
        // Removes the row at the position captured when the post's pop was opened.
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.showShort("屏蔽成功");
        if (null != movingReportPop && movingReportPop.isShowing()) {
            movingReportPop.dismiss();
        }
        otherMovingAdapter.remove(position);
    }

    @Override
    public void showReportSuccess(Boolean isSuccess) {
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.showShort("举报成功");
        if (null != movingReportPop && movingReportPop.isShowing()) {
            movingReportPop.dismiss();
        }
    }

    @Override
    public void showUserMovingList(List<MovingDateBean> beans) {
        // A null or empty first page leaves the list untouched. Otherwise the page replaces the
        // whole list.
        if (null == beans || beans.size() == 0) {
            return;
        }
        srOtherinfoMoving.finishRefresh();
        otherMovingAdapter.setNewData(beans);
    }

    @Override
    public void showUserLoadMoreInfo(List<MovingDateBean> beans) {
        // Appends the next page after the last post, whose topic id was the cursor.
        srOtherinfoMoving.finishLoadMore();
        otherMovingAdapter.addData(beans);
    }

    /**
     * Mirrors the back button, reporting an empty imageCurrentPosition as position -1 when "pop"
     * is empty.
     */
    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(pop)) {
            finish();
        } else {
            int imagePosition = TextUtils.isEmpty(imageCurrentPosition) ? -1 : Integer.parseInt(imageCurrentPosition);
            Intent intent = new Intent();
            intent.putExtra("position", imagePosition);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Writes the same keys that initUserInfoFromIntent reads back after recreation.
        super.onSaveInstanceState(outState);
        outState.putSerializable("homebean", mHomeInfoFrom);
        outState.putString("viewAccountId", viewAccountId);
        outState.putInt("cardlistPosition", cardlistPosition);
        outState.putString("imageCurrentPosition", imageCurrentPosition);
        outState.putString("pop", pop);
    }

    /**
     * Clears the subscriptions registered in superLike, getVipInfo, like and receiveMatch.
     */
    @Override
    protected void onDestroy() {
        // Cancels any of those requests still in flight so their callbacks do not run against a
        // destroyed screen.
        super.onDestroy();
        mDisposable.clear();
    }

    @Override
    public void finish() {
        // Every closing path goes through here, so the shared player is stopped whichever way the
        // screen is left.
        super.finish();
        if (null != mediaPlayerManager) {
            mediaPlayerManager.stop();
        }
    }
}
