/*
 * Screen that shows a horizontal strip of picked images, records a voice clip, uploads it, plays
 * it back, and then passes the images and sound on. initBundleData fills images and issue from the
 * launching intent. initView builds the presenter, the shared player and the image adapter.
 * initListener wires recording, playback and preview, and relies on initView having run first,
 * because it uses the adapter and the player. A finished recording goes out as a multipart upload
 * through the presenter; the result comes back in showImageUrls, which sets soundUrl. Both the
 * header's right text and the save icon finish in one of two ways: when issue is set they return
 * images, sound and duration with result code 77, otherwise they open MovingIssueActivity with
 * images and sound.
 */
package com.valvaren.shengda.ui.moving.avtivity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.basecontract.UploadFileContract;
import com.valvaren.shengda.basecontract.UploadPresenter;
import com.valvaren.shengda.ui.home.record.ClickSoundRecordButton;
import com.valvaren.shengda.ui.home.record.MediaPlayerManager;
import com.valvaren.shengda.ui.mine.GlideEngine;
import com.valvaren.shengda.ui.moving.adapter.MovingEditAdapter;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;
import com.valvaren.shengda.widget.library.utils.PermissionUtils;
import com.valvaren.shengda.widget.popup.PermissionSetPopup;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MovingEidtActivity extends BaseCustomActivity implements UploadFileContract.View{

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
    @BindView(R.id.tv_moving_edit_sound_time)
    TextView tvMovingEditSoundTime;
    @BindView(R.id.rb_moving_edit_record)
    ClickSoundRecordButton rbMovingEditRecord;

    @BindView(R.id.tv_moving_edit_sound_record)
    TextView tvMovingEditSoundRecord;
    @BindView(R.id.rl_moving_edit_sound_empty)
    RelativeLayout rlMovingEditSoundEmpty;
    @BindView(R.id.tv_moving_edit_sound_play_time)
    TextView tvMovingEditSoundPlayTime;
    @BindView(R.id.iv_moving_edit_sound_play)
    ImageView ivMovingEditSoundPlay;
    @BindView(R.id.tv_moving_edit_sound_state)
    TextView tvMovingEditSoundState;

    @BindView(R.id.iv_moving_edit_sound_save)
    ImageView ivMovingEditSoundSave;
    @BindView(R.id.iv_moving_edit_sound_replay)
    ImageView ivMovingEditSoundReplay;
    @BindView(R.id.rl_moving_edit_sound_record)
    RelativeLayout rlMovingEditSoundRecord;
    @BindView(R.id.ll_moving_edit_sound)
    LinearLayout llMovingEditSound;

    @BindView(R.id.rv_moving_edit)
    RecyclerView rvMovingEdit;

    /**
     * Every animation that playSound has started, kept so resetAnim can rewind and stop all of
     * them before a new one runs.
     */
    private ArrayList<AnimationDrawable> mAnimationDrawables;
    private RxPermissions rxRecordPermissions;
    private ArrayList<String> images;
    /**
     * Non-null only when the launching intent carried an issue extra; it decides whether the
     * finish actions return a result or open MovingIssueActivity.
     */
    private String issue;
    /**
     * Recorded length in seconds as text, taken from the record button; only the issue path sends
     * it back, as the time extra.
     */
    private String second;
    private UploadPresenter uPpresenter;
    private MovingEditAdapter adapterMovingEdit;
    /**
     * First URL from the upload result; it stays null until an upload returns a non-empty list, so
     * finishing before that passes a null sound extra.
     */
    private String soundUrl;
    /**
     * Obtained through getInstance, so the same player, and any listener set on it, can outlive
     * this screen unless onDestroy clears them.
     */
    private MediaPlayerManager mediaPlayerManager;
    private HashMap<String, String> soundParams;

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        // Either extra may be absent and leave its field null; images becomes the adapter's data,
        // which is read back through getData on every finish and preview.
        images = getIntent().getStringArrayListExtra("images");
        issue = getIntent().getStringExtra("issue");
    }
    @Override
    public void initView() {
        rxRecordPermissions = new RxPermissions(this);
        uPpresenter=new UploadPresenter(this);
        mediaPlayerManager = MediaPlayerManager.getInstance();
        mAnimationDrawables = new ArrayList<>();
        initHeader();
        initAdapter();
    }

    private void initAdapter() {
        adapterMovingEdit=new MovingEditAdapter(images);
        // Horizontal layout, not reversed, so the images scroll sideways in intent order.
        LinearLayoutManager layoutManager=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        rvMovingEdit.setLayoutManager(layoutManager);
        rvMovingEdit.setAdapter(adapterMovingEdit);
    }

    private void initHeader() {
        setHeaderLeftLogo(R.mipmap.bar_icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Finish action. When issue is set, it returns the adapter's current images, soundUrl and
        // second under result code 77 and closes. Otherwise it starts MovingIssueActivity with
        // images and sound (no time) and closes this screen.
        setHeaderRightTxt("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (issue!=null){
                    Intent intent=new Intent();
                    intent.putStringArrayListExtra("images", (ArrayList<String>) adapterMovingEdit.getData());
                    intent.putExtra("sound", soundUrl);
                    intent.putExtra("time", second);
                    setResult(77,intent);
                    finish();
                }else {
                    Intent intent=new Intent(MovingEidtActivity.this,MovingIssueActivity.class);
                    intent.putStringArrayListExtra("images", (ArrayList<String>) adapterMovingEdit.getData());
                    intent.putExtra("sound", soundUrl);
                    // The result is set on the same intent before the new screen starts, so a
                    // caller waiting for a result still gets code 77 with images and sound.
                    setResult(77,intent);
                    startActivity(intent);
                    finish();
                }

            }
        });
    }

    @Override
    public void initListener() {
        rbMovingEditRecord.setRequestRecordPromission(new ClickSoundRecordButton.RequestPremissionLisenter() {
            @Override
            public void requestPermission() {
                // Both audio and storage must already be granted to skip the prompt; if either is
                // missing, both are requested together.
                boolean hasRecordAudio = PermissionUtils.isPermissionGranted(MovingEidtActivity.this, Manifest.permission.RECORD_AUDIO);
                boolean hasRecordExternalStorage =  PermissionUtils.isPermissionGranted(MovingEidtActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if(hasRecordAudio && hasRecordExternalStorage) {
                    rbMovingEditRecord.setHasRecordPromission(true);
                } else {
                    // requestEachCombined emits one combined result, which is granted only if
                    // every requested permission was granted.
                    rxRecordPermissions.requestEachCombined(Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(permission -> {
                                if(permission.granted) {
                                    rbMovingEditRecord.setHasRecordPromission(true);
                                } else {
                                    rbMovingEditRecord.setHasRecordPromission(false);
                                    StringBuilder sb = new StringBuilder();
                                    // The message lists the permissions that were missing before
                                    // the request. Each name is followed by a separator, and the
                                    // last one is trimmed: with both missing, "record、sd、" becomes
                                    // "record、sd".
                                    if (!hasRecordAudio) {
                                        sb.append(getString(R.string.record_permission));
                                        sb.append("、");
                                    }
                                    if (!hasRecordExternalStorage) {
                                        sb.append(getString(R.string.sd_permission));
                                        sb.append("、");
                                    }
                                    if(sb.length() > 0) {sb.deleteCharAt(sb.length() - 1);}
                                    // Fills the permission_show_mic string with a fixed label and
                                    // the joined list, then shows it in a PermissionSetPopup.
                                    String text = getString(R.string.permission_show_mic,"麦克风", String.valueOf(sb));
                                    showRecordPermissionPop(text);
                                }
                            });
                }
            }
        });

        rbMovingEditRecord.setAudioFinishRecorderListener(new ClickSoundRecordButton.AudioFinishRecorderListener() {
            @Override
            public void onFinished(String seconds, String filePath, String filename, String uid) {
                // upload the finished recording
                tvMovingEditSoundPlayTime.setText(seconds + "s");
                // Kept so the issue-path finish can return it as the time extra.
                second = seconds;
                soundParams = new HashMap<>();
                soundParams.put("seconds", seconds);
                File file=new File(filePath);
                // The form holds two parts in this order: type set to selfsound, then the file
                // under files. So parts.get(0), logged below, is the type part.
                MultipartBody.Builder builder=new MultipartBody.Builder().setType(MultipartBody.FORM);
                RequestBody body=RequestBody.create(MediaType.parse("multipart/form-data"),file);
                builder.addFormDataPart("type","selfsound");
                builder.addFormDataPart("files",file.getName(),body);
                List<MultipartBody.Part> parts=builder.build().parts();
                LogUtils.e("upload==="+parts.get(0).toString()+"size==="+parts.size());
                // The dialog goes up before the upload starts; the presenter answers through
                // showImageUrls on success or failedGetImageUrls on failure.
                DialogLoadingUtil.showLoadingDialog(MovingEidtActivity.this, "上传中");
                uPpresenter.uploadImageList(parts);
            }
        });
        rbMovingEditRecord.setText(tvMovingEditSoundTime, tvMovingEditSoundRecord);

        // Re-record: hides the playback panel and shows the empty record panel again; soundUrl
        // keeps its old value until a later upload returns a URL.
        ivMovingEditSoundReplay.setOnClickListener((view)->{
            rlMovingEditSoundRecord.setVisibility(View.GONE);
            rlMovingEditSoundEmpty.setVisibility(View.VISIBLE);
        });

        // Same two-way finish as the header's right text.
        ivMovingEditSoundSave.setOnClickListener((View view)->{
            if (issue!=null){
                Intent intent=new Intent();
                intent.putStringArrayListExtra("images", (ArrayList<String>) adapterMovingEdit.getData());
                intent.putExtra("sound", soundUrl);
                intent.putExtra("time", second);
                setResult(77,intent);
                finish();
            }else {
                Intent intent=new Intent(MovingEidtActivity.this,MovingIssueActivity.class);
                intent.putStringArrayListExtra("images", (ArrayList<String>) adapterMovingEdit.getData());
                intent.putExtra("sound", soundUrl);
                setResult(77,intent);
                startActivity(intent);
                finish();
            }
        });

        // Builds a LocalMedia for each path in the adapter's current data, then opens
        // PictureSelector's external preview at the clicked position, with downloading turned off.
        adapterMovingEdit.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<LocalMedia> selectList=new ArrayList<>();
                for (int i = 0; i <adapterMovingEdit. getData().size(); i++) {
                    LocalMedia mediaLocal=new LocalMedia();
                    mediaLocal.setPath(adapterMovingEdit.getData().get(i));
                    selectList.add(mediaLocal);
                }
                PictureSelector.create(MovingEidtActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }
        });

        mediaPlayerManager.setOnMediaProgressUpdateListener(new MediaPlayerManager.OnMediaProgressUpdateListener() {
            @Override
            public void onProgress(int progress) {
                if(mediaPlayerManager!=null){
                    // Shows the seconds left, treating progress as a percentage of whole seconds,
                    // with integer division. For example, a 15000 ms clip gives 15; at progress 40
                    // that is 60*15/100 = 9, shown as 9s.
                    int validTime=(100 - progress) * (mediaPlayerManager.getDuration()/1000) / 100;
                    tvMovingEditSoundPlayTime.setText(validTime + "s");
                }
            }
        });
    }
    private void showRecordPermissionPop( String text) {
        PermissionSetPopup popup=new PermissionSetPopup(this);
        popup.setContent(text);
        popup.showPopupWindow();
    }

    @Override
    public int getContentView() {
        return R.layout.activiy_moving_edit;
    }

    @Override
    public void initData() {

    }

    @Override
    public void showImageUrls(List<String> list) {
        // A null or empty result is ignored, which leaves the empty panel visible and soundUrl
        // unchanged; otherwise only the first URL is used.
        if (list==null||list.size()==0)return;
        soundUrl=list.get(0);
        rlMovingEditSoundEmpty.setVisibility(View.GONE);
        rlMovingEditSoundRecord.setVisibility(View.VISIBLE);
        // The listener is set again after every successful upload and reads the soundUrl field
        // when clicked, so it always plays the latest upload.
        ivMovingEditSoundPlay.setOnClickListener((View v)->{
            playSound(soundUrl);
        });
    }

    private void playSound(String soundUrl) {
        // A music-stream volume of zero only shows a centred toast; playback still goes ahead.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (current == 0) {
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("当前处于静音状态");
        }
        // The play icon's background must be an AnimationDrawable for this cast to work.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivMovingEditSoundPlay.getBackground();
        // Three cases. A URL other than the playing one starts fresh playback. The same URL while
        // playing pauses and shows the first frame. The same URL while paused resumes. Both
        // playing cases rewind every tracked animation before starting this one.
        if(!TextUtils.equals(mediaPlayerManager.getPlayingUrl(), soundUrl)) {
            mediaPlayerManager.playOnCreate(soundUrl);
            resetAnim(animationDrawable);
            animationDrawable.start();
            tvMovingEditSoundState.setText("播放中");
        } else {
            if(mediaPlayerManager.isPlaying()) {
                mediaPlayerManager.pause();
                animationDrawable.selectDrawable(0);
                animationDrawable.stop();
                tvMovingEditSoundState.setText("点击播放");
            } else {
                mediaPlayerManager.start();
                resetAnim(animationDrawable);
                animationDrawable.start();
                tvMovingEditSoundState.setText("播放中");
            }
        }
        // Registered again on every click. On completion it rewinds the animation, shows the full
        // length (15000 ms shows as 15s) and releases the player.
        mediaPlayerManager.setCompleteListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                animationDrawable.selectDrawable(0);
                animationDrawable.stop();
                tvMovingEditSoundState.setText("点击播放");
                tvMovingEditSoundPlayTime.setText((mp.getDuration() / 1000) + "s");
                mediaPlayerManager.release();
            }

        });
    }
    /**
     * Adds the drawable once, then shows frame 0 and stops every tracked animation, this one
     * included, so at most the one started next is running.
     */
    private void resetAnim(AnimationDrawable startAnim) {
        if(!mAnimationDrawables.contains(startAnim)) {
            mAnimationDrawables.add(startAnim);
        }
        for(AnimationDrawable animationDrawable : mAnimationDrawables) {
            animationDrawable.selectDrawable(0);
            animationDrawable.stop();
        }
    }
    @Override
    public void failedGetImageUrls(Throwable e) {

    }

    @Override
    protected void onDestroy() {
        // The player is shared, so its progress and completion listeners are cleared before
        // release; otherwise it would keep calling into this destroyed screen's views.
        if (mediaPlayerManager != null) {
            mediaPlayerManager.setOnMediaProgressUpdateListener(null);
            mediaPlayerManager.setCompleteListener(null);
            mediaPlayerManager.release();
        }
        super.onDestroy();
    }
}
