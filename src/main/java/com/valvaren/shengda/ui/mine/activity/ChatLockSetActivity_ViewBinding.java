/*
 * Binds ChatLockSetActivity's view fields to views found under a source view and wires two
 * debounced click handlers: tvBtn calls doNextStep and the jump button calls doJump. The
 * constructor fills everything at once. unbind later clears the fields and detaches both
 * listeners, and after that this binder cannot be used again.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatLockSetActivity_ViewBinding implements Unbinder {
  private ChatLockSetActivity target;

  /**
   * Kept so unbind can remove the listener set on the doNextStep button.
   */
  private View view7f090694;

  /**
   * Kept so unbind can remove the listener on the doJump button, which has no field of its own on
   * the activity.
   */
  private View view7f090693;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public ChatLockSetActivity_ViewBinding(ChatLockSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatLockSetActivity_ViewBinding(final ChatLockSetActivity target, View source) {
    this.target = target;

    View view;
    target.llContentRoot = Utils.findRequiredViewAsType(source, R.id.ll_act_chat_set_content_root, "field 'llContentRoot'", ViewGroup.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_act_chat_lock_set, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Looked up once as a plain View so the same instance serves as both the tvBtn field and the
    // click target. A required lookup fails if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_act_chat_lock_set_btn, "field 'tvBtn' and method 'doNextStep'");
    target.tvBtn = Utils.castView(view, R.id.tv_act_chat_lock_set_btn, "field 'tvBtn'", TextView.class);
    view7f090694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNextStep(p0);
      }
    });
    target.rlvAll = Utils.findRequiredViewAsType(source, R.id.rlv_act_chat_lock_set_all, "field 'rlvAll'", RecyclerView.class);
    target.llBtnContainer = Utils.findRequiredView(source, R.id.ll_act_act_chat_lock_btn_container, "field 'llBtnContainer'");
    view = Utils.findRequiredView(source, R.id.tv_act_chat_lock_jump_btn, "method 'doJump'");
    view7f090693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doJump(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatLockSetActivity target = this.target;
    // A second call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContentRoot = null;
    target.refreshLayout = null;
    target.tvBtn = null;
    target.rlvAll = null;
    target.llBtnContainer = null;

    view7f090694.setOnClickListener(null);
    view7f090694 = null;
    view7f090693.setOnClickListener(null);
    view7f090693 = null;
  }
}
