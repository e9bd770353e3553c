/*
 * Collects a feedback message, a contact phone and an optional category tag, and submits them
 * through a FeedBackContract presenter. The submit button stays disabled until both text fields
 * hold non-blank text, and this is rechecked after every edit through the two text-changed
 * callbacks. The tag flow allows one selection, which sets type. On submit, the code fills in a
 * default type, sends the parameter map and shows a loading dialog. showFeedBackResult later
 * reports the outcome and, on success, closes the screen.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.ui.mine.adapter.FlowTagAdapter;
import com.valvaren.shengda.ui.mine.contract.FeedBackContract;
import com.valvaren.shengda.ui.mine.presenter.FeedBackPresenter;
import com.valvaren.shengda.widget.CustomTagFlowLayout;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;
import com.valvaren.shengda.widget.library.utils.NumberUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackActivity extends BaseCustomActivity implements FeedBackContract.View {
  @BindView(R.id.et_act_feedback_input)
  EditText etFeedBack;
  @BindView(R.id.et_act_feedback_phone)
  EditText etContact;
  @BindView(R.id.tv_act_feedback_btn)
  TextView tvBtn;
  @BindView(R.id.flow_act_feedback)
  CustomTagFlowLayout flowLayout;

  /**
   * Maximum number of characters accepted by the feedback field, applied as a LengthFilter in
   * initData.
   */
  private int mInputMaxLength = 300;
  private FeedBackContract.Presenter presenter;

  /**
   * Label of the selected tag, or null when none is selected.
   */
  private String type;

  @Override
  public int getContentView() {
    return R.layout.activity_feed_back;
  }

  @Override
  public void initView() {
    initHeader();
    // Runs before any text is entered, so the button starts disabled.
    setBtnEnableStatus();
    setTagFlowInfo();
  }

  @Override
  public void initData() {
    // setFilters replaces any filters already on the field, so this 300-character cap is the only
    // one.
    etFeedBack.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mInputMaxLength)});
    // Prefills the contact with the saved login phone. If the contact watcher is already attached,
    // this setText also re-runs setBtnEnableStatus.
    String telephone = SPUtils.getInstance().getString("key_login_telephone");
    if (!TextUtils.isEmpty(telephone)) {
      etContact.setText(telephone);
    }
  }

  @Override
  public void initListener() {
  }

  private void initHeader() {
    setHeaderTitle(R.string.feedback);
    setHeaderLeftLogo(R.mipmap.ic_back_left_black, view -> finish());
  }

  private void setBtnEnableStatus() {
    // Both values are trimmed, so whitespace-only input counts as empty and keeps the button
    // disabled.
    String feedBack = etFeedBack.getText().toString().trim();
    String contact = etContact.getText().toString().trim();
    if (!TextUtils.isEmpty(feedBack) && !TextUtils.isEmpty(contact)) {
      tvBtn.setEnabled(true);
    } else {
      tvBtn.setEnabled(false);
    }
  }

  private void setTagFlowInfo() {
    this.type = null;
    List<String> items = Arrays.asList(getResources().getStringArray(R.array.FeedBackType));
    FlowTagAdapter adapter = new FlowTagAdapter(FeedBackActivity.this, items, FlowTagAdapter.TAG_TYPE_NONE) {
      @Override
      public void onSelected(int position, View view) {
        super.onSelected(position, view);
        FeedBackActivity.this.type = getItem(position);
      }

      @Override
      public void unSelected(int position, View view) {
        super.unSelected(position, view);
        FeedBackActivity.this.type = null;
      }
    };
    // A limit of one makes the flow single-select, so type holds at most one label and unSelected
    // can simply clear it.
    flowLayout.setMaxSelectCount(1);
    flowLayout.setAdapter(adapter);
  }

  @OnTextChanged(value = R.id.et_act_feedback_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void onFeedbackChanged(Editable text) {
    setBtnEnableStatus();
  }

  @OnTextChanged(value = R.id.et_act_feedback_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void onContactChanged(Editable text) {
    setBtnEnableStatus();
  }

  @OnClick(R.id.tv_act_feedback_btn)
  public void doFeedback(View view) {
    // With no tag selected, a fixed default label is used and stored back into type.
    if (TextUtils.isEmpty(type)) type = "其他";
    String contact = etContact.getText().toString().trim();
    String feedBack = etFeedBack.getText().toString().trim();
    // Checked again even though the button is disabled while either field is blank.
    if (TextUtils.isEmpty(contact)) {
      ToastUtils.showShort(getString(R.string.please_set_your_contact));
      return;
    }
    if (TextUtils.isEmpty(feedBack)) {
      ToastUtils.showShort(getString(R.string.feed_back_hint));
      return;
    }
    Map<String, String> params = new HashMap<>();
    params.put("type", type);
    params.put("content", feedBack);
    params.put("mobile", contact);
    // Created on each submit and kept in the field so onDestroy can unsubscribe it.
    presenter = new FeedBackPresenter(this);
    presenter.commitFeedBackInfo(params);
    DialogLoadingUtil.showLoadingDialog(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (this.presenter != null) presenter.unSubscribe();
  }

  @Override
  public void showFeedBackResult(String result) {
    // Only a result that parseBoolean reads as true counts as success; any other text falls to the
    // default false and shows the failure toast.
    boolean success = NumberUtils.parseBoolean(result, false);
    if (success) {
      ToastUtils.showShort("提交成功");
      // Posted on the button, so the screen finishes 1500 ms later while the success toast stays
      // visible.
      tvBtn.postDelayed(this::finish, 1500);
    } else {
      ToastUtils.showShort("提交失败");
    }
  }
}
