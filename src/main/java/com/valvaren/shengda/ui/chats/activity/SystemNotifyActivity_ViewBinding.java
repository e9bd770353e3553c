/*
 * Binds SystemNotifyActivity's recyclerView to the view with id rlv_act_system_notify, throwing if
 * that id is missing from the layout, and unbind sets the field back to null.
 */
package com.valvaren.shengda.ui.chats.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;

public class SystemNotifyActivity_ViewBinding implements Unbinder {
  private SystemNotifyActivity target;

  public SystemNotifyActivity_ViewBinding(SystemNotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemNotifyActivity_ViewBinding(SystemNotifyActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_act_system_notify, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SystemNotifyActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
