/*
 * Runs the screen for reporting another account or one of its topics. A static launcher passes the
 * account id and an optional topic id as extras, initBundleData checks them, and the user picks a
 * reason tag, writes text and attaches up to six images. Images sit in the grid adapter as local
 * paths followed by a placeholder entry that opens the camera or gallery picker; picker results
 * return through onActivityResult and are inserted before that placeholder. On submit, doReport
 * either sends the report through the presenter at once, or first uploads the images and parks the
 * form in the presenter so showImageUrls can add the returned URLs and send it. Throughout, the
 * topic id decides whether the account header is shown and whether impeachTopic or impeachAccount
 * is called.
 */
package com.valvaren.shengda.ui.chats.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.chats.adapter.ReportImageAdapter;
import com.valvaren.shengda.ui.chats.contract.ReportContract;
import com.valvaren.shengda.ui.chats.presenter.ReportPresenter;
import com.valvaren.shengda.ui.mine.GlideEngine;
import com.valvaren.shengda.ui.mine.adapter.FlowTagAdapter;
import com.valvaren.shengda.widget.CustomTagFlowLayout;
import com.valvaren.shengda.widget.library.base.glide.GlideApp;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Description:举报
 */
public class ReportActivity extends BaseCustomActivity<ReportPresenter> implements ImagePickerPop.OnImagePickerListener
        , ReportContract.View {

    /**
     * Both keys serve as the launch Intent extra names and as the saved instance state keys, so
     * the ids are read back under the same names after recreation.
     */
    private static final String TAG_ID = "ReportActivity.Impeach.Account.Id";
    private static final String TAG_TOPIC = "ReportActivity.Impeach.Account.Topic.Id";

    @BindView(R.id.tv_act_report_btn)
    TextView tvReportBtn;
    @BindView(R.id.et_act_report_detail)
    EditText etDetail;
    @BindView(R.id.tv_act_report_input_number)
    TextView tvInputNumber;
    @BindView(R.id.flow_act_report)
    CustomTagFlowLayout flowLayout;
    @BindView(R.id.rlv_act_report_images)
    RecyclerView recyclerView;
    @BindView(R.id.civ_act_report_photo)
    CircleImageView civPhoto;
    @BindView(R.id.tv_act_report_username)
    TextView tvUserName;
    @BindView(R.id.iv_act_report_sex)
    ImageView ivSex;
    @BindView(R.id.ll_act_report_top_container)
    View llTopContainer;
    @BindView(R.id.view_act_report_top_divide)
    View viewTopDivider;

    /**
     * Holds local image paths plus a trailing placeholder string; doReport, openGallery and
     * insertImageToAdapter all read and change its data list directly.
     */
    private ReportImageAdapter adapter;

    private ImagePickerPop imagePickerPop;
    /**
     * Caps the detail text through an InputFilter and is shown as the denominator of the character
     * counter.
     */
    private int maxInputLength = 300;
    /**
     * Upper bound on attached images; the placeholder counts toward the adapter size until it is
     * replaced at this limit.
     */
    private int maxSelectedImages = 6;
    private RxPermissions rxPermissions;
    private Uri imageCameraUri;
    private String mAccountId;
    /**
     * Created in initBundleData; it also holds the pending report map between the image upload and
     * showImageUrls.
     */
    private ReportPresenter presenter;
    /**
     * Built by getNumStyle and passed to both picker launches; it stays null until initView has
     * run.
     */
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    private String mTopicId;//话题id

    /***
     * 跳转到举报界面
     * @param context
     * @param impeachAccountId 被举报的人的accountId
     */
    public static void launcherReport(Context context, String impeachAccountId) {
        // Without an account id nothing is started and the call returns silently.
        if (!TextUtils.isEmpty(impeachAccountId)) {
            Intent intent = new Intent(context, ReportActivity.class);
            intent.putExtra(TAG_ID, impeachAccountId);
            context.startActivity(intent);
        }
    }

    /***
     * 跳转到举报界面
     * @param context
     * @param impeachAccountId 被举报的人的accountId
     * @param topicId          被举报的话题Id
     */
    public static void launcherReport(Context context, String impeachAccountId, String topicId) {
        // This overload needs both ids; if either is empty no screen opens, so callers without a
        // topic must use the two-argument version.
        if (!TextUtils.isEmpty(impeachAccountId) && !TextUtils.isEmpty(topicId)) {
            Intent intent = new Intent(context, ReportActivity.class);
            intent.putExtra(TAG_ID, impeachAccountId);
            intent.putExtra(TAG_TOPIC, topicId);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        presenter = new ReportPresenter(this);
        // A fresh launch reads the ids from the Intent; after recreation they come from the bundle
        // written in onSaveInstanceState.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            mAccountId = intent.getStringExtra(TAG_ID);
            mTopicId = intent.getStringExtra(TAG_TOPIC);
        } else {
            mAccountId = savedInstanceState.getString(TAG_ID);
            mTopicId = savedInstanceState.getString(TAG_TOPIC);
        }
        // Having no target, or targeting the signed-in user, closes the screen; the return keeps
        // the profile request below from being sent.
        if (TextUtils.isEmpty(mAccountId) || TextUtils.equals(mAccountId, MyApplication.getUserAccountId())) {
            finish();
            return;
        }
        //如果 话题的ID为空 则显示 对用户的举报
        if (TextUtils.isEmpty(mTopicId)) {
            // Only account reports fetch the target's profile; its reply is shown by
            // showImpeachAccountInfo in the header that setTopInfoVisibility makes visible in this
            // same case.
            presenter.getOtherAccountInfo(mAccountId);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_report;
    }

    /**
     * Returns the activity itself; getNumStyle uses it to resolve colors.
     */
    public Context getContext() {
        return this;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // setTopInfoVisibility reads mTopicId, so it relies on the ids having been loaded before
        // this runs.
        initHeader();
        setTopInfoVisibility();
        setMaxInputLength();
        initRecyclerViewAdapter();
        initPermissionUtils();
        setTagFlowInfo();
        getNumStyle();
    }

    private void initHeader() {
        setHeaderTitle(R.string.i_want_report);
        // The back icon finishes the activity without confirmation, dropping typed text and picked
        // images.
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> finish());
    }

    @Override
    public void initData() {

    }

    private void setMaxInputLength() {
        // LengthFilter rejects input past 300 characters, pasted text included; the counter is
        // then primed with whatever text the field already holds.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxInputLength)};
        etDetail.setFilters(filters);
        setInputNumberCount(etDetail.getText());
    }

    /***
     *设置 顶部被举报用户信息的 显示与隐藏
     */
    private void setTopInfoVisibility() {
        // Topic reports hide the reported user's header and its divider, since no profile is
        // loaded for them.
        if (TextUtils.isEmpty(mTopicId)) {
            llTopContainer.setVisibility(View.VISIBLE);
            viewTopDivider.setVisibility(View.VISIBLE);
        } else {
            llTopContainer.setVisibility(View.GONE);
            viewTopDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Butter Knife calls this after every edit to the detail field so the counter stays current.
     */
    @OnTextChanged(value = R.id.et_act_report_detail, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onDetailChanged(Editable s) {
        setInputNumberCount(s);

    }

    private void setInputNumberCount(Editable s) {
        // Empty text shows only the limit, e.g. "300个字"; otherwise the trimmed length over the
        // limit, so "  ab " gives "2/300".
        if (TextUtils.isEmpty(s)) {
            tvInputNumber.setText(maxInputLength + "个字");
        } else {
            String content = s.toString().trim();
            int length = content.length();
            tvInputNumber.setText(length + "/" + maxInputLength);
        }
    }

    private void initRecyclerViewAdapter() {

        // Three columns; the item decoration below relies on this count to tell the first row
        // apart.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        int divideSize = getResources().getDimensionPixelSize(R.dimen.dp_4);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every cell gets left and right spacing; positions above 2 belong to the second
                // row onward and also get top spacing, so the first row sits flush with the top.
                outRect.left = divideSize;
                outRect.right = divideSize;
                if (parent.getChildAdapterPosition(view) > 2) {
                    outRect.top = divideSize;
                } else {
                    outRect.top = 0;
                }
            }
        });

        // Starts with a single placeholder entry, which stands for the add-image cell.
        adapter = new ReportImageAdapter(this, getEmptyImageUrls(1));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Only a tap on the placeholder reacts; taps on real images do nothing here.
            String itemValue = this.adapter.getItem(position);
            if (TextUtils.equals(itemValue, "ReportImageAdapter.Tag.Empty.Image")) {
                //显示 图片选择
                if (imagePickerPop == null) {
                    imagePickerPop = new ImagePickerPop(this);
                    imagePickerPop.setOnImagePickerListener(this);
                }
                imagePickerPop.showPopupWindow();
            }
        });

    }

    /**
     * 图片占位
     */
    private List<String> getEmptyImageUrls(int count) {
        // Builds count copies of the placeholder sentinel string that marks an empty slot.
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            datas.add("ReportImageAdapter.Tag.Empty.Image");
        }
        return datas;
    }

    private void initPermissionUtils() {
        rxPermissions = new RxPermissions(this);
    }

    /**
     * Reason code sent as the type parameter: -1 means no tag chosen, otherwise it is the tapped
     * tag position plus one.
     */
    private int type;

    private void setTagFlowInfo() {
        type = -1;
        // Tag labels come from the FeedBackType string array, so their order decides the type
        // codes.
        List<String> strings = Arrays.asList(getResources().getStringArray(R.array.FeedBackType));
        FlowTagAdapter adapter = new FlowTagAdapter(this, strings, 1) {
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Position 0 maps to type 1, position 2 to type 3, and so on.
                ReportActivity.this.type = position + 1;
            }
        };
        adapter.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_12));
        // Only one tag can be selected at a time.
        flowLayout.setMaxSelectCount(1);
        flowLayout.setAdapter(adapter);
    }

    @OnClick(R.id.tv_act_report_btn)
    public void doReport(View view) {
        // With no tag chosen, the report falls back to type 6.
        if (type == -1) {
            type = 6;
        }
        String content = etDetail.getText().toString();
        // Empty text shows a hint and sends nothing, leaving the loading dialog unshown.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(getString(R.string.feed_back_hint));
            return;
        }
        //过滤 图片占位符
        List<String> params = new ArrayList<>();
        // Copies every entry except the placeholder, which leaves just the local image paths.
        for (int i = 0; i < adapter.getData().size(); i++) {
            String item = adapter.getData().get(i);
            if (!TextUtils.equals(item, "ReportImageAdapter.Tag.Empty.Image")) {
                params.add(item);
            }
        }
        // String form fields shared by both request paths; topicId is added only for topic
        // reports.
        Map<String, String> netParams = new HashMap<>();
        netParams.put("impeachAccountId", mAccountId);
        netParams.put("content", content);
        netParams.put("type", String.valueOf(type));
        boolean hasTopicId = !TextUtils.isEmpty(mTopicId);
        if (hasTopicId) {
            netParams.put("topicId", mTopicId);
        }
        // The loading dialog is shown before either path starts.
        DialogLoadingUtil.showLoadingDialog(this);
        // Without images the report goes out at once, choosing impeachTopic or impeachAccount by
        // whether a topic id was passed.
        if (params.isEmpty()) {
            if (hasTopicId) {
                presenter.impeachTopic(netParams);
            } else {
                presenter.impeachAccount(netParams);
            }

        } else {
            RequestBody body;
            File file;
            MediaType mediaType = MediaType.parse("multipart/form-data");
            // Multipart form whose type field is "impeach", followed by one "files" part per
            // image, named after its file.
            MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
            multipartBody.addFormDataPart("type", "impeach");//上传的类型
            for (String path : params) {
                file = new File(path);
                body = RequestBody.create(mediaType, file);
                multipartBody.addFormDataPart("files", file.getName(), body);
            }
            List<MultipartBody.Part> parts = multipartBody.build().parts();
            // The form map is stored in the presenter first because the upload yields only image
            // URLs; showImageUrls reads this map back to finish the report.
            presenter.setParamsTemp(netParams);
            presenter.uploadImageList(parts);
        }
    }

    @Override
    public void onOpenCamera() {
        //判断相机权限和sd卡权限
        boolean camera = PermissionUtils.isPermissionGranted(this, Manifest.permission.CAMERA);
        // Both flags are captured before the request and later used to list only the permissions
        // that were missing.
        boolean sd = PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (camera && sd) {
            openCamera();
        } else {
            // requestEachCombined emits one combined result, which is granted only if both
            // permissions are granted.
            rxPermissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            openCamera();
                        } else {
                            // Builds the missing permission names joined by "、" and drops the
                            // trailing separator; with both missing it reads camera name, "、",
                            // storage name.
                            StringBuilder permissionName = new StringBuilder();
                            if (!camera) {
                                permissionName.append(getString(R.string.camera_permission));
                                permissionName.append("、");
                            }
                            if (!sd) {
                                permissionName.append(getString(R.string.sd_permission));
                                permissionName.append("、");
                            }
                            if (permissionName.length() > 0) {
                                permissionName.deleteCharAt(permissionName.length() - 1);
                            }
                            String permissionProgramName = "照相机";
                            // The popup text is the permission_show_desc template filled with the
                            // feature name and that list.
                            showPermissionPop(getString(R.string.permission_show_desc, permissionProgramName, String.valueOf(permissionName)));

                        }
                    });
        }
    }

    private void showPermissionPop(CharSequence content) {
        PermissionSetPopup popup = new PermissionSetPopup(this);
        popup.setContent(content);
        popup.showPopupWindow();
    }


    /**
     * 打开照相机
     */
    private void openCamera() {
        // Takes one photo and returns it directly; compression at quality 80 skips files under 400
        // KB, and the result reaches onActivityResult under CHOOSE_REQUEST, the same code the
        // gallery uses.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_QQ_style)
                .setPictureStyle(mPictureParameterStyle)
                .setPictureCropStyle(mCropParameterStyle)
                .isUseCustomCamera(false) // 是否使用自定义相机
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true) // 单选模式下直接返回
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .compress(true) // 是否压缩
                .compressQuality(80) //压缩质量
                .minimumCompressSize(400)// 小于400kb的图片不压缩
                .rotateEnabled(false)
                .withAspectRatio(3, 5)
                .showCropGrid(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult
    }


    @Override
    public void onOpenGallery() {
        // Gallery access needs both storage permissions; request() emits true only if all of them
        // are granted.
        boolean sd = PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean sd2 = PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (sd && sd2) {
            openGallery();
        } else {
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(res -> {
                        if (res) {
                            openGallery();
                        } else {
                            StringBuilder permissionName = new StringBuilder();
                            permissionName.append(getString(R.string.sd_permission));
                            // The denial text always names only storage, since that is all the
                            // gallery asks for.
                            showPermissionPop(getString(R.string.permission_show_desc, "图库", String.valueOf(permissionName)));
                        }
                    });
        }
    }

    //打开相册
    private void openGallery() {
        // Multi-select launch sharing the camera's styling and compression. The limit is
        // maxSelectedImages minus adapter size plus one, because the size includes the
        // placeholder: with two images and the placeholder (size 3) the user may pick 6 - 3 + 1 =
        // 4 more.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()) //全部.PictureMimeType.ofAll()、图片.ofImage()
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_QQ_style) //主题样式
                .setPictureStyle(mPictureParameterStyle)
                .setPictureCropStyle(mCropParameterStyle)
                .isUseCustomCamera(false) // 是否使用自定义相机
                .maxSelectNum(maxSelectedImages - adapter.getData().size() + 1) // 可选择的
                .minSelectNum(1)
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .compress(true) // 是否压缩 true or false
                .compressQuality(80) //压缩质量
                .minimumCompressSize(400)// 小于400kb的图片不压缩
                .rotateEnabled(false)
                .withAspectRatio(3, 5)
                .showCropGrid(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the two ids are stored here; the image list in the adapter is not part of this
        // bundle.
        outState.putString(TAG_ID, mAccountId);
        outState.putString(TAG_TOPIC, mTopicId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        Log.i("TAGG", "resultCode=" + resultCode);

        // Handles results from both camera and gallery, which share CHOOSE_REQUEST; cancelled
        // picks are ignored.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    // The compressed path is preferred, then the cropped path; a pick that is
                    // neither is not added.
                    if (media.isCompressed()) {
                        insertImageToAdapter(media.getCompressPath());
                    } else if (media.isCut()) {
                        insertImageToAdapter(media.getCutPath());
                    }
                }
            }
        }
    }

    //添加图片至列表
    private boolean insertImageToAdapter(String imageUrl) {
        // The last entry is expected to be the placeholder, so new paths go just before it.
        // Returns true when the placeholder remains and false when it was used up.
        int size = adapter.getData().size();
        int lastEmptyIndex = size - 1;
        //防止 图片总数已经达到上限
        if (size >= maxSelectedImages) {
            // At the limit the placeholder itself is replaced by the image, removing the add cell:
            // five images plus the placeholder (size 6) become six images.
            if (TextUtils.equals(adapter.getItem(lastEmptyIndex), "ReportImageAdapter.Tag.Empty.Image")) {
                adapter.getData().set(lastEmptyIndex, imageUrl);
                adapter.notifyItemChanged(lastEmptyIndex);
                return false;
            }
        }
        // Below the limit the path is inserted at the placeholder's index, pushing the placeholder
        // one place down, so [placeholder] becomes [path, placeholder].
        adapter.getData().add(lastEmptyIndex, imageUrl);
        adapter.notifyItemInserted(lastEmptyIndex);
        return true;
    }

    @Override
    public void showImpeachAccountInfo(UserBean userBean) {
        // A null profile leaves the header as laid out.
        if (userBean == null) {
            return;
        }
        //设置用户昵称
        String nickName = userBean.getNickName();
        tvUserName.setText(nickName);
        //设置头像
        List<String> images = userBean.getImages();
        if (images != null && !images.isEmpty()) {
            // Uses only the first profile image as the avatar, cropped to a circle, with the
            // default head icon while loading or on error.
            GlideApp.with(this).load(images.get(0))
                    .circleCrop()
                    .placeholder(R.mipmap.icon_madel_head)
                    .error(R.mipmap.icon_madel_head)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(civPhoto);
        }
        //设置 性别
        String sex = userBean.getSex();
        String[] sexArray = getResources().getStringArray(R.array.SexEnum);
        // Sex matching the first SexEnum entry shows the male icon and the second shows the female
        // icon; any other value, null included, hides the icon.
        if (TextUtils.equals(sexArray[0], sex)) {
            ivSex.setVisibility(View.VISIBLE);
            ivSex.setImageResource(R.mipmap.icon_home_sex_male);
        } else if (TextUtils.equals(sexArray[1], sex)) {
            ivSex.setVisibility(View.VISIBLE);
            ivSex.setImageResource(R.mipmap.icon_home_sex_female);
        } else {
            ivSex.setVisibility(View.GONE);
        }
    }

    @Override
    public void failedGetImageUrls(Throwable e) {

    }

    @Override
    public void showImageUrls(List<String> result) {
        // Joins the returned URLs with commas, so [a, b] becomes "a,b", and adds the result as
        // imageUrl to the form map stored by doReport.
        if (result != null && !result.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < result.size(); i++) {
                String s = result.get(i);
                builder.append(s);
                builder.append(",");
            }
            builder.deleteCharAt(builder.length() - 1);
            Map<String, String> paramsTemp = presenter.getParamsTemp();
            // If no map was stored, nothing is sent.
            if (paramsTemp != null) {
                paramsTemp.put("imageUrl", builder.toString());
                // Same topic-versus-account choice as the no-image path in doReport.
                if (!TextUtils.isEmpty(mTopicId)) {
                    presenter.impeachTopic(paramsTemp);
                } else {
                    presenter.impeachAccount(paramsTemp);
                }
            }

        } else {
            // A null or empty URL list is reported to the user as a server error.
            ToastUtils.showShort(getString(R.string.server_error));
        }
    }

    private void getNumStyle() {
        // Style objects that openCamera and openGallery pass through setPictureStyle and
        // setPictureCropStyle; the crop style reuses isChangeStatusBarFontColor so both screens
        // treat the status bar font alike.
        mPictureParameterStyle = new PictureParameterStyle();
        //是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)样式
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        // 相册状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        // 相册文件夹列表选中圆点
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.icon_back;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(getContext(), R.color.black);
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(getContext(), R.color.black);
        // 相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.checkbox_num_selector;
        // 相册列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa);
        // 已选数量圆点背景样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.num_oval_blue;
        // 相册列表底下预览文字色值(预览按钮可点击时的色值)
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_blue);
        // 相册列表底下不可预览文字色值(预览按钮不可点击时的色值)
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(getContext(), R.color.app_color_blue);
        // 相册列表已完成色值(已完成 可点击色值)
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(getContext(), R.color.app_color_blue);
        // 相册列表未完成色值(请选择 不可点击色值)
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getContext(), R.color.app_color_blue);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa);
        // 原图按钮勾选样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_blue_checkbox;
        // 原图文字颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(getContext(), R.color.app_color_blue);
        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 外部预览界面是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;

        //PictureCrop相关
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(getContext(), R.color.white),
                ContextCompat.getColor(getContext(), R.color.white),
                ContextCompat.getColor(getContext(), R.color.black),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }


    @Override
    public void showReportResult(String result) {
        // The result string is parsed as a boolean that defaults to false, so any value not read
        // as true shows nothing.
        if (NumberUtils.parseBoolean(result, false)) {
            ToastUtils.showShort("信息已提交");
            // The screen closes one second later, posted through the detail field's handler, so
            // the toast appears first.
            etDetail.postDelayed(this::finish, 1000);
        }
    }
}
