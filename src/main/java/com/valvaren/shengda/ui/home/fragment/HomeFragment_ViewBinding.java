/*
 * Finds the card stack, the empty-state views and the search animation views of a HomeFragment
 * layout by id and assigns them to the fragment's fields, and unbind sets all eight back to null.
 * Each lookup is required, so a missing id fails at construction, with the quoted field name in
 * the message.
 */
package com.valvaren.shengda.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.RippleBackground;
import com.yuyakaido.android.cardstackview.CardStackView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.csvContent = Utils.findRequiredViewAsType(source, R.id.csv_fg_home_content, "field 'csvContent'", CardStackView.class);
    // emptyRoot is looked up as a plain View, with no type check, unlike the other fields.
    target.emptyRoot = Utils.findRequiredView(source, R.id.fl_item_card_error_root, "field 'emptyRoot'");
    target.ivEmptyStaticIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_card_error_static_icon, "field 'ivEmptyStaticIcon'", ImageView.class);
    target.tvEmptyTxt = Utils.findRequiredViewAsType(source, R.id.tv_item_card_error_desc, "field 'tvEmptyTxt'", TextView.class);
    target.tvEmptyBtn = Utils.findRequiredViewAsType(source, R.id.tv_item_card_error_btn, "field 'tvEmptyBtn'", TextView.class);
    target.tvEmptyTimer = Utils.findRequiredViewAsType(source, R.id.tv_item_card_error_timer, "field 'tvEmptyTimer'", TextView.class);
    target.searchAnimView = Utils.findRequiredViewAsType(source, R.id.search_item_card_error, "field 'searchAnimView'", RippleBackground.class);
    target.ivSearchHead = Utils.findRequiredViewAsType(source, R.id.iv_search_item_head, "field 'ivSearchHead'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing twice throws, since target is set to null on the next line before the fields are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.csvContent = null;
    target.emptyRoot = null;
    target.ivEmptyStaticIcon = null;
    target.tvEmptyTxt = null;
    target.tvEmptyBtn = null;
    target.tvEmptyTimer = null;
    target.searchAnimView = null;
    target.ivSearchHead = null;
  }
}
