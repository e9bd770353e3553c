/*
 * Connects CardListFragment's annotated fields to the views of its inflated layout and clears them
 * again. The constructor looks up each required view by id and assigns it to the fragment. It also
 * wires the retry button's click to doRepeatConnectToServer. unbind must be called at most once:
 * it nulls the fragment's view fields and detaches the click listener.
 */
package com.valvaren.shengda.ui.home.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.RippleBackground;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardListFragment_ViewBinding implements Unbinder {
  private CardListFragment target;

  private View emptyBtnView;

  @UiThread
  public CardListFragment_ViewBinding(final CardListFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so layout and fields must stay in step.
    target.searchAnimView = Utils.findRequiredViewAsType(source, R.id.search_item_card_error, "field 'searchAnimView'", RippleBackground.class);
    target.ivEmptyStaticIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_card_error_static_icon, "field 'ivEmptyStaticIcon'", ImageView.class);
    target.tvEmptyTxt = Utils.findRequiredViewAsType(source, R.id.tv_item_card_error_desc, "field 'tvEmptyTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_item_card_error_btn, "field 'tvEmptyBtn' and method 'doRepeatConnectToServer'");
    target.tvEmptyBtn = Utils.castView(view, R.id.tv_item_card_error_btn, "field 'tvEmptyBtn'", TextView.class);
    // The button is kept here so that unbind can remove its listener after the fragment's field
    // has been cleared.
    emptyBtnView = view;
    // The debouncing listener drops rapid repeat clicks before it forwards a click to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doRepeatConnectToServer(clicked);
      }
    });
    target.emptyRoot = Utils.findRequiredViewAsType(source, R.id.fl_item_card_error_root, "field 'emptyRoot'", FrameLayout.class);
    target.rvCardfragment = Utils.findRequiredViewAsType(source, R.id.rv_cardfragment, "field 'rvCardfragment'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srf_fg_cardlist, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardListFragment target = this.target;
    // A second unbind fails here because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchAnimView = null;
    target.ivEmptyStaticIcon = null;
    target.tvEmptyTxt = null;
    target.tvEmptyBtn = null;
    target.emptyRoot = null;
    target.rvCardfragment = null;
    target.swipeRefreshLayout = null;

    // Removing the listener stops the button from keeping a reference to the fragment after
    // unbinding.
    emptyBtnView.setOnClickListener(null);
    emptyBtnView = null;
  }
}
