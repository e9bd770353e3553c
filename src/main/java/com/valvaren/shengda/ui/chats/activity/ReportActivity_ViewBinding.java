/*
 * Wires ReportActivity's view fields to views looked up by id under a root view. It also attaches
 * a text watcher to the detail editor that forwards each finished edit to onDetailChanged, and a
 * debounced click listener on the report button that calls doReport. The constructor must run
 * before the activity uses any of these fields. unbind undoes all of it exactly once, nulling the
 * fields and detaching both listeners; a second call throws.
 */
package com.valvaren.shengda.ui.chats.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.CustomTagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  /**
   * Kept so unbind can clear the click listener after the target reference has been dropped.
   */
  private View tvReportBtnView;

  /**
   * The editor view and its watcher are held as a pair because removeTextChangedListener needs the
   * same watcher instance that was added.
   */
  private View etDetailView;
  private TextWatcher etDetailTextWatcher;

  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field, when the id is absent from the inflated layout,
    // so the layout and this field list must stay in step.
    target.llTopContainer = Utils.findRequiredView(source, R.id.ll_act_report_top_container, "field 'llTopContainer'");
    target.viewTopDivider = Utils.findRequiredView(source, R.id.view_act_report_top_divide, "field 'viewTopDivider'");
    target.civPhoto = Utils.findRequiredViewAsType(source, R.id.civ_act_report_photo, "field 'civPhoto'", CircleImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_act_report_sex, "field 'ivSex'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_act_report_username, "field 'tvUserName'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_act_report, "field 'flowLayout'", CustomTagFlowLayout.class);
    // One lookup serves both the field and the listener, and the description names both so a
    // missing id reports each use.
    view = Utils.findRequiredView(source, R.id.et_act_report_detail, "field 'etDetail' and method 'onDetailChanged'");
    target.etDetail = Utils.castView(view, R.id.et_act_report_detail, "field 'etDetail'", EditText.class);
    etDetailView = view;
    // Only afterTextChanged forwards; the other two callbacks stay empty, so the activity sees the
    // final Editable after each change.
    etDetailTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.onDetailChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(etDetailTextWatcher);
    target.tvInputNumber = Utils.findRequiredViewAsType(source, R.id.tv_act_report_input_number, "field 'tvInputNumber'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_act_report_images, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_act_report_btn, "field 'tvReportBtn' and method 'doReport'");
    target.tvReportBtn = Utils.castView(view, R.id.tv_act_report_btn, "field 'tvReportBtn'", TextView.class);
    tvReportBtnView = view;
    // The debouncing listener ignores further clicks until the main thread has processed the
    // first, guarding doReport against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doReport(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // Clearing the target before anything else makes a repeated unbind fail fast instead of
    // nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTopContainer = null;
    target.viewTopDivider = null;
    target.civPhoto = null;
    target.ivSex = null;
    target.tvUserName = null;
    target.flowLayout = null;
    target.etDetail = null;
    target.tvInputNumber = null;
    target.recyclerView = null;
    target.tvReportBtn = null;

    ((TextView) etDetailView).removeTextChangedListener(etDetailTextWatcher);
    etDetailTextWatcher = null;
    etDetailView = null;

    tvReportBtnView.setOnClickListener(null);
    tvReportBtnView = null;
  }
}
