/*
 * Shows the list of users who viewed the current user, paged by the message id of the last loaded
 * entry and filled by LookSeePresenter through the LookSeeContract.View callbacks.
 * Pull-to-refresh, the empty view and a VIP purchase each reset the cursor and reload the first
 * page, while load-more passes the cursor on. The page stays fully readable when the parent
 * ChatsFragment reports VIP status, online audit is on, or there are five entries or fewer.
 * Otherwise only three entries stay readable, a footer shows a few blurred avatars and a blurred
 * '+N' badge, and further loading is switched off. Entries for a masked user are removed through
 * the OnPayObserver registration held from initListener to onDestroyView.
 */
package com.valvaren.shengda.ui.chats.fragment;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.mapapi.NetworkUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.listener.OnMaskUserListener;
import com.valvaren.shengda.listener.OnPayObserver;
import com.valvaren.shengda.model.ChatsBean;
import com.valvaren.shengda.ui.chats.adapter.ChatsPlaceHolderAdapter;
import com.valvaren.shengda.ui.chats.adapter.LookSeeListAdapter;
import com.valvaren.shengda.ui.chats.contract.LookSeeContract;
import com.valvaren.shengda.ui.chats.presenter.LookSeePresenter;
import com.valvaren.shengda.ui.home.activity.UserHomePinActivity;
import com.valvaren.shengda.ui.vip.popup.BuyVipPopupWindow;
import com.valvaren.shengda.widget.library.base.glide.GlideApp;
import com.valvaren.shengda.widget.library.base.mvp.BaseLazyFragment;
import com.valvaren.shengda.widget.library.utils.BitmapBlurUtil;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;
import com.valvaren.shengda.widget.library.utils.NumberUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 描述: 谁看了我
 */
public class SeeMeChatsFragment extends BaseLazyFragment<LookSeePresenter> implements LookSeeContract.View,
        View.OnClickListener, OnMaskUserListener {


    @BindView(R.id.refresh_fg_see_me)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlv_fg_see_me)
    RecyclerView rlvLooked;

    private RecyclerView rlvPlaceHolder;
    private TextView tvPlus;
    private FrameLayout flPlus;
    private CircleImageView ivPlus;

    private LookSeeListAdapter lookSeeListAdapter;

    private ChatsPlaceHolderAdapter placeHolderAdapter;

    /**
     * Inflated once without a parent and reused; it is attached to the list adapter only in the
     * locked state, and a footer count above zero is what buyVipNeedRefresh and both result
     * callbacks test.
     */
    private View footerPlaceHolder;
    private TextView tvOpenVip;

    private LookSeeContract.Presenter presenter;
    private View emptyView;
    private ImageView emptyImage;

    /**
     * Paging cursor holding the msgId of the last entry received; null asks for the first page,
     * and every reset path sets it back to null before reloading.
     */
    private String mLastId;

    @Override
    public int getContentView() {
        return R.layout.fragment_see_me_chats;
    }

    @Override
    public void initView(View view) {
        // The presenter is created first because the empty view's click handler built below calls
        // it.
        presenter = new LookSeePresenter(this);
        stepRecyclerView();
        stepPlaceHolder();
        // Runs after the list is set up because it wraps the empty view in rlvLooked's parent, so
        // rlvLooked must already be bound.
        initCommentEmptyView();
    }

    private void stepRecyclerView() {
        lookSeeListAdapter = new LookSeeListAdapter(null);
        // Type 2 matches the value every presenter call in this class passes.
        lookSeeListAdapter.setLookSeeType(2);
        LinearLayoutManager hyLinearLayoutManager = new LinearLayoutManager(getActivity());
        rlvLooked.setLayoutManager(hyLinearLayoutManager);
        final int divideSize = getResources().getDimensionPixelSize(R.dimen.dp_4);
        rlvLooked.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every row, the first one included, gets a top gap of dp_4.
                outRect.top = divideSize;
            }
        });
        rlvLooked.setAdapter(lookSeeListAdapter);
    }

    private void stepPlaceHolder() {
        footerPlaceHolder = LayoutInflater.from(getActivity()).inflate(R.layout.footer_chats_placeholder, null);
        tvOpenVip = footerPlaceHolder.findViewById(R.id.tv_chats_placeholder_open);
        rlvPlaceHolder = footerPlaceHolder.findViewById(R.id.rlv_chats_looked_placeholder);
        flPlus = footerPlaceHolder.findViewById(R.id.fl_chats_placeholder_plus);
        tvPlus = footerPlaceHolder.findViewById(R.id.tv_chats_placeholder_plus);
        ivPlus = footerPlaceHolder.findViewById(R.id.iv_chats_placeholder_plus);

        placeHolderAdapter = new ChatsPlaceHolderAdapter(null);
        LinearLayoutManager hyLinearLayoutManager = new LinearLayoutManager(getActivity());
        // A horizontal strip for the blurred preview entries shown in the locked state.
        hyLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rlvPlaceHolder.setLayoutManager(hyLinearLayoutManager);
        rlvPlaceHolder.setAdapter(placeHolderAdapter);

        tvOpenVip.setOnClickListener(this);
    }

    private void initCommentEmptyView() {
        emptyView = getEmptyView((ViewGroup) rlvLooked.getParent(), true);
        emptyImage = emptyView.findViewById(R.id.iv_empty_image);
        // The same reset as pull-to-refresh, plus a loading dialog; re-enabling load-more undoes
        // the lock set by an earlier locked result.
        emptyView.setOnClickListener(v -> {
            refreshLayout.setEnableLoadMore(true);
            notifyParentRefresh();
            DialogLoadingUtil.showLoadingDialog(getActivity());
            mLastId = null;
            presenter.getChatsListData(2);
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Undone in onDestroyView; the item listener below uses the adapter from stepRecyclerView,
        // so this has to run after initView.
        OnPayObserver.registerMaskUserTarget(this);
        setRefreshListener();
        lookSeeListAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChatsBean chatsBean = lookSeeListAdapter.getItem(position);
            if (chatsBean != null) {
                String accountId = chatsBean.getAccountId();
                Bundle bundle = new Bundle();
                // For the user's own entry no account id is added, so the home screen opens with
                // an empty bundle.
                if (!TextUtils.equals(accountId, MyApplication.getUserAccountId())) {
                    bundle.putString("tag_user_home_other_accountId", accountId);
                }
                ActivityUtils.startActivity(bundle, UserHomePinActivity.class);
            }
        });
    }

    private void setRefreshListener() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more may have been switched off by a locked result, so it is turned back on
                // before the first page is requested again.
                refreshLayout.setEnableLoadMore(true);
                notifyParentRefresh();
                mLastId = null;
                presenter.getChatsListData(2);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A null cursor is only sent if no page has arrived yet.
                presenter.getChatsLoadMoreData(2, mLastId);
            }
        });
    }

    @Override
    public void onLazyLoad() {
        // Nothing is requested for a logged-out user, so the list stays empty until a refresh.
        if (MyApplication.isUserLoggedin()) {
            presenter.getChatsListData(2);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_chats_placeholder_open:
                new BuyVipPopupWindow(getActivity()).showPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Shows '+count' over the given avatar, loaded with Glide using the default icon while loading
     * or on failure; the loaded bitmap goes to BitmapBlurUtil with 25 and is not set on ivPlus
     * directly.
     */
    private void setGaussianBlurView(int count, String headImgUrl) {
        flPlus.setVisibility(View.VISIBLE);
        tvPlus.setText(new StringBuilder().append("+").append(count));
        GlideApp.with(this)
                .asBitmap()
                .load(headImgUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_chats_user_default)
                .error(R.mipmap.icon_chats_user_default)
                .into(new BitmapImageViewTarget(ivPlus) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        BitmapBlurUtil.getInstance().setImageBlurBitmap(getActivity(), ivPlus, resource, 25);
                    }
                });
    }

    /**
     * Asks the parent ChatsFragment to reload its own data; it does nothing under any other
     * parent.
     */
    private void notifyParentRefresh() {
        if (getParentFragment() instanceof ChatsFragment) {
            ((ChatsFragment) getParentFragment()).refreshDataImmediately();
        }
    }

    /**
     * 获取VIP状态
     */
    private String getVipStatus() {
        // Stays null under any other parent, which the result callbacks parse as false, meaning
        // not VIP.
        String strVip = null;
        if (getParentFragment() instanceof ChatsFragment) {
            strVip = ((ChatsFragment) getParentFragment()).getmVipStatus();
        }
        return strVip;
    }

    /**
     * 获取查看了我的次数
     */
    private int getSeeMeCount() {
        // Returns 0 under any other parent; the refresh path then falls back to the page size.
        int intCount = 0;
        if (getParentFragment() instanceof ChatsFragment) {
            intCount = ((ChatsFragment) getParentFragment()).getLookMeCount();
        }
        return intCount;
    }

    /**
     * 开通VIP需要刷新数据
     */
    void buyVipNeedRefresh() {
        // Reloads only when the footer is attached, meaning the list is currently locked; an
        // unlocked list is left alone.
        if(lookSeeListAdapter.getFooterLayoutCount() > 0){
            refreshLayout.setEnableLoadMore(true);
            mLastId = null;
            presenter.getChatsListData(2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OnPayObserver.unRegisterMaskUserTarget(this);
    }

    @Override
    public void showRefreshChatsListInfo(List<ChatsBean> beanList) {
        refreshLayout.finishRefresh();
        if (beanList != null && !beanList.isEmpty()) {
            int intSize = beanList.size();
            // Taken before any trimming, so the next page starts after every entry received, not
            // just the visible ones.
            mLastId = beanList.get(intSize - 1).getMsgId();
            // The full page is shown when VIP status parses true, there are at most five entries,
            // or isOnLineAudit is true.
            boolean isVip = NumberUtils.parseBoolean(getVipStatus(), false) ||
                    !(intSize > 5) || MyApplication.getContext().isOnLineAudit();
            if (isVip) {
                // Drops a footer left over from an earlier locked state.
                lookSeeListAdapter.removeAllFooterView();
                lookSeeListAdapter.setNewData(beanList);
            } else {
                refreshLayout.setEnableLoadMore(false);
                if (lookSeeListAdapter.getFooterLayoutCount() == 0) {
                    lookSeeListAdapter.setFooterView(footerPlaceHolder);
                }
                // Locked path, where intSize is at least 6. Example with 10 entries and a parent
                // count of 0: entries 0-2 go to the list, surplus 7 gives margin 4, so entries 3-6
                // are blurred, needCount falls back to 10, and the badge reads +3.
                lookSeeListAdapter.setNewData(beanList.subList(0, 3));
                int surplus = intSize - 3;
                // At most four previews; with four or fewer left over, one is held back, so a
                // surplus of 3 gives 2 previews.
                int margin = surplus > 4 ? 4 : surplus - 1;
                List<ChatsBean> blurredList = beanList.subList(3, margin + 3);
                placeHolderAdapter.setNewData(blurredList);
                int seeMeCount = getSeeMeCount();
                int needCount = seeMeCount > 0 ? seeMeCount : intSize;
                int countAll = needCount - 3 - margin;
                //+99
                final int maxCount = 99;
                // The badge is capped at 99 and uses the avatar of the last entry.
                setGaussianBlurView((countAll > maxCount ? maxCount : countAll), beanList.get(intSize - 1).getHeadImg());
            }
        } else {
            // An empty or null page clears the list and footer and shows the empty view with the
            // no-data image.
            lookSeeListAdapter.removeAllFooterView();
            lookSeeListAdapter.setNewData(null);
            emptyImage.setImageResource(R.mipmap.ic_data_nothing);
            lookSeeListAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showLoadMoreChatsListInfo(List<ChatsBean> beanList) {
        if (beanList != null && !beanList.isEmpty()) {
            // Only a non-empty page ends loading normally; an empty or null page ends it with no
            // more data.
            refreshLayout.finishLoadMore();
            mLastId = beanList.get(beanList.size() - 1).getMsgId();
            int listSize = beanList.size();
            int dataSize = lookSeeListAdapter.getData().size();
            // The page is appended whole when VIP status parses true, the combined size is five or
            // less, the list already held more than five entries, or isOnLineAudit is true.
            boolean isF = (listSize + dataSize) <= 5;
            boolean isVip = NumberUtils.parseBoolean(getVipStatus(), false) || isF ||
                    dataSize > 5 || MyApplication.getContext().isOnLineAudit();
            if (isVip) {
                lookSeeListAdapter.addData(beanList);
            } else {
                refreshLayout.setEnableLoadMore(false);
                if (lookSeeListAdapter.getFooterLayoutCount() == 0) {
                    lookSeeListAdapter.setFooterView(footerPlaceHolder);
                }
                List<ChatsBean> remainList = beanList;
                // Tops the readable list up to three. Example: 2 shown and a page of 6 give margin
                // 1, so one entry is added and remainList is page entries 1-4, because the slice
                // ends at listSize - 1.
                if (dataSize < 3) {
                    int margin = 3 - dataSize;
                    lookSeeListAdapter.addData(beanList.subList(0, margin));
                    remainList = beanList.subList(margin, listSize - 1);
                }
                int remainSize = remainList.size();
                // The same preview rule as on refresh: four when more than four remain, otherwise
                // one fewer; the example's 4 remaining give 3 previews.
                int margin = remainSize > 4 ? 4 : remainSize - 1;
                List<ChatsBean> blurredList = remainList.subList(0, margin);
                placeHolderAdapter.setNewData(blurredList);
                int needCount = getSeeMeCount();
                // The parent's total minus the readable and blurred entries, raised to at least 1;
                // unlike refresh, there is no 99 cap and no fallback to the page size.
                int seeMeCount = needCount - lookSeeListAdapter.getData().size() - blurredList.size();
                if (seeMeCount <= 0) {
                    seeMeCount = 1;
                }
                setGaussianBlurView(seeMeCount, beanList.get(listSize - 1).getHeadImg());
            }
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showResponseErrorInfo(int code, String msg) {
        // Shows the empty view only when nothing is listed, then ends whichever of refresh or
        // load-more is running.
        if (lookSeeListAdapter.getData().isEmpty()) {
            lookSeeListAdapter.setEmptyView(emptyView);
        }
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showServerError() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
        if (lookSeeListAdapter.getData().isEmpty()) {
            // The network-error image is set only when the device is offline; otherwise the empty
            // view keeps the image it last had.
            if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                emptyImage.setImageResource(R.mipmap.ic_network_error);
            }
            lookSeeListAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onMaskedUser(String userAccountId) {
        // Removes only the first entry with that account id, then returns.
        for (int i = 0; i < lookSeeListAdapter.getData().size(); i++) {
            ChatsBean chatsBean = lookSeeListAdapter.getData().get(i);
            if (TextUtils.equals(chatsBean.getAccountId(), userAccountId)) {
                lookSeeListAdapter.remove(i);
                return;
            }
        }
    }
}
