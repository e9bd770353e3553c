/*
 * Popup for one bullet-screen entry on a home card: either a question answer (type "QUESTION") or
 * a post (type "TOPICE"). The constructor picks the section from the entry's type, fills it, and
 * starts any voice at once. Playback goes through the shared MediaPlayerManager instance, so the
 * play methods read its current url and state to choose between starting, switching, pausing and
 * resuming. Each play method re-registers a completion listener that replays the audio while the
 * popup is showing. A homepage button opens OtherInfoActivity for the card's owner and closes the
 * popup.
 */
package com.valvaren.shengda.widget.popup;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.HomeBean;
import com.valvaren.shengda.ui.home.activity.OtherInfoActivity;
import com.valvaren.shengda.ui.home.adapter.MovingPicAdapter;
import com.valvaren.shengda.ui.home.record.MediaPlayerManager;
import com.valvaren.shengda.widget.NoscrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 问题和动态弹窗
 */
public class QuestionAndMovingPop extends BasePopupWindow {
    private TextView tv_pop_question_title;
    private TextView tv_pop_question_moving_content;
    private TextView tv_pop_question, tv_pop_question_answer;
    private TextView tv_pop_question_sound_question;
    private ImageView iv_pop_question_close;
    private ImageView iv_pop_moving;
    private ImageView iv_pop_moving_sound_head;
    private ImageView iv_pop_moving_state;
    private NoscrollRecyclerView rv_pop_moving;
    private RelativeLayout rl_pop_moving_sound;
    private RelativeLayout rl_pop_moving;
    private RelativeLayout rl_pop_question;
    private RelativeLayout rl_pop_question_text;
    private RelativeLayout rl_pop_question_sound;
    private RelativeLayout rl_pop_question_homepage;

    private Context context;
    /**
     * Shared player obtained from MediaPlayerManager.getInstance(); its playing url and state
     * decide what each tap does.
     */
    private MediaPlayerManager mediaPlayerManager;
    /**
     * Frame animations started by playSound; resetAnim rewinds and stops all of them before one is
     * started.
     */
    private List<AnimationDrawable> mAnimationDrawables;
    private HomeBean homeBean;
    /**
     * The entry this popup shows; its type picks the section, and its content, question, voice url
     * and images fill it.
     */
    private HomeBean.NewBulletScreensBean newBulletScreensBean;
    /**
     * Index of the card image that was showing when the popup opened; it is sent to the profile
     * page as a String extra.
     */
    private final int position;

    public QuestionAndMovingPop(Context context, HomeBean.NewBulletScreensBean newBulletScreensBean, HomeBean homebean, int imageCurrentPosition) {
        super(context);
        this.context = context;
        this.newBulletScreensBean = newBulletScreensBean;
        this.homeBean = homebean;
        this.position = imageCurrentPosition;
        // builderView can start playback immediately, so the player and the drawable list are set
        // up before it runs.
        mediaPlayerManager = MediaPlayerManager.getInstance();
        mAnimationDrawables = new ArrayList<>();
        builderView();
        setAlignBackground(true);
        setOutSideTouchable(true);
    }

    private void builderView() {
        tv_pop_question_title = findViewById(R.id.tv_pop_question_title);
        iv_pop_question_close = findViewById(R.id.iv_pop_question_close);
        tv_pop_question_moving_content = findViewById(R.id.tv_pop_question_moving_content);
        rl_pop_moving = findViewById(R.id.rl_pop_moving);
        rl_pop_moving_sound = findViewById(R.id.rl_pop_moving_sound);
        iv_pop_moving = findViewById(R.id.iv_pop_moving);
        rl_pop_question = findViewById(R.id.rl_pop_question);
        rl_pop_question_text = findViewById(R.id.rl_pop_question_text);
        tv_pop_question = findViewById(R.id.tv_pop_question);
        tv_pop_question_answer = findViewById(R.id.tv_pop_question_answer);
        rl_pop_question_sound = findViewById(R.id.rl_pop_question_sound);
        tv_pop_question_sound_question = findViewById(R.id.tv_pop_question_sound_question);
        iv_pop_moving_sound_head = findViewById(R.id.iv_pop_moving_sound_head);
        rl_pop_question_homepage = findViewById(R.id.rl_pop_question_homepage);
        rv_pop_moving = findViewById(R.id.rv_pop_moving);
        iv_pop_moving_state = findViewById(R.id.iv_pop_moving_state);

        iv_pop_question_close.setOnClickListener(v -> dismiss());
        // The profile launch passes the whole HomeBean, its account id, a "pop" marker and the
        // image index as a String. The cast means the context has to be an Activity so it can call
        // startActivityForResult with request code 113.
        rl_pop_question_homepage.setOnClickListener(v -> {
            Intent intent = new Intent(context, OtherInfoActivity.class);
            intent.putExtra("homebean", homeBean);
            intent.putExtra("viewAccountId", homeBean.getAccountId());
            intent.putExtra("pop", "pop");
            intent.putExtra("imageCurrentPosition", position + "");
            ((Activity) context).startActivityForResult(intent, 113);
            dismiss();
        });
        // A type other than these two fills neither section and leaves only the title area, close
        // button and homepage button wired.
        if (newBulletScreensBean.getType().equals("QUESTION")) {//问题
            tv_pop_question_title.setText("TA的真心话");
            rl_pop_question.setVisibility(View.VISIBLE);
            // A non-empty text answer shows the text layout; an empty one is treated as a voice
            // answer with only the question shown.
            if (!TextUtils.isEmpty(newBulletScreensBean.getContent())) {//文字
                rl_pop_question_text.setVisibility(View.VISIBLE);
                rl_pop_question_sound.setVisibility(View.GONE);
                tv_pop_question.setText(newBulletScreensBean.getQuestion());
                tv_pop_question_answer.setText(newBulletScreensBean.getContent());
            } else {//语音
                rl_pop_question_text.setVisibility(View.GONE);
                rl_pop_question_sound.setVisibility(View.VISIBLE);
                tv_pop_question_sound_question.setText(newBulletScreensBean.getQuestion());
                // The avatar GIF is preferred for the spinning head, then the first image; with
                // neither, the view keeps whatever the layout gives it.
                if (!TextUtils.isEmpty(newBulletScreensBean.getAvatarGif())) {
                    Glide.with(context).load(newBulletScreensBean.getAvatarGif()).into(iv_pop_moving_sound_head);
                } else if (newBulletScreensBean.getImages() != null && !newBulletScreensBean.getImages().isEmpty()) {
                    Glide.with(context).load(newBulletScreensBean.getImages().get(0)).into(iv_pop_moving_sound_head);
                }
                // One full turn every 50 * 100 = 5000 ms, linear and restarting forever. The same
                // animator is shared by the auto-play and the click handler, so pause and resume
                // act on one object.
                ObjectAnimator anim = ObjectAnimator.ofFloat(iv_pop_moving_sound_head, "rotation", 0f, 360.0f);
                anim.setDuration(50 * 100);
                anim.setInterpolator(new LinearInterpolator());
                anim.setRepeatCount(ValueAnimator.INFINITE);
                anim.setRepeatMode(ValueAnimator.RESTART);
                // The voice starts as soon as the popup is built, before it is shown; tapping the
                // area toggles it through the same method.
                playRoyateSound(newBulletScreensBean.getVoiceUrl(), anim);
                rl_pop_question_sound.setOnClickListener(v ->
                        playRoyateSound(newBulletScreensBean.getVoiceUrl(), anim)
                );
            }
        } else if (newBulletScreensBean.getType().equals("TOPICE")) {//动态
            tv_pop_question_title.setText("TA的动态");
            // Content text, voice row and image grid are each shown or hidden on their own, so a
            // post can show any mix of them.
            rl_pop_moving.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(newBulletScreensBean.getContent())) {
                tv_pop_question_moving_content.setVisibility(View.VISIBLE);
                tv_pop_question_moving_content.setText(newBulletScreensBean.getContent());
            } else {
                tv_pop_question_moving_content.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(newBulletScreensBean.getVoiceUrl())) {
                rl_pop_moving_sound.setVisibility(View.VISIBLE);
                // The play icon is set first; playSound swaps it for the pause icon once playback
                // starts.
                Glide.with(context).load(R.mipmap.icon_play_pop).into(iv_pop_moving_state);
                playSound(newBulletScreensBean.getVoiceUrl(), iv_pop_moving);
                rl_pop_moving_sound.setOnClickListener(v ->
                        playSound(newBulletScreensBean.getVoiceUrl(), iv_pop_moving)
                );
            } else {
                rl_pop_moving_sound.setVisibility(View.GONE);
            }
            // Images fill a four-column grid; a null or empty list hides the grid.
            if (newBulletScreensBean.getImages() != null && !newBulletScreensBean.getImages().isEmpty()) {
                rv_pop_moving.setVisibility(View.VISIBLE);
                //设置图片
                MovingPicAdapter movingPicAdapter = new MovingPicAdapter(null);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                rv_pop_moving.setLayoutManager(gridLayoutManager);
                rv_pop_moving.setAdapter(movingPicAdapter);
                movingPicAdapter.setNewData(newBulletScreensBean.getImages());
            } else {
                rv_pop_moving.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Play and pause toggle for a question's voice that drives the rotation animator. With no
     * playing url it stops the player and starts url from the beginning. Otherwise a different url
     * is first loaded via playOnCreate; then a playing player is paused along with the spin, and a
     * stopped one restarts via playOnOne when in STATE_END or resumes via start. Example: a tap
     * while the manager reports url playing pauses both; the next tap resumes both.
     */
    private void playRoyateSound(String url, ObjectAnimator anim) {
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int current = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // A muted media stream only shows a centred toast; playback still goes ahead.
        if (current == 0) {
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("当前处于静音状态");
        }
        if (TextUtils.isEmpty(mediaPlayerManager.getPlayingUrl())) {//没有正在播放的
            mediaPlayerManager.stop();
            mediaPlayerManager.playOnOne(url);
            anim.start();
        } else {//有正在播放的
            if (!mediaPlayerManager.getPlayingUrl().equals(url)) {//不是同一个
                mediaPlayerManager.playOnCreate(url);
            }
            if (mediaPlayerManager.isPlaying()) {
                mediaPlayerManager.pause();
                anim.pause();
            } else {
                if (mediaPlayerManager.getCurrentState() == MediaPlayerManager.STATE_END) {
                    mediaPlayerManager.playOnOne(url);
                } else {
                    mediaPlayerManager.start();
                }
                anim.start();
            }
        }
        // The completion listener is replaced on every call. When playback finishes it calls this
        // method again while the popup is showing, which restarts the voice when the manager no
        // longer reports it as playing.
        mediaPlayerManager.setCompleteListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (isShowing())
                    playRoyateSound(url, anim);
            }
        });
    }

    /**
     * The same toggle as playRoyateSound for a post's voice, but it animates the AnimationDrawable
     * background of rl_play and switches the state icon: pause while playing, play while paused.
     * An empty url does nothing at all.
     */
    public void playSound(String url, View rl_play) {
        if (!TextUtils.isEmpty(url)) {
            AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int current = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (current == 0) {
                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort("当前处于静音状态");
            }
            // The cast requires rl_play's background to be an AnimationDrawable.
            AnimationDrawable anim = (AnimationDrawable) rl_play.getBackground();
            if (TextUtils.isEmpty(mediaPlayerManager.getPlayingUrl())) {//没有正在播放的
                mediaPlayerManager.stop();
                mediaPlayerManager.playOnOne(url);
                resetAnim(anim);
                anim.start();
                Glide.with(context).load(R.mipmap.icon_pause_pop).into(iv_pop_moving_state);
            } else {//有正在播放的
                if (!mediaPlayerManager.getPlayingUrl().equals(url)) {//不是同一个
                    mediaPlayerManager.playOnCreate(url);
                }
                if (mediaPlayerManager.isPlaying()) {
                    mediaPlayerManager.pause();
                    // Frame 0 is selected before stopping, so the indicator rests on its first
                    // frame and not where it was paused.
                    anim.selectDrawable(0);
                    anim.stop();
                    Glide.with(context).load(R.mipmap.icon_play_pop).into(iv_pop_moving_state);
                } else {
                    if (mediaPlayerManager.getCurrentState() == MediaPlayerManager.STATE_END) {
                        mediaPlayerManager.playOnOne(url);
                    } else {
                        mediaPlayerManager.start();
                    }
                    resetAnim(anim);
                    anim.start();
                    Glide.with(context).load(R.mipmap.icon_pause_pop).into(iv_pop_moving_state);
                }
            }
            // On completion the drawable is rewound and stopped first, then playback repeats
            // through this method while the popup is showing.
            mediaPlayerManager.setCompleteListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    anim.selectDrawable(0);
                    anim.stop();
                    if (isShowing())
                        playSound(url, rl_play);
                }
            });
        }
    }

    /**
     * Adds anim to the tracked list once, since the contains check prevents duplicates, then
     * rewinds and stops every tracked drawable, anim included, so the caller's start() begins from
     * frame 0.
     */
    private void resetAnim(AnimationDrawable anim) {
        if (!mAnimationDrawables.contains(anim)) {
            mAnimationDrawables.add(anim);
        }
        for (AnimationDrawable animationDrawable : mAnimationDrawables) {
            animationDrawable.selectDrawable(0);
            animationDrawable.stop();
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_question_moving);
    }
}
