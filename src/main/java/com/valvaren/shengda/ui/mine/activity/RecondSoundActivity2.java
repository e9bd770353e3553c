/*
 * Runs the voice-signature screen, where the user records a clip, listens to it, picks a category
 * tab and saves. initView builds the presenters, the shared player and the card stack, and
 * initData asks the presenter for the sound groups and for other users' sounds. showSounds turns
 * the groups into tabs and one flat list of card URLs, and the tab bar and card swipes then keep
 * the top card and the selected tab in step. When a recording finishes, it is uploaded as
 * multipart; showImageUrls stores the returned URL in soundUrl, and saveSound sends that URL with
 * the tab title and the clip length from soundParams.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.Manifest;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.tbruyelle.rxpermissions2.Permission;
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
 * 录制签名
 */
public class RecondSoundActivity2 extends BaseCustomActivity implements SoundTabsContract.View,
        EditHintPop.OnEditHintListener, UploadFileContract.View, CardStackListener {
    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.fl_headerview_left_logo_container)
    FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.tv_headerview_left_txt)
    TextView tvHeaderviewLeftTxt;
    @BindView(R.id.iv_headerview_center_icon)
    ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderviewCenterTxt;
    @BindView(R.id.tv_headerview_sub_title)
    TextView tvHeaderviewSubTitle;
    @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderviewRightLogo;
    @BindView(R.id.tv_headerview_right_txt)
    TextView tvHeaderviewRightTxt;
    @BindView(R.id.fl_headerview_right_logo_container)
    FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.st_sound)
    CommonTabLayout stSound;
    @BindView(R.id.ll_sound)
    LinearLayout llSound;
    @BindView(R.id.csv_sound)
    CardStackView csvSound;
    @BindView(R.id.tv_sound_record)
    TextView tvSoundRecord;
    @BindView(R.id.tv_sound_other)
    TextView tvSoundOther;
    @BindView(R.id.iv_sound_save)
    ImageView ivSoundSave;
    @BindView(R.id.rb_record)
    SoundRecordButton rbRecord;
    @BindView(R.id.iv_sound_play)
    ImageView ivSoundPlay;
    @BindView(R.id.tv_sound_state)
    TextView tvSoundState;
    @BindView(R.id.iv_sound_replay)
    ImageView ivSoundReplay;
    @BindView(R.id.tv_sound_play_time)
    TextView tvSoundPlayTime;
    @BindView(R.id.tv_sound_time)
    TextView tvSoundTime;
    @BindView(R.id.rl_sound_recoud)
    RelativeLayout rlSoundRecoud;
    @BindView(R.id.rl_sound_recoud_empty)
    RelativeLayout rlSoundRecoudEmpty;
    @BindView(R.id.view_header_comment_root)
    ConstraintLayout viewHeaderCommentRoot;
    /**
     * Uploads the recorded file; the result comes back through showImageUrls or
     * failedGetImageUrls.
     */
    private UploadPresenter uPpresenter;
    /**
     * Process-wide player from getInstance, also handed to lisenOtherPop so both use the same
     * instance; it is released in onDestroy.
     */
    private MediaPlayerManager mediaPlayerManager;
    /**
     * Filled by showSounds, one entry per group; it is only appended to, never cleared.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * URL returned by the upload. While it is empty, the back button closes the screen at once and
     * saveSound asks the user to record first.
     */
    private String soundUrl;
    /**
     * Created afresh on each finished recording with "seconds"; saveSound adds "soundType" and
     * "soundUrl" before sending it.
     */
    private HashMap<String, String> soundParams;
    private EditHintPop editHintPop;
    private RxPermissions rxRecordPermissions;
    private SoundTabsPresenter presenter;
    private MedalPagerAdapter tabAdapter;
    private LisenOtherPop lisenOtherPop;
    private CardStackLayoutManager csvManager;
    private SoundCardStackAdapter csvAdapter;
    /**
     * Groups from the server in tab order; the index of each group equals the index of its tab.
     */
    private List<SoundsTabBean> soundsTabBeans;
    /**
     * Card URLs of all groups flattened in tab order; paginate appends it again each time the
     * stack runs out.
     */
    private List<String> list;

    @Override
    public int getContentView() {
        return R.layout.activity_record_sound2;
    }

    @Override
    public void initView() {
        initHeader();
        presenter = new SoundTabsPresenter(this);
        uPpresenter = new UploadPresenter(this);
        mediaPlayerManager = MediaPlayerManager.getInstance();
        rxRecordPermissions = new RxPermissions(this);
        lisenOtherPop = new LisenOtherPop(this, mediaPlayerManager);
        // Starts with no data; showSounds fills it. It must exist before initCardStackView
        // attaches it.
        csvAdapter = new SoundCardStackAdapter(null);
        initCardStackView();
    }

    private void initHeader() {
        setHeaderTitle("语音签名");
        // Once a clip is uploaded, leaving asks first through EditHintPop, which is built once and
        // reused: onPopCancel finishes and onDoEnsureStep saves.
        setHeaderLeftLogo(R.mipmap.bar_icon_back_white, v -> {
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
                boolean isGranted = PermissionUtils.isPermissionGranted(RecondSoundActivity2.this, Manifest.permission.RECORD_AUDIO);
                boolean isSdGranted = PermissionUtils.isPermissionGranted(RecondSoundActivity2.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Both permissions already held, so the button may record without any system
                // prompt.
                if (isGranted && isSdGranted) {
                    rbRecord.setHasRecordPromission(true);
                } else {
                    // requestEachCombined emits one combined Permission, which is granted only
                    // when every requested permission is granted.
                    rxRecordPermissions.requestEachCombined(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new io.reactivex.functions.Consumer<Permission>() {
                                @Override
                                public void accept(Permission permission) throws Exception {
                                    if (permission.granted) {
                                        rbRecord.setHasRecordPromission(true);
                                    } else {
                                        rbRecord.setHasRecordPromission(false);
                                        // Lists the missing permissions by name, joined with "、",
                                        // using the states read before the request; e.g. both
                                        // missing gives "record、sd" in their string-resource
                                        // names.
                                        final StringBuilder builder = new StringBuilder();
                                        if (!isGranted) {
                                            builder.append(getString(R.string.record_permission));
                                            builder.append("、");
                                        }
                                        if (!isSdGranted) {
                                            builder.append(getString(R.string.sd_permission));
                                            builder.append("、");
                                        }
                                        // Drops the trailing "、" left by the last append.
                                        if (builder.length() > 0) {
                                            builder.deleteCharAt(builder.length() - 1);
                                        }
                                        String content = getString(R.string.permission_show_mic, "麦克风", String.valueOf(builder));
                                        showRecordPermissionPop(content);
                                    }
                                }
                            });
                }
            }
        });

        rbRecord.setAudioFinishRecorderListener(new SoundRecordButton.AudioFinishRecorderListener() {
            @Override
            public void onFinished(String seconds, String filePath, String fileSize, String md5) {
                tvSoundPlayTime.setText(seconds + "s");
                // A new map per recording, so an earlier take's values are not carried over.
                soundParams = new HashMap<>();
                soundParams.put("seconds", seconds);
                // The fileSize and md5 arguments are not used here.
                File file = new File(filePath);
                // Form with a "type" field set to "selfsound" and the audio file under the "files"
                // part; only the list of parts is passed on to the presenter.
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("type", "selfsound");
                builder.addFormDataPart("files", file.getName(), requestBody);
                List<MultipartBody.Part> parts = builder.build().parts();
                LogUtils.e("upload===" + parts.get(0).toString() + "size===" + parts.size());
                DialogLoadingUtil.showLoadingDialog(RecondSoundActivity2.this, "上传中");
                uPpresenter.uploadImageList(parts);
            }
        });

        rbRecord.setText(tvSoundTime, tvSoundRecord);

        stSound.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                List<String> data;
                // Moves the stack to the first card of the chosen tab. temp gathers the cards of
                // that tab and every later tab, so data.size() - temp.size() is where the tab
                // starts in the last copy of the list. E.g. groups of 3, 2 and 4 cards, data 9,
                // tab 1 gives temp 6 and position 3; after one paginate, data 18 gives position
                // 12.
                data = csvAdapter.getData();
                List<String> temp = new ArrayList<>();

                if (soundsTabBeans != null && soundsTabBeans.size() != 0) {
                    for (int i = position; i < soundsTabBeans.size(); i++) {
                        if (soundsTabBeans.get(i).getCardUrls() != null && soundsTabBeans.get(i).getCardUrls().size() != 0) {
                            temp.addAll(soundsTabBeans.get(i).getCardUrls());
                        }
                    }
                }

                csvManager.scrollToPosition(data.size() - temp.size());
                // Rebinds the cards from that point, then gives the new top card full opacity,
                // since onCardAppeared may have dimmed it.
                csvAdapter.notifyItemRangeChanged(data.size() - temp.size(), temp.size());
                if (csvManager.getTopView() != null) {
                    csvManager.getTopView().setAlpha(1);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        ivSoundReplay.setOnClickListener(v -> {
            // Returns to the empty recording panel and stops any playback.
            rlSoundRecoud.setVisibility(View.GONE);
            rlSoundRecoudEmpty.setVisibility(View.VISIBLE);
            tvSoundRecord.setText("长按开始录音");
            mediaPlayerManager.stop();
        });
        tvSoundOther.setOnClickListener(v -> lisenOtherPop.showPopupWindow());
        ivSoundSave.setOnClickListener(v -> saveSound());

        mediaPlayerManager.setOnMediaProgressUpdateListener(new MediaPlayerManager.OnMediaProgressUpdateListener() {
            @Override
            public void onProgress(int position) {

                //音频总长 - 已播放的音频
                //（总时间-position）

                //总的-已播放
                if (mediaPlayerManager != null) {
                    // position is taken as percent played, so the remaining time is the duration
                    // in seconds times the unplayed percent. E.g. 12000 ms at 25 gives 12 * 75 /
                    // 100 = 9, shown as "9s"; integer math rounds down.
                    int percent = 100 - position;
                    int seconds = mediaPlayerManager.getDuration() / 1000;
                    int rltTime = seconds * percent / 100;
                    tvSoundPlayTime.setText(rltTime + "s");
                }
            }
        });
    }

    @Override
    public void initData() {
        // Both replies arrive asynchronously through showSounds and showOtherSounds.
        presenter.getSounds();
        presenter.getOtherSounds();
    }

    private void saveSound() {
        // The category saved is the title text of the tab selected now.
        String type = stSound.getTitleView(stSound.getCurrentTab()).getText().toString();
        if (!TextUtils.isEmpty(soundUrl)) {
            // soundParams already exists here because it is created in onFinished before the
            // upload that sets soundUrl.
            soundParams.put("soundType", type);
            soundParams.put("soundUrl", soundUrl);
            presenter.updateSounds(soundParams);
        } else {
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("请录制语音");
        }
    }

    @Override
    public void showSounds(List<SoundsTabBean> tabBeans) {
        // Kept for onTabSelect and onCardSwiped, which both walk the groups in this order. A group
        // with null or empty card URLs still gets a tab but adds no cards.
        soundsTabBeans = tabBeans;

        list = new ArrayList<>();

        if (tabBeans != null && tabBeans.size() != 0) {
            for (int i = 0; i < tabBeans.size(); i++) {
                mTabEntities.add(new TabEntity(tabBeans.get(i).getGroupName(), 0, 0));

                if (tabBeans.get(i).getCardUrls() != null && tabBeans.get(i).getCardUrls().size() != 0) {
                    list.addAll(tabBeans.get(i).getCardUrls());
                }
            }
        }

        csvAdapter.setNewData(list);
        stSound.setTabData(mTabEntities);
    }

    private void initCardStackView() {
        // Shows three cards at a time, each a little smaller and offset from the next. A card may
        // be swiped in any direction, and a swipe counts once it crosses 0.2 of the threshold
        // distance.
        csvManager = new CardStackLayoutManager(this, this);
        csvManager.setVisibleCount(3);
        csvManager.setTranslationInterval(8f);
        csvManager.setScaleInterval(0.9f);
        csvManager.setSwipeThreshold(0.2f);
        csvManager.setMaxDegree(20f);
        csvManager.setDirections(Direction.FREEDOM);
        csvManager.setCanScrollHorizontal(true);
        csvManager.setCanScrollVertical(true);
        csvManager.setSwipeableMethod(SwipeableMethod.AutomaticAndManual);
        csvManager.setOverlayInterpolator(new LinearInterpolator());
        csvManager.setStackFrom(StackFrom.Bottom);
        csvSound.setLayoutManager(csvManager);
        csvSound.setAdapter(csvAdapter);
        // Turning off change animations stops the cross-fade that notifyItemRangeChanged in
        // onTabSelect would otherwise play on the cards.
        RecyclerView.ItemAnimator itemAnimator = csvSound.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        int screenWidth = BGAPhotoPickerUtil.getScreenWidth();
        //卡片的宽高比例
        int weight = 1;
        // A ratio of 1 makes the card square: height is the screen width less 10dp. E.g. 1080 px
        // at density 3 gives 1080 - 30 = 1050.
        int cardViewH = (int) (screenWidth / (weight * 1.0f));

        cardViewH = cardViewH - DensityUtils.dip2px(this, 10);//减去
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, cardViewH);
        csvSound.setLayoutParams(params);
    }

    @Override
    public void showErrorSoundsMessage(Integer code, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showUpdateSoundsResult(int code, String msg) {
        // Closes the screen on any reply to the update, whatever the code.
        finish();
    }

    @Override
    public void failedUpdateSound(Throwable error) {

    }

    @Override
    public void showOtherSounds(List<OtherSoundBean> otherSoundBeans) {
        // The popup keeps its previous data when the list is null or empty.
        if (otherSoundBeans != null && otherSoundBeans.size() != 0) {
            lisenOtherPop.setData(otherSoundBeans);
        }
    }

    @Override
    public void failedGetImageUrls(Throwable error) {

    }

    @Override
    public void showImageUrls(List<String> paths) {
        if (paths != null && paths.size() != 0) {
            // Only the first returned URL is used. The play panel replaces the empty panel, and
            // the play button is bound to this URL.
            soundUrl = (paths.get(0));
            rlSoundRecoudEmpty.setVisibility(View.GONE);
            rlSoundRecoud.setVisibility(View.VISIBLE);
            ivSoundPlay.setOnClickListener(v -> playSound(soundUrl));
        }
    }

    private void playSound(String soundUrl) {
        //获取媒体音量
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int mediaVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // A muted media stream only shows a warning; playback still goes ahead.
        if (mediaVolume == 0) {
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("当前处于静音状态");
        }

        // A URL the player is not already holding starts fresh playback; the same URL toggles
        // between pause and resume.
        if (!TextUtils.equals(mediaPlayerManager.getPlayingUrl(), soundUrl)) {
            mediaPlayerManager.playOnCreate(soundUrl);
            Glide.with(this).load(R.mipmap.icon_sound_play_pause).into(ivSoundPlay);
            tvSoundState.setText("播放中");
        } else {
            if (mediaPlayerManager.isPlaying()) {
                //暂停
                mediaPlayerManager.pause();
                Glide.with(this).load(R.mipmap.btn_sount_play).into(ivSoundPlay);
                tvSoundState.setText("点击播放");
            } else {
                //播放
                mediaPlayerManager.start();
                Glide.with(this).load(R.mipmap.icon_sound_play_pause).into(ivSoundPlay);
                tvSoundState.setText("播放中");
            }
        }

        // Set again on every tap. When playback completes, it restores the play icon, shows the
        // full length in seconds and releases the player, so the next tap starts from
        // playOnCreate.
        mediaPlayerManager.setCompleteListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Glide.with(RecondSoundActivity2.this).load(R.mipmap.btn_sount_play).into(ivSoundPlay);
                tvSoundState.setText("点击播放");
                int duration = mp.getDuration() / 1000;
                tvSoundPlayTime.setText(duration + "s");
                mediaPlayerManager.release();
            }
        });
    }

    private void showRecordPermissionPop(String contentStr) {
        PermissionSetPopup popup = new PermissionSetPopup(this);
        popup.setContent(contentStr);
        popup.showPopupWindow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is a singleton, so it is released here or it would outlive the screen.
        mediaPlayerManager.release();
    }

    @Override
    public void onPopCancel() {
        finish();
    }

    @Override
    public void onDoEnsureStep() {
        saveSound();
    }

    @Override
    public void onCardDragging(Direction direction, float ratio) {

    }

    @Override
    public void onCardSwiped(Direction direction) {
        //tab轮询
        if (soundsTabBeans != null && soundsTabBeans.size() != 0) {


            int totalCount = 0;

            for (int i = 0; i < soundsTabBeans.size(); i++) {
                totalCount = totalCount + (soundsTabBeans.get(i).getCardUrls() != null ? soundsTabBeans.get(i).getCardUrls().size() : 0);

                if (csvManager.getTopPosition() <= totalCount) {
                    break;
                }

            }

            int tabTotal = 0;
            //滑动最后一页时循环加载
            if (csvManager.getTopPosition() == csvAdapter.getItemCount()) {
                stSound.setCurrentTab(0);
            } else {
                tabTotal = totalCount;
            }

            //如果topviewposition == 当前分类的item个数总和
            //则认为应该切换到下一tab
            if (csvManager.getTopPosition() == tabTotal) {
                stSound.setCurrentTab(stSound.getCurrentTab() + 1);
            }

        }

        LogUtil.e("CARDSWIP", "topposition==" + csvManager.getTopPosition() + "|itemCount==" + csvAdapter.getItemCount());

        //轮播逻辑 topview == itemcount
        if (csvManager.getTopPosition() == csvAdapter.getItemCount()) {
            paginate();
        }
    }

    /**
     * Runs only after the last card is swiped. It hands the adapter the list it already holds with
     * all tab cards appended again, and dispatches a diff between the old and the new list.
     */
    private void paginate() {
        List<String> old = csvAdapter.getData();
        // A copy, so old still holds the list from before the append when the diff is worked out.
        List<String> news = new ArrayList<>(old);
        news.addAll(list);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallBack(old, news));
        csvAdapter.setNewData(news);
        result.dispatchUpdatesTo(csvAdapter);
    }

    @Override
    public void onCardRewound() {

    }

    @Override
    public void onCardCanceled() {

    }

    @Override
    public void onCardAppeared(View view, int position) {
        // Sets the opacity of the last three children: the last gets 1.0, the one before it 0.6
        // and the one before that 0.3. getChildAt returns null for an index outside the children,
        // so with fewer than three cards the missing ones are skipped.
        int count = csvSound.getChildCount();
        View thirdCard = csvSound.getChildAt(count - 1);
        if (thirdCard != null) {
            thirdCard.setAlpha(1.0f);
        }
        View secondCard = csvSound.getChildAt(count - 2);
        if (secondCard != null) {
            secondCard.setAlpha(0.6f);
        }
        View firstCard = csvSound.getChildAt(count - 3);
        if (firstCard != null) {
            firstCard.setAlpha(0.3f);
        }
    }

    @Override
    public void onCardDisappeared(View view, int position) {

    }
}
