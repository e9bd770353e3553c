/*
 * Looks up the fragment's refresh layout and main list in the inflated view and assigns them to
 * its bound fields; unbind sets them back to null.
 */
package com.valvaren.shengda.ui.chats.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SeeMeChatsFragment_ViewBinding implements Unbinder {
  private SeeMeChatsFragment target;

  public SeeMeChatsFragment_ViewBinding(SeeMeChatsFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_fg_see_me, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlvLooked = Utils.findRequiredViewAsType(source, R.id.rlv_fg_see_me, "field 'rlvLooked'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SeeMeChatsFragment target = this.target;
    // The target is nulled on the first call, so a second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rlvLooked = null;
  }
}
