/*
 * Binds UserHomeActivity's chat container and chat button to its fields, and sends debounced
 * chat-button clicks to doChatPrivateHer. The constructor must run after the layout is set, and
 * unbind works only once.
 */
package com.valvaren.shengda.ui.home.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;

public class UserHomeActivity_ViewBinding implements Unbinder {
  private UserHomeActivity target;

  private View view7f0901e9;

  public UserHomeActivity_ViewBinding(UserHomeActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserHomeActivity_ViewBinding(final UserHomeActivity target, View source) {
    this.target = target;

    View view;
    target.flBottomContainer = Utils.findRequiredView(source, R.id.fl_act_user_home_chat_container, "field 'flBottomContainer'");
    view = Utils.findRequiredView(source, R.id.fl_act_user_home_chat_btn, "field 'flBottomChatBtn' and method 'doChatPrivateHer'");
    target.flBottomChatBtn = Utils.castView(view, R.id.fl_act_user_home_chat_btn, "field 'flBottomChatBtn'", FrameLayout.class);
    // Kept so that unbind can detach the click listener.
    view7f0901e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doChatPrivateHer(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind call reaches the exception above.
    this.target = null;

    target.flBottomContainer = null;
    target.flBottomChatBtn = null;

    view7f0901e9.setOnClickListener(null);
    view7f0901e9 = null;
  }
}
