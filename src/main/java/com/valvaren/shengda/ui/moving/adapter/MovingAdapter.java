/*
 * Binds each MovingDateBean to a feed row. The row shows the avatar, name, verify and VIP badges,
 * sex icon, age, text, time, like state and a swipeable photo pager with dot indicators. convert
 * fills the plain fields, then initAdapter builds new pages through buildImageView and links page
 * changes to switchToIndicatorPoint. Tapping a photo plays or pauses the item's sound through the
 * shared MediaPlayerManager singleton, swapping the pause icon and the looping Lottie view. The
 * sound URL is kept as a tag on the row's ConstraintLayout, and onViewRecycled stops the animation
 * that convert starts.
 */
package com.valvaren.shengda.ui.moving.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.MovingDateBean;
import com.valvaren.shengda.ui.home.record.MediaPlayerManager;
import com.valvaren.shengda.ui.mine.photo.BGAPhotoPickerUtil;
import com.valvaren.shengda.widget.library.base.glide.GlideApp;
import com.valvaren.shengda.widget.library.utils.SizeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MovingAdapter extends BaseQuickAdapter<MovingDateBean, BaseViewHolder> {

    public MovingAdapter(@Nullable List<MovingDateBean> data) {
        super(R.layout.item_moving, data);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // convert starts this animation with infinite repeat, so cancelling it here keeps recycled
        // rows from looping it while off screen.
        LottieAnimationView operateView = holder.getView(R.id.lottite_operate_view);
        if (operateView!=null) {
            operateView.cancelAnimation();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MovingDateBean item) {
        CircleImageView ivHead = helper.getView(R.id.iv_item_moving_head);
        TextView tvName = helper.getView(R.id.tv_item_moving_name);
        ImageView ivVerify = helper.getView(R.id.iv_item_moving_verify);
        ImageView ivVip = helper.getView(R.id.iv_item_moving_vip);
        ImageView ivMore = helper.getView(R.id.iv_item_moving_more);
        ImageView ivSex = helper.getView(R.id.iv_item_moving_sex);
        TextView tvAge = helper.getView(R.id.tv_item_moving_age);
        TextView tvContent = helper.getView(R.id.tv_item_moving_content);
        ViewPager vpPhoto = helper.getView(R.id.vp_item_moving);
        TextView tvTime = helper.getView(R.id.tv_item_moving_time);
        LinearLayout linearLayout = helper.getView(R.id.ll_item_moving_indicator_container);
        ImageView ivZan = helper.getView(R.id.iv_item_moving_zan);
        TextView tvZan = helper.getView(R.id.tv_item_moving_num);

        LottieAnimationView lottieOperate = helper.getView(R.id.lottite_operate_view);
        ConstraintLayout constraintLayout = helper.getView(R.id.cl_item_moving);
        ImageView ivPause = helper.getView(R.id.iv_item_pause);

        // Taps on the more icon, the like icon and the row container go to the adapter's
        // item-child click listener rather than being handled here.
        helper.addOnClickListener(R.id.iv_item_moving_more);
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        helper.addOnClickListener(R.id.rl_item_moving);

        Glide.with(mContext).load(item.getAvatarGif()).into(ivHead);
        tvName.setText(item.getNickName());

        // Only the exact status "PASS" shows the badge; any other value hides it.
        if (item.getAuthStatus().equals("PASS")) {
            ivVerify.setVisibility(View.VISIBLE);
        } else {
            ivVerify.setVisibility(View.GONE);
        }

        // A VIP status other than 0 or 1 leaves the badge visibility from the row's previous bind
        // unchanged.
        if (item.getVipStatus() == 0) {
            ivVip.setVisibility(View.GONE);
        } else if (item.getVipStatus() == 1) {
            ivVip.setVisibility(View.VISIBLE);
        }

        // A sex value other than "MALE" or "FEMALE" leaves whatever icon the recycled row last
        // showed.
        if (item.getSex().equals("MALE")) {
            Glide.with(mContext).load(R.mipmap.icon_userinfo_male).into(ivSex);
        } else if (item.getSex().equals("FEMALE")) {
            Glide.with(mContext).load(R.mipmap.icon_userinfo_female).into(ivSex);
        }

        // Appending an empty string turns the int into text; setText with a bare int would be read
        // as a string resource id.
        tvAge.setText(item.getAge() + "");

        if (TextUtils.isEmpty(item.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(item.getContent());
        }
        tvTime.setText(item.getCreateTime());

        if (item.isCheckLiked()) {
            Glide.with(mContext).load(R.mipmap.icon_zan).into(ivZan);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_unzan).into(ivZan);
        }

        // Zero likes shows a text label instead of the number.
        if (item.getLikeNum() == 0) {
            tvZan.setText("点赞");
        } else {
            tvZan.setText(item.getLikeNum() + "");
        }

        // The pager and its dots are rebuilt on every bind, because a recycled row still holds the
        // previous item's pages.
        initAdapter(vpPhoto, linearLayout, item,ivPause,lottieOperate,helper);

        // Bringing the animation to the front draws it above the pager pages that initAdapter just
        // attached.
        lottieOperate.bringToFront();
        lottieOperate.setRepeatCount(LottieDrawable.INFINITE);
        lottieOperate.playAnimation();

        // A missing sound is stored as an empty string tag rather than left unset, so readers of
        // the tag always find a String.
        if (!TextUtils.isEmpty(item.getSound())) {
            constraintLayout.setTag(R.id.moving_sound_id, item.getSound());
            ivPause.setVisibility(View.VISIBLE);
        } else {
            constraintLayout.setTag(R.id.moving_sound_id, "");
            ivPause.setVisibility(View.GONE);
        }
    }

    private void initAdapter(ViewPager viewPager, LinearLayout llContainer, MovingDateBean movingDateBean,ImageView ivPause,LottieAnimationView lottieOperate,BaseViewHolder helper) {
        // With no image list the pager and dots a recycled row last showed are cleared.
        if (movingDateBean.getImages()==null){
            viewPager.setAdapter(null);
            llContainer.removeAllViews();
            return;
        }
        ArrayList<LinearLayout> photoView = buildImageView(movingDateBean.getImages(),movingDateBean,ivPause,lottieOperate,helper);
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(photoView);
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current page attached to the pager.
        viewPager.setOffscreenPageLimit(1);
        // A recycled pager would otherwise gather one more listener on every bind.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switchToIndicatorPoint(position, llContainer);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Old dots are cleared first, then new dots are added only when there are at least two
        // images, so a single photo shows none.
        llContainer.removeAllViews();
        llContainer.bringToFront();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 4dp margin on each side gives an 8dp gap between neighbouring dots.
        int dipTopx = SizeUtil.dipTopx(mContext, 4.00D);
        params.setMargins(dipTopx, 0, dipTopx, 0);
        if (movingDateBean.getImages().size()>1) {
            for (int position = 0; position < movingDateBean.getImages().size(); position++) {
                ImageView indicatorPoint = new ImageView(mContext);
                indicatorPoint.setLayoutParams(params);
                indicatorPoint.setImageResource(R.drawable.splash_point_indicator_selector);
                llContainer.addView(indicatorPoint);
            }
            // The pager starts on page 0 after a new adapter is set, so the first dot is marked to
            // match.
            this.switchToIndicatorPoint(0, llContainer);
        }
    }

    /**
     * Builds one page per URL: a centered LinearLayout holding a center-cropped ImageView.
     */
    private ArrayList<LinearLayout> buildImageView(List<String> urls,MovingDateBean movingDateBean,ImageView ivPause,LottieAnimationView lottieOperate,BaseViewHolder helper) {
        ArrayList<LinearLayout> mLists = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            LinearLayout linearLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(params);
            linearLayout.setGravity(Gravity.CENTER);
            ImageView photoItem = new ImageView(mContext);
            photoItem.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The photo is the screen width minus 24dp, with height width / 0.75 (a 3:4 shape).
            // For example, a 1080px screen at density 3 gives 1080 - 72 = 1008px wide and 1344px
            // tall.
            int width = BGAPhotoPickerUtil.getScreenWidth() - DensityUtils.dip2px(mContext, 24);
            LinearLayout.LayoutParams photoParams = new LinearLayout.LayoutParams(width, (int) (width / 0.75f));
            params.gravity = Gravity.CENTER_VERTICAL;
            Log.e("width--height", "width = " + params.width + "---height = " + params.height);
            photoItem.setLayoutParams(photoParams);
            GlideApp.with(mContext).load(urls.get(i)).centerCrop().dontAnimate().placeholder(R.color.grey_d8).error(R.color.grey_d8).into(photoItem);
            // The URL is also kept on the view under a dedicated tag id.
            photoItem.setTag(R.id.glide_tag_id, urls.get(i));
            linearLayout.addView(photoItem);
            // Tapping a photo toggles playback of the post's voice clip
            photoItem.setOnClickListener(v -> {
                if (movingDateBean==null||TextUtils.isEmpty(movingDateBean.getSound()))return;
                // When nothing is playing and the player's last URL matches this item's sound,
                // playback resumes. Otherwise playOnOne starts this sound. When anything is
                // playing, even another row's sound, the tap pauses it.
                if (!MediaPlayerManager.getInstance().isPlaying()){
                    if (TextUtils.equals(movingDateBean.getSound(),MediaPlayerManager.getInstance().getPlayingUrl())){
                        MediaPlayerManager.getInstance().start();
                        ivPause.setVisibility(View.GONE);
                        lottieOperate.setVisibility(View.VISIBLE);
                    }else {
                        ivPause.setVisibility(View.GONE);
                        lottieOperate.setVisibility(View.VISIBLE);
                        MediaPlayerManager.getInstance().playOnOne(movingDateBean.getSound());
                    }
                }else {
                    MediaPlayerManager.getInstance().pause();
                    ivPause.setVisibility(View.VISIBLE);
                    lottieOperate.setVisibility(View.GONE);
                }
            });
            mLists.add(linearLayout);
        }
        return mLists;
    }

    /**
     * Marks only the dot at position modulo the dot count as selected. For example, with 3 dots,
     * position 4 selects dot 1.
     */
    private void switchToIndicatorPoint(int position, LinearLayout llContainer) {
        int childCount = llContainer.getChildCount();
        int childNum = childCount;
        // The count is raised to 1 when there are no dots, so the modulo can never divide by zero.
        if (childNum <= 0) {
            childNum = 1;
        }
        for (int i = 0; i < childCount; i++) {
            // requestLayout makes the dot redraw at the size its new selected state gives it.
            llContainer.getChildAt(i).setSelected(i == position % childNum);
            llContainer.getChildAt(i).requestLayout();
        }
    }

    /**
     * Serves prebuilt page views. Each view is itself the page key, so isViewFromObject compares
     * by identity, and the same views are added back when pages are revisited.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private List<LinearLayout> mListViews;

        public MyViewPagerAdapter(List<LinearLayout> listViews) {
            this.mListViews = listViews;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page from the pager only; the view stays in mListViews for reuse.
            container.removeView((LinearLayout) object);
        }

        public LinearLayout instantiateItem(ViewGroup container, int position) {
            LinearLayout pageView = mListViews.get(position);
            container.addView(pageView);
            return pageView;
        }

        public int getCount() {
            return mListViews.size();
        }

        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
