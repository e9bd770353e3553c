/*
 * Binds each HomeBean into a swipeable profile card. The card has an image pager with dot
 * indicators, name, age, distance and city, profession, status badges, and a bottom row of up to
 * five bullet-screen avatars. convert drives every bind: it hands the pager to initAdapter, which
 * builds a fresh MyViewPagerAdapter and dot row, then fills the text fields and builds the avatar
 * row through addView and setCardViewVisiable. Tapping the pager's user-info area opens
 * OtherInfoActivity for the holder's current position. The MediaPlayerManager singleton and the
 * AnimationDrawable list are shared with AdapterHelper, and an accepted match removes the card and
 * notifies the registered MatchSuccessLisenter.
 */
package com.valvaren.shengda.ui.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.HomeBean;
import com.valvaren.shengda.ui.home.activity.OtherInfoActivity;
import com.valvaren.shengda.ui.home.fragment.HomeFragment;
import com.valvaren.shengda.ui.home.record.MediaPlayerManager;
import com.valvaren.shengda.widget.AnimationView;
import com.valvaren.shengda.widget.ClicklViewPager;
import com.valvaren.shengda.widget.library.base.glide.GlideApp;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.SizeUtil;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CardStackAdapter2 extends BaseQuickAdapter<HomeBean, BaseViewHolder> {

    /**
     * Process-wide instance from MediaPlayerManager.getInstance(); the same object is handed to
     * AdapterHelper and returned by getMediaPlayerManager, so playback state is shared between
     * them.
     */
    private MediaPlayerManager mediaPlayerManager = MediaPlayerManager.getInstance();
    /**
     * Receives matchSuccess from receiveMatch; it stays null until setOnMatchSuccessLisenter is
     * called.
     */
    private MatchSuccessLisenter matchSuccessLisenter;
    /**
     * Created empty here and passed by reference to AdapterHelper in the constructor, so both
     * sides work on the same list.
     */
    private List<AnimationDrawable> mAnimationDrawables = new ArrayList<>();
    public AdapterHelper adapterHelper;

    /**
     * Each card inflates item_fg_home_card2; AdapterHelper is built from the activity argument and
     * gets the player and drawable list before any bind happens.
     */
    public CardStackAdapter2(List<HomeBean> items, HomeFragment homeFragment, FragmentActivity mContext) {
        super(R.layout.item_fg_home_card2, items);
        adapterHelper = new AdapterHelper(mContext);
        adapterHelper.setMediaPlayerManner(mediaPlayerManager, mAnimationDrawables);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HomeBean item) {
        // May be null or empty, in which case initAdapter installs an empty pager and clears the
        // dots.
        List<String> images = item.getImages();
        //头图
        ClicklViewPager ivItemFgHomeHead = viewHolder.getView(R.id.iv_item_fg_home_head);
        //头图指示器
        LinearLayout llIndicatorContainer = viewHolder.getView(R.id.ll_home_indicator_root);
        //姓名
        TextView tvItemFgHomeName = viewHolder.getView(R.id.tv_item_fg_home_name);
        //描述
        TextView tvItemFgHomeDesc = viewHolder.getView(R.id.tv_item_fg_home_desc);
        //所在城市
        TextView tvItemFgHomeCity = viewHolder.getView(R.id.tv_item_fg_home_city);
        //职业
        TextView tvItemFgHomeProfession = viewHolder.getView(R.id.tv_item_fg_home_profession);
        //年龄
        TextView tvItemFgHomeAge = viewHolder.getView(R.id.tv_item_fg_home_age);
        //聊呀菜单
        RelativeLayout rlItemFgHomeLovesaids = viewHolder.getView(R.id.rl_item_fg_home_lovesaids);
        //文案、问题
        RelativeLayout rlItemFgHomeQuestion = viewHolder.getView(R.id.rl_item_fg_home_question);
        //是否认证
        ImageView ivItemFgHomeVerify = viewHolder.getView(R.id.tv_item_fg_home_verify);
        //Text
        LinearLayout llItemFgHomeText = viewHolder.getView(R.id.ll_item_fg_home_text);
        //头图最下层蒙层
        View viewItemFgHomeMask = viewHolder.getView(R.id.view_item_fg_home_mask);
        //弹幕区域root
        ConstraintLayout clItemFgHomeDanmuPlayer = viewHolder.getView(R.id.cl_item_fg_home_danmu_player);
        //在线状态
        ImageView ivItemFgHomeOnline = viewHolder.getView(R.id.iv_item_fg_home_online);
        //喜欢你
        ImageView ivItemFgHomeLikeYou = viewHolder.getView(R.id.iv_item_fg_home_like_you);
        //vip
        ImageView ivItemFgHomeVip = viewHolder.getView(R.id.iv_item_fg_home_vip);
        //弹幕区域
        RelativeLayout rvItemFgHomeMoving = viewHolder.getView(R.id.rv_item_fg_home_moving);
        //弹幕tiptext区域
        LinearLayout llItemFgHomeCardview = viewHolder.getView(R.id.ll_item_fg_home_cardview);

        CardView cvItemFgHome0 = viewHolder.getView(R.id.cv_item_fg_home_0);
        CardView cvItemFgHome1 = viewHolder.getView(R.id.cv_item_fg_home_1);
        CardView cvItemFgHome2 = viewHolder.getView(R.id.cv_item_fg_home_2);
        CardView cvItemFgHome3 = viewHolder.getView(R.id.cv_item_fg_home_3);
        CardView cvItemFgHome4 = viewHolder.getView(R.id.cv_item_fg_home_4);
        //跨界弹幕

        ImageView lvItemFgHomeVoiceviewAcrossLayout_stop = viewHolder.getView(R.id.lv_item_fg_home_voiceview);
        ImageView lvItemFgHomeVoiceviewAcrossLayout = viewHolder.getView(R.id.lv_item_fg_home_voiceview_across);
        ConstraintLayout clItemFgHomeDanmuPlayerAcross = viewHolder.getView(R.id.cl_item_fg_home_danmu_player_across);
        RelativeLayout rlItemFgDanmuPlayerAcross = viewHolder.getView(R.id.rl_item_fg_danmu_player_across);
        // Both voice bullet-screen areas are hidden on every bind, so a recycled card never keeps
        // one visible from an earlier item.
        rlItemFgDanmuPlayerAcross.setVisibility(View.GONE);
        //隐藏掉语音弹幕
        clItemFgHomeDanmuPlayer.setVisibility(View.GONE);
        // Runs before the mask check below because it installs a new adapter on the pager, and
        // only then is getCurrentItem read.
        initAdapter(ivItemFgHomeHead, images, llIndicatorContainer, viewHolder,
                rlItemFgHomeQuestion, rlItemFgHomeLovesaids, item, lvItemFgHomeVoiceviewAcrossLayout_stop,
                lvItemFgHomeVoiceviewAcrossLayout, clItemFgHomeDanmuPlayer, clItemFgHomeDanmuPlayerAcross,
                rlItemFgDanmuPlayerAcross);
        //蒙层显示
        if (ivItemFgHomeHead.getCurrentItem() == 0) {
            viewItemFgHomeMask.setVisibility(View.VISIBLE);
        } else {
            viewItemFgHomeMask.setVisibility(View.GONE);
        }
        tvItemFgHomeName.setText(item.getNickName());

        // The like-you badge shows only when accost status is exactly "WAIT" and type is exactly
        // "ACCOST"; an empty status or any other combination hides it.
        if (!TextUtils.isEmpty(item.getAccostStatus())) {
            if (item.getAccostStatus().equals("WAIT")) {
                if (item.getType().equals("ACCOST")) {
                    ivItemFgHomeLikeYou.setVisibility(View.VISIBLE);
                } else {
                    ivItemFgHomeLikeYou.setVisibility(View.GONE);
                }
            } else {
                ivItemFgHomeLikeYou.setVisibility(View.GONE);
            }
        } else {
            ivItemFgHomeLikeYou.setVisibility(View.GONE);
        }
        // An age of 0 means none, and the text view is cleared.
        if (item.getAge() != 0)
            tvItemFgHomeAge.setText(String.valueOf(item.getAge()));
        else
            tvItemFgHomeAge.setText("");
        // The verified badge needs auth status "PASS", while any non-empty online status, whatever
        // its value, shows the online badge.
        if (!TextUtils.isEmpty(item.getAuthStatus()) && item.getAuthStatus().equals("PASS"))
            ivItemFgHomeVerify.setVisibility(View.VISIBLE);
        else
            ivItemFgHomeVerify.setVisibility(View.GONE);
        if (TextUtils.isEmpty(item.getOnlineStatus()))
            ivItemFgHomeOnline.setVisibility(View.GONE);
        else
            ivItemFgHomeOnline.setVisibility(View.VISIBLE);

        // Four-way choice over distance and city: distance "3" with city "Hangzhou" gives "3km ·
        // Hangzhou", distance alone gives "3km", city alone gives the city, and with neither the
        // line is hidden.
        if (TextUtils.isEmpty(item.getDistance()) && TextUtils.isEmpty(item.getCityName()))
            tvItemFgHomeDesc.setVisibility(View.GONE);
        else if (!TextUtils.isEmpty(item.getDistance()) && TextUtils.isEmpty(item.getCityName())) {
            tvItemFgHomeDesc.setVisibility(View.VISIBLE);
            tvItemFgHomeDesc.setText(item.getDistance() + "km");
        } else if (TextUtils.isEmpty(item.getDistance()) && !TextUtils.isEmpty(item.getCityName())) {
            tvItemFgHomeDesc.setVisibility(View.VISIBLE);
            tvItemFgHomeDesc.setText(item.getCityName());
        } else if (!TextUtils.isEmpty(item.getDistance()) && !TextUtils.isEmpty(item.getCityName())) {
            tvItemFgHomeDesc.setVisibility(View.VISIBLE);
            tvItemFgHomeDesc.setText(item.getDistance() + "km · " + item.getCityName());
        }

        if (!TextUtils.isEmpty(item.getProfession())) {
            tvItemFgHomeProfession.setVisibility(View.VISIBLE);
            tvItemFgHomeProfession.setText(item.getProfession());
        } else {
            tvItemFgHomeProfession.setVisibility(View.GONE);
        }

        // VIP 0 hides the badge and paints the name white, and 1 shows the badge and paints it
        // pink; any other value leaves both as the recycled view last had them.
        if (item.getVipStatus() == 0) {
            ivItemFgHomeVip.setVisibility(View.GONE);
            tvItemFgHomeName.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (item.getVipStatus() == 1) {
            ivItemFgHomeVip.setVisibility(View.VISIBLE);
            tvItemFgHomeName.setTextColor(Color.parseColor("#EA4A75"));
        }

        // Cleared first because a recycled holder still holds the avatars added for its previous
        // item.
        rvItemFgHomeMoving.removeAllViews();
        RelativeLayout.LayoutParams textViewLayOutParams = (RelativeLayout.LayoutParams) llItemFgHomeText.getLayoutParams();
        // Without bullet screens the text block sits at the card bottom; with them it gets a 50dp
        // bottom margin so the avatar row fits under it.
        if (item.getNewBulletScreens() == null ||
                item.getNewBulletScreens().size() == 0) {
            textViewLayOutParams.setMargins(0, 0, 0, DensityUtils.dip2px(mContext, 0));
            llItemFgHomeText.setLayoutParams(textViewLayOutParams);
            llItemFgHomeCardview.setVisibility(View.GONE);
            rvItemFgHomeMoving.setVisibility(View.GONE);
        } else {
            llItemFgHomeCardview.setVisibility(View.VISIBLE);
            rvItemFgHomeMoving.setVisibility(View.VISIBLE);
            textViewLayOutParams.setMargins(0, 0, 0, DensityUtils.dip2px(mContext, 50));
            llItemFgHomeText.setLayoutParams(textViewLayOutParams);

            List<HomeBean.NewBulletScreensBean> newBulletScreens = item.getNewBulletScreens();
            // At most five avatars are added (indices 0 to 4), matching the five layout cases in
            // addView. The full list is still passed on, so more than five entries reach
            // setCardViewVisiable's default branch and show all five cards.
            if (newBulletScreens.size() > 5) {
                for (int i = 0; i < 5; i++) {
                    addView(rvItemFgHomeMoving, i, newBulletScreens);
                }
                setCardViewVisiable(cvItemFgHome0, cvItemFgHome1, cvItemFgHome2, cvItemFgHome3, cvItemFgHome4, newBulletScreens, llItemFgHomeCardview);
            } else {
                for (int i = 0; i < newBulletScreens.size(); i++) {

                    addView(rvItemFgHomeMoving, i, newBulletScreens);
                }
                setCardViewVisiable(cvItemFgHome0, cvItemFgHome1, cvItemFgHome2, cvItemFgHome3, cvItemFgHome4, newBulletScreens, llItemFgHomeCardview);
            }
        }
    }

    /**
     * Shows cards 0 to size-1 and hides the rest; for example, size 3 shows cards 0, 1 and 2 and
     * hides 3 and 4. Any size other than 1 to 4 takes the default branch and shows all five, and
     * convert only calls this with a non-empty list.
     */
    private void setCardViewVisiable(CardView cvItemFgHome0, CardView cvItemFgHome1, CardView cvItemFgHome2, CardView cvItemFgHome3, CardView cvItemFgHome4, List<HomeBean.NewBulletScreensBean> newBulletScreens, LinearLayout llItemFgHomeCardview) {
        int size = newBulletScreens.size();
        switch (size) {
            case 1:
                cvItemFgHome4.setVisibility(View.GONE);
                cvItemFgHome3.setVisibility(View.GONE);
                cvItemFgHome2.setVisibility(View.GONE);
                cvItemFgHome1.setVisibility(View.GONE);
                cvItemFgHome0.setVisibility(View.VISIBLE);
                break;
            case 2:
                cvItemFgHome4.setVisibility(View.GONE);
                cvItemFgHome3.setVisibility(View.GONE);
                cvItemFgHome2.setVisibility(View.GONE);
                cvItemFgHome1.setVisibility(View.VISIBLE);
                cvItemFgHome0.setVisibility(View.VISIBLE);
                break;
            case 3:
                cvItemFgHome4.setVisibility(View.GONE);
                cvItemFgHome3.setVisibility(View.GONE);
                cvItemFgHome2.setVisibility(View.VISIBLE);
                cvItemFgHome1.setVisibility(View.VISIBLE);
                cvItemFgHome0.setVisibility(View.VISIBLE);
                break;
            case 4:
                cvItemFgHome4.setVisibility(View.GONE);
                cvItemFgHome3.setVisibility(View.VISIBLE);
                cvItemFgHome2.setVisibility(View.VISIBLE);
                cvItemFgHome1.setVisibility(View.VISIBLE);
                cvItemFgHome0.setVisibility(View.VISIBLE);
                break;
            default:
                cvItemFgHome4.setVisibility(View.VISIBLE);
                cvItemFgHome3.setVisibility(View.VISIBLE);
                cvItemFgHome2.setVisibility(View.VISIBLE);
                cvItemFgHome1.setVisibility(View.VISIBLE);
                cvItemFgHome0.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Creates one 40dp avatar for entry i from that entry's first image URL. Avatar 0 sits at the
     * bottom-left with a 17dp margin, and avatars 1 to 4 follow in a row with 8 or 9dp gaps.
     * Callers must add indices in order from 0, since each view is inserted at index i and
     * anchored to the one before it.
     */
    private void addView(RelativeLayout rvItemFgHomeMoving, int i, List<HomeBean.NewBulletScreensBean> newBulletScreens) {


        AnimationView animationView = new AnimationView(mContext);
        animationView.setUrl(mContext, newBulletScreens.get(i).getImages().get(0));
        animationView.setClipToPadding(false);
        animationView.setClipChildren(false);
        // Ids start at 1 because RIGHT_OF needs an anchor id: index i is placed right of id i,
        // which is the view added just before it.
        animationView.setId(i + 1);
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(mContext, 40), DensityUtils.dip2px(mContext, 40));
        if (i == 0) {
            relParams.leftMargin = DensityUtils.dip2px(mContext, 17);
            relParams.bottomMargin = DensityUtils.dip2px(mContext, 2);
            relParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            animationView.setLayoutParams(relParams);
        } else if (i == 1) {
            relParams.leftMargin = DensityUtils.dip2px(mContext, 8);
            relParams.bottomMargin = DensityUtils.dip2px(mContext, 2);
            relParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relParams.addRule(RelativeLayout.RIGHT_OF, 1);
            animationView.setLayoutParams(relParams);
        } else if (i == 2) {
            relParams.leftMargin = DensityUtils.dip2px(mContext, 9);
            relParams.bottomMargin = DensityUtils.dip2px(mContext, 2);
            relParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relParams.addRule(RelativeLayout.RIGHT_OF, 2);
            animationView.setLayoutParams(relParams);
        } else if (i == 3) {
            relParams.leftMargin = DensityUtils.dip2px(mContext, 8);
            relParams.bottomMargin = DensityUtils.dip2px(mContext, 2);
            relParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relParams.addRule(RelativeLayout.RIGHT_OF, 3);
            animationView.setLayoutParams(relParams);
        } else if (i == 4) {
            relParams.leftMargin = DensityUtils.dip2px(mContext, 8);
            relParams.bottomMargin = DensityUtils.dip2px(mContext, 2);
            relParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relParams.addRule(RelativeLayout.RIGHT_OF, 4);
            animationView.setLayoutParams(relParams);
        }
        rvItemFgHomeMoving.addView(animationView, i);

    }

    public MediaPlayerManager getMediaPlayerManager() {
        return mediaPlayerManager;
    }

    /**
     * The position is read at click time, so the item now at that slot opens even after earlier
     * cards were removed; a negative position, meaning the holder is no longer bound, does
     * nothing. The intent carries the whole bean, its account id and the pager's current image
     * index as text, for example "2" when the third image shows. The adapter context must be an
     * Activity, because it is cast to start the screen for a result.
     */
    private void gotoUserInfo(ClicklViewPager clicklViewPager, BaseViewHolder holder) {
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition < 0) {
            return;
        }
        int currentItem = clicklViewPager.getCurrentItem();
        HomeBean homeBean = mData.get(adapterPosition);
        Intent userDetailsIntent = new Intent(mContext, OtherInfoActivity.class);
        userDetailsIntent.putExtra("homebean", homeBean);
        userDetailsIntent.putExtra("viewAccountId", homeBean.getAccountId());
        userDetailsIntent.putExtra("imageCurrentPosition", String.valueOf(currentItem));
        ((Activity) mContext).startActivityForResult(userDetailsIntent, 113);
    }

    /**
     * Sends the match request on an io thread and handles the reply on the main thread. Code 100
     * with data true shows a centered toast, removes the card and calls the listener, which must
     * already be set. Code 100 with false does nothing, and other codes and stream errors go to
     * ExceptionUtils.
     */
    private void receiveMatch(HomeBean homeBean, BaseViewHolder holder) {
        ApiModel.getInstance().receiveMatch(homeBean.getAccountId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse<Boolean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultResponse<Boolean> booleanResultResponse) {
                if (booleanResultResponse.code.intValue() == 100) {
                    if (booleanResultResponse.data) {
                        // Gravity is set on ToastUtils' default maker before showing, so the toast
                        // appears centered.
                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort("匹配成功！");
                        // The position is read when the reply arrives, not when the request was
                        // sent, so cards removed in between don't shift the wrong one out.
                        remove(holder.getAdapterPosition());
                        matchSuccessLisenter.matchSuccess(homeBean);
                    }

                } else {
                    ExceptionUtils.serviceException(booleanResultResponse.code.intValue(), booleanResultResponse.msg);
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
     * Called once a match is accepted, with the bean whose card was just removed.
     */
    public static interface MatchSuccessLisenter {
        void matchSuccess(HomeBean homeBean);
    }

    public void setOnMatchSuccessLisenter(MatchSuccessLisenter matchSuccessLisenter) {
        this.matchSuccessLisenter = matchSuccessLisenter;
    }

    /**
     * Rebinds only the card at the top of the stack; the null payload makes convert run in full
     * for it.
     */
    public void reload(CardStackLayoutManager cardStackLayoutManager) {
        notifyItemChanged(cardStackLayoutManager.getTopPosition(), null);
    }

    /**
     * Builds a new pager adapter and indicator row on every bind. When there are no image URLs,
     * empties the pager and dots and returns.
     */
    private void initAdapter(ClicklViewPager ivHead, List<String> urls, LinearLayout llIndicatorContainer,
                             BaseViewHolder viewHolder, RelativeLayout rlItemFgHomeQuestion,
                             RelativeLayout rlItemFgHomeLovesaids, HomeBean homBean,
                             ImageView lv_item_fg_home_voiceview, ImageView lv_item_fg_home_voiceview_across,
                             ConstraintLayout cl_item_fg_home_danmu_player, ConstraintLayout cl_item_fg_home_danmu_player_across,
                             RelativeLayout rl_item_fg_danmu_player_across
    ) {
        if (urls == null || urls.size() == 0) {
            ivHead.setAdapter(new MyViewPagerAdapter(new ArrayList<>()));
            llIndicatorContainer.removeAllViews();
            return;
        }
        // One page view per URL, built in buildImageView and kept in the new adapter for this bind
        // only.
        ArrayList<LinearLayout> imageViews = buildImageView(urls);
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(imageViews);
        ivHead.setAdapter(adapter);
        // Keeps one page on each side of the current one attached to the pager.
        ivHead.setOffscreenPageLimit(1);
        // Tap zones step the pager one page without animation; ViewPager clamps the index, so
        // stepping past the first or last page stays put.
        ivHead.setOnImageClickLitener(new ClicklViewPager.OnImageClicklinenter() {
            @Override
            public void nextImage() {
                ivHead.setCurrentItem(ivHead.getCurrentItem() + 1, false);
                int currentItem = ivHead.getCurrentItem();
            }

            @Override
            public void previousImage() {
                ivHead.setCurrentItem(ivHead.getCurrentItem() - 1, false);
                int currentItem = ivHead.getCurrentItem();
                if (currentItem == 0) {
                    TextUtils.isEmpty(homBean.getAccostStatus());
                }
            }

            @Override
            public void toUserInfo() {
                gotoUserInfo(ivHead, viewHolder);
            }
        });
        // A recycled pager keeps listeners from earlier binds; clearing first leaves only the one
        // that updates this card's dots.
        ivHead.clearOnPageChangeListeners();
        ivHead.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the selected dot in step with the page the user lands on.
                switchToIndicatorPoint(position, llIndicatorContainer);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //-----显示头图指示点-----
        llIndicatorContainer.removeAllViews();
        // Raises the dot row above its siblings so the pager images don't cover it.
        llIndicatorContainer.bringToFront();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int leftRightMargin = SizeUtil.dipTopx(mContext, 4);
        params.setMargins(leftRightMargin, 0, leftRightMargin, 0);

        // A single image gets no dots, so the container stays empty for this card.
        if (urls.size() > 1) {
            int parentViewWidth = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(mContext, 24);
            for (int index = 0; index < urls.size(); index++) {
                ImageView mPointView = new ImageView(mContext);
                mPointView.setLayoutParams(params);
                mPointView.setImageResource(R.drawable.splash_line_indicator_selector);
                // Width the row would need if every dot kept its drawable width, plus a margin on
                // each side. It is the same on every pass: 20 dots of 60px with 12px margins need
                // 20×60 + 21×12 = 1452px.
                int actualViewWidth = mPointView.getDrawable().getIntrinsicWidth() * urls.size() + (urls.size() + 1) * leftRightMargin;
                if (actualViewWidth <= parentViewWidth) {
                    //说明能完整容纳
                    llIndicatorContainer.addView(mPointView);
                } else {
                    //说明不能完整容纳
                    int extendSpace = 10;//两边预留的空间
                    // Shrinks every dot to share the row. With a 1056px row, 20 dots and 12px
                    // margins, (1056 − (20+10)×12) / 20 = 34px each, and the integer division
                    // drops any remainder.
                    int maybePointViewWidth = (parentViewWidth - (urls.size() + extendSpace) * leftRightMargin) / urls.size();
                    ViewGroup.LayoutParams pointLayoutParams = mPointView.getLayoutParams();
                    pointLayoutParams.width = maybePointViewWidth;
                    mPointView.setLayoutParams(pointLayoutParams);
                    llIndicatorContainer.addView(mPointView);
                }
            }
            // Marks the first dot, matching the pager's first page.
            switchToIndicatorPoint(0, llIndicatorContainer);
        }
        //-----显示头图指示点END-----
    }

    /**
     * Builds one page per URL: a centered LinearLayout wrapping an ImageView that fills it and
     * crops to center. Glide loads each URL with a grey placeholder and a grey error color, and
     * the URL is also stored on the view under R.id.glide_tag_id.
     */
    private ArrayList<LinearLayout> buildImageView(List<String> urls) {
        ArrayList<LinearLayout> imageViews = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            LinearLayout layout = new LinearLayout(mContext);
            LinearLayout.LayoutParams cardViewParamLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(cardViewParamLayoutParams);
            layout.setGravity(Gravity.CENTER);


            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams viewParamLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            cardViewParamLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            Log.e("width--height", "width = " + cardViewParamLayoutParams.width + "---height = " + cardViewParamLayoutParams.height);
            imageView.setLayoutParams(viewParamLayoutParams);
            GlideApp.with(mContext).load(urls.get(i)).centerCrop().dontAnimate()
                    .placeholder(R.color.grey_d8).error(R.color.grey_d8).into(imageView);
            imageView.setTag(R.id.glide_tag_id, urls.get(i));

            layout.addView(imageView);
            imageViews.add(layout);
        }
        return imageViews;
    }


    /**
     * Selects exactly one dot through setSelected, which drives the selector drawable. The
     * position is taken modulo the dot count, so page 7 with 5 dots selects dot 2; with no dots
     * the divisor becomes 1, avoiding division by zero, and the loop does nothing.
     */
    private void switchToIndicatorPoint(int position, LinearLayout container) {
        int childCount = container.getChildCount();
        int selectedIndex = position % (childCount > 0 ? childCount : 1);
        for (int i = 0; i < childCount; i++) {
            View childAt = container.getChildAt(i);
            childAt.setSelected(i == selectedIndex);
            childAt.requestLayout();
        }
    }


    /**
     * Pages are prebuilt views, not created on demand: instantiateItem attaches the view for a
     * position and returns that view as its own key. That is why isViewFromObject compares by
     * identity and destroyItem only detaches the view.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private List<LinearLayout> mListViews;

        public MyViewPagerAdapter(List<LinearLayout> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);//删除页卡
        }

        @Override
        public LinearLayout instantiateItem(ViewGroup container, int position) {  //这个方法用来实例化页卡
            LinearLayout view = mListViews.get(position);
            container.addView(view);//添加页卡
            return view;
        }

        @Override
        public int getCount() {
            return mListViews.size();//返回页卡的数量
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * Moves with ViewPager's default animated jump and ignores a null pager.
     */
    public void setPosition(int position, ClicklViewPager clicklViewPager) {
        if (clicklViewPager != null) {
            clicklViewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }
}
