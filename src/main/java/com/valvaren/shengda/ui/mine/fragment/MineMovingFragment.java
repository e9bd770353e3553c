/*
 * Shows the user's own posts in a paged list with like and delete actions. When scrolling stops,
 * it plays the sound of the first row whose container is fully in view. initView builds the
 * refresh layout, empty view, adapter, presenter and delete popup. initListener then wires item
 * taps, so it depends on initView having run first. The first page arrives through setdata, and
 * later pages, deletes and empty states arrive through the MovingContract.View callbacks. The
 * shared MediaPlayerManager is obtained when the fragment becomes visible and released when it is
 * hidden or destroyed.
 */
package com.valvaren.shengda.ui.mine.fragment;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ToastUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.MovingDateBean;
import com.valvaren.shengda.ui.home.record.MediaPlayerManager;
import com.valvaren.shengda.ui.moving.adapter.MovingAdapter;
import com.valvaren.shengda.ui.moving.contract.MovingContract;
import com.valvaren.shengda.ui.moving.presenter.MovingPresenter;
import com.valvaren.shengda.widget.NoscrollRecyclerView;
import com.valvaren.shengda.widget.library.base.mvp.BaseFragment;
import com.valvaren.shengda.widget.library.utils.SizeUtil;
import com.valvaren.shengda.widget.popup.DeleteMovingPop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * 我的动态
 */
public class MineMovingFragment extends BaseFragment implements MovingContract.View {
    @BindView(R.id.rv_mine_moving)
    NoscrollRecyclerView rvMineMoving;
    @BindView(R.id.sr_mine_moving)
    SmartRefreshLayout srMineMoving;
        /**
     * 动态adapter
     */
    private MovingAdapter movingAdapter;
    /**
     * 删除
     */
    private DeleteMovingPop deleteMovingPop;

    /**
     * Adapter positions of the first and last visible rows, recorded in onScrolled and read by
     * autoPlayVideo when scrolling stops. Both stay 0 until the first scroll event.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;
    /**
     * Last minus first, for example positions 3 and 5 give 2, which is one less than the number of
     * visible rows.
     */
    private int visibleCount;
    /**
     * Built once and reused by both the empty and the network-error callbacks.
     */
    private View emptyView;
    private MovingPresenter presenter;
    /**
     * Assigned only when the fragment becomes visible, so it is null before that.
     */
    private MediaPlayerManager mediaPlayerManager;

    @Override
    public int getContentView() {
        return R.layout.fragment_mine_moving;
    }

    @Override
    public void initView(View view) {
        stepRefresh();
        stepEmptyView();
        initAdapter();
        presenter=new MovingPresenter(this);
        //删除
        deleteMovingPop = new DeleteMovingPop(getActivity());

    }
    /**
     * Each time the fragment is shown, it re-fetches the singleton player. When hidden, it
     * releases playback so sound does not continue on another page. The field is not cleared on
     * release, so later null checks still pass.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mediaPlayerManager = MediaPlayerManager.getInstance();
        } else {
            if (mediaPlayerManager != null) {
                mediaPlayerManager.release();
            }
        }
    }
    @Override
    public void onDestroy() {
        if (mediaPlayerManager != null) {
            mediaPlayerManager.release();
        }
        super.onDestroy();
    }

    @Override
    public void initData() {



    }

    @Override
    public void initListener() {

        // The switch has no default, so taps on any other child view are ignored.
        movingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_item_moving_zan://点赞
                    MovingDateBean item = movingAdapter.getItem(position);
                    // A like is sent only for an item not already liked, which avoids a duplicate
                    // request. The row position travels with the request so the result can refer
                    // back to that row.
                    if (item!=null && !item.isCheckLiked()){
                        presenter.addMovingLike(item.getTopicId()+"",position);
                    }

                    break;
                case R.id.iv_item_moving_more://三个点
                    // The popup keeps the item and its position. Its delete callback hands the id
                    // and position to presenter.deleteMoving, and showDeleteSuccess later removes
                    // that same position.
                    deleteMovingPop.setData(movingAdapter.getItem(position), position);
                    deleteMovingPop.showPopupWindow();
            }

        });
        deleteMovingPop.setonDeleteLisenter(new DeleteMovingPop.MovingDeleteLisenter() {
            @Override
            public void delete(String movingId, int position) {
                presenter.deleteMoving(movingId, position);
            }
        });
    }

    private void stepEmptyView() {
        emptyView = getEmptyView((ViewGroup) rvMineMoving.getParent(), false);
    }

    /**
     * Pull-to-refresh is disabled, so only load-more paging is active.
     */
    private void stepRefresh() {
        srMineMoving.setEnableRefresh(false);
        srMineMoving.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The last item's topicId is the cursor for the next page. For example, a list
                // ending with topic 87 requests "87". With an empty list, no request is made and
                // the footer is marked as having no more data.
                if (movingAdapter.getData().size() > 0) {
                    String lastTopicId = String.valueOf(movingAdapter.getData().get(movingAdapter.getData().size() - 1).getTopicId());
                    presenter.getUserMovingMoreList(null, lastTopicId);
                } else {
                    srMineMoving.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    private void initAdapter() {
        movingAdapter = new MovingAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL,false);
        // Converted to pixels once, outside the callback that runs for every row.
        final int dividerSize = SizeUtil.dipTopx(getActivity(), 30f);
        //两个item间距30dp
        rvMineMoving.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
                rect.left = 0;
                rect.right = 0;
                if (parent.getChildAdapterPosition(view) == 0) {
                    rect.top = 0;
                } else {
                    rect.top = dividerSize;
                }
                rect.bottom = 0;
            }
        });
        rvMineMoving.setLayoutManager(linearLayoutManager);
        rvMineMoving.setAdapter(movingAdapter);
        rvMineMoving.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle triggers auto-play if the list has data. Dragging falls through to
                // settling, and both stop any playing sound as soon as the list moves.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 滚动停止
                        if (movingAdapter.getData().size() == 0) {

                        } else {
                            autoPlayVideo(recyclerView);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //手动滑动
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //滑动释放
                        if (mediaPlayerManager.isPlaying()) {
                            mediaPlayerManager.stop();
                        }
                        break;
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only a LinearLayoutManager provides the find positions. Any other manager leaves
                // the previous values in place.
                if (layoutManager instanceof LinearLayoutManager) {
                    firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    visibleCount = lastVisibleItem - firstVisibleItem;
                }


            }
        });
    }

    /**
     * Walks attached child views from index 0 and reads each row's sound id tag. The loop stops at
     * lastVisibleItem or at the first missing child, whichever comes first.
     */
    private void autoPlayVideo(RecyclerView recyclerView) {

        // This special case runs before the loop. It plays the first item's sound when both
        // recorded positions are 0. The loop below still runs afterwards.
        if (firstVisibleItem == 0 && lastVisibleItem == 0 && recyclerView.getChildAt(0) != null) {//如果第一个可见位置和最后一个位置都是0的话，说明用户的首项不可见，他只能看到第一项的一部分，所以不会触发滑动停止状态的
            MovingDateBean circleData = movingAdapter.getData().get(0);
            if (circleData.getSound() != null) {
                mediaPlayerManager.playOnCreate(circleData.getSound());
            }
        }

        for (int i = 0; i <= lastVisibleItem && recyclerView != null && recyclerView.getChildAt(i) != null; i++) {
            ConstraintLayout clItem = recyclerView.getChildAt(i).findViewById(R.id.cl_item_moving);
            LottieAnimationView animationView=recyclerView.getChildAt(i).findViewById(R.id.lottite_operate_view);
            ImageView pauseView=recyclerView.getChildAt(i).findViewById(R.id.iv_item_pause);
            Object soundId = clItem.getTag(R.id.moving_sound_id);
            // The tag is cast to String. TextUtils.isEmpty treats null as empty, so rows without a
            // sound are skipped and their icons are left unchanged.
            if (!TextUtils.isEmpty((String) soundId)) {
                Rect rect = new Rect();
                clItem.getLocalVisibleRect(rect);
                int videoHeight = clItem.getHeight();
                // getLocalVisibleRect gives the visible part in the container's own coordinates. A
                // top of at most 100 px means little is clipped above, and a bottom equal to the
                // height means the lower edge is shown. For example, with height 400, a rect of
                // 60..400 plays, but a rect of 0..350 does not.
                if (rect.top <= 100 && rect.bottom >= videoHeight) {
                    mediaPlayerManager.playOnCreate((String) soundId);
                    animationView.setVisibility(View.VISIBLE);
                    pauseView.setVisibility(View.GONE);
                    // Returning here means only one row plays, and rows after it keep their
                    // current icons.
                    return;
                }else {
                    animationView.setVisibility(View.GONE);
                    pauseView.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public void showShieldSuccess(Boolean result, int position) {

    }

    @Override
    public void showReportSuccess(Boolean result) {

    }

    /**
     * Shows a centered toast, closes the popup if it is open, and removes the row at the position
     * captured when the delete request began.
     */
    @Override
    public void showDeleteSuccess(Boolean result, int position) {
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.showShort("删除成功");
        if (deleteMovingPop != null && deleteMovingPop.isShowing())
            deleteMovingPop.dismiss();
        movingAdapter.remove(position);
    }

    @Override
    public void showNoUserMovingData() {

    }

    @Override
    public void showAddMovingLikeStatus(int position) {

    }

    @Override
    public void showMovingList(List<MovingDateBean> moving) {

    }

    @Override
    public void showEmptyMoving() {
        // Stops both loading indicators before showing the shared empty view, so the spinners do
        // not stay visible.
        srMineMoving.finishLoadMore();
        srMineMoving.finishRefresh();
        movingAdapter.setEmptyView(emptyView);
    }

    @Override
    public void showNetErrorMoving() {
        srMineMoving.finishLoadMore();
        srMineMoving.finishRefresh();
        movingAdapter.setEmptyView(emptyView);
    }

    @Override
    public void showLoadMoreInfo(List<MovingDateBean> movingDateBean) {

    }

    @Override
    public void showUserMovingList(List<MovingDateBean> moving) {

    }

    @Override
    public void showNoLoadMoreData() {
        // Switches the footer to its no-more-data state, which stops further load-more requests
        // from the layout.
        srMineMoving.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showUserLoadMoreInfo(List<MovingDateBean> userMovingBeans) {
        // Ends the load-more indicator and appends the new page after the existing rows.
        srMineMoving.finishLoadMore();
        movingAdapter.addData(userMovingBeans);
    }

    /**
     * Replaces the list only with a non-empty page. A null or empty page leaves the current rows
     * as they are.
     */
    public void setdata(List<MovingDateBean> movingDateBean){
        if (movingDateBean!=null && movingDateBean.size() != 0){
            movingAdapter.setNewData(movingDateBean);
        }

    }
}
