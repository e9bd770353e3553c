/*
 * Shows one user's posts in a list that pages only on pull-up. MovingPresenter calls back into the
 * MovingContract.View methods here. initView reads the account id and creates the presenter and
 * the empty adapter. initListener hooks up paging and the like button, and initData requests the
 * first page. The adapter's data is the only record of what is loaded. Paging reads the last
 * item's topicId from it, and likes update items in place by position.
 */
package com.valvaren.shengda.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.MovingDateBean;
import com.valvaren.shengda.ui.home.adapter.OtherMovingAdapter;
import com.valvaren.shengda.ui.moving.contract.MovingContract;
import com.valvaren.shengda.ui.moving.presenter.MovingPresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseFragment;

import java.util.List;

/**
 * 他人主页的动态页：参数(没有则所在页面 intent)中 viewAccountId 用户的动态，上拉按最后一条 topicId 加载更多
 */
public class OtherMovingFragment extends BaseFragment implements MovingContract.View {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private OtherMovingAdapter adapter;
    private MovingPresenter presenter;
    private String viewAccountId;

    @Override
    public int getContentView() {
        return R.layout.fragment_mine_moving;
    }

    @Override
    public void initView(View view) {
        // Arguments win whenever a bundle was set. The activity intent is read only when there is
        // no bundle at all, so a bundle without the key gives null instead of falling back.
        viewAccountId = getArguments() != null ? getArguments().getString("viewAccountId") : getActivity().getIntent().getStringExtra("viewAccountId");
        presenter = new MovingPresenter(this);
        refreshLayout = view.findViewById(R.id.sr_mine_moving);
        // Pull-down refresh stays off. The first page comes from initData, and only pull-up paging
        // is active.
        refreshLayout.setEnableRefresh(false);
        recyclerView = view.findViewById(R.id.rv_mine_moving);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no data. showUserMovingList fills it later.
        adapter = new OtherMovingAdapter(null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnLoadMoreListener(layout -> {
            List<MovingDateBean> data = adapter.getData();
            // With nothing loaded there is no last topicId to page from, so the footer goes
            // straight to the no-more-data state.
            if (data.isEmpty()) {
                layout.finishLoadMoreWithNoMoreData();
            } else {
                // Cursor paging: if the last shown post has topicId 5123, the request carries
                // "5123" as its cursor.
                presenter.getUserMovingMoreList(viewAccountId, String.valueOf(data.get(data.size() - 1).getTopicId()));
            }
        });
        adapter.setOnItemChildClickListener((a, v, position) -> {
            MovingDateBean bean = adapter.getItem(position);
            // Only an item that is not yet liked sends a like request. The position is passed
            // along so showAddMovingLikeStatus can update the same row.
            if (v.getId() == R.id.iv_item_other_moving_zan && bean != null && !bean.isCheckLiked()) {
                presenter.addMovingLike(String.valueOf(bean.getTopicId()), position);
            }
        });
    }

    @Override
    public void initData() {
        // Passes no topicId, unlike the load-more call, which passes the last one.
        presenter.getUserMovingList(viewAccountId, null);
    }

    @Override
    public void showUserMovingList(List<MovingDateBean> list) {
        adapter.setNewData(list);
    }

    @Override
    public void showUserLoadMoreInfo(List<MovingDateBean> list) {
        // Ends the footer's loading state, then appends the new page after the items already
        // shown.
        refreshLayout.finishLoadMore();
        adapter.addData(list);
    }

    @Override
    public void showEmptyMoving() {
        adapter.setEmptyView(getEmptyView(recyclerView, false));
    }

    @Override
    public void showNetErrorMoving() {
        // finishLoadMore(false) marks the load as failed and leaves the items already shown in
        // place.
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void showNoLoadMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showAddMovingLikeStatus(int position) {
        // Updates the local item instead of reloading. It marks the item liked and adds one, so 12
        // likes becomes 13, then redraws only that row. If the position no longer holds an item,
        // nothing changes.
        MovingDateBean bean = adapter.getItem(position);
        if (bean != null) {
            bean.setCheckLiked(true);
            bean.setLikeNum(bean.getLikeNum() + 1);
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * The remaining contract callbacks are left empty, and this screen does not react to them.
     */
    @Override
    public void showMovingList(List<MovingDateBean> list) {
    }

    @Override
    public void showNoUserMovingData() {
    }

    @Override
    public void showLoadMoreInfo(List<MovingDateBean> list) {
    }

    @Override
    public void showShieldSuccess(Boolean state, int position) {
    }

    @Override
    public void showReportSuccess(Boolean state) {
    }

    @Override
    public void showDeleteSuccess(Boolean state, int position) {
    }
}
