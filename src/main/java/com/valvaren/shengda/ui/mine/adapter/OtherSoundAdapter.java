/*
 * Binds other users' sound entries into rows showing an avatar, a nickname and a play icon whose
 * background is a frame animation. Tapping a row runs playSignatureSound, which warns when media
 * volume is zero, keeps the icon's animation in the shared animationDrawable field, picks a save
 * directory and hands the sound and icon to SoundDownloadUtils. The popup passed in gets a dismiss
 * listener that releases the shared MediaPlayerManager and rewinds the last animation. playSound
 * holds a toggle flow over the same player (start a new url, pause, or resume from paused or
 * completed), and resetAnim keeps at most one tracked animation running at a time.
 */
package com.valvaren.shengda.ui.mine.adapter;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.OtherSoundBean;
import com.valvaren.shengda.service.SoundDownloadUtils;
import com.valvaren.shengda.ui.home.record.MediaPlayerManager;
import com.valvaren.shengda.widget.library.base.glide.GlideApp;
import com.valvaren.shengda.widget.library.utils.FileUtils;
import com.valvaren.shengda.widget.library.utils.PermissionUtils;
import com.valvaren.shengda.widget.popup.LisenOtherPop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class OtherSoundAdapter extends BaseQuickAdapter<OtherSoundBean, BaseViewHolder> {

    /**
     * 帧动画
     */
    private AnimationDrawable animationDrawable;
    /**
     * Player shared with the caller; the popup's dismiss handler releases it, so playback ends
     * whenever the popup closes.
     */
    private MediaPlayerManager mediaPlayerManager;
    private LisenOtherPop lisenOtherPop;
    /**
     * Every distinct icon animation passed to resetAnim is added once and kept, so all of them can
     * be rewound together.
     */
    private ArrayList<AnimationDrawable> mAnimationDrawables;//播放集合
    public OtherSoundAdapter(@Nullable List<OtherSoundBean> data, MediaPlayerManager mediaPlayerManager, LisenOtherPop lisenOtherPop) {
        super(R.layout.item_other_sound, data);
        this.mediaPlayerManager = mediaPlayerManager;
        mAnimationDrawables = new ArrayList<>();
        this.lisenOtherPop = lisenOtherPop;
    }

    @Override
    protected void convert(BaseViewHolder helper, OtherSoundBean item) {
        CircleImageView ivOtherHead = helper.getView(R.id.iv_other_head);
        TextView tvOtherName = helper.getView(R.id.tv_other_name);
        ConstraintLayout rlOther = helper.getView(R.id.rl_other);
        ImageView ivPlay = helper.getView(R.id.iv_other_play);

        GlideApp.with(mContext)
                .load(item.getAvatarGif())
                .centerCrop()
                .dontAnimate()
                .into(ivOtherHead);
        tvOtherName.setText(item.getNickName());
        rlOther.setOnClickListener(v -> playSignatureSound(item.getSound(), ivPlay));
        // Registered again on every bind; the handler reads only the fields, so each registration
        // does the same work: release the player and rewind whichever icon was used last.
        lisenOtherPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mediaPlayerManager.release();
                if (animationDrawable != null) {
                    animationDrawable.selectDrawable(0);
                    animationDrawable.stop();
                }
            }
        });
    }

    /**
     * 播放音频
     */
    private void playSound(String sound, ImageView ivPlay) {
        if (!TextUtils.isEmpty(sound)) {
            //媒体音量
            AudioManager audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            if (audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort("当前处于静音状态");
            }
            // 帧动画
            animationDrawable = (AnimationDrawable) (ivPlay.getBackground());

            // No url is loaded yet, so playback starts fresh and every other tracked animation is
            // rewound before this icon's starts.
            if (TextUtils.isEmpty(mediaPlayerManager.getPlayingUrl())) {
                Log.e("SOUND", "地址为空");
                mediaPlayerManager.stop();
                mediaPlayerManager.playOnOne(sound);
                resetAnim(animationDrawable);
                animationDrawable.start();
            } else {
                // A different url is loaded: stop it and load the tapped one, then fall through to
                // the playing check below.
                if (!mediaPlayerManager.getPlayingUrl().equals(sound)) {

                    Log.e("SOUND", "地址不同");

                    //需要停止播放，然后播放新的音频
                    mediaPlayerManager.stop();
                    mediaPlayerManager.playOnOne(sound);
                }
                //如果之前播放过这个音频
                if (mediaPlayerManager.isPlaying()) {//正在播放，则暂停播放
                    Log.e("SOUND", "正在播放");
                    mediaPlayerManager.pause();
                    animationDrawable.selectDrawable(0);
                    animationDrawable.stop();

                } else {
                    // Resumes only from paused or completed; in any other state nothing is
                    // started, yet the animation still restarts.
                    int currentState = mediaPlayerManager.getCurrentState();
                    Log.e("SOUND", "没有播放currentState==" + currentState);
                    if (currentState == MediaPlayerManager.STATE_PAUSED) {//已经暂停，继续播放
                        mediaPlayerManager.start();
                    } else if (currentState == MediaPlayerManager.STATE_COMPLETED) {//完成状态，开始播放
                        mediaPlayerManager.start();
                    }
                    resetAnim(animationDrawable);
                    animationDrawable.start();
                }
            }
            // Set after each tap; on completion it rewinds the field's animation as it stands at
            // that moment, not necessarily the one current when this was set.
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
     * 播放音频
     */
    private void playSignatureSound(String sound, ImageView ivPlay) {

        //媒体音量
        AudioManager audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("当前处于静音状态");
        }
        // 帧动画
        animationDrawable = (AnimationDrawable) (ivPlay.getBackground());
        // Storage root when write permission is granted and an SD card is present, otherwise the
        // app's external cache path.
        String savePath = "";
        if (PermissionUtils.isPermissionGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (FileUtils.hasSdcard()) {
                savePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            }else {
                savePath = FileUtils.getExternalCachePath(mContext);
            }
        } else {
            savePath = FileUtils.getExternalCachePath(mContext);
        }

        // Playback is not started here; the downloader receives the icon view together with the
        // url and directory.
        SoundDownloadUtils.getInstance().downLoadFile(sound,savePath,mContext,ivPlay);
    }

    /*
   播放动画前重置所有动画
   */
    private void resetAnim(AnimationDrawable animation) {
        // Adds the animation only if it is not already tracked, then rewinds all tracked ones to
        // frame 0 and stops them, so the caller can start just the one it wants afterwards.
        if (!mAnimationDrawables.contains(animation)) {
            mAnimationDrawables.add(animation);
        }
        for (AnimationDrawable item : mAnimationDrawables) {
            item.selectDrawable(0);
            item.stop();
        }

    }

    /**
     * For outside callers; rewinds and stops only the most recently used animation, not every
     * tracked one.
     */
    public void stopAnim(){
        if (animationDrawable!=null){
            animationDrawable.selectDrawable(0);
            animationDrawable.stop();
        }

    }

}
