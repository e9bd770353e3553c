/*
 * Lets the signed-in user pick chat-lock medals from a grouped grid and submit them, or skip
 * straight to the main screen. The caller can pass preselected medals as an intent extra.
 * ChatLockPresenter loads all medals and reports back through showAllMedals or failedShowMedals,
 * and the earlier selection is then reapplied. Pull-to-refresh first saves the current choice into
 * that same list, so the choice survives the reload. Submitting sends the chosen ids as one
 * comma-separated string, and the result callback opens MainActivity and closes this screen
 * whatever code comes back.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.model.MedalBean;
import com.valvaren.shengda.ui.main.activity.MainActivity;
import com.valvaren.shengda.ui.medal.adapter.MedalGroupAdapter;
import com.valvaren.shengda.ui.mine.contract.ChatLockContract;
import com.valvaren.shengda.ui.mine.presenter.ChatLockPresenter;
import com.valvaren.shengda.widget.MedalGroupItemDecoration;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatLockSetActivity extends BaseCustomActivity implements ChatLockContract.View {
    @BindView(R.id.rlv_act_chat_lock_set_all)
    RecyclerView rlvAll;
    @BindView(R.id.refresh_act_chat_lock_set)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_act_chat_lock_set_btn)
    TextView tvBtn;
    @BindView(R.id.ll_act_chat_set_content_root)
    ViewGroup llContentRoot;
    @BindView(R.id.ll_act_act_chat_lock_btn_container)
    View llBtnContainer;

    /**
     * The selection to restore after each load; it is never null once initBundleData has run.
     */
    private ArrayList<MedalBean> mSelectedMedals;
    private ChatLockPresenter presenter;
    private MedalGroupAdapter adapter;
    private MedalGroupItemDecoration itemDecoration;

    /**
     * Intent extra key for an ArrayList of MedalBean items that should start out selected.
     */
    public static final String TAG_BEANS = "ChatLockSetActivity.Selected.Medal.Id.Tag";

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        Serializable serializable = getIntent().getSerializableExtra(TAG_BEANS);

        // The extra is accepted only if it is an ArrayList whose first element is a MedalBean, and
        // only that first element is checked. An empty list, another type or a missing extra
        // leaves mSelectedMedals null, and it becomes an empty list below.
        if (serializable instanceof ArrayList) {
            List list = ((ArrayList) serializable);
            if (!list.isEmpty() && list.get(0) instanceof MedalBean) {
                mSelectedMedals = (ArrayList) serializable;
            }
        }
        if (mSelectedMedals == null) {
            mSelectedMedals = new ArrayList<>();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_chat_lock_set;
    }

    @Override
    public void initView() {
        initHeader();
        initRecyclerViewAdapter();
        // The button row stays hidden but keeps its space until the first successful load makes it
        // visible in showAllMedals.
        llBtnContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initListener() {
        // initData calls this presenter, so initListener must run before initData.
        presenter = new ChatLockPresenter(this);
        setRefreshListener();
    }

    @Override
    public void initData() {
        String accountId = MyApplication.getUserAccountId();

        // With no account id there is nothing to load, so the screen closes instead of showing an
        // empty grid.
        if (TextUtils.isEmpty(accountId)) {
            finish();
        } else {
            DialogLoadingUtil.showLoadingDialog(this);
            presenter.getChatLockMedals(accountId);
        }
    }

    private void initHeader() {
        setHeaderTitle(R.string.set_chat_lock);

        setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> finish());
    }

    private void initRecyclerViewAdapter() {
        // The grid has five columns. For example, a group of seven medals fills one row of five
        // and two cells of the next row, while a header of view type 2 takes all five spans on its
        // own row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        rlvAll.setLayoutManager(layoutManager);

        itemDecoration = new MedalGroupItemDecoration(this, Color.TRANSPARENT);
        rlvAll.addItemDecoration(itemDecoration);
        adapter = new MedalGroupAdapter(null);
        rlvAll.setAdapter(adapter);

        // Group headers (view type 2) take the full row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == 2 ? 5 : 1;
            }
        });


        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Only items of view type 1 toggle their selection; taps on headers are ignored.
            if (adapter.getItemViewType(position) == 1) {
                adapter.changeSelectedStatus(position);
            }
        });
    }


    private void setRefreshListener() {
        refreshLayout.setEnableLoadMore(false);//禁用上啦加载

        refreshLayout.setEnableOverScrollDrag(true);//启用越界拖动（仿苹果效果）
        refreshLayout.setFooterTriggerRate(0.1f);
        // The adapter's current picks are copied into mSelectedMedals before reloading, because
        // showAllMedals reapplies that list after replacing the data. Without this step, changes
        // made since the last load would be lost. No loading dialog is shown for a refresh.
        refreshLayout.setOnRefreshListener(refreshLayout -> {

            mSelectedMedals.clear();
            mSelectedMedals.addAll(adapter.getSelectedMedals());
            presenter.getChatLockMedals(MyApplication.getUserAccountId());
        });
    }


    @OnClick(R.id.tv_act_chat_lock_set_jump)
    public void doJump(View view) {

        // Skipping saves nothing and goes straight to the main screen.
        startActivity(MainActivity.class);
        finish();
    }

    @OnClick(R.id.tv_act_chat_lock_set_btn)
    public void doNextStep(View view) {
        List<MedalBean> list = adapter.getSelectedMedals();
        // The empty case returns early, which also keeps the trailing-comma removal below from
        // running on an empty builder.
        if (list.isEmpty()) {
            ToastUtils.showShort("请选择聊天锁");
            return;
        }

        StringBuilder stringBuilder = new StringBuilder();
        // Each id gets a trailing comma, and the last comma is then deleted. For example, ids 3
        // and 8 give "3,8,", which is trimmed to "3,8".
        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(list.get(i).getId()).append(",");
        }
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);

        DialogLoadingUtil.showLoadingDialog(this);
        presenter.resetLockMedals(String.valueOf(stringBuilder));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The decoration is removed from the list and then detached from it once the activity is
        // destroyed.
        rlvAll.removeItemDecoration(itemDecoration);
        itemDecoration.detachFromRecyclerView();
    }


    @Override
    public void showAllMedals(List<MultiItemEntity> entities) {
        llBtnContainer.setVisibility(View.VISIBLE);
        // finishRefresh is called only for a pull-to-refresh load, because the first load from
        // initData is not in the Refreshing state.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        // The data is set first and the saved selection is applied after it, because the selection
        // refers to the items just loaded.
        adapter.setNewData(entities);
        adapter.setDefaultSelectMedals(mSelectedMedals);
    }

    @Override
    public void failedShowMedals(Throwable throwable) {
        // A failed refresh is ended as unsuccessful. A failed first load leaves the grid empty and
        // the button row hidden.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void showResetLockMedalResult(int code, String message) {
        // Only code 100 shows the success toast; any other code still leads to the main screen
        // below.
        if (code == 100) {
            ToastUtils.showShort("设置成功");
        }

        startActivity(MainActivity.class);
        finish();
    }

}
