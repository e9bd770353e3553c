/*
 * Lets the user pick one photo cropped to 3:5, upload it with face checking, and save the returned
 * image as the account photo. A tap on the upload area runs onOpenGallery, which checks storage
 * permissions and opens the picker. onActivityResult shows a preview and sends the cropped file to
 * upLoadImage, first warning when the file is under 30 KB. The upload result reaches
 * showImageUrls, which passes a URL to upDataUserinfo. That method stores it on MyApplication.user
 * and registers it, and on success the start button routes by the "jumpPages" extra.
 */
package com.valvaren.shengda.ui.account.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 *[图片上传]
 */
public class UpLoadHeadActivity extends BaseCustomActivity<UploadPresenter> implements UploadFileContract.View, RegistContract.View, ImagePickerPop.OnImagePickerListener{
    private static final String TAG = UpLoadHeadActivity.class.getName();
    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.fl_headerview_left_logo_container)
    FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.iv_headerview_center_icon)
    ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderviewRightLogo;
    @BindView(R.id.fl_headerview_right_logo_container)
    FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.tv_upload_head_des)
    TextView tvUploadHeadDes;
    @BindView(R.id.ll_upload_head_good)
    LinearLayout llUploadHeadGood;
    @BindView(R.id.ll_upload_head_bad)
    LinearLayout llUploadHeadBad;
    @BindView(R.id.rl_upload_head_button)
    RelativeLayout rlUploadHeadButton;
    @BindView(R.id.iv_uplolad_head_button)
    ImageView ivUploladHeadButton;
    @BindView(R.id.tv_headerview_right_txt)
    TextView tvHeaderviewRightTxt;
    @BindView(R.id.tv_headerview_sub_title)
    TextView tvHeaderviewSubTitle;
    @BindView(R.id.iv_good_photo1)
    ImageView ivGoodPhoto1;
    @BindView(R.id.iv_good_photo2)
    ImageView ivGoodPhoto2;
    @BindView(R.id.iv_good_photo3)
    ImageView ivGoodPhoto3;
    @BindView(R.id.iv_bad_photo1)
    ImageView ivBadPhoto1;
    @BindView(R.id.iv_bad_photo2)
    ImageView ivBadPhoto2;
    @BindView(R.id.iv_bad_photo3)
    ImageView ivBadPhoto3;
    @BindView(R.id.ic_upload_head_pic)
    ImageView icUploadHeadPic;
    @BindView(R.id.tv_upload_head)
    TextView tvUploadHead;
    @BindView(R.id.tv_upload_head_start)
    TextView tvUploadHeadStart;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderviewCenterTxt;
    @BindView(R.id.tv_headerview_left_txt)
    TextView tvHeaderviewLeftTxt;
    @BindView(R.id.cl_upload_pic)
    ConstraintLayout clUploadPic;
    @BindView(R.id.progress_upload)
    BGAProgressBar progressBar;
    @BindView(R.id.cl_upload_head)
    ConstraintLayout clUploadHead;
    @BindView(R.id.view_header_comment_root)
    ConstraintLayout viewHeaderCommentRoot;
    @BindView(R.id.position_view)
    View positionView;

    /**
     * Created in the constructor rather than in initView, so it already exists before any
     * lifecycle callback; its results come back through the UploadFileContract.View methods below.
     */
    private UploadFileContract.Presenter presenter;

    /*权限申请tool*/
    private RxPermissions rxPermissions;
    private ImagePickerPop imagePickerPop;
    private Uri imageCameraUri;
    private Uri imageCropedUri;

    /**
     * One popup is reused for both the small-file warning and the flagged-photo prompt; each use
     * sets its text, buttons and listener again before the user can answer.
     */
    private LeftAndRightPop leftAndRightPop;
    /**
     * Sends the photo URL as registration data; it is created in initView, so upDataUserinfo must
     * not run before initView.
     */
    private RegistContract.Presenter regisPresenter;
    /**
     * Same object as this; used as the Glide context inside onActivityResult.
     */
    private UpLoadHeadActivity activity;

    /**
     * Read from the launching intent; showRegistSuccessInfo uses it to pick the screen that
     * follows a successful upload.
     */
    private String jumpPages;

    public UpLoadHeadActivity() {
        presenter = new UploadPresenter(this);
    }

    @Override
    public void initView() {
        rxPermissions = new RxPermissions(this);
        regisPresenter = new RegistPresenter(this);
        activity = this;
        //将tvUploadHeadDes部分字体变色
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getResources().getString(R.string.upload_head_photo));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
        // Colours the characters from index 2 up to, but not including, index 11 in red; the
        // resource string must be at least 11 characters long or setSpan throws.
        spannableStringBuilder.setSpan(foregroundColorSpan,2,11,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvUploadHeadDes.setText(spannableStringBuilder);
        leftAndRightPop = new LeftAndRightPop(this,null);
        Intent intent = getIntent();
        // Null when the caller passed no extra; showRegistSuccessInfo then falls back to the main
        // screen.
        jumpPages = intent.getStringExtra("jumpPages");
        // Stays disabled until registration succeeds, so the user cannot move on before the photo
        // is saved.
        tvUploadHeadStart.setEnabled(false);
    }

    @Override
    public void initListener() {
        // Guarded so repeated initListener calls keep a single picker popup with its listener.
        if (imagePickerPop == null) {
            imagePickerPop = new ImagePickerPop(this);
            imagePickerPop.setOnImagePickerListener(this);
        }
        // The upload area goes straight to the gallery path after the permission check.
        rlUploadHeadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOpenGallery();
            }
        });
    }

    /**
     * Shows the settings prompt after a permission is refused, with the given explanation as its
     * text.
     */
    private void showPermissionPop(CharSequence permissionDesc){
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(this);
        permissionSetPopup.setContent(permissionDesc);
        permissionSetPopup.showPopupWindow();
    }

    /**
     * Opens the camera for a single shot cropped to 3:5. The result returns under CHOOSE_REQUEST,
     * the same code the gallery uses, so both sources share the one handler in onActivityResult.
     * Unlike the gallery path, no compression options are set here.
     */
    private void openLocalCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .theme(R.style.picture_white_style)// 主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
                .isUseCustomCamera(false)// 是否使用自定义相机
                .isCamera(true)
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .isSingleDirectReturn(true) //  如果是单选，可以不用选择  ，直接返回  PictureConfig.SINGLE模式下才有效
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .enableCrop(true)// 是否裁剪 true or false
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .withAspectRatio(3,5)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .showCropGrid(false)  // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .forResult(PictureConfig.CHOOSE_REQUEST); //结果回调activityResult code
    }

    /**
     *  打开本地相册
     */
    private void openLocalGallery() {
        // 进入相册 以下是例子：不需要的api可以不写
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .theme(R.style.picture_QQ_style)// 主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
                .isUseCustomCamera(false)// 是否使用自定义相机
                .isCamera(true)
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .isSingleDirectReturn(true) //  如果是单选，可以不用选择  ，直接返回  PictureConfig.SINGLE模式下才有效
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .enableCrop(true)// 是否裁剪 true or false
                .compressQuality(90)// 图片压缩后输出质量 0~ 100
                .compress(true)// 是否压缩 true or false
                .minimumCompressSize(700)// 小于多少kb的图片不压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .withAspectRatio(3,5)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .showCropGrid(false)  // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .forResult(PictureConfig.CHOOSE_REQUEST); //结果回调activityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_REQUEST must match the forResult code used by both openCamera and openLocalGallery.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK){
            // Only the first entry is previewed and uploaded, and the loop below only logs; the
            // get(0) calls assume at least one entry.
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : list) {
                Log.i(TAG, "是否压缩:" + localMedia.isCompressed());
                Log.i(TAG, "压缩:" + localMedia.getCompressPath());
                Log.i(TAG, "原图:" + localMedia.getPath());
                Log.i(TAG, "是否裁剪:" + localMedia.isCut());
                Log.i(TAG, "大小:" + localMedia.getSize());
                Log.i(TAG, "裁剪:" + localMedia.getCutPath());

                Log.i(TAG, "是否开启原图:" + localMedia.isOriginal());
                Log.i(TAG, "原图路径:" + localMedia.getOriginalPath());
                Log.i(TAG, "Android Q 特有Path:" + localMedia.getAndroidQToPath());
            }
            //修改界面
            clUploadHead.setVisibility(View.GONE);
            // The intro layout is swapped for the preview before the upload starts, so the chosen
            // image appears while the upload is still pending.
            clUploadPic.setVisibility(View.VISIBLE);
            //加载图片
            Glide.with(activity).load(list.get(0).getCutPath()).into(icUploadHeadPic);
            // The cropped path is uploaded, not the compressed or original one. Files under
            // 1024*30 = 30,720 bytes get the blur warning first. For example, a 20,000-byte crop
            // shows the popup, while a 40,000-byte crop uploads at once.
            File file = new File(list.get(0).getCutPath());
            //网络上传照片，小于30KB时先提示照片模糊
            if (file.length() < 1024*30){
                leftAndRightPop.setContent("照片有点模糊哟～\n使用五官清晰的照片才能获得匹配哦！");
                leftAndRightPop.setLeftButton("继续");
                leftAndRightPop.setRightButton("重新选择");
                leftAndRightPop.showPopupWindow();
                // Left keeps the small photo and uploads it anyway; right reopens the gallery, so
                // a new result arrives back in this method.
                leftAndRightPop.setOnLeftOrRightLisenter(new LeftAndRightPop.LeftOrRightLisenter() {
                    @Override
                    public void left() {
                        upLoadImage(file);
                        if (leftAndRightPop != null){
                            leftAndRightPop.dismiss();
                        }
                    }

                    @Override
                    public void right() {
                        openLocalGallery();
                        if (leftAndRightPop != null){
                            leftAndRightPop.dismiss();
                        }
                    }
                });
            }else {
                upLoadImage(file);
            }
        }
    }

    /**
     * Builds a multipart form with type=head, checkFace=true and the file itself, then hands only
     * the list of parts to the presenter.
     */
    private void upLoadImage(File file){
        //createFormData
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //设置type和上传文件
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("type","head");
        builder.addFormDataPart("checkFace","true");
        builder.addFormDataPart("file",file.getName(),requestBody);
        // Parts keep the order in which they were added, so get(0) in the log below is the type
        // part and the size is 3.
        List<MultipartBody.Part> parts = builder.build().parts();
        LogUtils.e("upload==="+parts.get(0).toString()+"size==="+parts.size());
        DialogLoadingUtil.showLoadingDialog(this, "上传中");
        // The outcome arrives through showImageUrls.
        presenter.uploadImage(parts);
    }

    @Override
    public void showImageUrls(List<String> imageUrls) {
        // A null or empty result is ignored, leaving the preview as it is.
        if (imageUrls == null || imageUrls.isEmpty()) return;
        // When the first entry is "106", the list carries a message at index 1 and an image URL at
        // index 2, so it needs at least three entries. For example, ["106", msg, url] shows msg,
        // and choosing continue saves url.
        if (imageUrls.get(0).equals("106")){ //照片有问题回调
            leftAndRightPop.setContent(imageUrls.get(1));
            leftAndRightPop.setLeftButton("继续");
            leftAndRightPop.setRightButton("重新选择");
            leftAndRightPop.showPopupWindow();
            leftAndRightPop.setOnLeftOrRightLisenter(new LeftAndRightPop.LeftOrRightLisenter() {
                @Override
                public void left() {
                    List<String> imageLists = new ArrayList<>();
                    // Only the index 2 URL is wrapped in a new list, because upDataUserinfo reads
                    // index 0.
                    imageLists.add(imageUrls.get(2));
                    upDataUserinfo(imageLists);
                    if (leftAndRightPop != null){
                        leftAndRightPop.dismiss();
                    }
                }

                @Override
                public void right() {
                    // Choosing again restarts the whole flow from the picker, with a new upload.
                    openLocalGallery();
                    if (leftAndRightPop != null){
                        leftAndRightPop.dismiss();
                    }
                }
            });
        }else {
            // Otherwise the first entry is taken as the uploaded image URL.
            upDataUserinfo(imageUrls);
        }

    }

    /**
     * 更新user信息
     * @param imageUrls
     */
    private void upDataUserinfo(List<String> imageUrls) {
        //直接写入user
        MyApplication.user.setPhotoUrl(new UserSPUtil().setUserAvatorUrl(imageUrls.get(0)));
        // The user's image list is set to a new list holding just this one image.
        List<String> imagesUrl = new ArrayList<>();
        imagesUrl.add(new UserSPUtil().setImage(imageUrls.get(0)));
        MyApplication.user.setImages(imagesUrl);

        //http注册
        String avatarUrl = MyApplication.user.getPhotoUrl();
        // The registration request sends only the photo URL under the "images" key, read back from
        // MyApplication.user after it was set above.
        HashMap<String, String> registMap = new HashMap<>();
        registMap.put("images",avatarUrl);
        DialogLoadingUtil.showLoadingDialog(this, "上传中");
        // Success arrives in showRegistSuccessInfo, which unlocks the start button.
        regisPresenter.getRegistInfo(registMap);
    }

    @Override
    public void failedGetImageUrls(Throwable e) {

    }

    /**
     * The start button works only after this callback; each call replaces the button's click
     * listener rather than adding another.
     */
    @Override
    public void showRegistSuccessInfo(String successInfo) {
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.showShort("上传成功");
        tvUploadHeadStart.setEnabled(true);
        //点击后按jumpPages进入下一页面
        tvUploadHeadStart.setOnClickListener(v -> {
            // A null jumpPages goes to the main screen; a value that matches none of the four
            // names makes the click do nothing.
            if (null != jumpPages){
                if (jumpPages.equals("QUESTION")){
                    // Every branch finishes this activity after starting the next one, so going
                    // back does not return to the upload screen.
                    startActivity(new Intent(UpLoadHeadActivity.this, SetMyLoveSaidsActivity.class));
                    finish();
                }else if (jumpPages.equals("PERSONAL_SIGNATURE")){
                    startActivity(new Intent(UpLoadHeadActivity.this, SetAboutmeActivity.class));
                    finish();
                }else if (jumpPages.equals("PERSONAL_SOUND")){
                    startActivity(new Intent(UpLoadHeadActivity.this, SetRecondSoundActivity.class));
                    finish();
                }else if (jumpPages.equals("HOMEPAGE")){
                    Intent intent = new Intent(UpLoadHeadActivity.this, MainActivity.class);
                    intent.putExtra("isVisitor",false);
                    startActivity(intent);
                    finish();
                }
            }else {
                //进入首页
                Intent intent = new Intent(UpLoadHeadActivity.this, MainActivity.class);
                // isVisitor is passed as false on both paths to the main screen.
                intent.putExtra("isVisitor",false);
                startActivity(intent);
                finish();
            }

        });
    }

    @Override
    public void onOpenCamera() {
        // Both permissions are checked up front, so the camera opens with no prompt when they are
        // already granted.
        boolean cameraPermission = com.valvaren.shengda.widget.library.utils.PermissionUtils.isPermissionGranted(this, Manifest.permission.CAMERA);
        boolean sdPermission = com.valvaren.shengda.widget.library.utils.PermissionUtils.isPermissionGranted(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);

        //申请两个权限
        if (cameraPermission && sdPermission){
            openLocalCamera();
        }else {
            // The combined request emits one result, which is granted only when both permissions
            // are granted.
            rxPermissions.requestEachCombined(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe( permission -> {
                        if (permission.granted) {
                            openLocalCamera();
                        } else {
                            // The popup text uses the states from before the request: the storage
                            // text when storage was missing, otherwise the camera text when the
                            // camera was missing, otherwise an empty string.
                            String permissionDesc = !cameraPermission ? getString(R.string.permission_camara) : "";
                            showPermissionPop(!sdPermission ? getString(R.string.permission_sd) : permissionDesc);
                        }
                    });
        }
    }

    @Override
    public void onOpenGallery() {
        boolean read= com.valvaren.shengda.widget.library.utils.PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean write = com.valvaren.shengda.widget.library.utils.PermissionUtils.isPermissionGranted(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both read and write storage access are required before the gallery opens.
        if (read && write){
            openLocalGallery();
        }else {
            // This request emits a single Boolean that is true only when every requested
            // permission is granted.
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                if(aBoolean){
                    openLocalGallery();
                }else {
                    // The explanation is filled into a template with the gallery name and the
                    // storage permission text.
                    showPermissionPop(getString(R.string.permission_show_desc,"图库",getString(R.string.sd_permission)));
                }
            });
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_upload_head;
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key, so it never closes this screen; every other key returns false
        // without calling super.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

}
