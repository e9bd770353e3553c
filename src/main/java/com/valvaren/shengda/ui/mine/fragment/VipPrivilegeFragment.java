/*
 * Builds a VIP purchase page from page data fetched through VipPrivilegePresenter. initView sets
 * up the banner and product lists and then creates the presenter, which initData needs when it
 * requests the "VIP" page info. showVipPageInfo receives the result and fills the header, banners,
 * products, explain texts, agreement links and VIP badge. Tapping a product row checks that row
 * and unchecks the rest. The purchase button opens a PayPopupWindow for the adapter's selected
 * product, and onDestroy unsubscribes the presenter.
 */
package com.valvaren.shengda.ui.mine.fragment;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.VipPageInfoBean;
import com.valvaren.shengda.ui.mine.adapter.BuyVipAdapter;
import com.valvaren.shengda.ui.mine.adapter.ProtocolAdapter;
import com.valvaren.shengda.ui.mine.adapter.VipBannerAdapter;
import com.valvaren.shengda.ui.mine.contract.VipPrivilegeContract;
import com.valvaren.shengda.ui.mine.presenter.VipPrivilegePresenter;
import com.valvaren.shengda.ui.vip.popup.PayPopupWindow;
import com.valvaren.shengda.ui.web.WebViewActivity;
import com.valvaren.shengda.widget.CheckableRelativeLayout;
import com.valvaren.shengda.widget.SpacesItemDecoration;
import com.valvaren.shengda.widget.library.base.mvp.BaseFragment;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipPrivilegeFragment extends BaseFragment implements VipPrivilegeContract.View {
    @BindView(R.id.iv_privilege_head)
    CircleImageView ivPrivilegeHead;
    @BindView(R.id.tv_privilege_name)
    TextView tvPrivilegeName;
    @BindView(R.id.iv_privilege_icon_vip)
    ImageView ivPrivilegeIconVip;
    @BindView(R.id.rl_privilege_top)
    RelativeLayout rlPrivilegeTop;
    @BindView(R.id.rv_privilege)
    RecyclerView rvPrivilege;
    @BindView(R.id.btn_privilege)
    Button btnPrivilege;
    @BindView(R.id.ll_privilege_vip)
    LinearLayout llPrivilegeVip;
    @BindView(R.id.tv_privilege_subscription)
    TextView tvPrivilegeSubscription;
    @BindView(R.id.tv_privilege_sub_des)
    TextView tvPrivilegeSubDes;
    @BindView(R.id.tv_privilege_productGroupName)
    TextView tvPrivilegeProductGroupName;
    @BindView(R.id.tv_privilege_desc)
    TextView tvPrivilegeDesc;
    @BindView(R.id.rv_privilege_protocol)
    RecyclerView rvPrivilegeProtocol;
    @BindView(R.id.rv_privilege_buyvip)
    RecyclerView rvPrivilegeBuyvip;
    private VipBannerAdapter vipBannerAdapter;
    private VipPrivilegePresenter presenter;
    private ProtocolAdapter protocolAdapter;
    private BuyVipAdapter buyVipAdapter;
    /**
     * Set only by the second constructor and null after the no-argument one. It is a view owned by
     * the caller, and showVipPageInfo wires it to open the description page.
     */
    private ImageView ivBuyVipDes;

    public VipPrivilegeFragment() {
    }

    public VipPrivilegeFragment(ImageView ivBuyVipDes) {
        this.ivBuyVipDes = ivBuyVipDes;
    }

    @Override
    public void initView(View view) {
        // The adapters are set on their lists before the presenter exists, so data arriving later
        // always has an adapter to go into.
        initAdapter();
        presenter = new VipPrivilegePresenter(this);
    }

    /**
     * Both lists start with null data, so they show nothing until showVipPageInfo supplies banners
     * and products. The agreement list is built later in showVipPageInfo, because its spacing
     * depends on the agreement count.
     */
    private void initAdapter() {
        vipBannerAdapter = new VipBannerAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvPrivilege.setLayoutManager(manager);
        int itemOffset = getActivity().getResources().getDimensionPixelOffset(R.dimen.dp_6);
        int itemOffsetH = getActivity().getResources().getDimensionPixelOffset(R.dimen.dp_4);
        // Each banner gets dp_4 on both sides, so two adjacent banners are 2 × dp_4 apart while
        // the outer edges get dp_4. Top and bottom get dp_6.
        rvPrivilege.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = itemOffsetH;
                outRect.right = itemOffsetH;
                outRect.top = itemOffset;
                outRect.bottom = itemOffset;
            }
        });
        rvPrivilege.setAdapter(vipBannerAdapter);

        buyVipAdapter = new BuyVipAdapter(null);
        LinearLayoutManager buyVipManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvPrivilegeBuyvip.setLayoutManager(buyVipManager);
        rvPrivilegeBuyvip.setAdapter(buyVipAdapter);
        // Check the clicked product and uncheck the other visible ones
        buyVipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CheckableRelativeLayout crItemBuyvip = view.findViewById(R.id.cr_item_buyvip);
                List<VipPageInfoBean.ProductsBean> products = adapter.getData();
                // Both the bean and the visible row are updated, so the row's checked state
                // changes at once and the bean keeps it for later rebinds. For example, with 3
                // products, a tap at position 1 leaves the beans as unchecked, checked, unchecked.
                products.get(position).setChecked(true);
                crItemBuyvip.setChecked(true);
                if (products.size() != 0) {
                    for (int i = 0; i < products.size(); i++) {
                        if (i != position) {
                            products.get(i).setChecked(false);
                            CheckableRelativeLayout viewByPosition = (CheckableRelativeLayout) adapter
                                    .getViewByPosition(rvPrivilegeBuyvip, i, R.id.cr_item_buyvip);
                            // Rows with no bound view only have their bean unchecked.
                            if (viewByPosition != null) {
                                viewByPosition.setChecked(false);
                            }
                        }
                    }
                }

                // Rebinds every row after the beans have changed.
                buyVipAdapter.notifyDataSetChanged();
            }
        });


    }

    @Override
    public void initListener() {
        btnPrivilege.setOnClickListener(view -> {
            // The purchase uses the adapter's selected product. Its id and amount go into the
            // payment map with product type "VIP". Taps are ignored while the product list is empty.
            if (buyVipAdapter.getData().isEmpty()) {
                return;
            }
            // The index comes from the adapter's own selection state, not from the checked flags
            // set in the click listener above.
            int selectPosition = buyVipAdapter.getSelectPosition();
            VipPageInfoBean.ProductsBean productsBean = buyVipAdapter.getData().get(selectPosition);
            String productId = productsBean.getProductId();
            Map<String, String> map = new HashMap<>();
            map.put("productId", productId);
            map.put("payAmount", productsBean.getAmount());
            map.put("productType", "VIP");
            new PayPopupWindow(getActivity(), map).showPopupWindow();
        });
    }

    @Override
    public void initData() {
        // The loading dialog is shown before the request. The presenter was created in initView,
        // so initView must already have run.
        DialogLoadingUtil.showLoadingDialog(getActivity());
        presenter.getVipPageInfo("VIP");
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_vipprivilege;
    }

    @Override
    public void showVipPageInfo(VipPageInfoBean data) {
        if (data != null) {
            tvPrivilegeName.setText(data.getNickName());
            Glide.with(this).load(data.getAvatarGif()).into(ivPrivilegeHead);
            tvPrivilegeDesc.setText(data.getDesc());
            tvPrivilegeProductGroupName.setText(data.getProductGroupName());
            btnPrivilege.setText(data.getBtnName());
            vipBannerAdapter.setNewData(data.getBanners());
            List<VipPageInfoBean.ProductsBean> products = data.getProducts();
            // An empty or null product list keeps whatever products were shown before, instead of
            // clearing them.
            if (products != null && products.size() != 0) {
                buyVipAdapter.setNewData(products);
            }
            // Fewer than two explain texts leave both views untouched. Entries beyond the second
            // are ignored.
            if (data.getExplainTexts() != null && data.getExplainTexts().size() >= 2) {
                tvPrivilegeSubscription.setText(data.getExplainTexts().get(0));
                tvPrivilegeSubDes.setText(data.getExplainTexts().get(1));
            }
            List<VipPageInfoBean.AgreementsBean> agreements = data.getAgreements();
            if (agreements != null && agreements.size() != 0) {
                protocolAdapter = new ProtocolAdapter(agreements);
                LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rvPrivilegeProtocol.setLayoutManager(manager);
                // The spacing passed in is the screen width minus dip2px(count × 50 + 80). For
                // example, 2 agreements give 180 dp, which is 540 px at density 3; on a 1080 px
                // wide screen that passes 540.
                rvPrivilegeProtocol.addItemDecoration(new SpacesItemDecoration(ScreenUtils.getScreenWidth() - DensityUtils.dip2px(getActivity(), protocolAdapter.getItemCount() * 50 + 80)));
                rvPrivilegeProtocol.setAdapter(protocolAdapter);
            }
            // Only a status of exactly 1 shows the VIP icon. Any other value shows the non-VIP
            // icon.
            if (data.getVipStatus() == 1) {
                Glide.with(this).load(R.mipmap.icon_vip).into(ivPrivilegeIconVip);
            } else {
                Glide.with(this).load(R.mipmap.icon_no_vip).into(ivPrivilegeIconVip);
            }
            // The click is wired only when a view was given and the URL is non-empty. Otherwise
            // the view keeps any listener it already had.
            if (ivBuyVipDes != null && !TextUtils.isEmpty(data.getDescNfopUrl())) {
                ivBuyVipDes.setOnClickListener(v -> {
                    WebViewActivity.lanuch(getActivity(), data.getDescNfopUrl());
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null if initView never ran, so the call is guarded.
        if (presenter != null) {
            presenter.unSubscribe();
        }
    }

    @Override
    public void failedShowPageInfo(Throwable e) {

    }
}
