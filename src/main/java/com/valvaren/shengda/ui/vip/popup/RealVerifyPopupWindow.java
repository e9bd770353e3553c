/*
 * Shows a popup that asks the user to pass a video liveness check, and sets up the face SDK for
 * that check when the popup is built. The constructor binds the styled texts and click handlers,
 * fills the liveness action list, then sets up the SDK with a config that reads that list. The
 * verify button checks camera and storage permissions, requests any that are missing, and opens
 * CustomFaceLivenessActivity with request code 106. The skip button writes a preference flag keyed
 * by device and account, then closes the popup. setmFragment decides who receives the activity
 * result, and setSex shows or hides the skip button.
 */
package com.valvaren.shengda.ui.vip.popup;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.constant.FaceDetectConfig;
import com.valvaren.shengda.ui.mine.activity.CustomFaceLivenessActivity;
import com.valvaren.shengda.widget.library.utils.CPSpannableStrBuilder;
import com.valvaren.shengda.widget.library.utils.PermissionUtils;
import com.valvaren.shengda.widget.library.utils.SizeUtil;
import com.valvaren.shengda.widget.popup.PermissionSetPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 真人视频认证【百度云AI人脸识别】
 */
public class RealVerifyPopupWindow extends BasePopupWindow {

  private TextView tvDesc;
  private TextView tvBtn;
  private TextView tvIgnoreBtn;

  /**
   * Host activity, used for resources, permission checks, SDK setup and starting the verification
   * activity.
   */
  private FragmentActivity mContext;
  /**
   * Optional; when set, the verification result is routed to this fragment instead of the host
   * activity.
   */
  private Fragment mFragment;
  /**
   * Bound to the host activity at construction; it is used only when some permission is missing at
   * click time.
   */
  private RxPermissions rxPermissions;

  public RealVerifyPopupWindow(FragmentActivity context) {
    super(context);
    mContext = context;
    rxPermissions = new RxPermissions(mContext);

    // Touches outside the popup do not close it.
    setOutSideDismiss(false);
    bindView();
    // Must run before initFaceLibAndFaceConfig, which hands mLivenessList to the SDK config; in
    // the other order the config would get null.
    setLivenessList();
    initFaceLibAndFaceConfig();
  }

  private void bindView() {
    tvDesc = findViewById(R.id.tv_pop_real_verify_desc);
    tvBtn = findViewById(R.id.btn_pop_real_verify);
    tvIgnoreBtn = findViewById(R.id.btn_pop_real_verify_ignore);

    // The first line is scaled to 1.2x; the second line mixes plain text with the call to action
    // at 1.6x in a different color.
    CPSpannableStrBuilder builder = new CPSpannableStrBuilder();
    int black02 = ContextCompat.getColor(mContext, R.color.black_02);
    int black26 = ContextCompat.getColor(mContext, R.color.black26);
    builder.appendText("避免机器人，酒托混入", black26, 1.2f)
        .appendText("\n").appendText("请进行", black26).appendText("真人视频认证", black02, 1.6f);
    tvDesc.setText(builder.build());

    CPSpannableStrBuilder tvIgnoreBuilder = new CPSpannableStrBuilder();
    Drawable inDrawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_real_verify_male_ignore);
    // 16dp converted to pixels, used as both the width and the height of the inline icon in the
    // skip label.
    int imageDW = SizeUtil.dipTopx(mContext, 16);
    tvIgnoreBuilder.appendText("跳过(").appendDrawable(inDrawable, imageDW, imageDW)
        .appendText("男性特权)");
    tvIgnoreBtn.setText(tvIgnoreBuilder.build());

    tvBtn.setOnClickListener(view -> {
      requestPermissionsBeforeVerify();
    });
    tvIgnoreBtn.setOnClickListener(view -> {
      ignoreVideoAuth();
    });
  }

  /**
   * Actions the liveness check asks for; because random order is turned off in the config, Eye
   * comes before HeadDown.
   */
  private List<LivenessTypeEnum> mLivenessList;

  private void setLivenessList() {
    mLivenessList = new ArrayList<>();
    mLivenessList.add(LivenessTypeEnum.Eye);
    mLivenessList.add(LivenessTypeEnum.HeadDown);
  }

  private void ignoreVideoAuth() {
    String deviceID = DeviceUtils.getUniqueDeviceId();
    String accountID = MyApplication.getUserAccountId();
    // Device id and account id joined by an underscore, e.g. device "d1" and account "42" give
    // "d1_42", so each account on each device gets its own entry.
    String key = deviceID + "_" + accountID;
    SPUtils.getInstance().put(key, false);
    dismiss();
  }

  private void initFaceLibAndFaceConfig() {
    if (null == mContext) {
      return;
    }
    FaceSDKManager.getInstance()
        .initialize(mContext, FaceDetectConfig.licenseID,
            FaceDetectConfig.licenseFileName);
    // Takes the SDK's config after initialize, changes it in place, and writes it back at the end
    // of the method.
    FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
    config.setLivenessTypeList(mLivenessList);
    config.setLivenessRandom(false);
    config.setBlurnessValue(0.5f);
    config.setBrightnessValue(40f);
    config.setCropFaceValue(400);
    config.setHeadPitchValue(10);
    config.setHeadRollValue(10);
    config.setHeadYawValue(10);
    config.setMinFaceSize(200);
    config.setNotFaceValue(0.6f);
    config.setOcclusionValue(0.5f);
    config.setCheckFaceQuality(true);
    config.setFaceDecodeNumberOfThreads(2);
    config.setSound(true);

    FaceSDKManager.getInstance().setFaceConfig(config);
  }

  private void requestPermissionsBeforeVerify() {
    boolean cameraPermission = PermissionUtils
        .isPermissionGranted(mContext, Manifest.permission.CAMERA);

    boolean readStoragePermission = PermissionUtils
        .isPermissionGranted(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);

    boolean writeStoragePermission = PermissionUtils
        .isPermissionGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    // All three permissions are already granted, so verification starts without a permission
    // request.
    if (cameraPermission && readStoragePermission && writeStoragePermission) {
      gotoRealAuthAct();
    } else {
      // requestEachCombined emits one combined result, which is granted only when every listed
      // permission is granted; any denial shows the settings popup with a message.
      rxPermissions.requestEachCombined(Manifest.permission.CAMERA,
          Manifest.permission.READ_EXTERNAL_STORAGE,
          Manifest.permission.WRITE_EXTERNAL_STORAGE)
          .subscribe(permission -> {
            if (permission.granted) {
              gotoRealAuthAct();
            } else {
              String method = mContext.getString(R.string.vedio_verify);
              StringBuilder sb = new StringBuilder();
              // These flags were read before the request, so the message lists what was missing at
              // click time. When none was missing, the list stays empty.
              if (!cameraPermission) {
                sb.append(mContext.getString(R.string.camera_permission));
                sb.append("、");
              }

              if (!readStoragePermission || !writeStoragePermission) {
                sb.append(mContext.getString(R.string.sd_permission));
                sb.append("、");
              }
              // Drops the trailing separator, e.g. with both missing the text becomes
              // "<camera>、<storage>" rather than ending in "、".
              if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
              }
              String permissions = sb.toString();
              // The format resource takes the feature name and the permission list as its two
              // arguments.
              String msg = mContext.getString(R.string.permission_show_desc, method, permissions);
              showPermissionPop(msg);
            }
          });
    }
  }

  private void showPermissionPop(CharSequence msg) {
    PermissionSetPopup popup = new PermissionSetPopup(mContext);
    popup.setContent(msg);
    popup.showPopupWindow();
  }

  private void gotoRealAuthAct() {
    if (null == mContext) {
      dismiss();
      return;
    }
    Intent intent = new Intent(mContext, CustomFaceLivenessActivity.class);
    // Without a fragment the result goes to the activity's onActivityResult; with one,
    // startActivityFromFragment routes request 106 to that fragment. The popup is not dismissed
    // here in either case.
    if (mFragment == null) {
      mContext.startActivityForResult(intent, 106);
    } else {
      mContext.startActivityFromFragment(mFragment, intent, 106);
    }
  }

  public Fragment getmFragment() {
    return mFragment;
  }

  public void setmFragment(Fragment fragment) {
    mFragment = fragment;
  }

  public void setSex(String sex) {
    String[] strings = mContext.getResources().getStringArray(R.array.SexEnum);
    // The skip option is shown only when sex equals the first entry of the SexEnum array; any
    // other value, including null, hides it.
    if (TextUtils.equals(strings[0], sex)) {
      tvIgnoreBtn.setVisibility(View.VISIBLE);
    } else {
      tvIgnoreBtn.setVisibility(View.GONE);
    }
  }

  @Override
  public View onCreateContentView() {
    return createPopupById(R.layout.pop_real_verify_layout);
  }

  @Override
  protected Animation onCreateShowAnimation() {
    return getShowAnimation();
  }

  @Override
  protected Animation onCreateDismissAnimation() {
    return getDismissAnimation();
  }
}
