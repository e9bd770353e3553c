/*
 * Connects BuyVipActivity's six view fields to views found under a source view, and clears them
 * again on unbind. Each lookup throws if its id is absent or the view has the wrong type, and the
 * message names the field. unbind throws if it is called a second time; otherwise it nulls the
 * target reference and every field, so the activity no longer holds its views.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.library.widget.flycotab.SlidingTabLayout;

public class BuyVipActivity_ViewBinding implements Unbinder {
	private BuyVipActivity target;

	public BuyVipActivity_ViewBinding(BuyVipActivity target) {
		// Searches the activity's decor view, so any id in its window can be reached.
		this(target, target.getWindow().getDecorView());
	}

	public BuyVipActivity_ViewBinding(BuyVipActivity target, View source) {
		this.target = target;

		target.ivBuyVipClose = Utils.findRequiredViewAsType(source, R.id.iv_buy_vip_close, "field 'ivBuyVipClose'", ImageView.class);
		target.stBuyVipTop = Utils.findRequiredViewAsType(source, R.id.st_buy_vip_top, "field 'stBuyVipTop'", SlidingTabLayout.class);
		target.rlBuyVipHead = Utils.findRequiredViewAsType(source, R.id.rl_buy_vip_head, "field 'rlBuyVipHead'", RelativeLayout.class);
		target.vpBuyVipContent = Utils.findRequiredViewAsType(source, R.id.vp_buy_vip_content, "field 'vpBuyVipContent'", ViewPager.class);
		// This is a plain View field, so no type check is needed.
		target.buyVipPositionView = Utils.findRequiredView(source, R.id.buy_vip_position_view, "field 'buyVipPositionView'");
		target.ivBuyVipDes = Utils.findRequiredViewAsType(source, R.id.iv_buy_vip_des, "field 'ivBuyVipDes'", ImageView.class);
	}

	@Override
	public void unbind() {
		BuyVipActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivBuyVipClose = null;
		target.stBuyVipTop = null;
		target.rlBuyVipHead = null;
		target.vpBuyVipContent = null;
		target.buyVipPositionView = null;
		target.ivBuyVipDes = null;
	}
}
