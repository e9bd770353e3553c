/*
 * Wires EditInfoActivity's profile-editing layout to its fields and handlers through ButterKnife's
 * Unbinder contract. The constructor looks up each view by id under the source view and stores it
 * in the activity's fields. For the rows that react to input, it also keeps the view and its
 * listener in this object's own fields so they can be detached later. Three EditTexts pass each
 * finished edit to an activity callback through a TextWatcher, and six row containers pass taps
 * through a debouncing click listener. unbind may run once; it clears the activity's bound fields
 * and every listener set here.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.CustomTagFlowLayout;

public class EditInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private EditInfoActivity target;

  /**
   * Each boundXView field, with its matching watcher field, is kept only so unbind can detach the
   * exact listener instance installed in the constructor.
   */
  private View boundNickView;

  private TextWatcher nickWatcher;

  private View boundBirthdayView;

  private View boundHeightView;

  private View boundWeightView;

  private View boundIncomeView;

  private View boundFriendSaidView;

  private TextWatcher friendSaidWatcher;

  private View boundHomeView;

  private View boundEducationView;

  private View boundJobView;

  private TextWatcher jobWatcher;

  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the activity's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw IllegalStateException, naming the
    // described field, when the id is missing. A layout that lacks any of these views therefore
    // fails here at bind time instead of leaving a null field.
    target.rlvPhotoContainer = Utils.findRequiredViewAsType(source, R.id.rlv_act_edit_info_photo, "field 'rlvPhotoContainer'", RecyclerView.class);
    View view;
    // The description names both the field and the handler, so a missing-view error points at
    // both.
    view = Utils.findRequiredView(source, R.id.et_act_edit_info_nick, "field 'etNick' and method 'onNickChanged'");
    target.etNick = Utils.castView(view, R.id.et_act_edit_info_nick, "field 'etNick'", EditText.class);
    boundNickView = view;
    // Only afterTextChanged forwards, handing the activity the final Editable once per edit. The
    // other two callbacks are required by the interface and left empty.
    nickWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onNickChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(nickWatcher);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_act_edit_info_birthday_container, "field 'llBirthdayContainer' and method 'doSetBirthday'");
    target.llBirthdayContainer = Utils.castView(view, R.id.ll_act_edit_info_birthday_container, "field 'llBirthdayContainer'", LinearLayout.class);
    boundBirthdayView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive while one is still being
    // dispatched, so a quick double tap normally reaches doSetBirthday only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSetBirthday(p0);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_act_edit_info_height_container, "field 'llHeightContainer' and method 'doSetHeight'");
    target.llHeightContainer = Utils.castView(view, R.id.ll_act_edit_info_height_container, "field 'llHeightContainer'", LinearLayout.class);
    boundHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSetHeight(p0);
      }
    });
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_height, "field 'tvHeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_act_edit_info_weight_container, "field 'llWeightContainer' and method 'doSetWeight'");
    target.llWeightContainer = Utils.castView(view, R.id.ll_act_edit_info_weight_container, "field 'llWeightContainer'", LinearLayout.class);
    boundWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSetWeight(p0);
      }
    });
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_weight, "field 'tvWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_act_edit_info_income_container, "field 'llIncomeContainer' and method 'doSetIncome'");
    target.llIncomeContainer = Utils.castView(view, R.id.ll_act_edit_info_income_container, "field 'llIncomeContainer'", LinearLayout.class);
    boundIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSetIncome(p0);
      }
    });
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_income, "field 'tvIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_act_edit_info_friend_said, "field 'etFriendSaid' and method 'onFriendSaidChanged'");
    target.etFriendSaid = Utils.castView(view, R.id.et_act_edit_info_friend_said, "field 'etFriendSaid'", EditText.class);
    boundFriendSaidView = view;
    friendSaidWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onFriendSaidChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(friendSaidWatcher);
    target.tvFriendSaidInputCount = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_friend_said_input_count, "field 'tvFriendSaidInputCount'", TextView.class);
    // Both tag flows are only looked up; no listener is attached to them here.
    target.flowMySigns = Utils.findRequiredViewAsType(source, R.id.flow_act_edit_info_sign, "field 'flowMySigns'", CustomTagFlowLayout.class);
    target.flowSystemSigns = Utils.findRequiredViewAsType(source, R.id.flow_act_edit_info_system_label, "field 'flowSystemSigns'", CustomTagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_act_edit_info_home_container, "field 'llHomeContainer' and method 'doSetHome'");
    target.llHomeContainer = Utils.castView(view, R.id.ll_act_edit_info_home_container, "field 'llHomeContainer'", LinearLayout.class);
    boundHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSetHome(p0);
      }
    });
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_home, "field 'tvHome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_act_edit_info_education_container, "field 'llEducationContainer' and method 'doSetEducation'");
    target.llEducationContainer = Utils.castView(view, R.id.ll_act_edit_info_education_container, "field 'llEducationContainer'", LinearLayout.class);
    boundEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSetEducation(p0);
      }
    });
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_education, "field 'tvEducation'", TextView.class);
    // Unlike the other row containers, the constellation and job containers get no click handler.
    // Within the job row, only the EditText below reacts, through onProfessionChanged.
    target.llConstellationContainer = Utils.findRequiredViewAsType(source, R.id.ll_act_edit_info_astro_container, "field 'llConstellationContainer'", LinearLayout.class);
    target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_astro, "field 'tvConstellation'", TextView.class);
    target.llJobContainer = Utils.findRequiredViewAsType(source, R.id.ll_act_edit_info_job_container, "field 'llJobContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_act_edit_info_job, "field 'etJob' and method 'onProfessionChanged'");
    target.etJob = Utils.castView(view, R.id.et_act_edit_info_job, "field 'etJob'", EditText.class);
    boundJobView = view;
    jobWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onProfessionChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(jobWatcher);
  }

  @Override
  public void unbind() {
    EditInfoActivity target = this.target;
    // target was set to null by the first call, so a repeated unbind fails fast here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the bound views from being reachable through the activity's
    // fields once it is unbound.
    target.rlvPhotoContainer = null;
    target.etNick = null;
    target.tvSex = null;
    target.llBirthdayContainer = null;
    target.tvBirthday = null;
    target.llHeightContainer = null;
    target.tvHeight = null;
    target.llWeightContainer = null;
    target.tvWeight = null;
    target.llIncomeContainer = null;
    target.tvIncome = null;
    target.etFriendSaid = null;
    target.tvFriendSaidInputCount = null;
    target.flowMySigns = null;
    target.flowSystemSigns = null;
    target.llHomeContainer = null;
    target.tvHome = null;
    target.llEducationContainer = null;
    target.tvEducation = null;
    target.llConstellationContainer = null;
    target.tvConstellation = null;
    target.llJobContainer = null;
    target.etJob = null;

    ((TextView) boundNickView).removeTextChangedListener(nickWatcher);
    // The watcher has just been removed from its view before the reference is dropped. Left
    // attached, it would call onNickChanged on an activity whose view fields are now null.
    nickWatcher = null;
    boundNickView = null;
    // Replacing each click listener with null stops later taps from reaching the activity's
    // handlers.
    boundBirthdayView.setOnClickListener(null);
    boundBirthdayView = null;
    boundHeightView.setOnClickListener(null);
    boundHeightView = null;
    boundWeightView.setOnClickListener(null);
    boundWeightView = null;
    boundIncomeView.setOnClickListener(null);
    boundIncomeView = null;
    ((TextView) boundFriendSaidView).removeTextChangedListener(friendSaidWatcher);
    friendSaidWatcher = null;
    boundFriendSaidView = null;
    boundHomeView.setOnClickListener(null);
    boundHomeView = null;
    boundEducationView.setOnClickListener(null);
    boundEducationView = null;
    ((TextView) boundJobView).removeTextChangedListener(jobWatcher);
    jobWatcher = null;
    boundJobView = null;
  }
}
