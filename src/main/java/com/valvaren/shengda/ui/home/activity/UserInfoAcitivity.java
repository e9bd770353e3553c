/*
 * Shows another user's profile screen: a photo pager with indicator dots, profile details, a
 * voice-signature player, and action buttons chosen by the accost status. The target account and
 * an optional HomeBean come from the launching Intent or from saved state. initData then asks the
 * detail presenter for the profile, which comes back through showUserInfoBean into setUserInfo.
 * setUserInfo fills the views and, when no HomeBean was passed, builds the pager from the server
 * images. A finished voice recording is uploaded, and the returned URL is sent as an accost. The
 * dislike, shield, report and back paths end the screen with a result Intent carrying the current
 * page as "position", and, where set, "dislike" and "cardlistPosition".
 */
package com.valvaren.shengda.ui.home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.valvaren.shengda.R;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.basecontract.UploadFileContract;
import com.valvaren.shengda.basecontract.UploadPresenter;
import com.valvaren.shengda.model.HomeBean;
import com.valvaren.shengda.model.OtherInfoBean;
import com.valvaren.shengda.ui.home.record.SoundRecordButton;
import com.valvaren.shengda.ui.home.contract.UserInfoDetailContract;
import com.valvaren.shengda.ui.home.presenter.UserInfoDetailPresenter;
import com.valvaren.shengda.ui.home.record.MediaPlayerManager;
import com.valvaren.shengda.ui.mine.ZodiacUtil;
import com.valvaren.shengda.ui.mine.photo.BGAPhotoPickerUtil;
import com.valvaren.shengda.widget.AutoFlowLayout;
import com.valvaren.shengda.widget.ClicklViewPager;
import com.valvaren.shengda.widget.library.base.glide.GlideApp;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;
import com.valvaren.shengda.widget.library.utils.PermissionUtils;
import com.valvaren.shengda.widget.library.utils.SizeUtil;
import com.valvaren.shengda.widget.popup.PermissionSetPopup;
import com.valvaren.shengda.widget.popup.ReportPop;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.util.log.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements both the profile-detail view contract and the upload view contract, so the two
 * presenters created here deliver their results back to this activity's callbacks.
 */
public class UserInfoAcitivity extends BaseCustomActivity implements UserInfoDetailContract.View, UploadFileContract.View {

    @BindView(R.id.iv_userinfo_dislike)
    ImageView ivUserinfoDislike;
    @BindView(R.id.iv_userinfo_record)
    SoundRecordButton ivUserinfoRecord;
    @BindView(R.id.iv_userinfo_state)
    ImageView ivUserinfoState;
    @BindView(R.id.rl_userinfo_state)
    RelativeLayout rlUserinfoState;
    @BindView(R.id.iv_userinfo_head)
    ViewPager ivUserinfoHead;
    @BindView(R.id.iv_userinfo_more)
    ImageView ivUserinfoMore;
    @BindView(R.id.ll_userinfo_indicator_root)
    LinearLayout llUserinfoIndicatorRoot;
    @BindView(R.id.tv_userinfo_name)
    TextView tvUserinfoName;
    @BindView(R.id.iv_userinfo_sex)
    ImageView ivUserinfoSex;
    @BindView(R.id.tv_userinfo_age)
    TextView tvUserinfoAge;

    @BindView(R.id.tv_userinfo_desc)
    TextView tvUserinfoDesc;
    @BindView(R.id.rl_userinfo_onlinestate)
    RelativeLayout rlUserinfoOnlineState;
    @BindView(R.id.iv_userinfo_verify)
    ImageView ivUserinfoVerify;
    @BindView(R.id.tv_userinfo_xingzuo)
    TextView tvUserinfoXingzuo;
    @BindView(R.id.tv_userinfo_profession)
    TextView tvUserinfoProfession;
    @BindView(R.id.tv_userinfo_city)
    TextView tvUserinfoCity;
    @BindView(R.id.rl_userinfo_lovesaids)
    RelativeLayout rlUserinfoLovesaids;
    @BindView(R.id.tv_userinfo_lovesays_title)
    TextView tvUserinfoLovesaysTitle;
    @BindView(R.id.tv_userinfo_lovesays)
    TextView tvUserinfoLovesays;
    @BindView(R.id.rl_userinfo_sound_sign)
    RelativeLayout rlUserinfoSoundSign;
    @BindView(R.id.iv_userinfo_sound_play)
    ImageView ivUserinfoSoundPlay;
    @BindView(R.id.rl_userinfo_question)
    RelativeLayout rlUserinfoQuestion;
    @BindView(R.id.tv_userinfo_question)
    TextView tvUserinfoQuestion;
    @BindView(R.id.tv_userinfo_label_title)
    TextView tvUserinfoLabelTitle;
    @BindView(R.id.ll_userinfo_label_list)
    AutoFlowLayout llUserinfoLabelList;
    @BindView(R.id.tv_userinfo_sex)
    TextView tvUserinfoSex;
    @BindView(R.id.linearLayout)
    LinearLayout llUserinfoTitle;
    @BindView(R.id.iv_userinfo_back)
    ImageView ivUserinfoBack;
    @BindView(R.id.iv_userinfo_lovesays)
    ImageView ivUserinfoLovesays;
    @BindView(R.id.iv_userinfo_question)
    ImageView ivUserinfoQuestion;
    @BindView(R.id.rl_userinfo_sound_sign_empty)
    RelativeLayout rlUserinfoSoundSignEmpty;
    @BindView(R.id.iv_userinfo_sound_play_empty)
    ImageView ivUserinfoSoundPlayEmpty;
    /**
     * Placeholder view at the top of the layout; dealStatusBar sets its height to the status-bar
     * height.
     */
    private View positionView;
    /**
     * initView sets this as the transition name on the photo pager, so a shared-element transition
     * from the launching screen can target it under the same name.
     */
    public static final String IMAGE_TRANSITION_NAME = "transitionImage";//跨页面图片传递动画
    private LayoutInflater mLayoutInflater;
    /**
     * Image URLs shown by the pager; initAdapter or initNetAdapter fill it, and buildImageView and
     * the dot-building loops read it, so it must be set before either of them runs.
     */
    private List<String> images;
    private RxPermissions rxRecordPermissions;
    private UploadFileContract.Presenter uPpresenter;
    private UserInfoDetailContract.Presenter presenter = new UserInfoDetailPresenter(this);
    private ReportPop reportPop;
    /**
     * Profile handed over by the launching screen. When it is non-null, initView builds the pager
     * from its images straight away, and setUserInfo skips rebuilding the pager from server data.
     */
    private HomeBean mHomeInfoFrom;
    /**
     * downX is the X position of the last ACTION_DOWN on the pager and decides the tap direction;
     * upX is recorded on ACTION_UP.
     */
    private float downX, upX;
    /**
     * Starting page index held as text. It is parsed when the dot indicator is built and is
     * written to saved state.
     */
    private String imageCurrentPosition;
    private HomePageChangeCallback homePageChangeCallback;
    private CompositeDisposable mDisposable;
    /**
     * Created in onFinished with the recording's length, size and MD5, then completed in
     * showImageUrls with target, URL and type before sending. It stays null until a recording has
     * finished.
     */
    private HashMap<String, String> soundParams;
    private String viewAccountId;
    /**
     * Server profile stored by setUserInfo. It is null until the first successful load, which is
     * why playSound and showPopState test it.
     */
    private OtherInfoBean bean;
    private MediaPlayerManager mediaPlayerManager;
    /**
     * Every voice-animation drawable that has been started through resetAnim, kept so all of them
     * can be stopped before another one starts.
     */
    private List<AnimationDrawable> mAnimationDrawables;
    /**
     * Set to "dislike" by the dislike, shield and report paths; it is added to a result Intent
     * only when non-empty.
     */
    private String dislike;

    private ClicklViewPager.OnImageClicklinenter onImageClicklinenter;
    /**
     * Index of this profile's card in the caller's list, or -1 when none was given. It is put in
     * the result Intent only when it is not -1.
     */
    private int cardlistPosition;

    /**
     * Opens this screen for the given account; with a null or empty id, nothing is started.
     */
    public static void launcherReport(Activity activity, String viewAccountId) {
        if (!TextUtils.isEmpty(viewAccountId)) {
            Intent intent = new Intent(activity, UserInfoAcitivity.class);
            intent.putExtra("viewAccountId", viewAccountId);
            activity.startActivity(intent);
        }

    }

    @Override
    public int getContentView() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        initUserInfoFromIntent(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the account id, card position and page index are written here. On restore,
        // initUserInfoFromIntent reads these same keys back.
        outState.putString("viewAccountId", viewAccountId);
        outState.putInt("cardlistPosition", cardlistPosition);
        outState.putString("imageCurrentPosition", imageCurrentPosition);
    }

    /**
     * Reads the launch parameters either from the Intent on a fresh start or from the saved Bundle
     * after recreation, using the same key names in both cases.
     */
    private void initUserInfoFromIntent(Bundle savedInstanceState) {
        Object o = null;
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            o = intent.getSerializableExtra("homebean");
            viewAccountId = intent.getStringExtra("viewAccountId");
            // A missing extra gives -1, the value every result path treats as "no card position".
            cardlistPosition = intent.getIntExtra("cardlistPosition", -1);
            imageCurrentPosition = intent.getStringExtra("imageCurrentPosition");
        } else {
            o = savedInstanceState.getSerializable("homebean");
            viewAccountId = savedInstanceState.getString("viewAccountId");
            cardlistPosition = savedInstanceState.getInt("cardlistPosition", -1);
            imageCurrentPosition = savedInstanceState.getString("imageCurrentPosition");

        }
        // instanceof is false for null, so mHomeInfoFrom stays null when no HomeBean is present
        // under "homebean"; setUserInfo then builds the pager from the server images instead.
        if (o instanceof HomeBean) {
            mHomeInfoFrom = (HomeBean) o;
        }
        // With no logged-in user or an empty account id, the activity finishes at once; the call
        // does not return early, so the caller's setup still runs.
        if (MyApplication.user == null || TextUtils.isEmpty(MyApplication.getUserAccountId())) {
            finish();
        }
    }

    @Override
    public void initView() {
        // The helpers created here are used later by the listeners and callbacks (uPpresenter,
        // reportPop, mDisposable, mediaPlayerManager, mAnimationDrawables), so this method must
        // run before any of those fire.
        uPpresenter = new UploadPresenter(this);
        reportPop = new ReportPop(this);
        rxRecordPermissions = new RxPermissions(this);
        mLayoutInflater = LayoutInflater.from(this);
        mDisposable = new CompositeDisposable();
        mediaPlayerManager = MediaPlayerManager.getInstance();
        mAnimationDrawables = new ArrayList<>();

        settitleBar();

        ViewCompat.setTransitionName(ivUserinfoHead, IMAGE_TRANSITION_NAME);
        homePageChangeCallback = new HomePageChangeCallback();


        // Treats each touch on the pager as a tap zone: a press on the right half advances one
        // page and a press on the left half goes back one page. setCurrentItem ignores requests
        // outside 0..count-1.
        ivUserinfoHead.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        upX = event.getX();
                        // A press exactly on the midline passes both tests, so the pager steps
                        // forward and then back. For example, on page 2 it goes to 3 and then to
                        // 2.
                        if (downX >= ivUserinfoHead.getWidth() / 2.0F) {
                            ivUserinfoHead.setCurrentItem(ivUserinfoHead.getCurrentItem() + 1, true);
                        }
                        if (downX <= ivUserinfoHead.getWidth() / 2.0F) {
                            ivUserinfoHead.setCurrentItem(ivUserinfoHead.getCurrentItem() - 1, true);
                        }
                        break;

                }
                // Returning false leaves the event unconsumed, so the ViewPager still handles its
                // own swipe dragging.
                return false;
            }
        });
        // Builds the pages now only when a HomeBean was passed; otherwise they are built later,
        // from the server profile, in setUserInfo.
        if (mHomeInfoFrom != null) {
            initAdapter();//加载用户传过来的图片集合
        }

        // Read only once, here, so the sound-sign layout chosen in setUserInfo reflects clicks
        // from earlier sessions, not a click made on this screen.
        isClick = SPUtils.getInstance("shengda_class").getBoolean("key_first_click", false);


    }

    @Override
    public void initListener() {
        // When a recording finishes, its metadata is kept in soundParams and the file is posted as
        // a multipart form with a "type"="sound" part followed by the file part.
        ivUserinfoRecord.setAudioFinishRecorderListener(new SoundRecordButton.AudioFinishRecorderListener() {
            @Override
            public void onFinished(String voiceMillisecond, String voicePath, String voiceSize, String voiceMd5) {
                soundParams = new HashMap<>();
                soundParams.put("voiceMillisecond", voiceMillisecond);
                soundParams.put("voiceSize", voiceSize);
                soundParams.put("voiceMd5", voiceMd5);
                File file = new File(voicePath);
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("type", "sound");
                builder.addFormDataPart("files", file.getName(), requestFile);//添加文件入参
                // parts holds the "type" part first and the file part second, so the log line
                // prints the type part and a size of 2.
                List<MultipartBody.Part> parts = builder.build().parts();
                LogUtils.e("upload===" + parts.get(0).toString() + "size===" + parts.size());
                uPpresenter.uploadImageList(parts);
            }
        });
        // When the record button asks for permission, it is told at once if both microphone and
        // storage are already granted; otherwise both are requested together, and a denial leaves
        // the button disabled and shows the settings popup.
        ivUserinfoRecord.setRequestRecordPromission(new SoundRecordButton.RequestPremissionLisenter() {
            @Override
            public void requestPermission() {
                boolean granted = PermissionUtils.isPermissionGranted(UserInfoAcitivity.this, Manifest.permission.RECORD_AUDIO);//录音权限
                boolean writeGranted = PermissionUtils.isPermissionGranted(UserInfoAcitivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);//sd卡权限
                if (granted && writeGranted) {
                    ivUserinfoRecord.setHasRecordPromission(true);
                } else {
                    rxRecordPermissions.requestEachCombined(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(permission -> {
                                if (permission.granted) {
                                    ivUserinfoRecord.setHasRecordPromission(true);
                                } else {
                                    ivUserinfoRecord.setHasRecordPromission(false);
                                    // The description names only the permissions that were missing
                                    // when the check ran, each followed by "、". For example, if
                                    // both were missing, it becomes "record、sd" after the trailing
                                    // separator is removed.
                                    StringBuilder desc = new StringBuilder();
                                    if (!granted) {
                                        desc.append(getString(R.string.record_permission));
                                        desc.append("、");
                                    }
                                    if (!writeGranted) {
                                        desc.append(getString(R.string.sd_permission));
                                        desc.append("、");
                                    }
                                    // The length check keeps deleteCharAt from running on an empty
                                    // builder, which it would do if both permissions had been
                                    // granted between the check and the request.
                                    if (desc.length() > 0) {
                                        desc.deleteCharAt(desc.length() - 1);
                                    }
                                    String record = getString(R.string.permission_show_mic, "麦克风", String.valueOf(desc));
                                    showRecordPermissionPop(record);
                                }
                            });

                }
            }
        });

        // Back arrow: returns the current page index as "position" with RESULT_OK, so the caller
        // can sync its own image position.
        ivUserinfoBack.setOnClickListener((view) -> {
            int currentItem = ivUserinfoHead.getCurrentItem();
            Intent intent = new Intent();
            intent.putExtra("position", currentItem);
            setResult(RESULT_OK, intent);
            finish();
        });

        ivUserinfoMore.setOnClickListener((view) -> {
            showPopState();
        });

        // Report and shield choices from the popup are sent to the detail presenter; the results
        // come back through showReportResult and showShiledResult.
        reportPop.setonReportLisenter(new ReportPop.ReportLisenter() {
            @Override
            public void report(String content) {
                Map<String, String> map = new HashMap<>();
                map.put("impeachAccountId", viewAccountId);
                map.put("imageUrl", "");
                map.put("content", content);
                // The report is sent with an empty image URL and a type of "1".
                map.put("type", String.valueOf(1));
                presenter.report(map);
            }

            @Override
            public void shield() {
                // The loading dialog is shown before the shield request; nothing in this class
                // dismisses it.
                DialogLoadingUtil.showLoadingDialog(UserInfoAcitivity.this);
                presenter.shiled(viewAccountId);
            }
        });


        // The first sound-sign variant stores the "clicked once" flag that setUserInfo reads (via
        // isClick) on later visits to pick the other variant.
        rlUserinfoSoundSign.setOnClickListener((view) -> {
            //sp 记录点击过之后的
            SPUtils.getInstance("shengda_class").put("key_first_click", true);
            playSound(ivUserinfoSoundPlay);
        });

        rlUserinfoSoundSignEmpty.setOnClickListener((view) -> {
            playSound(ivUserinfoSoundPlayEmpty);

        });

    }

    /**
     * Value of the "key_first_click" preference read in initView; true once the first sound-sign
     * variant has been clicked in an earlier visit.
     */
    private boolean isClick;


    /**
     * Toggles playback of the profile's voice signature through the shared MediaPlayerManager and
     * keeps the given view's frame animation in step with it. Nothing happens until bean is loaded
     * and has a sound URL.
     */
    private void playSound(ImageView imageView) {
        if (bean != null && !TextUtils.isEmpty(bean.getSound().getSoundUrl())) {
            AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int volume = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // A muted music stream only triggers a centred toast; playback still goes ahead.
            if (volume == 0) {
                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort("当前处于静音状态");
            }
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
            // With no URL reported as playing, the manager is stopped and then asked to play this
            // URL, and every known animation is reset before this one starts.
            if (TextUtils.isEmpty(mediaPlayerManager.getPlayingUrl())) {
                mediaPlayerManager.stop();//先停止其他地方可能在播放的音频，
                mediaPlayerManager.playOnOne(bean.getSound().getSoundUrl());
                resetAnim(animationDrawable);
                animationDrawable.start();
            } else {
                // A different URL is loaded with playOnCreate before the play or pause decision,
                // so that decision applies to this profile's sound.
                if (!mediaPlayerManager.getPlayingUrl().equals(bean.getSound().getSoundUrl())) {
                    mediaPlayerManager.playOnCreate(bean.getSound().getSoundUrl());
                }
                // While playing, a tap pauses playback and rewinds the animation to its first
                // frame; while not playing, playback restarts from the beginning if the manager is
                // in STATE_END, and otherwise resumes.
                if (mediaPlayerManager.isPlaying()) {
                    mediaPlayerManager.pause();
                    animationDrawable.selectDrawable(0);
                    animationDrawable.stop();
                } else {
                    if (mediaPlayerManager.getCurrentState() == MediaPlayerManager.STATE_END) {
                        mediaPlayerManager.playOnOne(bean.getSound().getSoundUrl());
                    } else {
                        mediaPlayerManager.start();
                    }
                    resetAnim(animationDrawable);
                    animationDrawable.start();
                }
            }
            // The completion listener is replaced on every tap, so it always rewinds the animation
            // of the view tapped last.
            mediaPlayerManager.setCompleteListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    animationDrawable.selectDrawable(0);
                    animationDrawable.stop();
                }
            });
        }

    }

    /**
     * Adds the drawable to the tracked list once (duplicates are skipped), then stops every
     * tracked animation on frame 0, including the one passed in; the caller starts that one
     * afterwards.
     */
    private void resetAnim(AnimationDrawable rightAnim) {
        if (!mAnimationDrawables.contains(rightAnim)) {
            mAnimationDrawables.add(rightAnim);
        }
        for (AnimationDrawable animationDrawable : mAnimationDrawables) {
            animationDrawable.selectDrawable(0);
            animationDrawable.stop();
        }
    }

    /**
     * Sets up the report popup for this screen, with the user-info entry hidden and reporting
     * enabled. The shield button reads lift_and_shield only when the accost status is "MATCH";
     * every other case, including no profile or an empty status, uses shield.
     */
    private void showPopState() {
        reportPop.setCheckUserinfoVisiable(false);
        reportPop.setReport(true);
        if (bean != null && bean.getAccostStatus() != null) {
            if (!TextUtils.isEmpty(bean.getAccostStatus())) {
                String accostStatus = bean.getAccostStatus();
                switch (accostStatus) {
                    case "NO":
                        reportPop.setShieldText(getString(R.string.shield));
                        break;
                    case "WAIT":
                        reportPop.setShieldText(getString(R.string.shield));
                        break;
                    case "MATCH":
                        reportPop.setShieldText(getString(R.string.lift_and_shield));
                        break;
                    default:
                        reportPop.setShieldText(getString(R.string.shield));
                        break;
                }
            } else {
                reportPop.setShieldText(getString(R.string.shield));
            }

        } else {
            reportPop.setShieldText(getString(R.string.shield));
        }
        reportPop.showPopupWindow();
    }

    /**
     * Shows a popup carrying the formatted permission message built in requestPermission.
     */
    private void showRecordPermissionPop(String record) {
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(UserInfoAcitivity.this);
        permissionSetPopup.setContent(record);
        permissionSetPopup.showPopupWindow();
    }

    /**
     * Loads the profile for viewAccountId; the result arrives in showUserInfoBean.
     */
    @Override
    public void initData() {
        presenter.getUserHomeData(viewAccountId);
    }


    @Override
    public void failedGetImageUrls(Throwable throwable) {

    }

    /**
     * Code 100 fills the screen and code 104 shows a "banned" toast and closes the screen; any
     * other code leaves the screen unchanged.
     */
    @Override
    public void showUserInfoBean(OtherInfoBean otherInfoBean, Integer code) {
        if (code == 100) {
            setUserInfo(otherInfoBean);
        } else if (code == 104) {
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("该用户已被封禁");
            finish();
        }

    }

    /**
     * Receives the uploaded URLs and sends the first one as an ACCOST voice message to the viewed
     * account. It relies on soundParams having been created by onFinished, and an empty or null
     * list sends nothing.
     */
    @Override
    public void showImageUrls(List<String> imageUrls) {
        if (imageUrls != null && !imageUrls.isEmpty()) {
            soundParams.put("accostedAccountId", viewAccountId);
            soundParams.put("voiceUrl", imageUrls.get(0));
            soundParams.put("type", "ACCOST");
            presenter.sendRecond(soundParams);

        }
    }

    /**
     * Closes the screen whatever the flag says, without setting a result.
     */
    @Override
    public void showSendRecordSuccessInfo(Boolean aBoolean) {
        finish();
    }

    /**
     * After a successful dislike request, returns the page index plus "dislike" (set by the
     * WAIT-state click) and the card position; a false result keeps the screen open.
     */
    @Override
    public void showDisLikeResult(Boolean aBoolean) {
        if (aBoolean) {
            int currentItem = ivUserinfoHead.getCurrentItem();
            Intent intent = new Intent();
            intent.putExtra("position", currentItem);
            if (!TextUtils.isEmpty(dislike)) {
                intent.putExtra("dislike", dislike);
            }
            if (cardlistPosition != -1) {
                intent.putExtra("cardlistPosition", cardlistPosition);
            }
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    /**
     * Dismisses the report popup, then, if the server accepted the shield, also adds the account
     * to the IM blacklist. The screen closes with a dislike result only after that blacklist call
     * succeeds; a failure shows the error code in a toast.
     */
    @Override
    public void showShiledResult(Boolean aBoolean) {
        if (reportPop.isShowing()) {
            reportPop.dismiss();
        }
        if (aBoolean) {
            NIMClient.getService(FriendService.class).addToBlackList(viewAccountId)
                    .setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            dislike = "dislike";
                            int currentItem = ivUserinfoHead.getCurrentItem();
                            Intent intent = new Intent();
                            intent.putExtra("position", currentItem);
                            if (!TextUtils.isEmpty(dislike)) {
                                intent.putExtra("dislike", dislike);
                            }
                            if (cardlistPosition != -1) {
                                intent.putExtra("cardlistPosition", cardlistPosition);
                            }
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void onFailed(int code) {
                            ToastHelper.showToast(UserInfoAcitivity.this, "屏蔽失败,code:" + code);
                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
        }


    }

    /**
     * Closes the popup and returns the same dislike result as a shield. Only an explicit FALSE
     * stops it; a null result carries on, because Boolean.FALSE.equals(null) is false.
     */
    @Override
    public void showReportResult(Boolean aBoolean) {
        if (reportPop.isShowing()) {
            reportPop.dismiss();
        }
        if (Boolean.FALSE.equals(aBoolean)) {
            return;
        }
        dislike = "dislike";
        int currentItem = ivUserinfoHead.getCurrentItem();
        Intent intent = new Intent();
        intent.putExtra("position", currentItem);
        if (!TextUtils.isEmpty(dislike)) {
            intent.putExtra("dislike", dislike);
        }
        if (cardlistPosition != -1) {
            intent.putExtra("cardlistPosition", cardlistPosition);
        }
        setResult(RESULT_OK, intent);
        finish();
        // The confirmation toast is shown after finish(); finish only schedules the close, so the
        // toast still appears.
        ToastUtils.showShort("举报成功，我们将在24小时内审核您的举报内容");

    }

    /**
     * Binds every profile field to its view and stores the profile in bean. A field that is empty
     * hides its row, but name, age and sex only skip the update, so any text already in the layout
     * stays.
     */
    private void setUserInfo(OtherInfoBean otherInfoBean) {
        this.bean = otherInfoBean;
        if (!TextUtils.isEmpty(otherInfoBean.getNickName())) {
            tvUserinfoName.setText(otherInfoBean.getNickName());
        }
        // An age of 0 counts as unknown and leaves the age text as it is.
        if (otherInfoBean.getAge() != 0) {
            tvUserinfoAge.setText(String.valueOf(otherInfoBean.getAge()) + "岁");
        }

        // The distance row is shown only when a distance exists; getLabelStr then formats it, for
        // example "3.2" becomes "距离你3.2km".
        if (TextUtils.isEmpty(otherInfoBean.getDistance())) {
            tvUserinfoDesc.setVisibility(View.GONE);
        } else {
            tvUserinfoDesc.setVisibility(View.VISIBLE);
            tvUserinfoDesc.setText(getLabelStr(otherInfoBean));
        }
        //在线状态
        if (!TextUtils.isEmpty(otherInfoBean.getOnlineStatus())) {
            rlUserinfoOnlineState.setVisibility(View.VISIBLE);
        } else {
            rlUserinfoOnlineState.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(otherInfoBean.getSex())) {
            if (otherInfoBean.getSex().equals("MALE")) {
                Glide.with(UserInfoAcitivity.this).load(R.mipmap.icon_userinfo_male).into(ivUserinfoSex);
            } else if (otherInfoBean.getSex().equals("FEMALE")) {
                Glide.with(UserInfoAcitivity.this).load(R.mipmap.icon_userinfo_female).into(ivUserinfoSex);
            }
        }

        // The verified badge is only ever made visible here, only for "PASS", and is never hidden
        // by this method.
        if (!TextUtils.isEmpty(otherInfoBean.getAuthStatus()) && otherInfoBean.getAuthStatus().equals("PASS")) {
            ivUserinfoVerify.setVisibility(View.VISIBLE);
        }

        // The birthday string is turned into a star-sign label by ZodiacUtil.
        if (!TextUtils.isEmpty(otherInfoBean.getBirthday())) {
            tvUserinfoXingzuo.setVisibility(View.VISIBLE);
            String constellation = ZodiacUtil.date2Constellation(otherInfoBean.getBirthday());
            tvUserinfoXingzuo.setText(constellation);
        } else {
            tvUserinfoXingzuo.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(otherInfoBean.getProfession())) {
            tvUserinfoProfession.setVisibility(View.VISIBLE);
            tvUserinfoProfession.setText(otherInfoBean.getProfession());
        } else {
            tvUserinfoProfession.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(otherInfoBean.getCityName())) {
            tvUserinfoCity.setVisibility(View.VISIBLE);
            tvUserinfoCity.setText("居住在" + otherInfoBean.getCityName());
        } else {
            tvUserinfoCity.setVisibility(View.GONE);
        }

        //恋爱宣言
        if (!TextUtils.isEmpty(otherInfoBean.getPersonalSignature())) {
            tvUserinfoLovesays.setText(otherInfoBean.getPersonalSignature());
        } else {
            // The whole section is hidden, title included, when there is no signature; the same
            // pattern applies to the question section below.
            rlUserinfoLovesaids.setVisibility(View.GONE);
        }

        //恋爱问答
        if (!TextUtils.isEmpty(otherInfoBean.getQuestion())) {
            tvUserinfoQuestion.setText(otherInfoBean.getQuestion());
        } else {
            rlUserinfoQuestion.setVisibility(View.GONE);
        }

        // A null or empty label list hides both the title and the flow layout.
        if (otherInfoBean.getPersonalLabel() == null || otherInfoBean.getPersonalLabel().size() == 0) {
            tvUserinfoLabelTitle.setVisibility(View.GONE);
            llUserinfoLabelList.setVisibility(View.GONE);
        } else {
            tvUserinfoLabelTitle.setVisibility(View.VISIBLE);
            llUserinfoLabelList.setVisibility(View.VISIBLE);
            // Existing tags are cleared first, so calling this method again does not duplicate
            // tags.
            llUserinfoLabelList.clearViews();
            for (int i = 0; i < otherInfoBean.getPersonalLabel().size(); i++) {
                View inflate1 = mLayoutInflater.inflate(R.layout.sub_item_userinfo, null);
                TextView tvLabel1 = inflate1.findViewById(R.id.tv_attr_tag_userinfo);
                tvLabel1.setText(otherInfoBean.getPersonalLabel().get(i));
                llUserinfoLabelList.addView(inflate1);
            }
            // Lets the tags wrap over as many lines as needed.
            llUserinfoLabelList.setSingleLine(false);
            llUserinfoLabelList.setMaxLines(Integer.MAX_VALUE);
        }


        // The action bar depends on the accost status. "NO" shows record and dislike, and dislike
        // simply closes. "WAIT" shows like and dislike, and dislike goes through the server.
        // "MATCH" shows only a chat button. Any other status, or an empty one, hides the bar.
        if (!TextUtils.isEmpty(otherInfoBean.getAccostStatus())) {
            String accostStatus = otherInfoBean.getAccostStatus();
            switch (accostStatus) {
                case "NO":
                    rlUserinfoState.setVisibility(View.VISIBLE);
                    ivUserinfoState.setVisibility(View.GONE);
                    ivUserinfoRecord.setVisibility(View.VISIBLE);
                    ivUserinfoDislike.setVisibility(View.VISIBLE);
                    // In the NO state, dislike makes no server call; it returns the dislike result
                    // immediately.
                    ivUserinfoDislike.setOnClickListener((view) -> {
                        dislike = "dislike";
                        int currentItem = ivUserinfoHead.getCurrentItem();
                        Intent intent = new Intent();
                        intent.putExtra("position", currentItem);
                        if (!TextUtils.isEmpty(dislike)) {
                            intent.putExtra("dislike", dislike);
                        }
                        if (cardlistPosition != -1) {
                            intent.putExtra("cardlistPosition", cardlistPosition);
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                    });

                    break;
                case "WAIT":
                    rlUserinfoState.setVisibility(View.VISIBLE);
                    ivUserinfoState.setVisibility(View.VISIBLE);
                    ivUserinfoRecord.setVisibility(View.INVISIBLE);
                    Glide.with(UserInfoAcitivity.this).load(R.mipmap.icon_userinfo_like).into(ivUserinfoState);
                    ivUserinfoDislike.setVisibility(View.VISIBLE);
                    // In the WAIT state, dislike asks the server first, and showDisLikeResult
                    // closes the screen on success.
                    ivUserinfoDislike.setOnClickListener((view) -> {
                        dislike = "dislike";
                        presenter.dislike(viewAccountId);
                    });

                    // Accepting in the WAIT state logs an analytics event with both users' names
                    // and sexes, then asks the server to confirm the match.
                    ivUserinfoState.setOnClickListener((view) -> {
                        Map<String, Object> map = new HashMap<>();
                        map.put("receive_name", MyApplication.user.getNickName());
                        map.put("receive_sex", MyApplication.user.getSex());
                        map.put("receive_form_name", otherInfoBean.getNickName());
                        map.put("receive_form_sex", otherInfoBean.getSex());
                        MobclickAgent.onEventObject(UserInfoAcitivity.this, "receive_accross", map);

                        receiveMatch(otherInfoBean);

                    });
                    break;
                case "MATCH":
                    ivUserinfoState.setVisibility(View.VISIBLE);
                    ivUserinfoRecord.setVisibility(View.INVISIBLE);
                    rlUserinfoState.setVisibility(View.VISIBLE);
                    ivUserinfoDislike.setVisibility(View.INVISIBLE);
                    Glide.with(UserInfoAcitivity.this).load(R.mipmap.icon_userinfo_chat).into(ivUserinfoState);
                    // Opens a one-to-one chat with the viewed account.
                    ivUserinfoState.setOnClickListener((view) -> {
                        NimUIKit.startChatting(UserInfoAcitivity.this, viewAccountId, SessionTypeEnum.P2P, null);
                    });
                    break;
                default:
                    rlUserinfoState.setVisibility(View.GONE);
                    break;
            }

        } else {
            rlUserinfoState.setVisibility(View.GONE);
        }

        // The pager is built from server images only when the launcher passed no HomeBean; this
        // avoids replacing pages that are already showing.
        if (mHomeInfoFrom == null) {
            initNetAdapter(otherInfoBean);
        }


        // With no sound URL, both sound-sign variants are hidden. Otherwise, the first variant is
        // shown until the user has clicked it in an earlier visit, and the second variant after
        // that.
        if (TextUtils.isEmpty(otherInfoBean.getSound().getSoundUrl())) {
            rlUserinfoSoundSign.setVisibility(View.GONE);
            rlUserinfoSoundSignEmpty.setVisibility(View.GONE);
        } else {
            if (!isClick) {
                rlUserinfoSoundSign.setVisibility(View.VISIBLE);
                rlUserinfoSoundSignEmpty.setVisibility(View.GONE);
            } else {
                rlUserinfoSoundSign.setVisibility(View.GONE);
                rlUserinfoSoundSignEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Confirms the match on an IO thread and handles the reply on the main thread. The
     * subscription is added to mDisposable, so onDestroy can clear it.
     */
    private void receiveMatch(OtherInfoBean otherInfoBean) {
        ApiModel.getInstance().receiveMatch(otherInfoBean.getAccountId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse<Boolean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable.add(d);
            }

            @Override
            public void onNext(ResultResponse<Boolean> booleanResultResponse) {
                // Only code 100 with data true shows "match success" and closes with the card
                // position; code 100 with false does nothing, and any other code goes to the
                // shared service-error handler.
                if (booleanResultResponse.code == 100) {
                    if (booleanResultResponse.data) {
                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort("匹配成功！");
                        Intent intent = new Intent();
                        if (cardlistPosition != -1) {
                            intent.putExtra("cardlistPosition", cardlistPosition);
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                } else {
                    ExceptionUtils.serviceException(booleanResultResponse.code, booleanResultResponse.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                ExceptionUtils.handleException(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Returns "距离你<distance>km", or an empty string when no distance is set.
     */
    private String getLabelStr(OtherInfoBean homeBean) {
        StringBuilder builder = new StringBuilder();

        if (!TextUtils.isEmpty(homeBean.getDistance())) {
            builder.append("距离你" + homeBean.getDistance() + "km");
        }

        return builder.toString();
    }


    /**
     * Brings the title bar in front of the pager, makes the status bar translucent, and then sizes
     * the spacer view under it.
     */
    private void settitleBar() {
        llUserinfoTitle.bringToFront();
        positionView = findViewById(R.id.position_view);
        StateAppBar.translucentStatusBar(this);
        dealStatusBar();
    }

    /**
     * On KitKat and above, sets the spacer's height to the status-bar height from
     * getStatusBarHeight, so the title content sits below the translucent bar.
     */
    private void dealStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int height = getStatusBarHeight();
            ViewGroup.LayoutParams lp = positionView.getLayoutParams();
            lp.height = height;
            positionView.setLayoutParams(lp);
        }
    }


    /**
     * Builds the pager and dot indicator from the HomeBean's images, then jumps to the passed
     * page. Dots are added only when there are two or more images.
     */
    private void initAdapter() {
        images = mHomeInfoFrom.getImages();
        ArrayList<LinearLayout> layoutViews = buildImageView();
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(layoutViews);
        ivUserinfoHead.setAdapter(adapter);
        // One page is kept on each side of the current page; pages further away go through
        // destroyItem.
        ivUserinfoHead.setOffscreenPageLimit(1);
        ivUserinfoHead.addOnPageChangeListener(homePageChangeCallback);

        //清空之前添加
        llUserinfoIndicatorRoot.removeAllViews();
        llUserinfoIndicatorRoot.bringToFront();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // dotMargin is 4dp in pixels, used as each dot's left and right margin; for example 12px at
        // density 3.
        int dotMargin = SizeUtil.dipTopx(UserInfoAcitivity.this, 4);
        params.setMargins(dotMargin, 0, dotMargin, 0);
        if (images.size() > 1) {
            int screenWidth = ScreenUtils.getScreenWidth();

            for (int i = 0; i < images.size(); i++) {
                ImageView point = new ImageView(UserInfoAcitivity.this);
                point.setLayoutParams(params);
                point.setImageResource(R.drawable.splash_line_indicator_selector);
                //计算已加载的内容是否超出了屏幕
                if ((images.size() + 1) * dotMargin + images.size() * point.getDrawable().getIntrinsicWidth() <= screenWidth) {
                    llUserinfoIndicatorRoot.addView(point);
                } else {
                    //超过了设置自适应屏幕
                    int dynamicImageWidth = (screenWidth - ((images.size() + 10) * dotMargin)) / images.size();
                    ViewGroup.LayoutParams dynamicImageParams = point.getLayoutParams();
                    dynamicImageParams.width = dynamicImageWidth;
                    point.setLayoutParams(dynamicImageParams);

                    llUserinfoIndicatorRoot.addView(point); // 循环将点点加入到linearlayout中

                }
            }
            //选中第一张
            switchToIndicatorPoint(0);
            //ViewPager滑动至指定页面
            ivUserinfoHead.setCurrentItem(Integer.parseInt(imageCurrentPosition));
        }
    }

    /**
     * Same as initAdapter, but uses the server profile's images, checks the dot fit without
     * counting margins, and jumps to the starting page only when a page index was given.
     */
    private void initNetAdapter(OtherInfoBean otherInfoBean) {
        images = otherInfoBean.getImages();
        ArrayList<LinearLayout> layoutViews = buildImageView();
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(layoutViews);
        ivUserinfoHead.setAdapter(adapter);
        ivUserinfoHead.setOffscreenPageLimit(1);
        ivUserinfoHead.addOnPageChangeListener(homePageChangeCallback);

        //清空之前添加
        llUserinfoIndicatorRoot.removeAllViews();
        llUserinfoIndicatorRoot.bringToFront();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int dotMargin = SizeUtil.dipTopx(UserInfoAcitivity.this, 4);
        params.setMargins(dotMargin, 0, dotMargin, 0);
        if (images.size() > 1) {
            int screenWidth = ScreenUtils.getScreenWidth();
            for (int i = 0; i < images.size(); i++) {
                ImageView point = new ImageView(UserInfoAcitivity.this);
                point.setLayoutParams(params);
                point.setImageResource(R.drawable.splash_line_indicator_selector);
                //计算已加载的内容是否超出了屏幕
                if (images.size() * point.getDrawable().getIntrinsicWidth() <= screenWidth) {
                    llUserinfoIndicatorRoot.addView(point);

                } else {
                    //超过了设置自适应屏幕
                    int dynamicImageWidth = (screenWidth - ((images.size() + 10) * dotMargin)) / images.size();
                    ViewGroup.LayoutParams dynamicImageParams = point.getLayoutParams();
                    dynamicImageParams.width = dynamicImageWidth;
                    point.setLayoutParams(dynamicImageParams);
                    llUserinfoIndicatorRoot.addView(point); // 循环将点点加入到linearlayout中

                }
            }
            //选中第一张
            switchToIndicatorPoint(0);
            //ViewPager滑动至指定页面
            if (!TextUtils.isEmpty(imageCurrentPosition)) {
                // Integer.valueOf still throws if the text is non-empty but not a number.
                ivUserinfoHead.setCurrentItem(Integer.valueOf(imageCurrentPosition));
            }
        }

    }

    /**
     * Marks only the dot for the given page as selected. The position wraps by the number of dots
     * (for example, page 7 with 5 dots selects dot 2), and with no dots the loop does nothing.
     */
    private void switchToIndicatorPoint(int realPosition) {
        int childCount = llUserinfoIndicatorRoot.getChildCount();
        // Using 1 in place of a zero count avoids a division by zero when no dots were added, as
        // happens with a single image.
        realPosition = realPosition % (childCount > 0 ? childCount : 1);
        for (int i = 0; i < childCount; i++) {
            View childAt = llUserinfoIndicatorRoot.getChildAt(i);
            childAt.setSelected(i == realPosition);
            childAt.requestLayout();

        }
    }

    /**
     * Builds one page per image URL: a wrapper LinearLayout holding a centre-cropped ImageView
     * that is loaded by Glide, with grey shown while loading and on error.
     */
    private ArrayList<LinearLayout> buildImageView() {
        ArrayList<LinearLayout> pageList = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            LinearLayout linearLayout = new LinearLayout(UserInfoAcitivity.this);
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(layoutparams);
            //加载图片
            ImageView disPlayImage = new ImageView(UserInfoAcitivity.this);
            disPlayImage.setScaleType(ImageView.ScaleType.CENTER_CROP);// 按比例裁剪
            int width = BGAPhotoPickerUtil.getScreenWidth();
            // The image is screen-wide and its height is the width divided by 0.75. For example, a
            // 1080px width gives 1440px, a 3:4 portrait frame.
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, (int) (width / 0.75f));//设置图片大小
            Log.e("width--height", "width = " + layoutParams.width + "---height = " + layoutParams.height);
            disPlayImage.setLayoutParams(layoutParams);
            GlideApp.with(UserInfoAcitivity.this).load(images.get(i)).centerCrop().dontAnimate().placeholder(R.color.grey_d8).error(R.color.grey_d8).into(disPlayImage);// 加载网络高清图
            // The URL is stored under a dedicated tag id, separate from the default tag.
            disPlayImage.setTag(R.id.glide_tag_id, images.get(i));

            linearLayout.addView(disPlayImage);
            pageList.add(linearLayout);
        }
        return pageList;
    }


    /**
     * The system back key returns the same "position" result as the back arrow.
     */
    @Override
    public void onBackPressed() {
        int currentItem = ivUserinfoHead.getCurrentItem();
        Intent intent = new Intent();
        intent.putExtra("position", currentItem);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Serves the prebuilt page views. A page removed by destroyItem is the same object that
     * instantiateItem adds back later, so each view has only one parent at a time.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private List<LinearLayout> mListViews;

        public MyViewPagerAdapter(List<LinearLayout> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            LinearLayout c = (LinearLayout) object;
            // Each page removal also clears Glide's in-memory cache for the whole app, not just
            // this page's image.
            Glide.get(UserInfoAcitivity.this).clearMemory();
            container.removeView(c);

        }


        @Override
        public LinearLayout instantiateItem(ViewGroup container, int position) {
            // Returns the stored view itself as the page key, which matches the identity test in
            // isViewFromObject.
            LinearLayout viewLinearLayout = mListViews.get(position);
            container.addView(viewLinearLayout);
            return viewLinearLayout;
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    /**
     * Keeps the dot indicator in step with the page the user lands on; the other two callbacks do
     * nothing.
     */
    class HomePageChangeCallback implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            //切换指示器
            switchToIndicatorPoint(position);

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Disposes any pending match request and releases the shared media player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes the subscriptions, so a reply arriving after the screen closes is not
        // delivered to onNext.
        mDisposable.clear();
        mediaPlayerManager.release();
    }

    private void startRecord() {

    }
}
