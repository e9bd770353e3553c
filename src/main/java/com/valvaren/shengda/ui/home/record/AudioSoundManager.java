/*
 * Records microphone audio into a new, randomly named .aac file in one directory. It tells an
 * AudioStageListener once recording has started. One process-wide instance holds the recorder and
 * the path of the latest file. prepareAudio starts a take, release stops it and keeps the file,
 * and cancel stops it and deletes the file. The getters report that file's path, size and MD5. The
 * directory is fixed by the first getInstance call; later calls return the same instance whatever
 * dir they pass.
 */
package com.valvaren.shengda.ui.home.record;

import android.media.MediaRecorder;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

/**
 * 录音管理（单例）：在给定目录下录一段 aac，准备好后通知监听者
 */
public class AudioSoundManager {

    private static AudioSoundManager instance;
    private final String mDir;
    private MediaRecorder mRecorder;
    private String mCurrentFilePath;
    private AudioStageListener mListener;

    private AudioSoundManager(String dir) {
        mDir = dir;
    }

    public static synchronized AudioSoundManager getInstance(String dir) {
        if (instance == null) {
            instance = new AudioSoundManager(dir);
        }
        return instance;
    }

    public void setOnAudioStageListener(AudioStageListener listener) {
        mListener = listener;
    }

    /**
     * 开始录音；失败时不回调 wellPrepared
     */
    public void prepareAudio() {
        try {
            File dir = new File(mDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Each take gets a fresh UUID name, so earlier recordings in the folder are not
            // overwritten. The path is set before recording starts, so it is already set if
            // preparing fails.
            mCurrentFilePath = new File(dir, UUID.randomUUID() + ".aac").getAbsolutePath();
            mRecorder = new MediaRecorder();
            // MediaRecorder needs these calls in this order before prepare(): audio source, then
            // output format, then encoder, then output file. Calling them out of order makes it
            // throw.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mCurrentFilePath);
            mRecorder.prepare();
            mRecorder.start();
            if (mListener != null) {
                mListener.wellPrepared();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Frees a half-built recorder, so the next prepareAudio starts from a null recorder.
            release();
        }
    }

    /**
     * 结束录音并保留文件
     */
    public void release() {
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                // stop() throws when nothing valid was recorded yet
                e.printStackTrace();
            }
            // Runs even when stop() threw, so the native recorder is freed in either case.
            mRecorder.release();
            mRecorder = null;
        }
    }

    /**
     * 结束录音并删除文件
     */
    public void cancel() {
        release();
        if (mCurrentFilePath != null) {
            // The path is cleared along with the file, so the size getter then reports "0".
            new File(mCurrentFilePath).delete();
            mCurrentFilePath = null;
        }
    }

    public String getCurrentFilePath() {
        return mCurrentFilePath;
    }

    /**
     * 文件大小（字节）
     */
    public String getCurrentFileSize() {
        // A null path gives "0". A path whose file no longer exists also gives "0", because
        // File.length returns 0 for it.
        return String.valueOf(mCurrentFilePath == null ? 0 : new File(mCurrentFilePath).length());
    }

    /**
     * 文件 md5，小写十六进制
     */
    public String getCurrentFileMD5() {
        // Hashes the current file and lowercases the hex. Locale.ROOT keeps the lowercasing
        // independent of the device language.
        return FileUtils.getFileMD5ToString(mCurrentFilePath).toLowerCase(Locale.ROOT);
    }

    public interface AudioStageListener {
        void wellPrepared();
    }
}
