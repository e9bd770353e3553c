/*
 * Fills the view fields of a RecondSoundActivity2 with views looked up by resource id, and clears
 * them again on unbind. The binding holds the activity from construction until unbind, which
 * releases it once and rejects a second call. Every lookup is required, so the layout must contain
 * each id with a matching view type before a binding is created. The bound views cover a header
 * bar, a CommonTabLayout, a CardStackView, a SoundRecordButton and the text, image and container
 * views around recording and playback.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.valvaren.shengda.ui.home.record.SoundRecordButton;
import com.valvaren.shengda.widget.library.widget.flycotab.CommonTabLayout;
import com.yuyakaido.android.cardstackview.CardStackView;

public class RecondSoundActivity2_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set in the constructor and reset to null by unbind, so null means
   * the bindings are already cleared.
   */
  private RecondSoundActivity2 target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or the required lookups fail.
   */
  public RecondSoundActivity2_ViewBinding(RecondSoundActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source for the id and casts the result to the given class; a missing view
   * or a wrong type throws, and the description string names the field in that error. Fields are
   * assigned top to bottom, so a failure partway leaves the earlier fields set.
   */
  public RecondSoundActivity2_ViewBinding(RecondSoundActivity2 target, View source) {
    this.target = target;

    // The nine views from here on belong to the shared header: left and right logo images with
    // their FrameLayout containers, plus sub-title, left, center and right texts and a center
    // icon.
    target.ivHeaderviewLeftLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderviewLeftLogo'", ImageView.class);
    target.flHeaderviewLeftLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_left_logo_container, "field 'flHeaderviewLeftLogoContainer'", FrameLayout.class);
    target.tvHeaderviewSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_sub_title, "field 'tvHeaderviewSubTitle'", TextView.class);
    target.tvHeaderviewLeftTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_left_txt, "field 'tvHeaderviewLeftTxt'", TextView.class);
    target.tvHeaderviewCenterTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderviewCenterTxt'", TextView.class);
    target.ivHeaderviewCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_center_icon, "field 'ivHeaderviewCenterIcon'", ImageView.class);
    target.ivHeaderviewRightLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderviewRightLogo'", ImageView.class);
    target.flHeaderviewRightLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderviewRightLogoContainer'", FrameLayout.class);
    target.tvHeaderviewRightTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_right_txt, "field 'tvHeaderviewRightTxt'", TextView.class);
    target.tvSoundRecord = Utils.findRequiredViewAsType(source, R.id.tv_sound_record, "field 'tvSoundRecord'", TextView.class);
    target.viewHeaderCommentRoot = Utils.findRequiredViewAsType(source, R.id.view_header_comment_root, "field 'viewHeaderCommentRoot'", ConstraintLayout.class);
    // The class passed must match the view declared in the layout; here the tab strip is a
    // CommonTabLayout and the card area a CardStackView.
    target.stSound = Utils.findRequiredViewAsType(source, R.id.st_sound, "field 'stSound'", CommonTabLayout.class);
    target.csvSound = Utils.findRequiredViewAsType(source, R.id.csv_sound, "field 'csvSound'", CardStackView.class);
    target.tvSoundTime = Utils.findRequiredViewAsType(source, R.id.tv_sound_time, "field 'tvSoundTime'", TextView.class);
    target.rbRecord = Utils.findRequiredViewAsType(source, R.id.rb_record, "field 'rbRecord'", SoundRecordButton.class);
    target.tvSoundOther = Utils.findRequiredViewAsType(source, R.id.tv_sound_other, "field 'tvSoundOther'", TextView.class);
    target.tvSoundState = Utils.findRequiredViewAsType(source, R.id.tv_sound_state, "field 'tvSoundState'", TextView.class);
    target.tvSoundPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_sound_play_time, "field 'tvSoundPlayTime'", TextView.class);
    // The two RelativeLayouts, rl_sound_recoud_empty and rl_sound_recoud, are bound as separate
    // fields, so the activity can show or hide either one.
    target.rlSoundRecoudEmpty = Utils.findRequiredViewAsType(source, R.id.rl_sound_recoud_empty, "field 'rlSoundRecoudEmpty'", RelativeLayout.class);
    target.ivSoundPlay = Utils.findRequiredViewAsType(source, R.id.iv_sound_play, "field 'ivSoundPlay'", ImageView.class);
    target.ivSoundSave = Utils.findRequiredViewAsType(source, R.id.iv_sound_save, "field 'ivSoundSave'", ImageView.class);
    target.ivSoundReplay = Utils.findRequiredViewAsType(source, R.id.iv_sound_replay, "field 'ivSoundReplay'", ImageView.class);
    target.rlSoundRecoud = Utils.findRequiredViewAsType(source, R.id.rl_sound_recoud, "field 'rlSoundRecoud'", RelativeLayout.class);
    target.llSound = Utils.findRequiredViewAsType(source, R.id.ll_sound, "field 'llSound'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the views can still be reset
    // after the binding drops its own reference.
    RecondSoundActivity2 target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on every field set in the constructor is set back to null, so any later access
    // through these fields in the activity sees null.
    target.ivHeaderviewLeftLogo = null;
    target.flHeaderviewLeftLogoContainer = null;
    target.tvHeaderviewSubTitle = null;
    target.tvHeaderviewLeftTxt = null;
    target.tvHeaderviewCenterTxt = null;
    target.ivHeaderviewCenterIcon = null;
    target.ivHeaderviewRightLogo = null;
    target.flHeaderviewRightLogoContainer = null;
    target.tvHeaderviewRightTxt = null;
    target.tvSoundRecord = null;
    target.viewHeaderCommentRoot = null;
    target.stSound = null;
    target.csvSound = null;
    target.tvSoundTime = null;
    target.rbRecord = null;
    target.tvSoundOther = null;
    target.tvSoundState = null;
    target.tvSoundPlayTime = null;
    target.rlSoundRecoudEmpty = null;
    target.ivSoundPlay = null;
    target.ivSoundSave = null;
    target.ivSoundReplay = null;
    target.rlSoundRecoud = null;
    target.llSound = null;
  }
}
