/*
 * Shows a two-column staggered feed of posts for one medal; the MedalBean arrives through the
 * arguments set in newInstance. initView must run first, because it reads those arguments and
 * creates the refresh layout, adapter and empty view that the other methods use. The presenter
 * fills the list through the DynamicContract.View callbacks. The whole list is reloaded on init,
 * on every resume, on pull-to-refresh and after a like, and load-more pages from the last item's
 * topic id. Tapping an item opens the detail screen, and a deleted-post id returned from that
 * screen removes the matching item here.
 */
package com.valvaren.shengda.ui.dynamic.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.DynamicBean;
import com.valvaren.shengda.model.MedalBean;
import com.valvaren.shengda.ui.dynamic.activity.DynamicDetailActivity;
import com.valvaren.shengda.ui.dynamic.adapter.DynamicAdapter;
import com.valvaren.shengda.ui.dynamic.contact.DynamicContract;
import com.valvaren.shengda.ui.dynamic.presenter.DynamicPresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseFragment;
import com.valvaren.shengda.widget.library.utils.NumberUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Description: 按奖章加载的动态列表
 * <p/>
 */

public class DynamicFragment extends BaseFragment<DynamicPresenter> implements
        DynamicContract.View, OnRefreshListener,
        OnLoadMoreListener {
    private static final String TAG_DYNAMIC_MEDAL_DATA = "tag_dynamic_medal_data";
    private MedalBean mMedalBean;
    private View emptyView;
    private DynamicAdapter dynamicAdapter;
    /**
     * The presenter receives this fragment as its view, and every data request in this class goes
     * through this field.
     */
    private DynamicContract.Presenter presenter=new DynamicPresenter(this);//采用p接口去操作数据

    @BindView(R.id.srl_fg_dynamic_refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rlv_fg_dynamic_content)
    RecyclerView rlvContent;

    public static DynamicFragment  newInstance(MedalBean medalBean) {
        DynamicFragment fragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_DYNAMIC_MEDAL_DATA, medalBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_dynamic;
    }


    @Override
    public void initView(View mRootView) {
        stepArguments();
        stepRefresh();
        setpRecyclerView();
        stepEmptyView();
    }

    /**
     * 设置空数据视图
     */
    private void stepEmptyView() {
        emptyView = getEmptyView((ViewGroup) rlvContent.getParent(), true);
    }

    private void stepArguments() {
        // This throws if the fragment was created without newInstance, because getArguments would
        // then be null.
        mMedalBean = (MedalBean) getArguments().getSerializable(TAG_DYNAMIC_MEDAL_DATA);
    }

    @Override
    public void initData() {
        // mMedalBean must be non-null here, so initView must already have read the arguments.
        loadDynamicData(mMedalBean.getId());
    }

    /**
     * 刷新
     */
    private void stepRefresh() {
        MaterialHeader materialHeader = new MaterialHeader(getActivity());
        ClassicsFooter classicsFooter = new ClassicsFooter(getActivity());
        refresh.setRefreshHeader(materialHeader);
        refresh.setRefreshFooter(classicsFooter);
        refresh.setRefreshContent(rlvContent);

        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
    }

    private void setpRecyclerView() {
        dynamicAdapter = new DynamicAdapter(null);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        // 瀑布流动画处理防止刷新闪烁的问题
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        ((DefaultItemAnimator) rlvContent.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) rlvContent.getItemAnimator()).setSupportsChangeAnimations(false);
        // Both casts require the default item animator. With change animations off, the full-list
        // reloads rebind rows without a cross-fade.
        rlvContent.getItemAnimator().setChangeDuration(0);

        rlvContent.setLayoutManager(staggeredGridLayoutManager);
        rlvContent.setAdapter(dynamicAdapter);
        rlvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // This runs on every scroll step, so span assignment is recomputed continuously
                // while the list moves.
                super.onScrolled(recyclerView, dx, dy);
                // 刷新图片 防止左图偏移
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }
        });
    }

    @Override
    public void initListener() {
        // Opens the detail screen with request code 111, which onActivityResult checks for.
        dynamicAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle extras = new Bundle();
            // The key must match what DynamicDetailActivity reads, and DynamicBean must be
            // Serializable for this call.
            extras.putSerializable("tag_dynamic_detail_bean", dynamicAdapter.getData().get(position));
            Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
            intent.putExtras(extras);
            startActivityForResult(intent, 111);
        });
        dynamicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DynamicBean dynamicEntry = dynamicAdapter.getItem(position);
            // Likes are only ever added here. A null item, or one the user already liked, ends the
            // click without sending a request.
            if(dynamicEntry==null ){
                return;
            }
            if(NumberUtils.parseBoolean(dynamicEntry.getUserLiked(),false)){
                return;
            }
            // The presenter answers through showAddDynamicLikeStatus, which reloads the whole list
            // to refresh the heart and the count.
            presenter.addDynamicLike(dynamicEntry.getTopicId());
        });
    }
    /**
     * 加载刷新数据
     * @param medalId 奖章Id
     */
    private void loadDynamicData(String medalId){
        // A null or empty medal id is sent as an empty string, so the presenter never receives
        // null from here.
        if (StringUtils.isEmpty(medalId)) {
            presenter.getDynamicListData("");
        } else {
            presenter.getDynamicListData(medalId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the detail screen started above is handled, and a result without data
        // is ignored.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK && data!=null) {
            String deleteId = data.getStringExtra("tag_dynamic_detail_delete_topic_id");
            List<DynamicBean> listDynamic = dynamicAdapter.getData();
            // Removes only the first item whose topic id equals the returned id; if nothing
            // matches, nothing is removed.
            for(int i=0;i<listDynamic.size();i++){
                if (TextUtils.equals(listDynamic.get(i).getTopicId(), deleteId)) {
                    dynamicAdapter.remove(i);
                    break;
                }
            }
            // 如果当前没有数据的话
            if (listDynamic.isEmpty()) {
                // The emptiness check runs after the removal, so deleting the last post shows the
                // empty view.
                dynamicAdapter.setEmptyView(emptyView);
            }
        }
    }

    @Override
    public void showDynamicList(List<DynamicBean> listEntry) {
        refresh.finishRefresh();//结束刷新
        // Replaces all items, so a refresh after paging drops the extra pages.
        dynamicAdapter.setNewData(listEntry);
    }

    @Override
    public void showEmptyDynamic() {
        refresh.finishLoadMore();//结束加载
        refresh.finishRefresh();
        dynamicAdapter.setEmptyView(emptyView);
    }

    @Override
    public void showNetErrorDynamic() {
        // Passing false ends both indicators in their failed state; the list keeps its current
        // items.
        refresh.finishLoadMore(false);//结束加载
        refresh.finishRefresh(false);//结束刷新
    }

    @Override
    public void showAddDynamicLikeStatus() {
        loadDynamicData(mMedalBean.getId());
    }

    @Override
    public void showNoLoadMoreData() {
        refresh.finishLoadMoreWithNoMoreData();

    }

    @Override
    public void showLoadMoreInfo(List<DynamicBean> dynamicList) {
        refresh.finishLoadMore();//结束加载
        // Appends the page, so the next onLoadMore takes its cursor from this page's last item.
        dynamicAdapter.addData(dynamicList);
    }

    // ---------------上拉加载更多 和 下拉刷新--------------------------------

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Paging is cursor-based: for items with topic ids t1..t20 the next request passes t20. An
        // empty list ends load-more without sending a request.
        if(dynamicAdapter.getData().size()>0){
            String lastId=dynamicAdapter.getData().get(dynamicAdapter.getData().size()-1).getTopicId();
            presenter.getDynamicLoadMore(mMedalBean.getId(),lastId);
        }
        else {
            refreshlayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pending load-more is closed before the reload, so both indicators are not left running
        // at once.
        if(refresh.getState()==RefreshState.Loading){
            refresh.finishLoadMore();//结束加载
        }

        loadDynamicData(mMedalBean.getId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs after returning from the detail screen, so the list is reloaded even
        // after onActivityResult has removed an item.
        loadDynamicData(mMedalBean.getId());
    }
}
