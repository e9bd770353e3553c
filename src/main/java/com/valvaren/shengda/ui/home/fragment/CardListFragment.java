/*
 * Shows the list of recommended cards with pull-to-refresh and paging. The list also has an empty
 * state and a searching state, and each card can play a voice clip. A refresh asks the presenter
 * for the first page with no score. Loading more sends the score of the last card as a cursor.
 * showCardsInfo then either replaces or appends the cards, depending on isLoadingMore. Voice
 * playback goes through the shared MediaPlayerManager. All wave animations that have been tapped
 * are kept in one list, so starting one clip resets the others. Dislikes and refreshes also reload
 * the parent DiscoverFragment when one is known.
 */
package com.valvaren.shengda.ui.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.model.HomeBean;
import com.valvaren.shengda.model.VipProductBean;
import com.valvaren.shengda.ui.home.adapter.CardListAdapter;
import com.valvaren.shengda.ui.home.contract.CardListContract;
import com.valvaren.shengda.ui.home.contract.StopPlayLisenter;
import com.valvaren.shengda.ui.home.presenter.CardsPresenter;
import com.valvaren.shengda.ui.home.record.MediaPlayerManager;
import com.valvaren.shengda.widget.RippleBackground;
import com.valvaren.shengda.widget.library.base.mvp.BaseLazyFragment;
import com.valvaren.shengda.widget.popup.CardListPop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CardListFragment extends BaseLazyFragment<CardsPresenter> implements CardListContract.View, OnLoadMoreListener {
    @BindView(R.id.search_item_card_error)
    RippleBackground searchAnimView;
    @BindView(R.id.iv_item_card_error_static_icon)
    ImageView ivEmptyStaticIcon;
    @BindView(R.id.tv_item_card_error_desc)
    TextView tvEmptyTxt;
    @OnClick(R.id.tv_item_card_error_btn)
    public void doRepeatConnectToServer(View view) {
        // Only clears the paging flag, so the next cards delivered replace the list instead of
        // being appended.
        isLoadingMore = false;
    }
    @BindView(R.id.tv_item_card_error_btn)
    TextView tvEmptyBtn;
    @BindView(R.id.fl_item_card_error_root)
    FrameLayout emptyRoot;
    @BindView(R.id.rv_cardfragment)
    RecyclerView rvCardfragment;
    private CardListAdapter cardAdapter;
    @BindView(R.id.srf_fg_cardlist)
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * When true, showCardsInfo appends cards and finishes load-more. When false, it replaces the
     * list.
     */
    private boolean isLoadingMore = false;
    private CardListContract.Presenter presenter = new CardsPresenter(this);
    private String mLastId;
    /**
     * Score of the last card received. It is cleared when a request is sent without a score.
     */
    private String mScore;
    private StopPlayLisenter stopPlayLisenter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Controls the one-time guide popup and shake. initView overwrites the default with the stored
     * key_first_cardlist preference.
     */
    private boolean isFirst = true;
    /**
     * Every wave drawable that has been tapped, each added once. resetAnim uses it to stop all of
     * them.
     */
    private List<AnimationDrawable> mAnimationDrawables;
    private MediaPlayerManager mediaPlayerManager;
    private boolean isVisitor;
    /**
     * May stay null. Every use is guarded by a null check.
     */
    private DiscoverFragment discoverFragment;

    /**
     * Used when the system recreates the fragment. isVisitor then stays false, and
     * discoverFragment is filled in later by onAttach.
     */
    public CardListFragment() {
        mAnimationDrawables = new ArrayList<>();
        mediaPlayerManager = MediaPlayerManager.getInstance();
    }

    /**
     * Both constructors create mAnimationDrawables and mediaPlayerManager. The sound tap
     * handler and resetAnim need them.
     */
    public CardListFragment(boolean isVisitor, DiscoverFragment discoverFragment) {
        this.isVisitor = isVisitor;
        this.discoverFragment = discoverFragment;
        mAnimationDrawables = new ArrayList<>();
        mediaPlayerManager = MediaPlayerManager.getInstance();
    }

    /**
     * A recreated fragment gets its DiscoverFragment from the parent.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (discoverFragment == null && getParentFragment() instanceof DiscoverFragment) {
            discoverFragment = (DiscoverFragment) getParentFragment();
        }
    }

    @Override
    public void onLazyLoad() {
        // Only resets the paging flag. Requests are sent from refresh and load-more.
        isLoadingMore = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The guide popup and shake appear only on the first visible pass that already has
            // cards, and isFirst is then cleared so they are not repeated.
            if (isFirst && cardAdapter != null && cardAdapter.getData().size() != 0) {
                isFirst = false;
                new CardListPop(getActivity()).showPopupWindow();
                if (cardAdapter.getData().size() != 0)
                    if (gridLayoutManager != null) {
                        // findViewByPosition returns null when the first row is not laid out, and
                        // in that case the shake is skipped.
                        View childAt = gridLayoutManager.findViewByPosition(0);
                        if (childAt != null)
                            childAt.startAnimation(shakeAnimation(5));
                    }
            }
        } else {
            // Hiding the fragment tells the listener to stop playback, if one was set through
            // setOnStopPlayLisenter.
            if (stopPlayLisenter != null) {
                stopPlayLisenter.stopPlay();
            }
        }
    }

    @Override
    public void initView(View view) {
        // The screen starts in the empty state until showCardsInfo delivers cards.
        showEmptyStatus(getString(R.string.card_list_empty), "cardlist", false);
        cardAdapter = new CardListAdapter(null);
        // A span count of 1 lays the cards out as a single column.
        gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        rvCardfragment.setLayoutManager(gridLayoutManager);
        rvCardfragment.setAdapter(cardAdapter);
        isFirst = SPUtils.getInstance("shengda_class").getBoolean("key_first_cardlist", true);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_cardlist;
    }

    @Override
    public void initListener() {
        stepRefresh();
        cardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeBean homeBean = cardAdapter.getItem(position);
                // Cards with no sound or an empty URL ignore the tap.
                if (homeBean.getSound() == null || TextUtils.isEmpty(homeBean.getSound().getUrl())) return;
                AudioManager audio = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                // A muted music stream only triggers a notice, and playback still proceeds.
                if (audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {//静音状态
                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("当前处于静音状态");
                }
                HomeBean.SoundBean soundBean = homeBean.getSound();
                // The tapped child view's background must be an AnimationDrawable, or this cast
                // fails.
                final AnimationDrawable animationDrawable = (AnimationDrawable) view.getBackground();
                // A different clip stops the current one, plays the new URL and moves the wave
                // animation to this card. resetAnim first stops and rewinds every known wave,
                // including this one, before it is started.
                if (!mediaPlayerManager.getPlayingUrl().equals(soundBean.getUrl())) {//如果不是正在播放的url地址
                    mediaPlayerManager.stop();
                    mediaPlayerManager.playOnOne(soundBean.getUrl());
                    resetAnim(animationDrawable);
                    animationDrawable.start();
                } else {//如果是正在播放的url地址
                    if (mediaPlayerManager.isPlaying()) {//如果正在播放 则暂停播放
                        mediaPlayerManager.pause();
                        animationDrawable.selectDrawable(0);
                        animationDrawable.stop();
                    } else {//如果不是在播放状态，是准备的状态,或是结束的状态,需要重新设置播放资源和开始播放
                        // A clip that has played to the end is loaded again with playOnOne. A clip
                        // that is paused or prepared is resumed with start.
                        if (mediaPlayerManager.getCurrentState() == MediaPlayerManager.STATE_END) {
                            mediaPlayerManager.playOnOne(soundBean.getUrl());
                        } else {
                            mediaPlayerManager.start();
                        }
                        resetAnim(animationDrawable);
                        animationDrawable.start();
                    }
                }
                // Registered on every tap with this card's drawable, so when playback completes
                // the wave returns to frame 0 and stops.
                mediaPlayerManager.setCompleteListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        animationDrawable.selectDrawable(0);
                        animationDrawable.stop();
                    }
                });

            }
        });

        cardAdapter.setOnMatchNumberLisenter(new CardListAdapter.MatchNumberLisenter() {
            @Override
            public void numberChanged() {
                // When the adapter reports a change in the match number, the parent fragment is
                // reloaded.
                if (discoverFragment != null) {
                    discoverFragment.onLazyLoad();
                }
            }

        });

    }

    /**
     * Adds the drawable once, then rewinds every collected drawable to frame 0 and stops it, so
     * only the animation the caller starts next keeps running.
     */
    private void resetAnim(AnimationDrawable animationDrawable) {
        if (!mAnimationDrawables.contains(animationDrawable)) {
            mAnimationDrawables.add(animationDrawable);
        }
        for (AnimationDrawable item : mAnimationDrawables) {
            item.selectDrawable(0);
            item.stop();
        }
    }

    public void setOnStopPlayLisenter(StopPlayLisenter stopPlayLisenter) {
        this.stopPlayLisenter = stopPlayLisenter;
    }

    private void stepRefresh() {
        // requireNonNull throws if the fragment is not attached to an activity when listeners are
        // set up.
        ClassicsHeader classicsHeader = new ClassicsHeader(Objects.requireNonNull(getActivity()));
        classicsHeader.setAccentColor(ContextCompat.getColor(getActivity(), R.color.theme_blue_deep));
        classicsHeader.setPrimaryColor(ContextCompat.getColor(getActivity(), R.color.black_background));
        swipeRefreshLayout.setRefreshHeader(classicsHeader);
        swipeRefreshLayout.setOnLoadMoreListener(this);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh clears the paging flag, so the new first page replaces the
                // list. It sends no score, and it also reloads the parent fragment's data.
                isLoadingMore = false;
                getCardInfoFromServer(null, null);
                if (discoverFragment != null) {
                    discoverFragment.onLazyLoad();
                }
            }
        });
    }

    @Override
    public void showCardsInfo(List<HomeBean> cards) {
        // Stops the refresh spinner only if a refresh is running, because load-more results also
        // pass through here.
        if (swipeRefreshLayout.getState() == RefreshState.Refreshing)
            swipeRefreshLayout.finishRefresh();
        boolean isEmpty = false;
        if (cards == null || cards.isEmpty()) {
            isEmpty = true;
        }
        // Without a logged-in user the cards are dropped and the empty state is shown.
        if (MyApplication.user == null) {
            showEmptyStatus(getString(R.string.card_list_empty), "cardlist", false);
            return;
        }
        if (isEmpty) {
            // An empty result shows the empty state only when nothing is listed yet, so cards
            // already shown stay on screen. During load-more it also marks that there is no more
            // data.
            if (cardAdapter.getData().isEmpty()) {
                showEmptyStatus(getString(R.string.card_list_empty), "cardlist", false);
            }
            if (isLoadingMore) swipeRefreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        showHasContent();
        if (isLoadingMore) {
            cardAdapter.addData(cards);
            swipeRefreshLayout.finishLoadMore();
        } else {
            cardAdapter.setNewData(cards);
        }
        // The last card's score becomes the paging cursor. For example, a page ending in a card
        // with score "72" leads the next load-more to send score=72.
        mScore = cards.get(cards.size() - 1).getScore();
    }

    /**
     * The content, searching and empty states each set the same views: the list, the empty root,
     * the ripple, the static icon, the text and the retry button.
     */
    private void showHasContent() {
        rvCardfragment.setVisibility(View.VISIBLE);
        emptyRoot.setVisibility(View.INVISIBLE);
        searchAnimView.setVisibility(View.INVISIBLE);
        ivEmptyStaticIcon.setVisibility(View.VISIBLE);
        tvEmptyTxt.setText("");
        tvEmptyBtn.setVisibility(View.GONE);
    }

    private void showSearchingStatus() {
        rvCardfragment.setVisibility(View.INVISIBLE);
        emptyRoot.setVisibility(View.VISIBLE);
        searchAnimView.setVisibility(View.INVISIBLE);
        ivEmptyStaticIcon.setVisibility(View.INVISIBLE);
        tvEmptyBtn.setVisibility(View.GONE);
        tvEmptyTxt.setText(R.string.forced_loading);
    }

    /**
     * 显示无数据状态
     *
     * @param emptyTxt 要提醒用户的文字
     */
    private void showEmptyStatus(CharSequence emptyTxt, String flag, Boolean isShowBtn) {
        rvCardfragment.setVisibility(View.INVISIBLE);
        emptyRoot.setVisibility(View.VISIBLE);
        searchAnimView.setVisibility(View.INVISIBLE);
        ivEmptyStaticIcon.setVisibility(View.VISIBLE);
        tvEmptyTxt.setText(emptyTxt);
        if (isShowBtn) {
            tvEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            tvEmptyBtn.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(flag) && flag.equals("cardlist")) {
            Glide.with(this).load(R.mipmap.ic_list_error_empty).into(ivEmptyStaticIcon);
        }
    }

    @Override
    public void showVipSchemesInfo(VipProductBean bean) {
    }

    @Override
    public void showDislikeInfo(Boolean result) {
        // result is unboxed, so the presenter must pass a non-null value. A successful dislike
        // reloads the parent fragment.
        if (result && discoverFragment != null) {
            discoverFragment.onLazyLoad();
        }
    }

    @Override
    public void failedShowCardInfo(Throwable throwable) {
    }

    @Override
    public void showServerErrorCardInfo(int errCode, String msg) {
    }

    /**
     * With an empty or null score, the cursor fields are cleared and an empty map is sent, which
     * requests the first page. Otherwise the map carries only the "score" key. For example,
     * getCardInfoFromServer(x, "72") sends {score=72}.
     */
    private void getCardInfoFromServer(String lastId, String score) {
        Map<String, String> hashMap = new HashMap<>();
        if (TextUtils.isEmpty(score)) {
            mLastId = null;
            mScore = null;
        } else {
            hashMap.put("score", score);
        }
        // The searching state is shown only when the list is empty, so cards stay visible during a
        // refresh or load-more. The null check covers calls made before initView.
        if (cardAdapter != null)
            if (cardAdapter.getData().isEmpty()) {
                showSearchingStatus();
            }
        presenter.getCardList(hashMap);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The flag is set before the request so that showCardsInfo appends the next page.
        isLoadingMore = true;
        if (cardAdapter.getData().size() > 0) {
            // The score of the last listed card is the cursor. With an empty list, no request is
            // sent and load-more ends as having no more data.
            String score = cardAdapter.getData().get(cardAdapter.getData().size() - 1).getScore();
            mScore = score;
            getCardInfoFromServer(mLastId, score);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Removes one card and redraws the whole list. It switches to the empty state once the last
     * card is gone.
     */
    public void removeCardlist(int position) {
        cardAdapter.remove(position);
        cardAdapter.notifyDataSetChanged();
        if (cardAdapter.getData().size() == 0) {
            showEmptyStatus(getString(R.string.card_list_empty), "cardlist", false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only sends the dislike for the card's account. The list itself is not changed here, and the
     * answer arrives in showDislikeInfo.
     */
    public void disLike(HomeBean homeBean) {
        presenter.dislike(homeBean.getAccountId());
    }

    /**
     * CycleInterpolator makes the 0 to 20 px move swing between -20 and +20 px, counts times over
     * 1000 ms. For example, counts 5 gives five swings of 200 ms each.
     */
    public Animation shakeAnimation(int counts) {//平移动画
        Animation translateAnimation = new TranslateAnimation(0, 20, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }


}
