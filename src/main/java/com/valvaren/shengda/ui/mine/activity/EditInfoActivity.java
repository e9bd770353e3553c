/*
 * Lets the user edit a profile: a nine-slot photo grid, nickname, birthday, signature, personal
 * and system tags, and picker-driven fields. The incoming UserBean is shown in the views and kept
 * as the baseline that the check methods compare against. Wheel picks go into a separate temporary
 * bean. Saving runs in two steps: local photo files are sent as one multipart batch, then the
 * presenter's URL callback pairs each URL with its local path and calls uploadUserInfoToServer.
 * That method sends only the changed fields, and showEditUserInfoResult closes the screen on
 * success. The adapter's slot list and mPersonalLabels are shared by the grid, the tag views, the
 * change checks and the upload code.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.Manifest;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.mine.adapter.FlowTagAdapter;
import com.valvaren.shengda.ui.mine.adapter.ImageEditAdapter;
import com.valvaren.shengda.ui.mine.contract.EditInfoContract;
import com.valvaren.shengda.ui.mine.photo.BGAPhotoPreviewActivity;
import com.valvaren.shengda.ui.mine.presenter.EditInfoPresenter;
import com.valvaren.shengda.widget.CustomItemTouchHelperCallBack;
import com.valvaren.shengda.widget.CustomTagFlowLayout;
import com.valvaren.shengda.widget.ImageEditLayoutManager;
import com.valvaren.shengda.widget.TagDeletePop;
import com.valvaren.shengda.widget.library.type.RegionBean;
import com.valvaren.shengda.widget.library.utils.AddressUtils;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;
import com.valvaren.shengda.widget.library.utils.FileUtils;
import com.valvaren.shengda.widget.library.utils.PermissionUtils;
import com.valvaren.shengda.widget.popup.EditHintPop;
import com.valvaren.shengda.widget.popup.ImagePickerPop;
import com.valvaren.shengda.widget.popup.PermissionSetPopup;
import com.valvaren.shengda.widget.popup.WheelPickerPopup;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;
import com.zhy.view.flowlayout.FlowLayout;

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
 * Also acts as the listener for each of its popups and as the presenter's view, so results from
 * pickers, dialogs and the network all return through methods of this one activity.
 */
public class EditInfoActivity extends BaseCustomActivity implements ImagePickerPop.OnImagePickerListener,
    WheelPickerPopup.OnWheelSelectListener, EditInfoContract.View, TagDeletePop.OnDeleteTagListener,
    EditHintPop.OnEditHintListener
{

    /**
     * Doubles as the key for the UserBean in the launching Intent and in the saved instance state,
     * so both paths in initUserInfoFromIntent read the same key.
     */
    public static final String TAG = EditInfoActivity.class.getSimpleName();

    //    拍照生成的Uri
    private Uri imageCameraUri;
    //    裁剪图片生成的Uri
    private Uri imageCropedUri;
    /**
     * Maps an activity request code to the output Uri that was handed to the launched activity, so
     * onActivityResult can find the file afterwards. Only the crop request code 103 is put here.
     */
    private SparseArray<Uri> imageRequestUris;

    private ImagePickerPop imagePickerPop;
    private EditHintPop editHintPop;
    private View rootView;
    /**
     * Kept in a field so onDestroy can remove the exact instance that setEditActionListener
     * registered.
     */
    private OnViewGlobalLayoutListener onViewGlobalLayoutListener;
    @BindView(R.id.rlv_act_edit_info_photo)
    RecyclerView rlvPhotoContainer;
    @BindView(R.id.et_act_edit_info_nick)
    EditText etNick;
    @BindView(R.id.tv_act_edit_info_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_act_edit_info_friend_said_input_count)
    TextView tvFriendSaidInputCount;
    @BindView(R.id.et_act_edit_info_friend_said)
    EditText etFriendSaid;
    @BindView(R.id.flow_act_edit_info_sign)
    CustomTagFlowLayout flowMySigns;
    @BindView(R.id.flow_act_edit_info_system_label)
    CustomTagFlowLayout flowSystemSigns;
    @BindView(R.id.tv_act_edit_info_home)
    TextView tvHome;
    @BindView(R.id.tv_act_edit_info_astro)
    TextView tvConstellation;
    @BindView(R.id.tv_act_edit_info_education)
    TextView tvEducation;
    @BindView(R.id.tv_act_edit_info_sex)
    TextView tvSex;
    @BindView(R.id.ll_act_edit_info_birthday_container)
    LinearLayout llBirthdayContainer;
    @BindView(R.id.tv_act_edit_info_weight)
    TextView tvWeight;
    @BindView(R.id.tv_act_edit_info_height)
    TextView tvHeight;
    @BindView(R.id.tv_act_edit_info_income)
    TextView tvIncome;
    @BindView(R.id.et_act_edit_info_job)
    EditText etJob;

    @BindView(R.id.ll_act_edit_info_height_container)
    LinearLayout llHeightContainer;
    @BindView(R.id.ll_act_edit_info_income_container)
    LinearLayout llIncomeContainer;
    @BindView(R.id.ll_act_edit_info_education_container)
    LinearLayout llEducationContainer;
    @BindView(R.id.ll_act_edit_info_astro_container)
    LinearLayout llConstellationContainer;
    @BindView(R.id.ll_act_edit_info_home_container)
    LinearLayout llHomeContainer;
    @BindView(R.id.ll_act_edit_info_weight_container)
    LinearLayout llWeightContainer;
    @BindView(R.id.ll_act_edit_info_job_container)
    LinearLayout llJobContainer;

    private EditInfoPresenter presenter;
    private RxPermissions rxPermissions;
    private WheelPickerPopup wheelPickerPopup;
    private ImageEditAdapter adapterImage;
    private FlowTagAdapter adapterTagPersonal;
    private List<String> mPersonalLabels;
    private List<String> mSystemLabels;

    /**
     * LengthFilter caps for the three inputs. Each cap counts characters as typed, before any
     * trimming.
     */
    private int maxNickLengths = 7;
    private int maxJobLengths = 8;
    private int maxFriendSaidLengths = 50;
    /**
     * Compared with mPersonalLabels.size(), which includes the TAG_EDIT input entry while it is
     * present, so only 49 real labels fit alongside it.
     */
    private int maxPersonalTagCount = 50;
    /**
     * Sets the number of grid slots; initImageAdapter fills each slot with the TAG_ADD
     * placeholder.
     */
    private int maxSelectedPhotoes = 9;

    /**
     * Holds values picked in the wheels, so far only the formatted birthday. checkBirthdayEdited
     * and uploadUserInfoToServer read from it. It is not written to the saved instance state.
     */
    private UserBean mTempUploadBean;
    /**
     * The profile as received. It is never changed here and serves as the baseline for every
     * checkXxxEdited comparison.
     */
    private UserBean mUserInfoFrom;
    private TagDeletePop deletePop;
    /**
     * True once the server has returned URLs for the current local photos. Save and the confirm
     * dialog then skip the photo upload. Inserting a new photo or a failed upload sets it back to
     * false.
     */
    private boolean isHadUpdatePhotos;
    /**
     * Assigned in initData and used as the context for the crop request in onActivityResult.
     */
    private EditInfoActivity activity;

    @Override
    protected void initBundleData(Bundle data) {

        // Both the saved-state path and the Intent path end in finish() when no UserBean is found.
        initUserInfoFromIntent(data);

    }

    @Override
    public void initView() {

        initHeader();
        setEditTextMaxLengthFilter();
        // Must run before loadRegionList and setUserInfo, which both call into wheelPickerPopup,
        // and it also creates imageRequestUris.
        initWheelPop();
        initImageAdapter();
        // Needs adapterImage, because the drag callback is built around it, so it has to follow
        // initImageAdapter.
        initItemTouchHelper();
        loadRegionList();

    }

    @Override
    public void initListener() {

        // The presenter is created here and unsubscribed in onDestroy; every upload call in the
        // activity goes through it.
        presenter = new EditInfoPresenter(this);
        setEditActionListener();

    }

    @Override
    public void initData() {

        // Reads adapterImage and wheelPickerPopup, so both must already exist when this runs.
        setUserInfo();
        activity = EditInfoActivity.this;

    }

    @Override
    public int getContentView() {

        return R.layout.activity_edit_info;

    }

    private void initHeader() {

        // Starts in the not-uploaded state, so the first save always scans the grid for local
        // files.
        isHadUpdatePhotos = false;
        setHeaderTitle(R.string.edit_info);
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> {

            // When any check reports a change, the confirm popup is shown instead of closing. The
            // popup is created on first use and then reused, and onKeyDown shares the same
            // instance.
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
        setHeaderRightTxt(R.string.save, v -> {

            // When URLs are already known, it goes straight to the profile update. Otherwise
            // uploadPhotoToServer runs, and that method falls through to the profile update when
            // no local file needs sending.
            if (isHadUpdatePhotos) {

                uploadUserInfoToServer();

            } else {

                uploadPhotoToServer();

            }

        });

    }

    private boolean isUserInfoEdited() {

        // The OR stops at the first check that returns true, so the later checks are not evaluated
        // in that case.
        if (checkUserPhotoEdited() || checkNickNameEdited() || checkBirthdayEdited() || checkHeightEdited() ||
            checkWeightEdited() || checkIncomeEdited() || checkSignatureEdited() || checkTagLabelEdited() ||
            checkHomeProvinceEdited() || checkHomeCityEdited() || checkEducationEdited() ||
            checkConstellationEdited() || checkProfessionEdited()) {

            return true;

        } else {

            return false;

        }

    }

    /**
     * Builds one multipart form from every local file in the grid and hands its parts to the
     * presenter. The answer arrives later in showImageUrls or failedGetImageUrls.
     */
    private void uploadPhotoToServer() {

        List<String> photoLocalPaths = adapterImage.getData();
        MultipartBody.Builder partBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // This form field is added before any file, so it is the first entry in the parts list
        // passed on.
        partBuilder.addFormDataPart("type", "head");
        File file;
        RequestBody requestBody;
        String photoPath;
        boolean needToUploadServer = false;
        List<String> needToUploadPaths = new ArrayList<>();
        for (int i = 0; i < photoLocalPaths.size(); i++) {

            photoPath = photoLocalPaths.get(i);

            if (photoPath != null && !TextUtils.equals(photoPath, ImageEditAdapter.TAG_ADD) && !photoPath.startsWith
                ("http")) {

                // This list is filled in the same order as the file parts, and showImageUrls
                // relies on that order to pair each returned URL with its path by index.
                needToUploadPaths.add(photoPath);

                file = new File(photoPath);
                requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                partBuilder.addFormDataPart("files", file.getName(), requestBody);

                needToUploadServer = true;

            }

        }

        if (needToUploadServer) {

            List<MultipartBody.Part> partList = partBuilder.build().parts();
            presenter.uploadImageList(partList);
            // Stored in the presenter and read back through getImageLocalPaths once the URLs
            // arrive.
            presenter.setImageLocalPaths(needToUploadPaths);
            DialogLoadingUtil.showLoadingDialog(this);

        } else {

            // With no local file to send, the photo step is skipped and the profile update runs at
            // once.
            uploadUserInfoToServer();

        }

    }

    private void initUserInfoFromIntent(Bundle data) {

        Serializable extra;

        // A non-null Bundle means the activity is being recreated. The camera Uri is then restored
        // as well, so a camera result that arrives after recreation still knows where the photo
        // was written.
        if (data == null) {

            extra = getIntent().getSerializableExtra(TAG);

        } else {

            extra = data.getSerializable(TAG);
            imageCameraUri = data.getParcelable("imageCameraUri");

        }

        // instanceof is false for null, so a missing or wrongly typed extra also closes the
        // activity.
        if (extra instanceof UserBean) {

            mUserInfoFrom = (UserBean) extra;
            mTempUploadBean = new UserBean();

        } else {

            finish();

        }

    }

    private void setEditTextMaxLengthFilter() {

        // Each EditText gets a new one-element filter array, which replaces any filters set in the
        // layout.
        etNick.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNickLengths)});
        etFriendSaid.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxFriendSaidLengths)});
        etJob.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxJobLengths)});

        // Until the user types, the counter shows the resource string formatted with the limit,
        // 50.
        tvFriendSaidInputCount.setText(getString(R.string.fifty_words, maxFriendSaidLengths));

    }

    private void initWheelPop() {

        // Created alongside the wheel popup so it exists before any camera or crop result can
        // arrive.
        imageRequestUris = new SparseArray<>();
        wheelPickerPopup = new WheelPickerPopup(this);
        wheelPickerPopup.setOnWheelSelectListener(this);

    }

    private void setTextSizeAndColor(TextView textView, int txtRsource) {

        // The overload for resource ids always shows the text as a hint.
        setTextSizeAndColor(textView, getString(txtRsource), true);

    }

    private void initImageAdapter() {

        List<String> photos = new ArrayList<>();
        // Every slot starts as TAG_ADD. setUserInfo later overwrites the leading slots with server
        // URLs, and insertPhotoToAdapter fills the first placeholder it finds.
        for (int i = 0; i < maxSelectedPhotoes; i++) {

            photos.add(ImageEditAdapter.TAG_ADD);

        }

        adapterImage = new ImageEditAdapter(this, photos);
        ImageEditLayoutManager imageEditLayoutManager = new ImageEditLayoutManager();
        rlvPhotoContainer.setLayoutManager(imageEditLayoutManager);
        rlvPhotoContainer.setAdapter(adapterImage);

        adapterImage.setOnItemClickListener((adapter, view, position) -> {

            String photoLocalPath = adapterImage.getItem(position);

            // Tapping a placeholder opens the camera or gallery chooser, which is created once and
            // reused. Tapping a filled slot opens the preview.
            if (TextUtils.equals(photoLocalPath, ImageEditAdapter.TAG_ADD)) {

                if (imagePickerPop == null) {

                    imagePickerPop = new ImagePickerPop(this);
                    imagePickerPop.setOnImagePickerListener(this);

                }

                imagePickerPop.showPopupWindow();

            } else {

                ArrayList<String> previewPhotos = new ArrayList<>();

                List<String> localPaths = adapterImage.getData();

                for (int i = 0; i < localPaths.size(); i++) {

                    photoLocalPath = localPaths.get(i);

                    // The preview list leaves out placeholders, so it can be shorter than the
                    // grid. The adapter position is still passed as the current position.
                    if (!TextUtils.equals(photoLocalPath, ImageEditAdapter.TAG_ADD)) {

                        previewPhotos.add(photoLocalPath);

                    }

                }

                if (previewPhotos.size() > 0) {

                    BGAPhotoPreviewActivity.IntentBuilder intentBuilder = new BGAPhotoPreviewActivity.IntentBuilder
                        (this);

                    intentBuilder.previewPhotos(previewPhotos).currentPosition(position);

                    // The save directory is given only when write permission is already granted;
                    // no permission request is made here.
                    if (PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        intentBuilder.saveImgDir(new File(Environment.getExternalStorageDirectory(),
                            "ShengdaDownload"));

                    }

                    startActivity(intentBuilder.build());

                }

            }

        });

    }

    private void initItemTouchHelper() {

        // Created here and later used by onOpenCamera and onOpenGallery to request permissions.
        rxPermissions = new RxPermissions(this);
        rlvPhotoContainer.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ItemTouchHelper.Callback callback = new CustomItemTouchHelperCallBack(adapterImage) {

            @Override
            public void moveItem(int fromPosition, int toPosition) {

                // Moves the entry within the adapter's own list by removing it and reinserting it.
                // For [A, B, C], moving 0 to 2 gives [B, C, A]. notifyItemMoved then animates the
                // change without rebinding every slot.
                List<String> data = adapterImage.getData();
                String removePhotoPath = data.get(fromPosition);
                data.remove(fromPosition);
                data.add(toPosition, removePhotoPath);
                adapterImage.notifyItemMoved(fromPosition, toPosition);

            }

        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rlvPhotoContainer);

    }

    private void loadRegionList() {

        // The region list is handed to the wheel popup only inside this callback. doSetHome checks
        // getRegionBeans() for null, so the hometown picker stays closed until this has run.
        AddressUtils.getJson(this, "adcode.json", regionBeanList -> {

            wheelPickerPopup.setRegionBeans(regionBeanList);

            showUserHometown();

        });

    }

    private void setEditActionListener() {

        onViewGlobalLayoutListener = new OnViewGlobalLayoutListener();
        // Listening on the decor view means every layout pass of the window is seen, including the
        // one caused by the soft keyboard opening or closing.
        rootView = getWindow().getDecorView();
        ViewTreeObserver vto = rootView.getViewTreeObserver();

        // addOnGlobalLayoutListener throws on an observer that is no longer alive, so the call is
        // guarded.
        if (vto.isAlive()) {

            vto.addOnGlobalLayoutListener(onViewGlobalLayoutListener);

        }

    }

    private void setUserInfo() {

        // Both label lists are created even when no user was given, so later tag code never sees
        // null lists.
        mPersonalLabels = new ArrayList<>();
        mSystemLabels = new ArrayList<>();
        if (mUserInfoFrom != null) {

            //照片信息
            List<String> images = mUserInfoFrom.getImages();
            List<String> localImageList = adapterImage.getData();

            if (images != null && !images.isEmpty()) {

                int size = images.size();

                // Copies server URLs into the slots from index 0 and stops at whichever list ends
                // first. With 3 server images, slots 0–2 hold URLs and slots 3–8 stay TAG_ADD; any
                // images beyond nine are not shown.
                for (int i = 0; i < localImageList.size(); i++) {

                    if (i < size) {

                        localImageList.set(i, images.get(i));

                    } else {

                        break;

                    }

                }

            }
            adapterImage.notifyDataSetChanged();

            //昵称信息
            String nickName = mUserInfoFrom.getNickName();

            if (!TextUtils.isEmpty(nickName)) {

                // Passing false shows the value as real text in the larger size rather than as a
                // hint.
                setTextSizeAndColor(etNick, nickName, false);
                // Puts the cursor after the restored nickname.
                etNick.setSelection(etNick.getText().length());

            }

            //性别信息
            String[] sexEnum = getResources().getStringArray(R.array.SexEnum);
            String[] sexStr = getResources().getStringArray(R.array.SexStr);
            // SexEnum and SexStr are parallel arrays, so the index of the stored value in the
            // first picks the label from the second. No match clears the label.
            int index = getIndexOf(sexEnum, mUserInfoFrom.getSex());
            if (index == -1) {

                tvSex.setText("");

            } else {

                tvSex.setText(sexStr[index]);

            }

            //设置用户生日
            showUserBirthday();
            //设置用户身高和体重
            showUserHeightAndWeight();
            //设置用户收入
            showUserIncome();
            //个性签名
            String personalSignature = mUserInfoFrom.getPersonalSignature();

            if (!TextUtils.isEmpty(personalSignature)) {

                setTextSizeAndColor(etFriendSaid, personalSignature, false);

            }

            //个性标签
            showPersonalAndSystemLabels();
            //设置教育信息
            showUserEducation();
            //设置行业信息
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

            Date date = null;
            // Only yyyy-MM-dd strings are understood. A parse failure leaves date null, so nothing
            // is shown and the wheels keep their defaults.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {

                date = sdf.parse(birthday);

            } catch (ParseException e) {

                e.printStackTrace();

            }

            if (date != null) {

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, hence the +1; monthPosition then subtracts 1 again
                // to get a wheel index.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // Converts the date into wheel indexes. For 1995-03-07: yearPosition 1995-1969=26,
                // monthPosition 2, dayPosition 6. Wheel types 1, 2 and 3 are the ones
                // doSetBirthday opens.
                int yearPosition = year - 1969;
                int monthPosition = month - 1;
                int dayPosition = day - 1;
                wheelPickerPopup.setWheelTypeDefaultPosition(1, yearPosition);
                wheelPickerPopup.setWheelTypeDefaultPosition(2, monthPosition);
                wheelPickerPopup.setWheelTypeDefaultPosition(3, dayPosition);
                StringBuilder birthdayHandle = new StringBuilder();

                birthdayHandle.append(year).append
                    ("年").append("/");

                // Month and day are padded to two digits, so 1995-03-07 is shown as 1995年/03月/07日.
                if (month < 10) {

                    birthdayHandle.append(0);

                }

                birthdayHandle.append(month).append("月").append("/");

                if (day < 10) {

                    birthdayHandle.append(0);

                }

                birthdayHandle.append(day).append("日");
                setTextSizeAndColor(tvBirthday, birthdayHandle.toString(), false);

            }

        }

    }

    private void showUserHeightAndWeight() {

    }

    private void showUserIncome() {

        String income = mUserInfoFrom.getCityName();
        String[] incomeArray = getResources().getStringArray(R.array.IncomeEnum);
        String[] mincomeArray = getResources().getStringArray(R.array.IncomeStr);

        // IncomeEnum and IncomeStr are parallel arrays. The matched index picks the label and also
        // preselects wheel type 5, the wheel doSetIncome opens.
        int position = getIndexOf(incomeArray, income);

        if (position != -1) {

            setTextSizeAndColor(tvIncome, mincomeArray[position], false);
            wheelPickerPopup.setWheelTypeDefaultPosition(5, position);

        }

    }

    private void showPersonalAndSystemLabels() {

        List<String> personalLabel = mUserInfoFrom.getPersonalLabel();
        List<String> mSysLabels = mUserInfoFrom.getPersonalLabel();
        if (personalLabel != null) {

            // The user's labels come first, and TAG_EDIT is appended as the last entry. The insert
            // code keeps new labels in front of it by inserting at size - 1.
            mPersonalLabels.addAll(personalLabel);

        }
        mPersonalLabels.add(FlowTagAdapter.TAG_EDIT);

        if (mSysLabels != null) {

            mSystemLabels = new ArrayList<>(mSysLabels);

        }

        adapterTagPersonal = new FlowTagAdapter(this, mPersonalLabels, FlowTagAdapter.TAG_TYPE_ADD) {
            @Override
            public boolean setSelected(int position, String item) {

                return true;

            }

        };
        adapterTagPersonal.setClickAble(false);
        flowMySigns.setAdapter(adapterTagPersonal);
        flowMySigns.setOnTagClickListener(new CustomTagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                return false;

            }

            // Long-pressing any entry except TAG_EDIT opens the delete popup above that tag. The
            // popup is created once and reports back through onDeleteTagLabel with the position
            // and text.
            @Override
            public void onTagLongClick(View view, int position, FlowLayout parent) {

                String item = adapterTagPersonal.getItem(position);
                if (!TextUtils.equals(item, FlowTagAdapter.TAG_EDIT)) {

                    if (deletePop == null) {

                        deletePop = new TagDeletePop(EditInfoActivity.this);
                        deletePop.setOnDeleteTagListener(EditInfoActivity.this);

                    }

                    deletePop.showAsUpView(view, position, item);

                }

            }
        });

        FlowTagAdapter flowTagAdapter = new FlowTagAdapter(this, mSystemLabels, FlowTagAdapter.TAG_TYPE_ADD) {
            @Override
            public void onSelected(int position, View view) {

                // Picking a system tag copies it into the personal list unless it is already
                // there.
                super.onSelected(position, view);
                String item = getItem(position);

                if (!mPersonalLabels.contains(item)) {

                    int size = mPersonalLabels.size();

                    // At the cap, the last entry is replaced only if it is TAG_EDIT, which removes
                    // the input slot. Otherwise the pick is refused by unchecking the system tag
                    // again.
                    if (size >= maxPersonalTagCount) {

                        if (TextUtils.equals(adapterTagPersonal.getItem(size - 1), FlowTagAdapter.TAG_EDIT)) {

                            mPersonalLabels.set(size - 1, item);

                        } else {

                            flowSystemSigns.setTagChecked(position, false);

                        }

                    } else {

                        // Inserts just before the trailing TAG_EDIT. For [a, b, EDIT], picking c
                        // inserts at index 2 and gives [a, b, c, EDIT]. On an empty list the
                        // insert goes to index 0.
                        if (size > 0) {

                            --size;

                        }

                        mPersonalLabels.add(size, item);

                    }

                    adapterTagPersonal.notifyDataChanged();

                }

            }

            @Override
            public void unSelected(int position, View view) {

                super.unSelected(position, view);
                String item = getItem(position);
                // Unchecking a system tag removes the same text from the personal list and brings
                // TAG_EDIT back if needed.
                removePersonalTagLabelFromSystem(item);

            }

        };

        // The system tag view gets an adapter only when there are system labels. It then checks
        // the entries the user already has.
        if (mSysLabels != null && mSysLabels.size() > 0) {

            flowSystemSigns.setAdapter(flowTagAdapter);
            retrieveSelectedLabels();

        }

    }

    /**
     * Checks every system tag whose text already appears in the personal list, so the two views
     * agree when the screen opens.
     */
    private void retrieveSelectedLabels() {

        for (int i = 0; i < mSystemLabels.size(); i++) {

            String item = mSystemLabels.get(i);

            if (mPersonalLabels.contains(item)) {

                flowSystemSigns.setTagChecked(i, true);

            }

        }

    }

    /**
     * Called from the delete popup. A label that is not among the system tags is removed by
     * position only, and TAG_EDIT is left as it is. A system label is unchecked in the system view
     * and removed by value through removePersonalTagLabelFromSystem.
     */
    private void removePersonalTagLabel(int position, String item) {

        int index = mSystemLabels.indexOf(item);

        if (index == -1) {

            mPersonalLabels.remove(position);
            adapterTagPersonal.notifyDataChanged();

        } else {

            flowSystemSigns.setTagChecked(index, false);
            removePersonalTagLabelFromSystem(item);

        }

    }

    private void removePersonalTagLabelFromSystem(String selectedItem) {

        // indexOf finds the first matching entry, and text that is not present leaves the list
        // unchanged.
        int position = mPersonalLabels.indexOf(selectedItem);

        if (position >= 0) {

            mPersonalLabels.remove(position);
            int size = mPersonalLabels.size();

            // Brings the input slot back once there is room. With 50 entries and a label in last
            // place instead of TAG_EDIT, removing one leaves 49, the last entry is not TAG_EDIT,
            // so it is appended again and the size is back to 50.
            if (size < maxPersonalTagCount) {

                if (!TextUtils.equals(adapterTagPersonal.getItem(size - 1), FlowTagAdapter.TAG_EDIT)) {

                    mPersonalLabels.add(FlowTagAdapter.TAG_EDIT);

                }

            }

            adapterTagPersonal.notifyDataChanged();

        }

    }

    private void showUserEducation() {

        String education = mUserInfoFrom.getQuestion();

        String[] ediducationEnum = getResources().getStringArray(R.array.EducationEnum);
        String[] eduStr = getResources().getStringArray(R.array.EducationStr);
        // EducationEnum and EducationStr are parallel arrays. A match sets the label and
        // preselects wheel type 9, the wheel doSetEducation opens.
        int indexOf = getIndexOf(ediducationEnum, education);

        if (indexOf != -1) {

            setTextSizeAndColor(tvEducation, eduStr[indexOf], false);
            wheelPickerPopup.setWheelTypeDefaultPosition(9, indexOf);

        }

    }

    /**
     * A linear scan that returns the first index whose entry equals match. TextUtils.equals treats
     * two nulls as equal, and a null array or no match gives -1.
     */
    private int getIndexOf(String[] array, String match) {

        if (array != null) {

            for (int i = 0; i < array.length; i++) {

                if (TextUtils.equals(array[i], match)) {

                    return i;

                }

            }

        }
        return -1;

    }

    private void setTextSizeAndColor(TextView textView, String txt, boolean isHint) {

        int hintTextColor = ContextCompat.getColor(this, R.color.black7f);
        int TextColo = ContextCompat.getColor(this, R.color.black26);
        int hintTextSize = getResources().getDimensionPixelSize(R.dimen.sp_12);
        int textSize = getResources().getDimensionPixelSize(R.dimen.sp_16);
        // An EditText gets its content as either hint or text, and its color is left unchanged.
        // Any other TextView gets the text plus the grey hint color or the dark text color.
        if (textView instanceof EditText) {

            EditText editText = (EditText) textView;

            if (isHint) {

                editText.setHint(txt);

            } else {

                editText.setText(txt);

            }

        } else {

            textView.setText(txt);
            textView.setTextColor(isHint ? hintTextColor : TextColo);

        }

        // The sizes are pixel values read from dimension resources, so COMPLEX_UNIT_PX is used to
        // avoid scaling them a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, isHint ? hintTextSize : textSize);

    }

    private void setEditTextSize(EditText editText) {

        String input = editText.getText().toString();
        int hintTextSize = getResources().getDimensionPixelSize(R.dimen.sp_12);
        int textSize = getResources().getDimensionPixelSize(R.dimen.sp_16);
        // An empty field switches to the small size so its hint keeps the hint style, and typing
        // switches it back to the text size.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (TextUtils.isEmpty(input) ? hintTextSize : textSize));

    }

    @OnTextChanged(value = R.id.et_act_edit_info_nick, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onNickChanged(Editable s) {

        setEditTextSize(etNick);

    }

    @OnTextChanged(value = R.id.et_act_edit_info_friend_said, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onFriendSaidChanged(Editable s) {

        // The counter counts trimmed text, so "  hi " shows 2/50, while the LengthFilter counts
        // the untrimmed characters.
        String editInput = s.toString().trim();

        if (TextUtils.isEmpty(editInput)) {

            tvFriendSaidInputCount.setText(getString(R.string.fifty_words, maxFriendSaidLengths));

        } else {

            int length = editInput.length();
            tvFriendSaidInputCount.setText(length + "/" + maxFriendSaidLengths);

        }

        setEditTextSize(etFriendSaid);

    }

    @OnTextChanged(value = R.id.et_act_edit_info_job, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onProfessionChanged(Editable s) {

        setEditTextSize(etJob);

    }

    private void openLocalCamera() {

        // The Uri is kept in a field and saved in onSaveInstanceState because the camera writes to
        // it, and onActivityResult later reads the photo from it. A null Uri means no camera is
        // launched.
        imageCameraUri = generateImageUri(false);

        if (imageCameraUri != null) {

            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageCameraUri);
            // The grant flags let the camera app read and write the content Uri passed in
            // EXTRA_OUTPUT.
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(cameraIntent, 101);

        }

    }

    private void openLocalGallery() {

        List<String> photos = adapterImage.getData();

        for (String photo : photos) {

            if (TextUtils.equals(photo, ImageEditAdapter.TAG_ADD)) {

            }

        }

    }

    @OnClick(R.id.ll_act_edit_info_birthday_container)
    public void doSetBirthday(View view) {

        // Wheel type codes used on this screen: 1–3 birthday, 4 height, 5 income, 6–7 hometown, 9
        // education, 10 weight. onSelectWheelContent tells the birthday and hometown cases apart
        // by these same codes.
        wheelPickerPopup.setWheelTypes(new int[]{1, 2, 3});
        wheelPickerPopup.showPopupWindow();

    }

    @OnClick(R.id.ll_act_edit_info_height_container)
    public void doSetHeight(View view) {

        wheelPickerPopup.setWheelTypes(new int[]{4});
        wheelPickerPopup.showPopupWindow();

    }

    @OnClick(R.id.ll_act_edit_info_weight_container)
    public void doSetWeight(View view) {

        wheelPickerPopup.setWheelTypes(new int[]{10});
        wheelPickerPopup.showPopupWindow();

    }

    @OnClick(R.id.ll_act_edit_info_income_container)
    public void doSetIncome(View view) {

        wheelPickerPopup.setWheelTypes(new int[]{5});
        wheelPickerPopup.showPopupWindow();

    }

    @OnClick(R.id.ll_act_edit_info_home_container)
    public void doSetHome(View view) {

        // The popup opens only after loadRegionList has delivered the regions.
        if (wheelPickerPopup.getRegionBeans() != null) {

            wheelPickerPopup.setWheelTypes(new int[]{6, 7});
            wheelPickerPopup.showPopupWindow();

        }

    }

    @OnClick(R.id.ll_act_edit_info_education_container)
    public void doSetEducation(View view) {

        wheelPickerPopup.setWheelTypes(new int[]{9});
        wheelPickerPopup.showPopupWindow();

    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        // Both values are read back in initUserInfoFromIntent when the activity is recreated.
        outState.putSerializable(TAG, mUserInfoFrom);
        outState.putParcelable("imageCameraUri", imageCameraUri);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A finished camera capture is not added straight to the grid. It is first passed to the
        // crop screen, which writes to a new Uri registered under request code 103.
        if (requestCode == 101 && resultCode == RESULT_OK) {

            imageCropedUri = generateImageUri(true);
            if (imageCropedUri != null) {

                imageRequestUris.put(103, imageCropedUri);
                UCrop.Options options = new UCrop.Options();
                //剪切参数可配
                setOpinion(options);
                // The crop is locked to 16:9, and the result is capped at 324×540 dp, converted to
                // pixels for this screen.
                UCrop.of(imageCameraUri, imageCropedUri).withAspectRatio(16, 9).withOptions(options)
                    .withMaxResultSize(DensityUtils.dip2px(activity, 324),
                        DensityUtils.dip2px(activity, 540))
                    .start(activity, 103);

            }

        } else if (requestCode == 102 && resultCode == RESULT_OK) {



        } else if (resultCode == RESULT_OK) {

            // The crop result (103) arrives here, and the Uri registered for that request code is
            // turned into a file path. A path is added to the grid only when one is found.
            Uri imageLocalUri = imageRequestUris.get(requestCode);
            String imageRealPath = FileUtils.getFileAbsolutePathFromUri(this, imageLocalUri);

            if (imageRealPath != null) {

                insertPhotoToAdapter(imageRealPath);

            }

        }

    }

    private void setOpinion(UCrop.Options option) {

        option.setToolbarTitle("裁剪照片");
        option.setToolbarCancelDrawable(R.mipmap.icon_back);
        option.setHideBottomControls(true);
        // Zero grid rows and columns hide the guide lines inside the crop frame.
        option.setCropGridRowCount(0);
        option.setCropGridColumnCount(0);

    }

    private Uri getImageUriFromPath(String path) {

        // An empty or null path yields no Uri.
        if (TextUtils.isEmpty(path)) {

            return null;

        }

        File file = new File(path);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);

        } else {

            return Uri.fromFile(file);

        }

    }

    private boolean insertPhotoToAdapter(String imageRealPath) {

        if (TextUtils.isEmpty(imageRealPath)) {

            return false;

        }

        // Any new local photo makes earlier upload results stale, so the next save sends the files
        // again. The flag is reset even when the grid turns out to be full.
        isHadUpdatePhotos = false;

        List<String> photos = adapterImage.getData();


        for (int i = 0; i < photos.size(); i++) {

            String localPath = photos.get(i);

            // Fills the first TAG_ADD slot and refreshes only that item. When all nine slots are
            // filled, the photo is dropped and false is returned.
            if (TextUtils.equals(localPath, ImageEditAdapter.TAG_ADD)) {

                photos.set(i, imageRealPath);
                adapterImage.notifyItemChanged(i);
                return true;

            }

        }

        return false;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            // Back is consumed only to show the confirm popup. Without changes, the default
            // handling closes the activity.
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
        // Stops the presenter's pending work so no callback reaches the views of a destroyed
        // activity.
        presenter.unSubscribe();
        // rootView was set in setEditActionListener. The same listener instance is removed so the
        // observer no longer holds onto this activity.
        ViewTreeObserver vto = rootView.getViewTreeObserver();
        if (vto.isAlive()) {

            vto.removeOnGlobalLayoutListener(onViewGlobalLayoutListener);

        }

    }

    @Override
    public void onDeleteTagLabel(int position, String item) {

        // The popup hands back the tag's position in the personal list and its text.
        removePersonalTagLabel(position, item);

    }

    @Override
    public void onPopCancel() {

        // The user chose to leave without saving.
        finish();

    }

    @Override
    public void onDoEnsureStep() {

        // Same branching as the header Save button, so confirming in the popup saves in the same
        // way.
        if (isHadUpdatePhotos) {

            uploadUserInfoToServer();

        } else {

            uploadPhotoToServer();

        }

    }

    /**
     * Runs on every layout pass of the window. When a tracked field has focus, the keyboard is
     * hidden and the tag input at the end of the personal list is focused, that input's text is
     * added as a new personal label.
     */
    class OnViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {

            if (isEditHasFocus()) {

                if (isKeyboardShown(rootView)) {

                    //    软键盘展开

                } else {

                    if (adapterTagPersonal != null && adapterTagPersonal.isLastItemViewHasFocus()) {

                        Editable lastInputContent = adapterTagPersonal.getLastItemViewInputContent();
                        addNewPersonalLabels(lastInputContent);

                    }

                }

            }

        }

    }

    private boolean isEditHasFocus() {

        // Only the nickname, the signature and the trailing tag input are tracked; the job field
        // is not.
        if (etNick.hasFocus() || etFriendSaid.hasFocus() || (adapterTagPersonal != null && adapterTagPersonal
            .isLastItemViewHasFocus())) {

            return true;

        }

        return false;


    }

    private void addNewPersonalLabels(Editable s) {

        if (s != null) {

            String inputContent = s.toString().trim();
            int size = mPersonalLabels.size();
            // Blank or all-whitespace input is ignored.
            if (inputContent.length() > 0) {

                // At the cap, the last entry is overwritten. Otherwise the label goes just before
                // TAG_EDIT: [a, b, c, d, EDIT] plus "e" gives [a, b, c, d, e, EDIT].
                if (size >= maxPersonalTagCount) {

                    mPersonalLabels.set(size - 1, inputContent);

                } else {

                    if (size > 0) {

                        --size;

                    }

                    mPersonalLabels.add(size, inputContent);

                }

                adapterTagPersonal.notifyDataChanged();

            }

        }

    }

    @Override
    public void onOpenCamera() {

        boolean hasCameraPermission = PermissionUtils.isPermissionGranted(this, Manifest.permission.CAMERA);
        boolean hasWriteStoragePermission = PermissionUtils.isPermissionGranted(this, Manifest.permission
            .WRITE_EXTERNAL_STORAGE);
        // The camera opens only with both camera and storage-write permission, because the photo
        // is written to a file Uri.
        if (hasCameraPermission && hasWriteStoragePermission) {

            openLocalCamera();

        } else {

            // requestEachCombined emits one combined result, so permission.granted is true only
            // when both requests were granted.
            rxPermissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {

                    if (permission.granted) {

                        openLocalCamera();

                    } else {

                        StringBuilder textBuilder = new StringBuilder();
                        // The message lists the permissions that were missing before the request,
                        // joined with "、". The last separator is removed, so with both missing the
                        // text is the camera string, "、", and the storage string.
                        if (!hasCameraPermission) {

                            textBuilder.append(getString(R.string.camera_permission)).append("、");

                        }

                        if (!hasWriteStoragePermission) {

                            textBuilder.append(getString(R.string.sd_permission)).append("、");

                        }

                        if (textBuilder.length() > 0) {

                            textBuilder.deleteCharAt(textBuilder.length() - 1);

                        }

                        showPermissionPop(getString(R.string.permission_show_desc, "照相机", String.valueOf
                            (textBuilder)));

                    }

                });

        }

    }

    private void showPermissionPop(String showDesc) {

        // A new popup is built for each denial and shows the formatted explanation.
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(this);
        permissionSetPopup.setContent(showDesc);
        permissionSetPopup.showPopupWindow();

    }

    @Override
    public void onOpenGallery() {

        boolean hasReadStoragePermission = PermissionUtils.isPermissionGranted(this, Manifest.permission
            .READ_EXTERNAL_STORAGE);
        // The gallery needs only read permission on storage.
        if (hasReadStoragePermission) {

            openLocalGallery();

        } else {

            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(isGranted -> {

                if (isGranted) {

                    openLocalGallery();

                } else {

                    StringBuilder textBuilder = new StringBuilder();

                    textBuilder.append(getString(R.string.sd_permission));

                    // The text names only the storage permission, since that is the only one
                    // requested for the gallery.
                    showPermissionPop(getString(R.string.permission_show_desc, "图库", String.valueOf(textBuilder)));

                }

            });

        }

    }

    @Override
    public void onSelectWheelContent(int[] wheelTypes, List<String> data) {

        // The number of wheel types decides which field a pick belongs to. Null or empty data is
        // ignored.
        if (wheelTypes != null && data != null && !data.isEmpty()) {

            if (wheelTypes.length == 1) {

                String s = data.get(0);

            } else if (wheelTypes.length == 2) {

                // Hometown: province and city names are joined without a separator for the label,
                // then passed on to setUserHometownCode.
                if (wheelTypes[0] == 6 && wheelTypes[1] == 7) {

                    StringBuilder homeBuilder = new StringBuilder();
                    for (int i = 0; i < data.size(); i++) {

                        homeBuilder.append(data.get(i));

                    }

                    setTextSizeAndColor(tvHome, String.valueOf(homeBuilder), false);
                    setUserHometownCode(data);

                }

            } else {

                // Birthday: the parts are joined with "/". For ["1995年", "03月", "07日"], the label
                // becomes 1995年/03月/07日, and mTempUploadBean gets 1995-03-07 from
                // getFormatBirthday.
                if (wheelTypes[0] == 1 && wheelTypes[1] == 2 && wheelTypes[2] == 3) {

                    StringBuilder birthdayBuilder = new StringBuilder();
                    for (int i = 0; i < data.size(); i++) {

                        birthdayBuilder.append(data.get(i)).append("/");

                    }

                    if (birthdayBuilder.length() > 0) {

                        birthdayBuilder.deleteCharAt(birthdayBuilder.length() - 1);

                    }
                    setTextSizeAndColor(tvBirthday, String.valueOf(birthdayBuilder), false);
                    String formatBirthday = getFormatBirthday(data);
                    mTempUploadBean.setBirthday(formatBirthday);

                }

            }

        }

    }

    private String splitHeightOrWeight(String s) {

        if (s != null) {

            // Cuts the text at the first unit suffix found, checking "cm" before "kg": "175cm"
            // gives "175" and "60kg" gives "60". Null or text with neither suffix gives "0".
            int index = s.indexOf("cm");
            if (index >= 0) {

                return s.substring(0, index);

            }

            int index2 = s.indexOf("kg");
            if (index2 >= 0) {

                return s.substring(0, index2);

            }

        }

        return "0";

    }

    private String getIncomeEnum(String incomeStr) {

        // The reverse of showUserIncome: the label's index in IncomeStr selects the value from
        // IncomeEnum. An unknown label gives "".
        int index = getIndexOf(getResources().getStringArray(R.array.IncomeStr), incomeStr);
        if (index >= 0) {

            return getResources().getStringArray(R.array.IncomeEnum)[index];

        }

        return "";

    }

    private String getEducationEnum(String eduStr) {

        // The same reverse lookup for education, with "" when the label is not found.
        int index = getIndexOf(getResources().getStringArray(R.array.EducationStr), eduStr);

        if (index != -1) {

            return getResources().getStringArray(R.array.EducationEnum)[index];

        }

        return "";

    }

    private String getFormatBirthday(List<String> data) {

        StringBuilder birthdayBuilder = new StringBuilder();
        // Each part is cut before its suffix character ("年", "月" or "日") and the parts are joined
        // with "-". Any list that does not hold exactly three parts gives the fixed fallback date.
        if (data != null && data.size() == 3) {

            birthdayBuilder.append(data.get(0).substring(0, data.get(0).indexOf("年"))).append("-");
            birthdayBuilder.append(data.get(1).substring(0, data.get(1).indexOf("月"))).append("-");
            birthdayBuilder.append(data.get(2).substring(0, data.get(2).indexOf("日")));

            return String.valueOf(birthdayBuilder);

        }

        return "1990-01-01";

    }

    private void setUserHometownCode(List<String> data) {

        // Needs both a province name and a city name, in that order.
        if (data != null && data.size() >= 2) {

            List<RegionBean> regionBeans = wheelPickerPopup.getRegionBeans();
            String provinceName = data.get(0);
            String cityName = data.get(1);

            AddressUtils.getRegionBeanFromLabel(regionBeans, provinceName);

        }

    }

    @Override
    public void failedEditUserInfo(Throwable e) {

    }


    @Override
    public void showImageUrls(List<String> urls) {

        // A null or empty list leaves the flag as it was and skips the profile update.
        if (urls != null && !urls.isEmpty()) {

            isHadUpdatePhotos = true;
            List<String> localImgPaths = presenter.getImageLocalPaths();
            // URLs are paired with paths by index, so the counts must match. When they differ, no
            // pairing is stored, but the profile update still runs.
            if (localImgPaths != null && localImgPaths.size() == urls.size()) {

                for (int i = 0; i < localImgPaths.size(); i++) {

                    adapterImage.setHttpUrlByLocalPath(localImgPaths.get(i), urls.get(i));

                }

            }

            uploadUserInfoToServer();

        }

    }

    @Override
    public void failedGetImageUrls(Throwable e) {

        // Clearing the flag makes the next save try the photo upload again.
        isHadUpdatePhotos = false;

    }

    private void uploadUserInfoToServer() {

        Map<String, String> params = new HashMap<>();
        // Only fields whose check reports a change are sent, and text fields go out trimmed.
        if (checkNickNameEdited()) {

            params.put("nickName", etNick.getText().toString().trim());

        }

        if (checkBirthdayEdited()) {

            params.put("birthday", mTempUploadBean.getBirthday());

        }
        if (checkSignatureEdited()) {

            params.put("personalSignature", etFriendSaid.getText().toString().trim());

        }
        if (checkHomeCityEdited()) {

            params.put("homeCity", mTempUploadBean.getCityName());

        }

        if (checkConstellationEdited()) {

            params.put("constellation", tvConstellation.getText().toString());

        }

        if (checkProfessionEdited()) {

            params.put("profession", etJob.getText().toString().trim());

        }

        //照片处理
        List<String> photoLocalPaths = adapterImage.getData();
        if (!photoLocalPaths.isEmpty()) {

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < photoLocalPaths.size(); i++) {

                String path = photoLocalPaths.get(i);

                if (!TextUtils.equals(path, ImageEditAdapter.TAG_ADD) && path != null) {

                    if (path.startsWith("http")) {

                        builder.append(path).append(",");

                    } else {

                        String httpUrl = adapterImage.getHttpUrlByLocalPath(path);
                        if (httpUrl != null) {

                            builder.append(httpUrl).append(",");

                        }

                    }

                }

            }

            if (builder.length() > 0) {

                // Removes the trailing comma. With no usable image, the images key is not sent at
                // all.
                builder.deleteCharAt(builder.length() - 1);
                params.put("images", String.valueOf(builder));

            }

        }

        if (checkTagLabelEdited()) {

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < mPersonalLabels.size(); i++) {

                String item = mPersonalLabels.get(i);

                // The TAG_EDIT input entry is never sent as a label.
                if (!TextUtils.equals(item, FlowTagAdapter.TAG_EDIT)) {

                    builder.append(item).append(",");

                }

            }

            if (builder.length() > 0) {

                builder.deleteCharAt(builder.length() - 1);
                params.put("personalLabel", String.valueOf(builder));

            }

        }

        // The result comes back through showEditUserInfoResult. The loading dialog is shown after
        // the request has been handed to the presenter.
        presenter.updateUserInfo(params);
        DialogLoadingUtil.showLoadingDialog(this);

    }

    private boolean checkProfessionEdited() {

        return false;

    }

    private boolean checkConstellationEdited() {

        return false;

    }

    private boolean checkHomeCityEdited() {

        return false;

    }

    private boolean checkHomeProvinceEdited() {

        return false;

    }

    private boolean checkTagLabelEdited() {

        return false;

    }

    private boolean checkIncomeEdited() {

        return true;

    }

    private boolean checkEducationEdited() {

        return true;

    }

    private boolean checkWeightEdited() {

        return true;

    }

    private boolean checkHeightEdited() {

        return true;

    }

    private boolean checkSignatureEdited() {

        String signature = etFriendSaid.getText().toString().trim();
        // A signature cleared to blank does not count as an edit, so it is never sent as empty.
        return !TextUtils.equals(signature, mUserInfoFrom.getPersonalSignature()) && !TextUtils.isEmpty(signature);

    }

    private boolean checkBirthdayEdited() {

        String userBirthday = mTempUploadBean.getBirthday();
        // mTempUploadBean's birthday is set only by the birthday wheel, so without a pick it is
        // not compared.
        if (userBirthday != null && !TextUtils.equals(userBirthday, mUserInfoFrom.getBirthday())) {

            return true;

        }

        return false;

    }

    private boolean checkNickNameEdited() {

        String nickName = etNick.getText().toString().trim();
        // An empty nickname does not count as an edit, and surrounding spaces are ignored in the
        // comparison.
        if (!TextUtils.isEmpty(nickName) && !TextUtils.equals(nickName, mUserInfoFrom.getNickName())) {

            return true;

        }

        return false;

    }

    private boolean checkUserPhotoEdited() {

        List<String> photos = mUserInfoFrom.getImages();
        List<String> localPhotoPaths = adapterImage.getData();

        // With no server photos, only the first slot is checked. Filled slots come first, so a
        // non-placeholder there means at least one photo was added.
        if (photos == null || photos.size() == 0) {

            if (localPhotoPaths.isEmpty()) {

                return false;

            } else {

                if (!localPhotoPaths.get(0).equals(ImageEditAdapter.TAG_ADD)) {

                    return true;

                } else {

                    return false;

                }

            }

        }

        // Each slot is compared with the server image at the same index, and slots past the server
        // list are compared with the placeholder. A slot counts as changed in two cases: an http
        // entry that differs from the server one, or a local file (not the add placeholder) that
        // is not uploaded yet or whose uploaded URL differs. isChanged is set when the slot differs.
        int httpAvailableSize = photos.size();
        int localPathSize = localPhotoPaths.size();
        String localPhotoPath;
        String httpEffectivePhotoPath;
        boolean isChanged;
        for (int i = 0; i < localPathSize; i++) {

            localPhotoPath = localPhotoPaths.get(i);
            isChanged = false;
            if (i < httpAvailableSize) {

                httpEffectivePhotoPath = photos.get(i);

            } else {

                httpEffectivePhotoPath = ImageEditAdapter.TAG_ADD;

            }

            // For server [A, B] and grid [B, A, TAG_ADD…], slot 0 holds B where A is expected, so
            // the method returns true at once.
            if (localPhotoPath.startsWith("http")) {

                if (!TextUtils.equals(httpEffectivePhotoPath, localPhotoPath)) {

                    isChanged = true;

                }

            } else if (!TextUtils.equals(localPhotoPath, ImageEditAdapter.TAG_ADD)) {

                String httpUrl = adapterImage.getHttpUrlByLocalPath(localPhotoPath);

                if (httpUrl == null || !TextUtils.equals(httpUrl, httpEffectivePhotoPath)) {

                    isChanged = true;

                }

            }

            if (isChanged) {

                return true;

            }

        }

        return false;

    }

    @Override
    public void showEditUserInfoResult(int code, String msg) {

        // 100 is the success code: the caller gets RESULT_OK and the screen closes. Any other code
        // shows the server's message as a toast and keeps the screen open.
        if (code == 100) {

            setResult(RESULT_OK);
            finish();

        } else {

            ToastUtils.showRoundRectToast(msg);

        }

    }

}
