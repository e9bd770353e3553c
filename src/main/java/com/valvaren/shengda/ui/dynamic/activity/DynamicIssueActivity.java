/*
 * Lets the user publish a post tied to a medal, with text of up to 360 characters, up to six
 * photos and an optional place. Location comes from a location client or a cached fix, is turned
 * into nearby places by reverse geocoding, and the first place is kept in currentPoi. The photo
 * grid holds a fixed list of six entries; placeholder TAG entries are replaced in place by file
 * paths. Publishing takes two presenter round trips: the right title click uploads the photos as
 * multipart parts, and showPhotoUrlInfo then sends the returned URLs with the medal, text and
 * place to publishDynamicData. The success callback returns the selected medal id and closes the
 * screen.
 */
package com.valvaren.shengda.ui.dynamic.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.model.MedalBean;
import com.valvaren.shengda.ui.dynamic.adapter.ImageDynamicAdapter;
import com.valvaren.shengda.ui.dynamic.contact.DynamicIssueContract;
import com.valvaren.shengda.ui.dynamic.presenter.DynamicIssuePresenter;
import com.valvaren.shengda.ui.location.LocationActivity;
import com.valvaren.shengda.ui.mine.adapter.MedalViewPagerAdapter;
import com.valvaren.shengda.ui.mine.photo.BGAPhotoPreviewActivity;
import com.valvaren.shengda.widget.library.constant.Constant;
import com.valvaren.shengda.widget.library.location.LBSLocationType;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;
import com.valvaren.shengda.widget.library.utils.FileUtils;
import com.valvaren.shengda.widget.library.utils.PermissionUtils;
import com.valvaren.shengda.widget.library.utils.SizeUtil;
import com.valvaren.shengda.widget.popup.ImagePickerPop;
import com.valvaren.shengda.widget.popup.LocationRequestPop;
import com.valvaren.shengda.widget.popup.PermissionSetPopup;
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
 * @des 发布动态界面
 */
public class DynamicIssueActivity extends BaseCustomActivity<DynamicIssuePresenter> implements DynamicIssueContract.View
        , OnTitleBarListener, OnGetGeoCoderResultListener, ImagePickerPop.OnImagePickerListener {
    /**
     * Used as the key for the medal id in the launching intent, in saved state and in the result
     * intent.
     */
    public static final String TAG = DynamicIssueActivity.class.getName();

    @BindView(R.id.tb_fg_home_top)
    TitleBar titleBar;
    @BindView(R.id.viewpager2_act_dynamic)
    ViewPager2 viewPager;
    @BindView(R.id.rlv_moment_add_photos)
    RecyclerView rlvPhotoContainer;
    @BindView(R.id.et_dynamic_issue_input)
    EditText etInput;
    @BindView(R.id.tv_dynamic_issue_words)
    TextView tvWords;
    @BindView(R.id.tv_dynamic_issue_location)
    TextView tvLoaction;
    @BindView(R.id.tv_dynamic_issue_pics)
    TextView tvPics;

    private LocationClient mLocClient;
    private Uri imageCameraUri;

    /**
     * Feeds both the input's LengthFilter and the counter text, so the two stay in step.
     */
    private int maxInputLength = 360;//最大的字符数
    /**
     * Sets how many placeholder slots the grid gets and the maximum shown in the photo count text.
     */
    private int maxSelectPhoto = 6;//最多上传6张图

    // 上传多张图片
    private ImageDynamicAdapter adapterDynamic;
    private ImagePickerPop imagePickerPop;
    /**
     * First place from the latest successful reverse geocode. It stays null until one succeeds. It
     * decides what a tap on the location text does and supplies the name and coordinates sent when
     * publishing.
     */
    private PoiInfo currentPoi;
    private RxPermissions rxPermissions;
    /**
     * Medal id to preselect once the medal list arrives. It may be null if the launching intent
     * has no such extra.
     */
    private String mMedalBeanIdFrom;

    GeoCoder mSearch = null;    // 搜索模块
    private MedalViewPagerAdapter pagerAdapter;
    private DynamicIssueContract.Presenter presenter = new DynamicIssuePresenter(this);

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        // A fresh launch reads the medal id from the intent. After recreation both values come
        // from saved state. The camera URI has to survive because the camera result can arrive in
        // a recreated instance.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            mMedalBeanIdFrom = intent.getStringExtra(TAG);
        } else {
            mMedalBeanIdFrom = savedInstanceState.getString(TAG);
            imageCameraUri = savedInstanceState.getParcelable("imageCameraUri");
        }
    }

    @Override
    public void initView() {
        // mSearch is used by initListener, reverseGeoCode and onDestroy, so it has to be created
        // before any of them runs.
        mSearch = GeoCoder.newInstance();
        stepMedalPagerAdapter();
        setPicsCounts(0);
        initImageAdapter();
    }

    private void stepMedalPagerAdapter() {
        pagerAdapter = new MedalViewPagerAdapter(this, null);
        pagerAdapter.setTriangleDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_triangle_yellow));
        pagerAdapter.setTextBgDrawable(ContextCompat.getDrawable(this, R.drawable.yellow_corner_shape));
        pagerAdapter.setColorTextHint(Color.BLACK);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.bindViewPager2(viewPager);
        viewPager.setOffscreenPageLimit(1);

        // Input longer than maxInputLength is cut off while typing, so the counter cannot go past
        // the maximum.
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputLength)});//输入的字符数量
        String string = getString(R.string.fifty_words, maxInputLength);
        tvWords.setText(string);
    }

    @Override
    public void initListener() {
        //设置title点击事件的监听
        titleBar.setOnTitleBarListener(this);
        //设置查询结果监听者
        mSearch.setOnGetGeoCodeResultListener(this);
    }

    @Override
    public void initData() {
        presenter.getMedalListData();
        if (PermissionUtils.isPermissionGranted(this, Constant.PERMISSION_LOCATIONS)) {
            applyForManualLocation();
        } else {
            boolean locationAvailable = LBSLocationType.getInstance().isLocationAvailable();
            if (locationAvailable) {
                double latitude = LBSLocationType.getInstance().getLatitude();
                double longitude = LBSLocationType.getInstance().getLongitude();
                reverseGeoCode(new LatLng(latitude, longitude));
            }
        }
    }

    @OnTextChanged(value = R.id.et_dynamic_issue_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onInputChanged(Editable s) {
        // The text is trimmed before counting. Whitespace-only input shows the hint text, and " ab
        // " shows "2/360".
        String content = s.toString().trim();
        if (TextUtils.isEmpty(content)) {
            String string = getString(R.string.fifty_words, maxInputLength);
            tvWords.setText(string);
        } else {
            int length = content.length();
            tvWords.setText(length + "/" + maxInputLength);
        }
    }

    private void initImageAdapter() {
        rxPermissions = new RxPermissions(this);
        // Three columns with six slots gives two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rlvPhotoContainer.setLayoutManager(gridLayoutManager);
        List<String> list = new ArrayList<>();
        // Every slot starts as a placeholder. insertPhotoToAdapter overwrites placeholders instead
        // of adding items, so the list size stays at maxSelectPhoto.
        for (int i = 0; i < maxSelectPhoto; i++) {
            list.add(ImageDynamicAdapter.TAG);
        }
        adapterDynamic = new ImageDynamicAdapter(list);
        rlvPhotoContainer.setAdapter(adapterDynamic);
        final int dividerSize = SizeUtil.dipTopx(this, 4);
        rlvPhotoContainer.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each cell gets 4dp on both sides and 8dp on top, which spaces the three columns
                // and the two rows.
                outRect.left = dividerSize;
                outRect.right = dividerSize;
                outRect.top = dividerSize * 2;
                outRect.bottom = 0;
            }
        });
        //确定选择的图片数量
        adapterDynamic.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                List<String> data = adapterDynamic.getData();
                int counts = 0;
                for (String string : data) {
                    if (TextUtils.equals(string, ImageDynamicAdapter.TAG)) {
                        continue;
                    }
                    counts++;
                }
                setPicsCounts(counts);
            }
        });
        adapterDynamic.setOnItemClickListener((adapter, view, position) -> {
            String string = adapterDynamic.getItem(position);
            // A placeholder tap opens the picker popup. The popup is created on the first tap and
            // reused after that.
            if (TextUtils.equals(string, ImageDynamicAdapter.TAG)) {
                if (imagePickerPop == null) {
                    imagePickerPop = new ImagePickerPop(this);
                    imagePickerPop.setOnImagePickerListener(this);
                }
                imagePickerPop.showPopupWindow();
            } else {
                // Collects only the real photo paths for the preview, while the adapter position
                // is passed through unchanged as the starting index.
                ArrayList<String> arrayList = new ArrayList<>();
                for (int i = 0; i < adapterDynamic.getData().size(); i++) {
                    String path = adapterDynamic.getData().get(i);
                    if (TextUtils.equals(path, ImageDynamicAdapter.TAG)) {
                        continue;
                    }
                    arrayList.add(path);
                }
                if (arrayList.size() > 0) {
                    BGAPhotoPreviewActivity.IntentBuilder builder = new BGAPhotoPreviewActivity.IntentBuilder(this);
                    //点位置显示大图
                    builder.previewPhotos(arrayList)
                            .currentPosition(position);
                    // A save folder for the preview is set only when write storage permission is
                    // already granted.
                    boolean permissionGranted = PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permissionGranted) {
                        builder.saveImgDir(new File(Environment.getExternalStorageDirectory(), "ShengdaDownload"));
                    }
                    startActivity(builder.build());
                }
            }
        });
    }

    private void reverseGeoCode(LatLng ptCenter) {
        if (ptCenter != null) {
            ReverseGeoCodeOption option = new ReverseGeoCodeOption();
            // Searches within a 1000 m radius. The places arrive asynchronously in
            // onGetReverseGeoCodeResult.
            option.location(ptCenter)
                    .newVersion(1)//反地理编码检索使用新版本
                    .radius(1000);
            mSearch.reverseGeoCode(option);
        }
    }

    private void applyForManualLocation() {
        // The client is created once and reused when the user asks for location again.
        if (mLocClient == null) {
            mLocClient = new LocationClient(this);
        }
        //加监听
        mLocClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Each location fix the listener receives is passed on to reverse geocoding.
                if (bdLocation != null) {
                    double latitude = bdLocation.getLatitude();
                    double longitude = bdLocation.getLongitude();
                    LatLng latLng = new LatLng(latitude, longitude);
                    reverseGeoCode(latLng);
                }
            }
        });
        //加参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Requests coordinates in the BD09ll system, and these are passed straight into the
        // reverse geocode LatLng.
        option.setCoorType("BD09ll");
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @OnClick(R.id.tv_dynamic_issue_location)
    public void jumpToAreaList() {
        // With a place already known, the tap opens the place picker. Otherwise it starts the
        // permission and location flow.
        if (currentPoi != null) {
            LocationActivity.start(this, currentPoi, false);
        } else {
            applyForLocationPermissions();
        }
    }

    private void applyForLocationPermissions() {
        if (PermissionUtils.isPermissionGranted(this, Constant.PERMISSION_LOCATIONS)) {
            applyForManualLocation();
        } else {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Constant.PERMISSION_LOCATIONS)
                    .subscribe(aBoolean -> {
                        // If permission is granted, location starts. If it is denied, a popup
                        // explains that location permission is needed.
                        if (aBoolean) {
                            applyForManualLocation();
                        } else {
                            LocationRequestPop locationRequestPop = new LocationRequestPop(this);
                            locationRequestPop.setContent("开启定位权限，才能获取当前位置哦~");
                            locationRequestPop.showPopupWindow();
                        }
                    });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the medal id and camera output URI so initBundleData can restore them after recreation.
        outState.putString(TAG, mMedalBeanIdFrom);
        outState.putParcelable("imageCameraUri", imageCameraUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used in openLocalCamera. The photo path comes from
        // imageCameraUri rather than from data, because the camera wrote to that URI.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            String cutImagePath = FileUtils.getFileAbsolutePathFromUri(this, imageCameraUri);
            insertPhotoToAdapter(cutImagePath);
        }
    }

    private void insertPhotoToAdapter(String cutImagePath) {
        // An empty path is ignored. The first placeholder is replaced, and counts ends as its
        // index plus one. For [a, b, TAG, TAG, TAG, TAG] slot 2 is filled and the count shows 3.
        // With six photos nothing changes.
        if (!TextUtils.isEmpty(cutImagePath)) {
            List<String> data = adapterDynamic.getData();
            int counts = 0;
            for (int i = 0; i < data.size(); i++) {
                String path = data.get(i);
                if (TextUtils.equals(path, ImageDynamicAdapter.TAG)) {
                    data.set(i, cutImagePath);
                    adapterDynamic.notifyItemChanged(i);
                    counts++;
                    setPicsCounts(counts);
                    return;
                } else {
                    counts++;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mLocClient exists only if location was requested during this screen's life.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        // Releases the geocoder created in initView.
        mSearch.destroy();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_dynamic;
    }

    @Override
    public void onOpenCamera() {
        // The permission states are read before the request. The denial message below uses these
        // values, not the result of the request.
        boolean cameraPermissionGranted = PermissionUtils.isPermissionGranted(this, Manifest.permission.CAMERA);
        boolean sdPermissionGranted = PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (cameraPermissionGranted && sdPermissionGranted) {
            openLocalCamera();
        } else {
            // requestEachCombined gives one combined result, and granted is true only when both
            // permissions are granted.
            rxPermissions.requestEachCombined(Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            openLocalCamera();
                        } else {
                            StringBuilder builder = new StringBuilder();
                            // Names each permission that was missing, separated by "、", then
                            // removes the trailing separator. If only the camera was missing, the
                            // text is just the camera permission string.
                            if (!cameraPermissionGranted) {
                                builder.append(getString(R.string.camera_permission));
                                builder.append("、");
                            }
                            if (!sdPermissionGranted) {
                                builder.append(getString(R.string.sd_permission));
                                builder.append("、");
                            }
                            if (builder.length() > 0) {
                                builder.deleteCharAt(builder.length() - 1);
                            }
                            String string = getString(R.string.permission_show_desc, "照相机", String.valueOf(builder));
                            showPermissionPop(string);
                        }
                    });
        }
    }

    @Override
    public void onOpenGallery() {
        // The gallery needs only read storage permission.
        boolean sdPermissionGranted = PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (sdPermissionGranted) {
            openLocalGallery();
        } else {
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            openLocalGallery();
                        } else {
                            String string = getString(R.string.permission_show_desc, "图库", getString(R.string.sd_permission));
                            showPermissionPop(string);
                        }
                    });
        }
    }

    /**
     * A new popup is built for each denial.
     */
    private void showPermissionPop(String content) {
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(this);
        permissionSetPopup.setContent(content);
        permissionSetPopup.showPopupWindow();
    }

    /**
     * 打开系统照相机
     */
    private void openLocalCamera() {
        // The URI is stored in the field so onActivityResult and saved state can use it. No URI
        // means the camera is not started.
        imageCameraUri = generateImageUri(false);
        if (imageCameraUri != null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageCameraUri);
            // These flags let the camera app read and write the output URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, 101);//101->表示拍照标志
        }
    }

    private void openLocalGallery() {
        List<String> data = adapterDynamic.getData();
        for (String string : data) {
            boolean equals = TextUtils.equals(string, ImageDynamicAdapter.TAG);
        }
    }

    @Override
    public void onLeftClick(View v) {
        // Closes without setting a result.
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {
        //先检查所有的勋章，至少要有一项可选择的时候才执行下面的方法
        MedalBean selectedMedal = pagerAdapter.getSelectedMedal();
        if (selectedMedal == null) {
            ToastUtils.showShort("请至少选择一个勋章");
            return;
        }
        uploadPhotoList();
    }

    /**
     * Builds a form with a "type"=topic part plus one "files" part for each non-placeholder path.
     * With no photos the user gets a toast and no request is sent. The loading dialog opens after
     * the upload is handed to the presenter.
     */
    private void uploadPhotoList() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type", "topic");
        boolean hasPhoto = false;
        for (String string : adapterDynamic.getData()) {
            if (TextUtils.equals(string, ImageDynamicAdapter.TAG)) {
                continue;
            }
            hasPhoto = true;
            File file = new File(string);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("files", file.getName(), requestBody);
        }
        // The parts list includes the "type" part as well as the file parts.
        List<MultipartBody.Part> parts = builder.build().parts();
        if (hasPhoto) {
            presenter.uploadPhotoList(parts);
            DialogLoadingUtil.showLoadingDialog(this);
        } else {
            ToastUtils.showShort("请至少选择一张图片");
        }
    }

    private void setPicsCounts(int counts) {
        // Formats the count against the maximum, for example 3 and 6.
        String format = getString(R.string.str_dynamic_pic_counts, counts, maxSelectPhoto);
        tvPics.setText(format);
    }

    @Override
    public void showMedalListInfo(List<MedalBean> beans) {
        pagerAdapter.setNewDataList(beans);
        // The preselection runs 50 ms after the new list is handed to the pager.
        viewPager.postDelayed(() -> pagerAdapter.setSelectedMedal(mMedalBeanIdFrom, false), 50);
    }

    @Override
    public void showPhotoUrlInfo(List<String> list) {
        // Second step, after the upload. A null or empty URL list, or no selected medal, closes
        // the loading dialog and stops here.
        if (list == null || list.isEmpty()) {
            DialogLoadingUtil.closeLoadingDialog();
            return;
        }
        MedalBean selectedMedal = pagerAdapter.getSelectedMedal();
        if (selectedMedal == null) {
            DialogLoadingUtil.closeLoadingDialog();
            return;
        }
        //输入的内容
        String input = etInput.getText().toString().trim();
        // Without a place, position is sent empty and the coordinates as "0.0".
        double longitude = 0;
        double latitude = 0;
        String position = "";
        if (currentPoi != null) {
            longitude = currentPoi.getLocation().longitude;
            latitude = currentPoi.getLocation().latitude;
            position = currentPoi.getName();
        }
        Map<String, String> params = new HashMap<>();
        params.put("medalId", selectedMedal.getId());//勋章后台id
        params.put("position", position);
        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));
        // Content is left out of the request when the trimmed input is empty.
        if (!TextUtils.isEmpty(input)) {
            params.put("content", input);
        }
        // Joins the URLs with commas and removes the trailing one, so [u1, u2] becomes "u1,u2".
        // The empty check above ensures there is a comma to remove.
        StringBuilder imgs = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            imgs.append(list.get(i));
            imgs.append(",");
        }
        imgs.deleteCharAt(imgs.length() - 1);
        params.put("images", String.valueOf(imgs));
        presenter.publishDynamicData(params);
    }

    @Override
    public void showPublishDynamicInfo() {
        // The result reuses the launching intent, with the TAG extra replaced by the selected
        // medal's id when one is selected.
        ToastUtils.showShort("发布动态成功！");
        MedalBean selectedMedal = pagerAdapter.getSelectedMedal();
        Intent intent = getIntent();
        if (selectedMedal != null) {
            intent.putExtra(TAG, selectedMedal.getId());
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // On success the place list is stored in the shared LBSLocationType instance and the first
        // place is shown. A null result or an error shows a toast and keeps the previous
        // currentPoi.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            List<PoiInfo> poiList = result.getPoiList();
            LBSLocationType.getInstance().setPoiList(poiList);
            stepLocation(poiList);
        } else {
            ToastUtils.showShort("定位失败");
        }
    }

    private void stepLocation(List<PoiInfo> poiList) {
        // A null or empty list leaves currentPoi and the location text unchanged.
        if (poiList != null && poiList.size() > 0) {
            currentPoi = poiList.get(0);
            tvLoaction.setText(currentPoi.getName());
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
