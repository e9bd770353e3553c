/*
 * Lets the user write a question answer on a screen of suggested questions. MyLoveSaidsPresenter
 * loads the suggestions, which are shown as colored tags in a flow layout. A live counter tracks
 * the trimmed length, and a button stays enabled only while the field is non-empty; tapping it
 * checks the text and sends it to the server. Results come back through the view callbacks: code
 * 100 stores the answer on the user and opens MainActivity, and any other code shows the message.
 * Touch handling hides the soft keyboard when a tap lands outside the focused EditText.
 */
package com.valvaren.shengda.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.basecontract.UploadPresenter;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.account.contract.RegistContract;
import com.valvaren.shengda.ui.account.presenter.RegistPresenter;
import com.valvaren.shengda.ui.main.activity.MainActivity;
import com.valvaren.shengda.ui.mine.contract.MyLoveSaridsContract;
import com.valvaren.shengda.ui.mine.presenter.MyLoveSaidsPresenter;
import com.valvaren.shengda.widget.AutoFlowLayout;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置真心话
 **/

public class SetMyLoveSaidsActivity extends BaseCustomActivity implements MyLoveSaridsContract.View, RegistContract.View {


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
    @BindView(R.id.ll_mine_label_list)
    AutoFlowLayout flowLayout;
    @BindView(R.id.btn_lovesaids_jump)
    Button btnLoveSaidsJump;
    @BindView(R.id.rl_mine_labeltitle)
    RelativeLayout rlMineLabelTitle;


    /**
     * Created in initData and used both to load questions and to send the answer, so the change
     * link and the upload both need it assigned first.
     */
    private MyLoveSaidsPresenter presenter;
    private Intent intent;
    private String perQuestion;
    private UserBean mTempUploadBean;
    private UploadPresenter upPresenter;
    private RegistContract.Presenter regisPresenter;

    /**
     * Only shapes the counter text as "n/30"; no code in this class caps the input at this length.
     */
    private int maxFriendSaidLengths = 30;
    private LayoutInflater mLayoutInflater;

    /**
     * Tag backgrounds. A question at index i takes entry i % 5 here and the same index in
     * BASIC_RANDOM_TEXT_COLORS for its text, so the two arrays are read as pairs; for example,
     * index 6 uses entry 1 of both.
     */
    int[] BASIC_RANDOM_COLORS = new int[]{Color.parseColor("#ffe8e8"), Color.parseColor("#eef7ff"), Color.parseColor("#e8fff1"), Color.parseColor("#efeeff"), Color.parseColor("#ffefff")};
    int[] BASIC_RANDOM_TEXT_COLORS = new int[]{Color.parseColor("#ee948f"), Color.parseColor("#80a9d8"), Color.parseColor("#8fcd99"), Color.parseColor("#a7a3d7"), Color.parseColor("#de96c2")};

    @Override
    protected void initBundleData(Bundle bundle) {
    }

    @Override
    public void initView() {
        regisPresenter = new RegistPresenter(this);
        mLayoutInflater = LayoutInflater.from(this);
        initHeader();
        // perQuestion prefills the field only when it is non-empty; otherwise the field keeps the
        // layout's empty state.
        if (!TextUtils.isEmpty(perQuestion)) {
            etMintLovesaidsContent.setText(perQuestion);
        }
        // Together with the next line, this lets long answers wrap onto more lines instead of
        // scrolling sideways in one row.
        etMintLovesaidsContent.setSingleLine(false);
        etMintLovesaidsContent.setHorizontallyScrolling(false);//关闭水平方向滚动

        // Starts disabled; the watcher added in initListener enables it once the field holds any
        // character.
        btnLoveSaidsJump.setEnabled(false);
    }

    @Override
    public void initListener() {
        // Reloads suggestions with the same "REG" argument as initData, and showQuestions replaces
        // the old tags. presenter is set only in initData, so this tap relies on initData having
        // run.
        tvMineLovesaidsChange.setOnClickListener(view -> presenter.getQuestions("REG"));

        btnLoveSaidsJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadUserInfoToServer();
            }
        });


        etMintLovesaidsContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any character, even whitespace, enables the button here. Blank or short text is
                // rejected only later, in uploadUserInfoToServer. This watcher runs alongside the
                // bound onFriendSaidChanged on the same field.
                if (editable.toString().length() == 0) {
                    btnLoveSaidsJump.setEnabled(false);
                } else {
                    btnLoveSaidsJump.setEnabled(true);
                }
            }
        });
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN checks focus and may hide the keyboard before normal dispatch; other
        // actions go straight to the window and then to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                // v is non-null here, because isShouldHideKeyboard returns true only for a focused
                // EditText.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true, after clearing the EditText's focus, when a tap falls outside the band that
     * runs from the field's left edge to the display's right edge and from its top to its bottom.
     * Comparisons are strict, so a tap exactly on an edge counts as outside. Example: a field at
     * left 40, top 100 and height 50 on a 1080-wide display keeps the keyboard for a tap at (500,
     * 120) and hides it for a tap at (500, 170). Returns false when the focused view is null or
     * not an EditText.
     */
    public boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            //checkwhetherthetouchedpositionisinthecurrentEditTextcomponentforinvalidthekeyboard
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            int widthWindow = DensityUtils.getDisplayWidth(this);
            if (event.getX() > left && event.getX() < widthWindow
                    && event.getY() > top && event.getY() < bottom) {
                //yousurethattapsofthisEditTextarenotinvalidkeyboard
                return false;
            } else {
                ((EditText) v).clearFocus();
                return true;
            }
        }
        return false;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_mine_mylovesaids2;
    }

    @Override
    public void initData() {
        presenter = new MyLoveSaidsPresenter(this);
        presenter.getQuestions("REG");
    }

    private void initHeader() {
        setHeaderTitle("设置真心话问答");
    }

    @OnTextChanged(value = R.id.et_mint_lovesaids_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onFriendSaidChanged(Editable editable) {
        // The counter counts trimmed text, as does the upload length check.
        String friendSaidEdit = editable.toString().trim();
        //用户真心话统计
        if (TextUtils.isEmpty(friendSaidEdit)) {
            tvEditMineNum.setText("0/" + maxFriendSaidLengths);
        } else {
            int friendsaid = friendSaidEdit.length();
            tvEditMineNum.setText(friendsaid + "/" + maxFriendSaidLengths);
            // At exactly 30 trimmed characters, the span 0..2 paints the "30" of "30/30" red. At
            // 31 or more, the plain text set just above stays without the highlight.
            if (friendsaid == 30) {

                String string = friendsaid + "/" + maxFriendSaidLengths;
                SpannableString spannable = new SpannableString(string);
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#fffa3636")), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvEditMineNum.setText(spannable);
            }
        }
        setEditTextSize(etMintLovesaidsContent);
    }


    private void setEditTextSize(EditText editText) {
        String temp = editText.getText().toString();
        int textSize = getResources().getDimensionPixelSize(R.dimen.sp_16);
        int hint_white = getResources().getDimensionPixelSize(R.dimen.sp_16);
        // The size is read in pixels and applied with COMPLEX_UNIT_PX, so it is not scaled a
        // second time for the display.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (TextUtils.isEmpty(temp)) ? textSize : hint_white);
    }

    /**
     * 示爱问题答案是否编辑过
     */
    private boolean isUserInfoEdited() {
        // Compares untrimmed text. With a prefill, any difference counts as an edit, even a
        // trailing space; without one, any non-empty text does.
        String friendSaidEdit = etMintLovesaidsContent.getText().toString();
        if (!TextUtils.isEmpty(perQuestion)) {
            return !perQuestion.equals(friendSaidEdit);
        } else {
            return !TextUtils.isEmpty(friendSaidEdit);
        }
    }


    private void uploadUserInfoToServer() {
        // Blank input is caught first; after that the length check counts trimmed characters, so " ab
        // " is rejected.
        if (StringUtil.isBlank(etMintLovesaidsContent.getText().toString())) {
            ToastUtils.showShort("真心话不能为空");
        } else if (etMintLovesaidsContent.getText().toString().trim().length() < 5) {
            ToastUtils.showShort("真心话问答不能少于5个字～");
        } else {
            Map<String, String> question = new HashMap<>();
            // The untrimmed text is sent under the key "question", so leading or trailing spaces
            // that passed the trimmed length check reach the server.
            question.put("question", etMintLovesaidsContent.getText().toString());
            presenter.updateUserInfo(question);
            DialogLoadingUtil.showLoadingDialog(this);
        }
    }


    @Override
    public void showFailQuestions(Throwable e) {

    }

    @Override
    public void showQuestions(List<String> questions) {
        // A null or empty list hides the title row, shows an error toast and closes the screen.
        if (questions == null || questions.size() == 0) {
            rlMineLabelTitle.setVisibility(View.GONE);
            ToastUtils.showShort("获取数据错误");
            finish();
            return;
        } else {
            // Clears the old tags first, so a reload from the change link replaces them rather
            // than appending to them.
            flowLayout.clearViews();
            int initSize = questions.size();
            for (int i = 0; i < initSize; i++) {
                View view = mLayoutInflater.inflate(R.layout.sub_item_lovesaid, null);
                TextView tvTag = view.findViewById(R.id.tv_attr_tag_lovesaid);
                tvTag.setText(questions.get(i));
                GradientDrawable gd = new GradientDrawable();   //创建drawable
                // A 200dp radius is far larger than a tag's height, which rounds both ends of each
                // tag.
                gd.setCornerRadius(DensityUtils.dip2px(this, 200));
                gd.setColor(BASIC_RANDOM_COLORS[i % BASIC_RANDOM_COLORS.length]);
                tvTag.setBackgroundDrawable(gd);
                tvTag.setPadding(DensityUtils.dip2px(this, 15), DensityUtils.dip2px(this, 9), DensityUtils.dip2px(this, 15), DensityUtils.dip2px(this, 9));
                tvTag.setTextColor(BASIC_RANDOM_TEXT_COLORS[i % BASIC_RANDOM_TEXT_COLORS.length]);
                flowLayout.addView(view);
            }
            // Lets the tags wrap over as many lines as they need.
            flowLayout.setSingleLine(false);
            flowLayout.setMaxLines(Integer.MAX_VALUE);
        }
    }

    @Override
    public void showErrorMessage(Integer erroType, String erroMsg) {
        ToastUtils.showShort(erroMsg);
    }

    @Override
    public void showEditUserInfoResult(int code, String msg) {
        // Only code 100 stores the answer in the user and leads on to the main screen; any other
        // code shows msg and keeps the user here.
        if (code == 100) {
            // The answer is stored only when a user object exists, but the jump to MainActivity
            // happens either way.
            if (MyApplication.user != null) {
                MyApplication.user.setTrueLoveSaids(new UserSPUtil().setTrueLoveSaid(etMintLovesaidsContent.getText().toString()));
            }
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            com.pedaily.yc.ycdialoglib.toast.ToastUtils.showRoundRectToast(msg);
        }
    }

    @Override
    public void failedEditUserInfo(Throwable e) {

    }

    @Override
    public void showRegistSuccessInfo(String msg) {
        // Opens MainActivity and closes this screen like the code-100 path, but without storing
        // the answer on the user.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

}
