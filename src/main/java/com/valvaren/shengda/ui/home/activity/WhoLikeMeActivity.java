/*
 * Shows a two-column grid of the people who liked the current user, pages it from the server
 * through the presenter, and gates actions on the tapped cards behind the match-accost flag in
 * UserSPUtil. initData asks for the first page, and the presenter answers in showCardsInfo, which
 * replaces or appends cards depending on isLoadingMore. onLoadMore sends the last card's score as
 * the cursor for the next page. Tapping a heart or an avatar either calls receiveMatch or
 * gotoUserInfo when the flag is 1, or asks for VIP offers that open a purchase popup. onPaySucceed
 * sets the flag after a purchase, and it is registered in initView and unregistered in onDestroy.
 */
package com.valvaren.shengda.ui.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvaren.shengda.R;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.listener.OnPayObserver;
import com.valvaren.shengda.listener.OnPayResultListener;
import com.valvaren.shengda.model.HomeBean;
import com.valvaren.shengda.model.PushContentBean;
import com.valvaren.shengda.model.VipProductBean;
import com.valvaren.shengda.ui.account.activity.UserSPUtil;
import com.valvaren.shengda.ui.home.adapter.CardListAdapter;
import com.valvaren.shengda.ui.home.contract.CardListContract;
import com.valvaren.shengda.ui.home.fragment.CardListDragItemTouchHelper;
import com.valvaren.shengda.ui.home.presenter.CardsPresenter;
import com.valvaren.shengda.ui.vip.popup.BuyVipPopupWindow;
import com.valvaren.shengda.ui.web.ActivitySkipUtils;
import com.valvaren.shengda.widget.RippleBackground;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.popup.CardListPop;
import com.valvaren.shengda.widget.popup.NotifyPop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WhoLikeMeActivity extends BaseCustomActivity implements CardListContract.View,
        OnLoadMoreListener, OnPayResultListener {

    @BindView(R.id.fl_headerview_left_logo_container)
    FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.iv_headerview_center_icon)
    ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.position_view)
    View positionView;
    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderviewRightLogo;
    @BindView(R.id.fl_headerview_right_logo_container)
    FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.tv_headerview_sub_title)
    TextView tvHeaderviewSubTitle;
    @BindView(R.id.tv_headerview_left_txt)
    TextView tvHeaderviewLeftTxt;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderviewCenterTxt;
    @BindView(R.id.tv_headerview_right_txt)
    TextView tvHeaderviewRightTxt;
    @BindView(R.id.view_header_comment_root)
    ConstraintLayout viewHeaderCommentRoot;
    @BindView(R.id.rv_like_me)
    RecyclerView rvLikeMe;
    @BindView(R.id.srf_like_me)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.search_item_card_error)
    RippleBackground searchAnimView;
    @BindView(R.id.iv_item_card_error_static_icon)
    ImageView ivEmptyStaticIcon;
    @BindView(R.id.tv_item_card_error_desc)
    TextView tvEmptyTxt;
    @BindView(R.id.tv_item_card_error_btn)
    TextView tvEmptyBtn;
    @BindView(R.id.tv_check_who_like_me)
    TextView tvCheckWhoLikeme;
    @BindView(R.id.fl_item_card_error_root)
    FrameLayout emptyRoot;
    /**
     * True from the first onLoadMore until a first-page request clears it; showCardsInfo appends
     * when it is true and replaces the list when it is false.
     */
    private boolean isLoadingMore = false;
    private GridLayoutManager gridLayoutManager;

    private CardListAdapter cardAdapter;
    /**
     * Built with this activity as its view, so every request made through it answers
     * asynchronously in one of the CardListContract.View methods below.
     */
    private CardListContract.Presenter presenter = new CardsPresenter(this);
    /**
     * Score of the last card shown, used as the paging cursor; cleared on first-page requests.
     */
    private String mScore;
    private String mLastId;
    /**
     * Starts as the stored preference value and is cleared in memory once the intro popup has been
     * shown for a non-empty list.
     */
    private boolean isFirst = true;

    /**
     * 获取布局资源id
     *
     * @return
     */
    @Override
    public int getContentView() {
        return R.layout.activity_who_like_me;
    }



    @Override
    public void initView() {
        //注册付款监听
        OnPayObserver.registerPayResultTarget(this);
        initHeader();
        // The default of true makes a missing key count as a first visit.
        isFirst = SPUtils.getInstance("shengda_class").getBoolean("key_first_cardlist", true);
        // The adapter starts empty; showCardsInfo later fills it with setNewData or addData.
        cardAdapter = new CardListAdapter(null);
        gridLayoutManager=new GridLayoutManager(this, 2);
        rvLikeMe.setLayoutManager(gridLayoutManager);
        rvLikeMe.setAdapter(cardAdapter);

        // Drag flags are 0, so cards can only be swiped left or right, not dragged; the helper
        // also gets the adapter and this activity.
        CardListDragItemTouchHelper touchHelper=new CardListDragItemTouchHelper(0,ItemTouchHelper.LEFT|ItemTouchHelper.RIGHT,cardAdapter,this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchHelper);
        itemTouchHelper.attachToRecyclerView(rvLikeMe);

        // -- 如果等于1就是VIP --//
        int userCanMatchAccost = new UserSPUtil().getUserCanMatchAccost();
        // A flag of 1 hides the "check who likes me" button; any other value, including an unset
        // one, shows it.
        if (1 == userCanMatchAccost){
            tvCheckWhoLikeme.setVisibility(View.GONE);
        }else {
            tvCheckWhoLikeme.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 头部内容
     */
    private void initHeader() {
        setHeaderTitle("谁喜欢我");
        setHeaderLeftLogo(R.mipmap.ic_back_left_white, v -> finish());

    }


    @Override
    public void initListener() {
        // The flag is read again on every tap, so after onPaySucceed stores 1 the next tap goes
        // straight through without rebinding the listener.
        UserSPUtil spUtil = new UserSPUtil();
        //下拉刷新
        stepRefresh();

        //Item控件的处理
        cardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The item is taken by adapter position before branching, so both the heart and
                // the avatar act on the same card.
                final HomeBean homeBean = cardAdapter.getData().get(position);
                if (view.getId() == R.id.iv_item_fg_cardlist_love) {
                    if (1 == spUtil.getUserCanMatchAccost()){
                        //VIP用户可以随意回复
                        receiveMatch(homeBean, position);
                    }else {
                        //非VIP用户需要显示差VIP弹窗
                        Map<String,String> map = new HashMap<>();
                        map.put("productType","MATCH_ACCOST");
                        // The VIP offer for MATCH_ACCOST is fetched asynchronously and opened in
                        // showVipSchemesInfo.
                        presenter.getVipPopuInfo(map);
                    }
                }

                //跳转到个人详情
                if (view.getId() == R.id.iv_item_fg_cardlist_head) {
                    if (1 == spUtil.getUserCanMatchAccost()){
                        gotoUserInfo(position, homeBean);
                    }else {
                        Map<String,String> map = new HashMap<>();
                        map.put("productType","MATCH_ACCOST");
                        presenter.getVipPopuInfo(map);
                    }
                }
            }
        });

        cardAdapter.setOnMatchNumberLisenter(new CardListAdapter.MatchNumberLisenter() {
            @Override
            public void numberChanged() {
            }
        });

        //立刻查看谁喜欢我按钮
        tvCheckWhoLikeme.setOnClickListener(view -> {
            //直接调出VIP购买界面
            Map<String,String> map = new HashMap<>();
            map.put("productType","MATCH_ACCOST");
            presenter.getVipPopuInfo(map);
        });
    }

    /**
     * 接受爱心
     * @param homeBean
     * @param position
     */
    private void receiveMatch(HomeBean homeBean, int position) {
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // the adapter and popup calls in onNext touch views on the UI thread.
        ApiModel.getInstance().receiveMatch(homeBean.getAccountId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> baseBean) {
                        int code = baseBean.code;
                        // Only code 100 counts as success; data true means the match was accepted,
                        // false does nothing, and other codes go to serviceException with the
                        // server message.
                        if (code == 100) {
                            if (baseBean.data){
                                cardAdapter.remove(position);
                                //推送一条通知
                                PushContentBean pushContentBean = new PushContentBean();
                                // Assumes the card has at least one image, since the first one
                                // becomes the notification picture.
                                pushContentBean.setImgUrl(homeBean.getImages().get(0));
                                pushContentBean.setNickName(homeBean.getNickName());
                                pushContentBean.setTitle("新的匹配");
                                pushContentBean.setMessageBody("点击" + "与" + homeBean.getNickName() + "聊天");
                                pushContentBean.setGotoUrl("shengda://chat.p2p.html");
                                NotifyPop notifyPop = new NotifyPop(WhoLikeMeActivity.this, pushContentBean);
                                notifyPop.setBackgroundColor(Color.TRANSPARENT);
                                notifyPop.showPopupWindow();
                                notifyPop.showPopupWindow();

                                //3秒自动dismiss
                                CountDownTimer timer = new CountDownTimer(3000, 10) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {

                                    }

                                    @Override
                                    public void onFinish() {
                                        notifyPop.dismiss();
                                    }
                                };
                                timer.start();

                                notifyPop.setOnItemClickLisenter(new NotifyPop.OnItemClickListener() {

                                    @Override
                                    public void onItemClick() {
                                        if (pushContentBean!=null&&null!=pushContentBean.getGotoUrl()){
                                            Uri uri = Uri.parse(pushContentBean.getGotoUrl());
                                            ActivitySkipUtils.parsePathAndQuery(WhoLikeMeActivity.this, uri, uri.getSchemeSpecificPart(), true, homeBean.getAccountId());
                                        }
                                    }
                                });
                            }
                        } else {
                            ExceptionUtils.serviceException(code, baseBean.msg);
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
     * 跳转到个人详情
     *
     * @param position
     * @param homeBean
     */
    private void gotoUserInfo(final int position, HomeBean homeBean) {
        // The position and account id travel with the intent, and request code 113 is what
        // onActivityResult checks for.
        Intent intent1 = new Intent(this, OtherInfoActivity.class);
        intent1.putExtra("homebean", homeBean);
        intent1.putExtra("cardlistPosition", position);
        intent1.putExtra("viewAccountId", homeBean.getAccountId());
        intent1.putExtra("imageCurrentPosition", String.valueOf(0));
        startActivityForResult(intent1, 113);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored; any result for request 113 that carries a cardlistPosition
        // other than -1 reloads the first page instead of updating the one card.
        if (requestCode == 113 && data != null) {
            int cardlistPosition = data.getIntExtra("cardlistPosition", -1);
            if (cardlistPosition != -1) {
                getCardInfoFromServer(null, null);
            }
        }
    }


    /**
     * 初始化下拉Loading样式
     */
    private void stepRefresh() {

        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        // Sets the header's accent and background colours; load-more events go to this activity's
        // onLoadMore.
        classicsHeader.setAccentColor(ContextCompat.getColor(this, R.color.theme_blue_deep));
        classicsHeader.setPrimaryColor(ContextCompat.getColor(this, R.color.black_background));
        swipeRefreshLayout.setRefreshHeader(classicsHeader);
        swipeRefreshLayout.setOnLoadMoreListener(this);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            /**
             * 刷新控件通过这个方法来刷新卡片内容
             * @param refreshLayout
             */
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Null arguments make this a first-page request, which clears the cursor and
                // replaces the list.
                getCardInfoFromServer(null, null);
            }
        });
    }

    /**
     * 获取服务器数据
     *
     * @param mLastId
     * @param score
     */
    private void getCardInfoFromServer(String mLastId, String score) {
        Map<String, String> map = new HashMap<>();

        // An empty or null score marks a first-page request. The stored cursor is cleared, the
        // result replaces the list, and no "score" key is sent.
        if (TextUtils.isEmpty(score)) {
            this.mLastId = null;
            mScore = null;
            isLoadingMore = false;
        } else {
            map.put("score", score);
        }
        // The loading placeholder only appears when there are no cards, so a pull-to-refresh keeps
        // the current cards on screen until the new page arrives.
        if (cardAdapter != null && cardAdapter.getData().isEmpty()) {
            showSearchingStatus();
        }
        // The reply arrives asynchronously in showCardsInfo.
        presenter.getCardList(map);
    }

    /**
     * 显示正在查找状态
     */
    private void showSearchingStatus() {
        // Hides the grid and both empty-state images and shows only the container with the loading
        // text and no button.
        rvLikeMe.setVisibility(View.INVISIBLE);
        emptyRoot.setVisibility(View.VISIBLE);
        searchAnimView.setVisibility(View.INVISIBLE);
        ivEmptyStaticIcon.setVisibility(View.INVISIBLE);

        tvEmptyBtn.setVisibility(View.GONE);
        tvEmptyTxt.setText(R.string.forced_loading);
    }

    @Override
    public void initData() {
        getCardInfoFromServer(null, null);
    }

    /**
     * 获取卡片列表的回调
     *
     * @param cardsInfo
     */
    @Override
    public void showCardsInfo(List<HomeBean> cardsInfo) {
        // The refresh header is only closed when a pull-to-refresh is running; load-more
        // completion is handled separately below.
        if (swipeRefreshLayout.getState() == RefreshState.Refreshing) {
            swipeRefreshLayout.finishRefresh();
        }

        boolean isEmptyInfo = cardsInfo == null || cardsInfo.isEmpty();

        // Without a logged-in user the empty state is shown whatever the server returned.
        if (MyApplication.user != null) {
            if (isEmptyInfo) {
                // An empty page leaves existing cards in place; only an empty adapter switches to
                // the empty-state view.
                if (cardAdapter.getData().isEmpty()) {
                    showEmptyStatus("收到的喜欢会出现在这里", "cardlist", false);
                }
                // An empty page while loading more marks the footer as having no more data.
                if (isLoadingMore) {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                showHasContent();
                if (isLoadingMore) { //加载更多
                    cardAdapter.addData(cardsInfo);
                    swipeRefreshLayout.finishLoadMore();
                } else {  //刷新数据
                    cardAdapter.setNewData(cardsInfo);
                }

                // The last card's score becomes the cursor; for scores "9", "7", "4" it becomes
                // "4".
                mScore = cardsInfo.get(cardsInfo.size() - 1).getScore();
            }
        } else {
            showEmptyStatus("收到的喜欢会出现在这里", "cardlist", false);
        }

        // The intro popup and the shake run only on the first non-empty result while isFirst is
        // true, after which they are skipped for this activity instance.
        if (isFirst && cardAdapter.getData().size() != 0) {
            isFirst = false;
            CardListPop pop=new CardListPop(this);
            pop.showPopupWindow();
            if (cardAdapter.getData().size() != 0) {
                //抖动一下第一张图
                if (gridLayoutManager != null) {
                    // findViewByPosition returns null when position 0 is not laid out yet, for
                    // example right after setNewData, and in that case the shake is skipped.
                    View target = gridLayoutManager.findViewByPosition(0);
                    if (target != null) {
                        target.startAnimation(shakeAnimation(5));
                    }
                }
            }

        }
    }

    /**
     * 显示有内容状态
     */
    private void showHasContent() {
        // Shows the grid and hides the empty-state container and its text and button.
        rvLikeMe.setVisibility(View.VISIBLE);
        emptyRoot.setVisibility(View.INVISIBLE);
        searchAnimView.setVisibility(View.INVISIBLE);
        ivEmptyStaticIcon.setVisibility(View.VISIBLE);
        tvEmptyTxt.setText("");
        tvEmptyBtn.setVisibility(View.GONE);
    }

    /**
     * 显示VIp信息
     *
     * @param vipProductBean
     */
    @Override
    public void showVipSchemesInfo(VipProductBean vipProductBean) {
        // Banner and product images are preloaded through Glide before the popup opens; both lists
        // are assumed to be non-null.
        for (int i = 0; i < vipProductBean.getBanners().size(); i++) {
            Glide.with(this).load(vipProductBean.getBanners().get(i)).preload();
        }
        for (int i = 0; i < vipProductBean.getProducts().size(); i++) {
            Glide.with(this).load(vipProductBean.getProducts().get(i).getNormalUrl()).preload();
        }

        BuyVipPopupWindow buyVipPopupWindow = new BuyVipPopupWindow(this);
        buyVipPopupWindow.setData(vipProductBean);
        buyVipPopupWindow.showPopupWindow();
    }



    /**
     * 加载更多的监听
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Set before the request so the reply is appended; the cursor is taken from the adapter's
        // last card, so for 20 cards whose last score is "4" the request sends score "4".
        isLoadingMore = true;
        if (cardAdapter.getData().size() > 0) {
            List<HomeBean> dateList = cardAdapter.getData();
            mScore = dateList.get(dateList.size() - 1).getScore();
            getCardInfoFromServer(mLastId, mScore);
        } else {
            // With no cards there is nothing to page from, so the footer is marked finished
            // without a request.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showDislikeInfo(Boolean aBoolean) {

    }



    /**
     * 显示空界面
     *
     * @param s
     * @param cardlist
     * @param show
     */
    private void showEmptyStatus(CharSequence s, String cardlist, Boolean show) {
        // Hides the grid and shows the empty-state container with the given text; show controls
        // the button.
        rvLikeMe.setVisibility(View.INVISIBLE);
        emptyRoot.setVisibility(View.VISIBLE);
        searchAnimView.setVisibility(View.INVISIBLE);
        ivEmptyStaticIcon.setVisibility(View.VISIBLE);
        tvEmptyTxt.setText(s);
        if (show) {
            tvEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            tvEmptyBtn.setVisibility(View.GONE);
        }

        // The empty-list icon is loaded only for the "cardlist" tag.
        if (!TextUtils.isEmpty(cardlist) && cardlist.equals("cardlist")) {
            Glide.with(this).load(R.mipmap.ic_list_error_empty).into(ivEmptyStaticIcon);
        }

    }


    /**
     * 创建抖动的平移动画
     *
     * @param counts
     * @return
     */
    public Animation shakeAnimation(int counts) {
        // CycleInterpolator(counts) drives the fraction through a sine between -1 and 1, so the
        // view swings between -20 and +20 px; with counts 5 that is five full swings in 1000 ms.
        Animation translateAnimation = new TranslateAnimation(0, 20, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    /**
     * Load failures are not handled on this screen, and neither are the server errors below.
     */
    @Override
    public void failedShowCardInfo(Throwable t) {

    }

    @Override
    public void showServerErrorCardInfo(int code, String message) {

    }

    /**
     * Sends a dislike for the card's account; the presenter answers in showDislikeInfo, which does
     * nothing here.
     */
    public void disLike(HomeBean homeBean) {
        presenter.dislike(homeBean.getAccountId());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in initView so the pay observer stops calling this destroyed
        // activity.
        OnPayObserver.unRegisterPayResultTarget(this);
    }

    /**
     * 付款成功回调
     * @param productType
     */
    @Override
    public void onPaySucceed(String productType) {
        UserSPUtil spUtil = new UserSPUtil();
        // Only a MATCH_ACCOST purchase sets the flag to 1; redrawing the cards lets them rebind
        // under the new flag.
        if (productType.equals("MATCH_ACCOST")){
            spUtil.setUserCanMatchAccost(1);
            cardAdapter.notifyDataSetChanged();
        }
    }

}
