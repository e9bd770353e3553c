/*
 * Binds a list of VIP products to rows, showing each product's name, description, amount and an
 * optional activity note. Each row's checked state comes from the product's own checked flag, and
 * checked and unchecked rows get different text colours. selectPos records a chosen row:
 * selectPosition sets it and redraws every row, and binding a checked row overwrites it with that
 * row's adapter position.
 */
package com.valvaren.shengda.ui.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.VipPageInfoBean;
import com.valvaren.shengda.widget.CheckableRelativeLayout;

import java.util.List;

public class BuyVipAdapter extends BaseQuickAdapter<VipPageInfoBean.ProductsBean, BaseViewHolder> {

    /**
     * Starts at 0. After a redraw it holds the position of the last checked row bound, and it
     * keeps its old value when no bound row is checked.
     */
    private int selectPos;

    public BuyVipAdapter(List<VipPageInfoBean.ProductsBean> data) {
        super(R.layout.item_buy_vip, data);
    }

    public void selectPosition(int selectPos){
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPos;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipPageInfoBean.ProductsBean item) {
        CheckableRelativeLayout checkableRelativeLayout=helper.getView(R.id.cr_item_buyvip);
        TextView textViewTime=helper.getView(R.id.tv_item_buyvip_name);
        TextView textViewPrice=helper.getView(R.id.tv_item_buyvip_des);
        TextView tv_item_buyvip_actdes=helper.getView(R.id.tv_item_buyvip_actdes);
        TextView textViewMoney=helper.getView(R.id.tv_item_buyvip_amount);
        textViewTime.setText(item.getProductName());
        textViewPrice.setText(item.getProductDesc());
        // GONE takes an empty note's space out of the layout. Both branches set visibility because
        // rows are recycled.
        if(!TextUtils.isEmpty(item.getActivityDesc())){
            tv_item_buyvip_actdes.setVisibility(View.VISIBLE);
            tv_item_buyvip_actdes.setText(item.getActivityDesc());
        }else{
            tv_item_buyvip_actdes.setVisibility(View.GONE);
        }
        if(item.isChecked()){
            checkableRelativeLayout.setChecked(true);

        }else{
            checkableRelativeLayout.setChecked(false);
        }
        textViewMoney.setText(item.getAmount());
        if(checkableRelativeLayout.isChecked()){
            // The checked state read back here comes from the product's flag, so the flag, not an
            // earlier selectPosition call, decides which position is stored.
            selectPos = helper.getAdapterPosition();
            textViewTime.setTextColor(mContext.getResources().getColor(R.color.text_bule));
            textViewPrice.setTextColor(mContext.getResources().getColor(R.color.text_bule));
            textViewMoney.setTextColor(mContext.getResources().getColor(R.color.text_bule));
        }else{
            textViewTime.setTextColor(mContext.getResources().getColor(R.color.white_fe));
            textViewPrice.setTextColor(mContext.getResources().getColor(R.color.white_fe));
            textViewMoney.setTextColor(mContext.getResources().getColor(R.color.white_fe));
        }
    }


}
