/*
 * Looks up the recent-chats fragment's views inside the given root view, stores them in the
 * fragment's fields, and routes clicks on the system-notice container to jumpToSystemNotify. The
 * constructor does all of the binding at once. unbind() later sets every one of those fields back
 * to null and removes the click listener. It may run only once, because it clears the target
 * reference it checks on its first call.
 */
package com.valvaren.shengda.ui.chats.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecentChatsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled in. unbind() sets this to null, and that is how a second
   * unbind() call is detected.
   */
  private RecentChatsFragment target;

  /**
   * Kept so that unbind() can remove the click listener from the same view it was attached to.
   */
  private View systemView;

  public RecentChatsFragment_ViewBinding(final RecentChatsFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_chats_recent, "field 'mRecyclerView'", RecyclerView.class);
    target.tvSystemContent = Utils.findRequiredViewAsType(source, R.id.tv_chats_system_msg, "field 'tvSystemContent'", TextView.class);
    target.tvSystemTime = Utils.findRequiredViewAsType(source, R.id.tv_chats_system_date, "field 'tvSystemTime'", TextView.class);
    target.tvSystemTitle = Utils.findRequiredViewAsType(source, R.id.tv_chats_system_name, "field 'tvSystemTitle'", TextView.class);
    target.tvSystemUnreadCount = Utils.findRequiredViewAsType(source, R.id.unread_chats_system_count, "field 'tvSystemUnreadCount'", TextView.class);
    target.ivSystemHeader = Utils.findRequiredViewAsType(source, R.id.biv_chats_system_head, "field 'ivSystemHeader'", HeadImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_fg_recent_chats, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The container is looked up once and serves both as the ctlSystem field and as the click
    // source. If the view is missing, this throws with the description string.
    view = Utils.findRequiredView(source, R.id.ctl_chats_system_container, "field 'ctlSystem' and method 'jumpToSystemNotify'");
    target.ctlSystem = Utils.castView(view, R.id.ctl_chats_system_container, "field 'ctlSystem'", ConstraintLayout.class);
    systemView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so rapid taps call
    // jumpToSystemNotify only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToSystemNotify();
      }
    });
  }

  @Override
  public void unbind() {
    RecentChatsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvSystemContent = null;
    target.tvSystemTime = null;
    target.tvSystemTitle = null;
    target.tvSystemUnreadCount = null;
    target.ivSystemHeader = null;
    target.refreshLayout = null;
    target.ctlSystem = null;

    // Clearing the listener drops the view's hold on the anonymous class, which in turn refers to
    // the fragment.
    systemView.setOnClickListener(null);
    systemView = null;
  }
}
