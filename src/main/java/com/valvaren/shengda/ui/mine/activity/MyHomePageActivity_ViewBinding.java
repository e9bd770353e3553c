/*
 * Looks up the home page views by id inside a source view and stores them in the fields of a
 * MyHomePageActivity. The constructor binds every field, and unbind later clears them. Four
 * tag-area views (the empty-tag row, the word cloud, the tag container and the tag icon) all
 * forward clicks to the activity's doViewMyMedals. Their raw views are also kept in this object so
 * unbind can detach those listeners. unbind must run at most once per instance, because a second
 * call throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.WordCloudView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyHomePageActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, and unbind uses null as the
   * "already cleared" marker.
   */
  private MyHomePageActivity target;

  /**
   * Kept only so unbind can remove its click listener. The activity has no field for this view.
   */
  private View ivHomepageTagView;

  /**
   * Raw View references to the other clickable views, held for the same reason as the one above,
   * even though the activity also gets typed fields for them.
   */
  private View rlHomepageTagEmptyView;

  private View wcHomepageTagView;

  private View clHomepageTagView;

  /**
   * Uses the window's decor view as the search root, so ids are resolved across the whole activity
   * layout. The activity's content view therefore has to be set before this runs, or the required
   * lookups fail.
   */
  public MyHomePageActivity_ViewBinding(MyHomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an arbitrary source view. Each lookup is required, so a missing id or a view of
   * an unexpected class stops binding with an exception instead of leaving a null field.
   */
  public MyHomePageActivity_ViewBinding(final MyHomePageActivity target, View source) {
    this.target = target;

    // Reused scratch variable for the views that need both a field and a click listener, or only a
    // listener.
    View view;
    target.ivHomepageBack = Utils.findRequiredViewAsType(source, R.id.iv_homepage_back, "field 'ivHomepageBack'", ImageView.class);
    target.ivHomepageMore = Utils.findRequiredViewAsType(source, R.id.iv_homepage_more, "field 'ivHomepageMore'", ImageView.class);
    target.linearLayoutHomepage = Utils.findRequiredViewAsType(source, R.id.linearLayout_homepage, "field 'linearLayoutHomepage'", LinearLayout.class);
    target.ivHomepageHead = Utils.findRequiredViewAsType(source, R.id.iv_homepage_head, "field 'ivHomepageHead'", ImageView.class);
    target.ivHomepageSoundPlayEmpty = Utils.findRequiredViewAsType(source, R.id.iv_homepage_sound_play_empty, "field 'ivHomepageSoundPlayEmpty'", ImageView.class);
    target.rlHomepageSoundSignEmpty = Utils.findRequiredViewAsType(source, R.id.rl_homepage_sound_sign_empty, "field 'rlHomepageSoundSignEmpty'", RelativeLayout.class);
    target.ivHomepageSoundPlay = Utils.findRequiredViewAsType(source, R.id.iv_homepage_sound_play, "field 'ivHomepageSoundPlay'", ImageView.class);
    target.tvOtherSoundPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_other_sound_play_time, "field 'tvOtherSoundPlayTime'", TextView.class);
    target.rlHomepageSoundSign = Utils.findRequiredViewAsType(source, R.id.rl_homepage_sound_sign, "field 'rlHomepageSoundSign'", RelativeLayout.class);
    target.ivHomepageVipCircle = Utils.findRequiredViewAsType(source, R.id.iv_homepage_vip_circle, "field 'ivHomepageVipCircle'", ImageView.class);
    target.ivHomepageVip = Utils.findRequiredViewAsType(source, R.id.iv_homepage_vip, "field 'ivHomepageVip'", ImageView.class);
    target.civHomepagePhoto = Utils.findRequiredViewAsType(source, R.id.civ_homepage_photo, "field 'civHomepagePhoto'", CircleImageView.class);
    target.tvHomepageName = Utils.findRequiredViewAsType(source, R.id.tv_homepage_name, "field 'tvHomepageName'", TextView.class);
    target.ivHomepageVerify = Utils.findRequiredViewAsType(source, R.id.iv_homepage_verify, "field 'ivHomepageVerify'", ImageView.class);
    target.ivHomepageVipstate = Utils.findRequiredViewAsType(source, R.id.iv_homepage_vipstate, "field 'ivHomepageVipstate'", ImageView.class);
    target.ivHomepageSex = Utils.findRequiredViewAsType(source, R.id.iv_homepage_sex, "field 'ivHomepageSex'", ImageView.class);
    target.tvHomepageAge = Utils.findRequiredViewAsType(source, R.id.tv_homepage_age, "field 'tvHomepageAge'", TextView.class);
    target.rlHomepageAgeSex = Utils.findRequiredViewAsType(source, R.id.rl_homepage_age_sex, "field 'rlHomepageAgeSex'", RelativeLayout.class);
    target.tvHomepageData = Utils.findRequiredViewAsType(source, R.id.tv_homepage_data, "field 'tvHomepageData'", TextView.class);
    target.rlHomepageData = Utils.findRequiredViewAsType(source, R.id.rl_homepage_data, "field 'rlHomepageData'", RelativeLayout.class);
    target.tvHomepageCity = Utils.findRequiredViewAsType(source, R.id.tv_homepage_city, "field 'tvHomepageCity'", TextView.class);
    target.rlHomepageCity = Utils.findRequiredViewAsType(source, R.id.rl_homepage_city, "field 'rlHomepageCity'", RelativeLayout.class);
    target.tvHomepageProfession = Utils.findRequiredViewAsType(source, R.id.tv_homepage_profession, "field 'tvHomepageProfession'", TextView.class);
    target.rlHomepageProfession = Utils.findRequiredViewAsType(source, R.id.rl_homepage_profession, "field 'rlHomepageProfession'", RelativeLayout.class);
    target.tvHomepageAboutMe = Utils.findRequiredViewAsType(source, R.id.tv_homepage_about_me, "field 'tvHomepageAboutMe'", TextView.class);
    target.tvHomepageTag = Utils.findRequiredViewAsType(source, R.id.tv_homepage_tag, "field 'tvHomepageTag'", TextView.class);
    target.tvHomepageTagEmpty = Utils.findRequiredViewAsType(source, R.id.tv_homepage_tag_empty, "field 'tvHomepageTagEmpty'", TextView.class);
    // Fetched as a plain View first and cast separately, so the untyped reference can be both
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_homepage_tag_empty, "field 'rlHomepageTagEmpty' and method 'doViewMyMedals'");
    target.rlHomepageTagEmpty = Utils.castView(view, R.id.rl_homepage_tag_empty, "field 'rlHomepageTagEmpty'", RelativeLayout.class);
    rlHomepageTagEmptyView = view;
    // The debouncing listener collapses rapid repeated taps, so doViewMyMedals is not run twice
    // for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewMyMedals(p0);
      }
    });
    // Same handler as the empty-tag row, so tapping the word cloud or the empty placeholder leads
    // to the same action.
    view = Utils.findRequiredView(source, R.id.wc_homepage_tag, "field 'wcHomepageTag' and method 'doViewMyMedals'");
    target.wcHomepageTag = Utils.castView(view, R.id.wc_homepage_tag, "field 'wcHomepageTag'", WordCloudView.class);
    wcHomepageTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewMyMedals(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_homepage_tag, "field 'clHomepageTag' and method 'doViewMyMedals'");
    target.clHomepageTag = Utils.castView(view, R.id.cl_homepage_tag, "field 'clHomepageTag'", ConstraintLayout.class);
    clHomepageTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewMyMedals(p0);
      }
    });
    target.cvHomepage = Utils.findRequiredViewAsType(source, R.id.cv_homepage, "field 'cvHomepage'", FrameLayout.class);
    // Listener-only binding: this view gets a click handler and its unbind reference, but no
    // activity field.
    view = Utils.findRequiredView(source, R.id.iv_homepage_tag, "method 'doViewMyMedals'");
    ivHomepageTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewMyMedals(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the instance field can be cleared before the activity's fields are
    // nulled.
    MyHomePageActivity target = this.target;
    // A second unbind on the same instance fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they no longer reach the old view hierarchy.
    target.ivHomepageBack = null;
    target.ivHomepageMore = null;
    target.linearLayoutHomepage = null;
    target.ivHomepageHead = null;
    target.ivHomepageSoundPlayEmpty = null;
    target.rlHomepageSoundSignEmpty = null;
    target.ivHomepageSoundPlay = null;
    target.tvOtherSoundPlayTime = null;
    target.rlHomepageSoundSign = null;
    target.ivHomepageVipCircle = null;
    target.ivHomepageVip = null;
    target.civHomepagePhoto = null;
    target.tvHomepageName = null;
    target.ivHomepageVerify = null;
    target.ivHomepageVipstate = null;
    target.ivHomepageSex = null;
    target.tvHomepageAge = null;
    target.rlHomepageAgeSex = null;
    target.tvHomepageData = null;
    target.rlHomepageData = null;
    target.tvHomepageCity = null;
    target.rlHomepageCity = null;
    target.tvHomepageProfession = null;
    target.rlHomepageProfession = null;
    target.tvHomepageAboutMe = null;
    target.tvHomepageTag = null;
    target.tvHomepageTagEmpty = null;
    target.rlHomepageTagEmpty = null;
    target.wcHomepageTag = null;
    target.clHomepageTag = null;
    target.cvHomepage = null;

    // The anonymous listeners capture the activity. Detaching them stops the views from keeping it
    // alive, and nulling the holders releases the views themselves.
    rlHomepageTagEmptyView.setOnClickListener(null);
    rlHomepageTagEmptyView = null;
    wcHomepageTagView.setOnClickListener(null);
    wcHomepageTagView = null;
    clHomepageTagView.setOnClickListener(null);
    clHomepageTagView = null;
    ivHomepageTagView.setOnClickListener(null);
    ivHomepageTagView = null;
  }
}
