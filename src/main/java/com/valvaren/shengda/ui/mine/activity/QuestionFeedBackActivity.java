/*
 * Collects a feedback report: a problem type picked on a one-column wheel, a detail text capped at
 * 300 characters with a live counter, an optional phone number, and up to four images taken with
 * the camera or chosen from the gallery through PictureSelector. The image grid's adapter keeps
 * real file paths in front of a trailing ReportImageAdapter.TAG_EMPTY slot, and tapping that slot
 * starts picking. On submit, a report with no images goes straight to
 * ReportPresenter.impeachAccount. A report with images first stores its params in the presenter,
 * uploads the files, and sends the report once showImageUrls receives the uploaded URLs.
 * showReportResult finishes the screen one second after a result that parses as true.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.contrarywind.view.WheelView;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.chats.adapter.ReportImageAdapter;
import com.valvaren.shengda.ui.chats.contract.ReportContract;
import com.valvaren.shengda.ui.chats.presenter.ReportPresenter;
import com.valvaren.shengda.ui.mine.GlideEngine;
import com.valvaren.shengda.ui.mine.SoftInputControl;
import com.valvaren.shengda.ui.mine.SoftKeyboardUtil;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;
import com.valvaren.shengda.widget.library.utils.NumberUtils;
import com.valvaren.shengda.widget.library.utils.PermissionUtils;
import com.valvaren.shengda.widget.popup.ImagePickerPop;
import com.valvaren.shengda.widget.popup.PermissionSetPopup;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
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
 * <pre>
 *     desc   : 问题反馈Activity
 * </pre>
 */
public class QuestionFeedBackActivity extends BaseCustomActivity<ReportPresenter> implements ImagePickerPop.OnImagePickerListener, ReportContract.View {
    /**
     * The views below are injected by ButterKnife from the ids in each annotation, so the init
     * methods that touch them can only run once binding has happened.
     */
    @BindView(R.id.tv_headerview_left_txt)
    TextView tvHeaderviewLeftTxt;
    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.fl_headerview_left_logo_container)
    FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.view_header_comment_root)
    ConstraintLayout viewHeaderCommentRoot;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderviewCenterTxt;
    @BindView(R.id.tv_headerview_sub_title)
    TextView tvHeaderviewSubTitle;
    @BindView(R.id.iv_headerview_center_icon)
    ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.tv_headerview_right_txt)
    TextView tvHeaderviewRightTxt;
    @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderviewRightLogo;
    @BindView(R.id.fl_headerview_right_logo_container)
    FrameLayout flHeaderviewRightLogoContainer;
    /**
     * Shows the chosen problem type; the picker's select listener rewrites it.
     */
    @BindView(R.id.tv_act_feedback_type)
    TextView tvActFeedbackType;
    /**
     * Counter text kept in step with the detail input by setInputNumberCount.
     */
    @BindView(R.id.tv_act_feedback_input_number)
    TextView tvActFeedbackInputNumber;
    /**
     * Detail input; its length filter is set in setMaxInputLength and each edit refreshes the
     * counter through onDetailChanged.
     */
    @BindView(R.id.et_act_feedback_detail)
    EditText etActFeedbackDetail;
    @BindView(R.id.view_act_feedback_top_divide)
    View viewActFeedbackTopDivide;
    @BindView(R.id.ll_act_feedback_top_container)
    ConstraintLayout llActFeedbackTopContainer;
    /**
     * Grid of image paths plus the trailing add slot, four per row to match maxSelectedImages.
     */
    @BindView(R.id.rlv_act_feedback_images)
    RecyclerView rlvActFeedbackImages;
    @BindView(R.id.tv_act_feedback_phone)
    TextView tvActFeedbackPhone;
    /**
     * Phone text is sent under the "mobile" key exactly as typed, and may be an empty string.
     */
    @BindView(R.id.et_act_feedback_phone)
    EditText etActFeedbackPhone;
    @BindView(R.id.ll_act_feedback_bottom_container)
    LinearLayout llActFeedbackBottomContainer;
    /**
     * Submit button bound to doReport.
     */
    @BindView(R.id.tv_act_feedback_btn)
    TextView tvActFeedbackBtn;

    private ImagePickerPop imagePickerPop;

    // 最多输入300个字
    private int maxInputLength = 300;
    // 最多选中四张照片
    private int maxSelectedImages = 4;

    private Uri imageCameraUri;
    //适配器
    private ReportImageAdapter adapter;
    /**
     * 图片选择器风格
     */
    private PictureParameterStyle mPictureParameterStyle;
    /**
     * 裁剪风格
     */
    private PictureCropParameterStyle mCropParameterStyle;
    /**
     * Created in initPermissionUtils and used by onOpenCamera and onOpenGallery, so initView must
     * run before either of them.
     */
    private RxPermissions rxPermissions;

    /**
     * ReportPresenter
     */
    private ReportPresenter presenter;

    /**
     * 问题类型选择器
     */
    private OptionsPickerView<String> pvOptions;

    //问题类型选项
    private ArrayList<String> options1Items = new ArrayList<>();

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        // The presenter is used by doReport and showImageUrls, and also carries the report params
        // across the image upload.
        presenter = new ReportPresenter(this);

    }

    @Override
    public int getContentView() {
        return R.layout.activity_question_feedback;
    }

    /**
     * Order matters: the adapter must exist before any image is picked, and getNumStyle must fill
     * the picker styles before openCamera or openGallery reads them.
     */
    @Override
    public void initView() {
        // 设置头部信息
        initHeader();
        // 最大输入占位提示
        setMaxInputLength();
        // 初始化recyclerView适配器
        initRecyclerViewAdapter();
        // 初始化权限工具类
        initPermissionUtils();
        //初始化选择器
        initPicker();
        //图片选择样式配置
        getNumStyle();
        // Registers keyboard layout handling with a 30dp value converted to pixels; the size
        // change callback does nothing.
        SoftInputControl.assistActivity(this, DensityUtils.dip2px(this, 30), new SoftInputControl.OnLayoutSizeChangeListener() {
            @Override
            public void onLayoutSizeChange(boolean open) {

            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {

    }

    /**
     * Type submitted by doReport; it keeps its default until the user confirms a choice in the
     * picker.
     */
    private String feedbackType;

    /**
     * Fills the option list and builds the wheel picker; the chosen index maps straight back into
     * options1Items.
     */
    private void initPicker() {
        // The default equals options1Items.get(3), which matches setSelectOptions(3) below, so the
        // submitted type is the one the wheel first shows.
        feedbackType = "产品bug（功能故障等）";
        // Insertion order sets each entry's index, and the select listener depends on that order.
        options1Items.add("意见建议（用的不爽我要吐槽）");
        options1Items.add("功能询问（有的功能我不会用）");
        options1Items.add("产品需求（想要加个这样的功能）");
        options1Items.add("产品bug（功能故障等）");
        options1Items.add("性能问题（App卡顿闪退发热等）");
        options1Items.add("无法获取验证码");
        options1Items.add("无法登录");
        // 选项选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only the first column is used; options2 and options3 are ignored because
                // setPicker receives a single list.
                feedbackType = options1Items.get(options1);
                tvActFeedbackType.setText(feedbackType);
            }
        })
                .setTitleText("选择问题类型")
                .setSubmitText("确定")
                .setContentTextSize(23)
                .setDividerColor(getResources().getColor(R.color.gray_aa))//设置分割线的颜色
                .setDividerType(WheelView.DividerType.WRAP)//设置分割线的类型
                .setSelectOptions(3)//设置默认选中的选项
                .setBgColor(Color.parseColor("#161616"))
                .setTitleBgColor(Color.parseColor("#333333"))
                .setTitleColor(Color.parseColor("#FEFEFE"))
                .setCancelColor(Color.parseColor("#FEFEFE"))
                .setSubmitColor(Color.parseColor("#FE4234"))
                .setLineSpacingMultiplier(2.5f)
                .setTextColorCenter(Color.parseColor("#FEFEFE"))//设置选中项的颜色
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setItemVisibleCount(9)//设置显示数量
                .build();
        //设置选项数据
        pvOptions.setPicker(options1Items);
    }

    /**
     * 1
     * 设置头部信息
     */
    private void initHeader() {
        setHeaderTitle("问题反馈");
        // The back logo closes the screen without submitting.
        setHeaderLeftLogo(R.mipmap.bar_icon_back_white, view -> finish());
    }

    /**
     * 2
     * 输入最多300字限制
     */
    private void setMaxInputLength() {
        // LengthFilter caps the raw text at 300 characters, whitespace included.
        etActFeedbackDetail.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputLength)});
        // Sets the counter for the current text; the field starts empty, so it first reads
        // "300个字".
        setInputNumberCount(etActFeedbackDetail.getText());
    }

    /**
     * 3
     * 设置输入字数限制
     */
    private void setInputNumberCount(Editable text) {
        // 输入框无内容
        if (TextUtils.isEmpty(text)) {
            // An empty field shows the whole allowance instead of a count.
            tvActFeedbackInputNumber.setText(maxInputLength + "个字");
        } else {
            // Counts the trimmed text, so "  hi " shows "2/300" and all-space input shows "0/300",
            // although the filter also counts the spaces.
            int length = text.toString().trim().length();
            tvActFeedbackInputNumber.setText(length + "/" + maxInputLength);
        }
    }

    /**
     * 4
     * 初始化Adapter
     */
    private void initRecyclerViewAdapter() {
        // 一行四个
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rlvActFeedbackImages.setLayoutManager(gridLayoutManager);

        // Starts with one TAG_EMPTY placeholder, which acts as the add button;
        // insertImageToAdapter keeps it last until four real images fill the list.
        adapter = new ReportImageAdapter(this, getEmptyImageUrls(1));
        rlvActFeedbackImages.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Only the placeholder opens the gallery; taps on real images are ignored here.
            if (TextUtils.equals(adapter.getItem(position), ReportImageAdapter.TAG_EMPTY)) {
                onOpenGallery();
                SoftKeyboardUtil.hideSoftKeyboard(this);
            }
        });
    }

    /**
     * 6
     * 获取初始时显示的图片列表
     */
    private List<String> getEmptyImageUrls(int maxSelectedImage) {
        // Returns a list of maxSelectedImage placeholders, for example one for the initial grid.
        List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < maxSelectedImage; i++) {
            imageUrls.add(ReportImageAdapter.TAG_EMPTY);
        }
        return imageUrls;
    }

    /**
     * 7
     * 初始化权限工具
     */
    private void initPermissionUtils() {
        rxPermissions = new RxPermissions(this);
    }

    /**
     * Runs after every edit, so the counter follows typing, pasting and deletion.
     */
    @OnTextChanged(value = R.id.et_act_feedback_detail, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onDetailChanged(Editable editable) {
        setInputNumberCount(editable);
    }

    @OnClick({R.id.tv_act_feedback_type})
    public void seleteType(View view) {
        // Opens the type wheel and hides the keyboard.
        pvOptions.show();
        // 隐藏键盘
        SoftKeyboardUtil.hideSoftKeyboard(this);
    }

    /**
     * 8
     * 收集信息
     */
    @OnClick({R.id.tv_act_feedback_btn})
    public void doReport(View view) {
        // The type is the default until the picker confirms another entry.
        String type = feedbackType;
        String detail = etActFeedbackDetail.getText().toString();
        // isEmpty only rejects zero-length text, so a detail made only of spaces passes this
        // check.
        if (TextUtils.isEmpty(detail)) {
            // 描述不能为空
            ToastUtils.showShort(getString(R.string.feed_back_hint));
            return;
        }
        String phone = etActFeedbackPhone.getText().toString();
        // 上传举报图片的路径
        List<String> images = new ArrayList<>();
        // Copies the real paths and drops the placeholder, so [a, b, TAG_EMPTY] gives [a, b].
        for (int i = 0; i < adapter.getData().size(); i++) {
            String url = adapter.getData().get(i);
            // 排除掉空的图片
            if (TextUtils.equals(url, ReportImageAdapter.TAG_EMPTY)) {
                continue;
            }
            images.add(url);
        }

        // Report fields; doReport only checks "content" for emptiness.
        Map<String, String> params = new HashMap<>();
        params.put("content", detail);
        params.put("type", type);
        params.put("mobile", phone);
        //这里再去走后台接口
        DialogLoadingUtil.showLoadingDialog(this);
        //没有照片 直接走接口 有照片要先传照片
        if (images.isEmpty()) {
            // With no images, the report goes out in a single call.
            presenter.impeachAccount(params);
        } else {
            // Builds a multipart form with a fixed type=impeach field and one "files" part per
            // image, named by its file name.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            builder.addFormDataPart("type", "impeach");
            for (String url : images) {
                File file = new File(url);
                // Each file body is tagged multipart/form-data and read from the local path that
                // onActivityResult stored.
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("files", file.getName(), requestBody);
            }
            // Only the parts are kept; the form's own headers are not passed on.
            List<MultipartBody.Part> parts = builder.build().parts();
            // The params must be stored before the upload starts, because showImageUrls reads them
            // back to send the report.
            presenter.setParamsTemp(params);
            presenter.uploadImageList(parts);
        }
    }


    /**
     * 9
     * ImagePickerPop 选择图片监听
     */
    @Override
    public void onOpenCamera() {
        // 检测相机和sd卡权限
        boolean isCameraGranted = PermissionUtils.isPermissionGranted(this, Manifest.permission.CAMERA);
        // The camera path needs both CAMERA and WRITE_EXTERNAL_STORAGE; if both are already
        // granted it opens at once.
        boolean isSDGranted = PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (isCameraGranted && isSDGranted) {
            openCamera();
        } else {
            // requestEachCombined emits one merged result, which counts as granted only when every
            // requested permission is granted.
            rxPermissions
                    .requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            openCamera();
                        } else {
                            // Names the permissions that were missing before the request, each
                            // followed by "、", and then removes the last separator, so both
                            // missing gives "camera、sd" built from the two string resources.
                            StringBuilder builder = new StringBuilder();
                            if (!isCameraGranted) {
                                builder.append(getString(R.string.camera_permission)).append("、");
                            }
                            if (!isSDGranted) {
                                builder.append(getString(R.string.sd_permission)).append("、");
                            }
                            if (builder.length() > 0) {
                                builder.deleteCharAt(builder.length() - 1);
                            }
                            // The message fills permission_show_desc with the feature name and the
                            // joined permission names.
                            showPermissionPop(getString(R.string.permission_show_desc, "照相机", String.valueOf(builder)));
                        }
                    });
        }
    }

    /**
     * Shows a popup holding the given permission explanation text.
     */
    private void showPermissionPop(CharSequence permissionDesc) {
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(this);
        permissionSetPopup.setContent(permissionDesc);
        permissionSetPopup.showPopupWindow();
    }

    /**
     * 10
     * 打开相机，选择照片
     */
    private void openCamera() {
        // Single capture with compression at quality 80; the result comes back to onActivityResult
        // under CHOOSE_REQUEST, the same code the gallery uses.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .theme(R.style.picture_QQ_style)
                .setPictureStyle(mPictureParameterStyle)
                .setPictureCropStyle(mCropParameterStyle)
                // 是否使用自定义相机
                .isUseCustomCamera(false)
                .maxSelectNum(1)
                .minSelectNum(1)
                //图片列表每行数
                .imageSpanCount(4)
                // 多选 or 单选
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                // 是否可以预览图片
                .previewImage(true)
                // 是否显示拍照按钮
                .isCamera(true)
                // 是否压缩
                .compress(true)
                // 压缩质量
                .compressQuality(80)
                // 最小压缩图片 体积KB
                .minimumCompressSize(400)
                // 旋转图片
                .rotateEnabled(false)
                // 裁剪比例
                .withAspectRatio(3, 5)
                // 是否显示裁剪网格
                .showCropGrid(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 10
     * 打开相册，选择照片
     */
    @Override
    public void onOpenGallery() {
        // The gallery path checks only READ_EXTERNAL_STORAGE.
        boolean isSDGranted = PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (isSDGranted) {
            openGallery();
        } else {
            // A single-permission request emits a plain boolean for that permission.
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(permission -> {
                if (permission) {
                    openGallery();
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder.append(getString(R.string.sd_permission));
                    showPermissionPop(getString(R.string.permission_show_desc, "图库", String.valueOf(builder)));
                }
            });
        }
    }

    private void openGallery() {
        // Multiple selection uses the same request code, so both sources share one result handler.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .theme(R.style.picture_QQ_style)
                .setPictureStyle(mPictureParameterStyle)
                .setPictureCropStyle(mCropParameterStyle)
                // 是否使用自定义相机
                .isUseCustomCamera(false)
                .maxSelectNum(maxSelectedImages - adapter.getData().size() + 1)
                .minSelectNum(1)
                //图片列表每行数
                .imageSpanCount(4)
                // 多选 or 单选
                .selectionMode(PictureConfig.MULTIPLE)
                // 是否可以预览图片
                .previewImage(true)
                // 是否显示拍照按钮
                .isCamera(true)
                // 是否压缩
                .compress(true)
                // 压缩质量
                .compressQuality(80)
                // 最小压缩图片 体积KB
                .minimumCompressSize(400)
                // 旋转图片
                .rotateEnabled(false)
                // 裁剪比例
                .withAspectRatio(3, 5)
                // 是否显示裁剪网格
                .showCropGrid(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves only what the superclass saves; the chosen type and image list are not written to
        // the bundle here.
        super.onSaveInstanceState(outState);
    }

    /**
     * 11
     * 处理回调结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Camera and gallery both report under CHOOSE_REQUEST.
            case PictureConfig.CHOOSE_REQUEST:
                // A cancelled or failed pick leaves the grid unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        // The compressed path is preferred, then the crop path; media that is
                        // neither compressed nor cropped is not added.
                        if (media.isCompressed()) {
                            insertImageToAdapter(media.getCompressPath());
                        } else if (media.isCut()) {
                            insertImageToAdapter(media.getCutPath());
                        }
                    }
                }
                break;
        }
    }

    /**
     * 12
     * 往适配器插入图片
     */
    private boolean insertImageToAdapter(String path) {
        // The target index is the last slot, which holds the placeholder while the list is below
        // the limit.
        int size = adapter.getData().size();
        // 如果已经选择了足够多的图片，那么需要把最后一个替换掉
        int index = size - 1;
        // At the limit, the placeholder itself is replaced: [a, b, c, TAG_EMPTY] becomes [a, b, c,
        // d], with no add slot left, and the method returns false.
        if (size >= maxSelectedImages && TextUtils.equals(adapter.getItem(index), ReportImageAdapter.TAG_EMPTY)) {
            adapter.getData().set(index, path);
            adapter.notifyItemChanged(index);
            return false;
        } else {
            // Otherwise the path is inserted in front of the placeholder, so [a, TAG_EMPTY]
            // becomes [a, new, TAG_EMPTY] and the method returns true.
            adapter.getData().add(index, path);
            adapter.notifyItemInserted(index);
            return true;
        }
    }


    /**
     * Second step of an image report: receives the uploaded URLs and sends the stored params with
     * them.
     */
    @Override
    public void showImageUrls(List<String> urls) {
        if (urls != null && !urls.isEmpty()) {
            // Joins the URLs with commas, so ["u1", "u2"] becomes "u1,u2"; the list is non-empty
            // here, so removing the trailing comma is in range.
            StringBuilder images = new StringBuilder();
            for (int i = 0; i < urls.size(); i++) {
                images.append(urls.get(i));
                images.append(",");
            }
            images.deleteCharAt(images.length() - 1);
            //再去走后台接口
            Map<String, String> mapTemp = presenter.getParamsTemp();
            if (null != mapTemp) {
                mapTemp.put("images", images.toString());
                presenter.impeachAccount(mapTemp);
            }
        } else {
            // A null or empty URL list shows a server error toast instead of sending the report.
            ToastUtils.showShort(getString(R.string.server_error));
        }
    }

    @Override
    public void failedGetImageUrls(Throwable e) {

    }

    @Override
    public void showImpeachAccountInfo(UserBean userBean) {

    }

    @Override
    public void showReportResult(String result) {
        // Any result that does not parse as true falls back to false, and the method then returns
        // with no feedback.
        boolean isok = NumberUtils.parseBoolean(result, false);
        if (!isok) return;
        // Centers the default toast maker, then confirms submission; the screen finishes 1000 ms
        // later through a post on the detail view.
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.showShort("信息已提交");
        //关闭当前页面
        etActFeedbackDetail.postDelayed(this::finish, 1000);
    }

    /**
     * Builds the picker and crop styles read by openCamera and openGallery; initView calls it
     * before any picking can start.
     */
    private void getNumStyle() {
        mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // Selected thumbnails show numbered checks, while the completed button does not use the
        // number style.
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.icon_back;
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(getContext(), R.color.black);
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(getContext(), R.color.black);
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.checkbox_num_selector;
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa);
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.num_oval_blue;
        //预览文字颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_blue);
        //未预览文字颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(getContext(), R.color.app_color_blue);
        //底部已完成
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(getContext(), R.color.app_color_blue);
        //底部未完成
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getContext(), R.color.app_color_blue);
        //预览底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa);
        //原图控制样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_blue_checkbox;
        //原图字体颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(getContext(), R.color.app_color_blue);
        // Sets the delete icon and flag for the picker's external preview.
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;

        // The crop style takes its status bar font flag from the picture style, so the two screens
        // stay consistent.
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(getContext(), R.color.white),
                ContextCompat.getColor(getContext(), R.color.white),
                ContextCompat.getColor(getContext(), R.color.black),
                mPictureParameterStyle.isChangeStatusBarFontColor
        );
    }

    /**
     * Returns the activity itself; getNumStyle uses it for ContextCompat color lookups.
     */
    public Context getContext() {
        return this;
    }
}
