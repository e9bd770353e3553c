/*
 * Looks up each view the activity needs inside a given root view and assigns it to the matching
 * field, then nulls all of them again on unbind. Each lookup goes through Butter Knife's
 * findRequiredViewAsType, which fails if the id is absent or the view has another type, naming the
 * quoted field in its message. The one-argument constructor uses the window's decor view as the
 * root, so it must run after the activity's content view is set. unbind can run only once, because
 * a second call finds target already null and throws.
 */
package com.valvaren.shengda.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.valvaren.shengda.ui.home.record.ClickSoundRecordButton;

public class AddContentActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null in unbind to mark the bindings as
   * cleared.
   */
  private AddContentActivity target;

  @UiThread
  public AddContentActivity_ViewBinding(AddContentActivity target) {
    // The decor view covers the whole window, so every id inflated from the activity's layout can
    // be reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddContentActivity_ViewBinding(AddContentActivity target, View source) {
    this.target = target;

    // Each id here pairs one to one with a @BindView field on the activity. A new bound view needs
    // a lookup here and a matching null assignment in unbind.
    target.ivAddContentClose = Utils.findRequiredViewAsType(source, R.id.iv_add_content_close, "field 'ivAddContentClose'", ImageView.class);
    target.ivAddContentBg = Utils.findRequiredViewAsType(source, R.id.iv_add_content_bg, "field 'ivAddContentBg'", ImageView.class);
    target.tvAddContentQuestion = Utils.findRequiredViewAsType(source, R.id.tv_add_content_question, "field 'tvAddContentQuestion'", TextView.class);
    target.etAddContentAnswer = Utils.findRequiredViewAsType(source, R.id.et_add_content_answer, "field 'etAddContentAnswer'", EditText.class);
    target.tvAddContentSwitch = Utils.findRequiredViewAsType(source, R.id.tv_add_content_switch, "field 'tvAddContentSwitch'", TextView.class);
    target.cvAddContent = Utils.findRequiredViewAsType(source, R.id.cv_add_content, "field 'cvAddContent'", CardView.class);
    target.tvAddContentSoundTime = Utils.findRequiredViewAsType(source, R.id.tv_add_content_sound_time, "field 'tvAddContentSoundTime'", TextView.class);
    // The type check is against the custom record button, so the layout must declare that class at
    // this id.
    target.rbAddContentRecord = Utils.findRequiredViewAsType(source, R.id.rb_add_content_record, "field 'rbAddContentRecord'", ClickSoundRecordButton.class);
    target.tvAddContentSoundRecord = Utils.findRequiredViewAsType(source, R.id.tv_add_content_sound_record, "field 'tvAddContentSoundRecord'", TextView.class);
    target.rlAddContentSoundEmpty = Utils.findRequiredViewAsType(source, R.id.rl_add_content_sound_empty, "field 'rlAddContentSoundEmpty'", RelativeLayout.class);
    target.tvAddContentSoundPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_add_content_sound_play_time, "field 'tvAddContentSoundPlayTime'", TextView.class);
    target.ivAddContentSoundPlay = Utils.findRequiredViewAsType(source, R.id.iv_add_content_sound_play, "field 'ivAddContentSoundPlay'", ImageView.class);
    target.tvAddContentSoundState = Utils.findRequiredViewAsType(source, R.id.tv_add_content_sound_state, "field 'tvAddContentSoundState'", TextView.class);
    target.ivAddContentSoundSave = Utils.findRequiredViewAsType(source, R.id.iv_add_content_sound_save, "field 'ivAddContentSoundSave'", ImageView.class);
    target.ivAddContentSoundReplay = Utils.findRequiredViewAsType(source, R.id.iv_add_content_sound_replay, "field 'ivAddContentSoundReplay'", ImageView.class);
    target.rlAddContentSoundRecord = Utils.findRequiredViewAsType(source, R.id.rl_add_content_sound_record, "field 'rlAddContentSoundRecord'", RelativeLayout.class);
    target.llAddContentSound = Utils.findRequiredViewAsType(source, R.id.ll_add_content_sound, "field 'llAddContentSound'", LinearLayout.class);
    target.tvAddContentIssue = Utils.findRequiredViewAsType(source, R.id.tv_add_content_issue, "field 'tvAddContentIssue'", TextView.class);
    target.tvAddContentDemo = Utils.findRequiredViewAsType(source, R.id.tv_add_content_demo, "field 'tvAddContentDemo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddContentActivity target = this.target;
    // Copying target to a local and nulling the field first makes any repeat call fail here
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to the view tree. Any code that
    // touches these fields after unbind would see null.
    target.ivAddContentClose = null;
    target.ivAddContentBg = null;
    target.tvAddContentQuestion = null;
    target.etAddContentAnswer = null;
    target.tvAddContentSwitch = null;
    target.cvAddContent = null;
    target.tvAddContentSoundTime = null;
    target.rbAddContentRecord = null;
    target.tvAddContentSoundRecord = null;
    target.rlAddContentSoundEmpty = null;
    target.tvAddContentSoundPlayTime = null;
    target.ivAddContentSoundPlay = null;
    target.tvAddContentSoundState = null;
    target.ivAddContentSoundSave = null;
    target.ivAddContentSoundReplay = null;
    target.rlAddContentSoundRecord = null;
    target.llAddContentSound = null;
    target.tvAddContentIssue = null;
    target.tvAddContentDemo = null;
  }
}
