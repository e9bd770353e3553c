/*
 * Binds FeedBackActivity's feedback field, contact field, submit button and tag flow, and routes
 * their events back to it. Each EditText passes finished edits to onFeedbackChanged or
 * onContactChanged, and the button passes taps to doFeedback. The views and listeners installed
 * here are kept so unbind can detach them. unbind may run once and leaves the activity's bound
 * fields null.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.CustomTagFlowLayout;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Watcher and view pairs are retained only so unbind can remove the exact listener instances
   * added here.
   */
  private TextWatcher feedBackWatcher;
  private View boundFeedBackView;

  private View boundContactView;

  private TextWatcher contactWatcher;

  private View boundBtnView;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Searches the whole window decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException at bind time if the layout lacks this id. The flow layout gets
    // no listener here.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_act_feedback, "field 'flowLayout'", CustomTagFlowLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_act_feedback_input, "field 'etFeedBack' and method 'onFeedbackChanged'");
    target.etFeedBack = Utils.castView(view, R.id.et_act_feedback_input, "field 'etFeedBack'", EditText.class);
    boundFeedBackView = view;
    // Only afterTextChanged forwards, so the activity runs setBtnEnableStatus after the edit is
    // applied and reads the field's new text.
    feedBackWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onFeedbackChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(feedBackWatcher);
    view = Utils.findRequiredView(source, R.id.et_act_feedback_phone, "field 'etContact' and method 'onContactChanged'");
    target.etContact = Utils.castView(view, R.id.et_act_feedback_phone, "field 'etContact'", EditText.class);
    boundContactView = view;
    contactWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onContactChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(contactWatcher);
    view = Utils.findRequiredView(source, R.id.tv_act_feedback_btn, "field 'tvBtn' and method 'doFeedback'");
    target.tvBtn = Utils.castView(view, R.id.tv_act_feedback_btn, "field 'tvBtn'", TextView.class);
    boundBtnView = view;
    // The debouncing listener drops a second tap that arrives while the first is still being
    // dispatched, so doFeedback normally runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doFeedback(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // The first unbind set target to null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
    target.etFeedBack = null;
    target.etContact = null;
    target.tvBtn = null;

    ((TextView) boundFeedBackView).removeTextChangedListener(feedBackWatcher);
    // Each watcher has just been removed from its view, so later edits no longer call into the
    // unbound activity.
    feedBackWatcher = null;
    boundFeedBackView = null;
    ((TextView) boundContactView).removeTextChangedListener(contactWatcher);
    contactWatcher = null;
    boundContactView = null;
    // Clearing the click listener stops taps after unbind from calling doFeedback.
    boundBtnView.setOnClickListener(null);
    boundBtnView = null;
  }
}
