/*
 * Connects DynamicFragment's refresh and rlvContent fields to the views with matching ids in the
 * given root view. The lookup fails if either view is missing or has the wrong type.
 */
package com.valvaren.shengda.ui.dynamic.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.srl_fg_dynamic_refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_fg_dynamic_content, "field 'rlvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DynamicFragment target = this.target;
    // unbind clears both fields and the stored fragment; a second call finds the target already
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.rlvContent = null;
  }
}
