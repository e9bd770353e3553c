/*
 * List of people the current user has viewed, always requested as list type 1. It loads lazily and
 * only when logged in. It pages with mLastId, a cursor holding the msgId of the last row received.
 * Presenter results come back through the LookSeeContract.View callbacks, which update the
 * adapter, the cursor and the refresh state.
 */
package com.valvaren.shengda.ui.chats.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.model.ChatsBean;
import com.valvaren.shengda.ui.chats.adapter.LookSeeListAdapter;
import com.valvaren.shengda.ui.chats.contract.LookSeeContract;
import com.valvaren.shengda.ui.chats.presenter.LookSeePresenter;
import com.valvaren.shengda.ui.home.activity.UserHomePinActivity;
import com.valvaren.shengda.widget.library.base.mvp.BaseLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 描述: 我看过的人（列表类型 1，布局与“看过我”共用）
 */
public class ILookedChatsFragment extends BaseLazyFragment<LookSeePresenter> implements LookSeeContract.View {

    private SmartRefreshLayout refreshLayout;
    private LookSeeListAdapter lookSeeListAdapter;
    private LookSeeContract.Presenter presenter;
    private View emptyView;
    /**
     * Null means start from the first page. A refresh resets it, and each non-empty page moves it
     * forward.
     */
    private String mLastId;

    @Override
    public int getContentView() {
        return R.layout.fragment_see_me_chats;
    }

    @Override
    public void initView(View view) {
        presenter = new LookSeePresenter(this);
        refreshLayout = view.findViewById(R.id.refresh_fg_see_me);
        RecyclerView rlvLooked = view.findViewById(R.id.rlv_fg_see_me);
        lookSeeListAdapter = new LookSeeListAdapter(null);
        lookSeeListAdapter.setLookSeeType(1);
        rlvLooked.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlvLooked.setAdapter(lookSeeListAdapter);
        // Built once and reused whenever a load gives no rows.
        emptyView = getEmptyView((ViewGroup) rlvLooked.getParent(), true);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The cursor is cleared before the request, so a later load-more after the refresh
                // starts from the new first page.
                mLastId = null;
                presenter.getChatsListData(1);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.getChatsLoadMoreData(1, mLastId);
            }
        });
        lookSeeListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The account id goes under the key UserHomePinActivity reads to open that user's home
            // page.
            bundle.putString("tag_user_home_other_accountId", lookSeeListAdapter.getItem(position).getAccountId());
            ActivityUtils.startActivity(bundle, UserHomePinActivity.class);
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onLazyLoad() {
        // Visitors get no request, and the list stays as it is until a later refresh.
        if (MyApplication.isUserLoggedin()) {
            presenter.getChatsListData(1);
        }
    }

    @Override
    public void showRefreshChatsListInfo(List<ChatsBean> beanList) {
        refreshLayout.finishRefresh();
        // The VIP status is set before the new rows go in, so the rows are drawn with the parent
        // ChatsFragment's current status. With any other parent the adapter keeps its previous
        // value.
        if (getParentFragment() instanceof ChatsFragment) {
            lookSeeListAdapter.setVipStatus(((ChatsFragment) getParentFragment()).getmVipStatus());
        }
        lookSeeListAdapter.setNewData(beanList);
        if (beanList == null || beanList.isEmpty()) {
            lookSeeListAdapter.setEmptyView(emptyView);
        } else {
            // For example, if the last row has msgId "m42", the next load-more asks for rows after
            // "m42".
            mLastId = beanList.get(beanList.size() - 1).getMsgId();
        }
    }

    @Override
    public void showLoadMoreChatsListInfo(List<ChatsBean> beanList) {
        if (beanList == null || beanList.isEmpty()) {
            // An empty or null page ends paging and turns off further load-more. The cursor and
            // the rows stay unchanged.
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        refreshLayout.finishLoadMore();
        mLastId = beanList.get(beanList.size() - 1).getMsgId();
        lookSeeListAdapter.addData(beanList);
    }

    @Override
    public void showServerError() {
        // Code 0 and a null message stand for a server failure with no detail.
        showResponseErrorInfo(0, null);
    }

    @Override
    public void showResponseErrorInfo(int code, String msg) {
        // Both the refresh and the load-more are finished, since either one may have been running
        // when the error came.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Rows already on screen stay visible. The empty view replaces the list only when nothing
        // has loaded.
        if (lookSeeListAdapter.getData().isEmpty()) {
            lookSeeListAdapter.setEmptyView(emptyView);
        }
    }
}
