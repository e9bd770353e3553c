/*
 * Shows a VIP purchase popup built from a VipProductBean: a three-column product grid, a banner of
 * image URLs, one or two buttons and a horizontal row of agreements. It implements
 * HomeContract.View so that its own HomePresenter can fetch schemes, and the result comes back
 * through showVipSchemesInfo, then setData, then setVipSchemeInfo. If showPopupWindow runs while
 * the adapter has no data, the popup requests the VIP schemes itself. The purchase button reads
 * the adapter's selected product and opens a PayPopupWindow with productId, productType and
 * payAmount before dismissing.
 */
package com.valvaren.shengda.ui.vip.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.HomeBean;
import com.valvaren.shengda.model.SuperLikeBeforeBean;
import com.valvaren.shengda.model.VipProductBean;
import com.valvaren.shengda.ui.home.contract.HomeContract;
import com.valvaren.shengda.ui.home.presenter.HomePresenter;
import com.valvaren.shengda.ui.vip.adapter.ProtocolPopAdapter;
import com.valvaren.shengda.ui.vip.adapter.VipKindAdapter;
import com.valvaren.shengda.widget.SpacesItemDecoration;
import com.valvaren.shengda.widget.library.base.glide.GlideApp;
import com.valvaren.shengda.widget.library.base.mvp.MyPopupWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购买会员
 */
public class BuyVipPopupWindow extends MyPopupWindow<HomePresenter> implements HomeContract.View {
    private RecyclerView rvKind; //vip会员类型
    private Button btnPurchase;
    private TextView btnCancle;
    private ImageView ivClose;
    private VipKindAdapter vipAdapter;
    /**
     * The presenter is built with this popup as its view, so its responses come back through the
     * HomeContract.View callbacks below; only showVipSchemesInfo acts on them.
     */
    private HomeContract.Presenter presenter=new HomePresenter(this);
    private boolean mVipStatus;
    private Activity mContext;
    private BGABanner banner;
    private TextView tvAutoBuy;
    private RecyclerView rvProtocol;


    public BuyVipPopupWindow(Activity context) {
        super(context);
        this.mContext = context;
        // bindView must run before stepRecyclerView, because stepRecyclerView uses rvKind, which
        // bindView looks up.
        delayInit();
        bindView();
        stepRecyclerView();
    }

    private void bindView() {
        rvKind =   findViewById(R.id.rv_buy_vip_kind);
        btnPurchase = findViewById(R.id.btn_buy_vip_purchase);
        btnCancle = findViewById(R.id.btn_buy_vip_cancle);
        ivClose = findViewById(R.id.iv_buy_vip_close);
        banner = findViewById(R.id.banner_popup_buy_vip_head);
        tvAutoBuy = findViewById(R.id.tv_buy_vip_subscription);
        rvProtocol = findViewById(R.id.rv_buy_vip_protocol);
    }

    public boolean isVipStatus() {
        return mVipStatus;
    }

    private void stepRecyclerView() {
        vipAdapter = new VipKindAdapter(null);
        // Lays out three products per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        rvKind.setLayoutManager(manager);
        // All three branches (first, last and middle position) set left and right to 0, and top
        // and bottom are 0 too, so the grid items get no extra spacing.
        rvKind.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                if (pos == 0) {//头部
                    outRect.left = 0;
                    outRect.right = 0;
                } else if (pos == manager.getItemCount() - 1) {//尾部
                    outRect.left = 0;
                    outRect.right = 0;
                } else {//中间item
                    outRect.left = 0;
                    outRect.right = 0;
                }
                outRect.top = 0;
                outRect.bottom = 0;
            }
        });

        rvKind.setAdapter(vipAdapter);
        // A tap marks the product as selected in the adapter, which the purchase button reads
        // later, and refreshes the banner pager so it redraws.
        vipAdapter.setOnItemClickListener((adapter, view, position) -> {
            vipAdapter.selectPosition(position);
            VipProductBean.ProductsBean item = (VipProductBean.ProductsBean) vipAdapter.getItem(position);
            if (item != null) {
                // The pager adapter can be null before the banner has data, hence the guard.
                PagerAdapter adapter1 = banner.getViewPager().getAdapter();
                if (adapter1 != null) {
                    adapter1.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDismissAnimation();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getShowAnimation();
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_buy_vip_layout);
    }

    @Override
    public void showPopupWindow() {
        // 未 setData 就弹出时，自己加载会员方案
        if (vipAdapter.getData().isEmpty()) {
            // The reply comes back through showVipSchemesInfo, which fills this popup via setData;
            // the popup is shown whether or not data is present yet.
            Map<String, String> params = new HashMap<>();
            params.put("productType", "VIP");
            presenter.getVipPopuInfo(params);
        }
        super.showPopupWindow();
    }

    @Override
    public void dismiss(boolean tryAnimation) {
        super.dismiss(tryAnimation);
    }

    /**
     * A null bean closes the popup instead of showing an empty one.
     */
    public void setData(VipProductBean vipSchemesBean) {
        boolean b = vipSchemesBean == null;
        if (b) {
            dismiss();
        } else {
            setVipSchemeInfo(vipSchemesBean);
        }
    }

    /**
     * 设置数据
     */
    private void setVipSchemeInfo(VipProductBean vipSchemesBean) {
        // One flag drives outside-tap dismissal, back-key dismissal and the close icon together;
        // INVISIBLE hides the icon but keeps its layout space.
        boolean isCanClose = vipSchemesBean.isCanClose();
        setOutSideDismiss(isCanClose);
        setBackPressEnable(isCanClose);
        if (isCanClose) {
            ivClose.setVisibility(View.VISIBLE);
        } else {
            ivClose.setVisibility(View.INVISIBLE);
        }
        //产品
        List<VipProductBean.ProductsBean> products = vipSchemesBean.getProducts();
        if (products != null && !products.isEmpty()) {
            // The first product flagged as checked becomes the selection and the loop stops there;
            // if none is checked, selectPosition is not called here.
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i).isChecked()) {
                    vipAdapter.selectPosition(i);
                    break;
                }
            }
        }
        // The list is handed over even when it is null or empty.
        vipAdapter.setNewData(products);
        //banner
        List<String> banners = vipSchemesBean.getBanners();
        // With a null banner list the banner is left as it was; the focus index is applied only
        // after the data and adapter are set.
        if (banners != null) {
            int bannerFocusIdx = vipSchemesBean.getBannerFocusIdx();
            banner.setData(R.layout.item_vip_top_banner_layout, banners, null);
            // Binds each String model as an image URL through Glide, with a white placeholder and
            // the decoded resource cached on disk; models of any other type are left unbound.
            banner.setAdapter((bgaBanner, bannerLayout, model, position) -> {
                if (model instanceof String) {
                    String item = (String) model;
                    ImageView ivImage = bannerLayout.findViewById(R.id.iv_vip_top_banner_img);
                    GlideApp.with(mContext)
                            .load(item)
                            .placeholder(R.color.colorWhite)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .centerCrop()
                            .into(ivImage);

                }
            });
            banner.setCurrentItem(bannerFocusIdx);
        }
        //buttons
        List<VipProductBean.ButtonsBean> buttons = vipSchemesBean.getButtons();
        // Button 0 always drives the purchase button and button 1 the cancel button; with one
        // button the cancel button is hidden, and with more than two its visibility and text are
        // left unchanged.
        if (buttons != null && buttons.size() != 0) {
            if (buttons.size() == 1) {
                btnCancle.setVisibility(View.GONE);
            } else if (buttons.size() == 2) {
                btnCancle.setVisibility(View.VISIBLE);
                btnCancle.setText(vipSchemesBean.getButtons().get(1).getName());
                String desc = vipSchemesBean.getButtons().get(1).getDesc();
                if (!TextUtils.isEmpty(desc)) {
                    // For example, name "Later" with desc "Soon" gives "Later\nSoon"; the span
                    // runs from index 5 to 10, so the newline and the desc are drawn at 24 px
                    // while the name keeps the default size.
                    String s1 = vipSchemesBean.getButtons().get(1).getName() + "\n" + vipSchemesBean.getButtons().get(1).getDesc();
                    SpannableString spannableString = new SpannableString(s1);
                    spannableString.setSpan(new AbsoluteSizeSpan(24), vipSchemesBean.getButtons().get(1).getName().length(), s1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    btnCancle.setText(spannableString);
                } else {
                    btnCancle.setText(vipSchemesBean.getButtons().get(1).getName());
                }
                // Any label other than this exact literal gets the bordered background and #999999
                // text; the literal itself gets no background and lighter #cccccc text.
                if (!TextUtils.equals("暂不开通", vipSchemesBean.getButtons().get(1).getName())) {
                    btnCancle.setBackground(mContext.getResources().getDrawable(R.drawable.text_bg_white_corner200_stroke_pink));
                    btnCancle.setTextColor(Color.parseColor("#999999"));
                } else {
                    btnCancle.setBackground(null);
                    btnCancle.setTextColor(Color.parseColor("#cccccc"));
                }
            }
            // setViewListener is reached only when at least one button exists, so with no buttons
            // the close icon also gets no listener from this path.
            btnPurchase.setText(vipSchemesBean.getButtons().get(0).getName());
            setViewListener(vipSchemesBean);
        }

        List<VipProductBean.AgreementsBean> agreements = vipSchemesBean.getAgreements();
        if (agreements != null && agreements.size() != 0) {
            ProtocolPopAdapter protocolPopAdapter = new ProtocolPopAdapter(agreements);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
            rvProtocol.setLayoutManager(linearLayoutManager);
            // The spacing is the screen width minus a dp width that grows with the agreement
            // count; for example, two agreements give dip2px(180), which is 540 px at density 3,
            // so a 1080 px screen passes 540.
            rvProtocol.addItemDecoration(new SpacesItemDecoration(ScreenUtils.getScreenWidth() - DensityUtils.dip2px(mContext, protocolPopAdapter.getItemCount() * 50 + 80)));
            rvProtocol.setAdapter(protocolPopAdapter);
        }
    }

    /**
     * The listeners capture this bean, so a later setData call replaces them with listeners bound
     * to the new bean.
     */
    private void setViewListener(VipProductBean vipSchemesBean) {

        if (btnPurchase != null) {
            btnPurchase.setOnClickListener(v -> {
                // The product comes from the adapter's current selection, which is set by a tap or
                // by the checked flag in setVipSchemeInfo.
                VipProductBean.ProductsBean item = vipAdapter.getItem(vipAdapter.getSelectPosition());
                String action = vipSchemesBean.getButtons().get(0).getAction();
                if (!TextUtils.isEmpty(action)) {
                    // The productType query parameter of the action is forwarded; for example, an
                    // action carrying productType=X sends X, and an action without it falls back
                    // to VIP.
                    Uri uri = Uri.parse(action);
                    //添加productType
                    String productType = uri.getQueryParameter("productType");
                    if (item != null) {
                        String schemesId = item.getProductId();
                        Map<String, String> params = new HashMap<>();
                        params.put("productId", schemesId);
                        params.put("productType", TextUtils.isEmpty(productType) ? "VIP" : productType);
                        params.put("payAmount", item.getAmount());
                        new PayPopupWindow(mContext, params).showPopupWindow();
                    }
                }
                // The popup is dismissed whether or not a pay popup was opened, including when the
                // action is empty.
                dismiss();
            });
            // Nothing happens unless at least two buttons exist; a null action only dismisses,
            // while an action whose scheme-specific part contains vip.pop.html re-requests the VIP
            // schemes and refreshes this popup in place without dismissing.
            btnCancle.setOnClickListener(v -> {
                if (vipSchemesBean.getButtons() != null && vipSchemesBean.getButtons().size() >= 2) {
                    String action = vipSchemesBean.getButtons().get(1).getAction();
                    if (action != null) {
                        //进行协议跳转
                        Uri uri = Uri.parse(action);
                        String scheme = uri.getScheme();
                        String schemeSpecificPart = uri.getSchemeSpecificPart();
                        String vipAuthorityType = uri.getQueryParameter("vipAuthorityType");
                        if (schemeSpecificPart.contains("vip.pop.html")) {
                            Map<String,String> params = new HashMap<>();
                            params.put("productType", "VIP");
                            presenter.getVipPopuInfo(params);
                        }
                    } else {
                        dismiss();
                    }
                }
            });
        }
        if (ivClose != null) {
            ivClose.setOnClickListener(v -> {
                dismiss();
            });
        }
    }

    /**
     * 展示会员方案信息
     *
     * @param vipSchemesBean
     */
    @Override
    public void showVipSchemesInfo(VipProductBean vipSchemesBean) {
        // Forwards to setData, so a null response dismisses the popup.
        setData(vipSchemesBean);
    }

    /**
     * The remaining HomeContract.View callbacks do nothing here; only scheme info is handled by
     * this popup.
     */
    @Override
    public void showHomeInfo(List<HomeBean> list) {

    }

    @Override
    public void failedShowHomeInfo(Throwable throwable) {

    }

    @Override
    public void showLikeResult(Boolean aBoolean) {

    }

    @Override
    public void showServerErrorHomeInfo(int code, String errorMsg) {

    }

    @Override
    public void showIgnoreResult(Boolean aBoolean) {

    }

    @Override
    public void showUpdataRecNum(Boolean aBoolean) {

    }

    @Override
    public void showSuperLikeBeforeInfo(SuperLikeBeforeBean superLikeBeforeBean, HomeBean homeBean) {

    }

    @Override
    public void showSuperLikeBeforeInfoError(Integer code, String errorMsg) {

    }

    @Override
    public void showSendRecordSuccessInfo(Boolean aBoolean) {

    }
}
