/*
 * Binds one feed post per row: text, like state and count, a day and month badge from the post's
 * timestamp, a swipeable image pager with a page indicator, and a voice clip that plays when an
 * image is tapped. convert sets every view on each bind, and initAdapter builds a fresh
 * PagerAdapter from the ImageViews that buildImageView creates. Each image's click listener drives
 * the shared MediaPlayerManager singleton and switches the same row's pause icon and Lottie
 * animation. The Lottie animation is started in convert and cancelled in onViewRecycled, so it
 * runs only while the row is bound.
 */
package com.valvaren.shengda.ui.home.adapter;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.MovingDateBean;
import com.valvaren.shengda.ui.home.record.MediaPlayerManager;
import com.valvaren.shengda.ui.mine.photo.BGAPhotoPickerUtil;
import com.valvaren.shengda.widget.library.base.glide.GlideApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OtherMovingAdapter extends BaseQuickAdapter<MovingDateBean,BaseViewHolder> {


    public OtherMovingAdapter(List<MovingDateBean> data) {
        super(R.layout.item_other_moving,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MovingDateBean item) {
        TextView tvData = helper.getView(R.id.tv_item_other_moving_data);
        TextView tvMonth = helper.getView(R.id.tv_item_other_moving_month);
        TextView tvContent = helper.getView(R.id.tv_item_other_moving_content);
        TextView tvTime = helper.getView(R.id.tv_item_other_moving_time);
        TextView tvNum = helper.getView(R.id.tv_item_other_moving_num);
        CardView cvItem = helper.getView(R.id.cv_item_other_moving);
        ViewPager vpImages = helper.getView(R.id.vp_item_other_moving);
        ImageView ivMore = helper.getView(R.id.iv_item_other_moving_more);
        ImageView ivZan = helper.getView(R.id.iv_item_other_moving_zan);
        ImageView ivPauseOther = helper.getView(R.id.iv_item_pause_other);
        TextView tvIndicator = helper.getView(R.id.tv_item_other_moving_indicator);
        LottieAnimationView lottieOperate = helper.getView(R.id.lottite_operate_view_other);

        // These three children report taps through the base adapter's item-child click listener
        // rather than handling them here, so the more, like and card actions are decided by
        // whoever registers that listener.
        helper.addOnClickListener(R.id.iv_item_other_moving_more);
        helper.addOnClickListener(R.id.iv_item_other_moving_zan);
        helper.addOnClickListener(R.id.cv_item_other_moving);

        // A null or empty content hides the text view so the row collapses instead of leaving a
        // blank gap; the VISIBLE branch is needed because a recycled row may have been hidden by a
        // previous item.
        if(TextUtils.isEmpty(item.getContent())){
            tvContent.setVisibility(View.GONE);
        }else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(item.getContent());
        }
        tvTime.setText(item.getCreateTime());

        // Both branches load an icon so a recycled row never keeps the previous post's like state.
        if (item.isCheckLiked()){
            Glide.with(mContext).load(R.mipmap.icon_zan).into(ivZan);
        }else {
            Glide.with(mContext).load(R.mipmap.icon_unzan).into(ivZan);
        }

        // A zero count shows the word label in place of "0"; any other count, e.g. 12, is shown as
        // "12".
        if(item.getLikeNum() == 0){
            tvNum.setText("点赞");
        }else {
            tvNum.setText(item.getLikeNum()+"");
        }

        // Rebuilds the pager on every bind because the ViewPager is reused across rows and would
        // otherwise show another post's images.
        initAdapter(vpImages,tvIndicator,item,ivPauseOther,lottieOperate,helper);
        // Both strings come from the same millis in the default time zone: a post created on 5
        // March yields "05" and "03月".
        long mills = item.getCreateTimeMillis();
        String date = getDateToString(mills,"dd");
        String month = getDateToString(mills,"MM月");
        tvData.setText(date);
        tvMonth.setText(month);
        // Kept above the pager so the playback animation shows over the images; it loops until
        // onViewRecycled cancels it.
        lottieOperate.bringToFront();
        lottieOperate.setRepeatCount(ValueAnimator.INFINITE);
        lottieOperate.playAnimation();

        // The sound URL is stored as a keyed tag on the card for the card's click handler; silent
        // posts get an empty tag rather than a stale one, and the pause icon appears only when a
        // sound exists.
        if(!TextUtils.isEmpty(item.getSound())){
            cvItem.setTag(R.id.moving_sound_id,item.getSound());
            ivPauseOther.setVisibility(View.VISIBLE);
        }else {
            cvItem.setTag(R.id.moving_sound_id,"");
            ivPauseOther.setVisibility(View.GONE);
        }

    }

    //转换成date
    public  String getDateToString(long mills,String type) {
        // A new formatter is built on each call with the given pattern, in the default locale and
        // time zone.
        Date date = new Date(mills);
        //自己定义格式
        SimpleDateFormat sdf = new SimpleDateFormat(type);
        return sdf.format(date);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);

        LottieAnimationView lottieOperate = holder.getView(R.id.lottite_operate_view_other);
        lottieOperate.cancelAnimation();
    }

    /**
     * Clearing the listeners first matters because a recycled pager would otherwise keep the old
     * post's listener and write the old image count into the indicator.
     */
    private void initAdapter(ViewPager viewPager,TextView tvIndicator,MovingDateBean bean,ImageView ivPause,LottieAnimationView lottieOperate,BaseViewHolder helper){
        // With a null image list, the pager is emptied and the indicator cleared.
        viewPager.clearOnPageChangeListeners();
        if (bean.getImages() != null){
            ArrayList<ImageView> imageViews = buildImageView(bean.getImages(),bean,ivPause,lottieOperate,helper);
            MyViewPagerAdapter pagerAdapter = new MyViewPagerAdapter(imageViews);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOffscreenPageLimit(1);
            // Shows the 1-based page over the total, e.g. "1/3" right after a three-image adapter
            // is set.
            tvIndicator.setText((viewPager.getCurrentItem()+1)+"/"+imageViews.size());
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


                }

                @Override
                public void onPageSelected(int position) {

                    // position is 0-based, so the third of three pages shows "3/3"; imageViews is
                    // captured so the total matches this post only.
                    tvIndicator.setText((position+1)+"/"+imageViews.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            viewPager.setAdapter(new MyViewPagerAdapter(new ArrayList<>()));
            tvIndicator.setText("");
        }
    }

    /**
     * Creates one ImageView per URL in list order; an image's index in the returned list is its
     * pager position.
     */
    private ArrayList<ImageView> buildImageView(List<String> images,MovingDateBean bean,ImageView ivPause,LottieAnimationView lottieOperate,BaseViewHolder helper) {
        ArrayList<ImageView> views = new ArrayList<>();
        //添加图片至ImageView
        for(int i = 0;i<images.size();i++){
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // On a 1080px screen at density 3, 24dp is 72px, so width is 1008 and height is
            // 1008/0.75 = 1344, a 3:4 frame.
            int width = BGAPhotoPickerUtil.getScreenWidth()- DensityUtils.dip2px(mContext,24);
            LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(width, (int) (width/0.75f));
            imageView.setLayoutParams(para);
            GlideApp.with(mContext).load(images.get(i))
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.color.grey_d8)
                    .error(R.color.grey_d8)
                    .into(imageView);
            imageView.setTag(R.id.glide_tag_id,images.get(i));
            views.add(imageView);

            // A tap on a post without a sound does nothing. If the shared player is playing, it
            // pauses and the pause icon replaces the animation. Otherwise the same URL resumes and
            // a different URL starts from the beginning through playOnOne, and both of these show
            // the animation.
            imageView.setOnClickListener(v -> {
                if(null != bean && !TextUtils.isEmpty(bean.getSound())){

                    if(MediaPlayerManager.getInstance().isPlaying()){
                        MediaPlayerManager.getInstance().pause();
                        ivPause.setVisibility(View.VISIBLE);
                        lottieOperate.setVisibility(View.GONE);
                    }else {
                        //与正在播放的url相同则继续播放，否则重新播放
                        if(TextUtils.equals(bean.getSound(),MediaPlayerManager.getInstance().getPlayingUrl())){
                            MediaPlayerManager.getInstance().start();
                            ivPause.setVisibility(View.GONE);
                            lottieOperate.setVisibility(View.VISIBLE);
                        }else{
                            ivPause.setVisibility(View.GONE);
                            lottieOperate.setVisibility(View.VISIBLE);
                            MediaPlayerManager.getInstance().playOnOne(bean.getSound());
                        }
                    }
                }
            });
        }
        return views;
    }

    /**
     * 适配器ViewPagerAdapter
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        /**
         * The ImageViews are built once per bind and kept here, so the pager adds and removes the
         * same instances instead of creating new ones.
         */
        private List<ImageView> mViews; //每个页面要显示的View

        //ViewPagerAdapter的构造方法，将要显示的View传递进来
        public MyViewPagerAdapter(List<ImageView> mViews) {
            this.mViews = mViews;
        }

        //销毁当前page的相隔2个及以上item的page时调用
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in mViews and is added again if the user swipes
            // back.
            container.removeView(mViews.get(position));
        }

        //创建page方法
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view itself serves as the page key, which is why isViewFromObject compares by
            // identity.
            container.addView(mViews.get(position));
            return mViews.get(position);
        }

        @Override
        public int getCount() {
            return mViews.size();
        }
        // 判断当前View和Object是否关联
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
