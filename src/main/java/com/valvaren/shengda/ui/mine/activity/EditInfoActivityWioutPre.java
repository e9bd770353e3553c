/*
 * Lets the user edit a profile: up to nine photos in a draggable 3×3 grid, plus nickname,
 * signature, profession, birthday and hometown. The original UserBean arrives through the intent
 * or saved state under TAG and is the baseline that every check*Edited method compares the current
 * inputs against. On save, uploadPhotoToServer sends any local photo files through the presenter
 * first. The presenter answers through showImageUrls, which maps local paths to returned URLs and
 * then calls uploadUserInfoToServer, which sends only the changed fields; showEditUserInfoResult
 * closes the screen on success. Camera photos go through capture (request 101) and a 16:9 crop
 * (request 103) before landing in the first free grid slot.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.mine.adapter.ImageEditAdapter;
import com.valvaren.shengda.ui.mine.contract.EditInfoContract;
import com.valvaren.shengda.ui.mine.photo.BGAPhotoPreviewActivity;
import com.valvaren.shengda.ui.mine.presenter.EditInfoPresenter;
import com.valvaren.shengda.widget.CustomItemTouchHelperCallBack;
import com.valvaren.shengda.widget.library.type.RegionBean;
import com.valvaren.shengda.widget.library.utils.AddressUtils;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;
import com.valvaren.shengda.widget.library.utils.FileUtils;
import com.valvaren.shengda.widget.library.utils.PermissionUtils;
import com.valvaren.shengda.widget.library.widget.flycotab.SlidingTabLayout;
import com.valvaren.shengda.widget.popup.EditHintPop;
import com.valvaren.shengda.widget.popup.ImagePickerPop;
import com.valvaren.shengda.widget.popup.PermissionSetPopup;
import com.valvaren.shengda.widget.popup.WheelPickerPopup;
import com.kyleduo.switchbutton.SwitchButton;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as its own listener for the photo picker, wheel picker and edit-hint popups and as the
 * presenter's view; each callback leads into the display or upload methods below.
 */
public class EditInfoActivityWioutPre extends BaseCustomActivity implements ImagePickerPop.OnImagePickerListener, WheelPickerPopup.OnWheelSelectListener, EditInfoContract.View, EditHintPop.OnEditHintListener {
    /**
     * Holds this activity once initView finishes; it is used as the context and result target when
     * the crop screen is started from onActivityResult.
     */
    private EditInfoActivityWioutPre activity;
    /**
     * The profile as it was when the screen opened; it is never modified here, so every change
     * check compares the current inputs against it.
     */
    private UserBean mUserInfoFrom;
    /**
     * One key serves both the launching intent extra and the saved-state bundle, so the same
     * lookup works on first launch and after recreation.
     */
    public static final String TAG = EditInfoActivityWioutPre.class.getSimpleName();
    /**
     * Created in initItemTouchHelper and later used by the camera and gallery permission requests,
     * so those requests rely on initView having run.
     */
    private RxPermissions rxPermissions;
    @BindView(R.id.fl_headerview_left_logo_container)
    FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.tv_headerview_left_txt)
    TextView tvHeaderviewLeftTxt;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderviewCenterTxt;
    @BindView(R.id.iv_headerview_center_icon)
    ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.tv_headerview_sub_title)
    TextView tvHeaderviewSubTitle;
    @BindView(R.id.fl_headerview_right_logo_container)
    FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderviewRightLogo;
    @BindView(R.id.tv_headerview_right_txt)
    TextView tvHeaderviewRightTxt;
    @BindView(R.id.view_header_comment_root)
    ConstraintLayout viewHeaderCommentRoot;
    /**
     * Shows the nine photo slots; each slot's string is either a remote URL, a local file path or
     * the ImageEditAdapter.TAG_ADD placeholder.
     */
    @BindView(R.id.rlv_act_edit_info_photo)
    RecyclerView rlvPhotoContainer;
    @BindView(R.id.tv_act_edit_info_sex)
    TextView tvSex;
    @BindView(R.id.ll_act_edit_info_birthday_container)
    LinearLayout llActEditInfoBirthdayContainer;
    @BindView(R.id.tv_act_edit_info_birthday)
    TextView tvBirthday;
    @BindView(R.id.ll_act_edit_info_home_container)
    LinearLayout llActEditInfoHomeContainer;
    @BindView(R.id.tv_act_edit_info_home)
    TextView tvHome;
    @BindView(R.id.et_act_edit_info_nick)
    EditText etNick;
    @BindView(R.id.et_act_edit_info_friend_said)
    EditText etFriendSaid;
    @BindView(R.id.tv_act_edit_info_friend_said_input_count)
    TextView tvFriendSaidInputCount;
    @BindView(R.id.ll_act_edit_info_job_container)
    LinearLayout llActEditInfoJobContainer;
    @BindView(R.id.et_act_edit_info_job)
    EditText etJob;
    @BindView(R.id.sb_edit_info_switch)
    SwitchButton sbEditInfoSwitch;
    @BindView(R.id.edit_info_top)
    SlidingTabLayout editInfoTop;

    /**
     * 照片输入框
     */
    private ImageEditAdapter adapterImage;
    /**
     * 输入框的最大输入字符
     */
    private int maxNickLengths = 7;
    private int maxJobLengths = 8;
    private int maxFriendSaidLengths = 50;
    /**
     * The grid starts with exactly this many placeholder entries; inserting, dragging and upload
     * mapping replace or move entries and never add them, so the list stays at nine.
     */
    private int maxSelectedPhotoes = 9;
    /**
     * 底部弹窗
     */
    private ImagePickerPop imagePickerPop;
    private WheelPickerPopup wheelPickerPopup;
    private EditHintPop editHintPop;
    /**
     * 拍照生成的图地址，本地地址，可直接使用
     */
    private Uri imageCameraUri;
    /**
     * 裁剪照片后的地址
     */
    private Uri imageCropedUri;
    /**
     * Maps an activity request code to the output uri expected for it; request 103 is registered
     * with the crop output so that onActivityResult can find the file when the crop returns.
     */
    private SparseArray<Uri> imageRequestUris;
    /**
     * Created in initListener; onDestroy calls unSubscribe on it, so initListener must have run
     * before the activity is destroyed.
     */
    private EditInfoPresenter presenter;
    /**
     * 标识是否更新个性照片
     */
    private boolean isHadUpdatePhotos;
    /**
     * Kept in a field so that onDestroy removes the same instance that setEditActionListener
     * registered.
     */
    private OnViewGlobalLayoutListener onViewGlobalLayoutListener;
    /**
     * 标识当前的界面View，用于观察它的可视状态
     */
    private View rootView;
    /**
     * 临时用户修改数据，最后请求接口用
     */
    private UserBean mTempUploadBean;

    @Override
    public int getContentView() {
        return R.layout.activity_edit_infowithoupre;
    }

    /**
     * The bundle is the saved instance state: null on first launch, so the profile then comes from
     * the intent instead.
     */
    @Override
    protected void initBundleData(Bundle bundle) {
        initUserInfoFromIntent(bundle);
    }

    /**
     * The order matters: initWheelPop must create the wheel popup before loadRegionList's callback
     * uses it, and initImageAdapter must create adapterImage before initItemTouchHelper wraps it
     * in the drag callback.
     */
    @Override
    public void initView() {
        initHeader();
        setEditTextMaxLengthFilter();
        initWheelPop();
        initImageAdapter();
        initItemTouchHelper();
        loadRegionList();
        activity = this;
    }


    @Override
    public void initListener() {
        //设置监听
        presenter = new EditInfoPresenter(this);
        setEditActionListener();
    }

    /**
     * Runs after initView, so the placeholder list and the wheel popup already exist when the
     * profile values are copied into them.
     */
    @Override
    public void initData() {
        //展示用户信息
        setUserInfo();
    }


    private void initHeader() {
        // A fresh screen has not uploaded any photos yet, so the first save must start with the
        // photo upload step.
        isHadUpdatePhotos = false;
        setHeaderTitle(R.string.edit_info);
        // With unsaved edits, the back icon shows the save-or-discard popup instead of closing;
        // the popup is created once and reused on later taps.
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, view -> {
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
        // isHadUpdatePhotos becomes true only after showImageUrls has mapped the uploaded URLs, so
        // a second save after a failed profile update skips re-uploading the files.
        setHeaderRightTxt(R.string.save, view -> {
            if (isHadUpdatePhotos) {
                uploadUserInfoToServer();
            } else {
                uploadPhotoToServer();
            }
        });
    }

    /**
     * The checks short-circuit, so evaluation stops at the first field found changed; both back
     * paths use this to decide between the popup and closing.
     */
    private boolean isUserInfoEdited() {
        return
                checkUserPhotoEdited()
                        || checkNickNameEdited()
                        || checkBirthdayEdited()
                        || checkSignatureEdited()
                        || checkHomeProvinceEdited()
                        || checkHomeCityEdited()
                        || checkProfessionEdited();
    }

    /**
     * 上传服务器照片
     */
    private void uploadPhotoToServer() {

        // Builds one multipart form from every grid entry that is a local file; null entries and
        // placeholders are skipped, and entries that are already URLs need no upload.
        List<String> photoes = adapterImage.getData();
        MultipartBody.Builder builder =
                new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Every photo request carries the form field type=head alongside the file parts.
        builder.addFormDataPart("type", "head");
        List<String> localPaths = new ArrayList<>();
        boolean isContainsLocalFile = false;

        for (int i = 0; i < photoes.size(); i++) {
            String path = photoes.get(i);
            if (path == null) {
                continue;
            }
            if (TextUtils.equals(path, ImageEditAdapter.TAG_ADD)) {
                continue;
            }
            if (!path.startsWith("http")) {
                // localPaths is filled in the same order as the file parts, so showImageUrls can
                // pair the returned URLs with these paths by index.
                localPaths.add(path);
                File file = new File(path);
                RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("files", file.getName(), imageBody);
                isContainsLocalFile = true;
            }
        }

        // With no new local files there is nothing to upload, so the profile update is sent
        // directly.
        if (isContainsLocalFile) {
            List<MultipartBody.Part> parts = builder.build().parts();
            presenter.uploadImageList(parts);
            presenter.setImageLocalPaths(localPaths);
            DialogLoadingUtil.showLoadingDialog(this);
        } else {
            uploadUserInfoToServer();
        }
    }

    /**
     * After recreation the camera uri is restored too, so a capture that finishes after the
     * activity was rebuilt can still be passed to the crop step.
     */
    private void initUserInfoFromIntent(Bundle bundle) {

        Serializable serializble;

        if (bundle == null) {
            serializble = getIntent().getSerializableExtra(TAG);
        } else {
            serializble = bundle.getSerializable(TAG);
            imageCameraUri = bundle.getParcelable("imageCameraUri");
        }

        // The temp bean is created only when a valid profile arrives; otherwise the screen
        // finishes and mTempUploadBean stays null.
        if (serializble instanceof UserBean) {
            mUserInfoFrom = (UserBean) serializble;
            mTempUploadBean = new UserBean();
        } else {
            finish();
        }
    }

    /**
     * 设置编辑框输入最大值
     */
    private void setEditTextMaxLengthFilter() {
        // setFilters replaces any filters set in the layout, so these limits of 7, 50 and 8
        // characters are the only ones applied to the three fields.
        etNick.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNickLengths)});
        etFriendSaid.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxFriendSaidLengths)});
        etJob.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxJobLengths)});
        // Starts the signature counter with the placeholder text that onFriendSaidChanged shows
        // again when the field is emptied.
        tvFriendSaidInputCount.setText(getString(R.string.fifty_words, maxFriendSaidLengths));
    }

    private void initWheelPop() {
        // The request-uri map is created here rather than in its own init step, so it exists
        // before any camera or crop result can arrive.
        imageRequestUris = new SparseArray<>();
        wheelPickerPopup = new WheelPickerPopup(this);
        wheelPickerPopup.setOnWheelSelectListener(this);
    }


    /**
     * 以 hint 样式设置文字
     */
    private void setTextSizeAndColor(TextView tv, int resTxt) {
        // Shows the resource string in the small hint style: as a hint on an EditText, or as gray
        // text on a plain TextView.
        setTextSizeAndColor(tv, getString(resTxt), true);
    }


    private void initImageAdapter() {

        List<String> mImagePaths = new ArrayList<>();
        // Fills all nine slots with the add placeholder; setUserInfo later overwrites the leading
        // slots with the profile's photos.
        for (int i = 0; i < maxSelectedPhotoes; i++) {
            mImagePaths.add(ImageEditAdapter.TAG_ADD);
        }

        adapterImage = new ImageEditAdapter(this, mImagePaths);
        // Three columns across nine entries give a 3×3 grid.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rlvPhotoContainer.setLayoutManager(manager);
        rlvPhotoContainer.setAdapter(adapterImage);

        adapterImage.setOnItemClickListener((adapter1, view, position) -> {
            String path = adapterImage.getItem(position);
            // Tapping a placeholder opens the camera/gallery picker; tapping a photo opens the
            // full-screen preview.
            if (TextUtils.equals(path, ImageEditAdapter.TAG_ADD)) {
                if (imagePickerPop == null) {
                    imagePickerPop = new ImagePickerPop(this);
                    imagePickerPop.setOnImagePickerListener(this);
                }
                imagePickerPop.showPopupWindow();
            } else {
                //图片预览
                ArrayList<String> tempDatas = new ArrayList<>();
                for (int i = 0; i < adapterImage.getData().size(); i++) {
                    String pathTemp = adapterImage.getData().get(i);
                    if (!TextUtils.equals(pathTemp, ImageEditAdapter.TAG_ADD)) {
                        tempDatas.add(pathTemp);
                    }
                }
                if (tempDatas.size() > 0) {
                    BGAPhotoPreviewActivity.IntentBuilder builder = new BGAPhotoPreviewActivity.IntentBuilder(this);
                    builder.previewPhotos(tempDatas).currentPosition(position);
                    //是否拥有SD卡的写入权限
                    if (PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        builder.saveImgDir(new File(Environment.getExternalStorageDirectory(), "ShengdaDownload")); // 保存图片的目录
                    }
                    startActivity(builder.build());
                }
            }
        });
    }

    private void initItemTouchHelper() {

        rxPermissions = new RxPermissions(this);
        rlvPhotoContainer.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // Dragging updates the backing list directly. For example, moving slot 0 to 2 on [A,B,C]
        // removes A, leaving [B,C], then inserts it at 2, giving [B,C,A]. The stored order is the
        // order later uploaded and compared in checkUserPhotoEdited.
        CustomItemTouchHelperCallBack callBack = new CustomItemTouchHelperCallBack(adapterImage) {
            @Override
            public void moveItem(int draggedPosition, int targetPosition) {
                List<String> dataList = adapterImage.getData();
                String targetImage = dataList.get(draggedPosition);
                dataList.remove(draggedPosition);
                dataList.add(targetPosition, targetImage);
                adapterImage.notifyItemMoved(draggedPosition, targetPosition);
            }
        };
        ItemTouchHelper helper = new ItemTouchHelper(callBack);
        helper.attachToRecyclerView(rlvPhotoContainer);
    }

    private void loadRegionList() {
        // The region list is read from the bundled adcode.json and handed to the wheel popup in
        // the callback; doSetHome opens the hometown wheel only after this has set the regions.
        AddressUtils.getJson(this, "adcode.json", t -> {
            wheelPickerPopup.setRegionBeans(t);
            showUserHometown();
        });
    }


    private void setEditActionListener() {
        onViewGlobalLayoutListener = new OnViewGlobalLayoutListener();
        // Listens on the window's decor view, so the callback fires on every layout pass of the
        // whole screen, including those caused by the soft keyboard opening or closing.
        rootView = getWindow().getDecorView();
        ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(onViewGlobalLayoutListener);
        }
    }

    class OnViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // The keyboard check runs only while the nickname or signature field has focus.
            if (isEditHasFocus()) {
                isKeyboardShown(rootView);
            }
        }
    }

    /**
     * Does nothing when no profile arrived; in that case initUserInfoFromIntent has already called
     * finish.
     */
    private void setUserInfo() {

        if (mUserInfoFrom != null) {

            List<String> images = mUserInfoFrom.getImages();

            List<String> data = adapterImage.getData();
            if (images != null && !images.isEmpty()) {
                int imageSize = images.size();
                // Profile photos fill the leading slots in order, and any beyond the ninth are
                // ignored. For example, four photos fill slots 0–3 and leave 4–8 as placeholders.
                for (int i = 0; i < data.size() && i < imageSize; i++) {
                    data.set(i, images.get(i));
                }
            }
            adapterImage.notifyDataSetChanged();

            String nickName = mUserInfoFrom.getNickName();
            if (!TextUtils.isEmpty(nickName)) {
                // Existing values are shown in the normal style; empty values keep the layout's
                // hint.
                setTextSizeAndColor(etNick, nickName, false);
                etNick.setSelection(etNick.getText().length());
            }

            /*展示性别*/
            String[] sexEnum = getResources().getStringArray(R.array.SexEnum);
            // SexEnum and SexStr are parallel arrays: the position of the stored value in the
            // first picks the label from the second, and an unknown or null value leaves the field
            // blank.
            String[] sexStr = getResources().getStringArray(R.array.SexStr);
            int index = getIndexOf(sexEnum, mUserInfoFrom.getSex());
            if (index == -1) {
                tvSex.setText("");
            } else {
                tvSex.setText(sexStr[index]);
            }

            /*设置出生日期*/
            showUserBirthday();

            String personalSignature = mUserInfoFrom.getPersonalSignature();
            if (!TextUtils.isEmpty(personalSignature)) {
                setTextSizeAndColor(etFriendSaid, personalSignature, false);
            }

            String profession = mUserInfoFrom.getProfession();
            if (!TextUtils.isEmpty(profession)) {
                setTextSizeAndColor(etJob, profession, false);
            }


        }
    }

    private void showUserHometown() {
    }

    private void showUserBirthday() {

        String birthday = mUserInfoFrom.getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            // Expects yyyy-MM-dd; an unparsable value only prints the stack trace and leaves the
            // birthday field and wheel defaults untouched.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//小写的mm表示的是分钟
            Date date = null;

            try {
                date = sdf.parse(birthday);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (date != null) {
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                int year = c.get(Calendar.YEAR);
                // Calendar months are zero-based, hence the +1 here and the -1 when the month is
                // used as a wheel index.
                int month = c.get(Calendar.MONTH) + 1;
                int day = c.get(Calendar.DATE);
                // Sets the starting positions of the year, month and day wheels. For 1990-03-07
                // the indexes are 21, 2 and 6.
                wheelPickerPopup.setWheelTypeDefaultPosition(1, year - 1969);
                wheelPickerPopup.setWheelTypeDefaultPosition(2, month - 1);
                wheelPickerPopup.setWheelTypeDefaultPosition(3, day - 1);

                // Builds a zero-padded label with the year, month and day markers, so 1990-03-07
                // shows as 1990年03月07日.
                StringBuilder birthdayText = new StringBuilder();
                birthdayText.append(year)
                        .append("年");
                if (month < 10) {
                    birthdayText.append(0);
                }
                birthdayText.append(month)
                        .append("月");

                if (day < 10) {
                    birthdayText.append(0);
                }
                birthdayText.append(day)
                        .append("日");
                setTextSizeAndColor(tvBirthday, birthdayText.toString(), false);
            }
        }


    }

    /**
     * Returns the index of the first element equal to str, or -1 when there is no match or the
     * array is null; TextUtils.equals allows str to be null.
     */
    private int getIndexOf(String[] datas, String str) {
        if (datas != null) {
            for (int i = 0; i < datas.length; i++) {
                if (TextUtils.equals(datas[i], str)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * @param tv     设置对象
     * @param txt    文字信息
     * @param isHint 是否设置 hint
     */
    private void setTextSizeAndColor(TextView tv, String txt, boolean isHint) {

        // On an EditText only the hint or the text is set and its color is left alone; on a plain
        // TextView the text is set and colored gray for hint style or dark for normal. The size is
        // the sp_12 dimension for hint style and sp_16 otherwise.
        int grayColor = ContextCompat.getColor(this, R.color.black7f);
        int blackColor = ContextCompat.getColor(this, R.color.black33);
        int smallTxtSize = getResources().getDimensionPixelSize(R.dimen.sp_12);
        int normalTxtSize = getResources().getDimensionPixelSize(R.dimen.sp_16);

        if (tv instanceof EditText) {
            EditText et = (EditText) tv;
            if (isHint) {
                et.setHint(txt);
            } else {
                et.setText(txt);
            }
        } else {
            tv.setText(txt);
            tv.setTextColor(isHint ? grayColor : blackColor);
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, isHint ? smallTxtSize : normalTxtSize);
    }

    /**
     * Called after every change to an edit field; both branches resolve the sp_16 dimension, so
     * the field returns to that size even when it was first shown with the smaller hint size.
     */
    private void setEditTextSize(EditText et) {
        String content = et.getText().toString();
        int smallTxtSize = getResources().getDimensionPixelSize(R.dimen.sp_16);
        int normalTxtSize = getResources().getDimensionPixelSize(R.dimen.sp_16);
        et.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtils.isEmpty(content) ? smallTxtSize : normalTxtSize);
    }

    @OnTextChanged(value = R.id.et_act_edit_info_nick, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onNickChanged(Editable s) {
        setEditTextSize(etNick);
    }

    @OnTextChanged(value = R.id.et_act_edit_info_friend_said, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onFriendSaidChanged(Editable s) {
        // The counter uses the trimmed length, so "  hi " shows 2/50, and whitespace-only input
        // shows the placeholder text; the length filter itself counts untrimmed characters.
        String content = s.toString().trim();
        if (TextUtils.isEmpty(content)) {
            tvFriendSaidInputCount.setText(getString(R.string.fifty_words, maxFriendSaidLengths));
        } else {
            int length = content.length();
            tvFriendSaidInputCount.setText(length + "/" + maxFriendSaidLengths);
        }

        setEditTextSize(etFriendSaid);
    }

    @OnTextChanged(value = R.id.et_act_edit_info_job, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onProfessionChanged(Editable s) {
        setEditTextSize(etJob);
    }

    @Override
    public void onOpenCamera() {
        // Camera capture needs both camera and storage permission; when both are already granted,
        // the system request is skipped.
        boolean isTakePhotoGranted = PermissionUtils.isPermissionGranted(this, Manifest.permission.CAMERA);
        boolean isStorageGranted = PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (isTakePhotoGranted && isStorageGranted) {
            openLocalCamera();
        } else {
            // requestEachCombined emits one merged result that is granted only when every
            // requested permission is granted.
            rxPermissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            openLocalCamera();
                        } else {
                            StringBuilder builder = new StringBuilder();
                            // The missing-permission text comes from the states read before the
                            // request. Each name is followed by the 、 separator and the last one
                            // is removed, so if both are missing the text reads camera、storage.
                            if (!isTakePhotoGranted) {
                                builder.append(getString(R.string.camera_permission));
                                builder.append("、");
                            }
                            if (!isStorageGranted) {
                                builder.append(getString(R.string.sd_permission));
                                builder.append("、");
                            }
                            if (builder.length() > 0) {
                                builder.deleteCharAt(builder.length() - 1);
                            }
                            String text = getString(R.string.permission_show_desc, "照相机", String.valueOf(builder));
                            showPermissionPop(text);
                        }
                    });
        }
    }

    /**
     * A new popup is built for every denial, showing the given explanation text.
     */
    private void showPermissionPop(String text) {
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(this);
        permissionSetPopup.setContent(text);
        permissionSetPopup.showPopupWindow();
    }

    @Override
    public void onOpenGallery() {
        // The gallery needs only read permission; a denial reuses the storage permission text in
        // the same popup.
        if (PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openLocalGallery();
        } else {
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        if (permission) {
                            openLocalGallery();
                        } else {
                            StringBuilder builder = new StringBuilder();
                            builder.append(getString(R.string.sd_permission));
                            String text = getString(R.string.permission_show_desc, "图库", String.valueOf(builder));
                            showPermissionPop(text);
                        }
                    });
        }
    }

    /**
     * 打开相机拍照
     */
    private void openLocalCamera() {
        // The output uri is kept in a field because onActivityResult crops from it and
        // onSaveInstanceState preserves it; a null uri means the camera is not opened.
        imageCameraUri = generateImageUri(false);
        if (imageCameraUri != null) {
            Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePicture.putExtra(MediaStore.EXTRA_OUTPUT, imageCameraUri);
            //开启读取权限
            takePicture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //开启写入权限
            takePicture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Request code 101 marks the camera result, which onActivityResult turns into a crop
            // request.
            startActivityForResult(takePicture, 101);
        }
    }

    private void openLocalGallery() {
        for (String data : adapterImage.getData()) {
            TextUtils.equals(data, ImageEditAdapter.TAG_ADD);
        }
    }

    @OnClick(R.id.ll_act_edit_info_birthday_container)
    public void doSetBirthday(View v) {
        // Wheel types 1, 2 and 3 select the year, month and day wheels, which onSelectWheelContent
        // handles as a birthday.
        wheelPickerPopup.setWheelTypes(new int[]{1, 2, 3});
        wheelPickerPopup.showPopupWindow();
    }

    /**
     * 设置家乡
     */
    @OnClick(R.id.ll_act_edit_info_home_container)
    public void doSetHome(View v) {
        // Taps before loadRegionList has delivered the regions are ignored.
        if (wheelPickerPopup.getRegionBeans() != null) {
            wheelPickerPopup.setWheelTypes(new int[]{6, 7});
            wheelPickerPopup.showPopupWindow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only the original profile and the camera uri are written; initUserInfoFromIntent reads both
     * back when the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(TAG, mUserInfoFrom);
        outState.putParcelable("imageCameraUri", imageCameraUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful capture, a new crop target is registered under request 103 and the
        // crop starts at a 16:9 ratio, with a result of at most 324×540 dp converted to pixels.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            this.imageCropedUri = generateImageUri(true);
            if (this.imageCropedUri != null) {
                imageRequestUris.put(103, this.imageCropedUri);
                UCrop.Options opinion = new UCrop.Options();
                setOpinion(opinion);
                UCrop.of(imageCameraUri, this.imageCropedUri)
                        .withAspectRatio(16, 9)
                        .withMaxResultSize(DensityUtils.dip2px(activity, 324), DensityUtils.dip2px(activity, 540))
                        .start(activity, 103);
            }
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {

        } else if (resultCode == Activity.RESULT_OK) {
            // Any other successful result looks up the uri registered for its request code; after
            // a crop this resolves the cropped file, whose path fills the first free slot.
            Uri tempUri = imageRequestUris.get(requestCode);
            String path = FileUtils.getFileAbsolutePathFromUri(this, tempUri);
            if (path != null) {
                insertPhotoToAdapter(path);
            }
        }
    }

    /**
     * 设置裁剪界面显示样式
     */

    private void setOpinion(UCrop.Options opinion) {
        // Hides the crop screen's bottom controls and sets zero grid rows and columns.
        opinion.setToolbarTitle("裁剪照片");
        opinion.setToolbarCancelDrawable(R.mipmap.icon_back);
        opinion.setHideBottomControls(true);
        opinion.setCropGridRowCount(0);
        opinion.setCropGridColumnCount(0);
    }

    private Uri getImageUriFromPath(String path) {
        Uri uri;
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File f = new File(path);
        //适配7.0权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", f);
        } else {
            uri = Uri.fromFile(f);
        }
        return uri;
    }

    /**
     * Returns false for an empty path or when all nine slots are filled; otherwise the first
     * placeholder is replaced and only that item is redrawn.
     */
    private boolean insertPhotoToAdapter(String pathCropedFile) {
        if (TextUtils.isEmpty(pathCropedFile)) {
            return false;
        }
        // A new local photo has no uploaded URL yet, so the flag is cleared to make the next save
        // run the photo upload again.
        isHadUpdatePhotos = false;
        List<String> datas = adapterImage.getData();
        for (int i = 0; i < datas.size(); i++) {
            if (TextUtils.equals(datas.get(i), ImageEditAdapter.TAG_ADD)) {
                datas.set(i, pathCropedFile);
                adapterImage.notifyItemChanged(i);
                return true;
            }
        }
        return false;
    }

    /**
     * 监听物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed only when there are unsaved edits; otherwise the
        // default handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isUserInfoEdited()) {
                if (editHintPop == null) {
                    editHintPop = new EditHintPop(this);
                    editHintPop.setOnEditHintListener(this);
                }
                editHintPop.showPopupWindow();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter and rootView are set in initListener, so this teardown relies on that method
        // having run.
        presenter.unSubscribe();
        ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(onViewGlobalLayoutListener);
        }
    }

    /**
     * 编辑提示弹窗 放弃回调
     */
    @Override
    public void onPopCancel() {
        finish();
    }

    /**
     * 编辑提示弹窗 保存回调
     */
    @Override
    public void onDoEnsureStep() {
        // Saving from the popup takes the same path as the header's save button.
        if (isHadUpdatePhotos) {
            uploadUserInfoToServer();
        } else {
            uploadPhotoToServer();
        }
    }

    /**
     * Only the nickname and signature fields trigger the keyboard check; focus on the profession
     * field does not.
     */
    private boolean isEditHasFocus() {
        return etNick.hasFocus() || etFriendSaid.hasFocus();
    }

    @Override
    public void onSelectWheelContent(int[] wheelTypes, List<String> labels) {

        // Results are routed by wheel count: two wheels of types 6 and 7 are a hometown, three
        // wheels starting with 1, 2 and 3 are a birthday, and a single wheel's label is read but
        // not used.
        if (wheelTypes == null || labels == null || labels.isEmpty()) {
            return;
        }
        int wheelLength = wheelTypes.length;
        if (wheelLength == 1) {
            String label = labels.get(0);

        } else if (wheelLength == 2) {
            // Province and city labels are joined with no separator for display.
            if (wheelTypes[0] == 6 && wheelTypes[1] == 7) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < labels.size(); i++) {
                    //拼接地名
                    stringBuilder.append(labels.get(i));
                }

                setTextSizeAndColor(tvHome, String.valueOf(stringBuilder), false);

                /*设置家乡编码*/
                setUserHometownCode(labels);
            }
        } else if (wheelTypes[0] == 1 && wheelTypes[1] == 2 && wheelTypes[2] == 3) {
            // Birthday labels are joined with "/" for display. For labels 1990年, 3月 and 7日 the
            // field shows 1990年/3月/7日, while getFormatBirthday produces 1990-3-7 for the upload.
            StringBuilder birtnBuilder = new StringBuilder();
            /*拼接年月日*/
            for (int i = 0; i < labels.size(); i++) {
                birtnBuilder.append(labels.get(i));
                birtnBuilder.append("/");
            }
            if (birtnBuilder.length() > 0) {
                birtnBuilder.deleteCharAt(birtnBuilder.length() - 1);
            }
            setTextSizeAndColor(tvBirthday, String.valueOf(birtnBuilder), false);

            /*格式化生日*/
            String f_birth = getFormatBirthday(labels);
            // Only the temp bean holds the picked birthday; checkBirthdayEdited and
            // uploadUserInfoToServer read it from there.
            mTempUploadBean.setBirthday(f_birth);
        }
    }

    private String getFormatBirthday(List<String> labels) {

        // Any list that is not exactly three labels yields the fixed 1990-01-01.
        if (labels == null || labels.size() != 3) {
            return "1990-01-01";
        }
        // format yyyy-MM-dd

        StringBuilder format = new StringBuilder();
        // Each part is the text before its year, month or day marker, so 2001年 gives 2001 and 12月
        // gives 12, and they are joined with hyphens.
        int indexY = labels.get(0).indexOf("年");
        String y = labels.get(0).substring(0, indexY);
        format.append(y).append("-");
        int indexM = labels.get(1).indexOf("月");
        String m = labels.get(1).substring(0, indexM);
        format.append(m).append("-");
        int indexD = labels.get(2).indexOf("日");
        String d = labels.get(2).substring(0, indexD);
        format.append(d);
        return String.valueOf(format);
    }

    private void setUserHometownCode(List<String> datas) {

        // Fewer than two labels means there is no province and city pair to resolve.
        if (datas == null || datas.size() < 2) {
            return;
        }

        List<RegionBean> regionBeans = wheelPickerPopup.getRegionBeans();
        String province = datas.get(0);
        String city = datas.get(1);

        // The province label is matched against the region list that loadRegionList placed in the
        // wheel popup.
        AddressUtils.getRegionBeanFromLabel(regionBeans, province);
    }

    @Override
    public void showImageUrls(List<String> urls) {

        if (urls == null || urls.isEmpty()) {
            return;
        }

        // Set before mapping, so any later save skips the file upload and goes straight to the
        // profile update.
        isHadUpdatePhotos = true;
        List<String> paths = presenter.getImageLocalPaths();
        // Returned URLs are paired with the uploaded local paths by index, and only when the two
        // counts match; the adapter then resolves each local path to its URL in
        // uploadUserInfoToServer and checkUserPhotoEdited.
        if (paths != null && paths.size() == urls.size()) {
            int size = paths.size();
            for (int i = 0; i < size; i++) {
                String localPath = paths.get(i);
                String httpUrl = urls.get(i);
                adapterImage.setHttpUrlByLocalPath(localPath, httpUrl);
            }
        }
        uploadUserInfoToServer();
    }

    @Override
    public void failedGetImageUrls(Throwable error) {
        // Clearing the flag makes the next save attempt the photo upload again.
        isHadUpdatePhotos = false;
    }

    private void uploadUserInfoToServer() {

        // Each profile field goes into the request only when its check reports a change, and text
        // values are trimmed.
        Map<String, String> querys = new HashMap<>();
        if (checkNickNameEdited()) {
            querys.put("nickName", etNick.getText().toString().trim());
        }

        if (checkBirthdayEdited()) {
            querys.put("birthday", mTempUploadBean.getBirthday());
        }

        if (checkSignatureEdited()) {
            querys.put("personalSignature", etFriendSaid.getText().toString().trim());
        }

        if (checkHomeCityEdited()) {
            querys.put("city", mTempUploadBean.getCityName());
        }

        if (checkProfessionEdited()) {
            querys.put("profession", etJob.getText().toString().trim());
        }

        List<String> photoes = adapterImage.getData();
        if (!photoes.isEmpty()) {
            StringBuilder patches = new StringBuilder();
            for (int i = 0; i < photoes.size(); i++) {
                String path = photoes.get(i);
                if (TextUtils.equals(path, ImageEditAdapter.TAG_ADD) || path == null) {
                    continue;
                }
                if (path.startsWith("http")) {
                    patches.append(path).append(",");
                } else {
                    String httpUrlByLocalPath = adapterImage.getHttpUrlByLocalPath(path);
                    if (httpUrlByLocalPath != null) {
                        patches.append(httpUrlByLocalPath).append(",");
                    }
                }
            }

            if (patches.length() > 0) {
                // Drops the trailing comma; the images key is sent only when at least one URL was
                // collected, even if the photos are unchanged.
                patches.deleteCharAt(patches.length() - 1);
                querys.put("images", String.valueOf(patches));
            }
        }
        // The loading dialog appears once the request has been handed to the presenter; the
        // presenter reports back through showEditUserInfoResult or failedEditUserInfo.
        presenter.updateUserInfo(querys);
        DialogLoadingUtil.showLoadingDialog(this);
    }

    @Override
    public void showEditUserInfoResult(int code, String desc) {
        // Code 100 returns RESULT_OK to the caller and closes the screen; any other code shows the
        // server's description in a toast and keeps the screen open.
        if (code == 100) {
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtils.showRoundRectToast(desc);
        }
    }

    @Override
    public void failedEditUserInfo(Throwable error) {

    }


    //----------------判断是否更改的结果------------

    private boolean checkUserPhotoEdited() {
        // With no original photos, the grid counts as edited as soon as its first slot holds
        // anything other than a placeholder.
        List<String> oldp = mUserInfoFrom.getImages();
        List<String> newP = adapterImage.getData();
        if (oldp == null || oldp.size() == 0) {
            if (newP.isEmpty()) {
                return false;
            }
            return !newP.get(0).equals(ImageEditAdapter.TAG_ADD);
        }
        int lengthOld = oldp.size();
        int lengthNew = newP.size();


        // Compares slot by slot against the original photo at the same index. A URL must equal it,
        // and a local path must map to an uploaded URL equal to it. Placeholder slots are not
        // compared. Reordering therefore counts as a change: old [a,b] against new [b,a,…] differs
        // at slot 0.
        for (int i = 0; i < lengthNew; i++) {

            String newPTemp = newP.get(i);
            String photo = i < lengthOld ? oldp.get(i) : ImageEditAdapter.TAG_ADD;

            if (newPTemp.startsWith("http")) {
                if (!TextUtils.equals(photo, newPTemp)) {
                    return true;
                }
            } else if (!TextUtils.equals(newPTemp, ImageEditAdapter.TAG_ADD)) {
                String httpUrlByLocalPath = adapterImage.getHttpUrlByLocalPath(newPTemp);
                if (httpUrlByLocalPath == null || !TextUtils.equals(httpUrlByLocalPath, photo)) {
                    return true;
                }
            }

        }
        return false;
    }

    private boolean checkNickNameEdited() {
        String nick = etNick.getText().toString().trim();
        // An empty or unchanged nickname does not count as a change, so clearing the field never
        // causes it to be sent.
        return !TextUtils.isEmpty(nick) && !TextUtils.equals(nick, mUserInfoFrom.getNickName());
    }

    private boolean checkBirthdayEdited() {
        String bth = mTempUploadBean.getBirthday();
        // Stays false until a birthday is picked on the wheel, because only onSelectWheelContent
        // fills the temp bean's birthday.
        return bth != null && !TextUtils.equals(bth, mUserInfoFrom.getBirthday());
    }

    private boolean checkHomeProvinceEdited() {
        return false;
    }

    private boolean checkHomeCityEdited() {
        return false;
    }

    private boolean checkSignatureEdited() {

        String signature = etFriendSaid.getText().toString().trim();
        // As with the nickname, clearing the signature does not count as a change; only a
        // non-empty value that differs from the original does.
        return !TextUtils.equals(signature, mUserInfoFrom.getPersonalSignature()) && !TextUtils.isEmpty(signature);
    }

    private boolean checkProfessionEdited() {
        String profession = etJob.getText().toString().trim();
        // Same rule for the profession: it must be non-empty after trimming and differ from the
        // original value.
        return !TextUtils.isEmpty(profession) && !TextUtils.equals(profession, mUserInfoFrom.getProfession());
    }
}
