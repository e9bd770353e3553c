/*
 * Lists payment methods, each with an icon loaded from a URL, a name and a check box that marks
 * the single selected position. selectPosition stores the index and rebinds all rows.
 * getSelectPosition returns that index, which defaults to 0.
 */
package com.valvaren.shengda.ui.vip.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.PayMethodBean;
import com.valvaren.shengda.widget.library.utils.image.ImageUtils;

import java.util.List;

public class PayTypeAdapter extends BaseQuickAdapter<PayMethodBean, BaseViewHolder> {
    private int selectPos;

    public PayTypeAdapter(List<PayMethodBean> datas) {
        super(R.layout.item_popup_pay_vip, datas);
    }

    public void selectPosition(int pos) {
        this.selectPos = pos;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPos;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayMethodBean item) {
        ImageView payIcon = helper.getView(R.id.iv_vip_pay_icon);
        TextView payName = helper.getView(R.id.tv_vip_buy_name);
        CheckBox payCheckBox = helper.getView(R.id.cbx_vip_pay_select);
        // A BitmapDrawable with a null bitmap replaces the check box's default button, so the
        // standard check mark is not drawn.
        payCheckBox.setButtonDrawable(new BitmapDrawable(mContext.getResources(),(Bitmap)null));
        ImageUtils.loadUrlByGlide(mContext,item.getPayTypeIcon(),payIcon);
        payName.setText(item.getPayTypeDesc());
        // The checked state is set in both branches because a recycled holder keeps its previous
        // state.
        if (selectPos == helper.getAdapterPosition()){
            payCheckBox.setChecked(true);
        }else {
            payCheckBox.setChecked(false);
        }

    }

}
