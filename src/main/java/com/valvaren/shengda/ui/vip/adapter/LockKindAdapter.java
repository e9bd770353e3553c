/*
 * Renders ForceLockBean options as selectable cards and tracks one selected position. The host
 * calls selectPosition, which stores the index and rebinds every row. convert then compares each
 * row's adapter position with that index to choose either the highlighted card or the grey card
 * and its text colours. getSelectPosition returns the current index.
 */
package com.valvaren.shengda.ui.vip.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.ForceLockBean;
import com.valvaren.shengda.widget.library.utils.CPSpannableStrBuilder;

import java.util.List;

public class LockKindAdapter extends BaseQuickAdapter<ForceLockBean, BaseViewHolder> {
    /**
     * Defaults to 0, so the first row is highlighted until selectPosition is called. The index is
     * not bounds-checked, and one outside the list highlights no row.
     */
    private int selectPos;

    public LockKindAdapter(List<ForceLockBean> datas) {
        super(R.layout.item_popup_buy_vip, datas);
    }

    /**
     * notifyDataSetChanged rebinds all rows, so the previously selected row also loses its
     * highlight.
     */
    public void selectPosition(int pos) {
        this.selectPos = pos;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPos;
    }

    @Override
    protected void convert(BaseViewHolder helper, ForceLockBean item) {
        TextView vipPurchaseDiscount = helper.getView(R.id.tv_vip_purchase_discount);
        View vipPurchaseContent = helper.getView(R.id.ll_vip_purchase_content);
        TextView vipPurchaseMonths = helper.getView(R.id.tv_vip_purchase_months);
        TextView vipPurchaseAvg = helper.getView(R.id.tv_vip_purchase_avg);
        TextView vipPurchasePrice = helper.getView(R.id.tv_vip_purchase_price);
        vipPurchaseDiscount.setText(item.getDiscountDesc());
        // This plain text is replaced by a styled span in both branches below.
        vipPurchaseMonths.setText(item.getForceCount());
        vipPurchaseAvg.setText("个");
        vipPurchasePrice.setText(mContext.getString(R.string.str_lock_open_desc, item.getEachPrice()));
        // The discount label is hidden when the description is null or empty.
        helper.setVisible(R.id.tv_vip_purchase_discount, !TextUtils.isEmpty(item.getDiscountDesc()));
        // Both branches set the background and all three text colours, so a recycled holder never
        // keeps the other state's look.
        if (selectPos == helper.getAdapterPosition()) {
            vipPurchaseContent.setBackground(ContextCompat.getDrawable(mContext, R.drawable.vip_corner_full_solid_shape));
            int color = ContextCompat.getColor(mContext,R.color.vip_orgin_color);
            // The selected card draws the count 1.6 times larger in the highlight colour, and the
            // unit and price text take the same colour.
            vipPurchaseMonths.setText(new CPSpannableStrBuilder().appendText(item.getForceCount(),color,1.6f).build());
            vipPurchaseAvg.setTextColor(color);
            vipPurchasePrice.setTextColor(color);
        } else {
            vipPurchaseContent.setBackground(ContextCompat.getDrawable(mContext, R.drawable.vip_corner_full_grey_shape));
            int colorAaregde = ContextCompat.getColor(mContext,R.color.black20);
            int colorPrice = ContextCompat.getColor(mContext,R.color.blackd9);
            // Unselected rows keep the 1.6 scale but use one colour for the count and another for
            // the unit and price text.
            vipPurchaseMonths.setText(new CPSpannableStrBuilder().appendText(item.getForceCount(),colorPrice,1.6f).build());
            vipPurchaseAvg.setTextColor(colorAaregde);
            vipPurchasePrice.setTextColor(colorAaregde);
        }

    }
}
