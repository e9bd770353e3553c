/*
 * Lets the user pick one of several lock products from a three-column grid and pay for it. The
 * constructor binds views, sets up the grid and buttons, then asks ForceLockPresenter for the
 * products, which arrive through showForceLockInfo and replace the adapter's data. The adapter's
 * selected position is the shared state: it starts at 0, item taps move it, and the purchase
 * button reads it to build the parameters for a PayPopupWindow. Tapping purchase or close
 * dismisses this popup.
 */
package com.valvaren.shengda.ui.vip.popup;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvaren.shengda.R;
import com.valvaren.shengda.model.ForceLockBean;
import com.valvaren.shengda.ui.vip.adapter.LockKindAdapter;
import com.valvaren.shengda.ui.vip.contract.ForceLockContract;
import com.valvaren.shengda.ui.vip.presenter.ForceLockPresenter;
import com.valvaren.shengda.widget.library.base.mvp.MyPopupWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LockedOpenPopupWindow extends MyPopupWindow<ForceLockPresenter> implements View.OnClickListener, ForceLockContract.View
{
    private Activity mContext;
    /**
     * Created in the field initializer, so it already exists when the constructor body calls
     * getForceLockData.
     */
    private ForceLockContract.Presenter presenter = new ForceLockPresenter(this);

    private
    ImageView ivHead;
    private
    RecyclerView rvKind;
    private
    Button btnPurchase;
    private
    ImageView ivClose;
    private
    LockKindAdapter lockKindAdapter;


    public LockedOpenPopupWindow(Activity context) {
        super(context);
        mContext = context;
        setOutSideDismiss(true);
        bindView();
        stepRecyclerView();
        stepOtherView();
        presenter.getForceLockData();
    }

    private void bindView() {
        ivHead = findViewById(R.id.iv_popup_locked_open_head);
        rvKind = findViewById(R.id.rv_buy_locked_open_kind);
        btnPurchase = findViewById(R.id.btn_locked_open_purchase);
        ivClose = findViewById(R.id.iv_locked_open_close);
    }

    private
    void stepRecyclerView() {
        // Starts with no data; items arrive later through showForceLockInfo.
        lockKindAdapter = new LockKindAdapter(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        rvKind.setLayoutManager(gridLayoutManager);
        rvKind.setAdapter(lockKindAdapter);
        // Each cell gets this offset on both sides and double it above and below, so neighbours
        // are separated by twice the value; if dp_6 resolves to 12px, cells sit 24px apart
        // horizontally and 48px vertically.
        final int itemOffset = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_6);
        rvKind.addItemDecoration(new RecyclerView.ItemDecoration()
        {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = itemOffset;
                outRect.right = itemOffset;
                outRect.top = itemOffset * 2;
                outRect.bottom = itemOffset * 2;
            }
        });
        // The first item is preselected so purchase has a choice even if the user never taps a
        // cell.
        lockKindAdapter.selectPosition(0);
        lockKindAdapter.setOnItemClickListener((adapter, view, position) -> {
            lockKindAdapter.selectPosition(position);
        });
    }


    private
    void stepOtherView() {
        btnPurchase.setOnClickListener(this);
        ivClose.setOnClickListener(this);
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
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_locked_open_layout);
    }

    @Override
    public
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_locked_open_purchase: {
                // Reads the currently selected cell; if no bean comes back for it, no payment
                // popup opens.
                int selectPos = lockKindAdapter.getSelectPosition();
                ForceLockBean forceLockBean = lockKindAdapter.getItem(selectPos);
                if (forceLockBean != null) {
                    String productId = forceLockBean.getId();
                    Map<String, String> payParams = new HashMap<>();
                    payParams.put("productId", productId);
                    // productType "2" goes to PayPopupWindow, which uses it to load its pay
                    // methods and to tell pay-result listeners what succeeded; payAmount carries
                    // this product's price.
                    payParams.put("productType", "2");
                    payParams.put("payAmount", forceLockBean.getPrice());
                    PayPopupWindow payPopupWindow = new PayPopupWindow(mContext, payParams);
                    // Unlike the club flow, this payment popup is set not to close on an outside
                    // tap.
                    payPopupWindow.setOutSideDismiss(false);
                    payPopupWindow.showPopupWindow();
                }
                // This popup closes after purchase whether or not a payment popup was opened.
                dismiss();
                break;
            }
            case R.id.iv_locked_open_close:{
                dismiss();
                break;
            }
        }
    }

    @Override
    public
    void showForceLockInfo(List<ForceLockBean> data) {
        // Replaces the whole list; this method itself does not touch the selected index.
        lockKindAdapter.setNewData(data);
    }
}
