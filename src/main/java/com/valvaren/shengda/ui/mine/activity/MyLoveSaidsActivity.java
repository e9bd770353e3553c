/*
 * Lets the user edit a short free-text answer that is sent under the "question" key, either by
 * typing or by checking one of up to three suggestions fetched through the presenter with the
 * "PERSONAL" type. The starting text comes from the UserBean passed in the intent and becomes
 * perQuestion. isUserInfoEdited checks the field against this baseline to decide whether leaving
 * should prompt through EditHintPop. Saving sends the text through the presenter and shows a
 * loading dialog; on success showEditUserInfoResult stores it locally and closes the screen. The
 * bound views are injected by the matching ViewBinding class, whose text watcher drives the
 * character counter.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ToastUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.basecontract.UploadPresenter;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.account.activity.UserSPUtil;
import com.valvaren.shengda.ui.mine.ZodiacUtil;
import com.valvaren.shengda.ui.mine.contract.MyLoveSaridsContract;
import com.valvaren.shengda.ui.mine.presenter.MyLoveSaidsPresenter;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;
import com.valvaren.shengda.widget.popup.EditHintPop;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 自己的个性签名
 */
public class MyLoveSaidsActivity extends BaseCustomActivity implements MyLoveSaridsContract.View,EditHintPop.OnEditHintListener {

    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.fl_headerview_left_logo_container)
    FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.tv_headerview_sub_title)
    TextView tvHeaderviewSubTitle;
    @BindView(R.id.tv_headerview_left_txt)
    TextView tvHeaderviewLeftTxt;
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
    @BindView(R.id.et_mint_lovesaids_content)
    EditText etMintLovesaidsContent;
    @BindView(R.id.tv_edit_mine_num)
    TextView tvEditMineNum;
    @BindView(R.id.tv_mine_lovesaids_change)
    TextView tvMineLovesaidsChange;
    @BindView(R.id.rb_mine_lovesaids1)
    RadioButton rbMineLovesaids1;
    @BindView(R.id.rb_mine_lovesaids2)
    RadioButton rbMineLovesaids2;
    @BindView(R.id.rb_mine_lovesaids3)
    RadioButton rbMineLovesaids3;
    @BindView(R.id.rg_mine_lovesaid)
    RadioGroup rgMineLovesaid;
    private UploadPresenter upPresenter;
    private Intent intent;
    /**
     * User passed in through the "userInfo" extra; stays null when the extra is missing or not a
     * UserBean, in which case the field starts empty.
     */
    private UserBean mUserInfoFrom;
    private UserBean mTempUploadBean;
    /**
     * Used only as the denominator of the counter text.
     */
    private int maxFriendSaidLengths = 30;
    /**
     * Created in initData; the change-suggestions click handler and the save path both call it, so
     * they depend on initData having run.
     */
    private MyLoveSaidsPresenter presenter;
    /**
     * Baseline text: the stored answer when the screen opened; isUserInfoEdited compares the
     * current field against it.
     */
    private String perQuestion;
    /**
     * Created the first time the user tries to leave with edits, then reused by both the header
     * back button and the hardware back key.
     */
    private EditHintPop editHintPop;


    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        initUserInfoFromIntent(savedInstanceState);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_mine_mylovesaids;
    }

    @Override
    public void initView() {
        initHeader();
        // Relies on initBundleData having filled mUserInfoFrom; if it is still null, perQuestion
        // stays null and the field starts empty.
        if(mUserInfoFrom!=null){
            perQuestion=mUserInfoFrom.getQuestion();
        }
        if (!TextUtils.isEmpty(perQuestion)) {
            etMintLovesaidsContent.setText(perQuestion);
        }
        // Lets longer answers wrap onto several lines instead of scrolling sideways on one.
        etMintLovesaidsContent.setSingleLine(false);
        etMintLovesaidsContent.setHorizontallyScrolling(false);
    }

    @Override
    public void initListener() {
        // Requests a fresh batch of suggestions and unchecks the group. Unchecking fires the
        // checked button's listener with false, which restores its colour but leaves the text
        // already in the field.
        tvMineLovesaidsChange.setOnClickListener(view -> {
            presenter.getQuestions("PERSONAL");
            rgMineLovesaid.clearCheck();
        });
        //设置选中变色
        rbMineLovesaids1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking copies the suggestion into the EditText, replacing whatever was typed;
                // through the binding's text watcher this also updates the counter.
                if (isChecked){
                    rbMineLovesaids1.setTextColor(Color.WHITE);
                    etMintLovesaidsContent.setText(rbMineLovesaids1.getText());
                }else {
                    rbMineLovesaids1.setTextColor(getResources().getColor(R.color.text_bule));
                }
            }
        });
        rbMineLovesaids2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    rbMineLovesaids2.setTextColor(Color.WHITE);
                    etMintLovesaidsContent.setText(rbMineLovesaids2.getText());
                }else {
                    rbMineLovesaids2.setTextColor(getResources().getColor(R.color.text_bule));
                }
            }
        });
        rbMineLovesaids3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    rbMineLovesaids3.setTextColor(Color.WHITE);
                    etMintLovesaidsContent.setText(rbMineLovesaids3.getText());
                }else {
                    rbMineLovesaids3.setTextColor(getResources().getColor(R.color.text_bule));
                }
            }
        });
    }


    @Override
    public void initData() {
        // The presenter gets this view as its callback target, and the first suggestion request
        // goes out at once; its answer arrives in showQuestions or showFailQuestions.
        presenter=new MyLoveSaidsPresenter(this);
        presenter.getQuestions("PERSONAL");
    }

    private void initUserInfoFromIntent(Bundle savedInstanceState) {
        Serializable userInfoFrom;
        // A fresh start reads the intent extra. On recreation the saved bundle is tried first, and
        // the intent is the fallback when the bundle has no "userInfo" entry.
        if(savedInstanceState == null){
            intent = getIntent();
            userInfoFrom = intent.getSerializableExtra("userInfo");
        }else{
            userInfoFrom = savedInstanceState.getSerializable("userInfo");
            if(userInfoFrom == null){
                userInfoFrom = getIntent().getSerializableExtra("userInfo");
            }
        }
        // instanceof is false for null too, so a missing extra leaves both beans null.
        if(userInfoFrom instanceof UserBean){
            mUserInfoFrom = (UserBean) userInfoFrom;
            mTempUploadBean = new UserBean();
        }
    }

    private void initHeader() {
        setHeaderTitle(R.string.edit_lovesaids);
        setHeaderLeftLogo(R.mipmap.bar_icon_back_white, v -> {
            // Leaving with unsaved changes asks for confirmation; leaving with the text unchanged
            // just closes.
            if(isUserInfoEdited()){
                if(editHintPop == null){
                    editHintPop = new EditHintPop(MyLoveSaidsActivity.this);
                    editHintPop.setOnEditHintListener(MyLoveSaidsActivity.this);
                }
                editHintPop.showPopupWindow();
            }else{
                finish();
            }
        });
        ZodiacUtil.setTouchDelegate(tvHeaderviewRightTxt,20);
        setHeaderRightTxt(R.string.save, v -> {
            // Uploads when the text differs from the baseline or is blank, so an emptied field is
            // sent too. For example, with no stored answer and an empty field, isUserInfoEdited is
            // false, but the blank check still uploads "". Only an unchanged, non-blank answer
            // closes without a request.
            if(isUserInfoEdited() || StringUtil.isBlank(etMintLovesaidsContent.getText().toString())){
                uploadUserInfoToServer();
            }else{
                finish();
            }
        });
    }

    @OnTextChanged(value = R.id.et_mint_lovesaids_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onFriendSaidChanged(Editable editable) {
        // The counter uses trimmed text, so "  hi  " counts as 2 and shows "2/30"; an all-space
        // entry shows the empty-state string instead.
        String friendSaid = editable.toString().trim();
        if(TextUtils.isEmpty(friendSaid)){
            tvEditMineNum.setText(getString(R.string.fifty_words,maxFriendSaidLengths));
        }else{
            int length = friendSaid.length();
            tvEditMineNum.setText(length+"/"+maxFriendSaidLengths);
        }
        setEditTextSize(etMintLovesaidsContent);
    }

    private void setEditTextSize(EditText editMintNickname) {
        final String value = editMintNickname.getText().toString();
        float textSize;
        // Both sizes resolve to the same dimension, so the field gets that size whether or not it
        // is empty.
        int emptyTextSize = getResources().getDimensionPixelSize(R.dimen.sp_16);
        int inputTextSize = getResources().getDimensionPixelSize(R.dimen.sp_16);
        if (TextUtils.isEmpty(value)) {
            textSize = emptyTextSize;
        } else {
            textSize = inputTextSize;
        }
        editMintNickname.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only when there are unsaved edits, showing the same prompt as the
        // header back button; otherwise the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && isUserInfoEdited()) {
            //带未编辑内容返回按钮
            if(editHintPop == null){
                editHintPop = new EditHintPop(MyLoveSaidsActivity.this);
                editHintPop.setOnEditHintListener(MyLoveSaidsActivity.this);
            }
            editHintPop.showPopupWindow();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    private boolean isUserInfoEdited() {
          String lovesaids =etMintLovesaidsContent.getText().toString();
        // Compares the raw, untrimmed text: with baseline "abc", the text "abc " counts as edited.
        // With no baseline, any non-empty text counts as an edit.
        if(!TextUtils.isEmpty(perQuestion)){
            return  !perQuestion.equals(lovesaids);
        }else{
            return !TextUtils.isEmpty(lovesaids);
        }
    }

    /**
     * The in-memory user is updated only once the server has accepted the text, in
     * showEditUserInfoResult.
     */
    private void uploadUserInfoToServer() {
        //请求接口
        Map<String, String> map = new HashMap<>();
        // Sends the text untrimmed, exactly as it appears in the field.
        map.put("question", etMintLovesaidsContent.getText().toString());
        presenter.updateUserInfo(map);
        DialogLoadingUtil.showLoadingDialog(this);
    }

    @Override
    public void showQuestions(List<String> questions) {
        // An empty or null list is treated as a failed load: a centred toast is shown and the
        // screen closes.
        if(questions==null||questions.size()==0){
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("获取数据错误");
            finish();
        }else{
            rbMineLovesaids1.setText(questions.get(0));
            // Fewer than three suggestions leave the unused buttons with empty text; two results
            // fill the first two buttons and blank the third.
            rbMineLovesaids2.setText(questions.size() > 1 ? questions.get(1) : "");
            rbMineLovesaids3.setText(questions.size() > 2 ? questions.get(2) : "");
        }

    }

    @Override
    public void showFailQuestions(Throwable throwable) {

    }

    @Override
    public void showErrorMessage(Integer code, String errorMessage) {
        ToastUtils.showShort(errorMessage);
    }

    @Override
    public void showEditUserInfoResult(int status, String errorMessage) {
        // Status 100 is the accepted case: the text is saved through UserSPUtil, and the returned
        // value is set on the shared MyApplication.user before the screen closes. Any other status
        // keeps the screen open and toasts the message.
        if(status == 100){
            MyApplication.user.setTrueLoveSaids(new UserSPUtil().setTrueLoveSaid(etMintLovesaidsContent.getText().toString()));
            finish();
        }else{
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort(errorMessage);
        }
    }

    @Override
    public void failedEditUserInfo(Throwable ex) {

    }

    @Override
    public void onPopCancel() {
        // Cancelling the unsaved-changes prompt discards the edit and closes.
        finish();
    }

    @Override
    public void onDoEnsureStep() {
        // Confirming goes straight to the upload, without the save button's edited-or-blank check.
        uploadUserInfoToServer();
    }

}
