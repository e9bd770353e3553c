/*
 * Fills the view fields of a RecondSoundActivity with views looked up by resource id, and sets
 * them back to null on unbind. The binding keeps the activity until unbind, which may run once; a
 * second call throws. The bound views cover a header bar, a SlidingTabLayout with a ViewPager, a
 * SoundRecordButton and the views for the empty and recorded states.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.valvaren.shengda.ui.home.record.SoundRecordButton;
import com.valvaren.shengda.widget.library.widget.flycotab.SlidingTabLayout;

public class RecondSoundActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a repeated unbind is detected.
   */
  private RecondSoundActivity target;

  public RecondSoundActivity_ViewBinding(RecondSoundActivity target) {
    // Searches from the window's decor view, so this must run after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup finds the id under source and casts it to the given class; a missing id
   * or a mismatched type throws, naming the field from its description string. Earlier assignments
   * stay in place if a later one fails.
   */
  public RecondSoundActivity_ViewBinding(RecondSoundActivity target, View source) {
    this.target = target;

    // The first nine lookups bind the header views: left and right logos with their containers,
    // and the sub-title, left, center and right texts and the center icon.
    target.ivHeaderviewLeftLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderviewLeftLogo'", ImageView.class);
    target.flHeaderviewLeftLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_left_logo_container, "field 'flHeaderviewLeftLogoContainer'", FrameLayout.class);
    target.tvHeaderviewSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_sub_title, "field 'tvHeaderviewSubTitle'", TextView.class);
    target.tvHeaderviewLeftTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_left_txt, "field 'tvHeaderviewLeftTxt'", TextView.class);
    target.tvHeaderviewCenterTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderviewCenterTxt'", TextView.class);
    target.ivHeaderviewCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_center_icon, "field 'ivHeaderviewCenterIcon'", ImageView.class);
    target.ivHeaderviewRightLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderviewRightLogo'", ImageView.class);
    target.flHeaderviewRightLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderviewRightLogoContainer'", FrameLayout.class);
    target.tvHeaderviewRightTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_right_txt, "field 'tvHeaderviewRightTxt'", TextView.class);
    target.tvSoundTime = Utils.findRequiredViewAsType(source, R.id.tv_sound_time, "field 'tvSoundTime'", TextView.class);
    target.viewHeaderCommentRoot = Utils.findRequiredViewAsType(source, R.id.view_header_comment_root, "field 'viewHeaderCommentRoot'", ConstraintLayout.class);
    // The tab strip is bound as a SlidingTabLayout and the pager below as a ViewPager; the layout
    // must declare these exact types.
    target.stSound = Utils.findRequiredViewAsType(source, R.id.st_sound, "field 'stSound'", SlidingTabLayout.class);
    target.vpSound = Utils.findRequiredViewAsType(source, R.id.vp_sound, "field 'vpSound'", ViewPager.class);
    target.rbRecord = Utils.findRequiredViewAsType(source, R.id.rb_record, "field 'rbRecord'", SoundRecordButton.class);
    target.tvSoundOther = Utils.findRequiredViewAsType(source, R.id.tv_sound_other, "field 'tvSoundOther'", TextView.class);
    target.rlSoundRecoudEmpty = Utils.findRequiredViewAsType(source, R.id.rl_sound_recoud_empty, "field 'rlSoundRecoudEmpty'", RelativeLayout.class);
    target.ivSoundPlay = Utils.findRequiredViewAsType(source, R.id.iv_sound_play, "field 'ivSoundPlay'", ImageView.class);
    target.ivSoundReplay = Utils.findRequiredViewAsType(source, R.id.iv_sound_replay, "field 'ivSoundReplay'", ImageView.class);
    target.rlSoundRecoud = Utils.findRequiredViewAsType(source, R.id.rl_sound_recoud, "field 'rlSoundRecoud'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RecondSoundActivity target = this.target;
    // Rejects a second unbind with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set, in the same order.
    target.ivHeaderviewLeftLogo = null;
    target.flHeaderviewLeftLogoContainer = null;
    target.tvHeaderviewSubTitle = null;
    target.tvHeaderviewLeftTxt = null;
    target.tvHeaderviewCenterTxt = null;
    target.ivHeaderviewCenterIcon = null;
    target.ivHeaderviewRightLogo = null;
    target.flHeaderviewRightLogoContainer = null;
    target.tvHeaderviewRightTxt = null;
    target.tvSoundTime = null;
    target.viewHeaderCommentRoot = null;
    target.stSound = null;
    target.vpSound = null;
    target.rbRecord = null;
    target.tvSoundOther = null;
    target.rlSoundRecoudEmpty = null;
    target.ivSoundPlay = null;
    target.ivSoundReplay = null;
    target.rlSoundRecoud = null;
  }
}
