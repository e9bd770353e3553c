/*
 * Drives a voice-signature screen. On start it asks the presenter for sound groups and builds one
 * tab and page per group. The record button checks microphone and storage permissions before
 * recording, and each finished recording is uploaded as a multipart form. The first URL returned
 * becomes soundUrl, which turns on playback and lets the header save button send the recorded
 * seconds, the current tab title and the URL through the presenter. Any update result closes the
 * screen. soundParams is filled when recording finishes and soundUrl when the upload answers, so a
 * save only goes ahead after both steps have run.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.Manifest;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.adapter.MedalPagerAdapter;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.basecontract.UploadFileContract;
import com.valvaren.shengda.basecontract.UploadPresenter;
import com.valvaren.shengda.model.MedalBean;
import com.valvaren.shengda.model.OtherSoundBean;
import com.valvaren.shengda.model.SoundsTabBean;
import com.valvaren.shengda.ui.home.record.MediaPlayerManager;
import com.valvaren.shengda.ui.home.record.SoundRecordButton;
import com.valvaren.shengda.ui.mine.contract.SoundTabsContract;
import com.valvaren.shengda.ui.mine.fragment.SoundTabFragment;
import com.valvaren.shengda.ui.mine.presenter.SoundTabsPresenter;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;
import com.valvaren.shengda.widget.library.utils.PermissionUtils;
import com.valvaren.shengda.widget.library.widget.flycotab.SlidingTabLayout;
import com.valvaren.shengda.widget.popup.EditHintPop;
import com.valvaren.shengda.widget.popup.PermissionSetPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 录制签名
 */
public class RecondSoundActivity extends BaseCustomActivity implements SoundTabsContract.View, EditHintPop.OnEditHintListener, UploadFileContract.View {
    @BindView(R.id.fl_headerview_left_logo_container)
    FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.tv_headerview_left_txt)
    TextView tvHeaderviewLeftTxt;
    @BindView(R.id.iv_headerview_center_icon)
    ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.tv_headerview_sub_title)
    TextView tvHeaderviewSubTitle;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderviewCenterTxt;
    @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderviewRightLogo;
    @BindView(R.id.fl_headerview_right_logo_container)
    FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.tv_headerview_right_txt)
    TextView tvHeaderviewRightTxt;
    @BindView(R.id.view_header_comment_root)
    ConstraintLayout viewHeaderCommentRoot;
    @BindView(R.id.st_sound)
    SlidingTabLayout stSound;
    @BindView(R.id.tv_sound_other)
    TextView tvSoundOther;
    @BindView(R.id.vp_sound)
    ViewPager vpSound;
    @BindView(R.id.rl_sound_recoud_empty)
    RelativeLayout rlSoundRecoudEmpty;
    @BindView(R.id.rb_record)
    SoundRecordButton rbRecord;
    @BindView(R.id.iv_sound_play)
    ImageView ivSoundPlay;
    @BindView(R.id.rl_sound_recoud)
    RelativeLayout rlSoundRecoud;
    @BindView(R.id.iv_sound_replay)
    ImageView ivSoundReplay;
    @BindView(R.id.tv_sound_time)
    TextView tvSoundTime;
    private SoundTabsPresenter presenter;
    private UploadPresenter uPpresenter;
    private RxPermissions rxRecordPermissions;
    private MedalPagerAdapter tabAdapter;
    /**
     * Player obtained through getInstance in initView and released in onDestroy; playSound uses it
     * to tell a new stream from the one already loaded.
     */
    private MediaPlayerManager mediaPlayerManager;
    /**
     * Empty until an upload returns a URL; the back button, the save button and playback all
     * depend on whether it is set.
     */
    private String soundUrl;
    /**
     * Created anew for each finished recording, so only the last recording's seconds are kept;
     * saveSound adds soundType and soundUrl to the same map.
     */
    private HashMap<String, String> soundParams;

    @Override
    public int getContentView() {
        return R.layout.activity_record_sound;
    }

    @Override
    public void initView() {
        initHeader();
        presenter = new SoundTabsPresenter(this);
        uPpresenter = new UploadPresenter(this);
        rxRecordPermissions = new RxPermissions(this);
        mediaPlayerManager = MediaPlayerManager.getInstance();
    }

    private EditHintPop editHintPop;

    private void initHeader() {
        setHeaderTitle("语音签名");
        // With an uploaded but unsaved sound, back opens a confirm popup (created once and reused)
        // instead of closing; with no sound it closes at once.
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> {
            if (!TextUtils.isEmpty(soundUrl)) {
                if (editHintPop == null) {
                    editHintPop = new EditHintPop(this);
                    editHintPop.setOnEditHintListener(this);
                }
                editHintPop.showPopupWindow();
            } else {
                finish();
            }
        });
        setHeaderRightTxt(R.string.save, v -> saveSound());
    }


    @Override
    public void initListener() {
        rbRecord.setRequestRecordPromission(new SoundRecordButton.RequestPremissionLisenter() {
            @Override
            public void requestPermission() {
                // Both permissions are checked first, so the system request only runs when at
                // least one is missing.
                boolean micPermission = PermissionUtils.isPermissionGranted(RecondSoundActivity.this, Manifest.permission.RECORD_AUDIO);
                boolean writePermission = PermissionUtils.isPermissionGranted(RecondSoundActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (micPermission && writePermission) {
                    rbRecord.setHasRecordPromission(true);
                } else {
                    // requestEachCombined emits a single combined result that is granted only when
                    // every requested permission is granted.
                    rxRecordPermissions
                            .requestEachCombined(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(permission -> { // will emit 1 Permission object
                                if (permission.granted) {
                                    // All permissions are granted !
                                    rbRecord.setHasRecordPromission(true);
                                } else {
                                    rbRecord.setHasRecordPromission(false);
                                    // Names only the permissions that were missing before the
                                    // request, joined by "、"; with both missing this gives
                                    // "mic、storage" once the trailing separator is removed.
                                    StringBuilder sb = new StringBuilder();
                                    if (!micPermission) {
                                        sb.append(getString(R.string.record_permission)).append("、");
                                    }
                                    if (!writePermission) {
                                        sb.append(getString(R.string.sd_permission)).append("、");
                                    }
                                    if (sb.length() > 0)
                                        sb.deleteCharAt(sb.length() - 1);
                                    showRecordPermissionPop(getString(R.string.permission_show_mic, "麦克风", String.valueOf(sb)));
                                }
                            });
                }
            }
        });


        rbRecord.setAudioFinishRecorderListener(new SoundRecordButton.AudioFinishRecorderListener() {
            @Override
            public void onFinished(String time, String filePath, String fileSize, String md5) {
                soundParams = new HashMap<>();
                soundParams.put("seconds", time);

                File file = new File(filePath);

                // The form holds two parts in order, the "type" field and then the audio file
                // under "files", so parts.get(0) in the log line is the type field.
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                RequestBody fbody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("type", "selfsound").addFormDataPart("files", file.getName(), fbody);
                //组装数据
                List<MultipartBody.Part> parts = builder.build().parts();
                LogUtils.e("upload===" + parts.get(0).toString() + "size===" + parts.size());
                DialogLoadingUtil.showLoadingDialog(RecondSoundActivity.this,"上传中");
                // The upload result arrives in showImageUrls or failedGetImageUrls.
                uPpresenter.uploadImageList(parts);


            }
        });
    }

    @Override
    public void initData() {
        presenter.getSounds();
    }

    private void saveSound() {
        // The selected tab's title is sent as soundType, so the chosen group depends on which tab
        // is showing when saving.
        String tabTitle = stSound.getTitleView(stSound.getCurrentTab()).getText().toString();
        // Without an uploaded URL the save does nothing and the screen stays open; soundParams is
        // non-null here because it is set before any upload starts.
        if (!TextUtils.isEmpty(soundUrl)) {
            soundParams.put("soundType", tabTitle);
            soundParams.put("soundUrl", soundUrl);
            presenter.updateSounds(soundParams);
        }
    }


    @Override
    public void showErrorSoundsMessage(Integer errCode, String errMsg) {
        ToastUtils.showShort(errMsg);
    }

    @Override
    public void showSounds(List<SoundsTabBean> data) {
        List<Fragment> fragments = new ArrayList<>();
        List<MedalBean> medalBeans = new ArrayList<>();
        // An empty or null list leaves the pager without an adapter and no tabs are built.
        if (data == null || data.size() == 0) {
            return;
        }
        // Tab titles and fragments are added in the same order, so tab i shows the card URLs of
        // group i.
        for (int i = 0; i <data.size() ; i++){

            MedalBean medalBean = new MedalBean();
            medalBean.setMedalName(data.get(i).getGroupName());
            medalBeans.add(medalBean);
            fragments.add(new SoundTabFragment(data.get(i).getCardUrls()));
        }

        tabAdapter = new MedalPagerAdapter(getSupportFragmentManager(), fragments, medalBeans);
        // Twice the page count is more than the pages that exist, so every group's fragment stays
        // alive; three groups give a limit of six.
        vpSound.setOffscreenPageLimit(data.size() * 2);
        vpSound.setAdapter(tabAdapter);

        // The tab strip is bound only after the pager has its adapter, since it reads titles and
        // pages from it.
        stSound.setViewPager(vpSound);

        stSound.setCurrentTab(0);

    }

    @Override
    public void showOtherSounds(List<OtherSoundBean> others) {

    }

    @Override
    public void showUpdateSoundsResult(int res, String message) {
        // Closes on any result, whatever res and message hold.
        finish();
    }

    @Override
    public void failedUpdateSound(Throwable t) {

    }

    @Override
    public void showImageUrls(List<String> urlList) {
        if (urlList == null || urlList.size() == 0) {
            return;
        }
        // Only the first URL is used; each new upload replaces the earlier one.
        soundUrl = urlList.get(0);
        rlSoundRecoudEmpty.setVisibility(View.GONE);
        rlSoundRecoud.setVisibility(View.VISIBLE);
        // The lambda reads the field when clicked, so playback always uses the latest uploaded
        // URL.
        ivSoundPlay.setOnClickListener(v -> playSound(soundUrl));
    }

    @Override
    public void failedGetImageUrls(Throwable t) {

    }

    /**
     * 播放语音
     */
    private void playSound(String soundUrl) {
        //判断音频是否静音
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Zero volume only shows a warning; playback still goes ahead.
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (volume == 0) {
            ToastUtils.showShort("当前处于静音状态");
        }
        // An empty or different playing URL means the given stream is not loaded yet. Once it is
        // loaded, later taps only pause or resume it.
        if (TextUtils.isEmpty(mediaPlayerManager.getPlayingUrl()) || !TextUtils.equals(soundUrl, mediaPlayerManager.getPlayingUrl())) {
            //没有播放的流
            mediaPlayerManager.playOnCreate(soundUrl);
        } else {
            // Tapping the loaded stream toggles between pause and resume.
            if (mediaPlayerManager.isPlaying()) {
                mediaPlayerManager.pause();
            } else {
                mediaPlayerManager.start();
            }
        }
        // An empty completion listener is set again on every tap, replacing whatever listener was
        // there before.
        mediaPlayerManager.setCompleteListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });
    }

    private void showRecordPermissionPop(String message) {
        // A new popup is built for each denial, showing the message naming the missing
        // permissions.
        PermissionSetPopup popup = new PermissionSetPopup(this);
        popup.setContent(message);
        popup.showPopupWindow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player after the base class's teardown, so the stream does not outlive the
        // screen.
        mediaPlayerManager.release();
    }

    @Override
    public void onPopCancel() {
        // Cancelling the unsaved-sound prompt closes the screen without saving.
        finish();
    }

    @Override
    public void onDoEnsureStep() {
        // Confirming the prompt saves; the screen then closes only when the update result comes
        // back.
        saveSound();
    }
}
