/*
 * Binds the fragment's view fields. The constructor looks up each id in the source view, casts it
 * to the field's type and assigns it. unbind clears every field and the stored target.
 * Utils.findRequiredViewAsType throws an exception quoting the given field description when a view
 * is missing or of another type.
 */
package com.valvaren.shengda.ui.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CheckAccostFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between binding and unbind; it doubles as the flag that stops a second unbind.
     */
    private CheckAccostFragment target;

    /**
     * source must already hold the fragment's inflated layout, since every lookup below is
     * required.
     */
    public CheckAccostFragment_ViewBinding(CheckAccostFragment target, View source) {
        this.target = target;

        target.ivAccostHead = Utils.findRequiredViewAsType(source, R.id.iv_accost_head, "field 'ivAccostHead'", CircleImageView.class);
        target.tvAccostName = Utils.findRequiredViewAsType(source, R.id.tv_accost_name, "field 'tvAccostName'", TextView.class);
        target.tvAccostDesc = Utils.findRequiredViewAsType(source, R.id.tv_accost_desc, "field 'tvAccostDesc'", TextView.class);
        target.ivAccostIconVip = Utils.findRequiredViewAsType(source, R.id.iv_accost_icon_vip, "field 'ivAccostIconVip'", ImageView.class);
        target.rlAccostTop = Utils.findRequiredViewAsType(source, R.id.rl_accost_top, "field 'rlAccostTop'", RelativeLayout.class);
        target.ivAccostBanner = Utils.findRequiredViewAsType(source, R.id.iv_accost_banner, "field 'ivAccostBanner'", ImageView.class);
        target.rlAccostBanner = Utils.findRequiredViewAsType(source, R.id.rl_accost_banner, "field 'rlAccostBanner'", RelativeLayout.class);
        target.tvAccostProductGroupName = Utils.findRequiredViewAsType(source, R.id.tv_accost_productGroupName, "field 'tvAccostProductGroupName'", TextView.class);
        target.btnAccost = Utils.findRequiredViewAsType(source, R.id.btn_accost, "field 'btnAccost'", Button.class);
        target.llAccostVip = Utils.findRequiredViewAsType(source, R.id.ll_accost_vip, "field 'llAccostVip'", LinearLayout.class);
        target.tvAccostSubscription = Utils.findRequiredViewAsType(source, R.id.tv_accost_subscription, "field 'tvAccostSubscription'", TextView.class);
        target.tvAccostSubDes = Utils.findRequiredViewAsType(source, R.id.tv_accost_sub_des, "field 'tvAccostSubDes'", TextView.class);
        target.rvAccostProtocol = Utils.findRequiredViewAsType(source, R.id.rv_accost_protocol, "field 'rvAccostProtocol'", RecyclerView.class);
        // The id rv_buy_accsot differs in spelling from the field name but matches the @BindView
        // id on rvBuyaccost, which is what the lookup needs.
        target.rvBuyaccost = Utils.findRequiredViewAsType(source, R.id.rv_buy_accsot, "field 'rvBuyaccost'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CheckAccostFragment target = this.target;
        // A second unbind throws here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the fragment holds no view references, and any later use of
        // these fields meets null.
        target.ivAccostHead = null;
        target.tvAccostName = null;
        target.tvAccostDesc = null;
        target.ivAccostIconVip = null;
        target.rlAccostTop = null;
        target.ivAccostBanner = null;
        target.rlAccostBanner = null;
        target.tvAccostProductGroupName = null;
        target.btnAccost = null;
        target.llAccostVip = null;
        target.tvAccostSubscription = null;
        target.tvAccostSubDes = null;
        target.rvAccostProtocol = null;
        target.rvBuyaccost = null;
    }
}
