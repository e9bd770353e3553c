/*
 * Assigns the activity's three view fields from views looked up by id in a root view, and clears
 * them again on unbind.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.NoscrollRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MymovingListActivity_ViewBinding implements Unbinder {
  private MymovingListActivity target;

  public MymovingListActivity_ViewBinding(MymovingListActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public MymovingListActivity_ViewBinding(MymovingListActivity target, View source) {
    this.target = target;

    // Throws if a view is missing or has another type.
    target.rvMyMoving = Utils.findRequiredViewAsType(source, R.id.rv_my_moving, "field 'rvMyMoving'", NoscrollRecyclerView.class);
    target.srMyMoving = Utils.findRequiredViewAsType(source, R.id.sr_my_moving, "field 'srMyMoving'", SmartRefreshLayout.class);
    target.rlMyIssue = Utils.findRequiredViewAsType(source, R.id.rl_my_moving_issue, "field 'rlMyIssue'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MymovingListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyMoving = null;
    target.srMyMoving = null;
    target.rlMyIssue = null;
  }
}
