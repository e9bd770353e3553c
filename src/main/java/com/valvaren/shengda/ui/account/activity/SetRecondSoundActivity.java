/*
 * Runs the screen where the user records a voice signature, plays it back and saves it under one
 * of several sound groups. initData asks SoundTabsPresenter for the groups and for sample sounds.
 * showSounds turns each group into a tab and flattens all groups' card URLs, in group order, into
 * one list for the card stack. Swiping cards moves the selected tab, and picking a tab scrolls the
 * stack, both by mapping card positions to group boundaries. A finished recording is uploaded as
 * multipart form data, and the returned URL reveals the playback panel and enables saving. The
 * save sends the duration, the current tab title and that URL to the server, then opens
 * MainActivity.
 */
package com.valvaren.shengda.ui.account.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.adapter.MedalPagerAdapter;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.basecontract.UploadFileContract;
import com.valvaren.shengda.basecontract.UploadPresenter;
import com.valvaren.shengda.model.OtherSoundBean;
import com.valvaren.shengda.model.SoundsTabBean;
import com.valvaren.shengda.model.TabEntity;
import com.valvaren.shengda.ui.home.record.MediaPlayerManager;
import com.valvaren.shengda.ui.home.record.SoundRecordButton;
import com.valvaren.shengda.ui.main.activity.MainActivity;
import com.valvaren.shengda.ui.mine.adapter.DiffCallBack;
import com.valvaren.shengda.ui.mine.adapter.SoundCardStackAdapter;
import com.valvaren.shengda.ui.mine.contract.SoundTabsContract;
import com.valvaren.shengda.ui.mine.photo.BGAPhotoPickerUtil;
import com.valvaren.shengda.ui.mine.presenter.SoundTabsPresenter;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;
import com.valvaren.shengda.widget.library.utils.PermissionUtils;
import com.valvaren.shengda.widget.library.widget.flycotab.CommonTabLayout;
import com.valvaren.shengda.widget.library.widget.flycotab.listener.CustomTabEntity;
import com.valvaren.shengda.widget.library.widget.flycotab.listener.OnTabSelectListener;
import com.valvaren.shengda.widget.popup.EditHintPop;
import com.valvaren.shengda.widget.popup.LisenOtherPop;
import com.valvaren.shengda.widget.popup.PermissionSetPopup;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.StackFrom;
import com.yuyakaido.android.cardstackview.SwipeableMethod;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as the view for two presenters, listens to the edit-hint popup and receives swipe and
 * appear events from the card stack layout manager.
 */
public class SetRecondSoundActivity extends BaseCustomActivity implements SoundTabsContract.View, EditHintPop.OnEditHintListener, UploadFileContract.View, CardStackListener {
    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.tv_headerview_left_txt)
    TextView tvHeaderviewLeftTxt;
    @BindView(R.id.fl_headerview_left_logo_container)
    FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.iv_headerview_center_icon)
    ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderviewCenterTxt;
    @BindView(R.id.tv_headerview_right_txt)
    TextView tvHeaderviewRightTxt;
    @BindView(R.id.tv_headerview_sub_title)
    TextView tvHeaderviewSubTitle;
    @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderviewRightLogo;
    @BindView(R.id.fl_headerview_right_logo_container)
    FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.view_header_comment_root)
    ConstraintLayout viewHeaderCommentRoot;
    @BindView(R.id.st_sound)
    CommonTabLayout stSound;
    @BindView(R.id.csv_sound)
    CardStackView csvSound;
    @BindView(R.id.rb_record)
    SoundRecordButton rbRecord;
    @BindView(R.id.tv_sound_other)
    TextView tvSoundOther;
    @BindView(R.id.tv_sound_record)
    TextView tvSoundRecord;
    @BindView(R.id.tv_sound_time)
    TextView tvSoundTime;
    @BindView(R.id.ll_sound)
    LinearLayout llSound;
    @BindView(R.id.tv_sound_play_time)
    TextView tvSoundPlayTime;
    @BindView(R.id.tv_sound_state)
    TextView tvSoundState;
    @BindView(R.id.iv_sound_play)
    ImageView ivSoundPlay;
    @BindView(R.id.iv_sound_replay)
    ImageView ivSoundReplay;
    @BindView(R.id.iv_sound_save)
    ImageView ivSoundSave;
    @BindView(R.id.rl_sound_recoud)
    RelativeLayout rlSoundRecoud;
    @BindView(R.id.rl_sound_recoud_empty)
    RelativeLayout rlSoundRecoudEmpty;
    private  MedalPagerAdapter tabAdapter;
    /**
     * Filled by showSounds with one entry per group, in group order, so tab index i matches index
     * i of soundsTabBeans.
     */
    private   ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private SoundTabsPresenter presenter;
    /**
     * Groups as returned by the presenter; card position arithmetic in onTabSelect and
     * onCardSwiped depends on this order.
     */
    private List<SoundsTabBean> soundsTabBeans;
    private CardStackLayoutManager csvManager;
    private SoundCardStackAdapter csvAdapter;
    private MediaPlayerManager mediaPlayerManager;
    private RxPermissions rxRecordPermissions;
    /**
     * Flattened card URLs of every group; paginate appends this same sequence again each time the
     * stack runs out.
     */
    private List<String> list;
    /**
     * Created anew for each finished recording with "seconds"; saveSound adds "soundType" and
     * "soundUrl" before sending it.
     */
    private HashMap<String, String> soundParams;
    /**
     * First URL returned by the upload; while empty, saveSound sends nothing.
     */
    private String soundUrl;
    private UploadPresenter uPpresenter;
    private EditHintPop editHintPop;
    private LisenOtherPop lisenOtherPop;

    @Override
    public int getContentView() {
        return R.layout.activity_set_record_sound;
    }

    @Override
    public void initView() {
        initHeader();
        presenter = new SoundTabsPresenter(this);
        uPpresenter = new UploadPresenter(this);
        // One shared player instance, also given to LisenOtherPop, so sample playback and
        // own-recording playback use the same player and listeners.
        mediaPlayerManager = MediaPlayerManager.getInstance();
        rxRecordPermissions = new RxPermissions(this);
        lisenOtherPop = new LisenOtherPop(this, mediaPlayerManager);
        // Starts with no data; showSounds supplies the cards once the presenter answers.
        csvAdapter = new SoundCardStackAdapter(null);
        // Must run after csvAdapter exists, because it attaches the adapter to the stack view.
        initCardStackView();
    }

    @Override
    public void initListener() {
        rbRecord.setRequestRecordPromission(new SoundRecordButton.RequestPremissionLisenter() {
            @Override
            public void requestPermission() {
                boolean mic = PermissionUtils.isPermissionGranted(SetRecondSoundActivity.this, Manifest.permission.RECORD_AUDIO);
                boolean sd = PermissionUtils.isPermissionGranted(SetRecondSoundActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                // When both permissions are already held, no system request is made.
                if (mic && sd) {
                    rbRecord.setHasRecordPromission(true);
                } else {

                    // requestEachCombined emits a single combined result that is granted only when
                    // every listed permission is granted.
                    rxRecordPermissions.requestEachCombined(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(permission -> {
                                if (permission.granted) {
                                    rbRecord.setHasRecordPromission(true);
                                } else {
                                    rbRecord.setHasRecordPromission(false);
                                    StringBuilder builder = new StringBuilder();
                                    // mic and sd were read before the request, so the message
                                    // lists the permissions that were missing when the button was
                                    // pressed.
                                    if (!mic) {
                                        builder.append(getString(R.string.record_permission));
                                        builder.append("、");
                                    }

                                    if (!sd) {
                                        builder.append(getString(R.string.sd_permission));
                                        builder.append("、");
                                    }

                                    // Removes the trailing "、" separator, e.g. only storage
                                    // missing gives "<sd_permission>、", which becomes
                                    // "<sd_permission>".
                                    if (builder.length() > 0) {
                                        builder.deleteCharAt(builder.length() - 1);
                                    }
                                    String message = getString(R.string.permission_show_mic, "麦克风", builder + "");

                                    showRecordPermissionPop(message);
                                }
                            });
                }
            }
        });

        rbRecord.setAudioFinishRecorderListener(new SoundRecordButton.AudioFinishRecorderListener() {
            @Override
            public void onFinished(String second, String filePath, String path, String txt) {
                tvSoundPlayTime.setText(second + "s");
                // A fresh map per recording, so values from an earlier take are dropped.
                soundParams = new HashMap<>();
                soundParams.put("seconds", second);
                File upFile = new File(filePath);
                // The form carries a "type" field and the audio under "files"; the resulting URL
                // comes back through showImageUrls.
                MultipartBody.Builder req = new MultipartBody.Builder().setType(MultipartBody.FORM);//表单类型
                RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), upFile);
                req.addFormDataPart("type", "selfsound");
                req.addFormDataPart("files", upFile.getName(), imgBody);
                List<MultipartBody.Part> parts = req.build().parts();
                LogUtils.e("upload===" + parts.get(0).toString() + "size===" + parts.size());
                DialogLoadingUtil.showLoadingDialog(SetRecondSoundActivity.this, "上传中");
                uPpresenter.uploadImageList(parts);
            }
        });
        // Hands the button the two labels it updates while recording.
        rbRecord.setText(tvSoundTime, tvSoundRecord);
        stSound.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Cards from tab i onward are counted so that the tab's first card sits at total
                // size minus that count. With groups of 3, 4 and 2 cards and 9 cards loaded, tab 1
                // gives 9 - 6 = 3. After one paginate there are 18 cards, so 18 - 6 = 12, a
                // position in the last appended copy.
                List<String> allCards = csvAdapter.getData();

                List<String> cardsFromTab = new ArrayList<>();
                if (soundsTabBeans != null && soundsTabBeans.size() != 0) {
                    for (int g = i; g < soundsTabBeans.size(); g++) {
                        if (soundsTabBeans.get(g).getCardUrls() != null && soundsTabBeans.get(g).getCardUrls().size() != 0) {
                            cardsFromTab.addAll(soundsTabBeans.get(g).getCardUrls());
                        }
                    }
                }
                csvManager.scrollToPosition(allCards.size() - cardsFromTab.size());
                csvManager.scrollToPosition(allCards.size() - cardsFromTab.size());

                // Rebinds the cards from that position to the end. The top view is then forced
                // back to full opacity, because onCardAppeared fades card views.
                csvAdapter.notifyItemRangeChanged(allCards.size() - cardsFromTab.size(), cardsFromTab.size());
                if (csvManager.getTopView() != null) {
                    csvManager.getTopView().setAlpha(1);
                }
            }

            @Override
            public void onTabReselect(int i) {
            }
        });

        // Returns to the empty recording state and stops playback. soundUrl keeps its value, so
        // saving still uses the last upload.
        ivSoundReplay.setOnClickListener(v -> {
            rlSoundRecoud.setVisibility(View.GONE);
            rlSoundRecoudEmpty.setVisibility(View.VISIBLE);
            tvSoundRecord.setText("长按开始录音");
            mediaPlayerManager.stop();
        });

        tvSoundOther.setOnClickListener(v->{
            lisenOtherPop.showPopupWindow();
        });

        ivSoundSave.setOnClickListener(v->{
            saveSound();
        });

        mediaPlayerManager.setOnMediaProgressUpdateListener(new MediaPlayerManager.OnMediaProgressUpdateListener() {
            @Override
            public void onProgress(int progress) {
                if (mediaPlayerManager != null){
                    // Turns percent played into whole seconds left; the duration is truncated to
                    // seconds first. For 15000 ms at 40%: (100 - 40) * 15 / 100 = 9, shown as
                    // "9s".
                    int t = (100-progress)*(mediaPlayerManager.getDuration() / 1000)/100;
                    tvSoundPlayTime.setText(t+"s");
                }
            }
        });
    }


    @Override
    public void initData() {
        // Results arrive asynchronously in showSounds and showOtherSounds.
        this.presenter.getSounds();
        this.presenter.getOtherSounds();
    }

    private void initHeader() {
        setHeaderTitle("设置语音签名");
    }

    private void saveSound(){
        // The selected tab's title text is sent as the sound type.
        String tabTxt = stSound.getTitleView(stSound.getCurrentTab()).getText().toString();
        // Without an uploaded URL the save is a silent no-op.
        if (!TextUtils.isEmpty(soundUrl)){
            soundParams.put("soundType",tabTxt);
            soundParams.put("soundUrl",soundUrl);
            presenter.updateSounds(soundParams);
        }
    }


    @Override
    public void showSounds(List<SoundsTabBean> soundsTabBeans) {
        this.soundsTabBeans = soundsTabBeans;
        this.list = new ArrayList<>();
        // Adds one tab per group, including groups without cards, but only non-empty card lists
        // add cards.
        if (soundsTabBeans != null && soundsTabBeans.size() != 0) {
            for (int i = 0; i < soundsTabBeans.size(); i++) {
                mTabEntities.add(new TabEntity(soundsTabBeans.get(i).getGroupName(), 0, 0));
                if (soundsTabBeans.get(i).getCardUrls() != null && soundsTabBeans.get(i).getCardUrls().size() != 0) {
                    list.addAll(soundsTabBeans.get(i).getCardUrls());
                }
            }
        }
        csvAdapter.setNewData(list);
        stSound.setTabData(mTabEntities);
    }

    @Override
    public void showErrorSoundsMessage(Integer t, String m) {
        ToastUtils.showShort(m);
    }

    /**
     * Ignores the returned code and message; a successful update leaves this screen for
     * MainActivity as a non-visitor.
     */
    @Override
    public void showUpdateSoundsResult(int t, String m) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("isVisitor",false);
        startActivity(intent);
        finish();
    }

    @Override
    public void failedUpdateSound(Throwable t) {

    }

    @Override
    public void showOtherSounds(List<OtherSoundBean> list) {
        // An empty or null result leaves the popup's data unchanged.
        if (list != null && list.size() != 0) {
            lisenOtherPop.setData(list);
        }
        }

    private void initCardStackView() {
        csvManager = new CardStackLayoutManager(SetRecondSoundActivity.this, this);
        // Shows three stacked cards. A swipe commits past 20% of the card's extent, and cards can
        // be dragged in any direction.
        csvManager.setVisibleCount(3);
        csvManager.setTranslationInterval(8.0f);
        csvManager.setScaleInterval(0.9f);
        csvManager.setSwipeThreshold(0.2f);
        csvManager.setMaxDegree(20.0f);
        csvManager.setDirections(Direction.FREEDOM);
        csvManager.setCanScrollHorizontal(true);
        csvManager.setCanScrollVertical(true);
        csvManager.setSwipeableMethod(SwipeableMethod.AutomaticAndManual);
        csvManager.setOverlayInterpolator(new LinearInterpolator());
        csvManager.setStackFrom(StackFrom.Bottom);
        csvSound.setLayoutManager(csvManager);
        csvSound.setAdapter(csvAdapter);
        // Turning off change animations keeps the notifyItemRangeChanged calls from onTabSelect
        // from cross-fading cards.
        RecyclerView.ItemAnimator itemAnimator = csvSound.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // The stack is as wide as the screen and 10 dp shorter than it is wide.
        int csvGWidith = BGAPhotoPickerUtil.getScreenWidth();
        int csvgHeight = csvGWidith - DensityUtils.dip2px(SetRecondSoundActivity.this, 10);
        RelativeLayout.LayoutParams csvllp = new RelativeLayout.LayoutParams(csvGWidith, csvgHeight);
        csvSound.setLayoutParams(csvllp);
    }

    /**
     * Cancelling the edit-hint popup closes the screen, while confirming it goes through the same
     * save path as the save button.
     */
    @Override
    public void onPopCancel() {
        finish();
    }

    @Override
    public void onDoEnsureStep() {
        saveSound();
    }

    @Override
    public void failedGetImageUrls(Throwable t) {

    }

    @Override
    public void showImageUrls(List<String> list) {
        if (list != null && list.size() != 0) {
            // Only the first URL is used. The play click listener reads the soundUrl field when
            // clicked, so a later upload replaces what it plays.
            soundUrl = list.get(0);
        rlSoundRecoudEmpty.setVisibility(View.GONE);
        rlSoundRecoud.setVisibility(View.VISIBLE);
            ivSoundPlay.setOnClickListener(v -> {
                playSound(soundUrl);
            });
        }
    }


    private void playSound(String url) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int vc = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // A muted music stream only triggers a toast; playback still proceeds.
        if (vc == 0){
            ToastUtils.showShort("当前处于静音状态");
        }
        // A different URL starts new playback, and the same URL toggles between pause and resume.
        if (!TextUtils.equals(mediaPlayerManager.getPlayingUrl(), url)) {
            mediaPlayerManager.playOnCreate(url);
            Glide.with(this).load(R.mipmap.icon_sound_play_pause).into(ivSoundPlay);
            tvSoundState.setText("播放中");
        } else {
            if (mediaPlayerManager.isPlaying()) {
                mediaPlayerManager.pause();
                Glide.with(this).load(R.mipmap.btn_sount_play).into(ivSoundPlay);
                tvSoundState.setText("点击播放");
            } else {
                mediaPlayerManager.start();
                Glide.with(this).load(R.mipmap.icon_sound_play_pause).into(ivSoundPlay);
                tvSoundState.setText("播放中");
            }
        }


        // Replaced on every call. On completion it restores the play icon, shows the full length
        // in whole seconds and releases the player.
        mediaPlayerManager.setCompleteListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Glide.with(SetRecondSoundActivity.this).load(R.mipmap.btn_sount_play).into(ivSoundPlay);
                tvSoundState.setText("点击播放");
                tvSoundPlayTime.setText(mp.getDuration()/1000+"s");
                mediaPlayerManager.release();
            }
        });
    }

    private void showRecordPermissionPop(String message) {
        PermissionSetPopup popup = new PermissionSetPopup(this);
        popup.setContent(message);
        popup.showPopupWindow();
    }


    @Override
    public void onCardDragging(Direction direction, float ratio) {

    }

    @Override
    public void onCardSwiped(Direction direction) {
        if (soundsTabBeans != null && soundsTabBeans.size() != 0) {
            int target = 0;
            int g = 0;
            // Adds group sizes until the top position is at or below the running total, so g ends
            // as the boundary after the group holding the top card. With groups 3, 4, 2 and top 3,
            // g stops at 3. Target becomes 3, which equals top, so the tab moves from 0 to 1. With
            // top 2, g is also 3, so the tab stays.
            for (int i = 0; i < soundsTabBeans.size(); i++) {
                if (soundsTabBeans.get(i).getCardUrls() != null) {
                    g = g + soundsTabBeans.get(i).getCardUrls().size();
                }
                if (csvManager.getTopPosition() <= g) {
                    break;
                }

            }

            // After the last card, go back to the first tab; otherwise advance when the current group is used up
            if (csvManager.getTopPosition() == csvAdapter.getItemCount()) {
                // With top 9 of 9 cards the tab resets to 0. Target stays 0, so the increment
                // below does not fire.
                stSound.setCurrentTab(0);
            } else {
                target = g;
            }
            if (csvManager.getTopPosition() == target) {
                stSound.setCurrentTab(stSound.getCurrentTab() + 1);
            }
        }
        LogUtil.e("CARDSWIP", "topposition==" + csvManager.getTopPosition() + "|itemCount==" + csvAdapter.getItemCount());

        // Once the top has passed the last card, another copy of every group's cards is appended,
        // so the stack keeps going.
        if (csvManager.getTopPosition() == csvAdapter.getItemCount()) {
            paginate();
        }
    }

    @Override
    public void onCardRewound() {

    }

    @Override
    public void onCardCanceled() {

    }

    @Override
    public void onCardAppeared(View view, int position) {
        // Fades the last three child views to 1, 0.6 and 0.3. getChildAt returns null for a
        // negative index, so fewer than three children is handled by the null checks.
        int count = csvSound.getChildCount();
        View csvt1 = csvSound.getChildAt(count - 1);
        if (csvt1 != null) {
            csvt1.setAlpha(1);
        }
        View csvt2 = csvSound.getChildAt(count - 2);
        if (csvt2 != null) {
            csvt2.setAlpha(0.6f);
        }
        View csvt3 = csvSound.getChildAt(count - 3);
        if (csvt3 != null) {
            csvt3.setAlpha(0.3f);
        }
    }

    @Override
    public void onCardDisappeared(View view, int position) {

    }

    private void paginate() {
        List<String> old = csvAdapter.getData();
        // Copies the current data and appends the flattened groups. DiffUtil then reports the
        // difference from the old list to the adapter instead of a full refresh.
        List<String> list = new ArrayList<>(old);
        list.addAll(this.list);
        DiffCallBack callback = new DiffCallBack(old, list);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
        csvAdapter.setNewData(list);
        result.dispatchUpdatesTo(csvAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player when the screen is destroyed, including any playback started
        // from the sample popup.
        mediaPlayerManager.release();
    }
}
