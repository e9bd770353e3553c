/*
 * Shows each agreement's text as a row and opens that agreement's detail URL in WebViewActivity
 * when the text is tapped.
 */
package com.valvaren.shengda.ui.vip.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.VipProductBean;
import com.valvaren.shengda.ui.web.WebViewActivity;

import java.util.List;

public class ProtocolPopAdapter extends BaseQuickAdapter<VipProductBean.AgreementsBean, BaseViewHolder> {

    public ProtocolPopAdapter(List<VipProductBean.AgreementsBean> datas) {
        super(R.layout.item_protocol_pop, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipProductBean.AgreementsBean item) {
        TextView textView  = helper.getView(R.id.tv_protocol_pop);
        textView.setText(item.getText());
        // A new listener capturing this item is set on every bind, so a recycled view opens the
        // URL of the item it currently shows.
        textView.setOnClickListener(v->{
            String url = item.getDetailUrl();
            WebViewActivity.lanuch(mContext,url);
        });

    }

}
