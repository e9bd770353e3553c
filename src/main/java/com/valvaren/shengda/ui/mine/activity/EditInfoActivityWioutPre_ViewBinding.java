/*
 * Connects an EditInfoActivityWioutPre instance to its layout's views and wires handlers to five
 * of them. The constructor fills the target's fields by id. It adds a TextWatcher to the nickname,
 * job and friend-said EditTexts, forwarding the final text to onNickChanged, onProfessionChanged
 * and onFriendSaidChanged. It also sets click listeners on the birthday and home rows that call
 * doSetBirthday and doSetHome. Each view that received a listener, and each watcher, is also kept
 * in this class, so unbind can remove exactly those listeners after nulling the target's fields.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.library.widget.flycotab.SlidingTabLayout;
import com.kyleduo.switchbutton.SwitchButton;

public class EditInfoActivityWioutPre_ViewBinding implements Unbinder {
  private EditInfoActivityWioutPre target;

  /**
   * Kept apart from target.etNick because unbind nulls that field before it removes the watcher
   * from this view.
   */
  private View boundNickView;

  /**
   * The same instance that was added to the nickname field, since removeTextChangedListener can
   * only detach the instance that was registered.
   */
  private TextWatcher boundNickWatcher;

  /**
   * No listener object is kept for this row, because setOnClickListener(null) in unbind replaces
   * whatever listener is set.
   */
  private View boundBirthdayContainerView;

  private View boundJobView;

  private TextWatcher boundJobWatcher;

  private View boundHomeContainerView;

  private View boundFriendSaidView;

  private TextWatcher boundFriendSaidWatcher;

  /**
   * Binds against the window's decor view, so the content view must be set before this runs.
   */
  public EditInfoActivityWioutPre_ViewBinding(EditInfoActivityWioutPre target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous watchers and click listeners below capture it to call
   * its handlers.
   */
  public EditInfoActivityWioutPre_ViewBinding(final EditInfoActivityWioutPre target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a listener: it is found uncast, cast for the
    // field, and kept uncast for the listener.
    View view;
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
    target.editInfoTop = Utils.findRequiredViewAsType(source, R.id.edit_info_top, "field 'editInfoTop'", SlidingTabLayout.class);
    target.rlvPhotoContainer = Utils.findRequiredViewAsType(source, R.id.rlv_act_edit_info_photo, "field 'rlvPhotoContainer'", RecyclerView.class);
    target.sbEditInfoSwitch = Utils.findRequiredViewAsType(source, R.id.sb_edit_info_switch, "field 'sbEditInfoSwitch'", SwitchButton.class);
    // The description names both the field and the method, so a missing id reports which binding
    // failed. castView then checks that the view is an EditText.
    view = Utils.findRequiredView(source, R.id.et_act_edit_info_nick, "field 'etNick' and method 'onNickChanged'");
    target.etNick = Utils.castView(view, R.id.et_act_edit_info_nick, "field 'etNick'", EditText.class);
    boundNickView = view;
    // Only afterTextChanged forwards, once per change, passing the whole Editable. Typing "ab"
    // calls onNickChanged twice, first with "a", then with "ab". A setText on the field also
    // triggers it.
    boundNickWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onNickChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(boundNickWatcher);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_sex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_act_edit_info_birthday_container, "field 'llActEditInfoBirthdayContainer' and method 'doSetBirthday'");
    target.llActEditInfoBirthdayContainer = Utils.castView(view, R.id.ll_act_edit_info_birthday_container, "field 'llActEditInfoBirthdayContainer'", LinearLayout.class);
    boundBirthdayContainerView = view;
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // quick double tap calls doSetBirthday once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSetBirthday(p0);
      }
    });
    // Same pattern as the nickname field, but the handler is onProfessionChanged, so the field and
    // method names don't match.
    view = Utils.findRequiredView(source, R.id.et_act_edit_info_job, "field 'etJob' and method 'onProfessionChanged'");
    target.etJob = Utils.castView(view, R.id.et_act_edit_info_job, "field 'etJob'", EditText.class);
    boundJobView = view;
    boundJobWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onProfessionChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(boundJobWatcher);
    // Bound as a field only: unlike the birthday and home rows, the job container gets no click
    // listener.
    target.llActEditInfoJobContainer = Utils.findRequiredViewAsType(source, R.id.ll_act_edit_info_job_container, "field 'llActEditInfoJobContainer'", LinearLayout.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_home, "field 'tvHome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_act_edit_info_home_container, "field 'llActEditInfoHomeContainer' and method 'doSetHome'");
    target.llActEditInfoHomeContainer = Utils.castView(view, R.id.ll_act_edit_info_home_container, "field 'llActEditInfoHomeContainer'", LinearLayout.class);
    boundHomeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSetHome(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_act_edit_info_friend_said, "field 'etFriendSaid' and method 'onFriendSaidChanged'");
    target.etFriendSaid = Utils.castView(view, R.id.et_act_edit_info_friend_said, "field 'etFriendSaid'", EditText.class);
    boundFriendSaidView = view;
    boundFriendSaidWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onFriendSaidChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(boundFriendSaidWatcher);
    // Bound after the friend-said watcher, which is safe because adding a watcher does not fire
    // it, so this field is set before any edit reaches onFriendSaidChanged.
    target.tvFriendSaidInputCount = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_friend_said_input_count, "field 'tvFriendSaidInputCount'", TextView.class);
  }

  @Override
  public void unbind() {
    EditInfoActivityWioutPre target = this.target;
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are cleared first. The listener removal below still works because it
    // uses this class's own bound fields, not the target's.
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
    target.editInfoTop = null;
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

    ((TextView) boundNickView).removeTextChangedListener(boundNickWatcher);
    // Each watcher is removed before its field and view are nulled. Nulling them first would leave
    // the watcher, which captures target, attached to the view.
    boundNickWatcher = null;
    boundNickView = null;
    // A null listener drops the anonymous click listener, and with it the captured target, from
    // the row.
    boundBirthdayContainerView.setOnClickListener(null);
    boundBirthdayContainerView = null;
    ((TextView) boundJobView).removeTextChangedListener(boundJobWatcher);
    boundJobWatcher = null;
    boundJobView = null;
    boundHomeContainerView.setOnClickListener(null);
    boundHomeContainerView = null;
    ((TextView) boundFriendSaidView).removeTextChangedListener(boundFriendSaidWatcher);
    boundFriendSaidWatcher = null;
    boundFriendSaidView = null;
  }
}
