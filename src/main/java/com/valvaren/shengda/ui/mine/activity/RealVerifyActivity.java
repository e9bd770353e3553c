/*
 * Shows the user's real-face verification state and starts a face liveness check. initView builds
 * the header, the permission helper, the presenter and the liveness action list, then pushes a
 * face detection configuration into the shared FaceSDKManager instance. User info is requested
 * from the presenter on initData, on every onResume and after a successful liveness result, and
 * each showUserInfo callback sets the button's text, background and click action from the auth
 * status. Tapping verify checks camera and storage permissions, asks for any missing ones, and
 * opens CustomFaceLivenessActivity only when all are granted.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.constant.FaceDetectConfig;
import com.valvaren.shengda.model.MovingDateBean;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.mine.contract.UserInfoContract;
import com.valvaren.shengda.ui.mine.presenter.UserInfoPresenter;
import com.valvaren.shengda.widget.library.utils.PermissionUtils;
import com.valvaren.shengda.widget.popup.PermissionSetPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @description 真实头像认证
 */
public class RealVerifyActivity extends BaseCustomActivity implements UserInfoContract.View {

    /**
     * These views are filled by RealVerifyActivity_ViewBinding, matched by the same ids.
     */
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
    @BindView(R.id.tv_real_title)
    TextView tvRealTitle;
    @BindView(R.id.iv_verify_logo)
    ImageView ivVerifyLogo;
    @BindView(R.id.iv_more_calls)
    ImageView ivMoreCalls;
    @BindView(R.id.iv_priority_recommend)
    ImageView ivPriorityRecommend;
    @BindView(R.id.ll_real_logo)
    LinearLayout llRealLogo;
    @BindView(R.id.btn_real)
    Button btnReal;
    /**
     * Created in initView; initData, onResume and onActivityResult all call it, so they rely on
     * initView having run first.
     */
    private UserInfoContract.Presenter presenter;
    private RxPermissions rxPermissions;
    /**
     * Must be filled before initFaceLibAndFaceConfig reads it, which is why setLivenessList runs
     * ahead of it in initView.
     */
    private ArrayList<LivenessTypeEnum> mLivenessList;

    @Override
    public int getContentView() {
        return R.layout.activity_realverify;
    }

    @Override
    public void initView() {
        initHeader();
        rxPermissions = new RxPermissions(this);
        presenter = new UserInfoPresenter(this);
        setLivenessList();
        initFaceLibAndFaceConfig();

    }

    /**
     * With random order turned off in the face config, the actions are requested in this list
     * order: Eye, then HeadDown.
     */
    private void setLivenessList() {
        mLivenessList = new ArrayList<>();
        mLivenessList.add(LivenessTypeEnum.Eye);
        mLivenessList.add(LivenessTypeEnum.HeadDown);
    }

    private void initHeader() {
        setHeaderTitle("真实头像认证");
        // The back logo only closes this screen.
        setHeaderLeftLogo(R.mipmap.bar_icon_back_white, view -> RealVerifyActivity.this.finish());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        presenter.getUserInfo();
    }

    /**
     * Reloading here updates the button each time the screen comes back into view, for example
     * after returning from the liveness screen or a settings page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.getUserInfo();
    }

    /**
     * Requests all three permissions only if at least one is missing; when all are already granted
     * it opens the liveness screen directly.
     */
    private void requestPermissionsBeforeVerify() {
        boolean hasCameraPermission = PermissionUtils.isPermissionGranted(this, Manifest.permission.CAMERA);
        boolean hasReadPermission = PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean hasWritePermission = PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!hasCameraPermission || !hasReadPermission || !hasWritePermission) {
            // requestEachCombined emits one combined result, which is granted only when every
            // requested permission is granted.
            rxPermissions.requestEachCombined(Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            gotoRealAuthAct();
                        } else {
                            // The message lists only the permissions that were missing before the
                            // request, judged from the checks above and not from the request
                            // result.
                            String unGrantPermissionStr = getString(R.string.vedio_verify);
                            StringBuilder sb = new StringBuilder();
                            if (!hasCameraPermission) {
                                sb.append(getString(R.string.camera_permission));
                                sb.append("、");
                            }
                            if (!hasReadPermission) {
                                sb.append(getString(R.string.sd_permission));
                                sb.append("、");
                            }
                            // Removes the trailing separator: with camera and storage both
                            // missing, the builder holds camera text, separator, storage text,
                            // separator, and the last separator is dropped. The length check keeps
                            // deleteCharAt off an empty builder, which happens when only the write
                            // permission was missing.
                            if (sb.length() > 0) {
                                sb.deleteCharAt(sb.length() - 1);
                            }
                            showPermissionPop(getString(R.string.permission_show_desc, unGrantPermissionStr, String.valueOf(sb)));
                        }
                    });
        } else {
            gotoRealAuthAct();
        }
    }

    /**
     * Request code 998 here must match the check in onActivityResult.
     */
    private void gotoRealAuthAct() {
        Intent intent = new Intent(this,CustomFaceLivenessActivity.class);
        startActivityForResult(intent,998);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 998 reloads here; a cancelled check leaves the
        // button as it was until onResume reloads.
        if(resultCode == RESULT_OK){
            if(requestCode == 998){
                presenter.getUserInfo();
            }
        }
    }

    /**
     * A new popup is built for each denial.
     */
    private void showPermissionPop(CharSequence content) {
        PermissionSetPopup popup = new PermissionSetPopup(this);
        popup.setContent(content);
        popup.showPopupWindow();
    }

    /**
     * Initializes the SDK with the license id and file name from FaceDetectConfig, then edits the
     * SDK's current FaceConfig and sets it back; this runs on every initView, so each new instance
     * of this screen reapplies these values.
     */
    private void initFaceLibAndFaceConfig() {
        // 应用上下文
        // 申请License取得的APPID
        // assets目录下License文件名
        FaceSDKManager.getInstance().initialize(this, FaceDetectConfig.licenseID, FaceDetectConfig.licenseFileName);

        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        config.setLivenessTypeList(mLivenessList);//可根据需求自由添加验证动作
        config.setLivenessRandom(false);//是否开启动作顺序随机
        // 设置图像模糊度阀值：范围是【0-1】，越接近0越清晰
        config.setBlurnessValue(0.5f);
        // 设置最小光照阀值：范围是【0-255】，越接近0越暗，光照判断范围越宽
        config.setBrightnessValue(40f);
        // 设置裁剪人脸大小
        config.setCropFaceValue(400);
        // 人脸置信度角度阀值: 设置pitch angle 角度阀值： 范围[0-45]角度，越小对人脸的要求越严格
        config.setHeadPitchValue(10);
        // 人脸置信度角度阀值: 设置roll angle 角度阀值：范围[0-45]角度，越小对人脸的要求越严格
        config.setHeadRollValue(10);
        // 人脸置信度角度阀值: 设置yaw angle 角度阀值：范围[0-45]角度，越小对人脸的要求越严格
        config.setHeadYawValue(10);
        // 设置最小检测人脸: 数值越小能检测到远距离的人脸。范围：80-200，根据实际应用场景选择
        config.setMinFaceSize(200);
        // 设置人脸最小比例阀值：范围是【0-1】。一般是：0.5，占不到0.5的脸则不检测
        config.setNotFaceValue(0.6f);
        // 人脸遮挡阀值：范围[0-1]，越接近0检测越严格，表示人脸有部分遮挡，就不检测
        config.setOcclusionValue(0.5f);
        // 是否进行人脸质量检查
        config.setCheckFaceQuality(true);
        // 人脸解码线程数: 人脸解码线程数，集成视频流检测时建议与解码线程数一致，提高解码的效率。
        config.setFaceDecodeNumberOfThreads(2);
        // 是否开启提示音
        config.setSound(false);
        // Setting the edited config back makes these values apply to the liveness checks started
        // afterwards.
        FaceSDKManager.getInstance().setFaceConfig(config);
    }
    /**
     * Called again after each reload, so every branch sets its own click listener to replace the
     * one left by the previous state. A null or empty status, or a value not listed below, leaves
     * the button unchanged.
     */
    @Override
    public void showUserInfo(UserBean userBean) {
        String authStatus = userBean.getAuthStatus();
        if(!TextUtils.isEmpty(authStatus)){
            switch (authStatus){
                case "TODO":
                case "NO":
                    btnReal.setText("立即认证");
                    btnReal.setOnClickListener(view -> requestPermissionsBeforeVerify());
                    break;
                // Pending states get a no-op listener, so a tap does nothing while review is in
                // progress.
                case "INIT":
                case "DOING":
                case "SUSPICIOUS":
                    btnReal.setText("认证审核中...");
                    btnReal.setOnClickListener(view -> {
                    });
                    btnReal.setBackground(getResources().getDrawable(R.drawable.text_bg_gray_cc_full_corner));
                    break;
                // The passed state also gets a no-op listener, so a verified user cannot start
                // another check.
                case "PASS":
                    btnReal.setText("认证成功");
                    btnReal.setBackground(getResources().getDrawable(R.drawable.btn_enable_yellow_gradient_shape_30));
                    btnReal.setOnClickListener(view -> {
                    });
                    break;
                // A failed result brings back the same permission-then-liveness flow as an
                // unverified user.
                case "FAIL":
                    btnReal.setText("认证失败 重新认证");
                    btnReal.setBackground(getResources().getDrawable(R.drawable.btn_enable_yellow_gradient_shape_30));
                    btnReal.setOnClickListener(view -> requestPermissionsBeforeVerify());
                    break;
            }
        }
    }

    /**
     * Load failures are ignored, so the button keeps its previous text and action.
     */
    @Override
    public void failedLoadUserInfo(Throwable e) {

    }

    @Override
    public void showUserMovingList(List<MovingDateBean> dynamicDataLists) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showThirdPartyShareInfo(Map<String, String> map) {

    }
}
