/*
 * Sign-up step where the user enters a personal signature. initView creates RegistPresenter, caps
 * the text length and disables the submit button. A text watcher keeps the remaining-character
 * counter current and enables the button once the text, trimmed, is not empty. Submitting shows a
 * loading dialog and sends the trimmed text under "personalSignature" through getRegistInfo. On
 * success the page opens MainActivity as a non-visitor and closes itself.
 */
package com.valvaren.shengda.ui.account.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.ui.account.contract.RegistContract;
import com.valvaren.shengda.ui.account.presenter.RegistPresenter;
import com.valvaren.shengda.ui.main.activity.MainActivity;
import com.valvaren.shengda.ui.web.WebViewActivity;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置个人签名(关于我)
 */
public class SetAboutmeActivity extends BaseCustomActivity implements RegistContract.View {
    @BindView(R.id.position_view) View positionView;
    @BindView(R.id.iv_headerview_left_logo) ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.fl_headerview_left_logo_container) FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.tv_headerview_sub_title) TextView tvHeaderviewSubTitle;
    @BindView(R.id.tv_headerview_left_txt) TextView tvHeaderviewLeftTxt;
    @BindView(R.id.tv_headerview_center_txt) TextView tvHeaderviewCenterTxt;
    @BindView(R.id.iv_headerview_center_icon) ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.iv_headerview_right_logo) ImageView ivHeaderviewRightLogo;
    @BindView(R.id.fl_headerview_right_logo_container) FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.tv_headerview_right_txt) TextView tvHeaderviewRightTxt;
    @BindView(R.id.view_header_comment_root) ConstraintLayout viewHeaderCommentRoot;
    @BindView(R.id.et_act_aboutme) EditText etActAboutme;
    @BindView(R.id.tv_act_edit_see_other) TextView tvActEditSeeOther;
    @BindView(R.id.tv_act_edit_count) TextView tvActEditCount;
    @BindView(R.id.btn_act_aboutme_jump) Button btnActAboutmeJump;

    /**
     * 与编辑资料页的个人签名上限一致
     */
    private int maxAboutmeLength = 50;
    /**
     * Created in initView, so listeners that use it must be set up after initView runs.
     */
    private RegistContract.Presenter regisPresenter;

    @Override
    public int getContentView() {
        return R.layout.activity_set_aboutme;
    }

    @Override
    public void initView() {
        regisPresenter = new RegistPresenter(this);
        setHeaderTitle("设置个人签名");
        // The filter limits the raw text, spaces included, to maxAboutmeLength characters, whether
        // typed or pasted.
        etActAboutme.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxAboutmeLength)});
        // Shows the full allowance at first. After each edit the watcher shows what is left.
        tvActEditCount.setText(getString(R.string.fifty_words, maxAboutmeLength));
        btnActAboutmeJump.setEnabled(false);
    }

    @Override
    public void initListener() {
        etActAboutme.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text. "  hi  " counts as 2, so the counter shows 48 of 50,
                // and text made only of spaces keeps the button disabled.
                int length = s.toString().trim().length();
                tvActEditCount.setText(getString(R.string.fifty_words, maxAboutmeLength - length));
                btnActAboutmeJump.setEnabled(length > 0);
            }
        });
        btnActAboutmeJump.setOnClickListener(v -> {
            String aboutme = etActAboutme.getText().toString().trim();
            // Checked again at tap time, so a blank signature never reaches the server.
            if (aboutme.isEmpty()) {
                ToastUtils.showShort("个人签名不能为空");
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("personalSignature", aboutme);
            // The dialog is shown before the request, so it covers the wait for the presenter's
            // reply.
            DialogLoadingUtil.showLoadingDialog(this);
            regisPresenter.getRegistInfo(params);
        });
        tvActEditSeeOther.setOnClickListener(v -> {
            // Opens a fixed page in WebViewActivity. It does not depend on what has been typed.
            WebViewActivity.lanuch(this, "https://static.app.example/about_they/index.htm");
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void showRegistSuccessInfo(String uid) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("isVisitor", false);
        startActivity(intent);
        // finish removes this page from the back stack, so Back from MainActivity does not come
        // back to the signature step.
        finish();
    }
}
