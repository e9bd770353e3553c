/*
 * Shows the purchase page for the MATCH_ACCOST product. initData shows a loading dialog and asks
 * VipPrivilegePresenter for page info, and showVipPageInfo fills the header, banner, product list,
 * explanation texts, agreement row and an optional description link. Tapping a product row checks
 * its bean and layout and unchecks the others. The button then builds a pay map from the adapter's
 * selected product and opens a PayPopupWindow. initView creates the presenter that initData uses,
 * so it must run first, and onDestroy unsubscribes it.
 */
package com.valvaren.shengda.ui.mine.fragment;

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

public class CheckAccostFragment extends BaseFragment implements VipPrivilegeContract.View {


    @BindView(R.id.iv_accost_head)
    CircleImageView ivAccostHead;
    @BindView(R.id.tv_accost_name)
    TextView tvAccostName;
    @BindView(R.id.tv_accost_desc)
    TextView tvAccostDesc;
    @BindView(R.id.iv_accost_icon_vip)
    ImageView ivAccostIconVip;
    @BindView(R.id.rl_accost_top)
    RelativeLayout rlAccostTop;
    @BindView(R.id.iv_accost_banner)
    ImageView ivAccostBanner;
    @BindView(R.id.rl_accost_banner)
    RelativeLayout rlAccostBanner;
    @BindView(R.id.tv_accost_productGroupName)
    TextView tvAccostProductGroupName;
    @BindView(R.id.btn_accost)
    Button btnAccost;
    @BindView(R.id.ll_accost_vip)
    LinearLayout llAccostVip;
    @BindView(R.id.tv_accost_subscription)
    TextView tvAccostSubscription;
    @BindView(R.id.tv_accost_sub_des)
    TextView tvAccostSubDes;
    @BindView(R.id.rv_accost_protocol)
    RecyclerView rvAccostProtocol;
    @BindView(R.id.rv_buy_accsot)
    RecyclerView rvBuyaccost;

    /**
     * Supplied by the host rather than this layout. It is null when the fragment is built with the
     * no-argument constructor, which Android also uses when it recreates a fragment; then
     * showVipPageInfo wires no description link.
     */
    private ImageView ivBuyVipDes;
    private ProtocolAdapter protocolAdapter;
    private BuyVipAdapter buyVipAdapter;
    private VipPrivilegePresenter presenter;

    public CheckAccostFragment() {
    }

    public CheckAccostFragment(ImageView ivBuyVipDes) {
        this.ivBuyVipDes = ivBuyVipDes;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_checkaccost;
    }

    @Override
    public void initView(View view) {
        initAdapter();

        // Created after the adapter. initData dereferences this field, so calling initData before
        // initView would throw a NullPointerException.
        presenter = new VipPrivilegePresenter(this);
    }

    private void initAdapter() {
        // Starts with no products; until setNewData runs, the list is empty and the buy button
        // returns early.
        buyVipAdapter = new BuyVipAdapter(null);
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvBuyaccost.setLayoutManager(manager1);
        rvBuyaccost.setAdapter(buyVipAdapter);
        // Example with three products, tapping row 1: bean 1 and its layout are checked, and beans
        // 0 and 2 are unchecked along with any of their layouts that exist. The whole list is then
        // rebound.
        buyVipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CheckableRelativeLayout checkableRelativeLayout = view.findViewById(R.id.cr_item_buyvip);
                List<VipPageInfoBean.ProductsBean> data = adapter.getData();
                ((VipPageInfoBean.ProductsBean) data.get(position)).setChecked(true);
                checkableRelativeLayout.setChecked(true);
                if (data.size() != 0) {
                    for (int i = 0; i < data.size(); i++) {
                        if (i != position) {
                            // getViewByPosition returns null for rows that have no view; only the
                            // bean of those rows is unchecked.
                            ((VipPageInfoBean.ProductsBean) data.get(i)).setChecked(false);
                            CheckableRelativeLayout item = (CheckableRelativeLayout) adapter.getViewByPosition(rvBuyaccost, i, R.id.cr_item_buyvip);
                            if (item != null) {
                                item.setChecked(false);

                            }
                        }
                    }
                }
                buyVipAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initListener() {
        btnAccost.setOnClickListener(view -> {
            // The selected index goes into getData(); taps are ignored while the product list is
            // empty.
            if (buyVipAdapter.getData().isEmpty()) {
                return;
            }
            // getSelectPosition belongs to BuyVipAdapter; the row click listener above sets no
            // position on the adapter itself.
            int selectPosition = buyVipAdapter.getSelectPosition();
            VipPageInfoBean.ProductsBean productsBean = (VipPageInfoBean.ProductsBean) buyVipAdapter.getData().get(selectPosition);
            String productId = productsBean.getProductId();
            Map<String, String> map = new HashMap<>();
            map.put("productId", productId);
            map.put("payAmount", productsBean.getAmount());
            // Uses the same MATCH_ACCOST type that initData passes to the presenter.
            map.put("productType", "MATCH_ACCOST");
            new PayPopupWindow(getActivity(), map).showPopupWindow();
        });
    }

    @Override
    public void initData() {
        DialogLoadingUtil.showLoadingDialog(getActivity());
        presenter.getVipPageInfo("MATCH_ACCOST");
    }

    @Override
    public void showVipPageInfo(VipPageInfoBean vipPageInfoBean) {
        // A null bean leaves every view unchanged.
        if (vipPageInfoBean != null) {
            tvAccostName.setText(vipPageInfoBean.getNickName());

            Glide.with(this).load(vipPageInfoBean.getAvatarGif()).into(ivAccostHead);

            tvAccostDesc.setText(vipPageInfoBean.getDesc());

            tvAccostProductGroupName.setText(vipPageInfoBean.getProductGroupName());

            btnAccost.setText(vipPageInfoBean.getBtnName());

            Glide.with(this).load(vipPageInfoBean.getBanners().get(0)).into(ivAccostBanner);

            List<VipPageInfoBean.ProductsBean> products = vipPageInfoBean.getProducts();
            // A null or empty product list leaves the adapter's previous data in place, so the buy
            // button keeps using it.
            if (products != null && products.size() != 0) {
                buyVipAdapter.setNewData(products);
            }
            // Needs at least two texts: index 0 fills the subscription line and index 1 its
            // description. With fewer, both keep their old text.
            if (vipPageInfoBean.getExplainTexts() != null && vipPageInfoBean.getExplainTexts().size() >= 2) {
                tvAccostSubscription.setText((vipPageInfoBean.getExplainTexts().get(0)));
                tvAccostSubDes.setText((vipPageInfoBean.getExplainTexts().get(1)));
            }
            List<VipPageInfoBean.AgreementsBean> agreements = vipPageInfoBean.getAgreements();
            if (agreements != null && agreements.size() != 0) {
                protocolAdapter = new ProtocolAdapter(agreements);
                LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                rvAccostProtocol.setLayoutManager(manager);
                // The spacing passed is the screen width minus (count × 50 + 80) dp converted to
                // pixels. For example, 2 agreements give 180 dp, which is 540 px at density 3, so
                // a 1080 px screen passes 540 px.
                rvAccostProtocol.addItemDecoration(new SpacesItemDecoration(ScreenUtils.getScreenWidth() - DensityUtils.dip2px(getActivity(), protocolAdapter.getItemCount() * 50 + 80)));
                rvAccostProtocol.setAdapter(protocolAdapter);
            }

            // Runs only when the host supplied the image and the URL is non-empty. The listener
            // reads the URL from the bean again each time it is tapped.
            if (ivBuyVipDes != null && !TextUtils.isEmpty(vipPageInfoBean.getDescNfopUrl())) {
                ivBuyVipDes.setOnClickListener(view -> WebViewActivity.lanuch(getActivity(), vipPageInfoBean.getDescNfopUrl()));
            }

        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has created the presenter.
        if (presenter != null) {
            presenter.unSubscribe();
        }
    }

    @Override
    public void failedShowPageInfo(Throwable throwable) {

    }


}
