/*
 * Shows a medal's topic list for one account in a vertical list. Pull-down refresh is disabled,
 * leaving only load-more. setTopicParams stores the medal and account ids and asks the presenter
 * for the first page. The presenter answers through the TopicContract.View callbacks, and the
 * load-more callbacks end the footer's loading state. The presenter's subscriptions are released
 * in onDestroy.
 */
package com.valvaren.shengda.ui.dynamic.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valvaren.shengda.R;
import com.valvaren.shengda.model.TopicDtoBean;
import com.valvaren.shengda.ui.dynamic.contact.TopicContract;
import com.valvaren.shengda.ui.dynamic.presenter.TopicPresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseFragment;
import com.valvaren.shengda.widget.library.utils.SizeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * Description: 成就集
 * <p/>
 */

public class TopicFragment extends BaseFragment<TopicPresenter> implements TopicContract.View,
        OnLoadMoreListener{
    @BindView(R.id.rlv_fg_topic_content)
    RecyclerView rlvTopic;
    @BindView(R.id.srl_fg_topic_refresh)
    SmartRefreshLayout refreshLayout;
    private String medalId;
    private String viewAccountId;
    private TopicContract.Presenter presenter=new TopicPresenter(this);

    @Override
    public int getContentView() {
        return R.layout.fragment_topic;
    }

    @Override
    public void initView(View mRootView) {
        stepRefresh();
        stepRecyclerView();
    }

    private void stepRecyclerView() {
        LinearLayoutManager ll = new LinearLayoutManager(getActivity());
        rlvTopic.setLayoutManager(ll);
        rlvTopic.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Only the last item, for example position 9 of 10, gets a bottom gap of 60dp,
                // converted to pixels for the device density.
                if (position == ll.getItemCount() - 1){
                    outRect.bottom = SizeUtil.dipTopx(parent.getContext(), 60.0);
                } else {
                    outRect.bottom = 0;
                }
            }
        });
    }

    private void stepRefresh() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the single decoration added in stepRecyclerView; the count check avoids an
        // out-of-range index when none is present.
        if (rlvTopic.getItemDecorationCount() > 0) {
            rlvTopic.removeItemDecorationAt(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter field lives as long as the fragment, so it is released here rather than
        // when only the view is destroyed.
        presenter.unSubscribe();
    }

    @Override
    public void showTopicInfo(List<TopicDtoBean> listTopic) {

    }

    @Override
    public void showTopicLoadMoreInfo(List<TopicDtoBean> listTopic) {
        refreshLayout.finishLoadMore();//结束加载
    }

    @Override
    public void showTopicNoLoadMore() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {

    }

    /**
     * 设置传递的参数数据
     * @param medalId 奖章id
     * @param viewAccountId 需要查询的账户id
     */
    public void setTopicParams(String medalId, String viewAccountId){
        this.medalId = medalId;
        this.viewAccountId = viewAccountId;
        // The first page is requested at once with the new ids, and the stored copies remain in
        // fields for later calls.
        presenter.getTopicData(medalId, viewAccountId);
    }
}
