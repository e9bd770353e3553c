/*
 * Connects TopicFragment's rlvTopic and refreshLayout fields to the views with matching ids in the
 * given root view. The lookup fails if either view is missing or has the wrong type.
 */
package com.valvaren.shengda.ui.dynamic.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicFragment_ViewBinding implements Unbinder {
  private TopicFragment target;

  public TopicFragment_ViewBinding(TopicFragment target, View source) {
    this.target = target;

    target.rlvTopic = Utils.findRequiredViewAsType(source, R.id.rlv_fg_topic_content, "field 'rlvTopic'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_fg_topic_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TopicFragment target = this.target;
    // unbind clears both fields and the stored fragment; a second call finds the target already
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvTopic = null;
    target.refreshLayout = null;
  }
}
