/*
 * Shows the user's own posts in a list that pages forward, plays the sound of a post once
 * scrolling stops on it, and lets the user like or delete a post or start a new one from picked
 * images. initView builds the load-more layout, the empty view, the adapter, the picker style, the
 * presenter, the delete popup and the shared player. initData then asks the presenter for the
 * first page. Results come back through the MovingContract.View callbacks, which fill the adapter
 * and stop the spinners. The scroll listener records the visible range, and autoPlayVideo reads it
 * when scrolling goes idle. Picked images reach the post editor through onActivityResult.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ToastUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.model.MovingDateBean;
import com.valvaren.shengda.ui.home.adapter.OtherMovingAdapter;
import com.valvaren.shengda.ui.home.record.MediaPlayerManager;
import com.valvaren.shengda.ui.mine.GlideEngine;
import com.valvaren.shengda.ui.moving.avtivity.MovingEidtActivity;
import com.valvaren.shengda.ui.moving.contract.MovingContract;
import com.valvaren.shengda.ui.moving.presenter.MovingPresenter;
import com.valvaren.shengda.widget.NoscrollRecyclerView;
import com.valvaren.shengda.widget.library.utils.PermissionUtils;
import com.valvaren.shengda.widget.library.utils.SizeUtil;
import com.valvaren.shengda.widget.popup.DeleteMovingPop;
import com.valvaren.shengda.widget.popup.PermissionSetPopup;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MymovingListActivity extends BaseCustomActivity implements MovingContract.View {

    @BindView(R.id.rv_my_moving)
    NoscrollRecyclerView rvMyMoving;
    @BindView(R.id.sr_my_moving)
    SmartRefreshLayout srMyMoving;
    @BindView(R.id.rl_my_moving_issue)
    RelativeLayout rlMyIssue;

    private View emptyView;// 没有数据状态
    private OtherMovingAdapter otherMovingAdapter;//显示自己的动态列表
    private MovingPresenter presenter;//宝圈
    private RxPermissions rxPermissions;
    private DeleteMovingPop deleteMovingPop;//删除宝圈
    private MediaPlayerManager mediaPlayerManager;//播放管理器
    /**
     * Adapter positions written by onScrolled and read by autoPlayVideo. visibleCount is last
     * minus first, so positions 2 to 4 give 2.
     */
    private int firstVisibleItem, lastVisibleItem, visibleCount;

    /**
     * Picker colours and icons, filled by getNumStyle during initView and passed to the picker in
     * openLocalGallery.
     */
    private PictureParameterStyle mPictureParameterStyle;

    @Override
    public int getContentView() {
        return R.layout.activity_mymoving_list;
    }

    @Override
    public void initView() {
        // stepEmptyView reads rvMyMoving's parent, so it needs the bound views. The listeners set
        // up here use the adapter and presenter only when they fire, after initView has created
        // both.
        initHeader();
        stepRefresh();
        stepEmptyView();
        initAdapter();
        getNumStyle();
        rxPermissions = new RxPermissions(this);
        presenter = new MovingPresenter(this);
        deleteMovingPop = new DeleteMovingPop(this);
        // One shared player. Scrolling pauses it, the play buttons drive it and onDestroy releases
        // it.
        mediaPlayerManager = MediaPlayerManager.getInstance();
    }

    private void initHeader() {
        setHeaderTitle("我的动态");
        setHeaderLeftLogo(R.mipmap.bar_icon_back_white, view -> finish());
    }

    /**
     * Pull-to-refresh is off and only load-more is active. Each page uses the last loaded item's
     * topic id as its cursor.
     */
    private void stepRefresh() {
        srMyMoving.setEnableRefresh(false);
        srMyMoving.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (otherMovingAdapter.getData().size() > 0) {
                    // If the last row's topic id is 57, the string "57" goes to the presenter as
                    // the cursor and the user argument is null.
                    String topicId = String.valueOf(otherMovingAdapter.getData().get(otherMovingAdapter.getData().size() - 1).getTopicId());
                    presenter.getUserMovingMoreList(null, topicId);
                } else {
                    // Nothing has been loaded, so there is no cursor; the footer is set to
                    // no-more-data and no request is made.
                    srMyMoving.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    private void initAdapter() {
        // The adapter starts with no data; the first page arrives through showUserMovingList.
        otherMovingAdapter = new OtherMovingAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // A 30dp gap between rows, converted to pixels for the screen density.
        int dividerSize = SizeUtil.dipTopx(this, 30);
        rvMyMoving.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = 0;
                outRect.right = 0;
                // The first row gets no top gap so the list starts flush; every later row gets
                // dividerSize above it.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = dividerSize;
                }
                outRect.bottom = 0;
            }
        });
        rvMyMoving.setLayoutManager(linearLayoutManager);
        rvMyMoving.setAdapter(otherMovingAdapter);
        rvMyMoving.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //停止滑动
                        if (otherMovingAdapter.getData().size() != 0) {
                            // Auto-play runs only when scrolling stops and rows exist.
                            autoPlayVideo(recyclerView);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //拖动中
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //惯性滑动，暂停播放
                        if (mediaPlayerManager.isPlaying()) {
                            mediaPlayerManager.pause();
                        }
                        break;
                }
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positions are refreshed on every scroll event, so autoPlayVideo sees the range
                // that was current when scrolling stopped.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    //获取第一个和最后一个可见的itemPosition
                    firstVisibleItem = linearManager.findFirstVisibleItemPosition();
                    lastVisibleItem = linearManager.findLastVisibleItemPosition();
                    //可见条目数
                    visibleCount = lastVisibleItem - firstVisibleItem;
                }
            }
        });
    }

    //滑动停止后自动播放完整可见条目的声音
    private void autoPlayVideo(RecyclerView recyclerView) {
        //只显示第一条时，先播放第一条的声音
        if (firstVisibleItem == 0 && lastVisibleItem == 0 && recyclerView.getChildAt(0) != null) {
            // Both positions are also 0 before any onScrolled call, so the first post's sound
            // starts then too. The loop below can still start another row's sound.
            MovingDateBean item = otherMovingAdapter.getData().get(0);
            if (item.getSound() != null) {
                mediaPlayerManager.playOnCreate(item.getSound());
            }
        }
        // Walks child views 0 through lastVisibleItem. The first row with a sound whose card
        // passes the visibility test plays and the method returns. Rows checked before it that
        // fail the test show their pause icon.
        for (int i = 0; i <= lastVisibleItem; i++) {
            if (recyclerView != null) {
                if (recyclerView.getChildAt(i) != null) {
                    CardView currentView = recyclerView.getChildAt(i).findViewById(R.id.cv_item_other_moving);
                    LottieAnimationView lottie = recyclerView.getChildAt(i).findViewById(R.id.lottite_operate_view_other);
                    ImageView imageView = ((ImageView) recyclerView.getChildAt(i).findViewById(R.id.iv_item_pause_other));
                    // The sound url is read from a tag on the card. Rows without one are skipped
                    // and their icons are left unchanged.
                    String soundUrl = (String) currentView.getTag(R.id.moving_sound_id);
                    //判断当前url是否存在
                    if (TextUtils.isEmpty(soundUrl)) {
                        continue;
                    }
                    //获取当前视图在屏幕中的可见区域
                    Rect rect = new Rect();
                    // The rect is in the card's own coordinates. top is the number of pixels
                    // clipped above, and bottom equals the height only when nothing is clipped
                    // below. A 600px card clipped 80px gives 80..600 and plays; clipped 120px
                    // gives 120..600 and does not.
                    currentView.getLocalVisibleRect(rect);
                    int cardViewHeight = currentView.getHeight();
                    //视图顶部被遮挡不超过100像素且底部完全可见时,就播放
                    if (rect.top <= 100 && rect.bottom >= cardViewHeight) {
                        // If this card's url is already loaded in the player it resumes; otherwise
                        // it starts fresh.
                        if (TextUtils.equals(soundUrl, mediaPlayerManager.getPlayingUrl())) {
                            mediaPlayerManager.start();
                        } else {
                            mediaPlayerManager.playOnCreate(soundUrl);
                        }
                        // The animation shows while playing and the pause icon hides; the else
                        // branch does the reverse.
                        lottie.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.GONE);
                        return;
                    } else {
                        lottie.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    private void stepEmptyView() {
        // Inflated with the list's parent for layout params but not attached. The adapter shows it
        // once a callback sets it as the empty view.
        emptyView = getEmptyView((ViewGroup) rvMyMoving.getParent(), false);
    }

    public View getEmptyView(ViewGroup viewGroup, boolean isAllView) {
        // Inflates empty_layout without attaching it and makes its image visible with the
        // empty-list picture.
        View view = LayoutInflater.from(this).inflate(R.layout.empty_layout, viewGroup, false);
        ImageView emptyImage = view.findViewById(R.id.iv_empty_image);
        TextView mEmptyDir = view.findViewById(R.id.tv_empty_dir);
        emptyImage.setVisibility(View.VISIBLE);
        emptyImage.setImageResource(R.mipmap.ic_list_error_empty);
        return view;
    }

    @Override
    public void initListener() {
        //子条目点击
        otherMovingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //点赞
            if (view.getId() == R.id.iv_item_other_moving_zan) {
                // Likes only a post not yet liked. The presenter reports success through
                // showAddMovingLikeStatus with the same position.
                MovingDateBean bean = otherMovingAdapter.getItem(position);
                if (bean != null && bean.isCheckLiked() == false) {
                    presenter.addMovingLike(bean.getTopicId() + "", position);
                }
            }
            //更多
            if (view.getId() == R.id.iv_item_other_moving_more) {
                //宝圈播放时点击更多，停止播放
                if (mediaPlayerManager.isPlaying()) {
                    // Playback stops before the popup opens. The popup carries the item and
                    // position back through the delete listener.
                    mediaPlayerManager.stop();
                }
                deleteMovingPop.setData(otherMovingAdapter.getItem(position), position);
                deleteMovingPop.showPopupWindow();
            }
            //播放暂停
            if (view.getId() == R.id.iv_item_pause_other) {
                MovingDateBean info = otherMovingAdapter.getItem(position);
                // The clicked view is the pause icon itself, so findViewById on it returns that
                // same view.
                ImageView mIvPause = view.findViewById(R.id.iv_item_pause_other);
                if (info == null || TextUtils.isEmpty(info.getSound())) {
                    return;
                }
                //判断播放器状态
                if (mediaPlayerManager.isPlaying()) {
                    // Any playing sound, even another post's, is paused by this tap, and this
                    // row's pause icon shows.
                    mediaPlayerManager.pause();
                    mIvPause.setVisibility(View.VISIBLE);
                } else {
                    // The same url resumes where it paused; a different url starts through
                    // playOnOne.
                    if (TextUtils.equals(info.getSound(), mediaPlayerManager.getPlayingUrl())) {
                        mediaPlayerManager.start();
                        mIvPause.setVisibility(View.GONE);
                    } else {
                        mIvPause.setVisibility(View.GONE);
                        mediaPlayerManager.playOnOne(info.getSound());
                    }
                }
            }
        });
        //发布
        rlMyIssue.setOnClickListener(view -> {
            onOpenGallery();
        });
        //删除
        deleteMovingPop.setonDeleteLisenter(new DeleteMovingPop.MovingDeleteLisenter() {
            @Override
            public void delete(String id, int position) {
                // The presenter deletes the post, and showDeleteSuccess later removes the row at
                // this position.
                presenter.deleteMoving(id, position);
            }
        });
    }

    @Override
    public void initData() {
        // Requests the first page with no cursor. The result arrives in showUserMovingList or in
        // an empty or error callback.
        presenter.getUserMovingList(null, null);
    }

    public void onOpenGallery() {
        // Both storage permissions must already be granted to skip the request. Otherwise
        // RxPermissions asks and emits true only if all requested permissions are granted.
        boolean readGranted = PermissionUtils.isPermissionGranted(MymovingListActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean writeGranted = PermissionUtils.isPermissionGranted(MymovingListActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (readGranted && writeGranted) {
            openLocalGallery();
        } else {
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        openLocalGallery();
                    } else {
                        // On refusal, a popup explains that the gallery needs storage permission.
                        showPermissionPop(getString(R.string.permission_show_desc, "图库", getString(R.string.sd_permission)));
                    }
                }
            });
        }
    }

    private void showPermissionPop(String content) {
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(this);
        permissionSetPopup.setContent(content);
        permissionSetPopup.showPopupWindow();
    }

    private void openLocalGallery() {
        // Opens an image-only picker for 1 to 4 pictures, with a camera entry, no crop and
        // compression on. The result returns to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_QQ_style)
                .setPictureStyle(mPictureParameterStyle)
                .isUseCustomCamera(false)
                .maxSelectNum(4)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .compressQuality(90)
                .minimumCompressSize(700)
                .rotateEnabled(false)
                .withAspectRatio(3, 5)
                .showCropGrid(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void showMovingList(List<MovingDateBean> publicMovingListBeans) {

    }

    @Override
    public void showLoadMoreInfo(List<MovingDateBean> publicMovingListBeans) {
        // Stops the footer spinner, then appends the page after the current rows.
        srMyMoving.finishLoadMore();
        otherMovingAdapter.addData(publicMovingListBeans);
    }

    @Override
    public void showEmptyMoving() {
        // Both spinners stop so the layout does not keep showing a loading state.
        srMyMoving.finishLoadMore();
        srMyMoving.finishRefresh();
        otherMovingAdapter.setEmptyView(emptyView);
    }

    @Override
    public void showNoLoadMoreData() {
        // The footer switches to no-more-data after the last page.
        srMyMoving.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showNetErrorMoving() {
        // A network error shows the same empty view as an empty result.
        srMyMoving.finishLoadMore();
        srMyMoving.finishRefresh();
        otherMovingAdapter.setEmptyView(emptyView);
    }

    @Override
    public void showNoUserMovingData() {
    }

    @Override
    public void showUserMovingList(List<MovingDateBean> movingBeanList) {
        // A null or empty first page leaves the adapter as it is; otherwise the page replaces all
        // rows.
        if (movingBeanList != null && movingBeanList.size() != 0) {
            otherMovingAdapter.setNewData(movingBeanList);
        }
    }

    @Override
    public void showAddMovingLikeStatus(int position) {
        MovingDateBean bean = otherMovingAdapter.getItem(position);
        if (bean != null) {
            // Marks the post liked and adds one locally, so 7 likes become 8, and the row redraws
            // without a reload.
            bean.setCheckLiked(true);
            bean.setLikeNum(bean.getLikeNum() + 1);
            otherMovingAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showUserLoadMoreInfo(List<MovingDateBean> movingBeanList) {
        // A user's next page is appended the same way as any load-more page.
        showLoadMoreInfo(movingBeanList);
    }

    @Override
    public void showReportSuccess(Boolean result) {
    }

    @Override
    public void showShieldSuccess(Boolean result, int position) {
    }

    @Override
    public void showDeleteSuccess(Boolean result, int position) {
        // Centres the toast before showing it.
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.showShort("删除成功");
        if (deleteMovingPop != null && deleteMovingPop.isShowing()) {
            deleteMovingPop.dismiss();
        }
        // Removes the row at the position the popup was opened with.
        otherMovingAdapter.remove(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is handled; a cancelled pick does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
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
                    List<String> imgList = new ArrayList<>();
                    // Only compressed paths are forwarded, so pictures without a compressed file
                    // are dropped. If none remain, the editor is not opened.
                    for (LocalMedia media : selectList) {
                        if (media.isCompressed()) {
                            imgList.add(media.getCompressPath());
                        }
                    }
                    if (!imgList.isEmpty()) {
                        Intent intent = new Intent(this, MovingEidtActivity.class);
                        // The cast holds because imgList is created as an ArrayList just above.
                        intent.putStringArrayListExtra("images", (ArrayList<String>) imgList);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    private void getNumStyle() {
        // Sets a dark title bar, numbered checkboxes and blue preview and complete text. It must
        // run before openLocalGallery, which hands this object to the picker.
        mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#161616");
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#161616");
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.white_fe);
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.white_fe);
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.checkbox_num_selector;
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_fa);
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.num_oval_blue;

        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.app_color_blue);
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.app_color_blue);
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.app_color_blue);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.app_color_blue);
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_fa);

        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_blue_checkbox;
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.app_color_blue);
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player when this screen is destroyed.
        if (mediaPlayerManager != null) {
            mediaPlayerManager.release();
        }
    }
}
