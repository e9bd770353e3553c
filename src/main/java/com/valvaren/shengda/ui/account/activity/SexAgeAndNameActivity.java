/*
 * Walks a new user through three registration steps on one screen, sex then birthday then
 * nickname, showing one panel at a time. A progress line grows to a quarter, a half and three
 * quarters of the screen width. The single jump button drives the flow: each press checks the
 * current step, stores its value in both MyApplication.user and upParams, and switches panels
 * through selectLoginType. Once the nickname is accepted, by the button or the keyboard's Go
 * action, upParams goes to RegistPresenter, and its success callback showRegistSuccessInfo opens
 * UpLoadHeadActivity. Changing the birthday year or month rebuilds the day wheel.
 */
package com.valvaren.shengda.ui.account.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.constant.WheelType;
import com.valvaren.shengda.helper.HeightProvider;
import com.valvaren.shengda.ui.account.contract.RegistContract;
import com.valvaren.shengda.ui.account.presenter.RegistPresenter;
import com.valvaren.shengda.widget.CheckableRelativeLayout;
import com.valvaren.shengda.widget.ClearEditText;
import com.valvaren.shengda.widget.CustomAlertDialog;
import com.valvaren.shengda.widget.library.utils.NumberUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置用户性别，年龄，昵称
 */
public class SexAgeAndNameActivity extends BaseCustomActivity implements RegistContract.View, WheelPicker.OnItemSelectedListener {

    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.fl_headerview_left_logo_container)
    FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.tv_headerview_sub_title)
    TextView tvHeaderviewSubTitle;
    @BindView(R.id.tv_headerview_left_txt)
    TextView tvHeaderviewLeftTxt;
    @BindView(R.id.iv_headerview_center_icon)
    ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderviewCenterTxt;
    @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderviewRightLogo;
    @BindView(R.id.fl_headerview_right_logo_container)
    FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.tv_headerview_right_txt)
    TextView tvHeaderviewRightTxt;

    /**
     * The panels for the three steps. selectLoginType keeps exactly one of them visible.
     */
    @BindView(R.id.ll_login_sex)
    LinearLayout llLoginSex;
    @BindView(R.id.ll_login_birthday)
    LinearLayout llLoginBirthday;
    @BindView(R.id.ll_login_name)
    LinearLayout llLoginName;
    /**
     * The clickable sex options. onViewClicked keeps at most one of them checked.
     */
    @BindView(R.id.rl_login_sex_male)
    CheckableRelativeLayout rlLoginSexMale;
    @BindView(R.id.rl_login_sex_female)
    CheckableRelativeLayout rlLoginSexFemale;
    /**
     * The one button that advances every step. Each step keeps it disabled until that step has a
     * usable value.
     */
    @BindView(R.id.btn_login_jump)
    Button btnLoginJump;
    /**
     * Year, month and day wheels. The left and center wheels report selections to onItemSelected
     * so the right wheel can be rebuilt.
     */
    @BindView(R.id.picker_login_birthday_left)
    WheelPicker pickerLoginBirthdayLeft;
    @BindView(R.id.picker_login_birthday_center)
    WheelPicker pickerLoginBirthdayCenter;
    @BindView(R.id.picker_login_birthday_right)
    WheelPicker pickerLoginBirthdayRight;
    @BindView(R.id.et_login_name)
    ClearEditText etLoginName;
    @BindView(R.id.iv_login_sex_male)
    ImageView ivLoginSexMale;
    @BindView(R.id.iv_login_sex_female)
    ImageView ivLoginSexFemale;
    @BindView(R.id.rl_login_sex_indicator)
    LinearLayout rlLoginSexIndicator;
    @BindView(R.id.tv_login_sex_male)
    TextView tvLoginSexMale;
    @BindView(R.id.tv_login_sex_female)
    TextView tvLoginSexFemale;
    /**
     * Progress line whose width is set for each step through params.
     */
    @BindView(R.id.view_login_line)
    View viewLine;

    /**
     * Shortest nickname accepted on submit, measured after trimming.
     */
    private int minNickLength = 2;
    /**
     * Longest nickname, enforced while typing by the length filter.
     */
    private int maxNickLengths = 7;
    /**
     * Stays true until the first sex tap, so the warning dialog appears only once per activity
     * instance.
     */
    private boolean isFirstClick = true;
    /**
     * Registration fields gathered across the steps under the keys "sex", "birthday" and
     * "nickName", then sent together on the last step.
     */
    private Map<String, String> upParams;

    /**
     * Layout params of viewLine, kept so each step only has to change the width.
     */
    private LinearLayout.LayoutParams params;
    private int screenWidth;
    private static final int LOGIN_TYPE_SEX = 1;
    private static final int LOGIN_TYPE_BIRTHDAY = 2;
    private static final int LOGIN_TYPE_NAME = 3;
    /**
     * Current step. Only the jump button and selectLoginType change it.
     */
    private int loginType = LOGIN_TYPE_SEX;//1-性别 2-生日 3-昵称
    private RegistContract.Presenter regisPresenter;
    private SexAgeAndNameActivity activity;
    /**
     * Forwarded unchanged to UpLoadHeadActivity after registration succeeds.
     */
    private String jumpPages;//上个页面传递过来
    @BindView(R.id.view_header_comment_root)
    ConstraintLayout viewHeaderCommentRoot;
    @BindView(R.id.position_view)
    View positionView;

    @Override
    public int getContentView() {
        return R.layout.activity_sex_age_name;
    }

    @Override
    public void initView() {
        // initBtnState comes last because it writes params.width and reads the sex checks, so
        // screenWidth, params and upParams must already be set.
        setEditTextMaxLengthFilter();
        initTimePicker();//初始化时间选择器
        regisPresenter = new RegistPresenter(SexAgeAndNameActivity.this);
        activity = SexAgeAndNameActivity.this;
        // Null when the caller supplied no such extra. It is only passed on, never read here.
        jumpPages = getIntent().getStringExtra("jumpPages");

        screenWidth = ScreenUtils.getScreenWidth();
        params = (LinearLayout.LayoutParams) viewLine.getLayoutParams();

        upParams = new HashMap<>();
        initBtnState();
    }

    private void initBtnState() {
        // Opens on the sex step, because loginType starts at LOGIN_TYPE_SEX.
        selectLoginType(loginType);
    }

    /**
     * 切换注册类型--
     *
     * @param loginType 注册类型：1-性别 2-生日 3-昵称
     */
    private void selectLoginType(int loginType) {
        if (this.loginType != loginType) {
            this.loginType = loginType;
        }

        // Widths use integer arithmetic. On a 1080-pixel screen the line is 270, 540 and 810
        // pixels wide. Because the division by 4 comes first, a 1081-pixel screen gives the same
        // values.
        switch (loginType) {
            case LOGIN_TYPE_SEX://性别
                llLoginSex.setVisibility(View.VISIBLE);
                llLoginBirthday.setVisibility(View.GONE);
                llLoginName.setVisibility(View.GONE);

                params.width = screenWidth / 4;
                viewLine.setLayoutParams(params);

                // Disables the button only when neither option is checked. setCheck enables it
                // after a tap.
                if (!rlLoginSexMale.isChecked() && !rlLoginSexFemale.isChecked()) {
                    btnLoginJump.setEnabled(false);
                }
                break;
            case LOGIN_TYPE_BIRTHDAY://生日
                params.width = screenWidth / 4 * 2;
                viewLine.setLayoutParams(params);

                llLoginSex.setVisibility(View.GONE);
                llLoginBirthday.setVisibility(View.VISIBLE);
                llLoginName.setVisibility(View.GONE);
                break;
            case LOGIN_TYPE_NAME://昵称
                params.width = screenWidth / 4 * 3;
                viewLine.setLayoutParams(params);

                llLoginSex.setVisibility(View.GONE);
                llLoginBirthday.setVisibility(View.GONE);
                llLoginName.setVisibility(View.VISIBLE);
                // Forces the keyboard up for the nickname field as soon as its panel shows.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etLoginName, InputMethodManager.SHOW_IMPLICIT);//默认弹起输入框

                // Shifts the button up by the keyboard height that HeightProvider reports, so it
                // stays above the keyboard. A height of 0 puts it back in place.
                new HeightProvider(this).init().setHeightListener(new HeightProvider.HeightListener() {
                    @Override
                    public void onHeightChanged(int height) {
                        btnLoginJump.setTranslationY(-height);
                    }
                });
                // Starts disabled. The text watcher enables it once text is typed.
                btnLoginJump.setEnabled(false);
                break;
        }
    }

    private void setEditTextMaxLengthFilter() {
        etLoginName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNickLengths)});
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        //滚轮根据年份、月份改变天数
        pickerLoginBirthdayLeft.setOnItemSelectedListener(this);
        pickerLoginBirthdayCenter.setOnItemSelectedListener(this);

        etLoginName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Disables the button when the text was empty before the edit. afterTextChanged
                // then decides from the new text.
                if (s.toString().length() == 0) {
                    btnLoginJump.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables the button, even a single character. The minimum
                // length is checked only on submit, so a one-character name gets a toast instead.
                if (s.toString().length() == 0) {
                    btnLoginJump.setEnabled(false);
                } else {
                    btnLoginJump.setEnabled(true);
                }
            }
        });
        etLoginName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Mirrors the button's nickname step, so the keyboard's Go action also submits. It
                // returns false for a too-short name, leaving the event unconsumed, and true once
                // the data is sent.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    String nickName = etLoginName.getText().toString().trim();
                    if (nickName.length() < minNickLength) {
                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort("昵称长度不能小于" + minNickLength + "位");
                        return false;
                    }
                    MyApplication.user.setNickName(new UserSPUtil().setUserNickName(nickName));
                    upParams.put("nickName", nickName);
                    regisPresenter.getRegistInfo(upParams);
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {
        List<String> wheelData = WheelType.getWheelData(1);
        pickerLoginBirthdayLeft.setData(wheelData);
        // Preselects 1997 by its offset from the first year. With a minimum year of 1950 the
        // position is 47, which is right only if the year list starts at that minimum and rises by
        // one per entry. Month starts at the first entry and day at index 14, the fifteenth,
        // matching the defaults in getSelectedBirthday.
        pickerLoginBirthdayLeft.setSelectedItemPosition(1997 - WheelType.getminYear(), false);
        List<String> monthData = WheelType.getWheelData(2);
        pickerLoginBirthdayCenter.setData(monthData);
        pickerLoginBirthdayCenter.setSelectedItemPosition(0, false);
        List<String> wheelDayList = WheelType.getWheelDayList(getYear(), getMonth());
        pickerLoginBirthdayRight.setData(wheelDayList);
        pickerLoginBirthdayRight.setSelectedItemPosition(14, false);
    }

    /**
     * 获取选中的月份
     */
    private int getMonth() {
        // Parses the text in front of the month marker of the selected label, so "03月" gives the
        // value parsed from "03". An empty or out-of-range selection, or a label with nothing
        // before the marker, falls back to 1.
        int currentItemPosition = pickerLoginBirthdayCenter.getCurrentItemPosition();
        List centerWheelData = pickerLoginBirthdayCenter.getData();
        String month = "";
        if (currentItemPosition >= 0 && currentItemPosition < centerWheelData.size()) {
            month = (String) centerWheelData.get(currentItemPosition);
        }
        if (!TextUtils.isEmpty(month)) {
            int index = month.indexOf("月");
            if (index > 0) {
                return NumberUtils.parseInt(month.substring(0, index));
            }
        }
        return 1;
    }

    /**
     * 获取选中的年份
     */
    private int getYear() {
        // Same as getMonth but for the year, so "1997年" parses "1997". The fallback is 2000, used
        // only to size the day list.
        int currentItemPosition = pickerLoginBirthdayLeft.getCurrentItemPosition();
        List leftWheelData = pickerLoginBirthdayLeft.getData();
        String year = "";
        if (currentItemPosition >= 0 && currentItemPosition < leftWheelData.size()) {
            year = (String) leftWheelData.get(currentItemPosition);
        }
        if (!TextUtils.isEmpty(year)) {
            int index = year.indexOf("年");
            if (index > 0) {
                return NumberUtils.parseInt(year.substring(0, index));
            }
        }
        return 2000;
    }

    /**
     * 获取选择的生日
     */
    private String getSelectedBirthday() {
        // Each wheel falls back to a default label when its selection cannot be read. The markers
        // are stripped and the parts joined with hyphens, so "1997年", "03月" and "08日" give
        // "1997-03-08". Any zero padding is whatever the wheel labels carry.
        String year = getSelectedDataString(pickerLoginBirthdayLeft, "1997年");
        String month = getSelectedDataString(pickerLoginBirthdayCenter, "01月");
        String day = getSelectedDataString(pickerLoginBirthdayRight, "15日");
        String birthday = getFullDate(splitTime(year, "年"), splitTime(month, "月"), splitTime(day, "日"));
        return birthday;
    }

    private String getFullDate(String year, String month, String day) {
        return year + "-" + month + "-" + day;
    }

    /**
     * Returns the text before the first marker, or the whole string when there is no marker. split
     * treats flag as a regex, which makes no difference for these single characters.
     */
    private String splitTime(String data, String flag) {
        if (data.contains(flag)) {
            return data.split(flag)[0];
        }
        return data;
    }

    private String getSelectedDataString(WheelPicker wheelPicker, String defaultVal) {
        List data = wheelPicker.getData();
        int index = wheelPicker.getCurrentItemPosition();
        // Guards against an unset list, an empty list and a stale position, so reading a wheel
        // never throws here.
        if (data == null || data.isEmpty() || index < 0 || index >= data.size()) {
            return defaultVal;
        }
        Object val = data.get(index);
        // Items that are not strings also fall back to the default label.
        return val instanceof String ? (String) val : defaultVal;
    }

    /**
     * Called right after the checks are set, so exactly one branch runs. It stores the sex on the
     * user, swaps the two icons between selected and unselected images, and enables the jump
     * button.
     */
    private void setCheck() {
        if (rlLoginSexMale.isChecked()) {
            MyApplication.user.setSex(new UserSPUtil().setUserSex("MALE"));
            Glide.with(SexAgeAndNameActivity.this).load(R.mipmap.icon_male_selete).into(ivLoginSexMale);
            Glide.with(SexAgeAndNameActivity.this).load(R.mipmap.icon_female_unselected).into(ivLoginSexFemale);
        }
        if (rlLoginSexFemale.isChecked()) {
            MyApplication.user.setSex(new UserSPUtil().setUserSex("FEMALE"));
            Glide.with(SexAgeAndNameActivity.this).load(R.mipmap.icon_male_unseleted).into(ivLoginSexMale);
            Glide.with(SexAgeAndNameActivity.this).load(R.mipmap.icon_female_seleted).into(ivLoginSexFemale);
        }
        btnLoginJump.setEnabled(true);
    }

    @OnClick({R.id.rl_login_sex_male, R.id.rl_login_sex_female, R.id.btn_login_jump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A sex tap switches the checks exclusively, updates the icons and may show the
            // one-time warning. It does not advance the step.
            case R.id.rl_login_sex_male:
                rlLoginSexMale.setChecked(true);
                rlLoginSexFemale.setChecked(false);
                setCheck();
                setAlertDialog();
                break;
            case R.id.rl_login_sex_female:
                rlLoginSexFemale.setChecked(true);
                rlLoginSexMale.setChecked(false);
                setCheck();
                setAlertDialog();
                break;
            case R.id.btn_login_jump:
                if (loginType == LOGIN_TYPE_SEX) {
                    // Guards a press with no sex chosen, which the disabled button normally
                    // prevents.
                    if (!rlLoginSexMale.isChecked() && !rlLoginSexFemale.isChecked()) {
                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort("请选择性别");
                        return;
                    }
                    // The sex goes into upParams only when advancing. The user object was already
                    // updated by setCheck.
                    if (rlLoginSexMale.isChecked()) {
                        upParams.put("sex", "MALE");
                    }
                    if (rlLoginSexFemale.isChecked()) {
                        upParams.put("sex", "FEMALE");
                    }
                    loginType = LOGIN_TYPE_BIRTHDAY;
                    selectLoginType(loginType);
                } else if (loginType == LOGIN_TYPE_BIRTHDAY) {//选择生日状态
                    // The birthday always has a value, because the wheel defaults cover unreadable
                    // positions, so this step never blocks.
                    String birthday = getSelectedBirthday();
                    MyApplication.user.setBirthday(new UserSPUtil().setUserBirthday(birthday));
                    upParams.put("birthday", birthday);
                    loginType = LOGIN_TYPE_NAME;
                    selectLoginType(loginType);
                } else if (loginType == LOGIN_TYPE_NAME) {
                    String nickName = etLoginName.getText().toString().trim();
                    // Rejects names shorter than minNickLength after trimming. For example, " a "
                    // trims to "a", one character, and shows the toast.
                    if (nickName.length() < minNickLength) {
                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort("昵称长度不能小于" + minNickLength + "位");
                        return;
                    }
                    MyApplication.user.setNickName(new UserSPUtil().setUserNickName(nickName));
                    upParams.put("nickName", nickName);
                    // Sends all three fields. The screen moves on only when the presenter calls
                    // showRegistSuccessInfo.
                    regisPresenter.getRegistInfo(upParams);
                }
                break;
        }
    }

    /**
     * 设置alert提示
     */
    private void setAlertDialog() {
        // Shows the warning that sex cannot be changed after registration only on the first tap.
        // Later taps just update the choice.
        if (isFirstClick) {
            new CustomAlertDialog.Builder(SexAgeAndNameActivity.this)
                    .setMessage("注册成功后，性别不可修改")
                    .setConfirmButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
        }
        isFirstClick = false;
    }

    @Override
    public void showRegistSuccessInfo(String result) {
        // Finishing removes this screen from the back stack, so pressing back on the next screen
        // does not return to the wizard.
        Intent intent = new Intent(SexAgeAndNameActivity.this, UpLoadHeadActivity.class);
        intent.putExtra("jumpPages", jumpPages);
        startActivity(intent);
        finish();
    }

    /**
     * 年份或月份改变后重置天数
     */
    @Override
    public void onItemSelected(WheelPicker picker, Object o, int i) {
        // Only the year and month wheels register this listener, so changes on the day wheel never
        // arrive here.
        switch (picker.getId()) {
            case R.id.picker_login_birthday_left://选择年份之后重置天数
            case R.id.picker_login_birthday_center://选中月份之后重置天数
                List<String> wheelDayList = WheelType.getWheelDayList(getYear(), getMonth());
                pickerLoginBirthdayRight.setData(wheelDayList);
                // Resetting to the first day keeps the position inside the new list. For example,
                // day 31 was selected before switching to a 30-day month.
                pickerLoginBirthdayRight.setSelectedItemPosition(0, false);
                break;
        }
    }
}
