/*
 * Binds MyLoveSaidsActivity's views into its fields and connects the answer EditText to
 * onFriendSaidChanged through a TextWatcher. Construction looks up every required id under the
 * root view. unbind clears the fields, detaches the watcher and may run only once. The binding
 * keeps both the EditText and the watcher so that the listener it added can be removed later.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;

public class MyLoveSaidsActivity_ViewBinding implements Unbinder {
  private MyLoveSaidsActivity target;

  /**
   * Kept only so that unbind can remove the watcher from the same view it was added to.
   */
  private View etMintLovesaidsContentView;

  private TextWatcher etMintLovesaidsContentTextWatcher;

  /**
   * Binds against the window's decor view, so the content layout must be set first.
   */
  public MyLoveSaidsActivity_ViewBinding(MyLoveSaidsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous watcher captures it to forward text changes.
   */
  public MyLoveSaidsActivity_ViewBinding(final MyLoveSaidsActivity target, View source) {
    this.target = target;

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
    View view;
    // Found first as a plain View so that it can be cast into the field and also kept for unbind.
    // A missing id throws with a message naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.et_mint_lovesaids_content, "field 'etMintLovesaidsContent' and method 'onFriendSaidChanged'");
    // castView throws if the view under this id is not an EditText.
    target.etMintLovesaidsContent = Utils.castView(view, R.id.et_mint_lovesaids_content, "field 'etMintLovesaidsContent'", EditText.class);
    etMintLovesaidsContentView = view;
    // Only afterTextChanged does anything, matching the AFTER_TEXT_CHANGED callback declared on
    // onFriendSaidChanged.
    etMintLovesaidsContentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Fires on every change, including setText calls such as the one made when a suggestion is
        // checked, so the counter stays in step with the field.
        target.onFriendSaidChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etMintLovesaidsContentTextWatcher);
    // Each remaining lookup is also required and type-checked, so a layout missing any of these
    // ids fails here at bind time.
    target.tvEditMineNum = Utils.findRequiredViewAsType(source, R.id.tv_edit_mine_num, "field 'tvEditMineNum'", TextView.class);
    target.tvMineLovesaidsChange = Utils.findRequiredViewAsType(source, R.id.tv_mine_lovesaids_change, "field 'tvMineLovesaidsChange'", TextView.class);
    target.rbMineLovesaids1 = Utils.findRequiredViewAsType(source, R.id.rb_mine_lovesaids1, "field 'rbMineLovesaids1'", RadioButton.class);
    target.rbMineLovesaids2 = Utils.findRequiredViewAsType(source, R.id.rb_mine_lovesaids2, "field 'rbMineLovesaids2'", RadioButton.class);
    target.rbMineLovesaids3 = Utils.findRequiredViewAsType(source, R.id.rb_mine_lovesaids3, "field 'rbMineLovesaids3'", RadioButton.class);
    target.rgMineLovesaid = Utils.findRequiredViewAsType(source, R.id.rg_mine_lovesaid, "field 'rgMineLovesaid'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MyLoveSaidsActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    // After unbind the activity's view fields are null; activity code that runs later must not use
    // them.
    target.etMintLovesaidsContent = null;
    target.tvEditMineNum = null;
    target.tvMineLovesaidsChange = null;
    target.rbMineLovesaids1 = null;
    target.rbMineLovesaids2 = null;
    target.rbMineLovesaids3 = null;
    target.rgMineLovesaid = null;

    ((TextView) etMintLovesaidsContentView).removeTextChangedListener(etMintLovesaidsContentTextWatcher);
    // The watcher was removed from the EditText just above. Dropping both references then releases
    // the view and, through the watcher's captured target, the activity.
    etMintLovesaidsContentTextWatcher = null;
    etMintLovesaidsContentView = null;
  }
}
