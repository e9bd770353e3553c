/*
 * Shows a read-only preview of the profile being edited, built from the unsaved UserBean held by
 * an EditInfoFragment. initView fills the text rows and shows or hides each optional section
 * depending on whether its field is empty. initListener creates the page-change callback and the
 * previous/next image handler. initData then builds the photo pager and its indicator row; it
 * needs both earlier steps, because it reads currentUserInfo and attaches those two listeners.
 * Afterwards, every page selection in the pager highlights the matching indicator through
 * switchToIndicatorPoint.
 */
package com.valvaren.shengda.ui.mine.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.widget.ClicklViewPager;
import com.valvaren.shengda.widget.library.base.glide.GlideApp;
import com.valvaren.shengda.widget.library.base.mvp.BaseLazyFragment;
import com.valvaren.shengda.widget.library.utils.SizeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PreviewFragment extends BaseLazyFragment {

    /**
     * ButterKnife assigns these fields through PreviewFragment_ViewBinding once the layout is
     * inflated, which is why they are not private; after unbind they are all null again.
     */
    @BindView(R.id.ll_preview_indicator_root)
    LinearLayout llPreviewIndicatorRoot;
    @BindView(R.id.iv_item_fg_preview_head)
    ClicklViewPager ivItemFgPreviewHead;
    @BindView(R.id.view_item_fg_preview_textline)
    View viewItemFgPreviewTextline;
    @BindView(R.id.tv_item_fg_preview_name)
    TextView tvItemFgPreviewName;
    @BindView(R.id.tv_item_fg_preview_age)
    TextView tvItemFgPreviewAge;
    @BindView(R.id.tv_item_fg_preview_verify)
    ImageView tvItemFgPreviewVerify;
    @BindView(R.id.tv_item_fg_preview_desc)
    TextView tvItemFgPreviewDesc;
    @BindView(R.id.tv_item_fg_preview_city)
    TextView tvItemFgPreviewCity;
    @BindView(R.id.tv_item_fg_preview_profession)
    TextView tvItemFgPreviewProfession;
    @BindView(R.id.tv_item_fg_preview_answer_question_title)
    TextView tvItemFgPreviewAnswerQuestionTitle;
    @BindView(R.id.iv_item_fg_preview_accross)
    ImageView ivItemFgPreviewAccross;
    @BindView(R.id.tv_item_fg_preview_answer_question)
    TextView tvItemFgPreviewAnswerQuestion;
    @BindView(R.id.tv_item_fg_preview_sound_time)
    TextView tvItemFgPreviewSoundTime;
    @BindView(R.id.iv_item_fg_preview_play)
    RelativeLayout ivItemFgPreviewPlay;
    @BindView(R.id.rl_item_fg_answer_question)
    RelativeLayout rlItemFgAnswerQuestion;
    @BindView(R.id.tv_item_fg_preview_question_title)
    TextView tvItemFgPreviewQuestionTitle;
    @BindView(R.id.iv_item_fg_preview_question)
    ImageView ivItemFgPreviewQuestion;
    @BindView(R.id.tv_item_fg_preview_question)
    TextView tvItemFgPreviewQuestion;
    @BindView(R.id.rl_item_fg_preview_question)
    RelativeLayout rlItemFgPreviewQuestion;
    @BindView(R.id.tv_item_fg_preview_lovesaids_title)
    TextView tvItemFgPreviewLovesaidsTitle;
    @BindView(R.id.tv_item_fg_preview_lovesays)
    TextView tvItemFgPreviewLovesays;
    @BindView(R.id.rl_item_fg_preview_lovesaids)
    RelativeLayout rlItemFgPreviewLovesaids;
    @BindView(R.id.ll_item_fg_preview_text)
    LinearLayout llItemFgPreviewText;
    @BindView(R.id.iv_item_fg_preview_sound_signature)
    ImageView ivItemFgPreviewSoundSignature;
    @BindView(R.id.rl_item_fg_preview_sound_signature_pic)
    RelativeLayout rlItemFgPreviewSoundSignaturePic;
    @BindView(R.id.tv_item_fg_preview_sound_signature_time)
    TextView tvItemFgPreviewSoundSignatureTime;
    @BindView(R.id.rl_item_fg_preview_sound_signature)
    RelativeLayout rlItemFgPreviewSoundSignature;
    @BindView(R.id.view_fg_preview_card_line)
    View viewFgPreviewCardLine;

    /**
     * The unsaved profile read in initView; initAdapter reads it too, so it must be set before
     * initData runs.
     */
    private UserBean currentUserInfo;
    private PrePageChangeCallback prePageChangeCallback;
    private ClicklViewPager.OnImageClicklinenter onImageClicklinenter;
    /**
     * Source of the profile data, either passed to the constructor or found among the fragments of
     * the parent fragment manager.
     */
    private EditInfoFragment   editInfoFragment;

    public PreviewFragment() {
    }

    public PreviewFragment(EditInfoFragment editInfoFragment) {
        this.editInfoFragment = editInfoFragment;
    }


    @Override
    public void initView(View view) {
        // Recreated by the system, the preview has no edit page passed in; it uses the edit page
        // restored beside it in the same pager.
        if (editInfoFragment == null) {
            // If several EditInfoFragment instances are present, the last one in the list wins; if
            // none is found the field stays null, and the next line needs it non-null.
            for (Fragment fragment : getParentFragmentManager().getFragments()) {
                if (fragment instanceof EditInfoFragment) editInfoFragment = (EditInfoFragment) fragment;
            }
        }
        // The views are filled once here, so changes made afterwards on the edit page do not reach
        // them until initView runs again.
        currentUserInfo = editInfoFragment.getmTempUploadBean();
        tvItemFgPreviewName.setText(currentUserInfo.getNickName());
        tvItemFgPreviewAge.setText(String.valueOf(currentUserInfo.getAge()));
        // The verified badge shows only for the exact status "PASS" and is hidden for any other
        // value; the status must not be null, since equals is called on it.
        tvItemFgPreviewVerify.setVisibility(currentUserInfo.getAuthStatus().equals("PASS")?View.VISIBLE:View.GONE);
        if (!TextUtils.isEmpty(currentUserInfo.getCityName())) {
            tvItemFgPreviewCity.setVisibility(View.VISIBLE);
            tvItemFgPreviewCity.setText(currentUserInfo.getCityName());
        } else {
            tvItemFgPreviewCity.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(currentUserInfo.getProfession())) {
            tvItemFgPreviewProfession.setVisibility(View.VISIBLE);
            tvItemFgPreviewProfession.setText(currentUserInfo.getProfession());
        } else {
            tvItemFgPreviewProfession.setVisibility(View.GONE);
        }
        // The sound row needs both a sound object and a non-empty URL; its length shows as seconds
        // followed by a double quote, so 15 becomes 15".
        if (currentUserInfo.getSound() != null && !TextUtils.isEmpty(currentUserInfo.getSound().getSoundUrl())) {
            rlItemFgPreviewSoundSignature.setVisibility(View.VISIBLE);
            tvItemFgPreviewSoundSignatureTime.setText(currentUserInfo.getSound().getSeconds() + "\"");
        } else {
            rlItemFgPreviewSoundSignature.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(currentUserInfo.getPersonalSignature())) {
            rlItemFgPreviewLovesaids.setVisibility(View.VISIBLE);
            // Six leading spaces indent the first line of the signature text.
            tvItemFgPreviewLovesays.setText("      " + currentUserInfo.getPersonalSignature());
            rlItemFgPreviewLovesaids.setVisibility(View.VISIBLE);
        } else {
            rlItemFgPreviewLovesaids.setVisibility(View.GONE);
            rlItemFgPreviewLovesaids.setVisibility(View.GONE);
        }
        // A question outranks the signature: when both are set, only the question block shows.
        // Without a question, the signature text is set again here, this time without the leading
        // spaces.
        if (!TextUtils.isEmpty(currentUserInfo.getQuestion())) {
            rlItemFgPreviewQuestion.setVisibility(View.VISIBLE);
            rlItemFgPreviewLovesaids.setVisibility(View.GONE);
            tvItemFgPreviewQuestion.setText("      " + currentUserInfo.getQuestion());
        } else {
            if (!TextUtils.isEmpty(currentUserInfo.getPersonalSignature())) {
                rlItemFgPreviewQuestion.setVisibility(View.GONE);
                rlItemFgPreviewLovesaids.setVisibility(View.VISIBLE);
                tvItemFgPreviewLovesays.setText(currentUserInfo.getPersonalSignature());
            } else {
                rlItemFgPreviewQuestion.setVisibility(View.GONE);
                rlItemFgPreviewLovesaids.setVisibility(View.GONE);
            }
        }

    }

    private String getLabelStr(){
        StringBuilder stringBuilder = new StringBuilder();
        if(!TextUtils.isEmpty(currentUserInfo.getCityName())){
            stringBuilder.append(currentUserInfo.getCityName());
        }
        return  stringBuilder.toString();
    }


    @Override
    public void initListener() {
        prePageChangeCallback = new PrePageChangeCallback();
        onImageClicklinenter = new ClicklViewPager.OnImageClicklinenter() {
            @Override
            public void previousImage() {
                // ViewPager clamps the target index to the adapter range, so stepping back from
                // the first image or forward from the last leaves the pager where it is; a real
                // move reaches onPageSelected, which moves the indicator.
                ivItemFgPreviewHead.setCurrentItem(ivItemFgPreviewHead.getCurrentItem() - 1, true);
            }

            @Override
            public void nextImage() {
                ivItemFgPreviewHead.setCurrentItem(ivItemFgPreviewHead.getCurrentItem() + 1, true);

            }

            @Override
            public void toUserInfo() {

            }


        };
    }

    @Override
    public void initData() {
        initAdapter();
    }
    /**
     * Every image is built up front as its own ImageView and handed to the adapter, which only
     * attaches and detaches these same views; getImages must return a non-null list, and an empty
     * list leaves both the pager and the indicator row empty.
     */
    private void initAdapter() {
        List<String> headImages = currentUserInfo.getImages();
        //初始化图片资源
        List<ImageView> imageViewList = new ArrayList<>();
        for (int i = 0; i < headImages.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            GlideApp.with(Objects.requireNonNull(getActivity())).load(headImages.get(i)).centerCrop().dontAnimate()
                    .placeholder(R.mipmap.ic_medal_default_failed)
                    .error(R.mipmap.ic_medal_default_failed)
                    .into(imageView);

            imageView.setTag(R.id.glide_tag_id, headImages.get(i));
            imageViewList.add(imageView);
        }
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(imageViewList);
        ivItemFgPreviewHead.setAdapter(adapter);
        // With a limit of one, the pager keeps one page on each side of the current page attached.
        ivItemFgPreviewHead.setOffscreenPageLimit(1);
        ivItemFgPreviewHead.setOnImageClickLitener(onImageClicklinenter);
        ivItemFgPreviewHead.addOnPageChangeListener(prePageChangeCallback);


        // Clearing first keeps indicators from piling up if this method runs more than once;
        // bringToFront moves the row to the top of its parent's drawing order, so it is drawn over
        // its siblings.
        llPreviewIndicatorRoot.removeAllViews();
        llPreviewIndicatorRoot.bringToFront();
        // All indicators share this one LayoutParams object, with 4dp of margin on each side.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int left = SizeUtil.dipTopx(Objects.requireNonNull(getActivity()), 4);
        lp.setMargins(left, 0, left, 0);


        // A single image, or none, gets no indicators at all.
        if (headImages.size() > 1) {
            int maxIndicatorWidth = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(getActivity(), 24);
            for (int i = 0; i < headImages.size(); i++) {
                ImageView imageView = new ImageView(getActivity());
                imageView.setLayoutParams(lp);
                // Example: on a 1080 px wide screen where 24dp is 72 px and 4dp is 12 px, the row
                // may use 1080 - 72 = 1008 px; five indicators with a 40 px drawable need 5 * 40 +
                // 2 * 5 * 12 = 320 px, which fits, so each keeps its natural width.
                imageView.setImageResource(R.drawable.splash_line_indicator_selector);
                //如果按宽度刚好满足显示
                if (imageView.getDrawable().getIntrinsicWidth() * headImages.size() + 2 * headImages.size() * left <= maxIndicatorWidth) {
                    llPreviewIndicatorRoot.addView(imageView);
                } else {
                    // Same example with 20 images: (1008 - 40 * 12) / 20 = 528 / 20, which is 26
                    // after integer division.
                    int itemWidth = (maxIndicatorWidth - 2 * headImages.size() * left) / headImages.size();
                    // Because the params are shared, this width is written to the one object every
                    // indicator uses; all of them get the same value, so the row stays even.
                    ViewGroup.LayoutParams linearParams = imageView.getLayoutParams();
                    linearParams.width = itemWidth;
                    imageView.setLayoutParams(linearParams);
                    llPreviewIndicatorRoot.addView(imageView);
                }
            }
            // The first page is highlighted by hand because the pager does not call onPageSelected
            // for its starting item.
            switchToIndicatorPoint(0);
        }
    }


    /**
     * Selects the child at index and clears every other child. The modulo folds indexes past the
     * end back into range, so index 7 with 5 indicators selects the third; the guard avoids
     * dividing by zero when the row is empty.
     */
    private void switchToIndicatorPoint(int index) {
        int count = llPreviewIndicatorRoot.getChildCount();
        int position = index % (count > 0 ? count : 1);
        for (int i = 0; i < count; i++) {
            View view = llPreviewIndicatorRoot.getChildAt(i);
            view.setSelected(i == position);
            view.requestLayout();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_preview;
    }

    @Override
    public void onLazyLoad() {

    }


    /**
     * Passes page selections on to the indicator row; scroll offsets and state changes are not
     * used.
     */
    class PrePageChangeCallback implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            switchToIndicatorPoint(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * ViewPager的适配器
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        /**
         * These views are reused for the life of the adapter: destroyItem only detaches a view
         * from the pager, so instantiateItem can attach the same object again later.
         */
        private List<ImageView> mListViews;

        public MyViewPagerAdapter(List<ImageView> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the view itself as the page key, so a page matches its key
            // only when both are the same object.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ImageView) object);
        }

        @Override
        public ImageView instantiateItem(ViewGroup container, int position) {
            ImageView imageView = mListViews.get(position);
            container.addView(imageView);
            return imageView;
        }
    }
}
