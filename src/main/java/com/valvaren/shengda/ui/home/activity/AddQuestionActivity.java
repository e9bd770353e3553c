/*
 * Shows a list of question configs in a window anchored to the bottom of the screen, loaded
 * through a TrueLovePresenter. initView sizes the window, creates the adapter with no data, and
 * adds an inflated header row to the RecyclerView. initData asks the presenter for the config
 * list, and the presenter answers through showQuestionConfigList. That callback writes the header
 * title and the adapter data. It therefore relies on initView having already created both the
 * adapter and tvAddQuestionTitle. Closing always runs a bottom exit animation, and a matching
 * child result closes this screen too.
 */
package com.valvaren.shengda.ui.home.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.model.QuentionConfigBean;
import com.valvaren.shengda.model.QuentionContentBean;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.home.adapter.AddQuestionAdapter;
import com.valvaren.shengda.ui.home.presenter.TrueLovePresenter;
import com.valvaren.shengda.ui.mine.contract.TrueLoveContract;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

/**
 * 真心话回答问题
 */
public class AddQuestionActivity extends BaseCustomActivity implements TrueLoveContract.View {
    @BindView(R.id.position_view)
    View positionView;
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
    private TextView tvAddQuestionTitle;
    @BindView(R.id.rv_add_question)
    RecyclerView rvAddQuestion;

    /**
     * Created at field initialisation with this activity as its view, so results come back through
     * the TrueLoveContract.View methods below.
     */
    private TrueLoveContract.Presenter presenter = new TrueLovePresenter(this);

    @Override
    public int getContentView() {
        return R.layout.activity_add_question;
    }

    @Override
    public void initView() {
        initHeader();

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Integer division runs first. A 1920-pixel display gives 1920/8=240, times 7 = 1680. A
        // 1925-pixel display also gives 1680, because the remainder is dropped.
        wl.height = ScreenUtil.getDisplayHeight()/8*7;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(wl);
        // A touch outside the shortened window does not close the activity; the header back arrow
        // and onActivityResult still call finish.
        setFinishOnTouchOutside(false);
        // Starts with no data; showQuestionConfigList later supplies the list through setNewData.
        addQuestionAdapter = new AddQuestionAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvAddQuestion.setLayoutManager(linearLayoutManager);
        // The header must exist before showQuestionConfigList runs, since that callback writes
        // into tvAddQuestionTitle, which getHeaderView assigns.
        View headerView = getHeaderView();
        addQuestionAdapter.addHeaderView(headerView);
        rvAddQuestion.setAdapter(addQuestionAdapter);
    }

    private void initHeader() {
        setHeaderTitle("真心话问答");
        setHeaderLeftLogo(R.mipmap.ic_back_left_white, v -> finish());
    }

    private AddQuestionAdapter addQuestionAdapter;

    private View getHeaderView() {
        // Inflated against the RecyclerView so it gets matching layout params, but not attached;
        // the adapter inserts it as the header row.
        View view = getLayoutInflater().inflate(R.layout.header_add_question, rvAddQuestion, false);
        tvAddQuestionTitle = view.findViewById(R.id.tv_add_question_title);
        return view;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        presenter.getQuestionConfigList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 112 with result code 1 is handled: result 1 is passed on to this
        // activity's caller and the screen closes. Any other pair leaves it open.
        if (requestCode == 112 && resultCode == 1) {
            setResult(1);
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so every close path, including the header back arrow, uses
        // the bottom exit animation instead of the default one.
        overridePendingTransition(R.anim.activity_bottom_slient, R.anim.activity_bottom_out);
    }

    /**
     * Left empty; of the contract callbacks this screen acts only on showQuestionConfigList.
     */
    @Override
    public void showUserInfo(UserBean user) {

    }

    @Override
    public void showQuestionConfigList(QuentionConfigBean questionConfigBean) {
        // Expects a non-null bean. The text goes into the header row and the configs replace the
        // adapter's data.
        tvAddQuestionTitle.setText(questionConfigBean.getText());
        addQuestionAdapter.setNewData(questionConfigBean.getConfigs());
    }

    @Override
    public void showQuentionConetent(QuentionContentBean quentionContentBean) {

    }

    @Override
    public void saveQuestionResult(Boolean aBoolean) {

    }

    @Override
    public void deleteQuestionResult(Boolean aBoolean) {

    }
}
