/*
 * Connects views found under a root view to the fields and handler methods of an EditInfoFragment,
 * using ButterKnife's helper calls. The constructor looks up each view by id and stores it on the
 * fragment. Three EditTexts get text watchers that forward every finished edit to the fragment,
 * and two containers get click listeners that do the same. unbind() undoes all of this exactly
 * once: it clears the fragment's fields and detaches the listener instances that the constructor
 * stored.
 */
package com.valvaren.shengda.ui.mine.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * The constructor must run before unbind(). A second unbind() throws because the target reference
 * has already been cleared.
 */
public class EditInfoFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag: it is non-null from construction until the first unbind()
   * call.
   */
  private EditInfoFragment target;

  /**
   * The views and watchers that had listeners attached are kept here so unbind() can remove the
   * very same instances, since removeTextChangedListener only drops the watcher object that was
   * added.
   */
  private View boundNickView;
  private TextWatcher boundNickWatcher;
  private View boundBirthdayView;
  private View boundJobView;
  private TextWatcher boundJobWatcher;
  private View boundHomeView;
  private View boundFriendSaidView;
  private TextWatcher boundFriendSaidWatcher;

  public EditInfoFragment_ViewBinding(final EditInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent from the layout or the view has another
    // type; the quoted field description is only used to build that error message.
    target.tvEditInfoVerify = Utils.findRequiredViewAsType(source, R.id.tv_edit_info_verify, "field 'tvEditInfoVerify'", TextView.class);
    target.tvEditSeeOther = Utils.findRequiredViewAsType(source, R.id.tv_edit_see_other, "field 'tvEditSeeOther'", TextView.class);
    target.tvEditBaseInfo = Utils.findRequiredViewAsType(source, R.id.tv_edit_base_info, "field 'tvEditBaseInfo'", TextView.class);
    target.ivEditSoundSign = Utils.findRequiredViewAsType(source, R.id.iv_edit_sound_sign, "field 'ivEditSoundSign'", ImageView.class);
    target.rlEditSoundEmpty = Utils.findRequiredViewAsType(source, R.id.rl_edit_sound_empty, "field 'rlEditSoundEmpty'", RelativeLayout.class);
    target.ivEditSoundPlay = Utils.findRequiredViewAsType(source, R.id.iv_edit_sound_play, "field 'ivEditSoundPlay'", ImageView.class);
    target.tvEditSoundTime = Utils.findRequiredViewAsType(source, R.id.tv_edit_sound_time, "field 'tvEditSoundTime'", TextView.class);
    target.rlEditSoundPlay = Utils.findRequiredViewAsType(source, R.id.rl_edit_sound_play, "field 'rlEditSoundPlay'", RelativeLayout.class);
    target.rlEditSound = Utils.findRequiredViewAsType(source, R.id.rl_edit_sound, "field 'rlEditSound'", RelativeLayout.class);
    target.rlvPhotoContainer = Utils.findRequiredViewAsType(source, R.id.rlv_act_edit_info_photo, "field 'rlvPhotoContainer'", RecyclerView.class);
    target.sbEditInfoSwitch = Utils.findRequiredViewAsType(source, R.id.sb_edit_info_switch, "field 'sbEditInfoSwitch'", SwitchButton.class);
    // For views that carry a listener, the lookup and the cast are split, so the raw View can be
    // kept in a bound* field and get the listener as well as being stored on the fragment.
    view = Utils.findRequiredView(source, R.id.et_act_edit_info_nick, "field 'etNick' and method 'onNickChanged'");
    target.etNick = Utils.castView(view, R.id.et_act_edit_info_nick, "field 'etNick'", EditText.class);
    boundNickView = view;
    // Only afterTextChanged forwards, so the fragment receives the complete Editable once per
    // change; the other two callbacks are empty. Text set from code also fires it.
    boundNickWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // The handler gets the live Editable, so reading it later shows whatever the field holds
        // by then, not a snapshot.
        target.onNickChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(boundNickWatcher);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_sex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_act_edit_info_birthday_container, "field 'llActEditInfoBirthdayContainer' and method 'doSetBirthday'");
    target.llActEditInfoBirthdayContainer = Utils.castView(view, R.id.ll_act_edit_info_birthday_container, "field 'llActEditInfoBirthdayContainer'", LinearLayout.class);
    boundBirthdayView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not run
    // doSetBirthday twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSetBirthday(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_act_edit_info_job, "field 'etJob' and method 'onProfessionChanged'");
    target.etJob = Utils.castView(view, R.id.et_act_edit_info_job, "field 'etJob'", EditText.class);
    boundJobView = view;
    boundJobWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onProfessionChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(boundJobWatcher);
    // The job container is only stored, with no click listener, unlike the birthday and home
    // containers; job edits arrive through the etJob watcher instead.
    target.llActEditInfoJobContainer = Utils.findRequiredViewAsType(source, R.id.ll_act_edit_info_job_container, "field 'llActEditInfoJobContainer'", LinearLayout.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_home, "field 'tvHome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_act_edit_info_home_container, "field 'llActEditInfoHomeContainer' and method 'doSetHome'");
    target.llActEditInfoHomeContainer = Utils.castView(view, R.id.ll_act_edit_info_home_container, "field 'llActEditInfoHomeContainer'", LinearLayout.class);
    boundHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSetHome(p0);
      }
    });
    // Same watcher pattern as the nick field; onFriendSaidChanged receives every finished edit,
    // alongside the counter view bound right after.
    view = Utils.findRequiredView(source, R.id.et_act_edit_info_friend_said, "field 'etFriendSaid' and method 'onFriendSaidChanged'");
    target.etFriendSaid = Utils.castView(view, R.id.et_act_edit_info_friend_said, "field 'etFriendSaid'", EditText.class);
    boundFriendSaidView = view;
    boundFriendSaidWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onFriendSaidChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(boundFriendSaidWatcher);
    target.tvFriendSaidInputCount = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_friend_said_input_count, "field 'tvFriendSaidInputCount'", TextView.class);
    target.rlEditInfoVerify = Utils.findRequiredViewAsType(source, R.id.rl_edit_info_verify, "field 'rlEditInfoVerify'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared at once, so a repeated call hits
    // the null check and throws instead of clearing twice.
    EditInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field on the fragment stops it from holding the destroyed view hierarchy
    // after unbinding.
    target.tvEditInfoVerify = null;
    target.tvEditSeeOther = null;
    target.tvEditBaseInfo = null;
    target.ivEditSoundSign = null;
    target.rlEditSoundEmpty = null;
    target.ivEditSoundPlay = null;
    target.tvEditSoundTime = null;
    target.rlEditSoundPlay = null;
    target.rlEditSound = null;
    target.rlvPhotoContainer = null;
    target.sbEditInfoSwitch = null;
    target.etNick = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.llActEditInfoBirthdayContainer = null;
    target.etJob = null;
    target.llActEditInfoJobContainer = null;
    target.tvHome = null;
    target.llActEditInfoHomeContainer = null;
    target.etFriendSaid = null;
    target.tvFriendSaidInputCount = null;
    target.rlEditInfoVerify = null;

    ((TextView) boundNickView).removeTextChangedListener(boundNickWatcher);
    // The watcher was detached just above using the same instance added in the constructor; only
    // after that can this reference be dropped safely.
    boundNickWatcher = null;
    boundNickView = null;
    // Clearing the click listener breaks the link from the view back to the anonymous listener,
    // which captures the fragment.
    boundBirthdayView.setOnClickListener(null);
    boundBirthdayView = null;
    ((TextView) boundJobView).removeTextChangedListener(boundJobWatcher);
    boundJobWatcher = null;
    boundJobView = null;
    // Mirrors the birthday container: the debounced listener that calls doSetHome is removed
    // before the view reference is released.
    boundHomeView.setOnClickListener(null);
    boundHomeView = null;
    ((TextView) boundFriendSaidView).removeTextChangedListener(boundFriendSaidWatcher);
    // This is the last of the three watcher removals, done in the same order the watchers were
    // attached in the constructor.
    boundFriendSaidWatcher = null;
    boundFriendSaidView = null;
  }
}
