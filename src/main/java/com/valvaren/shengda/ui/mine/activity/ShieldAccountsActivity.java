/*
 * Shows the user's shielded accounts in a RecyclerView, with a static empty-state panel when there
 * are none. initView builds the header, creates a presenter that reports back to this activity,
 * attaches an adapter with no data and starts in the empty state. initData shows a loading dialog
 * and asks the presenter for the accounts. Results arrive in showShieldAccounts, which switches
 * between the empty and content panels and passes a non-empty list to the adapter.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.model.ShieldAccountsBean;
import com.valvaren.shengda.ui.mine.adapter.ShieldAccountsAdapter;
import com.valvaren.shengda.ui.mine.contract.ShieldContract;
import com.valvaren.shengda.ui.mine.presenter.ShieldAccountsPresenter;
import com.valvaren.shengda.widget.RippleBackground;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;

import java.util.List;

public class ShieldAccountsActivity extends BaseCustomActivity implements ShieldContract.View {
    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.fl_headerview_left_logo_container)
    FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.tv_headerview_sub_title)
    TextView tvHeaderviewSubTitle;
    @BindView(R.id.tv_headerview_left_txt)
    TextView tvHeaderviewLeftTxt;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderviewCenterTxt;
    @BindView(R.id.iv_headerview_center_icon)
    ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderviewRightLogo;
    @BindView(R.id.fl_headerview_right_logo_container)
    FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.tv_headerview_right_txt)
    TextView tvHeaderviewRightTxt;
    @BindView(R.id.view_header_comment_root)
    ConstraintLayout viewHeaderCommentRoot;
    @BindView(R.id.rv_shiel_accounts)
    RecyclerView rvShielAccounts;
    @BindView(R.id.search_item_card_error)
    RippleBackground searchItemCardError;
    @BindView(R.id.iv_item_card_error_static_icon)
    ImageView ivItemCardErrorStaticIcon;
    @BindView(R.id.tv_item_card_error_desc)
    TextView tvItemCardErrorDesc;
    @BindView(R.id.tv_item_card_error_btn)
    TextView tvItemCardErrorBtn;
    @BindView(R.id.fl_item_card_error_root)
    FrameLayout flItemCardErrorRoot;
    /**
     * Created once in initAdapter with null data; its list is supplied later by
     * showShieldAccounts.
     */
    private ShieldAccountsAdapter shieldAdapter;
    /**
     * Created in initView; initData calls it directly, so calling initData before initView would
     * throw a NullPointerException.
     */
    ShieldAccountsPresenter shieldAccountsPresenter;

    @Override
    public int getContentView() {
        return R.layout.activity_shield_accounts;
    }

    @Override
    public void initView() {
        initHeader();
        // The activity passes itself as the ShieldContract.View, so the presenter's results come
        // back through showShieldAccounts and showFailShieldAccounts.
        shieldAccountsPresenter = new ShieldAccountsPresenter(this);
        initAdapter();
        // Starting in the empty state means the screen shows the empty message, not a blank list,
        // until data arrives.
        showEmptyStatus();

    }

    @Override
    public void initData() {
        //请求数据
        DialogLoadingUtil.showLoadingDialog(this);
        shieldAccountsPresenter.getShieldAccounts();
    }

    private void initHeader() {
        setHeaderTitle(R.string.shield_accounts);
        setHeaderLeftLogo(R.mipmap.bar_icon_back_white, view -> finish());
    }

    private void initAdapter() {
        // Starts with null data.
        shieldAdapter = new ShieldAccountsAdapter(null, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvShielAccounts.setLayoutManager(linearLayoutManager);
        rvShielAccounts.setAdapter(shieldAdapter);
    }

    @Override
    public void initListener() {
    }

    /**
     * Reuses the shared card-error panel for the empty message: the ripple view and the button are
     * hidden, and only the static icon and the description stay visible.
     */
    public void showEmptyStatus() {
        // INVISIBLE, not GONE, so the list keeps its place in the layout while the error panel is
        // on top.
        rvShielAccounts.setVisibility(View.INVISIBLE);
        flItemCardErrorRoot.setVisibility(View.VISIBLE);
        searchItemCardError.setVisibility(View.INVISIBLE);
        ivItemCardErrorStaticIcon.setVisibility(View.VISIBLE);
        tvItemCardErrorDesc.setText(getString(R.string.empty_shield_accounts));
        tvItemCardErrorBtn.setVisibility(View.GONE);
        // Glide loads the failure image into the static icon each time this state is shown.
        Glide.with(this).load(R.mipmap.ic_home_card_load_failed).into(ivItemCardErrorStaticIcon);
    }

    private void showHasContent() {
        rvShielAccounts.setVisibility(View.VISIBLE);
        // Reverses showEmptyStatus; the description is cleared so no stale empty message is left
        // behind the list.
        flItemCardErrorRoot.setVisibility(View.INVISIBLE);
        searchItemCardError.setVisibility(View.INVISIBLE);
        ivItemCardErrorStaticIcon.setVisibility(View.INVISIBLE);
        tvItemCardErrorDesc.setText("");
        tvItemCardErrorBtn.setVisibility(View.GONE);
    }

    @Override
    public void showShieldAccounts(List<ShieldAccountsBean> list) {
        // A null list and an empty list both go to the empty panel, and the adapter keeps whatever
        // data it already had.
        if (list == null || list.size() == 0) {
            showEmptyStatus();
            return;
        }
        showHasContent();
        // The content panel is shown before the data is handed over, so the list is visible once
        // it fills.
        shieldAdapter.setNewData(list);
    }

    @Override
    public void showFailShieldAccounts(Throwable e) {
    }
}
