/*
 * Connects each view field of MovingEidtActivity to the view with the matching id, and clears them
 * again. The one-argument constructor looks the views up in the activity window's decor view,
 * while the two-argument one takes any root. unbind may be called only once; after it, every one
 * of the activity's view fields is null.
 */
package com.valvaren.shengda.ui.moving.avtivity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.valvaren.shengda.ui.home.record.ClickSoundRecordButton;

public class MovingEidtActivity_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind; null marks the bindings as already cleared.
   */
  private MovingEidtActivity target;

  public MovingEidtActivity_ViewBinding(MovingEidtActivity target) {
    // Searches the whole window, so the activity's content view must already be set for the
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public MovingEidtActivity_ViewBinding(MovingEidtActivity target, View source) {
    this.target = target;

    // positionView is fetched as a plain View. Every other field goes through
    // findRequiredViewAsType, which also checks the view's type against the given class. Any
    // lookup whose id is missing from the root throws, naming the quoted field.
    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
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
    target.tvMovingEditSoundTime = Utils.findRequiredViewAsType(source, R.id.tv_moving_edit_sound_time, "field 'tvMovingEditSoundTime'", TextView.class);
    // Bound as the app's ClickSoundRecordButton, so the layout must use that class at this id or
    // the type check fails.
    target.rbMovingEditRecord = Utils.findRequiredViewAsType(source, R.id.rb_moving_edit_record, "field 'rbMovingEditRecord'", ClickSoundRecordButton.class);
    target.tvMovingEditSoundRecord = Utils.findRequiredViewAsType(source, R.id.tv_moving_edit_sound_record, "field 'tvMovingEditSoundRecord'", TextView.class);
    target.rlMovingEditSoundEmpty = Utils.findRequiredViewAsType(source, R.id.rl_moving_edit_sound_empty, "field 'rlMovingEditSoundEmpty'", RelativeLayout.class);
    target.tvMovingEditSoundPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_moving_edit_sound_play_time, "field 'tvMovingEditSoundPlayTime'", TextView.class);
    target.ivMovingEditSoundPlay = Utils.findRequiredViewAsType(source, R.id.iv_moving_edit_sound_play, "field 'ivMovingEditSoundPlay'", ImageView.class);
    target.tvMovingEditSoundState = Utils.findRequiredViewAsType(source, R.id.tv_moving_edit_sound_state, "field 'tvMovingEditSoundState'", TextView.class);
    target.ivMovingEditSoundSave = Utils.findRequiredViewAsType(source, R.id.iv_moving_edit_sound_save, "field 'ivMovingEditSoundSave'", ImageView.class);
    target.ivMovingEditSoundReplay = Utils.findRequiredViewAsType(source, R.id.iv_moving_edit_sound_replay, "field 'ivMovingEditSoundReplay'", ImageView.class);
    target.rlMovingEditSoundRecord = Utils.findRequiredViewAsType(source, R.id.rl_moving_edit_sound_record, "field 'rlMovingEditSoundRecord'", RelativeLayout.class);
    target.llMovingEditSound = Utils.findRequiredViewAsType(source, R.id.ll_moving_edit_sound, "field 'llMovingEditSound'", LinearLayout.class);
    target.rvMovingEdit = Utils.findRequiredViewAsType(source, R.id.rv_moving_edit, "field 'rvMovingEdit'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MovingEidtActivity target = this.target;
    // A second call throws instead of doing nothing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops holding the activity even if a later line
    // fails.
    this.target = null;

    // Nulling each field drops the activity's references to its views; any use of them after
    // unbind throws a NullPointerException.
    target.positionView = null;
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
    target.tvMovingEditSoundTime = null;
    target.rbMovingEditRecord = null;
    target.tvMovingEditSoundRecord = null;
    target.rlMovingEditSoundEmpty = null;
    target.tvMovingEditSoundPlayTime = null;
    target.ivMovingEditSoundPlay = null;
    target.tvMovingEditSoundState = null;
    target.ivMovingEditSoundSave = null;
    target.ivMovingEditSoundReplay = null;
    target.rlMovingEditSoundRecord = null;
    target.llMovingEditSound = null;
    target.rvMovingEdit = null;
  }
}
