/*
 * Final registration step. It reads a nickname and a password, checks their minimum lengths, and
 * merges them with the mobile, sex, birthday, image URL and height stored in RegisterInfoHolder by
 * earlier screens. The resulting map is passed to the presenter's getRegistInfo. When the
 * RegistContract.View callback showRegistSuccessInfo fires, earlier main screens are closed and
 * MainActivity is started.
 */
package com.valvaren.shengda.ui.account.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.model.RegisterInfoHolder;
import com.valvaren.shengda.ui.account.contract.RegistContract;
import com.valvaren.shengda.ui.account.presenter.RegistPresenter;
import com.valvaren.shengda.ui.main.activity.MainActivity;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class NickAndPwdActivity extends BaseCustomActivity<RegistPresenter> implements RegistContract.View {
    @BindView(R.id.et_act_nick_pwd_name)
    EditText etName;
    @BindView(R.id.et_act_nick_pwd)
    EditText etPassword;
    /**
     * The maximum lengths are enforced by input filters while typing; the minimum lengths are
     * checked only when next is tapped.
     */
    private int minPwdLength = 6;
    private int minNickLength = 2;
    private int maxNickLengths = 10;
    private int maxPwdLengths = 14;
    /**
     * Created with this activity as its view, so results come back through the RegistContract.View
     * methods.
     */
    private RegistContract.Presenter presenter = new RegistPresenter(this);

    @Override
    public int getContentView() {
        return R.layout.activity_nick_pwd;
    }

    @Override
    public void initView() {
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> finish());
        setEditTextMaxLengthFilter();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    private void setEditTextMaxLengthFilter() {
        // The filters count raw characters, including spaces, but nextStep checks trimmed text.
        // For example, a typed " ab " uses 4 of the 10 allowed characters and passes the
        // 2-character minimum as "ab".
        etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNickLengths)});
        etPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxPwdLengths)});
    }


    @OnClick(R.id.btn_act_nick_pawd_next)
    public void nextStep() {
        String name = etName.getText().toString().trim();
        String pwd = etPassword.getText().toString().trim();
        // The nickname is checked first, so when both fields are too short only the nickname
        // message is shown.
        if (name.length() < minNickLength) {
            ToastUtils.showRoundRectToast("昵称长度不能小于" + minNickLength + "位");
            return;
        }
        if (pwd.length() < minPwdLength) {
            ToastUtils.showRoundRectToast("密码长度不能小于" + minPwdLength + "位");
            return;
        }
        String phoneNum = RegisterInfoHolder.getInstance().getMobile();
        String sex = RegisterInfoHolder.getInstance().getSex();
        String birthday = RegisterInfoHolder.getInstance().getBirthday();
        String imgUrl = RegisterInfoHolder.getInstance().getImgUrl();
        String height = RegisterInfoHolder.getInstance().getHeight();

        // Optional fields are added only when non-empty, so a missing value sends no key rather
        // than an empty string.
        Map<String, String> param = new HashMap<>();
        param.put("nickName", name);
        param.put("password", pwd);
        if (!TextUtils.isEmpty(phoneNum)) {
            param.put("mobile", phoneNum);
        }
        if (!TextUtils.isEmpty(sex)) {
            param.put("sex", sex);
        }
        if (!TextUtils.isEmpty(birthday)) {
            param.put("birthday", birthday);
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            param.put("imgUrl", imgUrl);
        }
        if (!TextUtils.isEmpty(height)) {
            param.put("height", height);
        }
        presenter.getRegistInfo(param);
    }

    @Override
    public void showRegistSuccessInfo(String registResultInfo) {
        // Earlier main screens are closed before MainActivity starts, giving a fresh main screen
        // once registration succeeds.
        closePreviousMainAct();
        startActivity(new Intent(this, MainActivity.class));
    }


}
