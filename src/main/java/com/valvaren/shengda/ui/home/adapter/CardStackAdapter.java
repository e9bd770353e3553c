/*
 * Binds each HomeBean into a swipeable profile card: a pager of photos with indicator dots, the
 * person's details, a voice clip and shared action buttons. Several fields point at the views of
 * the card bound last; runForCard points them at another card's views while a callback runs, then
 * restores them, so shared handlers act on the card that fired. The heart button sends
 * receiveMatch for the top card of the stack; on a match the card is removed and
 * MatchSuccessLisenter is told. setButton must be called before the first bind, and the
 * RecyclerView must use a CardStackLayoutManager.
 */
package com.valvaren.shengda.ui.home.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.HomeBean;
import com.valvaren.shengda.service.SoundDownloadUtils;
import com.valvaren.shengda.ui.home.activity.UserInfoAcitivity;
import com.valvaren.shengda.ui.home.fragment.HomeFragment;
import com.valvaren.shengda.ui.home.record.SoundRecordButton;
import com.valvaren.shengda.ui.mine.photo.BGAPhotoPickerUtil;
import com.valvaren.shengda.widget.ClicklViewPager;
import com.valvaren.shengda.widget.library.base.glide.GlideApp;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.FileUtils;
import com.valvaren.shengda.widget.library.utils.PermissionUtils;
import com.valvaren.shengda.widget.library.utils.SizeUtil;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CardStackAdapter extends BaseQuickAdapter<HomeBean,BaseViewHolder> {

    /**
     * Gathers the Disposable of every receiveMatch request as it is subscribed.
     */
    protected CompositeDisposable mDisposable;
    /**
     * One shared page listener whose onPageSelected moves the dots in llIndicatorContainer, so it
     * reaches the right card only when run through runForCard.
     */
    private HomePageChangeCallback homePageChangeCallback;
    /**
     * Image URLs of the item being bound; initAdapter and buildImageView read them during the same
     * convert call.
     */
    private List<String> images;
    /**
     * Holder of the card bound last, or of the card runForCard has swapped in; gotoUserInfo and
     * initAdapter read it.
     */
    private BaseViewHolder helper;
    /**
     * Shared photo-tap handlers; they act through ivHead and helper, so each card's pager calls
     * them through runForCard.
     */
    private ClicklViewPager.OnImageClicklinenter onImageClicklinenter;
    private ClicklViewPager ivHead;
    private RelativeLayout ivPlay;
    private TextView tvSoundTime;
    private RelativeLayout rlAnswerQuestions;
    private HomeFragment homeFragment;
    private MatchSuccessLisenter matchSuccessLisenter;
    /**
     * The record and heart buttons come from setButton and are shared by every card, not part of a
     * card layout.
     */
    private SoundRecordButton ivCenterButton;
    private ImageView ivLoveButton;
    private LinearLayout llIndicatorContainer;
    /**
     * Only stored and returned here; this class does not read it.
     */
    private String vipStatus;
    /**
     * Set in onAttachedToRecyclerView; the heart handler casts its layout manager to
     * CardStackLayoutManager.
     */
    private RecyclerView cardStackView;

    public CardStackAdapter(List<HomeBean> item,HomeFragment homeFragment) {
        super(R.layout.item_fg_home_card,item);
        this.homeFragment = homeFragment;
        homePageChangeCallback = new HomePageChangeCallback();
        mDisposable = new CompositeDisposable();

        // ViewPager clamps the index, so "next" on the last photo or "previous" on the first
        // leaves the page where it is.
        onImageClicklinenter = new ClicklViewPager.OnImageClicklinenter() {
            @Override
            public void nextImage() {
                ivHead.setCurrentItem(ivHead.getCurrentItem() + 1,true);
            }

            @Override
            public void previousImage() {
                ivHead.setCurrentItem(ivHead.getCurrentItem() - 1,true);
            }

            @Override
            public void toUserInfo() {
                gotoUserInfo();
            }
        };
    }

    /**
     * Opens UserInfoAcitivity for the card in helper with request code 113, passing the bean, its
     * account id and the shown photo index as a String. From Lollipop on, ivHead is shared under
     * the name "transitionImage" for the scene transition. mContext is cast to Activity, so the
     * adapter must be built with an Activity context.
     */
    private void gotoUserInfo() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Pair<View, String> p1 = Pair.create(ivHead, "transitionImage");
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext, p1);
            // When reached through a photo tap, runForCard has already pointed helper and ivHead
            // at the tapped card.
            int position = helper.getAdapterPosition();
            int currentItem = ivHead.getCurrentItem();
            HomeBean homeBean = getData().get(position);
            Intent intent = new Intent(mContext, UserInfoAcitivity.class);
            intent.putExtra("homebean",homeBean);
            intent.putExtra("viewAccountId", homeBean.getAccountId());
            intent.putExtra("imageCurrentPosition", String.valueOf(currentItem));
            ((Activity) mContext).startActivityForResult(intent,113,optionsCompat.toBundle());
        } else {
            int position = helper.getAdapterPosition();
            int currentItem = ivHead.getCurrentItem();

            HomeBean homeBean = getData().get(position);
            Intent intent = new Intent(mContext, UserInfoAcitivity.class);
            intent.putExtra("homebean",homeBean);
            intent.putExtra("viewAccountId", homeBean.getAccountId());
            intent.putExtra("imageCurrentPosition", String.valueOf(currentItem));
            ((Activity) mContext).startActivityForResult(intent,113);
        }
    }

    /**
     * Must run before the first convert, since setButtonVisiable and the heart listener use both
     * views without a null check.
     */
    public void setButton(SoundRecordButton ivCenterButton, ImageView ivLoveButton) {
        this.ivCenterButton = ivCenterButton;
        this.ivLoveButton = ivLoveButton;
    }

    public String getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean item) {
        // The shared fields now point at this card; initAdapter, setButtonVisiable and
        // switchToIndicatorPoint rely on that for the rest of this call.
        this.helper = helper;
      images = item.getImages();
       ivHead = helper.getView(R.id.iv_item_fg_home_head);
       ivPlay = helper.getView(R.id.iv_item_fg_home_play);
       tvSoundTime = helper.getView(R.id.tv_item_fg_home_sound_time);
        llIndicatorContainer = helper.getView(R.id.ll_home_indicator_root);

        TextView tvName = helper.getView(R.id.tv_item_fg_home_name);
        TextView tvDistance = helper.getView(R.id.tv_item_fg_home_desc);
        TextView tvCityName = helper.getView(R.id.tv_item_fg_home_city);
        TextView tvProfession = helper.getView(R.id.tv_item_fg_home_profession);
        TextView tvAge = helper.getView(R.id.tv_item_fg_home_age);
        TextView tvLoveSays = helper.getView(R.id.tv_item_fg_home_lovesays);

        RelativeLayout rlLoveSaids = helper.getView(R.id.rl_item_fg_home_lovesaids);
        RelativeLayout rlAnswerQuestion = helper.getView(R.id.rl_item_fg_home_question);
        rlAnswerQuestions = helper.getView(R.id.rl_item_fg_answer_question);

        TextView tvQuestionTitle = helper.getView(R.id.tv_item_fg_home_answer_question_title);
        TextView tvQuestion = helper.getView(R.id.tv_item_fg_home_question);
        TextView tvAnswerQuestion = helper.getView(R.id.tv_item_fg_home_answer_question);

        LinearLayout llText = helper.getView(R.id.ll_item_fg_home_text);

        View line = helper.getView(R.id.view_fg_home_card_line);
        View viewMask = helper.getView(R.id.view_item_fg_home_mask);
        // Must come after the field assignments above, because initAdapter reads images, helper,
        // ivHead and llIndicatorContainer.
        initAdapter(item);
        // The mask is shown only while the pager is on its first photo.
        if(ivHead.getCurrentItem() == 0){
            viewMask.setVisibility(View.VISIBLE);
        }else{
            viewMask.setVisibility(View.GONE);
        }

        tvName.setText(item.getNickName());
        // An age of 0 counts as unknown, and the age text is cleared.
        if(item.getAge() != 0){
            tvAge.setText(String.valueOf(item.getAge()));
        }else {
            tvAge.setText("");
        }

        // A signature takes priority: it is shown alone and hides distance, city and profession.
        // Without one, each of those three is shown only if non-empty; a distance of "3.2" gets a
        // prefix and a "km" suffix.
        if(!TextUtils.isEmpty(item.getPersonalSignature())){
            rlLoveSaids.setVisibility(View.VISIBLE);
            tvLoveSays.setText(item.getPersonalSignature());
            tvDistance.setVisibility(View.GONE);
            tvCityName.setVisibility(View.GONE);
            tvProfession.setVisibility(View.GONE);
        }else {
            if(!TextUtils.isEmpty(item.getDistance())){
                tvDistance.setVisibility(View.VISIBLE);
                tvDistance.setText("距离你"+item.getDistance()+"km");
            }else {
                tvDistance.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(item.getCityName())){
                tvCityName.setVisibility(View.VISIBLE);
                tvCityName.setText(item.getCityName());
            }else {
                tvCityName.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(item.getProfession())){
                tvProfession.setVisibility(View.VISIBLE);
                tvProfession.setText(item.getProfession());
            }else {
                tvProfession.setVisibility(View.GONE);
            }
            rlLoveSaids.setVisibility(View.GONE);
        }
        // With all four fields set and at least two photos, the text follows the photo: page 0
        // shows the signature, page 1 shows distance, city and profession. Any other page keeps
        // the signature layout from the branch above.
        if(!TextUtils.isEmpty(item.getPersonalSignature()) && !TextUtils.isEmpty(item.getDistance()) && !TextUtils.isEmpty(item.getCityName())
                && !TextUtils.isEmpty(item.getProfession()) && item.getImages().size() > 1){
            if(ivHead.getCurrentItem() == 0){
                rlLoveSaids.setVisibility(View.VISIBLE);
                tvLoveSays.setText(item.getPersonalSignature());
                tvDistance.setVisibility(View.GONE);
                tvCityName.setVisibility(View.GONE);
                tvProfession.setVisibility(View.GONE);
            }else if(ivHead.getCurrentItem() == 1){
                rlLoveSaids.setVisibility(View.GONE);
                tvDistance.setVisibility(View.VISIBLE);
                tvDistance.setText("距离你"+item.getDistance()+"km");
                tvCityName.setVisibility(View.VISIBLE);
                tvCityName.setText(item.getCityName());
                tvProfession.setVisibility(View.VISIBLE);
                tvProfession.setText(item.getProfession());
            }
        }

        //控制按钮显示
        setButtonVisiable(item);

        // Each bind replaces the listener on the same shared button. The handler reads no state of
        // the card being bound, so the latest one acts like any earlier one.
        ivLoveButton.setOnClickListener(v -> {
            Animation circle_anim = AnimationUtils.loadAnimation(mContext, R.anim.love_move);
            ivLoveButton.startAnimation(circle_anim);
            // The heart is shared by all cards, so it answers the card on top of the stack, not
            // the card bound last.
            int topPosition = ((CardStackLayoutManager) cardStackView.getLayoutManager()).getTopPosition();
            // getItem returns null when the top position lies past the data, as when every card
            // has been swiped, so no request is sent then.
            HomeBean topItem = getItem(topPosition);
            if (topItem != null) {
                receiveMatch(topItem, (BaseViewHolder) cardStackView.findViewHolderForAdapterPosition(topPosition));
            }
        });
        // For example, a 12-second clip shows "12s"; a card without sound shows an empty label.
        if(item.getSound() != null){
            tvSoundTime.setText(item.getSound().getSeconds() + "s");
        }else {
            tvSoundTime.setText("");
        }
        // The click uses the convert parameter helper, not the field, so the download reports to
        // this card's time label and play area even after later binds.
        rlAnswerQuestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.getSound() != null && !TextUtils.isEmpty(item.getSound().getUrl())){
                    String cacheDir;
                    // The external storage root is used only when write permission is granted and
                    // an SD card is present; otherwise the app's external cache path is used.
                    if(PermissionUtils.isPermissionGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        if (FileUtils.hasSdcard()) {
                            cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath();
                        } else {
                            cacheDir = FileUtils.getExternalCachePath(mContext);
                        }
                    }else {
                        cacheDir = FileUtils.getExternalCachePath(mContext);
                    }
                    SoundDownloadUtils.getInstance().downLoadFile( item.getSound().getUrl(),cacheDir,mContext,homeFragment,helper.<TextView>getView(R.id.tv_item_fg_home_sound_time),helper.<RelativeLayout>getView(R.id.iv_item_fg_home_play),item);
                }

            }
        });
    }

    /**
     * Status "WAIT" (case-sensitive) shows the answer area and the heart and hides the record
     * button, keeping its space with INVISIBLE. An empty status or any other value does the
     * reverse. It changes the answer area of the card currently in the fields.
     */
    public void setButtonVisiable(HomeBean item) {
        if(!TextUtils.isEmpty(item.getAccostStatus())){
            if(item.getAccostStatus().equals("WAIT")){
                rlAnswerQuestions.setVisibility(View.VISIBLE);
                ivCenterButton.setVisibility(View.INVISIBLE);
                ivLoveButton.setVisibility(View.VISIBLE);
            }else {
                rlAnswerQuestions.setVisibility(View.GONE);
                ivCenterButton.setVisibility(View.VISIBLE);
                ivLoveButton.setVisibility(View.INVISIBLE);
            }
        }else {
            rlAnswerQuestions.setVisibility(View.GONE);
            ivCenterButton.setVisibility(View.VISIBLE);
            ivLoveButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The request runs on the io scheduler and its result is handled on the main thread. Code 100
     * with data true counts as a match; code 100 with data false does nothing; any other code goes
     * to serviceException and stream errors go to handleException. setOnMatchSuccessLisenter must
     * be called before a match can succeed.
     */
    private void receiveMatch(HomeBean bean, BaseViewHolder helper) {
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
                        if(response.code == 100){
                            if(response.data){
                                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER,0,0);
                                ToastUtils.showShort("匹配成功！");
                                // The position is read when the response arrives, not when the
                                // request was sent, because cards may have been removed meanwhile;
                                // -1 means the holder no longer has one, so nothing is removed.
                                int position = helper.getAdapterPosition();
                                if (position >= 0) {
                                    remove(position);
                                }
                                matchSuccessLisenter.matchSuccess(bean);
                            }
                        }else {
                            ExceptionUtils.serviceException(response.code,response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        ExceptionUtils.handleException(error);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setOnMatchSuccessLisenter(MatchSuccessLisenter matchSuccessLisenter) {
        this.matchSuccessLisenter = matchSuccessLisenter;
    }

    public interface MatchSuccessLisenter{
        void matchSuccess(HomeBean item);
    }


    /**
     * Builds new page views and a new PagerAdapter on every bind, because the item, and with it
     * the photos, can change on a recycled view. The pager's view id is set to the card's layout
     * position.
     */
    private void initAdapter(HomeBean item) {
        ArrayList<LinearLayout> linearLayouts = buildImageView();
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(linearLayouts);
        ivHead.setAdapter(adapter);
        ivHead.setId(helper.getLayoutPosition());
        ivHead.setOffscreenPageLimit(1);
        // Captured so the callbacks below act on this card even after the shared fields move on to
        // cards bound later.
        final BaseViewHolder cardHolder = helper;
        ivHead.setOnImageClickLitener(new ClicklViewPager.OnImageClicklinenter() {
            @Override
            public void nextImage() {
                runForCard(cardHolder, onImageClicklinenter::nextImage);
            }

            @Override
            public void previousImage() {
                runForCard(cardHolder, onImageClicklinenter::previousImage);
            }

            @Override
            public void toUserInfo() {
                runForCard(cardHolder, onImageClicklinenter::toUserInfo);
            }
        });
        // The page listener is added once per card view and updates that card's own dots.
        if (ivHead.getTag(R.id.iv_item_fg_home_head) == null) {
            // The tag under the pager's id key marks the listener as installed. A recycled view
            // keeps both its tag and its holder, so the captured cardHolder still belongs to this
            // view on later binds and listeners do not stack up.
            HomePageChangeCallback cardCallback = new HomePageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    runForCard(cardHolder, () -> homePageChangeCallback.onPageSelected(position));
                }
            };
            ivHead.setTag(R.id.iv_item_fg_home_head, cardCallback);
            ivHead.addOnPageChangeListener(cardCallback);
        }
        // The dots are rebuilt on every bind and only when there are two or more photos. Each
        // dot's selector background shows it as selected or not, and the first dot starts
        // selected.
        llIndicatorContainer.removeAllViews();
        llIndicatorContainer.bringToFront();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 4dp gap on each side of every dot, converted to pixels.
        int indicatorMargin = SizeUtil.dipTopx(mContext, 4.0);
        params.setMargins(indicatorMargin, 0, indicatorMargin, 0);
        if (images.size() > 1) {
            for (int i = 0; i < images.size(); i++) {
                final ImageView img = new ImageView(mContext);
                img.setLayoutParams(params);
                img.setBackgroundResource(R.drawable.splash_line_indicator_selector);
                llIndicatorContainer.addView(img);
            }

            switchToIndicatorPoint(0);
        }
    }


    /**
     * Swaps helper, ivHead and llIndicatorContainer to the given card's views, runs the action,
     * then restores them in finally, so even a throwing action leaves them on the card bound last.
     * Only these three fields are swapped, so the action must not rely on the others.
     */
    private void runForCard(BaseViewHolder holder, Runnable action) {
        BaseViewHolder boundHelper = helper;
        ClicklViewPager boundHead = ivHead;
        LinearLayout boundIndicators = llIndicatorContainer;
        helper = holder;
        ivHead = holder.getView(R.id.iv_item_fg_home_head);
        llIndicatorContainer = holder.getView(R.id.ll_home_indicator_root);
        try {
            action.run();
        } finally {
            helper = boundHelper;
            ivHead = boundHead;
            llIndicatorContainer = boundIndicators;
        }
    }

    /**
     * Makes one centered LinearLayout per image URL, each holding an ImageView that Glide fills
     * with a placeholder and error image.
     */
    private ArrayList<LinearLayout> buildImageView(){
        ArrayList<LinearLayout> views = new ArrayList<>();
        for (int i = 0;i<images.size();i++){
            LinearLayout ll = new LinearLayout(mContext);
            LinearLayout.LayoutParams parent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll.setLayoutParams(parent);
            ll.setGravity(Gravity.CENTER);
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The width is the screen width minus 24dp, and the height is that width divided by
            // 9/16. With 1080px and density 3 this gives 1080 - 72 = 1008 wide and 1008 / 0.5625 =
            // 1792 tall.
            int screenWidth = BGAPhotoPickerUtil.getScreenWidth() - DensityUtils.dip2px(mContext,24.0F);
            float widthToHeight = 9f/16f;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth / widthToHeight));
            // The wrapper's params object was already set on ll, so changing its gravity here
            // still applies.
            parent.gravity = Gravity.CENTER_VERTICAL;
            // Both logged values are the WRAP_CONTENT constant, -2.
            Log.e("width--height","width = "+parent.width+"---height = "+parent.height);
            imageView.setLayoutParams(params);
            GlideApp.with(mContext).load(images.get(i)).centerCrop().dontAnimate()
                    .placeholder(R.mipmap.ic_medal_default_failed)
                    .error(R.mipmap.ic_medal_default_failed)
                    .into(imageView);
            // Stores the URL under glide_tag_id on the ImageView.
            imageView.setTag(R.id.glide_tag_id,images.get(i));
            ll.addView(imageView);


            views.add(ll);
        }

        return views;
    }

    /**
     * The pages are built in advance and kept in the list, so leaving a page only detaches its
     * view and coming back attaches the same view again. The view itself is the page key, which is
     * why isViewFromObject compares by identity.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private List<LinearLayout> mListViews;
        public MyViewPagerAdapter(List<LinearLayout> mListViews) {
            this.mListViews = mListViews;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);
        }
        @Override
        public LinearLayout instantiateItem(ViewGroup container, int position) {
            LinearLayout linearLayout = mListViews.get(position);
            container.addView(linearLayout);
            return linearLayout;
        }
        @Override
        public int getCount() {
            return mListViews.size();
        }
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return (arg0 == arg1);
        }
    }

    /**
     * Acts on the pager held in ivHead, which is the card bound last unless runForCard has swapped
     * in another.
     */
    public void setPosition(int position){
        ivHead.setCurrentItem(position);
    }

    /**
     * 切换不同页面下面对应的小圆点
     */
    class HomePageChangeCallback implements ViewPager.OnPageChangeListener {
        /**
         * Writes to the shared llIndicatorContainer field, so this callback has to run inside
         * runForCard to reach the right card.
         */
        @Override
        public void onPageSelected(int position) {
            switchToIndicatorPoint(position);
        }
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    /**
     * The index is reduced modulo the dot count, with 1 used when there are none, so no division
     * by zero occurs. With 3 dots, index 4 selects dot 1; with no dots, the loop does nothing.
     */
    private void switchToIndicatorPoint(int pointIndex) {
        int size = llIndicatorContainer.getChildCount();
        pointIndex = pointIndex % (0 < size ? size : 1);
        for (int i = 0; i < size; i++) {
            View view = llIndicatorContainer.getChildAt(i);
            view.setSelected(i == pointIndex);
            view.requestLayout();
        }
    }
    /**
     * A distance of "3.2" and a city of "Shanghai" give "3.2km · Shanghai"; only a city gives the
     * city; only a distance gives "3.2km"; neither gives "".
     */
    private String getLabelStr(HomeBean item) {
        StringBuilder sb = new StringBuilder();
        if(!TextUtils.isEmpty(item.getDistance())){
            sb.append(item.getDistance());
            sb.append("km");
        }

        if(!TextUtils.isEmpty(item.getCityName())){
            if (!TextUtils.isEmpty(item.getDistance())) {
                sb.append(" · ");
                sb.append(item.getCityName());
            } else {
                sb.append(item.getCityName());
            }
        }

        return sb.toString();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The heart handler needs this reference to find the top card and its holder.
        cardStackView = recyclerView;
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // A recycled card keeps its pager, tag and page listener, and the next bind gives it a new
        // pager adapter.
        super.onViewRecycled(holder);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }
}
