/*
 * Runs a profile-completion screen that collects sex, birthday and nickname, checks them and
 * submits them through the registration presenter. initView sets the header, caps the nickname
 * length, builds a date picker and reads the jumpPages extra. initListener syncs the sex highlight
 * and opens the picker from the birthday field. Clicking a sex option checks it, unchecks the
 * other, writes the choice to MyApplication.user and shows a notice dialog on the first such
 * click. Submit checks sex, then birthday, then nickname, sends a map to the presenter, and the
 * success callback opens UpLoadHeadActivity.
 */
package com.valvaren.shengda.ui.account.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.ui.account.contract.RegistContract;
import com.valvaren.shengda.ui.account.presenter.RegistPresenter;
import com.valvaren.shengda.widget.CheckableRelativeLayout;
import com.valvaren.shengda.widget.ClearEditText;
import com.valvaren.shengda.widget.CustomAlertDialog;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/***
 * @describe: 性别选择
 */
public class SexSelectActivity extends BaseCustomActivity implements RegistContract.View {
    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.fl_headerview_left_logo_container)
    FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.tv_headerview_left_txt)
    TextView tvHeaderviewLeftTxt;
    @BindView(R.id.tv_headerview_sub_title)
    TextView tvHeaderviewSubTitle;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderviewCenterTxt;
    @BindView(R.id.iv_headerview_center_icon)
    ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderviewRightLogo;
    @BindView(R.id.fl_headerview_right_logo_container)
    FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.tv_headerview_right_txt)
    TextView tvHeaderviewRightTxt;
    @BindView(R.id.view_header_comment_root)
    ConstraintLayout viewHeaderCommentRoot;
    @BindView(R.id.iv_userinfo_male)
    ImageView ivUserinfoMale;
    @BindView(R.id.tv_userinfo_male)
    TextView tvUserinfoMale;
    @BindView(R.id.rl_userinfo_male)
    CheckableRelativeLayout rlUserinfoMale;
    @BindView(R.id.iv_userinfo_female)
    ImageView ivUserinfoFemale;
    @BindView(R.id.tv_userinfo_female)
    TextView tvUserinfoFemale;
    @BindView(R.id.rl_userinfo_female)
    CheckableRelativeLayout rlUserinfoFemale;
    @BindView(R.id.ll_userinfo_male)
    LinearLayout llUserinfoMale;
    @BindView(R.id.et_userinfo_data)
    TextView etUserinfoData;
    @BindView(R.id.et_userinfo_name)
    ClearEditText etUserinfoName;
    @BindView(R.id.btn_userinfo_jump)
    Button btnUserinfoJump;
    /**
     * Same object as this. Kept so anonymous listeners can reach the activity's current focus and
     * system services.
     */
    private SexSelectActivity activity;
    private RegistContract.Presenter regisPresenter;
    /**
     * Built once in initTimePicker and reused for every tap on the birthday field.
     */
    private TimePickerView pvTime;
    /**
     * Minimum trimmed nickname length, enforced only on submit. The maximum is enforced while
     * typing by the input filter.
     */
    private int minNickLength = 2;         //最短昵称
    private int maxNickLengths = 7;        //最长昵称
    /**
     * Read from the launching intent and passed on unchanged to UpLoadHeadActivity on success. It
     * is null if the extra was absent.
     */
    private String jumpPages;              //跳转页面
    /**
     * Cleared after the first sex click, so the notice dialog shows at most once per activity
     * instance.
     */
    private boolean isFirstClick = true;   //是否是第一次点击


    @Override
    public int getContentView() {
        return R.layout.activity_sex_select;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        initHeader();
        // The length filter must be in place before the user types, so it is installed during view
        // setup.
        setEditTextMaxLengthFilter();
        initTimePicker();
        // The presenter is given this activity as its RegistContract.View.
        regisPresenter = new RegistPresenter(this);
        activity = this;

        jumpPages = getIntent().getStringExtra("jumpPages");
    }

    private void initHeader() {
        setHeaderTitle("完善资料");
    }

    //设置最大输入字符
    private void setEditTextMaxLengthFilter() {
        // LengthFilter cuts input to maxNickLengths characters counted before trimming, so leading
        // or trailing spaces use up room. With 7, the field never holds more than 7 characters.
        etUserinfoName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNickLengths)});
    }

    @Override
    public void initListener() {
        // Applies the highlight for whichever option is already checked. If neither is checked,
        // nothing changes and no sex is written.
        setCheck();

        etUserinfoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先把软件盘隐藏
                View focusView = activity.getCurrentFocus();
                // getCurrentFocus returns null when no view has focus; then there is no window
                // token and the keyboard step is skipped.
                if (focusView != null) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Passing the tapped view lets the picker hand it back as v in onTimeSelect.
                pvTime.show(v);
            }
        });
    }

    private void initTimePicker() {//Dialog 模式下，在底部弹出
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(1995, 0, 1);//默认选中日期
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The allowed range runs from 40 years back to 18 years back, each on the day before
        // today. Calendar months are 0-based, so currentMonth - 1 undoes the +1 above. When today
        // is the 1st, day 0 is rolled by the lenient Calendar to the last day of the previous
        // month.
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        //设置可以选择的时间范围
        startDate.set(currentYear - 40, currentMonth - 1, currentDay - 1);
        endDate.set(currentYear - 18, currentMonth - 1, currentDay - 1);

        // The callback writes the chosen date into the birthday field. That text is what submit
        // later checks and sends.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                etUserinfoData.setText(getTime(date));
            }
        })
                .setTitleText("设置生日")
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .setTitleText("设置生日")
                .setTitleSize(18)
                .setSubCalSize(16)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setContentTextSize(23)
                .setDividerColor(0xFFCCCCCC)
                .setBgColor(0XFFFFFFFF)
                .setTitleBgColor(0XFFFFFFFF)
                .setTitleColor(0XFF000000)
                .setCancelColor(0XFF888888)
                .setSubmitColor(0XFF0000FF)
                .setRangDate(startDate, endDate)
                .setLineSpacingMultiplier(2.5f)
                .setTextColorCenter(0XFF000000)
                .isAlphaGradient(true)
                .build();
        // Only when the picker has a dialog is its container stretched and its window moved to the
        // bottom, animated and dimmed. Otherwise the picker keeps its own defaults.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.BOTTOM);
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.37f);
            }
        }
    }

    /**
     * A new SimpleDateFormat is made per call, using the default locale and time zone. It yields a
     * four-digit year, two-digit month and two-digit day joined by hyphens.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 性别选择
     */
    private void setCheck() {
        // The two checks are independent. onViewClicked unchecks the other option before calling
        // here, so after a click only one branch runs.
        if (rlUserinfoMale.isChecked()) {
            // The string returned by UserSPUtil.setUserSex is what MyApplication.user stores and
            // what submit later sends as sex.
            MyApplication.user.setSex(new UserSPUtil().setUserSex("MALE"));  //设置性别为男
            Glide.with(this).load(R.mipmap.icon_sex_selected_male).into(ivUserinfoMale);
            tvUserinfoMale.setTextColor(Color.parseColor("#5581f9"));
            Glide.with(this).load(R.mipmap.icon_sex_unselected_female).into(ivUserinfoFemale);
            tvUserinfoFemale.setTextColor(Color.parseColor("#9b9b9b"));
        }
        if (rlUserinfoFemale.isChecked()) {
            MyApplication.user.setSex(new UserSPUtil().setUserSex("FEMALE"));  //设置性别为女
            Glide.with(this).load(R.mipmap.icon_sex_unselected_male).into(ivUserinfoMale);
            tvUserinfoFemale.setTextColor(Color.parseColor("#FF4FB5"));
            Glide.with(this).load(R.mipmap.icon_sex_selected_female).into(ivUserinfoFemale);
            tvUserinfoMale.setTextColor(Color.parseColor("#9b9b9b"));
        }


    }



    /**
     * Handles the two sex options and the submit button. Each toast-and-return path leaves
     * MyApplication.user unchanged.
     */
    @OnClick({R.id.rl_userinfo_female, R.id.rl_userinfo_male, R.id.btn_userinfo_jump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_userinfo_female:
                rlUserinfoFemale.setChecked(true);
                rlUserinfoMale.setChecked(false);
                setCheck();
                // The dialog is offered only after the checked state and highlight are updated.
                setAlertDialog();
                break;
            case R.id.rl_userinfo_male:
                rlUserinfoMale.setChecked(true);
                rlUserinfoFemale.setChecked(false);
                setCheck();
                setAlertDialog();
                break;
            case R.id.btn_userinfo_jump:
                //男女都未选中时，提示选择性别
                if (!rlUserinfoFemale.isChecked() && !rlUserinfoMale.isChecked()) {
                    ToastUtils.showRoundRectToast("请选择性别");
                    return;
                }
                //当前没有选择生日的时候，提示选择生日
                if (etUserinfoData.getText().toString().equals("生日") || etUserinfoData.getText().toString().equals("")) {
                    ToastUtils.showRoundRectToast("请选择生日");
                    return;

                }
                // Trimmed before the minimum check, so " a " has length 1 and is rejected when
                // minNickLength is 2.
                String name = etUserinfoName.getText().toString().trim();
                //昵称长度不能小于两位
                if (name.length() < minNickLength) {
                    ToastUtils.showRoundRectToast("昵称长度不能小于" + minNickLength + "位");
                    return;
                }
                // Nickname and birthday are written to MyApplication.user only after all checks
                // pass. The map is then read back from that object, so the sex sent is whatever
                // the last setCheck stored.
                MyApplication.user.setNickName(new UserSPUtil().setUserNickName(name));
                //设置生日
                MyApplication.user.setBirthday(new UserSPUtil().setUserBirthday(etUserinfoData.getText().toString()));
                Map<String, String> map = new HashMap<String, String>();
                map.put("nickName", MyApplication.user.getNickName());
                map.put("sex", MyApplication.user.getSex());
                map.put("birthday", MyApplication.user.getBirthday());
                // Navigation on success happens in showRegistSuccessInfo, not here.
                regisPresenter.getRegistInfo(map);

                break;
        }
    }

    /**
     * isFirstClick is cleared whether or not the dialog was shown, so later sex clicks skip it.
     */
    private void setAlertDialog() {
        if (isFirstClick) {
            new CustomAlertDialog.Builder(this)
                    .setMessage("注册成功后，性别不可修改")
                    .setConfirmButton("立刻完善", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
        isFirstClick = false;

    }

    @Override
    public void showRegistSuccessInfo(String msg) {
        // Forwards jumpPages unchanged to the next screen. Finishing this one keeps back
        // navigation from returning to the form.
        Intent intent = new Intent(this, UpLoadHeadActivity.class);
        intent.putExtra("jumpPages", jumpPages);
        startActivity(intent);
        finish();//关闭当前页
    }


}
