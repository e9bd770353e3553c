/*
 * Shows a club offer with its original and sale prices and hands the purchase off to a
 * PayPopupWindow. The constructor binds views and listeners, then asks ClubPresenter for the
 * forced-activation offer. The presenter answers through showForcedActivateInfo or
 * failedShowActivateInfo, and both close the popup when nothing usable arrives. The offer bean is
 * kept in a field so the join button can build payment parameters later. A collapsible explanation
 * panel is shared by every click handler and by back handling; while it is open, those actions
 * only close it.
 */
package com.valvaren.shengda.ui.vip.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.valvaren.shengda.R;
import com.valvaren.shengda.model.ActivateBean;
import com.valvaren.shengda.ui.vip.contract.ClubContract;
import com.valvaren.shengda.ui.vip.presenter.ClubPresenter;

import java.util.HashMap;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class ClubPopupWindow extends BasePopupWindow implements ClubContract.View
{
    private
    Activity mContext;
    private
    ClubContract.Presenter presenter;
    private ViewGroup ctlRoot;
    private TextView tvOriginalPrice;
    private TextView tvCurentPrice;
    private TextView tvWhyBtn;
    private TextView tvWhyDetail;
    private ViewGroup llWhyDetailContainer;
    private TextView tvJoinBtn;
    private ActivateBean activateBean;
    public ClubPopupWindow(Activity context) {
        super(context);
        mContext = context;
        presenter = new ClubPresenter(this);
        // Outside taps are set not to dismiss and back-press is disabled at the popup level;
        // onBackPressed below still uses back to collapse the detail panel.
        setOutSideDismiss(false);
        setBackPressEnable(false);
        bindView();
        setClickListener();
        // The request is issued after bindView so that the callback can write straight into the
        // price views.
        presenter.getForcedActivate();



    }

    private void bindView() {
        ctlRoot = findViewById(R.id.ctl_pop_club_container);
        tvOriginalPrice = findViewById(R.id.tv_pop_club_original_price);
        tvCurentPrice = findViewById(R.id.tv_pop_club_current_price);
        tvWhyBtn = findViewById(R.id.tv_pop_club_why_btn);
        tvWhyDetail = findViewById(R.id.tv_pop_club_why_detail);
        llWhyDetailContainer = findViewById(R.id.ll_pop_club_why_detail_container);
        tvJoinBtn = findViewById(R.id.btn_pop_club_join);
        // INVISIBLE rather than GONE keeps the panel's space reserved, so opening it does not
        // shift the rest of the layout.
        llWhyDetailContainer.setVisibility(View.INVISIBLE);
    }

    private void setClickListener() {
        // Tapping elsewhere on the card collapses an open detail panel; with the panel closed the
        // tap does nothing.
        ctlRoot.setOnClickListener(v -> {
            if (llWhyDetailContainer.getVisibility() == View.VISIBLE) {
                llWhyDetailContainer.setVisibility(View.INVISIBLE);
            }
        });
        // 拦截点击，避免点击详情区域时被根布局收起
        llWhyDetailContainer.setOnClickListener(v -> {
        });
        tvWhyBtn.setOnClickListener(v -> {
            if (llWhyDetailContainer.getVisibility() != View.VISIBLE) {
                llWhyDetailContainer.setVisibility(View.VISIBLE);
            } else {
                llWhyDetailContainer.setVisibility(View.INVISIBLE);
            }
        });
        // Join is two-stage while the panel is open: the first tap only collapses it, and a second
        // tap starts payment.
        tvJoinBtn.setOnClickListener(v -> {
            // 1.根据支付类型跳转支付
            if (llWhyDetailContainer.getVisibility() == View.VISIBLE) {
                llWhyDetailContainer.setVisibility(View.INVISIBLE);
            } else {
                // activateBean stays null until showForcedActivateInfo receives a bean, so a tap
                // before the offer loads is ignored.
                if (activateBean != null) {
                    String productId = activateBean.getId();
                    Map<String, String> payParams = new HashMap<>();
                    payParams.put("productId", productId);
                    // These are the keys PayPopupWindow reads: productType "3" is passed through
                    // as given, and payAmount is the sale price string it displays as the amount.
                    payParams.put("productType", "3");
                    payParams.put("payAmount", activateBean.getSalePrice());
                    PayPopupWindow payPopupWindow = new PayPopupWindow(mContext, payParams);
                    payPopupWindow.setOutSideDismiss(true);
                    payPopupWindow.setBackPressEnable(true);
                    // This popup is not dismissed here, so it stays open underneath the payment
                    // popup.
                    payPopupWindow.showPopupWindow();
                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_club_layout);
    }

    @Override
    public boolean onBackPressed() {
        // Back first collapses an open detail panel and returns true to consume the event; only
        // with the panel closed does the base class handle it.
        if (llWhyDetailContainer.getVisibility() == View.VISIBLE) {
            llWhyDetailContainer.setVisibility(View.INVISIBLE);
            return true;
        }
        return super.onBackPressed();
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
    public void showForcedActivateInfo(ActivateBean bean) {
        // A null offer leaves nothing to buy, so the popup closes instead of showing empty prices.
        if (bean == null) {
            dismiss();
        } else {
            this.activateBean = bean;
            String optPrice = bean.getOriginPrice();
            String curPrice = bean.getSalePrice();

            // Only the original price gets the yuan sign, e.g. origin "99" and sale "49" display
            // as "¥99" and "49".
            tvOriginalPrice.setText("¥" + optPrice);
            tvCurentPrice.setText(curPrice);
        }
    }

    @Override
    public void failedShowActivateInfo(Throwable e) {
        dismiss();
    }
}
