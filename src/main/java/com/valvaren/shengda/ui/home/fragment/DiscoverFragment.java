/*
 * Hosts a two-page pager holding a HomeFragment and a CardListFragment, and shows a likes header
 * whose avatars and popup text come from the match count that DiscoverPresenter fetches and hands
 * back through showMatchNumber. The count is requested on lazy load for non-visitors, whenever the
 * application fires its match-number listener, and after a card is removed from the list page.
 * Visibility hints given to this fragment are passed on so that at most one child page is told it
 * is visible. The visitor flag, host activity and chat page come from the three-argument
 * constructor or, after recreation, are restored in onAttach, before initView builds the children
 * from them. Agreement-popup show and dismiss events from MainActivity are relayed to whichever
 * AgreePopDissLisenter was last set here.
 */
package com.valvaren.shengda.ui.home.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.adapter.MedalPagerAdapter;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.model.LikeMeBean;
import com.valvaren.shengda.ui.account.activity.UserSPUtil;
import com.valvaren.shengda.ui.chats.fragment.RecentChatsFragment;
import com.valvaren.shengda.ui.home.activity.WhoLikeMeActivity;
import com.valvaren.shengda.ui.home.contract.DiscoverContract;
import com.valvaren.shengda.ui.home.presenter.DiscoverPresenter;
import com.valvaren.shengda.ui.home.presenter.HomePresenter;
import com.valvaren.shengda.ui.main.activity.MainActivity;
import com.valvaren.shengda.ui.web.ActivitySkipUtils;
import com.valvaren.shengda.widget.NoScrollViewPager;
import com.valvaren.shengda.widget.RotateAvatarView;
import com.valvaren.shengda.widget.library.base.mvp.BaseLazyFragment;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class DiscoverFragment extends BaseLazyFragment<HomePresenter> implements
        DiscoverContract.View {


    @BindView(R.id.tv_discover_likeme)
    TextView tvDiscoverLikeme;
    @BindView(R.id.tv_discover_pop)
    TextView tvDiscoverPop;
    @BindView(R.id.ra_discover_images)
    RotateAvatarView raDiscoverImages;
    @BindView(R.id.ll_discover_container)
    LinearLayout llDiscoverContainer;
    @BindView(R.id.rl_discover_top)
    RelativeLayout rlDiscoverTop;
    @BindView(R.id.iv_discover_filter)
    ImageView ivDiscoverFilter;
    @BindView(R.id.vp_discover)
    NoScrollViewPager vpDiscover;
    /**
     * Initialized with the fragment, so the match-number listener registered in onAttach can
     * always reach it.
     */
    private DiscoverContract.Presenter presenter = new DiscoverPresenter(this);
    private HomeFragment homeFragment;
    private CardListFragment cardListFragment;
    private Fragment currentFragment;
    private MedalPagerAdapter tabAdapter;
    /**
     * True while the home page is the current pager page. It starts true because currentItem 0
     * selects homeFragment.
     */
    private boolean homeVisibleable = true;
    /**
     * Index into fragments: 0 is homeFragment and 1 is cardListFragment.
     */
    int currentItem = 0;
    private boolean isVisitor;
    private RecentChatsFragment recentChatsFragment;
    private List<Fragment> fragments;
    private boolean homeFragmentVisibleable;
    /**
     * Holds the last value passed to setUserVisibleHint; getVisibleable combines it with
     * homeVisibleable.
     */
    private boolean discoverVisiable;
    private AgreePopDissLisenter agreePopDissLisenter;
    private QBadgeView qBadgeView;
    private int number;
    private MainActivity mainActivity;

    @Override
    public int getContentView() {
        return R.layout.fragment_discover;
    }

    @Override
    public void onLazyLoad() {

        // Visitors never request the match count here.
        if (!isVisitor)
            presenter.getMatchNumber();

    }

    @Override
    public void initView(View view) {
        qBadgeView = new QBadgeView(getActivity());


        fragments = new ArrayList<>();
        // Children get isVisitor from the arguments the three-argument constructor sets, which
        // are kept when the system recreates this fragment.
        homeFragment = new HomeFragment(isVisitor, this);
        cardListFragment = new CardListFragment(isVisitor, this);
        fragments.add(homeFragment);
        fragments.add(cardListFragment);
        // The child fragment manager makes both pages children of this fragment.
        tabAdapter = new MedalPagerAdapter(getChildFragmentManager(), fragments, null);
        vpDiscover.setAdapter(tabAdapter);
        currentFragment = tabAdapter.getItem(currentItem);//默认
        // homeFragment is never null here, so linking depends only on a RecentChatsFragment having
        // been passed in or found on the host.
        if (homeFragment != null && recentChatsFragment != null)
            recentChatsFragment.setFragment(homeFragment);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        discoverVisiable = isVisibleToUser;

        // A hint can arrive before initView has built the adapter, so the home page is taken as
        // current by default.
        if (tabAdapter == null) {
            homeVisibleable = true;
        } else {
            currentFragment = tabAdapter.getItem(currentItem);
            homeVisibleable = currentFragment == homeFragment;
        }
        // Outcomes: visible with home current gives home true and cards false; visible with cards
        // current gives home false and cards true; not visible gives both false.
        if (homeFragment != null) {
            if (isVisibleToUser && homeVisibleable) {
                homeFragment.setUserVisibleHint(isVisibleToUser);
            } else {
                homeFragment.setUserVisibleHint(false);
            }
        }

        if (cardListFragment != null) {
            if (isVisibleToUser && homeVisibleable) {
                cardListFragment.setUserVisibleHint(false);
            } else if (!isVisibleToUser) {
                cardListFragment.setUserVisibleHint(false);
            } else {
                cardListFragment.setUserVisibleHint(true);
            }

        }
    }


    public boolean getVisibleable() {
        // True only when this fragment is visible and its home page is current; for example,
        // visible with the card page current returns false.
        return discoverVisiable ? homeVisibleable : false;
    }

    public void setOnAgreePopDissLisenter(AgreePopDissLisenter agreePopDissLisenter) {
        this.agreePopDissLisenter = agreePopDissLisenter;
    }

    @Override
    public void initListener() {
        vpDiscover.setNoScroll(true);
        // Tapping the likes container opens WhoLikeMeActivity.
        llDiscoverContainer.setOnClickListener(v -> ActivityUtils.startActivity(WhoLikeMeActivity.class));

        // mainActivity stays null when the host is not a MainActivity, and then no relay is set.
        // The relay reads agreePopDissLisenter at event time, so it may be set after this runs.
        if (mainActivity != null)
            mainActivity.setOnAgreePopDissLisenter(new MainActivity.AgreePopDissLisenter() {
                @Override
                public void show() {
                    if (agreePopDissLisenter != null)
                        agreePopDissLisenter.show();
                }

                @Override
                public void dissmiss() {
                    if (agreePopDissLisenter != null)
                        agreePopDissLisenter.dissmiss();
                }
            });


    }


    /**
     * The visitor flag also goes into the arguments, so that it survives when the system
     * recreates this fragment through the no-argument constructor.
     */
    public DiscoverFragment(boolean visitor, RecentChatsFragment recentChatsFragment, MainActivity mainActivity) {
        // initView reads isVisitor, so it is set here before any view exists.
        isVisitor = visitor;
        Bundle args = new Bundle();
        args.putBoolean("isVisitor", visitor);
        setArguments(args);
        this.recentChatsFragment = recentChatsFragment;
        this.mainActivity = mainActivity;
    }

    /**
     * Used when the system recreates the fragment; onAttach then fills in the visitor flag, host
     * activity and chat page.
     */
    public DiscoverFragment() {

    }

    /**
     * A recreated fragment gets the visitor flag back from its arguments and the main screen and
     * its chat page from the host. Registers a listener on the application that refetches the
     * match count. Unlike onLazyLoad, this callback does not check isVisitor.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null)
            isVisitor = getArguments().getBoolean("isVisitor");
        if (mainActivity == null && context instanceof MainActivity)
            mainActivity = (MainActivity) context;
        // Scans the parent manager's fragments; if more than one RecentChatsFragment is present,
        // the last one found is kept.
        if (recentChatsFragment == null)
            for (Fragment fragment : getParentFragmentManager().getFragments())
                if (fragment instanceof RecentChatsFragment)
                    recentChatsFragment = (RecentChatsFragment) fragment;
        MyApplication.MatchNumberLisenter matchNumberLisenter = new MyApplication.MatchNumberLisenter() {
            @Override
            public void numberChange() {
                presenter.getMatchNumber();
            }
        };
        MyApplication.getContext().setOnMatchNumberLisenter(matchNumberLisenter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        // Passing null clears the registration made in onAttach.
        MyApplication.getContext().setOnMatchNumberLisenter(null);
        super.onDestroy();
    }


    @Override
    public void showMatchNumber(LikeMeBean bean) {
        // Keeps the popup text drawn above its siblings in the same parent.
        tvDiscoverPop.bringToFront();
        if (bean != null) {
            UserSPUtil userSPUtil = new UserSPUtil();
            tvDiscoverLikeme.setVisibility(View.VISIBLE);
            List<String> images = bean.getAvatarGifs();
            // A null or empty avatar list hides the container and stops the avatar loop.
            if (images == null || images.size() == 0) {
                llDiscoverContainer.setVisibility(View.GONE);
                raDiscoverImages.stopLooperAvatar();
            } else {

                llDiscoverContainer.setVisibility(View.VISIBLE);
                raDiscoverImages.setImagesList(images);
                // Avatars are blurred when getUserCanMatchAccost returns 0.
                raDiscoverImages.setBlur(userSPUtil.getUserCanMatchAccost() == 0 ? true : false);
                // Looping starts only above three images; with exactly three the images are set
                // but not looped.
                if (images.size() > 3) {
                    raDiscoverImages.startLooperAvatar();
                }
            }
            // A count of zero hides the popup.
            if (bean.getNum() != 0) {
                tvDiscoverPop.setVisibility(View.VISIBLE);
                // The red span is passed with popText to getReplacedSpannableText, which builds
                // the styled text.
                ForegroundColorSpan colorSpanRed = new ForegroundColorSpan(Color.parseColor("#F73166"));
                tvDiscoverPop.setText(ActivitySkipUtils.getReplacedSpannableText(bean.getPopText(), colorSpanRed));
                // The listener is attached to the animation set on the line above and hides the
                // popup once the 3000 ms shake ends.
                tvDiscoverPop.setAnimation(shakeAnimation(5));
                tvDiscoverPop.getAnimation().setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        tvDiscoverPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            } else {
                tvDiscoverPop.setVisibility(View.GONE);
            }

        } else {
            // A null result hides only the likes label; the avatar container and popup keep their
            // current state.
            tvDiscoverLikeme.setVisibility(View.GONE);
        }
    }

    public void setPosition(int position) {
        // homeFragment is null until initView runs, so earlier calls are ignored.
        if (homeFragment != null)
            homeFragment.setPosition(position);

    }

    public void setDislike() {
        // Requires initView to have run, since homeFragment is used without a check.
        homeFragment.setDislike();
    }

    public void setRemoveCardlist(int position) {
        cardListFragment.removeCardlist(position);

        // Refetches the match count after the removal; for visitors onLazyLoad does nothing.
        onLazyLoad();
    }

    public Animation shakeAnimation(int counts) {
        // Moves only vertically, up to 10 px. CycleInterpolator scales this by sin(2π·counts·t),
        // so the view swings between -10 and +10 px and ends where it started; with counts 5 each
        // swing takes 600 ms of the 3000 ms.
        Animation translateAnimation = new TranslateAnimation(0, 0, 0, 10);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(3000);
        return translateAnimation;
    }

    /**
     * Callbacks relayed from MainActivity's agreement popup through the listener registered in
     * initListener.
     */
    public interface AgreePopDissLisenter {
        void show();

        void dissmiss();
    }
}
