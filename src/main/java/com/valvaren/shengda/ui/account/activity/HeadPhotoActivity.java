/*
 * Lets the user choose or shoot one head photo, crop it to a 3:5 ratio, upload it, and then save
 * the returned address to the shared user profile before moving to the next screen. Tapping the
 * add-photo text runs onOpenGallery, which checks storage permissions and opens PictureSelector.
 * The pick returns in onActivityResult, which may warn about a small file before upLoadImage sends
 * it through presenter. The upload result arrives in showImageUrls, which passes the address to
 * upDataUserinfo; that method updates MyApplication.user and calls regisPresenter.
 * showRegistSuccessInfo then picks the next screen from jumpPages. initView must run before any
 * result arrives, because it creates leftAndRightPop and regisPresenter.
 */
package com.valvaren.shengda.ui.account.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.basecontract.UploadFileContract;
import com.valvaren.shengda.basecontract.UploadPresenter;
import com.valvaren.shengda.ui.account.contract.RegistContract;
import com.valvaren.shengda.ui.account.presenter.RegistPresenter;
import com.valvaren.shengda.ui.main.activity.MainActivity;
import com.valvaren.shengda.ui.mine.GlideEngine;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;
import com.valvaren.shengda.widget.library.utils.PermissionUtils;
import com.valvaren.shengda.widget.popup.ImagePickerPop;
import com.valvaren.shengda.widget.popup.LeftAndRightPop;
import com.valvaren.shengda.widget.popup.PermissionSetPopup;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 添加头像页面
 */
public class HeadPhotoActivity extends BaseCustomActivity<UploadPresenter> implements
    UploadFileContract.View, RegistContract.View, ImagePickerPop.OnImagePickerListener {
  /**
   * Built when the field is initialised, with this activity as its view; upLoadImage sends the
   * multipart parts through it, not through the base class's presenter.
   */
  private UploadFileContract.Presenter presenter = new UploadPresenter(this);
  private HeadPhotoActivity activity;
  @BindView(R.id.rl_head_photo)
  RelativeLayout rlHeadPhoto;
  @BindView(R.id.tv_head_add_photo)
  TextView tvHeadPhoto;
  @BindView(R.id.tv_add_photo_des)
  TextView tvAddPhotoDes;
  private static final String TAG = HeadPhotoActivity.class.getName();
  private ImagePickerPop imagePickerPop;
  private Uri imageCameraUri;
  private Uri imageCropedUri;
  private RegistContract.Presenter regisPresenter;
  private LeftAndRightPop leftAndRightPop;
  private RxPermissions rxPermissions;
  /**
   * Holds the "jumpPages" intent extra read in initView; showRegistSuccessInfo routes on it, and
   * null leads to MainActivity.
   */
  private String jumpPages;

  @Override
  public int getContentView() {
    return R.layout.activity_head_photo;
  }

  @Override
  public void initView() {
    // Used by onOpenCamera and onOpenGallery to request whichever permissions are missing.
    rxPermissions = new RxPermissions(this);
    regisPresenter = new RegistPresenter(this);
    setHeaderTitle("添加本人照片");
    activity = this;
    SpannableStringBuilder builder = new SpannableStringBuilder(
        getResources().getString(R.string.upload_head_photo));
    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
    // Colours characters 2 through 10 red, because the end index 11 is exclusive; the string
    // resource must be at least 11 characters long, or setSpan throws IndexOutOfBoundsException.
    builder.setSpan(redSpan, 2, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvAddPhotoDes.setText(builder);
    // One popup instance serves both the small-file prompt and the server prompt; its null
    // listener is replaced with setOnLeftOrRightLisenter each time it is shown.
    leftAndRightPop = new LeftAndRightPop(this, null);
    jumpPages = getIntent().getStringExtra("jumpPages");
  }

  @Override
  public void initData() {

  }

  @Override
  public void initListener() {
    // Guarded so the picker popup is created once; it takes this activity as its
    // OnImagePickerListener, the interface that onOpenCamera and onOpenGallery implement.
    if (imagePickerPop == null) {
      imagePickerPop = new ImagePickerPop(this);
      imagePickerPop.setOnImagePickerListener(this);
    }
    // The add-photo text goes straight to the gallery path, not the camera path.
    tvHeadPhoto.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onOpenGallery();
      }
    });
  }

  @Override
  public void onOpenCamera() {
    // Both permissions are checked up front; the camera opens at once only when both are already
    // held.
    boolean hasCamara = PermissionUtils
        .isPermissionGranted(this, Manifest.permission.CAMERA);
    boolean hasWRITEEX = PermissionUtils
        .isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    if (hasCamara && hasWRITEEX) {
      openLocalCamera();
    } else {
      // requestEachCombined emits a single Permission whose granted flag is true only when every
      // requested permission is granted.
      rxPermissions.requestEachCombined(Manifest.permission.CAMERA,
          Manifest.permission.WRITE_EXTERNAL_STORAGE)
          .subscribe(permission -> {
            if (permission.granted) {
              openLocalCamera();
            } else {
              final StringBuilder stringBuilder = new StringBuilder();
              String cameraPermission = "";
              // hasCamara and hasWRITEEX hold the state from before the request, so the message
              // describes what was missing at that earlier check.
              if (!hasCamara) {
                cameraPermission = getString(R.string.permission_camara);
              }
              String sdPermission = "";
              if (!hasWRITEEX) {
                sdPermission = getString(R.string.permission_sd);
              }
              // Only one missing permission is described; storage takes precedence
              showPermissionPop(!hasWRITEEX ? sdPermission : cameraPermission);
            }
          });
    }
  }

  @Override
  public void onOpenGallery() {
    boolean hasSDGet = PermissionUtils
        .isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE);
    boolean hasSDSet = PermissionUtils
        .isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    if (hasSDGet && hasSDSet) {
      openLocalGallery();
    } else {
      // This request form emits one boolean, true only when both storage permissions are granted.
      rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
          Manifest.permission.WRITE_EXTERNAL_STORAGE)
          .subscribe(granted -> {
            if (granted) {
              openLocalGallery();
            } else {
              final StringBuilder stringBuilder = new StringBuilder();
              String permission = getString(R.string.sd_permission);
              // Fills the permission_show_desc format with "图库" and the storage permission text as
              // its two arguments.
              showPermissionPop(getString(R.string.permission_show_desc,
                  "图库",
                  String.valueOf(stringBuilder.append(permission))));
            }
          });
    }
  }

  /**
   * A new popup is built on every call, so each denial shows its own window.
   */
  private void showPermissionPop(CharSequence message) {
    PermissionSetPopup removePop = new PermissionSetPopup(this);
    removePop.setContent(message);
    removePop.showPopupWindow();
  }

  /**
   * 调用系统相机
   */
  private void openLocalCamera() {
    // The cropped result comes back to onActivityResult under CHOOSE_REQUEST, the same code the
    // gallery uses, so one handler serves both sources.
    PictureSelector.create(this)
        .openCamera(PictureMimeType.ofImage())// Photo only
        .loadImageEngine(GlideEngine.createGlideEngine())
        .theme(R.style.picture_white_style)// you can also set up the theme
        .isUseCustomCamera(false)// You can customize the appearance of the camera or not
        .isCamera(true)
        .maxSelectNum(1)// The maximum number of pictures or videos
        .minSelectNum(1)// Minimum number of pictures or videos
        .imageSpanCount(4)// The number of each row of display pictures
        .selectionMode(PictureConfig.SINGLE)//PictureConfig.SINGLE Mode single // The default multiple mode is multiple
        .isSingleDirectReturn(true)// Single mode Whether to return directly PictureConfig.SINGLE is valid, and the default multiple is false
        .previewImage(true)// Whether to be able to preview the picture
        .isCamera(false)// Whether to display the camera button
        .enableCrop(true)// Whether to crop
        .rotateEnabled(false)
        .withAspectRatio(3, 5)
        .showCropGrid(false).forResult(PictureConfig.CHOOSE_REQUEST);// jump to PictureSelector
  }

  /**
   * 从本地相册选择照片
   */
  private void openLocalGallery() {
    // Unlike the camera path, this one compresses: quality 90, and only images larger than 700 KB
    // are compressed.
    PictureSelector.create(this)
        .openGallery(PictureMimeType.ofImage())// Photo only
        .loadImageEngine(GlideEngine.createGlideEngine())
        .theme(R.style.picture_QQ_style)// you can also set up the theme
        .isUseCustomCamera(false)// You can customize the appearance of the camera or not
        .isCamera(true)
        .maxSelectNum(1)// The maximum number of pictures or videos
        .minSelectNum(1)// Minimum number of pictures or videos
        .imageSpanCount(4)// The number of each row of display pictures
        .selectionMode(PictureConfig.SINGLE)// Mode single // The default multiple mode is multiple
        .isSingleDirectReturn(true)// Single mode Whether to return directly PictureConfig.SINGLE is valid, and the default multiple is false
        .previewImage(true)// Whether to be able to preview the picture
        .isCamera(true)// Whether to display the camera button
        .enableCrop(true)// Whether to crop
        .compressQuality(90)// The default is the quality compression image, or select the presentation of the input quality, must be between 0 and 100
        .compress(true)// Whether to compress
        .minimumCompressSize(700)// Compress pictures larger than kb
        .rotateEnabled(false)
        .withAspectRatio(3, 5)
        .showCropGrid(false).forResult(PictureConfig.CHOOSE_REQUEST);// jump to PictureSelector
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case PictureConfig.CHOOSE_REQUEST:
        // A cancelled or failed pick ends here, with no upload.
        if (resultCode != RESULT_OK) {
          break;
        }
        // Callback result
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        for (LocalMedia media : selectList) {
          Log.i(TAG, "是否压缩:" + media.isCompressed());
          Log.i(TAG, "压缩:" + media.getCompressPath());
          Log.i(TAG, "原图:" + media.getPath());
          Log.i(TAG, "是否裁剪:" + media.isCut());
          Log.i(TAG, "大小:" + media.getSize());
          Log.i(TAG, "裁剪:" + media.getCutPath());
          Log.i(TAG, "是否开启原图:" + media.isOriginal());
          Log.i(TAG, "原图路径:" + media.getOriginalPath());
          Log.i(TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
        }
        // Only the first item is used; single mode with maxSelectNum 1 and cropping on means this
        // is the one cropped file.
        File file = new File(selectList.get(0).getCutPath());
        // The threshold is 1024 * 30 = 30720 bytes. For example, a 20,000-byte crop shows the
        // prompt, where "继续" uploads the file anyway and "重新选择" reopens the gallery.
        if (file.length() < 1024 * 30) {
          leftAndRightPop.setContent("照片有点模糊哟～\n使用五官清晰的照片才能获得匹配哦！");
          leftAndRightPop.setLeftButton("继续");
          leftAndRightPop.setRightButton("重新选择");
          leftAndRightPop.showPopupWindow();
          leftAndRightPop.setOnLeftOrRightLisenter(new LeftAndRightPop.LeftOrRightLisenter() {
            @Override
            public void left() {
              upLoadImage(file);
              if (leftAndRightPop != null) {
                leftAndRightPop.dismiss();
              }
            }

            @Override
            public void right() {
              openLocalGallery();
              if (leftAndRightPop != null) {
                leftAndRightPop.dismiss();
              }
            }
          });
        } else {
          upLoadImage(file);
        }
        break;
    }
  }

  /**
   * Builds a form with type=head, checkFace=true and the file part, in that order, and passes only
   * the part list to the presenter. listFile.get(0) in the log is therefore the "type" part, and
   * size is 3. The loading dialog is shown before the request is sent.
   */
  private void upLoadImage(File file) {
    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
    builder.addFormDataPart("type", "head");
    builder.addFormDataPart("checkFace", "true");
    builder.addFormDataPart("file", file.getName(), requestFile);
    List<MultipartBody.Part> listFile = builder.build().parts();
    LogUtils.e("upload===" + listFile.get(0).toString() + "size===" + listFile.size());
    DialogLoadingUtil.showLoadingDialog(this, "上传中");
    presenter.uploadImage(listFile);
  }

  /**
   * Returns null for a null or empty path. From API 24 it builds a content URI through
   * FileProvider with the authority packageName + ".fileprovider", which must match a provider in
   * the manifest, or getUriForFile throws IllegalArgumentException. On older versions it returns a
   * plain file URI.
   */
  private Uri getImageUriFromPath(String path) {
    if (TextUtils.isEmpty(path)) {
      return null;
    }
    File imageFile = new File(path);
    Uri uri;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);
    } else {
      uri = Uri.fromFile(imageFile);
    }
    return uri;
  }

  @Override
  public void failedGetImageUrls(Throwable throwable) {

  }

  @Override
  public void showImageUrls(final List<String> imageUrls) {
    // A null or empty result is ignored and no popup is shown.
    if (imageUrls == null || imageUrls.isEmpty()) {
      return;
    } else if (imageUrls.get(0).equals("106")) {
      leftAndRightPop.setContent(imageUrls.get(1));
      leftAndRightPop.setLeftButton("继续");
      leftAndRightPop.setRightButton("重新选择");
      leftAndRightPop.showPopupWindow();
      leftAndRightPop.setOnLeftOrRightLisenter(new LeftAndRightPop.LeftOrRightLisenter() {
        @Override
        public void left() {
          List<String> paths = new ArrayList<>();
          paths.add(imageUrls.get(2));
          upDataUserinfo(paths);
          if (leftAndRightPop != null) {
            leftAndRightPop.dismiss();
          }
        }

        @Override
        public void right() {
          openLocalGallery();
          if (leftAndRightPop != null) {
            leftAndRightPop.dismiss();
          }
        }
      });
    } else {
      upDataUserinfo(imageUrls);
    }
  }

  /**
   * The first address is passed through two UserSPUtil setters, whose return values become the
   * user's photo URL and a one-item image list on the shared MyApplication.user. The "images"
   * request field is sent with the photo URL read back after that transformation.
   */
  private void upDataUserinfo(List<String> imageUrls) {
    MyApplication.user.setPhotoUrl(new UserSPUtil().setUserAvatorUrl(imageUrls.get(0)));
    List<String> images = new ArrayList<>();
    images.add(new UserSPUtil().setImage(imageUrls.get(0)));
    MyApplication.user.setImages(images);
    String photoUrl = MyApplication.user.getPhotoUrl();
    MyApplication.user.getNickName();
    MyApplication.user.getSex();
    MyApplication.user.getBirthday();
    Map<String, String> map = new HashMap<>();
    map.put("images", photoUrl);
    regisPresenter.getRegistInfo(map);
  }

  @Override
  public void showRegistSuccessInfo(String loginResponse) {
    // Each known jumpPages value starts its own screen and finishes this one. A non-null value
    // matching none of the four starts nothing and leaves this activity open.
    if (null != jumpPages) {
      if (jumpPages.equals("QUESTION")) {
        startActivity(new Intent(this, SetMyLoveSaidsActivity.class));
        finish();
      } else if (jumpPages.equals("PERSONAL_SIGNATURE")) {
        startActivity(new Intent(this, SetAboutmeActivity.class));
        finish();
      } else if (jumpPages.equals("PERSONAL_SOUND")) {
        startActivity(new Intent(this, SetRecondSoundActivity.class));
        finish();
      } else if (jumpPages.equals("HOMEPAGE")) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("isVisitor", false);
        startActivity(intent);
        finish();
      }
    } else {
      // With no jumpPages extra, the user goes to MainActivity with isVisitor set to false.
      Intent intent = new Intent(this, MainActivity.class);
      intent.putExtra("isVisitor", false);
      startActivity(intent);
      finish();
    }
  }
}
