/*
 * Shows the user's video-verification status and starts a face-liveness check. The status string
 * comes from an intent extra, or from saved state after recreation, and the activity closes if it
 * is empty. initData maps it to the button's text and enabled state and a result label. initView
 * also sets up permission handling and configures the shared face SDK with a fixed action list and
 * quality thresholds. A button tap checks camera and storage permissions, requests any that are
 * missing, and then opens CustomFaceLivenessActivity with request code 106; an OK result from it
 * is passed to this screen's caller, and the screen closes.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.constant.FaceDetectConfig;
import com.valvaren.shengda.widget.library.utils.PermissionUtils;
import com.valvaren.shengda.widget.popup.PermissionSetPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class VideoVerifyActivity extends BaseCustomActivity {
    /**
     * Also serves as the key for both the intent extra and the saved-state entry.
     */
    public static final String TAG = VideoVerifyActivity.class.getSimpleName();


    @BindView(R.id.iv_act_video_verify_like_icon)
    ImageView ivLikeIcon;
    @BindView(R.id.tv_act_video_verify_like_count)
    TextView tvLikeCount;
    @BindView(R.id.iv_act_video_verify_sign_icon)
    ImageView ivSignIcon;
    @BindView(R.id.tv_act_video_verify_sign_hint)
    TextView tvSignHint;
    @BindView(R.id.iv_act_video_verify_recom_icon)
    ImageView ivRecommendIcon;
    @BindView(R.id.tv_act_video_verify_recom_hint)
    TextView tvRecommendHint;
    @BindView(R.id.tv_act_video_verify_result)
    TextView tvVerifyResult;
    @BindView(R.id.tv_act_video_verify_hint)
    TextView tvVerifyHint;
    @BindView(R.id.tv_act_video_verify_verify_btn)
    TextView tvVerifyBtn;
    @BindView(R.id.view_act_video_verify_like_back)
    View viewLikeBack;
    @BindView(R.id.view_act_video_verify_sign_back)
    View viewSignBack;
    @BindView(R.id.view_act_video_verify_recom_back)
    View viewRecommendBack;

    // 动作列表
    private List<LivenessTypeEnum> mLivenessList = new ArrayList<>();

    // 随机动作
    private final boolean isLivenessRandom = false;
    /**
     * Created in initView; a button tap before that would throw a NullPointerException.
     */
    private RxPermissions rxPermissions;
    /**
     * Status text compared against the VideoVerifyStatus string array; null only if no extra was
     * given.
     */
    private String videoVerifyStatus;

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        // A fresh launch reads the extra, while a recreation reads back the value
        // onSaveInstanceState stored, so the status survives a configuration change.
        if (savedInstanceState == null) {
            videoVerifyStatus = getIntent().getStringExtra(TAG);
        } else {
            videoVerifyStatus = savedInstanceState.getString(TAG);
        }
        // finish() does not stop the current code, so setup can continue afterwards, which is why
        // initData checks for null again.
        if (TextUtils.isEmpty(videoVerifyStatus)) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same TAG key that initBundleData reads back.
        outState.putString(TAG, videoVerifyStatus);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_video_verify;
    }

    @Override
    public void initView() {
        initHeader();
        initPermissionUtil();
        // Must run before the SDK setup below, which hands mLivenessList to the face config.
        setLivenessList();
        initFaceLibAndFaceConfig();
    }

    @Override
    public void initData() {
        if (videoVerifyStatus != null) {
            setVideoVerifyStatus(videoVerifyStatus);
        }
    }

    @Override
    public void initListener() {

    }

    private void initHeader() {
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, view -> finish());
        setHeaderTitle(R.string.vedio_verify);
    }

    /**
     * 初始化权限处理器
     */
    private void initPermissionUtil() {
        rxPermissions = new RxPermissions(this);
    }

    /**
     * 设置活体检测动作
     */
    private void setLivenessList() {
        // Clearing first keeps repeated calls from adding duplicates; the three actions stay in
        // this order because random order is turned off.
        mLivenessList.clear();
        mLivenessList.add(LivenessTypeEnum.Eye);
        mLivenessList.add(LivenessTypeEnum.HeadUp);
        mLivenessList.add(LivenessTypeEnum.HeadDown);
    }

    /**
     * 初始化检测
     */
    private void initFaceLibAndFaceConfig() {
        // Initialises the shared SDK instance with the license values from FaceDetectConfig before
        // its config is read.
        FaceSDKManager.getInstance().initialize(this, FaceDetectConfig.licenseID, FaceDetectConfig.licenseFileName);
        // Reads the SDK's current config object, changes it below and writes it back at the end.
        FaceConfig faceConfig = FaceSDKManager.getInstance().getFaceConfig();
        // 设置活体动作
        faceConfig.setLivenessTypeList(mLivenessList);
        // 设置动作活体是否随机
        faceConfig.setLivenessRandom(isLivenessRandom);
        // 模糊度阈值
        faceConfig.setBlurnessValue(0.5F);
        // 光照阈值
        faceConfig.setBrightnessValue(40.0F);
        // 裁剪人脸大小
        faceConfig.setCropFaceValue(400);
        // 人脸 yaw、pitch、roll 角度阈值
        faceConfig.setHeadPitchValue(10);
        faceConfig.setHeadRollValue(10);
        faceConfig.setHeadYawValue(10);
        // 最小人脸检测
        faceConfig.setMinFaceSize(200);
        // 不完整检测阈值 （0-1）
        faceConfig.setNotFaceValue(0.6F);
        // 遮挡阈值 （0-1）
        faceConfig.setOcclusionValue(0.5F);
        // 是否开启质量检测
        faceConfig.setCheckFaceQuality(true);
        // 模型读取线程
        faceConfig.setFaceDecodeNumberOfThreads(2);
        // 声音提示
        faceConfig.setSound(true);
        // Writes the changed config back, so later checks run by the SDK use these thresholds.
        FaceSDKManager.getInstance().setFaceConfig(faceConfig);
    }

    /**
     * 根据视频认证状态设置按钮与结果文案
     *
     * @param videoVerifyStatus
     */
    private void setVideoVerifyStatus(String videoVerifyStatus) {
        // The status matches array entries by text: index 0 gives "verify now" and not verified, 1
        // gives "verify now" and under review, 2 gives a disabled "complete" button and verified,
        // and 3 gives re-examination and failed. For example, a status equal to strings[2]
        // disables the button.
        String[] strings = getResources().getStringArray(R.array.VideoVerifyStatus);
        if (TextUtils.equals(videoVerifyStatus, strings[0])) {
            tvVerifyBtn.setEnabled(true);
            tvVerifyBtn.setText(R.string.verify_immediately);
            tvVerifyResult.setText(R.string.not_verify);
        } else if (TextUtils.equals(videoVerifyStatus, strings[1])) {
            tvVerifyBtn.setEnabled(true);
            tvVerifyBtn.setText(R.string.verify_immediately);
            tvVerifyResult.setText(R.string.under_review);
        } else if (TextUtils.equals(videoVerifyStatus, strings[2])) {
            tvVerifyBtn.setEnabled(false);
            tvVerifyBtn.setText(R.string.verify_complete);
            tvVerifyResult.setText(R.string.had_verify);
        } else if (TextUtils.equals(videoVerifyStatus, strings[3])) {
            tvVerifyBtn.setEnabled(true);
            tvVerifyBtn.setText(R.string.re_examination);
            tvVerifyResult.setText(R.string.verify_failed);
        } else {
            // Any value that matches none of the four entries disables the button and blanks the
            // result text.
            tvVerifyBtn.setEnabled(false);
            tvVerifyBtn.setText(R.string.verify_immediately);
            tvVerifyResult.setText("");
        }
    }


    @OnClick(R.id.tv_act_video_verify_verify_btn)
    public void doVedioVerify(View view) {
        // Each tap checks permissions again, so a permission revoked in system settings is caught.
        requestPermissionsBeforeVerify();
    }

    /**
     * 进行视频认证权限请求
     */
    private void requestPermissionsBeforeVerify() {
        boolean isCameraGranted = PermissionUtils.isPermissionGranted(this, Manifest.permission.CAMERA);
        boolean isReadGranted = PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean isWrigeGranted = PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // All three permissions already granted, so the system request is skipped.
        if (isCameraGranted && isReadGranted && isWrigeGranted) {
            gotoVideoVerify();
        } else {
            // requestEachCombined emits a single combined result, which counts as granted only if
            // every requested permission was granted.
            rxPermissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
                if (permission.granted) {
                    gotoVideoVerify();
                } else {
                    // The denied-permission list is built from the checks taken before the
                    // request. With camera and read storage both missing, it becomes the camera
                    // name, "、", then the storage name.
                    String functionName = getString(R.string.vedio_verify);
                    StringBuilder stringBuilder = new StringBuilder();
                    if (!isCameraGranted) {
                        stringBuilder.append(getString(R.string.camera_permission)).append("、");
                    }
                    if (!isReadGranted) {
                        stringBuilder.append(getString(R.string.sd_permission)).append("、");
                    }
                    // Removes the trailing "、" separator; if nothing was added, the text stays
                    // empty.
                    if (stringBuilder.length() > 0) {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }
                    // The message combines the feature name and the permission list, and
                    // PermissionSetPopup shows it.
                    showPermissionPop(getString(R.string.permission_show_desc, functionName, String.valueOf(stringBuilder)));
                }
            });
        }
    }

    /**
     * 显示权限设置弹框
     */
    private void showPermissionPop(CharSequence content) {
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(this);
        permissionSetPopup.setContent(content);
        permissionSetPopup.showPopupWindow();
    }

    /**
     * 直接进入视频验证
     */
    private void gotoVideoVerify() {
        // Request code 106 must match the check in onActivityResult, or the result is ignored.
        startActivityForResult(CustomFaceLivenessActivity.class, 106);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the liveness screen closes this one; a cancel or any other code
        // leaves it open so the user can retry.
        if (requestCode == 106 && resultCode == RESULT_OK) {
            // Passes OK to whoever opened this screen, so the caller can refresh the status it
            // shows.
            setResult(RESULT_OK);
            finish();
        }
    }
}
