/*
 * Binds QuestionFeedBackActivity's view fields to views found by id under a root view and wires
 * three event handlers. Debounced clicks on the type text view and on the submit button call
 * seleteType and doReport, and every edit of the detail EditText calls onDetailChanged with the
 * new Editable. The constructor does all lookups and listener registration in one pass, keeping
 * the three listened-to views and the watcher in its own fields. unbind later nulls the activity's
 * fields and detaches those same listeners, so it must follow the constructor and may run only
 * once.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;

public class QuestionFeedBackActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set in the constructor and cleared by unbind; null here marks the binding
   * as already released.
   */
  private QuestionFeedBackActivity target;

  /**
   * The type, detail and button views are kept here rather than read back from the activity,
   * because unbind nulls the activity's fields before it detaches listeners from these views.
   */
  private View viewActFeedbackType;
  private View viewActFeedbackDetail;
  /**
   * The exact watcher instance added to the detail EditText; removeTextChangedListener needs this
   * same object to detach it.
   */
  private TextWatcher detailTextWatcher;
  private View viewActFeedbackBtn;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public QuestionFeedBackActivity_ViewBinding(QuestionFeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing from source or the view has the wrong type,
   * so a layout lacking any of these ids stops the binding here.
   */
  public QuestionFeedBackActivity_ViewBinding(final QuestionFeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeaderviewLeftLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderviewLeftLogo'", ImageView.class);
    target.flHeaderviewLeftLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_left_logo_container, "field 'flHeaderviewLeftLogoContainer'", FrameLayout.class);
    target.tvHeaderviewSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_sub_title, "field 'tvHeaderviewSubTitle'", TextView.class);
    target.tvHeaderviewLeftTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_left_txt, "field 'tvHeaderviewLeftTxt'", TextView.class);
    target.tvHeaderviewCenterTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderviewCenterTxt'", TextView.class);
    target.ivHeaderviewCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_center_icon, "field 'ivHeaderviewCenterIcon'", ImageView.class);
    target.ivHeaderviewRightLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderviewRightLogo'", ImageView.class);
    target.flHeaderviewRightLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderviewRightLogoContainer'", FrameLayout.class);
    target.tvHeaderviewRightTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_right_txt, "field 'tvHeaderviewRightTxt'", TextView.class);
    target.viewHeaderCommentRoot = Utils.findRequiredViewAsType(source, R.id.view_header_comment_root, "field 'viewHeaderCommentRoot'", ConstraintLayout.class);
    // Found as a plain View first so the same reference can be cast into the field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_act_feedback_type, "field 'tvActFeedbackType' and method 'seleteType'");
    target.tvActFeedbackType = Utils.castView(view, R.id.tv_act_feedback_type, "field 'tvActFeedbackType'", TextView.class);
    viewActFeedbackType = view;
    // The debouncing listener drops a click that arrives right after another, so a fast double tap
    // reaches seleteType only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.seleteType(clicked);
      }
    });
    target.llActFeedbackTopContainer = Utils.findRequiredViewAsType(source, R.id.ll_act_feedback_top_container, "field 'llActFeedbackTopContainer'", ConstraintLayout.class);
    target.viewActFeedbackTopDivide = Utils.findRequiredView(source, R.id.view_act_feedback_top_divide, "field 'viewActFeedbackTopDivide'");
    view = Utils.findRequiredView(source, R.id.et_act_feedback_detail, "field 'etActFeedbackDetail' and method 'onDetailChanged'");
    target.etActFeedbackDetail = Utils.castView(view, R.id.et_act_feedback_detail, "field 'etActFeedbackDetail'", EditText.class);
    viewActFeedbackDetail = view;
    // Only afterTextChanged forwards and the other two callbacks are empty, so onDetailChanged
    // sees the final text once per edit, including an empty Editable when the field is cleared.
    detailTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onDetailChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(detailTextWatcher);
    target.tvActFeedbackInputNumber = Utils.findRequiredViewAsType(source, R.id.tv_act_feedback_input_number, "field 'tvActFeedbackInputNumber'", TextView.class);
    target.rlvActFeedbackImages = Utils.findRequiredViewAsType(source, R.id.rlv_act_feedback_images, "field 'rlvActFeedbackImages'", RecyclerView.class);
    target.tvActFeedbackPhone = Utils.findRequiredViewAsType(source, R.id.tv_act_feedback_phone, "field 'tvActFeedbackPhone'", TextView.class);
    target.etActFeedbackPhone = Utils.findRequiredViewAsType(source, R.id.et_act_feedback_phone, "field 'etActFeedbackPhone'", EditText.class);
    target.llActFeedbackBottomContainer = Utils.findRequiredViewAsType(source, R.id.ll_act_feedback_bottom_container, "field 'llActFeedbackBottomContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_act_feedback_btn, "field 'tvActFeedbackBtn' and method 'doReport'");
    target.tvActFeedbackBtn = Utils.castView(view, R.id.tv_act_feedback_btn, "field 'tvActFeedbackBtn'", TextView.class);
    viewActFeedbackBtn = view;
    // Same debounced wiring as the type view, so repeated fast taps on submit call doReport only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doReport(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionFeedBackActivity target = this.target;
    // A second unbind call fails here instead of calling methods on views that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views so the released layout is no
    // longer held through the activity.
    target.ivHeaderviewLeftLogo = null;
    target.flHeaderviewLeftLogoContainer = null;
    target.tvHeaderviewSubTitle = null;
    target.tvHeaderviewLeftTxt = null;
    target.tvHeaderviewCenterTxt = null;
    target.ivHeaderviewCenterIcon = null;
    target.ivHeaderviewRightLogo = null;
    target.flHeaderviewRightLogoContainer = null;
    target.tvHeaderviewRightTxt = null;
    target.viewHeaderCommentRoot = null;
    target.tvActFeedbackType = null;
    target.llActFeedbackTopContainer = null;
    target.viewActFeedbackTopDivide = null;
    target.etActFeedbackDetail = null;
    target.tvActFeedbackInputNumber = null;
    target.rlvActFeedbackImages = null;
    target.tvActFeedbackPhone = null;
    target.etActFeedbackPhone = null;
    target.llActFeedbackBottomContainer = null;
    target.tvActFeedbackBtn = null;

    // Listeners are removed from the saved views so those views stop holding the anonymous
    // classes, which capture the activity as target.
    viewActFeedbackType.setOnClickListener(null);
    viewActFeedbackType = null;
    ((TextView) viewActFeedbackDetail).removeTextChangedListener(detailTextWatcher);
    detailTextWatcher = null;
    viewActFeedbackDetail = null;
    viewActFeedbackBtn.setOnClickListener(null);
    viewActFeedbackBtn = null;
  }
}
