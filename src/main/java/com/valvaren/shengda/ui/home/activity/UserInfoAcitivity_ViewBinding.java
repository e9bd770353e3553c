/*
 * Binds the views of UserInfoAcitivity's layout into the activity's fields: the indicator row, a
 * ViewPager for the head area, profile text and icons, the label flow list, the state, question
 * and sound-sign sections, the record button and the title controls. No click listeners are set,
 * so unbind only has to null the fields. The constructor must run after the layout is set, and
 * unbind works only once.
 */
package com.valvaren.shengda.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.valvaren.shengda.ui.home.record.SoundRecordButton;
import com.valvaren.shengda.widget.AutoFlowLayout;

public class UserInfoAcitivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how unbind detects a
   * repeated call.
   */
  private UserInfoAcitivity target;

  public UserInfoAcitivity_ViewBinding(UserInfoAcitivity target) {
    // Resolves ids from the decor view, so this form needs setContentView to have run first; the
    // two-argument form accepts any root that holds these ids.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoAcitivity_ViewBinding(UserInfoAcitivity target, View source) {
    // Assigned before the lookups, so a lookup that throws stops the rest and leaves earlier
    // fields set and later ones null.
    this.target = target;

    // Each call throws if the id is missing or the view has another class, and the quoted
    // description appears in that message.
    target.llUserinfoIndicatorRoot = Utils.findRequiredViewAsType(source, R.id.ll_userinfo_indicator_root, "field 'llUserinfoIndicatorRoot'", LinearLayout.class);
    // The field is typed as a ViewPager, so the view at this id must be a ViewPager or a subclass
    // of it.
    target.ivUserinfoHead = Utils.findRequiredViewAsType(source, R.id.iv_userinfo_head, "field 'ivUserinfoHead'", ViewPager.class);
    target.tvUserinfoName = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_name, "field 'tvUserinfoName'", TextView.class);
    target.tvUserinfoAge = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_age, "field 'tvUserinfoAge'", TextView.class);
    target.tvUserinfoDesc = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_desc, "field 'tvUserinfoDesc'", TextView.class);
    target.tvUserinfoSex = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_sex, "field 'tvUserinfoSex'", TextView.class);
    target.ivUserinfoLovesays = Utils.findRequiredViewAsType(source, R.id.iv_userinfo_lovesays, "field 'ivUserinfoLovesays'", ImageView.class);
    target.ivUserinfoSex = Utils.findRequiredViewAsType(source, R.id.iv_userinfo_sex, "field 'ivUserinfoSex'", ImageView.class);
    target.tvUserinfoLovesays = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_lovesays, "field 'tvUserinfoLovesays'", TextView.class);
    target.tvUserinfoCity = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_city, "field 'tvUserinfoCity'", TextView.class);
    target.tvUserinfoProfession = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_profession, "field 'tvUserinfoProfession'", TextView.class);
    target.tvUserinfoLovesaysTitle = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_lovesays_title, "field 'tvUserinfoLovesaysTitle'", TextView.class);
    target.ivUserinfoQuestion = Utils.findRequiredViewAsType(source, R.id.iv_userinfo_question, "field 'ivUserinfoQuestion'", ImageView.class);
    target.tvUserinfoQuestion = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_question, "field 'tvUserinfoQuestion'", TextView.class);
    target.tvUserinfoXingzuo = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_xingzuo, "field 'tvUserinfoXingzuo'", TextView.class);
    target.tvUserinfoLabelTitle = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_label_title, "field 'tvUserinfoLabelTitle'", TextView.class);
    // The label list at this id must be the app's AutoFlowLayout widget.
    target.llUserinfoLabelList = Utils.findRequiredViewAsType(source, R.id.ll_userinfo_label_list, "field 'llUserinfoLabelList'", AutoFlowLayout.class);
    target.ivUserinfoDislike = Utils.findRequiredViewAsType(source, R.id.iv_userinfo_dislike, "field 'ivUserinfoDislike'", ImageView.class);
    target.ivUserinfoState = Utils.findRequiredViewAsType(source, R.id.iv_userinfo_state, "field 'ivUserinfoState'", ImageView.class);
    target.rlUserinfoState = Utils.findRequiredViewAsType(source, R.id.rl_userinfo_state, "field 'rlUserinfoState'", RelativeLayout.class);
    target.rlUserinfoLovesaids = Utils.findRequiredViewAsType(source, R.id.rl_userinfo_lovesaids, "field 'rlUserinfoLovesaids'", RelativeLayout.class);
    target.rlUserinfoQuestion = Utils.findRequiredViewAsType(source, R.id.rl_userinfo_question, "field 'rlUserinfoQuestion'", RelativeLayout.class);
    // The sound-sign layout and its empty counterpart are both required ids, so neither can be
    // removed from the layout.
    target.rlUserinfoSoundSign = Utils.findRequiredViewAsType(source, R.id.rl_userinfo_sound_sign, "field 'rlUserinfoSoundSign'", RelativeLayout.class);
    target.rlUserinfoSoundSignEmpty = Utils.findRequiredViewAsType(source, R.id.rl_userinfo_sound_sign_empty, "field 'rlUserinfoSoundSignEmpty'", RelativeLayout.class);
    // Uses the layout id linearLayout, which differs from the field name, so searching the layout
    // for the field name alone will not find this view.
    target.llUserinfoTitle = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'llUserinfoTitle'", LinearLayout.class);
    // Requires a SoundRecordButton at this id. A plain ImageView in the layout would make the
    // binding throw.
    target.ivUserinfoRecord = Utils.findRequiredViewAsType(source, R.id.iv_userinfo_record, "field 'ivUserinfoRecord'", SoundRecordButton.class);
    target.ivUserinfoBack = Utils.findRequiredViewAsType(source, R.id.iv_userinfo_back, "field 'ivUserinfoBack'", ImageView.class);
    target.ivUserinfoMore = Utils.findRequiredViewAsType(source, R.id.iv_userinfo_more, "field 'ivUserinfoMore'", ImageView.class);
    // The play icons for the filled and the empty sound-sign states are also both required.
    target.ivUserinfoSoundPlay = Utils.findRequiredViewAsType(source, R.id.iv_userinfo_sound_play, "field 'ivUserinfoSoundPlay'", ImageView.class);
    target.ivUserinfoSoundPlayEmpty = Utils.findRequiredViewAsType(source, R.id.iv_userinfo_sound_play_empty, "field 'ivUserinfoSoundPlayEmpty'", ImageView.class);
    target.ivUserinfoVerify = Utils.findRequiredViewAsType(source, R.id.iv_userinfo_verify, "field 'ivUserinfoVerify'", ImageView.class);
    // This is the last lookup, so reaching the end means every field above is non-null.
    target.rlUserinfoOnlineState = Utils.findRequiredViewAsType(source, R.id.rl_userinfo_onlinestate, "field 'rlUserinfoOnlineState'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserInfoAcitivity target = this.target;
    // Fails on a second call because the line below clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only field references are cleared, because the constructor set no listeners and there is
    // nothing to detach from the views.
    target.llUserinfoIndicatorRoot = null;
    target.ivUserinfoHead = null;
    target.tvUserinfoName = null;
    target.tvUserinfoAge = null;
    target.tvUserinfoDesc = null;
    target.tvUserinfoSex = null;
    target.ivUserinfoLovesays = null;
    target.ivUserinfoSex = null;
    target.tvUserinfoLovesays = null;
    target.tvUserinfoCity = null;
    target.tvUserinfoProfession = null;
    target.tvUserinfoLovesaysTitle = null;
    target.ivUserinfoQuestion = null;
    target.tvUserinfoQuestion = null;
    target.tvUserinfoXingzuo = null;
    target.tvUserinfoLabelTitle = null;
    target.llUserinfoLabelList = null;
    target.ivUserinfoDislike = null;
    target.ivUserinfoState = null;
    target.rlUserinfoState = null;
    target.rlUserinfoLovesaids = null;
    target.rlUserinfoQuestion = null;
    target.rlUserinfoSoundSign = null;
    target.rlUserinfoSoundSignEmpty = null;
    target.llUserinfoTitle = null;
    target.ivUserinfoRecord = null;
    target.ivUserinfoBack = null;
    target.ivUserinfoMore = null;
    target.ivUserinfoSoundPlay = null;
    target.ivUserinfoSoundPlayEmpty = null;
    target.ivUserinfoVerify = null;
    // After this the activity must not read any of these fields until a new binding is created.
    target.rlUserinfoOnlineState = null;
  }
}
