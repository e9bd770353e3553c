/*
 * Shows a feed of MovingDateBean posts in a RecyclerView with pull-to-refresh and load-more, plays
 * post sounds through MediaPlayerManager, and opens an image picker whose compressed picks start
 * MovingIssueActivity. User actions go to MovingPresenter, and results come back through the
 * MovingContract.View callbacks, which update the adapter and end the refresh or load-more
 * animation. mediaPlayerManager is only assigned when the fragment becomes visible in
 * setUserVisibleHint, so the tap and scroll handlers that use it depend on that call having
 * happened first. Positions recorded in onScrolled feed autoPlaySound once scrolling stops.
 */
package com.valvaren.shengda.ui.moving.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.MovingDateBean;
import com.valvaren.shengda.ui.home.record.MediaPlayerManager;
import com.valvaren.shengda.ui.mine.GlideEngine;
import com.valvaren.shengda.ui.moving.adapter.MovingAdapter;
import com.valvaren.shengda.ui.moving.avtivity.MovingIssueActivity;
import com.valvaren.shengda.ui.moving.contract.MovingContract;
import com.valvaren.shengda.ui.moving.presenter.MovingPresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseFragment;
import com.valvaren.shengda.widget.library.utils.PermissionUtils;
import com.valvaren.shengda.widget.library.utils.SizeUtil;
import com.valvaren.shengda.widget.popup.LoveHerPop;
import com.valvaren.shengda.widget.popup.MovingReportPop;
import com.valvaren.shengda.widget.popup.PermissionSetPopup;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Acts as the feed view and also as the refresh and load-more listener of srMoving, registered in
 * stepRefresh.
 */
public class MoveingFragment extends BaseFragment implements MovingContract.View, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.fl_headerview_left_logo_container)
    FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.tv_headerview_left_txt)
    TextView tvHeaderviewLeftTxt;
    @BindView(R.id.tv_headerview_sub_title)
    TextView tvHeaderviewSubTitle;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderviewCenterTxt;
    @BindView(R.id.iv_headerview_center_icon)
    ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderviewRightLogo;
    @BindView(R.id.tv_headerview_right_txt)
    TextView tvHeaderviewRightTxt;
    @BindView(R.id.fl_headerview_right_logo_container)
    FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.view_header_comment_root)
    ConstraintLayout viewHeaderCommentRoot;
    @BindView(R.id.rv_moving)
    RecyclerView rvMoving;
    @BindView(R.id.position_view)
    View positionView;
    @BindView(R.id.sr_moving)
    SmartRefreshLayout srMoving;
    private MovingAdapter movingAdapter;
    /**
     * Last and first visible adapter positions, rewritten on every onScrolled and read by
     * autoPlaySound to bound which child rows it inspects.
     */
    private int lastVisibleItem;
    private MovingReportPop movingReportPop;
    private int visibleCount;
    private int firstVisibleItem;
    /**
     * Null until setUserVisibleHint(true) first runs; onDestroy and the hidden branch of
     * setUserVisibleHint check for null before using it.
     */
    private MediaPlayerManager mediaPlayerManager;
    /**
     * Built once in stepEmptyView and not attached until showEmptyMoving hands it to the adapter.
     */
    private View emptyView;
    /**
     * Created at field initialization with this fragment as its view, so it exists before initView
     * or any listener runs.
     */
    private MovingPresenter presenter = new MovingPresenter(this);
    private RxPermissions rxPermissions;
    /**
     * Filled in by getNumStyle during initView and passed unchanged to the picker builder in
     * openLocalGallery.
     */
    private PictureParameterStyle mPictureParameterStyle;

    /**
     * Read from the shengda_class preferences; stays true until the intro popup has been dismissed
     * once.
     */
    private boolean isFirst;


    @Override
    public int getContentView() {
        return R.layout.fragment_moving;
    }

    /**
     * initListener dereferences movingAdapter and movingReportPop, so both must be created here
     * before it runs.
     */
    @Override
    public void initView(View view) {
        initHeader();
        stepRefresh();
        stepEmptyView();
        initAdapter();
        getNumStyle();
        movingReportPop = new MovingReportPop(getActivity());
    }

    @Override
    public void initListener() {
        // Dispatches by the id of the tapped child view; position is the adapter index of the row
        // that holds it.
        movingAdapter.setOnItemChildClickListener((adapter, view, position) -> {

                    if (view.getId() == R.id.iv_item_moving_zan) {
                        MovingDateBean bean = movingAdapter.getItem(position);
                        // Only unliked posts send a like request, so taps on an already liked post
                        // send nothing; the count itself changes in showAddMovingLikeStatus.
                        if (bean != null && !bean.isCheckLiked()) {
                            presenter.addMovingLike(bean.getTopicId() + "", position);
                        }
                    }
                    if (view.getId() == R.id.iv_item_moving_more) {
                        movingReportPop.setData(movingAdapter.getItem(position), position);
                        movingReportPop.showPopupWindow();
                    }
                    if (view.getId() == R.id.rl_item_moving) {
                        MovingDateBean item = movingAdapter.getItem(position);
                        // These "_other" views are looked up inside the tapped view and differ
                        // from the ids autoPlaySound toggles.
                        ImageView pauseView = view.findViewById(R.id.iv_item_pause_other);
                        LottieAnimationView lottieAnimationView = view.findViewById(R.id.lottite_operate_view_other);
                        if (item != null && !TextUtils.isEmpty(item.getSound())) {
                            // A playing player is paused whatever it plays, even another post's
                            // sound; a paused player resumes when the tapped sound is the one
                            // already loaded; any other sound starts through playOnOne. Posts with
                            // no sound are ignored.
                            if (mediaPlayerManager.isPlaying()) {
                                mediaPlayerManager.pause();
                                pauseView.setVisibility(View.VISIBLE);
                                lottieAnimationView.setVisibility(View.GONE);
                            } else {
                                if (TextUtils.equals(item.getSound(), mediaPlayerManager.getPlayingUrl())) {
                                    mediaPlayerManager.start();
                                    pauseView.setVisibility(View.GONE);
                                    lottieAnimationView.setVisibility(View.VISIBLE);
                                } else {
                                    pauseView.setVisibility(View.GONE);
                                    lottieAnimationView.setVisibility(View.VISIBLE);
                                    mediaPlayerManager.playOnOne(item.getSound());
                                }
                            }
                        }

                    }
                }
        );
        // Report and shield choices from the popup go straight to the presenter; the popup is
        // dismissed later in showReportSuccess or showShieldSuccess.
        movingReportPop.setonMovingReportLisenter(new MovingReportPop.MovingReportLisenter() {
            @Override
            public void reportMoving(String trendsId) {
                presenter.addReport(trendsId);
            }

            @Override
            public void shieldMoving(String trendsId, int id) {
                presenter.addShield(trendsId, id);
            }
        });
        // The right header icon, loaded with the issue icon in initHeader, starts the permission
        // check and picker flow.
        ivHeaderviewRightLogo.setOnClickListener(v -> {
            onOpenGallery();
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Each time the fragment becomes visible the feed is requested again from the start with
     * getMovingList(null); when it is hidden, playback is paused.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mediaPlayerManager = MediaPlayerManager.getInstance();
            presenter.getMovingList(null);
            // Because the flag is cleared only on dismiss, the intro popup reappears on every
            // visible switch until the user closes it once.
            isFirst = SPUtils.getInstance("shengda_class").getBoolean("key_first_moving", true);
            if (isFirst) {
                LoveHerPop loveHerPop = new LoveHerPop(getActivity());
                loveHerPop.showPopupWindow();
                loveHerPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        SPUtils.getInstance("shengda_class").put("key_first_moving", false);
                    }
                });
            }
        } else {
            if (mediaPlayerManager != null) {
                mediaPlayerManager.pause();
            }
        }
    }

    /**
     * Releases the player obtained from MediaPlayerManager.getInstance() before the base teardown;
     * skipped when the fragment never became visible.
     */
    @Override
    public void onDestroy() {
        if (mediaPlayerManager != null) {
            mediaPlayerManager.release();
        }
        super.onDestroy();
    }

    /**
     * The view is built against rvMoving's parent but only kept here; showEmptyMoving attaches it
     * to the adapter.
     */
    private void stepEmptyView() {
        ViewGroup parent = (ViewGroup) rvMoving.getParent();
        emptyView = getEmptyView(parent, false);
    }

    /**
     * Colors the classic header and registers this fragment for both the refresh and the load-more
     * callbacks.
     */
    private void stepRefresh() {
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        classicsHeader.setAccentColor(ContextCompat.getColor(getActivity(), R.color.theme_blue_deep));
        classicsHeader.setPrimaryColor(ContextCompat.getColor(getActivity(), R.color.black_background));
        srMoving.setRefreshHeader(classicsHeader);
        srMoving.setOnRefreshListener(this);
        srMoving.setOnLoadMoreListener(this);
    }

    /**
     * The adapter starts with no data; rows arrive through showMovingList and showLoadMoreInfo.
     */
    private void initAdapter() {
        movingAdapter = new MovingAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        int dividerSize = SizeUtil.dipTopx(getActivity(), 30);
        rvMoving.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = 0;
                outRect.right = 0;
                // Row 0 gets top 0 and every later row gets dividerSize, so the 30dp gaps sit
                // between rows and never above the first one.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = dividerSize;
                }
                outRect.bottom = 0;
            }
        });
        rvMoving.setLayoutManager(layoutManager);
        rvMoving.setAdapter(movingAdapter);
        rvMoving.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle tries autoplay; dragging or settling pauses any playing sound, so sound
                // only starts once the list has come to rest.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // autoPlaySound reads item 0 directly, so it must not run on an empty
                        // list.
                        if (movingAdapter.getData().size() != 0) {
                            autoPlaySound(recyclerView);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (mediaPlayerManager.isPlaying()) {
                            mediaPlayerManager.pause();
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // E.g. with rows 2 to 4 on screen this stores first 2 and last 4, and
                    // visibleCount becomes 2.
                    firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    visibleCount = lastVisibleItem - firstVisibleItem;
                }
            }
        });
    }

    /**
     * Plays the first fully shown row whose cl_item_moving carries a non-empty moving_sound_id
     * tag, showing its animation, and flips rows before it to the paused icon. The loop index i
     * walks the RecyclerView's attached children up to the last visible adapter position and
     * returns at the first index that has no child.
     */
    private void autoPlaySound(RecyclerView recyclerView) {
        // When only row 0 is on screen (first and last both 0), its sound is started from the bean
        // data before the tag-based loop runs.
        if (firstVisibleItem == 0 && lastVisibleItem == 0 && recyclerView.getChildAt(0) != null) {
            MovingDateBean bean = movingAdapter.getData().get(0);
            if (bean.getSound() != null) {
                mediaPlayerManager.playOnCreate(bean.getSound());
            }
        }
        for (int i = 0; i <= lastVisibleItem; i++) {
            if (recyclerView == null || recyclerView.getChildAt(i) == null) {
                return;
            }
            ConstraintLayout constraintLayout = recyclerView.getChildAt(i).findViewById(R.id.cl_item_moving);
            LottieAnimationView lottieAnimationView = recyclerView.getChildAt(i).findViewById(R.id.lottite_operate_view);
            ImageView pauseView = recyclerView.getChildAt(i).findViewById(R.id.iv_item_pause);
            //obj.tag 如果存在就会有 否则为null
            Object idTag = constraintLayout.getTag(R.id.moving_sound_id);
            // Rows with no sound tag, or an empty one, are skipped and keep whatever indicator
            // state they had.
            if (idTag == null || TextUtils.isEmpty((String) idTag)) {
                continue;
            }
            Rect rect = new Rect();
            constraintLayout.getLocalVisibleRect(rect);
            int height = constraintLayout.getHeight();

            // getLocalVisibleRect is in the layout's own coordinates: rect.top is how much is
            // clipped off the top, and rect.bottom >= height means the bottom is fully shown. E.g.
            // height 600 with 80px hidden above gives top 80 and bottom 600, which qualifies;
            // 150px hidden gives top 150, which does not.
            if (rect.top <= 100 && rect.bottom >= height) {
                String soundUrl = (String) idTag;
                // The sound already loaded is resumed with start; any other URL goes through
                // playOnCreate.
                if (TextUtils.equals(soundUrl, mediaPlayerManager.getPlayingUrl())) {
                    mediaPlayerManager.start();
                } else {
                    mediaPlayerManager.playOnCreate(soundUrl);
                }
                lottieAnimationView.setVisibility(View.VISIBLE);
                pauseView.setVisibility(View.GONE);
                // Stops at the first qualifying row, so this pass marks at most one row as playing
                // and leaves rows after it untouched.
                break;
            } else {
                lottieAnimationView.setVisibility(View.GONE);
                pauseView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initHeader() {
        tvHeaderviewLeftTxt.setText("动态");
        tvHeaderviewLeftTxt.setTextSize(24);
        tvHeaderviewLeftTxt.setTextColor(getResources().getColor(R.color.white_fe));
        Glide.with(getActivity()).load(R.mipmap.icon_issue_moving).into(ivHeaderviewRightLogo);
    }

    /**
     * Only a non-empty list ends the refresh and replaces the adapter data; a null or empty list
     * leaves both as they are.
     */
    @Override
    public void showMovingList(List<MovingDateBean> list) {
        if (list != null && list.size() != 0) {
            srMoving.finishRefresh();
            movingAdapter.setNewData(list);
        }
    }

    @Override
    public void showDeleteSuccess(Boolean state, int postion) {

    }

    @Override
    public void showUserMovingList(List<MovingDateBean> list) {

    }

    @Override
    public void showNoUserMovingData() {

    }

    @Override
    public void showUserLoadMoreInfo(List<MovingDateBean> list) {

    }

    /**
     * Ends both animations whichever request was running, then sets emptyView on the adapter.
     */
    @Override
    public void showEmptyMoving() {
        srMoving.finishLoadMore();
        srMoving.finishRefresh();
        movingAdapter.setEmptyView(emptyView);
    }

    @Override
    public void showNetErrorMoving() {
        // Passing false marks both the refresh and the load-more as failed; the adapter data is
        // left as it was.
        srMoving.finishLoadMore(false);
        srMoving.finishRefresh(false);
    }

    /**
     * Updates the row in place without a reload, e.g. likeNum 7 becomes 8 and checkLiked becomes
     * true; position must still index the liked row.
     */
    @Override
    public void showAddMovingLikeStatus(int position) {
        // 本地更新点赞状态和点赞数
        MovingDateBean item = movingAdapter.getItem(position);
        if (item != null) {
            item.setCheckLiked(true);
            item.setLikeNum(item.getLikeNum() + 1);
            movingAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showNoLoadMoreData() {
        // Switches the load-more footer to its no-more-data state.
        srMoving.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showLoadMoreInfo(List<MovingDateBean> list) {
        // Appends after the existing rows; onLoadMore then takes the new last row's topic id as
        // the next cursor.
        srMoving.finishLoadMore();
        movingAdapter.addData(list);
    }

    @Override
    public void showShieldSuccess(Boolean state, int position) {
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.showShort("屏蔽成功");
        if (movingReportPop != null && movingReportPop.isShowing()) {
            movingReportPop.dismiss();
        }
        // The row is removed by index, so position must still point at the shielded post when this
        // runs.
        movingAdapter.remove(position);
    }

    @Override
    public void showReportSuccess(Boolean state) {
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.showShort("举报成功");
        if (movingReportPop != null && movingReportPop.isShowing()) {
            movingReportPop.dismiss();
        }
    }

    /**
     * Only compressed paths are forwarded, and a selection with none compressed opens nothing.
     * E.g. three picked images, all compressed, start MovingIssueActivity with a three-item images
     * extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_REQUEST must match the request code passed to forResult in openLocalGallery.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                for (LocalMedia media : selectList) {
                    Log.i("TAG", "是否压缩:" + media.isCompressed());
                    Log.i("TAG", "压缩:" + media.getCompressPath());
                    Log.i("TAG", "原图:" + media.getPath());
                    Log.i("TAG", "是否裁剪:" + media.isCut());
                    Log.i("TAG", "裁剪:" + media.getCutPath());
                    Log.i("TAG", "大小:" + media.getSize());
                    Log.i("TAG", "裁剪后路径:" + media.getCompressPath());
                    Log.i("TAG", "是否开启原图:" + media.isOriginal());
                    Log.i("TAG", "原图路径:" + media.getOriginalPath());
                    Log.i("TAG", "Android Q 特有Path:" + media.getAndroidQToPath());
                }
                // 只取压缩后的路径
                List<String> photos = new ArrayList<>();
                for (LocalMedia media : selectList) {
                    if (media.isCompressed())
                        photos.add(media.getCompressPath());
                }
                if (!photos.isEmpty()) {
                    Intent intent = new Intent(getActivity(), MovingIssueActivity.class);
                    // The cast holds because photos is created as an ArrayList just above.
                    intent.putStringArrayListExtra("images", (ArrayList<String>) photos);
                    startActivity(intent);
                }

            }
        }
    }

    /**
     * The cursor is the topicId of the last row, e.g. rows with topic ids 50, 49, 48 send "48";
     * with no rows the footer switches to no-more-data and no request is sent.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (movingAdapter.getData().size() > 0) {
            String lastTrendsId = String.valueOf(movingAdapter.getData().get(movingAdapter.getData().size() - 1).getTopicId());
            presenter.getMovingLoadMore(lastTrendsId);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A load-more still in progress is ended first, then the first page is requested again.
        if (srMoving.getState() == RefreshState.Loading) {
            srMoving.finishLoadMore();
        }
        presenter.getMovingList(null);
    }

    /**
     * Both storage permissions must be granted. If either is missing, both are requested through
     * an RxPermissions that is created once and reused, and a denial shows a settings popup
     * instead of the picker.
     */
    public void onOpenGallery() {
        boolean isHasReadSD = PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean isHasWriteSD = PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (isHasReadSD && isHasWriteSD) {
            openLocalGallery();
        } else {
            if (rxPermissions == null) {
                rxPermissions = new RxPermissions(getActivity());
            }
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(isAllGranted -> {
                if (isAllGranted) {
                    openLocalGallery();
                } else {
                    showPermissionPop(getString(R.string.permission_show_desc, "图库", getString(R.string.sd_permission)));
                }
            });
        }
    }

    /**
     * The popup shows only the text passed in, built by the caller from the permission_show_desc
     * string.
     */
    private void showPermissionPop(String content) {
        PermissionSetPopup pop = new PermissionSetPopup(getActivity());
        pop.setContent(content);
        pop.showPopupWindow();
    }

    /**
     * 打开相册
     */
    private void openLocalGallery() {
        // Images only, one to four picks, four per row, compressed at quality 90 with cropping
        // off. Results come back to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(MoveingFragment.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .theme(R.style.picture_QQ_style)// 主题样式
                .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                .isUseCustomCamera(false)// 是否使用自定义相机
                .maxSelectNum(4)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 不裁剪
                .compress(true)// 是否压缩
                .compressQuality(90)//图片压缩质量
                .minimumCompressSize(700)
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .withAspectRatio(3, 5)// 裁剪比例
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Runs in initView, so the style is ready before the header icon can open the picker; the
     * number-style check circles use num_oval_blue.
     */
    private void getNumStyle() {
        mPictureParameterStyle = new PictureParameterStyle();
        //动态修改底部数字选择圆圈的样式及选择风格
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#161616");
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#161616");
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(getActivity(), R.color.white_fe);
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(getActivity(), R.color.white_fe);
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.checkbox_num_selector;
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(getActivity(), R.color.picture_color_fa);
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.num_oval_blue;//蓝色圆圈
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(getActivity(), R.color.app_color_blue);//字体颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(getActivity(), R.color.app_color_blue);
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(getActivity(), R.color.app_color_blue);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getActivity(), R.color.app_color_blue);
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(getActivity(), R.color.picture_color_fa);
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_blue_checkbox;
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(getActivity(), R.color.app_color_blue);//原图字体颜色
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;//删除
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
    }

}
