/*
 * Binds SetMyLoveSaidsActivity's views by id under a source view and routes each text change of
 * its answer field to the activity's onFriendSaidChanged. The answer field is the only view with a
 * listener, so its view and TextWatcher are kept in fields. unbind nulls every view field on the
 * activity and then uses those two fields to remove the watcher. The constructor must run after
 * the layout is set, and unbind may run only once.
 */
package com.valvaren.shengda.ui.account.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.AutoFlowLayout;

public class SetMyLoveSaidsActivity_ViewBinding implements Unbinder {
  private SetMyLoveSaidsActivity target;

  /**
   * Kept so unbind can still reach the same EditText after the activity's field has been nulled.
   */
  private View view7f0901d2;

  /**
   * Kept so that the exact instance added in the constructor can be passed to
   * removeTextChangedListener in unbind.
   */
  private TextWatcher view7f0901d2TextWatcher;

  public SetMyLoveSaidsActivity_ViewBinding(SetMyLoveSaidsActivity target) {
    // Uses the decor view as the search root, so any view in the activity's window can be found by
    // id.
    this(target, target.getWindow().getDecorView());
  }

  public SetMyLoveSaidsActivity_ViewBinding(final SetMyLoveSaidsActivity target, View source) {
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
    // The lookup message names both the field and the method, so a missing view reports both
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.et_mint_lovesaids_content, "field 'etMintLovesaidsContent' and method 'onFriendSaidChanged'");
    // castView fails with this message if the found view is not an EditText.
    target.etMintLovesaidsContent = Utils.castView(view, R.id.et_mint_lovesaids_content, "field 'etMintLovesaidsContent'", EditText.class);
    view7f0901d2 = view;
    // Only afterTextChanged forwards anything, passing the field's Editable, so
    // onFriendSaidChanged sees the whole text after each edit.
    view7f0901d2TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onFriendSaidChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0901d2TextWatcher);
    target.tvEditMineNum = Utils.findRequiredViewAsType(source, R.id.tv_edit_mine_num, "field 'tvEditMineNum'", TextView.class);
    target.tvMineLovesaidsChange = Utils.findRequiredViewAsType(source, R.id.tv_mine_lovesaids_change, "field 'tvMineLovesaidsChange'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.ll_mine_label_list, "field 'flowLayout'", AutoFlowLayout.class);
    target.btnLoveSaidsJump = Utils.findRequiredViewAsType(source, R.id.btn_lovesaids_jump, "field 'btnLoveSaidsJump'", Button.class);
    target.rlMineLabelTitle = Utils.findRequiredViewAsType(source, R.id.rl_mine_labeltitle, "field 'rlMineLabelTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be nulled first, so a repeated call throws at the check
    // below.
    SetMyLoveSaidsActivity target = this.target;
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
    // The activity's field is cleared here, but the watcher is still removed below through
    // view7f0901d2, which holds the same view.
    target.etMintLovesaidsContent = null;
    target.tvEditMineNum = null;
    target.tvMineLovesaidsChange = null;
    target.flowLayout = null;
    target.btnLoveSaidsJump = null;
    target.rlMineLabelTitle = null;

    ((TextView) view7f0901d2).removeTextChangedListener(view7f0901d2TextWatcher);
    // Dropping both references after the removal leaves the binding holding no views.
    view7f0901d2TextWatcher = null;
    view7f0901d2 = null;
  }
}
