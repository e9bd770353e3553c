/*
 * Lets the user edit their personal labels, starting from a user object passed in the launching
 * intent or restored from saved state. The chosen labels are shown in a flow layout backed by
 * mPersonalLabels, which always ends with the FlowlabelAdapter.TAG_EDIT sentinel entry. The system
 * label groups fetched by MyLablPresenter are shown in a RecyclerView through LabelAdapter.
 * LabelAdapter is handed that same list and flow layout so it can change the selection directly.
 * Save, the header back button and the hardware back key all compare the current labels with the
 * original ones. When they differ, the activity either uploads the labels as a comma-separated
 * string or asks first through EditHintPop.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.basecontract.UploadFileContract;
import com.valvaren.shengda.basecontract.UploadPresenter;
import com.valvaren.shengda.model.LabBean;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.mine.ZodiacUtil;
import com.valvaren.shengda.ui.mine.adapter.FlowlabelAdapter;
import com.valvaren.shengda.ui.mine.adapter.LabelAdapter;
import com.valvaren.shengda.ui.mine.contract.MyLabContract;
import com.valvaren.shengda.ui.mine.presenter.MyLablPresenter;
import com.valvaren.shengda.widget.CustomTagFlowLayout;
import com.valvaren.shengda.widget.TagDeletePop;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;
import com.valvaren.shengda.widget.popup.EditHintPop;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MyLabActivity extends BaseCustomActivity implements MyLabContract.View, EditHintPop.OnEditHintListener, UploadFileContract.View {

    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.fl_headerview_left_logo_container)
    FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.tv_headerview_left_txt)
    TextView tvHeaderviewLeftTxt;
    @BindView(R.id.iv_headerview_center_icon)
    ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderviewCenterTxt;
    @BindView(R.id.tv_headerview_sub_title)
    TextView tvHeaderviewSubTitle;
    @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderviewRightLogo;
    @BindView(R.id.flow_mine_mylable_seleted)
    CustomTagFlowLayout flowMineMylableSeleted;
    @BindView(R.id.fl_headerview_right_logo_container)
    FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.tv_headerview_right_txt)
    TextView tvHeaderviewRightTxt;
    @BindView(R.id.view_header_comment_root)
    ConstraintLayout viewHeaderCommentRoot;
    @BindView(R.id.tv_mine_mylable_num)
    TextView tvMineMylableNum;
    @BindView(R.id.tv_mine_mylable_mytitle)
    TextView tvMineMylableMytitle;
    @BindView(R.id.rl_mine_mylabel)
    RecyclerView rlMineMylabel;
    @BindView(R.id.tv_mine_mylabel_add)
    TextView tvMineMylabelAdd;
    /**
     * The user object received on launch. Its personal labels are the baseline for detecting
     * edits.
     */
    private UserBean mUserInfoFrom;
    private LinearLayoutManager linearLayoutManager;
    private LabelAdapter labelAdapter;
    private MyLablPresenter presenter;
    /**
     * The original personal labels, or null when the user had none. mPersonalLabels is a separate
     * list that holds the working copy plus the trailing sentinel.
     */
    private List<String> signsPer;
    private List<String> mPersonalLabels;
    private EditHintPop editHintPop;
    private Intent intent;
    private UserBean mTempUploadBean;
    private UploadPresenter upPresenter;

    private FlowlabelAdapter adapterLabelPersonal;
    private TagDeletePop deletePop;

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        // Runs before views are used. When no user object is available, the activity finishes
        // here.
        initUserInfoFromIntent(savedInstanceState);
    }

    @Override
    public void initView() {
        initHeader();
        iniAdapter();
        initMylab();
    }

    /**
     * Shows the count only for a non-empty label list. With no labels, the counter keeps whatever
     * text the layout gives it.
     */
    private void initMylab() {
        if(mUserInfoFrom.getPersonalLabel()!=null&&mUserInfoFrom.getPersonalLabel().size()!=0){
            tvMineMylableNum.setText(String.valueOf(mUserInfoFrom.getPersonalLabel().size()));
        }
    }

    @Override
    public void initData() {
        presenter = new MyLablPresenter(this);
        upPresenter = new UploadPresenter(this);
        // The result arrives in showAllSystemLabs, which fills labelAdapter, so iniAdapter must
        // already have created that adapter.
        presenter.getAllSystemlabs();
    }




    /**
     * 获取用户信息
     * @param savedInstanceState
     */
    private void initUserInfoFromIntent(Bundle savedInstanceState) {
        // Reads "userInfo" from the intent on first launch, and from the saved bundle after
        // recreation. This is the same key that onSaveInstanceState writes.
        Serializable serializable;
        if (savedInstanceState == null) {
             intent = getIntent();
            serializable = intent.getSerializableExtra("userInfo");
        } else {
            serializable = savedInstanceState.getSerializable("userInfo");
        }
        // Anything other than a UserBean, including a missing extra, ends the activity.
        if (serializable instanceof UserBean) {
            mUserInfoFrom = (UserBean) serializable;
            mTempUploadBean = new UserBean();
        } else {
            finish();
        }
    }






    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the original user object is saved under "userInfo", which is enough for
        // initUserInfoFromIntent to rebuild the screen.
        if (mUserInfoFrom != null) {
            outState.putSerializable("userInfo", mUserInfoFrom);
        }
    }

    private void initHeader() {
        setHeaderTitle(R.string.edit_label);
        // The header back button and the hardware back key share one lazily created EditHintPop,
        // so the listener is registered only once.
        setHeaderLeftLogo(R.mipmap.bar_icon_back_white, v -> {
            if (isUserInfoEdited()) {
                if (editHintPop == null) {
                    editHintPop = new EditHintPop(this);
                    editHintPop.setOnEditHintListener(this);
                }
                editHintPop.showPopupWindow();
            } else {
                finish();
            }
        });
        ZodiacUtil.setTouchDelegate(tvHeaderviewRightTxt, 40);
        // Save uploads only when something changed. With no changes it just closes the screen.
        setHeaderRightTxt(R.string.save, v ->
        {
            if (isUserInfoEdited()) {
                uploadUserInfoToServer();
            } else {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key other than back, or back with no edits, falls through to the default handling.
        // Returning true consumes back so the popup can decide.
        if (keyCode == KeyEvent.KEYCODE_BACK && isUserInfoEdited()) {
            if (editHintPop == null) {
                editHintPop = new EditHintPop(this);
                editHintPop.setOnEditHintListener(this);
            }
            editHintPop.showPopupWindow();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }







    /**
     * Because the sentinel always occupies one slot, "size > 1" means at least one real label is
     * selected. Three cases are checked: original and current both non-empty (compared as sets),
     * original empty (edited if any label was added), and every original label removed (edited).
     */
    private boolean isUserInfoEdited() {
        boolean isUserInfoEdited = false;

        // The sentinel is taken out for the comparison and appended again afterwards. compare
        // sorts both lists in place, so the labels may be reordered while the sentinel stays last.
        // Example: original [b,a], current [a,b,TAG] gives [a,b] against [a,b], so the result is
        // unchanged.
        if (signsPer != null && (mPersonalLabels.size() > 1 && signsPer.size() !=0))  {
            mPersonalLabels.remove(FlowlabelAdapter.TAG_EDIT);
            isUserInfoEdited = compare(signsPer, mPersonalLabels);
            mPersonalLabels.add(FlowlabelAdapter.TAG_EDIT);
        }
        if(signsPer ==null || signsPer.size() ==0){
            // With no original labels, any real entry counts as an edit. For example, [x,TAG] has
            // size 2, so the result is true.
            isUserInfoEdited = mPersonalLabels.size() > 1;
        }

        if (mPersonalLabels.size() == 1 && mPersonalLabels.get(0).equals(FlowlabelAdapter.TAG_EDIT) && signsPer != null && signsPer.size() != 0) {
            isUserInfoEdited =  true;
        }

        return isUserInfoEdited;
    }

    /**
     * Returns true when the lists differ, ignoring order. Both lists are sorted in place, so
     * callers see them reordered afterwards. Lists of different length are reported as different
     * without sorting.
     */
    public synchronized <T extends Comparable<T>> boolean compare(List<T> list1, List<T> list2) {
        if (list1.size() != list2.size()) {
            return true;
        }
        Collections.sort(list1);
        Collections.sort(list2);
        for (int i = 0; i < list1.size(); i++) {
            if (!list1.get(i).equals(list2.get(i))) {
                return true;
            }
        }
        return false;
    }




    private void uploadUserInfoToServer() {
        Map<String, String> model = new HashMap<>();
        StringBuilder personalLabels = new StringBuilder();
        // Joins every real label with commas and skips the sentinel. For example, [a,b,TAG] builds
        // "a,b," and then the trailing comma is dropped.
        for (int i = 0; i < mPersonalLabels.size(); i++) {
            String lable = mPersonalLabels.get(i);
            if (!TextUtils.equals(lable, FlowlabelAdapter.TAG_EDIT)) {
                personalLabels.append(lable).append(",");
            }
        }
        // When no labels remain, the "personalLabel" key is left out and the map is sent empty.
        if (personalLabels.length() > 0) {
            personalLabels.deleteCharAt(personalLabels.length() - 1);
            model.put("personalLabel", String.valueOf(personalLabels));
        }
        presenter.updateUserInfo(model);
        // The loading dialog appears after the request is issued. The outcome is reported to
        // showEditUserInfoResult or failedEditUserInfo.
        DialogLoadingUtil.showLoadingDialog(this);
    }



    @Override
    public void showAllSystemLabs(List<LabBean> labBeans) {
        // The screen cannot be used without system labels, so an empty or missing list closes it.
        if(labBeans==null||labBeans.size()==0){
            ToastUtils.showShort("获取数据错误");
            finish();
        }else {
            labelAdapter.setNewData(labBeans);
        }
    }

    @Override
    public void showErrorMessage(Integer from,String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showEditUserInfoResult(int code,String msg) {
        // Code 100 is treated as success and closes the screen. Any other code shows the server
        // message and keeps the user on the page.
        if (code == 100) {
            finish();
        } else {
            com.pedaily.yc.ycdialoglib.toast.ToastUtils.showRoundRectToast(msg);
        }
    }

    @Override
    public void failedEditUserInfo(Throwable e) {

    }

    @Override
    public void failedGetImageUrls(Throwable e) {

    }


    private void iniAdapter() {
        // A new list, so editing the working copy does not touch signsPer. The sentinel is
        // appended after the real labels, as the last item.
        mPersonalLabels = new ArrayList<>();
        if(mUserInfoFrom!=null&&mUserInfoFrom.getPersonalLabel()!=null)
        {
            signsPer = mUserInfoFrom.getPersonalLabel();
        }
        if(signsPer!=null) {
            mPersonalLabels.addAll(signsPer);
        }

        mPersonalLabels.add(FlowlabelAdapter.TAG_EDIT);
        // setSelected is overridden to return true for every position.
        adapterLabelPersonal = new FlowlabelAdapter(this, mPersonalLabels, FlowlabelAdapter.TAG_TYPE_ADD) {
            @Override
            public boolean setSelected(int position, String bean) {
                return true;
            }
        };
        flowMineMylableSeleted.setAdapter(adapterLabelPersonal);
        flowMineMylableSeleted.setOnTagClickListener(new CustomTagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagLongClick(View view, int position, FlowLayout parent) {

            }


            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String bean = adapterLabelPersonal.getItem(position);
                // Tapping a real label removes it. Tapping the sentinel returns false, so the tap
                // is not consumed here.
                if (!TextUtils.equals(bean, FlowlabelAdapter.TAG_EDIT)) {
                    removePersonalTagLabel(position, bean);
                    return true;
                }
                return false;
            }
        });


        labelAdapter = new LabelAdapter(null);
        // Shares the flow adapter, the flow layout and the working list, so selections made in the
        // system groups update mPersonalLabels and the flow view directly.
        labelAdapter.setPersonalLabAdapter(adapterLabelPersonal,flowMineMylableSeleted,mPersonalLabels);
        // Vertical scrolling is turned off for the label groups' layout manager, so the
        // RecyclerView does not scroll them itself.
        linearLayoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlMineMylabel.setLayoutManager(linearLayoutManager);
        rlMineMylabel.setAdapter(labelAdapter);
        labelAdapter.setOnNumberChangeLisenter(new LabelAdapter.NumberChangeLisenter() {
            @Override
            public void numberChanged(int num) {
                tvMineMylableNum.setText(String.valueOf(num));
            }
        });
    }

    /**
     * position is the tag's index in the flow adapter, and mPersonalLabels is the list that
     * adapter displays. So the entry is removed by position in both branches. The found branch
     * also deselects the matching system label and updates the counter.
     */
    private void removePersonalTagLabel(int position, String tag) {
        int tagIndex = mPersonalLabels.indexOf(tag);
        if (tagIndex == -1) {
            mPersonalLabels.remove(position);
            adapterLabelPersonal.notifyDataChanged();
        } else {
           mPersonalLabels.remove(position);
            adapterLabelPersonal.notifyDataChanged();
            int labelIndex = -1;
            int groupIndex = 0;
            int itemCount = labelAdapter.getItemCount();
            // Finds the group and item of the tag among the system labels; the last match wins.
            // With no match, nothing is deselected.
            for(int j = 0;j<itemCount;j++){
                for (int i = 0; i < Objects.requireNonNull(labelAdapter.getItem(j)).getLabels().size(); i++) {
                    if(Objects.requireNonNull(labelAdapter.getItem(j)).getLabels().get(i).equals(tag))
                    {
                        labelIndex = i;
                        groupIndex = j;
                    }
                }
            }
            // Deselects the label in its group so the system list matches the flow layout again.
            if (labelIndex != -1) {
                labelAdapter.removeSeleted(groupIndex,labelIndex,linearLayoutManager);
            }
            // Subtracts one for the sentinel. For example, [a,b,TAG] with a removed becomes
            // [b,TAG], which shows 1.
            tvMineMylableNum.setText(String.valueOf((mPersonalLabels.size()-1)));
        }
    }







    @Override
    public int getContentView() {
        return R.layout.activity_mine_mylab;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onPopCancel() {
        // Choosing cancel in the edit popup throws away the changes and closes the screen.
        finish();
    }

    @Override
    public void onDoEnsureStep() {
        // Choosing confirm saves through the same path as the header save button.
        uploadUserInfoToServer();
    }

    @Override
    public void showFailSystemLabs(Throwable throwable) {

    }

    @Override
    public void showImageUrls(List<String> imageUrls) {

    }




}
