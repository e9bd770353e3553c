/*
 * Connects ChatsFragment's bound fields and click handlers to its inflated layout. The constructor
 * looks up the four fields' views and throws if any is absent or of the wrong type. It also gives
 * the dismiss and settings buttons debouncing listeners that call doCloseNotifyHint and
 * doOpenNotifySettings. unbind reverses all of it.
 */
package com.valvaren.shengda.ui.chats.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.library.widget.flycotab.SlidingTabLayout;

public class ChatsFragment_ViewBinding implements Unbinder {
  private ChatsFragment target;

  /**
   * The button views are kept so that unbind can detach their listeners.
   */
  private View view7f0902a1;

  private View view7f09072a;

  public ChatsFragment_ViewBinding(final ChatsFragment target, View source) {
    this.target = target;

    View view;
    target.llNotifyContainer = Utils.findRequiredView(source, R.id.ll_fg_chats_notify_set_root, "field 'llNotifyContainer'");
    target.tabChats = Utils.findRequiredViewAsType(source, R.id.stl_fg_chats_top, "field 'tabChats'", SlidingTabLayout.class);
    target.tabNumbers = Utils.findRequiredViewAsType(source, R.id.stl_fg_chats_number, "field 'tabNumbers'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_fg_chats_content, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_fg_home_chats_notify_dismiss, "method 'doCloseNotifyHint'");
    view7f0902a1 = view;
    // The debouncing listener drops extra clicks that arrive right after one it has already
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doCloseNotifyHint(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fg_chat_notify_set_btn, "method 'doOpenNotifySettings'");
    view7f09072a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doOpenNotifySettings(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ChatsFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old view tree.
    target.llNotifyContainer = null;
    target.tabChats = null;
    target.tabNumbers = null;
    target.viewPager = null;

    view7f0902a1.setOnClickListener(null);
    view7f0902a1 = null;
    view7f09072a.setOnClickListener(null);
    view7f09072a = null;
  }
}
