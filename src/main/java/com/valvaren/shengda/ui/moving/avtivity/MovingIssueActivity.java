/*
 * Composes a post from text, images and an optional recording, all first taken from the launching
 * intent's "images" and "sound" extras. initView builds a four-column photo grid in which
 * ImageDynamicAdapter.TAG entries mark empty cells, and it shows either the add-sound row or the
 * playback row. Picked gallery images fill empty cells in order. The sound row's edit screen
 * returns a new sound, duration and image list under request code 77. The presenter, created with
 * this screen as its view, calls back showPhotoUrlInfo after the upload and showIssunMovingInfo
 * after publishing, and the second of these closes the screen.
 */
package com.valvaren.shengda.ui.moving.avtivity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.ui.dynamic.adapter.ImageDynamicAdapter;
import com.valvaren.shengda.ui.home.record.MediaPlayerManager;
import com.valvaren.shengda.ui.mine.GlideEngine;
import com.valvaren.shengda.ui.moving.contract.MovingIssueContract;
import com.valvaren.shengda.ui.moving.presenter.MovingIssuePresenter;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;
import com.valvaren.shengda.widget.library.utils.PermissionUtils;
import com.valvaren.shengda.widget.popup.PermissionSetPopup;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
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
 * Screen for composing a post: text, up to four images in a four-column grid padded with
 * placeholder cells, and an optional recorded sound. Publishing takes two steps. First the image
 * files are uploaded, then showPhotoUrlInfo sends the content with the returned URLs.
 */
public class MovingIssueActivity extends BaseCustomActivity implements MovingIssueContract.View {
    @Override
    public int getContentView() {
        return R.layout.activity_moving_issue;
    }

    @Override
    public void initData() {

    }

    @BindView(R.id.position_view)
    View positionView;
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
    @BindView(R.id.et_moving_issue_input)
    EditText etMovingIssueInput;
    @BindView(R.id.rv_moving_add_photos)
    RecyclerView rvMovingAddPhotos;
    @BindView(R.id.iv_moving_add_sound)
    ImageView ivMovingAddSound;
    @BindView(R.id.rl_moving_add_sound)
    RelativeLayout rlMovingAddSound;
    @BindView(R.id.iv_moving_sound)
    ImageView ivMovingSound;
    @BindView(R.id.tv_moving_time)
    TextView tvMovingTime;
    @BindView(R.id.rl_moving_sound)
    RelativeLayout rlMovingSound;
    @BindView(R.id.iv_moving_sound_close)
    ImageView ivMovingSoundClose;
    /**
     * Backing list for the grid, mixing real file paths with TAG placeholders; uploadPhotoList and
     * insertPhotoToAdapter both read its getData list directly.
     */
    private ImageDynamicAdapter adapterDynamic;
    /**
     * Raw list from the intent; the launching intent must carry "images", since stepAdapter copies
     * this list without a null check.
     */
    private ArrayList images;
    /**
     * Path of the recording, or null for none; it picks the visible sound row and decides whether
     * showPhotoUrlInfo adds a "sound" field.
     */
    private String sound;
    /**
     * Built by getNumStyle during initView and handed to the picker in openLocalGallery, so
     * initView must run before the gallery can open.
     */
    private PictureParameterStyle mPictureParameterStyle;
    private RxPermissions rxPermissions;
    /**
     * Every animation started so far, kept so resetAnim can stop them all before a new one starts.
     */
    private ArrayList<AnimationDrawable> mAnimationDrawables;
    /**
     * Shared instance from getInstance; its playing URL is compared with sound to choose between
     * starting afresh and toggling pause.
     */
    private MediaPlayerManager mediaPlayerManager;
    /**
     * Duration text returned under request 77 and shown in tvMovingTime.
     */
    private String second;
    /**
     * Image list returned under request 77; it replaces the grid data.
     */
    private ArrayList<String> imagesnew;
    private MovingIssuePresenter presenter=new MovingIssuePresenter(this);

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        super.initBundleData(savedInstanceState);
        // sound stays null when the extra is absent, which initView takes to mean there is no
        // recording.
        images=getIntent().getStringArrayListExtra("images");
        sound=getIntent().getStringExtra("sound");
    }

    @Override
    public void initView() {
        // Used by onOpenGallery to ask for storage permissions when they are not yet granted.
        rxPermissions = new RxPermissions(this);
        mediaPlayerManager= MediaPlayerManager.getInstance();
        mAnimationDrawables = new ArrayList<AnimationDrawable>();
         // Focuses the text input and forces the soft keyboard visible as the screen opens.
         showSoftInputFromWindow(this,etMovingIssueInput);
        initHeader();
        stepAdapter();
        // Prepares the picker style here so it exists before any grid cell can be tapped.
        getNumStyle();
        if(sound==null){
            rlMovingAddSound.setVisibility(View.VISIBLE);
            rlMovingSound.setVisibility(View.GONE);
        }else {
            rlMovingSound.setVisibility(View.VISIBLE);
            rlMovingAddSound.setVisibility(View.GONE);
        }
    }

    private void initHeader() {
        setHeaderLeftLogo(R.mipmap.icon_white_closed, view -> finish());
        // Publishing starts with the image upload. Text and sound are sent only once the image
        // URLs come back in showPhotoUrlInfo.
        setHeaderRightTxt("发布", (view -> {
            //上传照片
            uploadPhotoList();
        }));
    }

    //向服务端上传照片
    private void uploadPhotoList() {
        //创建okhttp提交文件的对象
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The form always carries type "topic" next to the files.
        builder.addFormDataPart("type","topic");
        // The list still holds TAG placeholders, which the loop skips. For example, [a.jpg, TAG,
        // TAG, TAG] yields one "files" part.
        List<String> data = adapterDynamic.getData();
        // hasPhoto records whether any real image was added. With none, nothing is sent and a
        // toast asks for at least one image.
        boolean hasPhoto=false;
        for (String imagePath : data) {
            //跳过空位占位项
            if (TextUtils.equals(imagePath, ImageDynamicAdapter.TAG))
                continue;
            hasPhoto=true;
            //添加图片数据
            File imgFile = new File(imagePath);
            RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"),imgFile);
            //第一个参数：服务端要接受的key值
            builder.addFormDataPart("files",imgFile.getName(),imgBody);
        }
        // The parts include the "type" form field as well as the files, so two images give three
        // parts.
        List<MultipartBody.Part> parts = builder.build().parts();
        if(hasPhoto){
            presenter.uploadPhotoList(parts);
            // The loading dialog opens only after the request has been handed to the presenter.
            DialogLoadingUtil.showLoadingDialog(this);
        }else {
            ToastUtils.showShort("请至少选择一张图片");
        }

    }

    @Override
    public void initListener() {
        rlMovingAddSound.setOnClickListener((view)->{
            // Passes the grid's current images to the edit screen so they can come back with the
            // result. Request code 77 is the value matched in onActivityResult.
            Intent intent = new Intent(MovingIssueActivity.this, MovingEidtActivity.class);
            intent.putStringArrayListExtra("images", (ArrayList) adapterDynamic.getImages());
            intent.putExtra("issue","issue");
            startActivityForResult(intent,77);
        });

        rlMovingSound.setOnClickListener((view)->{
            // Each tap toggles playback of the current recording through playSound.
            playSound(sound);
        });

        // Discarding the recording clears sound, so showPhotoUrlInfo leaves out the sound field.
        ivMovingSoundClose.setOnClickListener((view)->{
            rlMovingSound.setVisibility(View.GONE);
            rlMovingAddSound.setVisibility(View.VISIBLE);
            sound=null;
            mediaPlayerManager.release();
        });

    }

    /**
     * A zero media volume only shows a toast, and playback still goes ahead. If the shared player
     * holds a different URL, it starts this sound anew; otherwise one tap pauses and the next
     * resumes. Each pause and each stop returns the animation to frame 0.
     */
    private void playSound(String sound) {
        //获取音频服务
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
         //判断当前媒体音量是否为0
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (volume==0) {
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("当前处于静音状态");
        }

        // The sound icon's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivMovingSound.getBackground();
        if (!TextUtils.equals(mediaPlayerManager.getPlayingUrl(), sound)) {
            //当前没有可播放的录音,重新创建播放
            mediaPlayerManager.playOnCreate(sound);
            resetAnim(animationDrawable);
            animationDrawable.start();
        } else {
            if (mediaPlayerManager.isPlaying()) {
                //正在播放
                mediaPlayerManager.pause();
                animationDrawable.selectDrawable(0);
                animationDrawable.stop();
            } else {
                //没有播放
                mediaPlayerManager.start();
                resetAnim(animationDrawable);
                animationDrawable.start();
            }
        }

        // The completion listener is set again on every tap. When playback ends it resets the
        // animation and releases the shared player.
        mediaPlayerManager.setCompleteListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                animationDrawable.selectDrawable(0);
                animationDrawable.stop();
                mediaPlayerManager.release();
            }
        });
    }

    /**
     * Registers the drawable only once, then stops every animation it has seen, including this
     * one, which the caller restarts right after.
     */
    private void resetAnim(AnimationDrawable animationDrawable) {
        if (!mAnimationDrawables.contains(animationDrawable)) {
            mAnimationDrawables.add(animationDrawable);
        }
        //停止之前的动画
        for (AnimationDrawable animation : mAnimationDrawables) {
            animation.selectDrawable(0);
            animation.stop();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the completion listener, which holds this screen's animation, before releasing
        // the shared player.
        if (mediaPlayerManager != null) {
            mediaPlayerManager.setCompleteListener(null);
            mediaPlayerManager.release();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful picker result. Each entry is logged, and only entries marked
        // compressed reach the grid.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : result) {
                Log.i("TAG", "是否压缩:" + media.isCompressed());
                Log.i("TAG", "压缩:" + media.getCompressPath());
                Log.i("TAG", "原图:" + media.getPath());
                Log.i("TAG", "是否裁剪:" + media.isCut());
                Log.i("TAG", "裁剪:" + media.getCutPath());
                Log.i("TAG", "大小:" + media.getSize());
                Log.i("TAG", "裁剪后路径:" + media.getCompressPath());
                Log.i("TAG", "是否开启原图:" + media.isOriginal());
                Log.i("TAG", "原图路径:" + media.getOriginalPath());
                Log.i("TAG", "Android Q 特有Path:" + media.getAndroidQToPath());
            }
            List<String> images=new ArrayList<>();
            for (LocalMedia media : result) {
                if (media.isCompressed()) {
                    images.add(media.getCompressPath());
                    // The compressed path fills the first empty cell; a path arriving when no cell
                    // is empty is dropped.
                    insertPhotoToAdapter(media.getCompressPath());
                }
            }
        }

        // Runs whenever data is present, whatever the result code. sound takes the returned extra,
        // and the rows switch only when it is non-null.
        if (requestCode==77&&data!=null){
            sound=data.getStringExtra("sound");
            imagesnew= data.getStringArrayListExtra("images");
            if (sound!=null){
                rlMovingAddSound.setVisibility(View.GONE);
                rlMovingSound.setVisibility(View.VISIBLE);
                second = data.getStringExtra("time");
                tvMovingTime.setText(second);
            }
            // The returned list replaces the grid data as it is, without the placeholder padding
            // that stepAdapter adds.
            adapterDynamic.setNewData(imagesnew);
        }
    }


    /**
     * Fills the grid up to four cells with TAG placeholders. For example, one image gives [img,
     * TAG, TAG, TAG], while four or more images get no padding.
     */
    private void stepAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,4);
        rvMovingAddPhotos.setLayoutManager(gridLayoutManager);
        List<String> list = new ArrayList<>(images);
        if (images.size()<4){
            for (int i = 0; i < (4-images.size()); i++) {
                list.add(ImageDynamicAdapter.TAG);
            }
        }
        adapterDynamic = new ImageDynamicAdapter(list);
        rvMovingAddPhotos.setAdapter(adapterDynamic);
        adapterDynamic.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                List<String> imagePathList = adapterDynamic.getData();
                for (String imagePath : imagePathList) {
                    if (TextUtils.equals(imagePath,ImageDynamicAdapter.TAG))
                        continue;

                }
            }
        });

        // A tap on any cell, filled or empty, opens the gallery.
        adapterDynamic.setOnItemClickListener((BaseQuickAdapter<?, ?> adapter, View view, int position)->
                onOpenGallery());
    }
    public void onOpenGallery() {
        // Both read and write storage must be granted to skip the request; if either is missing,
        // both are requested.
        boolean isMountedSD = PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean iswrite = PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (isMountedSD && iswrite) {
            openLocalGallery();
        } else {
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            //已经打开权限
                            openLocalGallery();
                        } else {
                            //拒绝权限请求
                            showPermissionPop(getString(R.string.permission_show_desc,"图库",getString(R.string.sd_permission)));
                        }
                    });
        }
    }
    /**
     * Static helper: makes the field focusable, takes focus and sets the window to always show the
     * keyboard.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText){
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
    /**
     * Builds a new popup on each call with the given text.
     */
    private void showPermissionPop(String permission_show_desc) {
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(this);
        permissionSetPopup.setContent(permission_show_desc);
        permissionSetPopup.showPopupWindow();
    }
    /**
     * Caps the pick at the free slots: with one image already in the grid, maxSelectNum is 4 - 1 =
     * 3. Compression is on, and the result comes back under CHOOSE_REQUEST to onActivityResult.
     */
    private void openLocalGallery() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_QQ_style)
                .setPictureStyle(mPictureParameterStyle)
                .isUseCustomCamera(false)
                .maxSelectNum(4-adapterDynamic.getImageSize())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .compressQuality(90)
                .minimumCompressSize(700)
                .rotateEnabled(false)
                .withAspectRatio(3, 5)
                .showCropGrid(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 设置图库的自定义样式
     */
    private void getNumStyle() {
        // Only fills the style object; it takes effect when openLocalGallery passes it to
        // setPictureStyle.
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)風格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        //状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#161616");
        //头部背景
        mPictureParameterStyle.pictureTitleBarBackgroundColor=Color.parseColor("#161616");
        //头部向上图标
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        //头部向下图标
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        //文件夹图片勾选样式
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        //返回图标
        mPictureParameterStyle.pictureLeftBackIcon= R.drawable.picture_icon_back;
        //图库标题文字颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.white_fe);
        //取消按钮文字颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.white_fe);
        //图片列表勾选样式
        mPictureParameterStyle.pictureCheckedStyle=R.drawable.checkbox_num_selector;
        //底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_fa);
        //图片列表勾选数字背景样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.num_oval_blue;
        //预览文字颜色
        mPictureParameterStyle.picturePreviewTextColor=ContextCompat.getColor(this, R.color.app_color_blue);
        //未预览文字颜色
        mPictureParameterStyle.pictureUnPreviewTextColor=ContextCompat.getColor(this, R.color.app_color_blue);
        //已完成文字颜色
        mPictureParameterStyle.pictureCompleteTextColor=ContextCompat.getColor(this, R.color.app_color_blue);
        //未完成文字颜色
        mPictureParameterStyle.pictureUnCompleteTextColor=ContextCompat.getColor(this, R.color.app_color_blue);
        //预览图片底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_fa);
        //原图勾选样式
        mPictureParameterStyle.pictureOriginalControlStyle= R.drawable.picture_original_blue_checkbox;
        //原图文字颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.app_color_blue);
       //外部预览删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        //外部预览图片删除按钮新样式
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;

    }

    /**
     * 插入到图片空位
     * @param path 图片路径
     */
    private void insertPhotoToAdapter(String path){
        // Overwrites the first TAG entry in the adapter's own list and refreshes just that cell.
        // For example, [a, TAG, TAG, TAG] plus b becomes [a, b, TAG, TAG], refreshing position 1.
        if (TextUtils.isEmpty(path))return;
        List<String> data = adapterDynamic.getData();
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i),ImageDynamicAdapter.TAG)){
                data.set(i,path);
                adapterDynamic.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Sends the typed text, the sound when set, and the uploaded URLs joined with commas:
     * ["u1","u2"] becomes "u1,u2".
     */
    @Override
    public void showPhotoUrlInfo(List<String> list) {
        Map<String, String> map = new HashMap<>();
        map.put("content", etMovingIssueInput.getText().toString());
        if (sound!=null)
        map.put("sound", sound);

        StringBuilder builder=new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i));
            builder.append(",");
        }
        // Drops the trailing comma; the list must hold at least one URL, since with none this
        // index is -1 and the call throws.
        builder.deleteCharAt(builder.length()-1);
        map.put("images", String.valueOf(builder));
        // A loading dialog opens again for the publishing request.
        DialogLoadingUtil.showLoadingDialog(this);
        presenter.issueMoving(map);
    }

    @Override
    public void showIssunMovingInfo() {
        ToastUtils.showShort("发布动态成功！");
        finish();

    }
}
