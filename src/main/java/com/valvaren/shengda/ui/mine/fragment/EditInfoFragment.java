/*
 * Lets the user edit a profile. The form is filled from the UserBean passed in, edits are tracked
 * in a second bean, and only changed fields go to the presenter. Photos sit in a nine-slot grid
 * whose free slots hold ImageEditAdapter.TAG_ADD, and a picked photo fills the first free slot.
 * Local files are uploaded as multipart parts, and the returned URLs are mapped back to their
 * local paths before the profile map is sent. The completion bar on the host activity is
 * recomputed by putting on-screen values into mUserInfoFrom for one call and then restoring them.
 * The host asks this fragment whether anything changed and whether photos were uploaded, through
 * callbacks set in initListener.
 */
package com.valvaren.shengda.ui.mine.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.home.record.MediaPlayerManager;
import com.valvaren.shengda.ui.mine.GlideEngine;
import com.valvaren.shengda.ui.mine.SoftInputControl;
import com.valvaren.shengda.ui.mine.SoftKeyboardUtil;
import com.valvaren.shengda.ui.mine.activity.EditInfoActivity2;
import com.valvaren.shengda.ui.mine.activity.RealVerifyActivity;
import com.valvaren.shengda.ui.mine.activity.RecondSoundActivity2;
import com.valvaren.shengda.ui.mine.adapter.ImageEditAdapter;
import com.valvaren.shengda.ui.mine.contract.EditInfoContract;
import com.valvaren.shengda.ui.mine.presenter.EditInfoPresenter;
import com.valvaren.shengda.ui.web.ActivitySkipUtils;
import com.valvaren.shengda.ui.web.WebViewActivity;
import com.valvaren.shengda.widget.CustomItemTouchHelperCallBack;
import com.valvaren.shengda.widget.library.base.mvp.BaseLazyFragment;
import com.valvaren.shengda.widget.library.type.RegionBean;
import com.valvaren.shengda.widget.library.utils.AddressUtils;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;
import com.valvaren.shengda.widget.library.utils.PermissionUtils;
import com.valvaren.shengda.widget.popup.ImagePickerPop;
import com.valvaren.shengda.widget.popup.PermissionSetPopup;
import com.valvaren.shengda.widget.popup.WheelPickerPopup;
import com.kyleduo.switchbutton.SwitchButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Plays three callback roles: ImagePickerPop's camera and gallery choices, WheelPickerPopup's
 * selections for the hometown and date wheels, and EditInfoContract.View for presenter results on
 * photo uploads and the profile update.
 */
public class EditInfoFragment extends BaseLazyFragment implements ImagePickerPop.OnImagePickerListener, WheelPickerPopup.OnWheelSelectListener,
        EditInfoContract.View {

    /**
     * Shows the trimmed signature length against maxFriendSaidLengths, starting at 0/300.
     */
    @BindView(R.id.tv_act_edit_info_friend_said_input_count)
    TextView tvFriendSaidInputCount;
    @BindView(R.id.ll_act_edit_info_job_container)
    LinearLayout llActEditInfoJobContainer;
    @BindView(R.id.et_act_edit_info_nick)
    EditText etNick;
    @BindView(R.id.et_act_edit_info_friend_said)
    EditText etFriendSaid;
    @BindView(R.id.et_act_edit_info_job)
    EditText etJob;
    @BindView(R.id.tv_act_edit_info_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_act_edit_info_home)
    TextView tvHome;
    @BindView(R.id.tv_act_edit_info_sex)
    TextView tvSex;
    @BindView(R.id.tv_edit_see_other)
    TextView tvEditSeeOther;
    @BindView(R.id.rl_edit_info_verify)
    RelativeLayout rlEditInfoVerify;
    @BindView(R.id.rl_edit_sound)
    RelativeLayout rlEditSound;
    @BindView(R.id.rl_edit_sound_empty)
    RelativeLayout rlEditSoundEmpty;
    @BindView(R.id.iv_edit_sound_sign)
    ImageView ivEditSoundSign;
    @BindView(R.id.tv_edit_sound_time)
    TextView tvEditSoundTime;
    @BindView(R.id.iv_edit_sound_play)
    ImageView ivEditSoundPlay;
    @BindView(R.id.rl_edit_sound_play)
    RelativeLayout rlEditSoundPlay;
    @BindView(R.id.rlv_act_edit_info_photo)
    RecyclerView rlvPhotoContainer;
    @BindView(R.id.tv_edit_base_info)
    TextView tvEditBaseInfo;
    @BindView(R.id.tv_edit_info_verify)
    TextView tvEditInfoVerify;
    @BindView(R.id.ll_act_edit_info_home_container)
    LinearLayout llActEditInfoHomeContainer;
    @BindView(R.id.sb_edit_info_switch)
    SwitchButton sbEditInfoSwitch;
    @BindView(R.id.ll_act_edit_info_birthday_container)
    LinearLayout llActEditInfoBirthdayContainer;

    /**
     * Character caps applied as InputFilter.LengthFilter by setEditTextMaxLengthFilter: nickname
     * 10, job 8, signature 300.
     */
    private int maxNickLengths = 10;
    private int maxJobLengths = 8;
    private int maxFriendSaidLengths = 300;
    /**
     * Number of grid slots created in initImageAdapter; setUserInfo copies at most this many
     * original photo URLs into them.
     */
    private int maxSelectedPhotoes = 9;
    private View rootView;
    private EditInfoFragment fragment;

    private OnViewGlobalLayoutListener onViewGlobalLayoutListener;

    private WheelPickerPopup wheelPickerPopup;   //城市选择
    private TimePickerView pvTime;  //时间选择

    /**
     * Every animation that playSound starts is recorded here, so resetAnim can rewind and stop all
     * of them before a new one starts.
     */
    private List<AnimationDrawable> mAnimationDrawables;
    private MediaPlayerManager mediaPlayerManager;
    private EditInfoActivity2 editInfoActivity2;
    private UserBean mUserInfoFrom;   //从上个Activity传过来的原始已设置数据
    /**
     * Starts empty. setUserInfo, the pickers and the text watchers fill it, and the edit checks
     * read its birthday, province, city and city name.
     */
    private UserBean mTempUploadBean;  //上传服务器的集合bean
    /**
     * Set only by checkSwitch, to "TRUE" or "FALSE"; uploadUserInfoToServer reads it only after
     * calling checkSwitch.
     */
    private String switchState;   //智能精选开关

    /**
     * Keeps the host activity to reach its indicatorSeekBar and to register callbacks on it. Keeps
     * the original bean as the baseline that the check methods compare against.
     */
    public EditInfoFragment(EditInfoActivity2 editInfoActivity2, UserBean mUserInfoFrom) {
        this.editInfoActivity2 = editInfoActivity2;
        this.mUserInfoFrom = mUserInfoFrom;
        mTempUploadBean = new UserBean();
    }

    /**
     * Order matters. initWheelPop creates wheelPickerPopup before loadRegionList's callback uses
     * it. initImageAdapter creates adapterImage before initItemTouchHelper wraps it. getNumStyle
     * builds the picker styles that both pickers read.
     */
    @Override
    public void initView(View view) {
        // Adjusts the activity's layout for the soft keyboard with a 30 dp offset, converted to
        // pixels.
        SoftInputControl.assistActivity(getActivity(), DensityUtils.dip2px(getActivity(), 30), new SoftInputControl.OnLayoutSizeChangeListener() {
            @Override
            public void onLayoutSizeChange(boolean isShowSoftKeyboard) {
            }
        });
        setEditTextMaxLengthFilter();//各个输入框最大长度控制
        initWheelPop();
        initImageAdapter();
        initItemTouchHelper();//初始化拖拽条目
        loadRegionList();
        initTimePicker();
        getNumStyle();
        fragment = this;
        mAnimationDrawables = new ArrayList<>();
        mediaPlayerManager = MediaPlayerManager.getInstance();
    }

    /**
     * 初始化Adapter
     */
    private void initImageAdapter() {
        // 先放add占位置图
        List<String> tempImages = new ArrayList<>();
        // Fills all nine slots with the add marker, so the grid always holds maxSelectedPhotoes
        // items and photos replace markers in place instead of growing the list.
        for (int i = 0; i < maxSelectedPhotoes; i++) {
            tempImages.add(ImageEditAdapter.TAG_ADD);
        }
        adapterImage = new ImageEditAdapter(getActivity(), tempImages);
        // Three columns, so the nine slots form a 3 by 3 grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        rlvPhotoContainer.setLayoutManager(gridLayoutManager);
        rlvPhotoContainer.setAdapter(adapterImage);
        // A tap on any tile, photo or marker alike, hides the keyboard for the tapped view and
        // then opens the gallery.
        adapterImage.setOnItemClickListener((adapter, view, position) -> {
            String image = adapterImage.getItem(position);
            List<View> views = new ArrayList<>();
            views.add(view);
            SoftKeyboardUtil.hideSoftKeyboard(getActivity(), views);
            onOpenGallery();
        });
        // After a delete, mTempUploadBean is rebuilt from the adapter minus the markers. The
        // completion bar is computed from mUserInfoFrom, so that bean holds the new list while it is computed.
        adapterImage.setOnDeleteLisenter(new ImageEditAdapter.DeleteLisenter() {
            @Override
            public void delete() {
                ArrayList<String> imageList = new ArrayList<>();
                for (int i = 0; i < adapterImage.getData().size(); i++) {//删除照片后暂存集合中也相应删除
                    String item = adapterImage.getData().get(i);
                    if (!TextUtils.equals(item, ImageEditAdapter.TAG_ADD)) {
                        imageList.add(item);
                    }
                }
                mTempUploadBean.setImages(imageList);
                showEditedCompletion();
            }
        });
    }

    /**
     * Also creates rxPermissions, which onOpenCamera and onOpenGallery depend on. Must run after
     * initImageAdapter, because the drag callback is built around adapterImage.
     */
    private void initItemTouchHelper() {
        rxPermissions = new RxPermissions(this);
        rlvPhotoContainer.setOverScrollMode(View.OVER_SCROLL_NEVER);
        CustomItemTouchHelperCallBack callBack = new CustomItemTouchHelperCallBack(adapterImage) {
            @Override
            public void moveItem(int fromPosition, int toPosition) {
                List<String> data = adapterImage.getData();
                // 更新数据源
                String p = data.get(fromPosition);
                data.remove(fromPosition);
                data.add(toPosition, p);
                // 进行界面数据刷新
                adapterImage.notifyItemMoved(fromPosition, toPosition);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callBack);
        itemTouchHelper.attachToRecyclerView(rlvPhotoContainer);
    }

    /**
     * 获取省市区jsonList
     */
    private void loadRegionList() {
        // Loads the region tree from the adcode.json asset and hands it to wheelPickerPopup;
        // doSetHome checks for a null list before showing it. Objects.requireNonNull throws if the
        // fragment has no activity.
        AddressUtils.getJson(Objects.requireNonNull(getActivity()), "adcode.json",
                (List<RegionBean> list) -> wheelPickerPopup.setRegionBeans(list));
    }

    /**
     * Registers a global layout listener on the activity's decor view only when its observer is
     * alive. Keeps rootView, which onDestroy needs in order to remove the listener.
     */
    private void setEditActionListener() {
        onViewGlobalLayoutListener = new OnViewGlobalLayoutListener();
        rootView = Objects.requireNonNull(getActivity()).getWindow().getDecorView();
        ViewTreeObserver vto = rootView.getViewTreeObserver();
        if (vto.isAlive())
            vto.addOnGlobalLayoutListener(onViewGlobalLayoutListener);
    }

    /**
     * 设置各个控件显示值
     */
    private void setUserInfo() {
        // Every field below is filled only inside this null check, but the completion progress at
        // the end is computed in either case.
        if (mUserInfoFrom != null) {

            /*用户头像相关*/
            List<String> imageUrls = mUserInfoFrom.getImages();
            List<String> data = adapterImage.getData();
            // Original URLs overwrite markers from slot 0 onward. With 11 URLs only the first 9
            // appear; with 2 URLs, slots 2 to 8 stay markers.
            if (imageUrls != null && (!imageUrls.isEmpty())) {
                int length = imageUrls.size();
                for (int i = 0; i < data.size(); i++) {  //data:之前占位的add图
                    if (i >= length) {
                        break;
                    }
                    data.set(i, imageUrls.get(i));
                }
            }
            // mTempUploadBean gets the URL list from mUserInfoFrom, not the adapter list.
            // openLocalGallery subtracts this list's size from nine.
            mTempUploadBean.setImages(imageUrls);
            mTempUploadBean.setAuthStatus(mUserInfoFrom.getAuthStatus());
            mTempUploadBean.setQuestion(mUserInfoFrom.getQuestion());
            // One full refresh after all slot replacements, instead of one per slot.
            adapterImage.notifyDataSetChanged();

            /*用户昵称*/
            String nickName = mUserInfoFrom.getNickName();
            if (!TextUtils.isEmpty(nickName)) {
                // Shown as real text at the input size, not as a hint, and the cursor is moved to
                // the end.
                setTextSizeAndColor(etNick, nickName, false);
                etNick.setSelection(etNick.getText().length());
                mTempUploadBean.setNickName(nickName);
            }

            /*性别不让改*/
            String[] sexLabelList = getResources().getStringArray(R.array.SexEnum);
            // SexEnum and SexStr are read as parallel arrays: the index of the stored value in
            // SexEnum picks the display label in SexStr. An unmatched or null sex leaves the field
            // blank, and sex is only displayed here, never edited.
            String[] sexJpLabelList = getResources().getStringArray(R.array.SexStr);
            String sex = mUserInfoFrom.getSex();
            int gender = getIndexOf(sexLabelList, sex);
            if (gender == -1) {
                tvSex.setText("");
            } else {
                tvSex.setText(sexJpLabelList[gender]);
            }

            /*出生日期*/
            showUserBirthday();

            /*个性签名*/
            String personalSignature = mUserInfoFrom.getPersonalSignature();
            if (!TextUtils.isEmpty(personalSignature)) {
                setTextSizeAndColor(etFriendSaid, personalSignature, false);
                mTempUploadBean.setPersonalSignature(personalSignature);
            }

            /*工作*/
            String job = mUserInfoFrom.getProfession();
            // Profession only goes to the screen here; mTempUploadBean gets it later through
            // onProfessionChanged.
            if (!TextUtils.isEmpty(job)) {
                setTextSizeAndColor(etJob, job, false);
            }

            /*智能精选*/
            if (mUserInfoFrom.getSmartPhotos().equals("TRUE")) {
                sbEditInfoSwitch.setChecked(true);
            } else {
                sbEditInfoSwitch.setChecked(false);
            }


            /*家乡*/
            String cityName = mUserInfoFrom.getCityName();
            // The stored city name becomes the label. checkHomeCityEdited compares this label with
            // mTempUploadBean's city name, so right after loading the two match.
            if (!TextUtils.isEmpty(cityName)) {
                tvHome.setText(cityName);
                tvHome.setTextColor(getActivity().getResources().getColor(R.color.color_cccccc));
                mTempUploadBean.setCityName(cityName);
            }
            // sex may be null here, as in getIndexOf above. Any value other than "MALE"
            // or "FEMALE" keeps the layout's default hint.
            if ("MALE".equals(sex)) {
                etFriendSaid.setHint(getActivity().getString(R.string.aboutme_male_hint));
            } else if ("FEMALE".equals(sex)) {
                etFriendSaid.setHint(getActivity().getString(R.string.aboutme_female_hint));
            }
            tvEditSeeOther.setOnClickListener(v -> {
                WebViewActivity.lanuch(getActivity(), "https://static.app.example/about_they/index.htm");
            });
            //语音签名
            UserBean.SoundBean sound = mUserInfoFrom.getSound();
            // No sound or an empty sound URL shows the "record" entry; otherwise
            // the row shows the length, e.g. 12 seconds displays as 12".
            mTempUploadBean.setSound(sound);
            if (sound == null || TextUtils.isEmpty(sound.getSoundUrl())) {
                rlEditSoundEmpty.setVisibility(View.VISIBLE);
                rlEditSound.setVisibility(View.GONE);
                // In the empty state the sign icon opens the recorder. In the filled state the
                // whole row opens it, while the play area plays the clip.
                ivEditSoundSign.setOnClickListener(v -> {
                    ActivityUtils.startActivity(RecondSoundActivity2.class);
                });
            } else {
                rlEditSound.setVisibility(View.VISIBLE);
                rlEditSoundEmpty.setVisibility(View.GONE);
                tvEditSoundTime.setText(sound.getSeconds() + "\"");
                rlEditSoundPlay.setOnClickListener(v -> {
                    playSound(sound);
                });
                rlEditSound.setOnClickListener(v -> {
                    ActivityUtils.startActivity(RecondSoundActivity2.class);
                });
            }

            //是否认证
            if (TextUtils.isEmpty(mUserInfoFrom.getAuthStatus())) {
                rlEditInfoVerify.setVisibility(View.VISIBLE);
            } else {
                if (mUserInfoFrom.getAuthStatus().equals("PASS")) {
                    rlEditInfoVerify.setVisibility(View.GONE);
                } else {
                    rlEditInfoVerify.setVisibility(View.VISIBLE);
                }
            }


            //设置基本资料个数提示
            setBaseInfo(mUserInfoFrom);

        }
        // Progress here uses the original bean as loaded, before any on-screen edits.
        int degreeOfCompletion = ActivitySkipUtils.degreeOfCompletion(mUserInfoFrom);
        editInfoActivity2.indicatorSeekBar.setProgress(degreeOfCompletion);
    }

    /**
     * Counts which of the five basic fields are non-empty strings and writes the count into the
     * header. Nickname and sex set with the rest empty gives 基本资料(2/5). Callers pass either bean,
     * and onProfessionChanged passes a temporarily altered one.
     */
    private void setBaseInfo(UserBean userInfoFrom) {
        int num = 0;
        if (!TextUtils.isEmpty(userInfoFrom.getNickName())) {
            num = num + 1;
        }
        if (!TextUtils.isEmpty(userInfoFrom.getSex())) {
            num = num + 1;
        }
        if (!TextUtils.isEmpty(userInfoFrom.getBirthday())) {
            num = num + 1;
        }
        if (!TextUtils.isEmpty(userInfoFrom.getProfession())) {
            num = num + 1;
        }
        if (!TextUtils.isEmpty(userInfoFrom.getCityName())) {
            num = num + 1;
        }
        tvEditBaseInfo.setText("基本资料(" + num + "/" + "5)");
    }

    //播放语音
    private void playSound(UserBean.SoundBean bean) {
        if (!TextUtils.isEmpty(bean.getSoundUrl())) {
            int currVolume = ((AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE))
                    .getStreamVolume(AudioManager.STREAM_MUSIC);
            // At zero media volume a centered toast warns the user, but playback still goes ahead.
            if (currVolume == 0) {
                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort("当前处于静音状态");
            }
            // The background is cast to AnimationDrawable, so ivEditSoundPlay needs an
            // animation-list background in the layout.
            AnimationDrawable animationDrawable = (AnimationDrawable) ivEditSoundPlay.getBackground();
            if (TextUtils.isEmpty(mediaPlayerManager.getPlayingUrl())) {
                mediaPlayerManager.stop();
                mediaPlayerManager.playOnOne(bean.getSoundUrl());
                resetAnim(animationDrawable);
                animationDrawable.start();
            } else {
                if (!mediaPlayerManager.getPlayingUrl().equals(bean.getSoundUrl())) {
                    mediaPlayerManager.playOnCreate(bean.getSoundUrl());
                }
                if (mediaPlayerManager.isPlaying()) {
                    mediaPlayerManager.pause();
                    animationDrawable.selectDrawable(0);
                    animationDrawable.stop();
                } else {
                    if (mediaPlayerManager.getCurrentState() == MediaPlayerManager.STATE_END) {  //已释放状态
                        mediaPlayerManager.playOnOne(bean.getSoundUrl());
                    } else {
                        mediaPlayerManager.start();
                    }
                    resetAnim(animationDrawable);
                    animationDrawable.start();
                }

            }
            // Set on every call, so completion rewinds the drawable captured by this call to its
            // first frame and stops it.
            mediaPlayerManager.setCompleteListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    animationDrawable.selectDrawable(0);
                    animationDrawable.stop();
                }
            });
        }
    }

    /**
     * Records the drawable once, then rewinds every recorded drawable to frame 0 and stops it.
     * After this call nothing is animating until the caller starts the one it wants.
     */
    private void resetAnim(AnimationDrawable animationDrawable) {
        if (!mAnimationDrawables.contains(animationDrawable)) {
            mAnimationDrawables.add(animationDrawable);
        }
        for (AnimationDrawable a : mAnimationDrawables) {
            a.selectDrawable(0);
            a.stop();
        }
    }

    /**
     * Parses the stored birthday as yyyy-MM-dd to preset the date wheels and show the label; an
     * empty or unparsable value leaves both untouched. For 1990-03-07 it presets wheel positions
     * 21, 2 and 6 and shows 1990年03月07日.
     */
    private void showUserBirthday() {
        String birthday = mUserInfoFrom.getBirthday();
        // Age is copied whether or not a birthday exists.
        mTempUploadBean.setAge(mUserInfoFrom.getAge());
        if (!TextUtils.isEmpty(birthday)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  //注意对应原Json时间格式
            Date date = null;
            try {
                date = sdf.parse(birthday);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                wheelPickerPopup.setWheelTypeDefaultPosition(1, year - 1969);  //年
                wheelPickerPopup.setWheelTypeDefaultPosition(2, month - 1);    //月
                wheelPickerPopup.setWheelTypeDefaultPosition(3, day - 1);      //日
                StringBuilder str = new StringBuilder();
                str.append(year).append("年");
                if (month < 10) {
                    str.append(0);
                }
                str.append(month).append("月");
                if (day < 10) {
                    str.append(0);
                }
                str.append(day).append("日");
                setTextSizeAndColor(tvBirthday, str.toString(), false);
            }
        }

        // Counts from mTempUploadBean, which at this point lacks sex and most other basic fields;
        // setUserInfo later overwrites this header with the count from mUserInfoFrom.
        setBaseInfo(mTempUploadBean);
    }

    /**
     * Linear search with TextUtils.equals, so a null sex matches only a null label. Returns -1 for
     * a null array or when nothing matches.
     */
    private int getIndexOf(String[] labels, String sex) {
        if (labels != null) {
            for (int i = 0; i < labels.length; i++) {
                if (TextUtils.equals(labels[i], sex)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * For an EditText, only the text or hint and the size change. For a plain TextView, the text
     * and color change: black7f for hints and color_cccccc for values. Size is the sp_12 dimension
     * for hints and sp_16 for values, applied in pixels because both are read as pixel sizes.
     */
    private void setTextSizeAndColor(TextView textView, String content, boolean isHint) {
        final int textColorInput = ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.black7f);
        final int textColorTxt = ContextCompat.getColor(getActivity(), R.color.color_cccccc);
        int txtSize = getResources().getDimensionPixelSize(R.dimen.sp_12);
        int inputSize = getResources().getDimensionPixelSize(R.dimen.sp_16);
        if (textView instanceof EditText) {
            EditText editText = (EditText) textView;
            if (isHint) {
                editText.setHint(content);
            } else {
                editText.setText(content);
            }
        } else {
            textView.setText(content);
            textView.setTextColor(isHint ? textColorInput : textColorTxt);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, isHint ? txtSize : inputSize);
    }

    /**
     * Stops at the first field found changed. Because evaluation can stop before checkSwitch,
     * switchState is not always refreshed by this call.
     */
    private boolean isUserInfoEdited() {
        return checkUserPhotoEdited() || checkNickNameEdited() || checkBirthdayEdited()
                || checkSignatureEdited()
                || checkHomeProvinceEdited() || checkHomeCityEdited()
                || checkProfessionEdited() || checkSwitch();
    }

    /**
     * Builds a form map with only the fields whose checks report a change. The images string is
     * added whenever any slot holds a usable photo, whether or not the photos changed. It then
     * asks the presenter to update and shows the loading dialog; the result arrives in
     * showEditUserInfoResult or failedEditUserInfo.
     */
    public void uploadUserInfoToServer() {
        Map<String, String> map = new HashMap<>();
        if (checkNickNameEdited()) {
            map.put("nickName", etNick.getText().toString().trim());
        }
        if (checkBirthdayEdited()) {
            map.put("birthday", mTempUploadBean.getBirthday());
        }
        if (checkSignatureEdited()) {
            map.put("personalSignature", etFriendSaid.getText().toString().trim());
        }
        if (checkHomeProvinceEdited()) {
            map.put("province", String.valueOf(mTempUploadBean.getProvince()));
        }
        // checkSwitch refreshes switchState from the switch, so it must run before switchState is
        // read on the next line.
        if (checkSwitch()) {
            map.put("smartPhotos", switchState);
        }
        if (checkHomeCityEdited()) {
            map.put("city", String.valueOf(mTempUploadBean.getCity()));
            // When the city changed, the basic-info header is refreshed from the edited bean.
            setBaseInfo(mTempUploadBean);
        }
        if (checkProfessionEdited()) {
            map.put("profession", etJob.getText().toString().trim());
        }
        // Joins photos in grid order with commas. Remote entries go in as they are, local paths
        // are swapped for the URL stored by showImageUrls, and local paths with no stored URL are
        // skipped. Remote R, then local L mapped to R2, then markers gives "R,R2".
        List<String> uploadPathsImage = adapterImage.getData();
        if (!uploadPathsImage.isEmpty()) {
            StringBuilder imageUrlsSB = new StringBuilder();
            for (int i = 0; i < uploadPathsImage.size(); i++) {
                String item = uploadPathsImage.get(i);
                if (!TextUtils.equals(item, ImageEditAdapter.TAG_ADD)) {
                    if (item != null) {
                        if (item.startsWith("http")) {
                            imageUrlsSB.append(item).append(",");
                        } else {
                            String url = adapterImage.getHttpUrlByLocalPath(item);
                            if (url != null) {
                                imageUrlsSB.append(url).append(",");
                            }
                        }
                    }
                }
            }
            if (imageUrlsSB.length() > 0) {
                // Drops the trailing comma; the images key is absent when nothing was collected.
                imageUrlsSB.deleteCharAt(imageUrlsSB.length() - 1);
                map.put("images", String.valueOf(imageUrlsSB));

            }
        }
        presenter.updateUserInfo(map);
        DialogLoadingUtil.showLoadingDialog(getActivity());
    }

    /**
     * Sends every local photo path in the grid, not only the newest, as a "files" part next to a
     * "type" field of "head". The local paths go to the presenter in the same order as the parts,
     * so showImageUrls can pair them with the returned URLs by index. When no slot holds a local
     * path, it goes straight to uploadUserInfoToServer.
     */
    public void uploadPhotoToServer() {
        List<String> uploadPathsImage = adapterImage.getData();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type", "head");
        boolean isNeedUploadImage = false;
        List<String> imagesLocalPaths = new ArrayList<>();
        for (int i = 0; i < uploadPathsImage.size(); i++) {
            String path = uploadPathsImage.get(i);
            if (path != null && !TextUtils.equals(path, ImageEditAdapter.TAG_ADD)) {
                if (!path.startsWith("http")) {
                    imagesLocalPaths.add(path);
                    File file = new File(path);
                    // Each part's media type is multipart/form-data, and its file name is the last
                    // path segment.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);//根据图片地址获取一个RequestBody
                    builder.addFormDataPart("files", file.getName(), requestBody);
                    isNeedUploadImage = true;
                }
            }
        }
        if (isNeedUploadImage) {
            List<MultipartBody.Part> parts = builder.build().parts();
            presenter.uploadImageList(parts);
            presenter.setImageLocalPaths(imagesLocalPaths);
            DialogLoadingUtil.showLoadingDialog(getActivity(), "上传中");
        } else {
            uploadUserInfoToServer();
        }
    }

    /**
     * 图片选取相关
     */
    private ImageEditAdapter adapterImage;
    /**
     * Created in initWheelPop.
     */
    private SparseArray<Uri> imageRequestUris;
    private ImagePickerPop imagePickerPop;
    private Uri imageCameraUri;
    private Uri imageCropedUri;
    /**
     * Created in initItemTouchHelper and bound to this fragment.
     */
    private RxPermissions rxPermissions;

    /**
     * Handles results from both pickers. Each returned item is added through its compressed path
     * if compressed, else through its crop path if cropped; items that are neither are skipped.
     * Every successful insert calls uploadPhotoToServer, so three chosen photos can start three
     * uploads, each carrying all local paths in the grid at that moment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PictureConfig.CHOOSE_REQUEST (188) is the request code passed to forResult by both
        // openLocalCamera and openLocalGallery.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            // This loop only writes to logcat; it changes no state.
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

            for (int i = 0; i < result.size(); i++) {
                LocalMedia media = result.get(i);
                if (media.isCompressed()) {
                    //压缩
                    boolean sucess = insertPhotoToAdapter(media.getCompressPath());
                    if (sucess) {
                        uploadPhotoToServer();
                    }
                } else if (media.isCut()) {
                    //裁剪
                    boolean sucess = insertPhotoToAdapter(media.getCutPath());
                    if (sucess) {
                        uploadPhotoToServer();
                    }
                }
            }

            //刷新进度条
            showEditedCompletion();

        }
    }

    /**
     * 插入图片到Adapter
     *
     * @param path 插入图片路径
     * @return 插入结果，true：成功；false:失败
     */
    private boolean insertPhotoToAdapter(String path) {
        boolean isSuccess = false;
        if (!TextUtils.isEmpty(path)) {
            // Cleared for any non-empty path, even when no slot is free, so the host sees the
            // photos as not uploaded until showImageUrls sets the flag again.
            isHadUpdatePhotos = false;
            List<String> data = adapterImage.getData();
            for (int j = 0; j < data.size(); j++) {
                String str = data.get(j);
                if (TextUtils.equals(str, ImageEditAdapter.TAG_ADD)) {
                    data.set(j, path);
                    adapterImage.notifyItemChanged(j);
                    isSuccess = true;
                    break;
                }
            }
        }
        return isSuccess;
    }

    /**
     * 打开相机
     */
    @Override
    public void onOpenCamera() {
        boolean permissionCamara = PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.CAMERA);
        boolean permissionWrite = PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCamara && permissionWrite) {
            openLocalCamera();
        } else {
            rxPermissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe((Permission p) -> {
                if (p.granted) {
                    openLocalCamera();
                } else {
                    String content = "";
                    if (!permissionCamara) {
                        content = getString(R.string.permission_camara);//相机权限
                    }
                    if (!permissionWrite) {
                        content = getString(R.string.permission_sd);//读写权限
                    }
                    showPermissionPop(content);
                }
            });
        }
    }

    /**
     * Builds a new popup on each call with the given text and shows it.
     */
    private void showPermissionPop(String content) {
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(getActivity());
        permissionSetPopup.setContent(content);
        permissionSetPopup.showPopupWindow();
    }


    @Override
    public void onOpenGallery() {
        boolean permissionRead = PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean permissionWrite = PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionRead && permissionWrite) {
            openLocalGallery();
        } else {
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted) {
                    openLocalGallery();
                } else {
                    showPermissionPop(getString(R.string.permission_show_desc, "图库", String.valueOf(new StringBuilder().append(getString(R.string.sd_permission)))));
                }
            });
        }
    }

    /**
     * 打开相机
     */
    private void openLocalCamera() {

        // Takes a single photo with the system camera, since the custom camera is off. It is
        // cropped at 3:5 without rotation or grid, compressed at quality 80, and returned to
        // onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_QQ_style)
                .setPictureStyle(mPictureParameterStyle)
                .setPictureCropStyle(mCropParameterStyle)
                .isUseCustomCamera(false)                 // 是否使用自定义相机拍照
                .maxSelectNum(1)                                       // 最大图片选择数量
                .minSelectNum(1)                                        // 最小选择数量
                .isCamera(true)                          // 是否显示拍照按钮
                .imageSpanCount(4)                                    // 每行显示个数
                .selectionMode(PictureConfig.SINGLE)              // 单选
                .isSingleDirectReturn(true)                            // 单选模式下是否直接返回
                .previewImage(true)                                     // 是否可预览图片
                .isCamera(true)                                         // 是否显示拍照按钮
                .enableCrop(true)
                .compress(true)
                .compressQuality(80)
                .minimumCompressSize(400)/*小于多少kb图片不压缩*/
                .rotateEnabled(false)
                .withAspectRatio(3, 5)
                .showCropGrid(false)

                .forResult(PictureConfig.CHOOSE_REQUEST);                  //结果回调onActivityResult code
    }

    /**
     * 打开相册
     */
    private void openLocalGallery() {
        List<String> data = adapterImage.getData();

        boolean isNeedPlaceholder = true;  //是否需要占位
        for (String str : data) {
            if (!TextUtils.equals(str, ImageEditAdapter.TAG_ADD)) {
                isNeedPlaceholder = false;
            }
        }
        // The selection limit is nine minus the size of mTempUploadBean's image list, so 3 stored
        // images allow 6 more. That list is set by setUserInfo and the delete listener, not by
        // insertPhotoToAdapter.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                        .theme(R.style.picture_QQ_style)
                        .setPictureStyle(mPictureParameterStyle)
                .setPictureCropStyle(mCropParameterStyle)
                .isUseCustomCamera(false)                    // 是否使用自定义相机拍照
                .maxSelectNum(9 - (mTempUploadBean.getImages() == null ? 0 : mTempUploadBean.getImages().size()))                    // 最大图片选择数量
                .minSelectNum(1)                             // 最小选择数量
                .imageSpanCount(4)                           // 每行显示数量
                .selectionMode(PictureConfig.MULTIPLE)    // 多选
                .previewImage(true)                           // 是否可预览图片
                .isCamera(true)                             // 是否显示拍照按钮
                .enableCrop(true)                           // 是否裁剪
                .compress(true)                             // 是否压缩
                .compressQuality(90)// 图片压缩后输出质量 0~ 100
                .minimumCompressSize(700)                   // 小于多少kb的图片不压缩
                .rotateEnabled(false)                       // 裁剪是否可旋转图片
                .withAspectRatio(3, 5)
                .showCropGrid(false)
                .forResult(PictureConfig.CHOOSE_REQUEST); //结果回调onActivityResult code
    }

    /**
     * Builds mPictureParameterStyle and mCropParameterStyle, which both picker builders read, so
     * it must run in initView before any picker opens. Every getContext call here needs the
     * fragment to be attached.
     */
    private void getNumStyle() {
        mPictureParameterStyle = new PictureParameterStyle();
        //判断数字样式
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        //自定义样式
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#161616");
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#161616");
//图片列表界面标题背景
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
//标题栏上箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
//标题栏下箭头
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
//相册列表选中图标样式
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
//标题栏返回按钮
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(getContext(), R.color.white_fe);
//标题栏字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(getContext(), R.color.white_fe);
//标题栏右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.checkbox_num_selector;
//图片列表勾选样式
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa);
//图片列表底部背景色
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.num_oval_blue;
//图片列表NUM对应样式
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(getContext(), R.color.app_color_blue);
//图片预览文字颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(getContext(), R.color.app_color_blue);
//图片预览灰色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(getContext(), R.color.app_color_blue);
//选择按钮文字颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getContext(), R.color.app_color_blue);
//选择按钮灰色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa);
//预览底部背景色
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_blue_checkbox;
//原图select样式
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(getContext(), R.color.app_color_blue);
//原图字体颜色
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
//预览删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
//预览删除按钮是否显示

        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(getContext(), R.color.black_background),
                ContextCompat.getColor(getContext(), R.color.black_background),
                ContextCompat.getColor(getContext(), R.color.white_fe),
                mPictureParameterStyle.isChangeStatusBarFontColor
        );
    }

    /**
     * 设置出生日期
     *
     * @param view
     */
    @OnClick({R.id.tv_act_edit_info_birthday})
    public void doSetBirthday(View view) {
        // Hides the keyboard for the tapped view, then shows the time picker with that view; the
        // picker hands it back as v in onTimeSelect.
        List<View> views = new ArrayList<>();
        views.add(view);
        SoftKeyboardUtil.hideSoftKeyboard(getActivity(), views);
        pvTime.show(view); //弹出时间选择器，传递参数过去，回调的时候则可以绑定此view
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so set(1995, 0, 1) means 1 January 1995, the date the
        // wheels start on.
        startDate.set(1995, 0, 1);

//时间选择器
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The label shows the pick and mTempUploadBean keeps the birthday that is compared and sent.
                tvBirthday.setText(getTime(date));
                // Picking 7 March 1990 shows 1990年03月07日 on the label and stores 1990-03-07, which
                // checkBirthdayEdited compares with the original birthday.
                mTempUploadBean.setBirthday(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        }).setTitleText("设置生日")//标题文字
                .setType(new boolean[]{true, true, true, false, false, false})
                        .setDate(startDate)
                        .setTitleText("设置生日")
                        .setTitleSize(18)
//标题文字大小
                .setSubCalSize(16)
//确定和取消文字大小
                .setTitleBgColor(Color.parseColor("#161616"))
//标题背景颜色 Night mode
                .setSubmitText("确定")
                .setType(new boolean[]{true, true, true, false, false, false})
                        .setContentTextSize(23)
//滚轮文字大小
                        .setDividerColor(getResources().getColor(R.color.gray_aa))
                        .setBgColor(Color.BLACK)
                        .setTitleColor(Color.parseColor("#FEFEFE"))
//标题文字颜色
                .setCancelColor(Color.parseColor("#FEFEFE"))
                        .setSubmitColor(Color.parseColor("#FE4234"))
                        .setLineSpacingMultiplier(2.5f)
                        .setTextColorCenter(Color.parseColor("#FEFEFE"))
//滑动选中后文本的颜色
        .isAlphaGradient(true).build();

        // The full-size bottom layout params, slide animation, bottom gravity and 0.37 dim are
        // applied only when the picker has a dialog, and the window settings only when that dialog
        // has a window.
        Dialog dialog = pvTime.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide);  //修改动画样式
                window.setGravity(Gravity.BOTTOM);   //改成Bottom,底部显示
                window.setDimAmount(0.37f); //设置灰色背景暗一点
            }
        }
    }

    /**
     * Formats with zero padding, so 7 March 1990 gives 1990年03月07日; the raw millis are logged
     * first.
     */
    private String getTime(Date date) { //可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    /**
     * 设置家乡
     */
    @OnClick({R.id.tv_act_edit_info_home})
    public void doSetHome(View view) {
        // Shows the wheels only once a region list is set; the keyboard is hidden either way.
        if (wheelPickerPopup.getRegionBeans() != null) {
            // Types 6 and 7 are the pair that onSelectWheelContent treats as the hometown picker.
            wheelPickerPopup.setWheelTypes(new int[]{6, 7});  //省、市
            wheelPickerPopup.setBackgroundColor(Color.parseColor("#66000000"));
            wheelPickerPopup.showPopupWindow();
        }
        List<View> views = new ArrayList<>();
        views.add(view);
        SoftKeyboardUtil.hideSoftKeyboard(getActivity(), views);
    }

    //设置昵称
    @OnTextChanged(value = R.id.et_act_edit_info_nick,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onNickChanged(Editable s) {
        // Runs after every change, including a programmatic setText. It writes the untrimmed text
        // to mTempUploadBean and refreshes progress, while checkNickNameEdited compares the
        // trimmed field text.
        setEditTextSize(etNick);
        mTempUploadBean.setNickName(etNick.getText().toString());
        showEditedCompletion();
    }

    /**
     * 个性签名
     *
     * @param s
     */
    @OnTextChanged(value = R.id.et_act_edit_info_friend_said,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onFriendSaidChanged(Editable s) {
        // The counter shows the trimmed length, so "  hi " shows 2/300, while the length filter
        // caps the raw text at 300 characters.
        String friendSaid = s.toString().trim();
        if (TextUtils.isEmpty(friendSaid)) {
            tvFriendSaidInputCount.setText("0/" + maxFriendSaidLengths);
        } else {
            int length = friendSaid.length();
            tvFriendSaidInputCount.setText(length + "/" + maxFriendSaidLengths);
        }
        setEditTextSize(etFriendSaid);
        mTempUploadBean.setPersonalSignature(etFriendSaid.getText().toString());
        showEditedCompletion();
    }

    @OnTextChanged(value = R.id.et_act_edit_info_job,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onProfessionChanged(Editable s) {
        // Puts the typed job into mUserInfoFrom only for the setBaseInfo count, then restores the
        // original, because checkProfessionEdited compares against it. With an empty original and
        // "cook" typed, the header counts the profession and the check still reports an edit.
        setEditTextSize(etJob);
        mTempUploadBean.setProfession(etJob.getText().toString());
        String originProfession = mUserInfoFrom.getProfession();
        mUserInfoFrom.setProfession(etJob.getText().toString());
        setBaseInfo(mUserInfoFrom);
        mUserInfoFrom.setProfession(originProfession);
        showEditedCompletion();
    }

    /**
     * The completion bar is computed from mUserInfoFrom with the photos and texts on screen put in
     * only for the call, because the edit checks compare against the original values.
     */
    private void showEditedCompletion() {
        List<String> images = mUserInfoFrom.getImages();
        String nickName = mUserInfoFrom.getNickName();
        String signature = mUserInfoFrom.getPersonalSignature();
        String profession = mUserInfoFrom.getProfession();
        ArrayList<String> imageList = new ArrayList<>();
        for (String item : adapterImage.getData()) {
            if (!TextUtils.equals(item, ImageEditAdapter.TAG_ADD)) {
                imageList.add(item);
            }
        }
        // With 2 original photos and 4 on screen, the score counts 4 and mUserInfoFrom is left
        // holding 2. Birthday and city are not swapped here; onSelectWheelContent and
        // setUserHometownCode write those into mUserInfoFrom for good.
        mUserInfoFrom.setImages(imageList);
        mUserInfoFrom.setNickName(etNick.getText().toString());
        mUserInfoFrom.setPersonalSignature(etFriendSaid.getText().toString());
        mUserInfoFrom.setProfession(etJob.getText().toString());
        int degreeOfCompletion = ActivitySkipUtils.degreeOfCompletion(mUserInfoFrom);
        mUserInfoFrom.setImages(images);
        mUserInfoFrom.setNickName(nickName);
        mUserInfoFrom.setPersonalSignature(signature);
        mUserInfoFrom.setProfession(profession);
        editInfoActivity2.indicatorSeekBar.setProgress(degreeOfCompletion);
    }

    //设置输入框字体大小: 输入时分大小适配
    private void setEditTextSize(EditText editText) {
        // Picks a size by whether the field is empty, but both branches read the sp_16 dimension,
        // so the result is the same either way.
        String text = editText.getText().toString();
        int sizeInput = getResources().getDimensionPixelSize(R.dimen.sp_16);
        int sizeTxt = getResources().getDimensionPixelSize(R.dimen.sp_16);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtils.isEmpty(text) ? sizeTxt : sizeInput);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_edit_infofragment;
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void initListener() {
        presenter = new EditInfoPresenter(this);
        setEditActionListener();
        editInfoActivity2.setOnCheckUserInfoEdited(new EditInfoActivity2.CheckUserInfoEdited() {
            @Override
            public boolean UserInfoEdited() {
                return isUserInfoEdited();
            }
        });
        editInfoActivity2.setOnCheckImageHadUpdated(new EditInfoActivity2.CheckImageHadUpdated() {
            @Override
            public boolean isUpddated() {
                return isHadUpdatePhotos;
            }
        });

        // Only the track drawable changes here; the switch value is read later, when checkSwitch
        // runs.
        sbEditInfoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                if (isChecked) {
                    sbEditInfoSwitch.setBackDrawable(Objects.requireNonNull(getActivity()).getDrawable(R.drawable.green_bg_full_corner));
                } else {
                    sbEditInfoSwitch.setBackDrawable(Objects.requireNonNull(getActivity()).getDrawable(R.drawable.gray_bg_full_corner));
                }
            }
        });

        // The verify row, hidden once the status is "PASS", opens RealVerifyActivity.
        rlEditInfoVerify.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), RealVerifyActivity.class));
        });
    }

    @Override
    public void initData() {
        setUserInfo();
    }

    //各个输入框最大长度控制
    private void setEditTextMaxLengthFilter() {
        // setFilters replaces any filters from the layout with a single LengthFilter per field.
        etNick.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNickLengths)});
        etFriendSaid.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxFriendSaidLengths)});
        etJob.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxJobLengths)});
        tvFriendSaidInputCount.setText("0/" + maxFriendSaidLengths);
    }

    /**
     * 初始化城市滑轮
     */
    private void initWheelPop() {
        // Also creates imageRequestUris. This fragment receives wheel selections through
        // onSelectWheelContent.
        imageRequestUris = new SparseArray<>();
        wheelPickerPopup = new WheelPickerPopup(getActivity());
        wheelPickerPopup.setOnWheelSelectListener(this);
    }

    // 判断编辑框是否有焦点
    private boolean isEditHasFocus() {
        // True when the nickname or signature field has focus; the job field is not checked.
        return etNick.hasFocus() || etFriendSaid.hasFocus();
    }

    /**
     * 设置用户所在地
     *
     * @param data
     */
    private void setUserHometownCode(List<String> data) {
        // Needs at least two labels, province then city, and then refreshes progress even if
        // nothing matched. The province code is stored as soon as the province matches, even when
        // the city does not. A province whose children list has exactly one entry is treated as a
        // wrapper, and the city is looked up among that entry's children.
        if (data != null && data.size() >= 2) {
            List<RegionBean> rootRegionBeanList = wheelPickerPopup.getRegionBeans();
            String provinceLabel = data.get(0);
            String cityLabel = data.get(1);
            RegionBean provinceRegionBean = AddressUtils.getRegionBeanFromLabel(rootRegionBeanList, provinceLabel);
            if (provinceRegionBean != null) {
                mTempUploadBean.setProvince(provinceRegionBean.getValue());
                List<RegionBean> children = provinceRegionBean.getChildren();
                if (children.size() == 1) {
                    children = children.get(0).getChildren();
                }
                RegionBean cityRegionBean = AddressUtils.getRegionBeanFromLabel(children, cityLabel);
                if (cityRegionBean != null) {
                    mTempUploadBean.setCity(cityRegionBean.getValue());
                    mTempUploadBean.setCityName(cityRegionBean.getLabel());
                    // The label also goes into mUserInfoFrom, so the completion bar counts the
                    // hometown.
                    mUserInfoFrom.setCityName(cityRegionBean.getLabel());
                }
            }
        }
        //刷新进度条
        showEditedCompletion();
    }

    /**
     * 获取年月日出生日期
     */
    private String getFormatBirthday(List<String> data) {
        // Cuts each label at its unit character and joins the parts with dashes, without zero
        // padding, so 1990年, 3月, 7日 give 1990-3-7. A list of any size other than three gives
        // 1990-01-01.
        if (data != null && data.size() == 3) {
            StringBuilder builder = new StringBuilder();
            builder.append(data.get(0).substring(0, data.get(0).indexOf("年"))).append("-")
                    .append(data.get(1).substring(0, data.get(1).indexOf("月"))).append("-");
            builder.append(data.get(2).substring(0, data.get(2).indexOf("日")));
            return String.valueOf(builder);
        } else {
            return "1990-01-01";
        }
    }

    /**
     * Cleared by insertPhotoToAdapter and failedGetImageUrls, and set by showImageUrls when it
     * gets a non-empty URL list; the host reads it through CheckImageHadUpdated.
     */
    private boolean isHadUpdatePhotos;//是否更新图片状态

    /**
     * Compares the grid slot by slot with the original list padded with markers. Original [A]
     * against grid [A, marker×8] is unchanged, but [B, ...] or [A, C, ...] is changed, and
     * reordering counts too. With no original photos only slot 0 is checked, and a photo there
     * means changed.
     */
    private boolean checkUserPhotoEdited() {
        List<String> imagesTemp = mUserInfoFrom.getImages();
        List<String> imagesCur = adapterImage.getData();
        if (imagesTemp == null || imagesTemp.size() == 0) {
            if (imagesCur.isEmpty()) {
                return false;
            }
            else {
                return !imagesCur.get(0).equals(ImageEditAdapter.TAG_ADD);
            }
        }
        final int tempSize = imagesTemp.size();
        int curSize = imagesCur.size();
        for (int i = 0; i < curSize; i++) {
            String curUrl = imagesCur.get(i);
            String tempUrl = ImageEditAdapter.TAG_ADD;
            if (i < tempSize) {
                tempUrl = imagesTemp.get(i);
            }
            if (curUrl.startsWith("http")) {
                if (!TextUtils.equals(tempUrl, curUrl)) {
                    return true;
                }
            } else {
                if (!TextUtils.equals(tempUrl, curUrl)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Uses the trimmed text. An empty nickname never counts as edited, so clearing the field sends
     * nothing.
     */
    private boolean checkNickNameEdited() {
        String newNickName = etNick.getText().toString().trim();
        return !TextUtils.isEmpty(newNickName) && !TextUtils.equals(newNickName, mUserInfoFrom.getNickName());
    }

    /**
     * Stays null until a picker sets a birthday, so only a pick that differs from the original
     * counts.
     */
    private boolean checkBirthdayEdited() {
        String newBirthday = mTempUploadBean.getBirthday();
        return newBirthday != null && !TextUtils.equals(newBirthday, mUserInfoFrom.getBirthday());
    }

    /**
     * An empty signature counts as edited when the original was non-empty. A null original with an
     * empty field also compares unequal under TextUtils.equals.
     */
    private boolean checkSignatureEdited() {
        String newSignature = etFriendSaid.getText().toString().trim();
        return !TextUtils.equals(newSignature, mUserInfoFrom.getPersonalSignature());
    }

    /**
     * Any nonzero province code counts; in this class only setUserHometownCode sets it.
     */
    private boolean checkHomeProvinceEdited() {
        int province = mTempUploadBean.getProvince();
        return province != 0;
    }


    /**
     * Has a side effect: it refreshes switchState from the switch before comparing it with the
     * original's smartPhotos string.
     */
    private boolean checkSwitch() {
        if (sbEditInfoSwitch.isChecked()) {
            switchState = "TRUE";
        } else {
            switchState = "FALSE";
        }
        return !mUserInfoFrom.getSmartPhotos().equals(switchState);
    }

    /**
     * Null means no city was ever set. Right after loading, the label and the city name hold the
     * same value, so the result is false. After a pick the label is province plus city, so labels
     * P and C show PC against C, which makes it true.
     */
    private boolean checkHomeCityEdited() {
        String cityName = mTempUploadBean.getCityName();
        if (cityName == null) {
            return false;
        }
        String tempHomeTownName = tvHome.getText().toString();
        return !TextUtils.equals(cityName, tempHomeTownName);
    }

    private boolean checkProfessionEdited() {
        String newProfession = etJob.getText().toString().trim();
        return !TextUtils.isEmpty(newProfession) && !TextUtils.equals(newProfession, mUserInfoFrom.getProfession());
    }

    /**
     * 选择滚轮值回调
     *
     * @param wheelTypes 每个滚轮的类型：包括“省”、“市”或者“年”、“月”、“日”
     * @param data       每个指定类型的滚轮当前的值
     */
    @Override
    public void onSelectWheelContent(int[] wheelTypes, List<String> data) {
        // Dispatches on the number of wheels: two wheels of types 6 and 7 form the hometown
        // picker, and wheels starting with types 1, 2, 3 form the date picker. Null types, null
        // data or empty data are ignored.
        if (wheelTypes != null && data != null && !data.isEmpty()) {
            switch (wheelTypes.length) {
                case 1:
                    String code = data.get(0);
                    break;
                case 2:
                    if (wheelTypes[0] == 6
                            && wheelTypes[1] == 7) {
                        //省、市
                        StringBuilder str = new StringBuilder();
                        for (int i = 0; i < data.size(); i++) {
                            str.append(data.get(i));
                        }
                        // Labels are joined with no separator for display, so P and C show PC,
                        // then mapped to codes.
                        setTextSizeAndColor(tvHome, String.valueOf(str), false);
                        setUserHometownCode(data);
                    }
                    break;
                default:
                    // Date labels are joined with slashes, as in 1990年/3月/7日, while the stored
                    // birthday takes the dashed form from getFormatBirthday.
                    if (wheelTypes[0] == 1
                            && wheelTypes[1] == 2
                            && wheelTypes[2] == 3) {
                        //年、月、日
                        StringBuilder str = new StringBuilder();
                        for (int i = 0; i < data.size(); i++) {
                            str.append(data.get(i) + "/");
                        }
                        if (str.length() > 0) {
                            str.deleteCharAt(str.length() - 1);
                        }
                        setTextSizeAndColor(tvBirthday, String.valueOf(str), false);
                        String formatBirthday = getFormatBirthday(data);
                        mTempUploadBean.setBirthday(formatBirthday);
                        // Written into mUserInfoFrom as well, so the progress computed right after
                        // counts the birthday.
                        mUserInfoFrom.setBirthday(formatBirthday);
                        //刷新进度条
                        int degreeOfCompletion = ActivitySkipUtils.degreeOfCompletion(mUserInfoFrom);
                        editInfoActivity2.indicatorSeekBar.setProgress(degreeOfCompletion  );
                    }
                    break;
            }
        }
    }

    /**
     * Returns the live bean, not a copy, so callers see later edits.
     */
    public UserBean getmTempUploadBean() {
        return mTempUploadBean;
    }

    @Override
    public void showEditUserInfoResult(int code, String msg) {
        // Code 100 sets RESULT_OK on the host activity and finishes it. Any other code shows msg
        // in a rounded toast and keeps the screen open.
        if (code == 100) {
            Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_OK);//修改成功
            getActivity().finish();
        } else {
            com.pedaily.yc.ycdialoglib.toast.ToastUtils.showRoundRectToast(msg);
        }
    }

    @Override
    public void showImageUrls(List<String> urls) {
        // Pairs the local paths recorded by uploadPhotoToServer with the returned URLs by position
        // and stores each pair in the adapter for uploadUserInfoToServer. The flag is set for any
        // non-empty list, but pairs are stored only when both lists are the same size.
        if (urls != null && !urls.isEmpty()) {
            isHadUpdatePhotos = true;
            List<String> imagesLocalPaths = presenter.getImageLocalPaths();
            if (imagesLocalPaths != null && imagesLocalPaths.size() == urls.size()) {
                for (int i = 0; i < imagesLocalPaths.size(); i++) {
                    String localPath = imagesLocalPaths.get(i);
                    String ossPath = urls.get(i);
                    adapterImage.setHttpUrlByLocalPath(localPath, ossPath);
                }

            }
        }
    }


    @Override
    public void failedGetImageUrls(Throwable t) {
        // Marks the photos as not uploaded, so the host's CheckImageHadUpdated callback reports
        // false.
        isHadUpdatePhotos = false;
    }

    @Override
    public void failedEditUserInfo(Throwable t) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
        ViewTreeObserver vto = rootView.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.removeOnGlobalLayoutListener(onViewGlobalLayoutListener);
        }
        mediaPlayerManager.release();
    }


    /**
     * presenter is created in initListener; both styles below are built in getNumStyle.
     */
    private EditInfoPresenter presenter;
    private PictureCropParameterStyle mCropParameterStyle;
    private PictureParameterStyle mPictureParameterStyle;

    /**
     * While registered, runs on every layout pass of the decor view.
     */
    class OnViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            isEditHasFocus();
        }
    }
}
