/*
 * Binds the shielded-accounts screen's header, list and error-panel views by id, and releases them
 * on unbind. Construction without a root view looks under the activity window's decor view, so the
 * layout must already be set. Every lookup is required and typed, so a missing id or a mismatched
 * view class fails as soon as binding runs. unbind clears the held activity and then each field,
 * and a second call throws.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.RippleBackground;

public class ShieldAccountsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null to detect a repeated call.
   */
  private ShieldAccountsActivity target;

  public ShieldAccountsActivity_ViewBinding(ShieldAccountsActivity target) {
    // Searching from the decor view reaches every view in the window's content, including the
    // included header.
    this(target, target.getWindow().getDecorView());
  }

  public ShieldAccountsActivity_ViewBinding(ShieldAccountsActivity target, View source) {
    this.target = target;

    // The header views are bound here as well, and so are reachable as activity fields.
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
    // The list the activity sets up with a linear layout manager and the accounts adapter.
    target.rvShielAccounts = Utils.findRequiredViewAsType(source, R.id.rv_shiel_accounts, "field 'rvShielAccounts'", RecyclerView.class);
    // Typed lookup against the custom RippleBackground class, so the layout must use that view at
    // this id.
    target.searchItemCardError = Utils.findRequiredViewAsType(source, R.id.search_item_card_error, "field 'searchItemCardError'", RippleBackground.class);
    target.ivItemCardErrorStaticIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_card_error_static_icon, "field 'ivItemCardErrorStaticIcon'", ImageView.class);
    target.tvItemCardErrorDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_card_error_desc, "field 'tvItemCardErrorDesc'", TextView.class);
    target.tvItemCardErrorBtn = Utils.findRequiredViewAsType(source, R.id.tv_item_card_error_btn, "field 'tvItemCardErrorBtn'", TextView.class);
    // Outer frame of the error panel; the activity toggles its visibility to switch between the
    // empty and content states.
    target.flItemCardErrorRoot = Utils.findRequiredViewAsType(source, R.id.fl_item_card_error_root, "field 'flItemCardErrorRoot'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ShieldAccountsActivity target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind fails the check above.
    this.target = null;

    // Nulling each field lets the views be collected even if the activity object outlives its
    // window.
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
    target.rvShielAccounts = null;
    target.searchItemCardError = null;
    target.ivItemCardErrorStaticIcon = null;
    target.tvItemCardErrorDesc = null;
    target.tvItemCardErrorBtn = null;
    target.flItemCardErrorRoot = null;
  }
}
