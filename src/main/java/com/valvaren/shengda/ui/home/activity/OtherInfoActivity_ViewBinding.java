/*
 * Wires an OtherInfoActivity to the views in its layout and later releases them. The constructor
 * looks up 39 views by resource ID inside a root view and writes each into a field of the
 * activity, so those fields hold live views once construction finishes. unbind writes null into
 * the same 39 fields and drops the activity reference. The two methods must mirror each other. A
 * field added to only one of them either stays unset or keeps its view reachable after unbinding.
 * Each binding object can be unbound once.
 */
package com.valvaren.shengda.ui.home.activity;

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
import com.valvaren.shengda.widget.WordCloudView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Set from construction until unbind. A null value marks a binding that has already been cleared.
 */
public class OtherInfoActivity_ViewBinding implements Unbinder {
  private OtherInfoActivity target;

  /**
   * Binds against the whole activity window by passing its decor view as the search root. Every ID
   * below must be reachable from there, so the activity's content view has to be set before this
   * runs.
   */
  public OtherInfoActivity_ViewBinding(OtherInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through Butter Knife's Utils, which throws IllegalStateException naming the
   * field in the quoted description when the ID is not found. A layout missing any of these IDs
   * therefore fails here at once rather than later with a NullPointerException. The AsType variant
   * also casts to the given class and throws on a mismatch. Each class argument must therefore
   * match both the layout element and the field's declared type.
   */
  public OtherInfoActivity_ViewBinding(OtherInfoActivity target, View source) {
    this.target = target;

    // The field is a plain View, so the untyped lookup is used and no cast is checked.
    target.positionViewOther = Utils.findRequiredView(source, R.id.position_view_other, "field 'positionViewOther'");
    target.ivOtherinfoBack = Utils.findRequiredViewAsType(source, R.id.iv_otherinfo_back, "field 'ivOtherinfoBack'", ImageView.class);
    target.ivOtherinfoMore = Utils.findRequiredViewAsType(source, R.id.iv_otherinfo_more, "field 'ivOtherinfoMore'", ImageView.class);
    target.linearLayoutOther = Utils.findRequiredViewAsType(source, R.id.linearLayout_other, "field 'linearLayoutOther'", LinearLayout.class);
    target.ivOtherinfoHead = Utils.findRequiredViewAsType(source, R.id.iv_otherinfo_head, "field 'ivOtherinfoHead'", ImageView.class);
    // WordCloudView is a project view class; the element carrying wc_word must be that class or a
    // subclass for the cast to pass.
    target.wcWord = Utils.findRequiredViewAsType(source, R.id.wc_word, "field 'wcWord'", WordCloudView.class);
    // CircleImageView comes from the hdodenhof library, and the same cast rule applies to
    // civ_otherinfo_photo.
    target.civOtherinfoPhoto = Utils.findRequiredViewAsType(source, R.id.civ_otherinfo_photo, "field 'civOtherinfoPhoto'", CircleImageView.class);
    target.ivOtherinfoVerify = Utils.findRequiredViewAsType(source, R.id.iv_otherinfo_verify, "field 'ivOtherinfoVerify'", ImageView.class);
    target.tvOtherinfoName = Utils.findRequiredViewAsType(source, R.id.tv_otherinfo_name, "field 'tvOtherinfoName'", TextView.class);
    target.tvOtherinfoVerify = Utils.findRequiredViewAsType(source, R.id.tv_otherinfo_verify, "field 'tvOtherinfoVerify'", TextView.class);
    // The lookup matches R.id.iv_otherinfo_vipstate, not the field name. Renaming the field alone
    // does not change which view is found; renaming the ID needs the layout and this line changed
    // together.
    target.ivOtherinfoVipState = Utils.findRequiredViewAsType(source, R.id.iv_otherinfo_vipstate, "field 'ivOtherinfoVipState'", ImageView.class);
    target.ivOtherinfoSex = Utils.findRequiredViewAsType(source, R.id.iv_otherinfo_sex, "field 'ivOtherinfoSex'", ImageView.class);
    target.tvOtherinfoAge = Utils.findRequiredViewAsType(source, R.id.tv_otherinfo_age, "field 'tvOtherinfoAge'", TextView.class);
    target.rlOtherinfoAgeSex = Utils.findRequiredViewAsType(source, R.id.rl_otherinfo_age_sex, "field 'rlOtherinfoAgeSex'", RelativeLayout.class);
    target.tvOtherinfoCity = Utils.findRequiredViewAsType(source, R.id.tv_otherinfo_city, "field 'tvOtherinfoCity'", TextView.class);
    target.rlOtherinfoCity = Utils.findRequiredViewAsType(source, R.id.rl_otherinfo_city, "field 'rlOtherinfoCity'", RelativeLayout.class);
    target.tvOtherinfoProfession = Utils.findRequiredViewAsType(source, R.id.tv_otherinfo_profession, "field 'tvOtherinfoProfession'", TextView.class);
    target.rlOtherinfoProfession = Utils.findRequiredViewAsType(source, R.id.rl_otherinfo_profession, "field 'rlOtherinfoProfession'", RelativeLayout.class);
    target.tvOtherinfoDistance = Utils.findRequiredViewAsType(source, R.id.tv_otherinfo_distance, "field 'tvOtherinfoDistance'", TextView.class);
    // cvOtherinfo is typed as FrameLayout here, so whatever element carries cv_otherinfo must be a
    // FrameLayout or a subclass of it.
    target.cvOtherinfo = Utils.findRequiredViewAsType(source, R.id.cv_otherinfo, "field 'cvOtherinfo'", FrameLayout.class);
    target.tvOtherinfoAboutMe = Utils.findRequiredViewAsType(source, R.id.tv_otherinfo_about_me, "field 'tvOtherinfoAboutMe'", TextView.class);
    target.rvOtherinfoQuestion = Utils.findRequiredViewAsType(source, R.id.rv_otherinfo_question, "field 'rvOtherinfoQuestion'", RecyclerView.class);
    target.clOtherinfoQuestion = Utils.findRequiredViewAsType(source, R.id.cl_otherinfo_question, "field 'clOtherinfoQuestion'", ConstraintLayout.class);
    target.tvOtherinfoMoving = Utils.findRequiredViewAsType(source, R.id.tv_otherinfo_moving, "field 'tvOtherinfoMoving'", TextView.class);
    target.rvOtherinfoMoving = Utils.findRequiredViewAsType(source, R.id.rv_otherinfo_moving, "field 'rvOtherinfoMoving'", RecyclerView.class);
    target.clOtherinfoMoving = Utils.findRequiredViewAsType(source, R.id.cl_otherinfo_moving, "field 'clOtherinfoMoving'", ConstraintLayout.class);
    // SmartRefreshLayout comes from the scwang smartrefresh library; the element carrying
    // sr_otherinfo_moving must be of that class.
    target.srOtherinfoMoving = Utils.findRequiredViewAsType(source, R.id.sr_otherinfo_moving, "field 'srOtherinfoMoving'", SmartRefreshLayout.class);
    target.ivOtherinfoSoundPlayEmpty = Utils.findRequiredViewAsType(source, R.id.iv_otherinfo_sound_play_empty, "field 'ivOtherinfoSoundPlayEmpty'", ImageView.class);
    target.rlOtherinfoSoundSignEmpty = Utils.findRequiredViewAsType(source, R.id.rl_otherinfo_sound_sign_empty, "field 'rlOtherinfoSoundSignEmpty'", RelativeLayout.class);
    // This ID uses the tv_other_ prefix rather than tv_otherinfo_ like its neighbours, so a search
    // of the layout by field name will not find it.
    target.tvOtherinfoSoundPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_other_sound_play_time, "field 'tvOtherinfoSoundPlayTime'", TextView.class);
    target.ivOtherinfoDislike = Utils.findRequiredViewAsType(source, R.id.iv_otherinfo_dislike, "field 'ivOtherinfoDislike'", ImageView.class);
    target.ivOtherinfoSuperLike = Utils.findRequiredViewAsType(source, R.id.iv_otherinfo_super_like, "field 'ivOtherinfoSuperLike'", ImageView.class);
    target.ivOtherinfoLike = Utils.findRequiredViewAsType(source, R.id.iv_otherinfo_like, "field 'ivOtherinfoLike'", ImageView.class);
    target.rlOtherinfoState = Utils.findRequiredViewAsType(source, R.id.rl_otherinfo_state, "field 'rlOtherinfoState'", RelativeLayout.class);
    target.ivOtherinfoVipCircle = Utils.findRequiredViewAsType(source, R.id.iv_otherinfo_vip_circle, "field 'ivOtherinfoVipCircle'", ImageView.class);
    target.ivOtherinfoVip = Utils.findRequiredViewAsType(source, R.id.iv_otherinfo_vip, "field 'ivOtherinfoVip'", ImageView.class);
    target.tvOtherinfoData = Utils.findRequiredViewAsType(source, R.id.tv_otherinfo_data, "field 'tvOtherinfoData'", TextView.class);
    target.rlOtherinfoData = Utils.findRequiredViewAsType(source, R.id.rl_otherinfo_data, "field 'rlOtherinfoData'", RelativeLayout.class);
    target.rlOtherinfoChat = Utils.findRequiredViewAsType(source, R.id.rl_otherinfo_chat, "field 'rlOtherinfoChat'", RelativeLayout.class);
  }

  /**
   * Clears every field bound in the constructor so the activity no longer holds these views once
   * the binding is released.
   */
  @Override
  public void unbind() {
    OtherInfoActivity target = this.target;
    // A second call finds target already null and throws, so double unbinding is reported instead
    // of ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, which marks this binding as used for the guard above.
    this.target = null;

    // Follows the same order as the constructor, which makes a missing or extra line easy to spot
    // when the two lists are compared.
    target.positionViewOther = null;
    target.ivOtherinfoBack = null;
    target.ivOtherinfoMore = null;
    target.linearLayoutOther = null;
    target.ivOtherinfoHead = null;
    target.wcWord = null;
    target.civOtherinfoPhoto = null;
    target.ivOtherinfoVerify = null;
    target.tvOtherinfoName = null;
    target.tvOtherinfoVerify = null;
    target.ivOtherinfoVipState = null;
    target.ivOtherinfoSex = null;
    target.tvOtherinfoAge = null;
    target.rlOtherinfoAgeSex = null;
    target.tvOtherinfoCity = null;
    target.rlOtherinfoCity = null;
    target.tvOtherinfoProfession = null;
    target.rlOtherinfoProfession = null;
    target.tvOtherinfoDistance = null;
    target.cvOtherinfo = null;
    target.tvOtherinfoAboutMe = null;
    target.rvOtherinfoQuestion = null;
    target.clOtherinfoQuestion = null;
    target.tvOtherinfoMoving = null;
    target.rvOtherinfoMoving = null;
    target.clOtherinfoMoving = null;
    target.srOtherinfoMoving = null;
    target.ivOtherinfoSoundPlayEmpty = null;
    target.rlOtherinfoSoundSignEmpty = null;
    target.tvOtherinfoSoundPlayTime = null;
    target.ivOtherinfoDislike = null;
    target.ivOtherinfoSuperLike = null;
    target.ivOtherinfoLike = null;
    target.rlOtherinfoState = null;
    target.ivOtherinfoVipCircle = null;
    target.ivOtherinfoVip = null;
    target.tvOtherinfoData = null;
    target.rlOtherinfoData = null;
    target.rlOtherinfoChat = null;
  }
}
