/*
 * Looks up MineMovingFragment's list and refresh layout by id and stores them in its fields, then
 * clears both on unbind. Each lookup is required and type-checked, so a missing or wrongly typed
 * view fails while binding.
 */
package com.valvaren.shengda.ui.mine.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.NoscrollRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineMovingFragment_ViewBinding implements Unbinder {
  private MineMovingFragment target;

  public MineMovingFragment_ViewBinding(MineMovingFragment target, View source) {
    this.target = target;

    target.rvMineMoving = Utils.findRequiredViewAsType(source, R.id.rv_mine_moving, "field 'rvMineMoving'", NoscrollRecyclerView.class);
    target.srMineMoving = Utils.findRequiredViewAsType(source, R.id.sr_mine_moving, "field 'srMineMoving'", SmartRefreshLayout.class);
  }

  /**
   * A second call throws because target was nulled by the first.
   */
  @Override
  public void unbind() {
    MineMovingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMineMoving = null;
    target.srMineMoving = null;
  }
}
