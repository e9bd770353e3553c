/*
 * Connects UserInfoNewActivity's annotated view fields to the views in its layout. The
 * constructors look up each id under a root view, the activity's decor view by default, cast it to
 * the field's declared type and assign it to the activity's field. unbind reverses this by
 * clearing every field and the stored target, and it can succeed only once per binding object.
 */
package com.valvaren.shengda.ui.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.AutoHeightViewPager;
import com.valvaren.shengda.widget.library.widget.flycotab.SlidingTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoNewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are gone.
   */
  private UserInfoNewActivity target;

  /**
   * Uses the whole window's decor view as the root, so any id in the activity's content view can
   * be found.
   */
  public UserInfoNewActivity_ViewBinding(UserInfoNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup names its field in a text such as "field 'ivUserinfonewBack'", which the lookup
   * helper uses in the error it raises when the id is absent.
   */
  public UserInfoNewActivity_ViewBinding(UserInfoNewActivity target, View source) {
    this.target = target;

    // Assigned without a cast because this field is declared as a plain View.
    target.positionViewNew = Utils.findRequiredView(source, R.id.position_view_new, "field 'positionViewNew'");
    // Each remaining lookup also casts the found view to the field's declared type, which must
    // match the view in the layout.
    target.ivUserinfonewBack = Utils.findRequiredViewAsType(source, R.id.iv_userinfonew_back, "field 'ivUserinfonewBack'", ImageView.class);
    target.ivUserinfonewMore = Utils.findRequiredViewAsType(source, R.id.iv_userinfonew_more, "field 'ivUserinfonewMore'", ImageView.class);
    target.llUserinfoTitle = Utils.findRequiredViewAsType(source, R.id.linearLayout_new, "field 'llUserinfoTitle'", LinearLayout.class);
    target.ivUserinfoHead = Utils.findRequiredViewAsType(source, R.id.iv_userinfonew_head_back, "field 'ivUserinfoHead'", ImageView.class);
    target.civUserinfonewPhoto = Utils.findRequiredViewAsType(source, R.id.civ_userinfonew_photo, "field 'civUserinfonewPhoto'", CircleImageView.class);
    target.ivUserinfonewVerify = Utils.findRequiredViewAsType(source, R.id.iv_userinfonew_verify, "field 'ivUserinfonewVerify'", ImageView.class);
    target.tvUserinfonewName = Utils.findRequiredViewAsType(source, R.id.tv_userinfonew_name, "field 'tvUserinfonewName'", TextView.class);
    // Bound as an ImageView, so the view under this id must be an ImageView even though the field
    // is named like a text view.
    target.tvUserinfonewVerify = Utils.findRequiredViewAsType(source, R.id.tv_userinfonew_verify, "field 'tvUserinfonewVerify'", ImageView.class);
    target.ivUserinfonewSex = Utils.findRequiredViewAsType(source, R.id.iv_userinfonew_sex, "field 'ivUserinfonewSex'", ImageView.class);
    target.tvUserinfonewAge = Utils.findRequiredViewAsType(source, R.id.tv_userinfonew_age, "field 'tvUserinfonewAge'", TextView.class);
    target.rlUserinfonewAgeSex = Utils.findRequiredViewAsType(source, R.id.rl_userinfonew_age_sex, "field 'rlUserinfonewAgeSex'", RelativeLayout.class);
    target.tvUserinfonewCity = Utils.findRequiredViewAsType(source, R.id.tv_userinfonew_city, "field 'tvUserinfonewCity'", TextView.class);
    target.rlUserinfonewCity = Utils.findRequiredViewAsType(source, R.id.rl_userinfonew_city, "field 'rlUserinfonewCity'", RelativeLayout.class);
    target.tvUserinfonewProfession = Utils.findRequiredViewAsType(source, R.id.tv_userinfonew_profession, "field 'tvUserinfonewProfession'", TextView.class);
    target.rlUserinfonewProfession = Utils.findRequiredViewAsType(source, R.id.rl_userinfonew_profession, "field 'rlUserinfonewProfession'", RelativeLayout.class);
    target.tvUserinonewDistance = Utils.findRequiredViewAsType(source, R.id.tv_userinonew_distance, "field 'tvUserinonewDistance'", TextView.class);
    target.stUserinfonewData = Utils.findRequiredViewAsType(source, R.id.st_userinfonew_data, "field 'stUserinfonewData'", SlidingTabLayout.class);
    target.cvUserinfonew = Utils.findRequiredViewAsType(source, R.id.cv_userinfonew, "field 'cvUserinfonew'", FrameLayout.class);
    target.vpUserinfonew = Utils.findRequiredViewAsType(source, R.id.vp_userinfonew, "field 'vpUserinfonew'", AutoHeightViewPager.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local first so the field can be cleared before the views are released.
    UserInfoNewActivity target = this.target;
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are all null, so they must not be used once unbind has
    // run.
    target.positionViewNew = null;
    target.ivUserinfonewBack = null;
    target.ivUserinfonewMore = null;
    target.llUserinfoTitle = null;
    target.ivUserinfoHead = null;
    target.civUserinfonewPhoto = null;
    target.ivUserinfonewVerify = null;
    target.tvUserinfonewName = null;
    target.tvUserinfonewVerify = null;
    target.ivUserinfonewSex = null;
    target.tvUserinfonewAge = null;
    target.rlUserinfonewAgeSex = null;
    target.tvUserinfonewCity = null;
    target.rlUserinfonewCity = null;
    target.tvUserinfonewProfession = null;
    target.rlUserinfonewProfession = null;
    target.tvUserinonewDistance = null;
    target.stUserinfonewData = null;
    target.cvUserinfonew = null;
    target.vpUserinfonew = null;
  }
}
