/*
 * Lists the VIP page's agreement titles as text rows; tapping a row opens that agreement's detail
 * url in WebViewActivity, reading the url from the bean at click time.
 */
package com.valvaren.shengda.ui.mine.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.VipPageInfoBean;
import com.valvaren.shengda.ui.web.WebViewActivity;

import java.util.List;

public class ProtocolAdapter extends BaseQuickAdapter<VipPageInfoBean.AgreementsBean, BaseViewHolder> {
    public ProtocolAdapter(@Nullable List<VipPageInfoBean.AgreementsBean> data) {
        super(R.layout.item_protocol, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipPageInfoBean.AgreementsBean item) {
        TextView tvProtocol = helper.getView(R.id.tv_protocol);
        tvProtocol.setText(item.getText());
        tvProtocol.setOnClickListener(v -> {
            String url = item.getDetailUrl();
            WebViewActivity.lanuch(mContext, url);
        });
    }
}
