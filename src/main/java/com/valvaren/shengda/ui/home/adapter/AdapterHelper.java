/*
 * Starts, pauses and resumes voice clips through a shared MediaPlayerManager while keeping frame
 * animations on the sound icons in step with playback. Each play method first warns with a toast
 * when music volume is zero. It then takes one of three paths: nothing has played yet, the manager
 * is playing (pause), or it is idle (resume or replay). Before any animation starts, resetAnim
 * rewinds and stops every animation held in the shared list, so only the one started next keeps
 * running. setMediaPlayerManner must be called before any play method, since all of them use both
 * fields it sets.
 */
package com.valvaren.shengda.ui.home.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.valvaren.shengda.ui.home.record.MediaPlayerManager;

import java.util.List;

public class AdapterHelper {

    private Context mContext;

    /**
     * Null until setMediaPlayerManner runs; every play method calls into it without a null check.
     */
    private MediaPlayerManager mediaPlayerManager;

    //播放动画集合
    private List<AnimationDrawable> mAnimationDrawables;

    public AdapterHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the player and the list that resetAnim adds to and rewinds; only the list reference
     * is kept, so animations added later are seen by whoever passed the list in.
     */
    public void setMediaPlayerManner(MediaPlayerManager mediaPlayer, List<AnimationDrawable> mAnimationDrawables) {
        this.mediaPlayerManager = mediaPlayer;
        this.mAnimationDrawables = mAnimationDrawables;
    }

    /**
     * 播放弹幕语音
     */
    public void playDanmuSound(String url, ImageView ivDanmuIcon, ImageView ivSound, ImageView ivSoundAcross, int position,
                               ConstraintLayout clDanmuPlayer,
                               ConstraintLayout clDanmuPlayerAcross, RelativeLayout rlLovesaids, int visibility, RelativeLayout rlDanmuPlayerAcross) {

        // A null or empty url makes the call a no-op: nothing plays and no completion listener is
        // set.
        if (!TextUtils.isEmpty(url)) {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            // A volume of zero only triggers a centered toast; playback still goes ahead.
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort("当前处于静音状态");
            }

            // Both icon backgrounds must be AnimationDrawable instances, or the cast throws
            // ClassCastException.
            final AnimationDrawable animationDrawable = (AnimationDrawable) ivSound.getBackground();
            final AnimationDrawable animationDrawableAcross = (AnimationDrawable) ivSoundAcross.getBackground();

            //APP刚创建初始化MediaPlayer
            if (TextUtils.isEmpty(mediaPlayerManager.getPlayingUrl())) {
                // An empty playing url is the first-play path: stop, then playOnOne with the new
                // url, then start both animations from a rewound state.
                mediaPlayerManager.stop();
                mediaPlayerManager.playOnOne(url);

                resetAnim(animationDrawable);
                resetAnim(animationDrawableAcross);
                animationDrawable.start();
                animationDrawableAcross.start();
            } else {
                //验证是否MediaPlayer
                if (!mediaPlayerManager.getPlayingUrl().equals(url)) {
                    // A different url is passed to playOnCreate before the toggle below, so the
                    // isPlaying check sees the manager's state after that call.
                    mediaPlayerManager.playOnCreate(url);
                }

                // Toggle: while playing, a tap pauses and parks both icons on frame 0; otherwise
                // playback resumes or restarts.
                if (mediaPlayerManager.isPlaying()) {
                    mediaPlayerManager.pause();
                    animationDrawable.selectDrawable(0);
                    animationDrawableAcross.selectDrawable(0);
                    animationDrawable.stop();
                    animationDrawableAcross.stop();

                } else {
                    // When the manager reports STATE_END, the clip is played again with playOnOne
                    // rather than resumed with start.
                    if (mediaPlayerManager.getCurrentState() == MediaPlayerManager.STATE_END) {
                        mediaPlayerManager.playOnOne(url);
                    } else {
                        mediaPlayerManager.start();
                    }

                    // resetAnim runs before start so every other tracked animation, including
                    // those in other rows, is rewound and stopped first.
                    resetAnim(animationDrawable);
                    resetAnim(animationDrawableAcross);
                    animationDrawable.start();
                    animationDrawableAcross.start();
                }
            }

            // On completion both icons go back to frame 0 and the three player containers are
            // hidden.
            mediaPlayerManager.setCompleteListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    animationDrawable.selectDrawable(0);
                    animationDrawableAcross.selectDrawable(0);
                    animationDrawable.stop();
                    animationDrawableAcross.stop();
                    clDanmuPlayer.setVisibility(View.GONE);
                    clDanmuPlayerAcross.setVisibility(View.GONE);
                    rlDanmuPlayerAcross.setVisibility(View.GONE);

                    // Only VISIBLE and GONE are applied to rlLovesaids; any other value, such as
                    // INVISIBLE, leaves it as it was.
                    if (visibility == View.VISIBLE) {
                        rlLovesaids.setVisibility(View.VISIBLE);
                    } else if (visibility == View.GONE) {
                        rlLovesaids.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Single-icon form of the same toggle: the same url checks, mute toast and manager calls, but
     * only one animation is driven and completion changes no visibility.
     */
    public void playSound(String url, View ivSound) {
        if (!TextUtils.isEmpty(url)) {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort("当前处于静音状态");
            }

            final AnimationDrawable animationDrawable = (AnimationDrawable) ivSound.getBackground();

            //APP刚创建初始化MediaPlayer
            if (TextUtils.isEmpty(mediaPlayerManager.getPlayingUrl())) {
                mediaPlayerManager.stop();
                mediaPlayerManager.playOnOne(url);

                resetAnim(animationDrawable);
                animationDrawable.start();
            } else {
                //验证是否MediaPlayer
                if (!mediaPlayerManager.getPlayingUrl().equals(url)) {
                    mediaPlayerManager.playOnCreate(url);
                }

                if (mediaPlayerManager.isPlaying()) {
                    mediaPlayerManager.pause();
                    animationDrawable.selectDrawable(0);
                    animationDrawable.stop();
                } else {
                    if (mediaPlayerManager.getCurrentState() == MediaPlayerManager.STATE_END) {
                        mediaPlayerManager.playOnOne(url);
                    } else {
                        mediaPlayerManager.start();
                    }

                    resetAnim(animationDrawable);
                    animationDrawable.start();
                }
            }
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
     * 播放对话消息语音
     */
    public void playDanmuSound(String url, ImageView ivDanmuIcon, ImageView ivSound, ImageView ivSoundAcross, int position,
                               ConstraintLayout clDanmuPlayer, ConstraintLayout clDanmuPlayerAcross, RelativeLayout rlLovesaids, int visibility, RelativeLayout rlQuestion,
                               int rlQuestionVisibility, RelativeLayout rlDanmuPlayerAcross) {

        // Playback and animation follow the first playDanmuSound; on completion
        // rlDanmuPlayerAcross is left alone and rlQuestion may be hidden instead.
        if (!TextUtils.isEmpty(url)) {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort("当前处于静音状态");
            }

            final AnimationDrawable animationDrawable = (AnimationDrawable) ivSound.getBackground();
            final AnimationDrawable animationDrawableAcross = (AnimationDrawable) ivSoundAcross.getBackground();

            //APP刚创建初始化MediaPlayer
            if (TextUtils.isEmpty(mediaPlayerManager.getPlayingUrl())) {
                mediaPlayerManager.stop();
                mediaPlayerManager.playOnOne(url);

                resetAnim(animationDrawable);
                resetAnim(animationDrawableAcross);
                animationDrawable.start();
                animationDrawableAcross.start();
            } else {
                //验证是否MediaPlayer
                if (!mediaPlayerManager.getPlayingUrl().equals(url)) {
                    mediaPlayerManager.playOnCreate(url);
                }

                if (mediaPlayerManager.isPlaying()) {
                    mediaPlayerManager.pause();
                    animationDrawable.selectDrawable(0);
                    animationDrawableAcross.selectDrawable(0);
                    animationDrawable.stop();
                    animationDrawableAcross.stop();

                } else {
                    if (mediaPlayerManager.getCurrentState() == MediaPlayerManager.STATE_END) {
                        mediaPlayerManager.playOnOne(url);
                    } else {
                        mediaPlayerManager.start();
                    }

                    resetAnim(animationDrawable);
                    resetAnim(animationDrawableAcross);
                    animationDrawable.start();
                    animationDrawableAcross.start();
                }
            }

            mediaPlayerManager.setCompleteListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    animationDrawable.selectDrawable(0);
                    animationDrawableAcross.selectDrawable(0);
                    animationDrawable.stop();
                    animationDrawableAcross.stop();
                    clDanmuPlayer.setVisibility(View.GONE);
                    clDanmuPlayerAcross.setVisibility(View.GONE);
                    if (visibility == View.VISIBLE) {
                        rlLovesaids.setVisibility(View.VISIBLE);
                    } else if (visibility == View.GONE) {
                        rlLovesaids.setVisibility(View.GONE);
                    }

                    // rlQuestion is only hidden here, never shown; any value other than GONE
                    // leaves it unchanged.
                    if (rlQuestionVisibility == View.GONE) {
                        rlQuestion.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Adds the animation to the shared list once, using contains to skip duplicates, then rewinds
     * every listed animation to frame 0 and stops it. Example: with row A's icon listed and
     * running, a call for row B's icon adds B and stops both A and B; the caller then starts only
     * B.
     */
    private void resetAnim(AnimationDrawable animationDrawable) {
        if (!mAnimationDrawables.contains(animationDrawable)) {
            mAnimationDrawables.add(animationDrawable);
        }
        for (AnimationDrawable tempAnim : mAnimationDrawables) {
            tempAnim.selectDrawable(0);
            tempAnim.stop();
        }
    }
}
