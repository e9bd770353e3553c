/*
 * Downloads an .aac audio file over HTTP into a given folder, renames it to .mp4 and plays it
 * through the shared MediaPlayerManager, keeping a frame animation on the play control in step
 * with playback. Each downLoadFile overload checks its inputs, cancels the previous request and
 * subscribes an Rx chain: the body is written to disk by writeFile on an io thread, and the File
 * reaches one of two observer classes on the main thread. The observer starts playback, installs
 * prepared and completion listeners plus a click handler that pauses, resumes or downloads again,
 * and deletes the .mp4 when playback ends. All state lives in fields of the single instance, so
 * each call overwrites what the observers read later.
 */
package com.valvaren.shengda.service;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaPlayer;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.HomeBean;
import com.valvaren.shengda.ui.home.contract.StopPlayLisenter;
import com.valvaren.shengda.ui.home.fragment.CardListFragment;
import com.valvaren.shengda.ui.home.fragment.HomeFragment;
import com.valvaren.shengda.ui.home.record.MediaPlayerManager;
import com.valvaren.shengda.widget.library.utils.FileUtils;
import com.valvaren.shengda.widget.library.utils.PermissionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

import okhttp3.ResponseBody;

/**
 * 下载aac音频并播放
 * 下载完成后把aac文件改名为mp4，再用MediaPlayer播放
 */
public class SoundDownloadUtils {
    /**
     * Observer for the two fragment overloads; it is kept so the next request can cancel it before
     * starting its own.
     */
    private DefaultFileObserver fileObserver;
    /**
     * Observer for the ImageView overload; that overload cancels both this one and fileObserver
     * before subscribing a new one.
     */
    private DefaultFileObserver1 fileObserver1;
    
    /**
     * The fields down to ivPlay are written by the latest downLoadFile call and read later by
     * observer callbacks; none is ever cleared, so an older value can outlive the call that set
     * it.
     */
    private HomeFragment homeFragment;
    private CardListFragment cardListFragment;
    private HomeBean homeBean;
    private Context context;
    /**
     * True from subscription until the observer's onNext, onError or onComplete runs.
     */
    private boolean isDownloading = false;
    private String archivePath;
    private TextView tvSoundTime;
    private RelativeLayout rlPlay;//动画
    private String url;
    private ImageView ivPlay;
    /**
     * Private so the only instance comes from getInstance.
     */
    private SoundDownloadUtils() {
    }
    /**
     * Lazily creates the single instance; the null check is repeated under the lock so two threads
     * that both pass the first check cannot create two instances.
     */
    public static SoundDownloadUtils getInstance() {
        if (instance == null) {
            synchronized (SoundDownloadUtils.class) {
                if (instance == null) {
                    instance = new SoundDownloadUtils();
                }
            }
        }
        return instance;
    }
    private static SoundDownloadUtils instance;
    public boolean isDownloading() {
        return isDownloading;
    }
    /**
     * HomeFragment variant. Context, fragment, views and bean are stored before the checks, so
     * even an early return replaces them.
     */
    public void downLoadFile(String url, String archivePath, final Context context, final HomeFragment homeFragment, TextView tvSoundTime, RelativeLayout relativeLayout, HomeBean homeBean) {
        this.context = context;

        this.homeFragment = homeFragment;
        this.tvSoundTime = tvSoundTime;
        this.rlPlay = relativeLayout;
        this.homeBean = homeBean;
        if (TextUtils.isEmpty(url)) return;
        if (TextUtils.isEmpty(archivePath)) return;
        this.archivePath = archivePath;
        // Takes the text after the last slash: for "a/b/voice.aac" this gives "voice.aac"; a url
        // without a slash gives lastIndexOf -1, so the whole url is used.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        if (TextUtils.isEmpty(fileName)) return;
        // Only .aac names start a download; any other url is ignored.
        if (fileName.endsWith(".aac")) {
            if (fileObserver != null) {
                // cancel() on a DefaultObserver disposes its upstream, so a superseded download
                // never reaches onNext and never starts playback.
                fileObserver.cancelHttp();//多次点击，取消上一次的任务
            }
            fileObserver = new DefaultFileObserver();
            isDownloading = true;
            // subscribeOn puts the download and writeFile on an io thread; observeOn delivers the
            // File on the main thread, where the observer touches views.
            ApiModel.getInstance().downloadFileFromServer(url)
                    .map(responseBody -> writeFile(responseBody, archivePath, (fileName)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(fileObserver);
        } else {
            return;
        }
    }
    /**
     * Same steps as the HomeFragment variant, but it records cardListFragment; homeFragment keeps
     * any earlier value, so both can be non-null when onNext runs.
     */
    public void downLoadFile(String url, String archivePath, final Context context, final CardListFragment cardListFragment, TextView tvSoundTime, RelativeLayout relativeLayout, HomeBean homeBean) {
        this.context = context;

        this.cardListFragment = cardListFragment;
        this.tvSoundTime = tvSoundTime;
        this.rlPlay = relativeLayout;
        this.homeBean = homeBean;
        if (TextUtils.isEmpty(url)) return;
        if (TextUtils.isEmpty(archivePath)) return;
        this.archivePath = archivePath;
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        if (TextUtils.isEmpty(fileName)) return;
        if (fileName.endsWith(".aac")) {
            if (fileObserver != null) {
                fileObserver.cancelHttp();//多次点击，取消上一次的任务
            }

            fileObserver = new DefaultFileObserver();
            isDownloading = true;
            ApiModel.getInstance().downloadFileFromServer(url)
                    .map(responseBody -> writeFile(responseBody, archivePath, (fileName)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(fileObserver);
        } else {
            return;
        }
    }
    /**
     * Cancels only fileObserver, not fileObserver1; returns true whenever an observer exists, even
     * if its work has already finished.
     */
    public boolean cancelHttpCall() {
        if (fileObserver != null) {
            fileObserver.cancelHttp();
            return true;
        }
        return false;
    }
    /**
     * Acts as a play button: downloads when nothing is playing or another sound is playing, and
     * toggles pause and resume when the same sound is playing. The ImageView background must be an
     * AnimationDrawable, or the cast fails.
     */
    public void downLoadFile(String url, String archivePath, final Context context, ImageView img_play) {
        AnimationDrawable ad=(AnimationDrawable)img_play.getBackground();
        String playingUrl = mediaPlayerManager.getPlayingUrl();
        // Nothing playing: stop the player and start a fresh download.
        if (TextUtils.isEmpty(playingUrl)) {
            mediaPlayerManager.stop();
            this.context = context;
            this.url = url;
            this.ivPlay = img_play;
            if (TextUtils.isEmpty(url)) return;
            if (TextUtils.isEmpty(archivePath)) return;
            this.archivePath = archivePath;
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            if (TextUtils.isEmpty(fileName)) return;
            if (fileName.endsWith(".aac")) {
                // Both observers are cancelled so a pending download from either flow cannot start
                // playback after this one.
                if (fileObserver != null) {
                    fileObserver.cancelHttp();
                }
                if (fileObserver1 != null) {
                    fileObserver1.cancelHttp();
                }
                fileObserver1 = new DefaultFileObserver1(ad);
                isDownloading = true;
                ApiModel.getInstance().downloadFileFromServer(url)
                        .map(responseBody -> writeFile(responseBody, this.archivePath, (fileName)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fileObserver1);
                // resetAnim stops every tracked animation, this one included, so ad.start() leaves
                // only this control animating while the file downloads.
                resetAnim(ad);

                ad.start();
            } else {
                return;
            }
        } else {
            // Names are compared without extensions because the played file was renamed: a playing
            // ".../x.mp4" and a url ".../x.aac" both give "x", so the same sound is toggled
            // instead of downloaded again.
            String urlBaseName = com.blankj.utilcode.util.FileUtils.getFileNameNoExtension(url);
            String playingBaseName = com.blankj.utilcode.util.FileUtils.getFileNameNoExtension(playingUrl);
            if (!TextUtils.equals(urlBaseName, playingBaseName)){
                mediaPlayerManager.stop();
                this.context = context;
                this.url = url;
                this.ivPlay = img_play;
                if (TextUtils.isEmpty(url)) return;
                if (TextUtils.isEmpty(archivePath)) return;
                this.archivePath = archivePath;
                String fileName = url.substring(url.lastIndexOf("/") + 1);
                if (TextUtils.isEmpty(fileName)) return;
                if (fileName.endsWith(".aac")) {
                    if (fileObserver != null) {
                        fileObserver.cancelHttp();
                    }
                    if (fileObserver1 != null) {
                        fileObserver1.cancelHttp();
                    }
                    fileObserver1 = new DefaultFileObserver1(ad);
                    isDownloading = true;
                    ApiModel.getInstance().downloadFileFromServer(url)
                            .map(responseBody -> writeFile(responseBody, this.archivePath, (fileName)))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(fileObserver1);
                    resetAnim(ad);
                    ad.start();
                } else {
                    return;
                }
            }else {
                // Same sound: pause and show the first frame, or resume and restart only this
                // animation.
                if (mediaPlayerManager.isPlaying()) {
                    mediaPlayerManager.pause();
                    ad.selectDrawable(0);
                    ad.stop();
                } else {
                    mediaPlayerManager.start();
                    resetAnim(ad);
                    ad.start();
                }
            }
        }
    }
    private AudioTrack audioTrack;
    private MediaExtractor mMediaExtractor;
    private MediaCodec mAudioDecoder;
    private boolean mIsPalying;
    /**
     * Taken from the singleton when the instance is built; DefaultFileObserver reassigns it from
     * getInstance before use.
     */
    private MediaPlayerManager mediaPlayerManager = MediaPlayerManager.getInstance();

    /**
     * Handles the file from the fragment overloads and drives the animation on the rlPlay
     * background.
     */
    class DefaultFileObserver extends DefaultObserver<File> {
        void cancelHttp() {
            cancel();
        }

        @Override
        public void onNext(File file) {
            // Read before the null check; its url is what the click handler downloads again.
            HomeBean.SoundBean sound = homeBean.getSound();
            if (file != null) {
                AnimationDrawable aDrawable = (AnimationDrawable) rlPlay.getBackground();
                File endFile = renameAacToMp4(file.getParent(), file.getName());
                // Absolute path of the .mp4 name built from the downloaded file's name, e.g.
                // "voice.aac" becomes "voice.mp4" in the same folder.
                String path = renameAacToMp4(file.getParent(), file.getName()).getAbsolutePath();//被改之后的文件
                mediaPlayerManager = MediaPlayerManager.getInstance();
                mediaPlayerManager.playOnOne(path);

                // Playback and the animation start only when the player is prepared, and the click
                // handler on rlPlay is installed only at that point.
                mediaPlayerManager.setPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        LogUtils.e( "mp==" + mp+"startplay");
                        resetAnim(aDrawable);
                        aDrawable.start();
                        rlPlay.setOnClickListener(v ->{

                            // When isStartedState is false the click toggles pause and resume;
                            // otherwise the sound is downloaded again.
                            if (!mediaPlayerManager.isStartedState()){
                                if (mediaPlayerManager.isPlaying()){
                                    mediaPlayerManager.pause();
                                    aDrawable.selectDrawable(0);
                                    aDrawable.stop();
                                }else {
                                    mediaPlayerManager.start();
                                    resetAnim(aDrawable);
                                    aDrawable.start();
                                }
                            }else {
                                String storagePath = "";
                                // Storage is the external storage root when write permission is
                                // granted and an sdcard is present, otherwise the external cache
                                // path.
                                if (PermissionUtils.isPermissionGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                    storagePath = FileUtils.hasSdcard() ? Environment.getExternalStorageDirectory().getAbsolutePath() : FileUtils.getExternalCachePath(context);
                                } else {
                                    storagePath = FileUtils.getExternalCachePath(context);
                                }
                                // Always calls the HomeFragment overload, even when playback began
                                // from CardListFragment.
                                SoundDownloadUtils.getInstance().downLoadFile(sound.getUrl(), storagePath, context, homeFragment, tvSoundTime, rlPlay, homeBean);
                            }
                        });

                    }
                });
                // On completion the animation returns to its first frame and the .mp4 is deleted,
                // so the next play has to download it again.
                mediaPlayerManager.setCompleteListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        aDrawable.selectDrawable(0);
                        aDrawable.stop();
                        if (endFile.exists()) {
                            endFile.delete();
                        }
                    }
                });
                mediaPlayerManager.setOnMediaProgressUpdateListener(new MediaPlayerManager.OnMediaProgressUpdateListener() {
                       @Override
                       public void onProgress(int currentPos) {
                       }
                   });
                // The card list stop listener stops playback and resets the animation; the home
                // one below stops playback but leaves the animation as it is.
                if (cardListFragment != null) {
                    StopPlayLisenter stopPlayLisenter = new StopPlayLisenter() {
                        @Override
                        public void stopPlay() {
                            //暂停动画
                            if (mediaPlayerManager.isPlaying()) {
                                mediaPlayerManager.stop();
                                aDrawable.selectDrawable(0);
                                aDrawable.stop();
                            }

                        }
                    };
                    cardListFragment.setOnStopPlayLisenter(stopPlayLisenter);
                }
                if (homeFragment != null) {
                    StopPlayLisenter stopPlayLisenter = new StopPlayLisenter() {
                        @Override
                        public void stopPlay() {
                            if (mediaPlayerManager.isPlaying()){
                                mediaPlayerManager.stop();
                            }
                        }
                    };
                    homeFragment.setOnStopPlayLisenter(stopPlayLisenter);
                }

            }
            // Cleared even when the file is null.
            isDownloading = false;
        }

        @Override
        public void onError(Throwable e) {
            // Unlike DefaultFileObserver1, the animation is not reset here, since the fragment
            // overloads never start it before the download.
            isDownloading = false;
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            isDownloading = false;
        }
    }

    /**
     * 用传入的动画单独控制播放状态
     */
    class DefaultFileObserver1 extends DefaultObserver<File> {
        /**
         * The animation of the ImageView given when the download began; it stays with this
         * observer even after a later call changes ivPlay.
         */
        private AnimationDrawable animationDrawable;
        public DefaultFileObserver1(AnimationDrawable animationDrawable) {
            this.animationDrawable = animationDrawable;
        }
        void cancelHttp() {
            cancel();
        }

        @Override
        public void onNext(File file) {
            if (file != null) {
                File endFile = renameAacToMp4(file.getParent(), file.getName());

                String path = renameAacToMp4(file.getParent(), file.getName()).getAbsolutePath();//被改之后的文件
                // Uses the mediaPlayerManager field as it is, without fetching the instance again.
                mediaPlayerManager.playOnOne(path);
                mediaPlayerManager.setPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        LogUtils.e( "mp==" + mp+"startplay");
                        // The click handler reads the url and ivPlay fields when clicked, so it
                        // uses the latest call's values, not those of this download.
                        ivPlay.setOnClickListener(v ->{
                            if (!mediaPlayerManager.isStartedState()){
                                if (mediaPlayerManager.isPlaying()){
                                    mediaPlayerManager.pause();
                                    animationDrawable.selectDrawable(0);
                                    animationDrawable.stop();
                                }else {
                                    mediaPlayerManager.start();
                                    resetAnim(animationDrawable);
                                    animationDrawable.start();
                                }
                            }else {
                                String storagePath = "";
                                if (PermissionUtils.isPermissionGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                    storagePath = FileUtils.hasSdcard() ? Environment.getExternalStorageDirectory().getAbsolutePath() : FileUtils.getExternalCachePath(context);
                                } else {
                                    storagePath = FileUtils.getExternalCachePath(context);
                                }
                                SoundDownloadUtils.getInstance().downLoadFile(url, storagePath, context, ivPlay);
                            }
                        });

                    }
                });

                // Puts the animation back on its first frame and deletes the played .mp4 file.
                mediaPlayerManager.setCompleteListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        animationDrawable.selectDrawable(0);
                        animationDrawable.stop();
                        if (endFile.exists()) {
                            endFile.delete();
                        }
                    }
                });
            }
            isDownloading = false;
        }

        @Override
        public void onError(Throwable e) {
            isDownloading = false;
            // The animation was started before the download, so a failure puts it back on its
            // first frame.
            animationDrawable.selectDrawable(0);
            animationDrawable.stop();
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            isDownloading = false;
        }
    }

    /**
     * Every animation passed to resetAnim is kept here; nothing in this class removes an entry, so
     * each stays referenced for the life of the singleton.
     */
    List<AnimationDrawable> mAnimationDrawables =new ArrayList<>();
    /**
     * Records ad, then stops every recorded animation on its first frame; callers start the one
     * that should run afterwards.
     */
    private void resetAnim(AnimationDrawable ad) {
        if (!mAnimationDrawables.contains(ad)){
            mAnimationDrawables.add(ad);
        }
        //停止所有记录过的动画并显示第一帧
        for (AnimationDrawable mAnimationDrawable : mAnimationDrawables) {
            mAnimationDrawable.selectDrawable(0);
            mAnimationDrawable.stop();
        }
    }

    /**
     * 把aac文件改名为同名的mp4文件，返回改名后的文件
     */
    private File renameAacToMp4(String filePath, String fileName) {
        // Returns null when the path is a directory or the name has no ".aac".
        File file = new File(filePath, fileName);
        File newFile = null;
        if (!file.isDirectory()) {//只处理文件
            if (fileName.contains(".aac")) {//处理aac格式
                {
                    String newName = "";
                    // Cuts at the last dot, so "a.b.aac" becomes "a.b.mp4".
                    newName = fileName.substring(0, fileName.lastIndexOf(".")) + ".mp4";
                    newFile = new File(filePath, newName);
                    file.renameTo(newFile);
                }
            }
        }
        return newFile;

    }

    /**
     * Runs inside map on the io thread; it copies the response stream to archivePath/fileName and
     * returns that File.
     */
    private File writeFile(ResponseBody body, String archivePath, String fileName) {
        InputStream is = body.byteStream();
        File downloadFile = new File(archivePath, fileName);

        // Any earlier file with the same name is removed so the copy starts from an empty file.
        if (downloadFile.exists()) {
            downloadFile.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(downloadFile);
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream; each pass writes only the len bytes it read, at
            // most 1024.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            return downloadFile;
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the partial file is removed and the error is passed on.
            downloadFile.delete();
            // A checked failure is wrapped so map can throw it, and Rx then passes it to the
            // observer's onError.
            throw new RuntimeException(e);
        } finally {
            // Both streams are closed whether the copy worked or not; an error while closing is
            // only printed.
            try {
                is.close();
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }


}
