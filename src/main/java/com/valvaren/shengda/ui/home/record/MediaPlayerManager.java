/*
 * Drives a single app-wide MediaPlayer through its own state field, which the public methods check
 * before touching the player. load resets or recreates the player and starts asynchronous
 * preparation. The prepared callback then either starts playback or stays paused, depending on
 * startWhenPrepared; pause, stop and release can clear that flag in the meantime. While playing, a
 * task on the main-thread handler reports progress every 100 ms and reposts itself until the state
 * leaves started. Stop, release and errors all keep playingUrl, so start() can reload it.
 */
package com.valvaren.shengda.ui.home.record;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * 全局语音播放器（单例）：播放本地文件或网络地址，暂停/继续/停止/释放，并按百分比回调播放进度。
 * <p>
 * 状态值：0 空闲，2 准备中，3 已暂停，4 播放中，5 已停止，6 播放完成，7 出错，8 已释放
 */
public class MediaPlayerManager {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_STARTED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_COMPLETED = 6;
    public static final int STATE_ERROR = 7;
    public static final int STATE_END = 8;

    private static final long PROGRESS_INTERVAL = 100L;
    private static MediaPlayerManager instance;

    /**
     * Uses the main looper, so progress callbacks reach listeners on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private int state = STATE_IDLE;
    private String playingUrl;
    /**
     * 准备完成后是否立即播放；准备中调用 pause() 会清掉它
     */
    private boolean startWhenPrepared;
    private MediaPlayer.OnCompletionListener completeListener;
    private MediaPlayer.OnPreparedListener preparedListener;
    private OnMediaProgressUpdateListener progressListener;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Leaving the started state ends the repost loop even if the callback was never
            // removed.
            if (state != STATE_STARTED) return;
            int duration = player.getDuration();
            if (progressListener != null && duration > 0) {
                // The long multiplication keeps position×100 from overflowing int. For example,
                // 30000 ms played of 120000 ms gives 30000*100/120000 = 25. A duration of 0 or an
                // unknown (negative) duration skips the report, but the task keeps polling.
                progressListener.onProgress((int) (player.getCurrentPosition() * 100L / duration));
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    private MediaPlayerManager() {
    }

    public static synchronized MediaPlayerManager getInstance() {
        if (instance == null) {
            instance = new MediaPlayerManager();
        }
        return instance;
    }

    /**
     * 复用当前播放器，从头播放 url
     */
    public void playOnOne(String url) {
        load(url, false);
    }

    /**
     * 释放当前播放器，新建一个播放器从头播放 url
     */
    public void playOnCreate(String url) {
        load(url, true);
    }

    private void load(String url, boolean newPlayer) {
        // Stops progress reports for the previous source before switching to the new one.
        handler.removeCallbacks(progressTask);
        if (newPlayer && player != null) {
            player.release();
            player = null;
        }
        if (player == null) {
            player = createPlayer();
        } else {
            // reset() returns a reused player to the idle state, which setDataSource requires.
            player.reset();
        }
        playingUrl = url;
        // A new load always starts playing on its own, unless pause() runs while it is still
        // preparing.
        startWhenPrepared = true;
        try {
            player.setDataSource(url);
            state = STATE_PREPARING;
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // If setDataSource or prepareAsync fails, the state stays at error. start() then
            // treats that as a reason to reload the same url.
            state = STATE_ERROR;
        }
    }

    private MediaPlayer createPlayer() {
        MediaPlayer mp = new MediaPlayer();
        mp.setOnPreparedListener(p -> {
            // The flag is read at prepare time, not at load time, so a pause() during preparation
            // is honoured.
            if (startWhenPrepared) {
                p.start();
                state = STATE_STARTED;
                handler.post(progressTask);
            } else {
                state = STATE_PAUSED;
            }
            if (preparedListener != null) {
                preparedListener.onPrepared(p);
            }
        });
        mp.setOnCompletionListener(p -> {
            state = STATE_COMPLETED;
            handler.removeCallbacks(progressTask);
            if (completeListener != null) {
                completeListener.onCompletion(p);
            }
        });
        mp.setOnErrorListener((p, what, extra) -> {
            state = STATE_ERROR;
            handler.removeCallbacks(progressTask);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        return mp;
    }

    /**
     * 继续播放；播放完成后从头播放；已停止、已释放或出错时重新加载当前地址播放
     */
    public void start() {
        // After completion, player.start() replays from the beginning. After stop() the state is
        // stopped, so the default branch reloads playingUrl instead. In the idle state with no url
        // set, nothing happens.
        switch (state) {
            case STATE_PREPARING:
                startWhenPrepared = true;
                break;
            case STATE_PAUSED:
            case STATE_COMPLETED:
            case STATE_STARTED:
                player.start();
                state = STATE_STARTED;
                // The task is removed before it is posted, so a repeated start() does not run two
                // progress loops.
                handler.removeCallbacks(progressTask);
                handler.post(progressTask);
                break;
            default:
                if (!TextUtils.isEmpty(playingUrl)) {
                    load(playingUrl, false);
                }
                break;
        }
    }

    public void pause() {
        if (state == STATE_STARTED) {
            player.pause();
            state = STATE_PAUSED;
            handler.removeCallbacks(progressTask);
        } else if (state == STATE_PREPARING) {
            // Pausing during preparation only cancels the automatic start. The prepared callback
            // then sets the paused state.
            startWhenPrepared = false;
        }
    }

    /**
     * 停止播放，保留播放地址，之后 start() 会从头播放
     */
    public void stop() {
        // With no player yet, nothing changes, including the state.
        if (player == null) return;
        handler.removeCallbacks(progressTask);
        startWhenPrepared = false;
        // reset() drops the data source, which is why start() has to reload from playingUrl
        // afterwards.
        player.reset();
        state = STATE_STOPPED;
    }

    /**
     * 释放播放器（状态 8），保留播放地址
     */
    public void release() {
        handler.removeCallbacks(progressTask);
        startWhenPrepared = false;
        if (player != null) {
            // After this the player is null, so any later load builds a new one.
            player.release();
            player = null;
        }
        state = STATE_END;
    }

    public boolean isPlaying() {
        return state == STATE_STARTED;
    }

    public boolean isPauseState() {
        return state == STATE_PAUSED;
    }

    /**
     * 是否处于初始状态：还没有加载过，或播放器已释放
     */
    public boolean isStartedState() {
        // True both before the first load and after release().
        return state == STATE_IDLE || state == STATE_END;
    }

    public int getCurrentState() {
        return state;
    }

    public String getPlayingUrl() {
        return playingUrl;
    }

    /**
     * 当前音频总时长（毫秒），尚未准备好时为 0
     */
    public int getDuration() {
        // Asks the player only in states where it holds a prepared source. In the other states the
        // player may be null or reset.
        return state == STATE_STARTED || state == STATE_PAUSED || state == STATE_COMPLETED ? player.getDuration() : 0;
    }

    public void setCompleteListener(MediaPlayer.OnCompletionListener listener) {
        completeListener = listener;
    }

    public void setPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnMediaProgressUpdateListener(OnMediaProgressUpdateListener listener) {
        progressListener = listener;
    }

    public interface OnMediaProgressUpdateListener {
        /**
         * @param progress 已播放的百分比，0 到 100
         */
        void onProgress(int progress);
    }
}
