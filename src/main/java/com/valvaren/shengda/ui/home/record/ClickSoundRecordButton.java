/*
 * Implements a tap-to-start, tap-to-stop voice recording button that draws elapsed time as a white
 * ring. A click while idle asks the owner for permission, vibrates, prepares audio if permission
 * was recorded, and switches the background. The audio manager's wellPrepared callback posts to
 * mStateHandler, which starts a ticker thread; every 100 ms the ticker posts a tick, and the
 * handler adds 0.1 s to mTime, updates the two labels and redraws. A second click, or passing
 * mMaxRecordTime, either discards a take shorter than minTime or releases the file and hands it to
 * the finish listener, after which reset() clears the timing and state fields.
 */
package com.valvaren.shengda.ui.home.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.SplashResult;
import com.netease.nim.uikit.common.util.log.LogUtil;

public class ClickSoundRecordButton extends AppCompatButton implements AudioSoundManager.AudioStageListener {
      private static final int STATE_NORMAL = 1;
      private static final int STATE_RECORDING = 2;
      private static final int MSG_AUDIO_PREPARED = 0x110;
      private static final int MSG_VOICE_CHANGE = 0x111;
      private static final int MSG_DIALOG_DIMISS = 0x112;
      private static final int MSG_VOICE_STOP = 4;
      /**
       * Compared with the requested state in changeState, which changes the background only when
       * the two differ.
       */
      private int mCurrentState = STATE_NORMAL;
      /**
       * Becomes true only after the audio manager reports it is prepared, so a take that never
       * started fails the length check on the second click.
       */
      private boolean isRecording = false;
      /**
       * The ticker reads this on its own thread to decide whether to keep looping, and the handler
       * compares each message's sender against it.
       */
      private volatile Thread mTicker;
      /**
       * Elapsed seconds built from 0.1 s steps; the finish paths read it before reset() sets it
       * back to 0.
       */
      public  float mTime = 0;
      private boolean isOverTime = false;
      private int mMaxRecordTime = 60;
      private int mRemainedTime = 10;
      private boolean mHasRecordPromission = false;
      Context mContext;
      private AudioSoundManager mAudioManager;
      private final Paint mPaint;
      private float progress=0;
      private int pandding=10;
      boolean isShcok;
      private TextView textView;
      private Vibrator vibrator;
      private TextView tvSoundState;
      private Paint paint;
      /**
       * Shortest accepted take, taken from the stored configuration; it stays 0 when none is
       * stored, so only the isRecording check can reject a take.
       */
      private float minTime;
      private String accostMinText;
      private RequestPremissionLisenter mRequestListener;
      private double r;
    private AudioFinishRecorderListener mListener;

    public boolean isHasRecordPromission() {
        return mHasRecordPromission;
    }

    public void setHasRecordPromission(boolean hasRecordPromission) {
        this.mHasRecordPromission = hasRecordPromission;
    }

    public void setRequestRecordPromission(RequestPremissionLisenter listener){
          this.mRequestListener= listener;
      }


      public ClickSoundRecordButton(Context context) {
          this(context,null);
      }

      public ClickSoundRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gson yields null for an empty or absent string, so the guard below leaves minTime at 0
        // and accostMinText null in that case.
        String shareinfo = SPUtils.getInstance().getString("key_share_info");
        SplashResult result = new Gson().fromJson(shareinfo, SplashResult.class);
        if (result != null && result.getLimitSecondDto() != null) {
            minTime = (float) result.getLimitSecondDto().getQuestionMinSecond();
            accostMinText = result.getLimitSecondDto().getQuestionMinText();
        }
        mContext=context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mAudioManager = AudioSoundManager.getInstance(FileSizeUtil.getAppRecordDir(mContext).toString());
        mAudioManager.setOnAudioStageListener(this);

        setOnClickListener(view -> {
            // Every click asks for permission and vibrates before the state is checked; recording
            // starts only if the owner has already called setHasRecordPromission(true).
            mRequestListener.requestPermission();
            doShock();
            if (mCurrentState == STATE_NORMAL) {
                if(isHasRecordPromission()){
                    mAudioManager.prepareAudio();
                }
                // The background switches to recording even when prepareAudio was skipped; that
                // take never sets isRecording, so the next click discards it.
                if(!isOverTime)
                    changeState(STATE_RECORDING);
            } else if (mCurrentState == STATE_RECORDING) {
                // With minTime 3, a stop at 2.4 s shows the configured text, cancels the file and
                // resets.
                if (!isRecording||mTime<minTime) {
                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort(accostMinText);
                    reset();
                    mAudioManager.cancel();
                    mStateHandler.sendEmptyMessage(MSG_DIALOG_DIMISS);
                } else {
                    mAudioManager.release();
                    // callback to dealwith audio file
                    if (mListener != null) {
                        // Called before reset() because reset() zeroes mTime; the seconds are
                        // truncated, so 12.9 s is reported as "12".
                        mListener.onFinished(String.valueOf((int)mTime), mAudioManager.getCurrentFilePath(),
                                mAudioManager.getCurrentFileSize(),
                                mAudioManager.getCurrentFileMD5());
                    }
                    reset();
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that builds the view; the ticker changes state only through here.
     */
    private final Handler mStateHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_PREPARED:
                    isRecording = true;
                    mTicker = new Thread(mGetVoiceLevelRunnable);
                    mTicker.start();
                    break;
                case MSG_VOICE_CHANGE:
                    // Each message carries the thread that sent it. Once reset() nulls mTicker or
                    // a newer take replaces it, ticks still queued from the old thread are
                    // dropped.
                    if (msg.obj != mTicker) break;
                    mTime += 0.1f;
                    showRemainedTime();
                    if(textView!=null)
                    textView.setText((int)mTime+"s");
                    if(tvSoundState!=null)
                    tvSoundState.setText("录音中");
                          // The sweep is scaled to a fixed 60-second circle: 15 s gives 90
                          // degrees.
                          progress =  mTime / 60 *360;
                          postInvalidate();
                          LogUtil.e("soundRecord","progress=="+progress);
                    break;
                case MSG_DIALOG_DIMISS:
                    if(tvSoundState!=null)
                    tvSoundState.setText("点击录音");
                    break;
                case MSG_VOICE_STOP:
                    if (msg.obj != mTicker) break;
                    // Ends the take like a stop click, but without the minTime check.
                    isOverTime=true;
                    mAudioManager.release();
                    if (mListener != null) {
                        mListener.onFinished(String.valueOf((int)mTime), mAudioManager.getCurrentFilePath(),
                                mAudioManager.getCurrentFileSize(),
                                mAudioManager.getCurrentFileMD5());
                    }
                    reset();
                    postInvalidate();
                     break;
                default:
                    break;
            }
        }
    };
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgress(canvas);
    }

    /**
     * Draws the elapsed arc clockwise from the top, where -90 degrees points, inset by pandding dp
     * on every side.
     */
    private void drawProgress(Canvas canvas) {
        mPaint.setColor(getResources().getColor(R.color.white));
        // The 3dp width is converted once: at density 3 it becomes 9 px.
        mPaint.setStrokeWidth(dip2px(mContext,3));
        canvas.drawArc(new RectF(dip2px(mContext,pandding),dip2px(mContext,pandding),getWidth()-dip2px(mContext,pandding), getHeight()-dip2px(mContext,pandding)),
                -90,progress,false,mPaint);
        r=((double) getHeight() /2-dip2px(mContext,pandding));

        // marker for the minimum recording time
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#f47ba7"));
        paint.setStrokeWidth(dip2px(mContext,2));
        // The 3-degree tick sits minTime/60 of a turn past the top: minTime 5 puts it at -60
        // degrees.
        canvas.drawArc(new RectF(dip2px(mContext,10),dip2px(mContext,10),getWidth()-dip2px(mContext,10), getHeight()-dip2px(mContext,10)),
                -90+minTime/60*360,3,false,paint);
     }

    private Runnable mGetVoiceLevelRunnable = new Runnable() {

        @Override
        public void run() {
            // Has 0.1 s added on the handler thread every 100 ms. Ends when reset() clears
            // isRecording or a newer take replaces it, or posts
            // MSG_VOICE_STOP once mTime exceeds mMaxRecordTime, about 601 ticks for 60. An
            // interrupt only logs and keeps looping.
            while (isRecording && mTicker == Thread.currentThread()) {
                try {
                    if(mTime>mMaxRecordTime){
                       mStateHandler.obtainMessage(MSG_VOICE_STOP, Thread.currentThread()).sendToTarget();
                        return;
                    }
                    Thread.sleep(100);
                    mStateHandler.obtainMessage(MSG_VOICE_CHANGE, Thread.currentThread()).sendToTarget();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
      public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
      }
    public interface AudioFinishRecorderListener {
        void onFinished(String seconds, String filePath, String fileSize, String md5);
    }
    private void showRemainedTime() {
        // With the defaults, (int)(60 - 50.1) is 9, so the single warning fires on the tick that
        // reaches about 50.1 s; isShcok blocks repeats until reset().
        if (((int) (mMaxRecordTime-mTime)) < mRemainedTime&&!isShcok) {
            isShcok=true;
            doShock();
        }
    }

    /**
     * Both labels are optional; each update checks them for null first.
     */
    public void setText(TextView textView,TextView tvSoundState) {
        this.textView=textView;
        this.tvSoundState=tvSoundState;
    }
    private void doShock() {
        vibrator= (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // Waits 100 ms, then vibrates for 120 ms, and plays once because the repeat index is -1.
        long[] pattern = {100, 120};
        vibrator.vibrate(pattern, -1);
    }
    @Override
    public void wellPrepared() {
        // Posting puts isRecording and mTicker under the handler's thread, whatever thread the
        // manager calls this from.
        mStateHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
    }

    private void reset() {
        // Clearing isRecording and mTicker first ends the ticker loop and makes its queued
        // messages stale before the time is zeroed.
        isRecording = false;
        mTicker = null;
        progress=0;
        changeState(STATE_NORMAL);
        mTime=0;
        if(tvSoundState!=null)
        tvSoundState.setText("点击录音");
        isOverTime=false;
        isShcok=false;
    }

    private void changeState(int state) {
        if (mCurrentState != state) {
            mCurrentState = state;
            switch (state) {
                case STATE_NORMAL:
                    this.setBackgroundResource(R.mipmap.icon_moving_record);
                    break;
                case STATE_RECORDING:
                    this.setBackgroundResource(R.mipmap.icon_voice_recording);
                    break;
            }
        }
    }
    public int getMaxRecordTime() {
        return mMaxRecordTime;
    }

    public void setMaxRecordTime(int maxRecordTime) {
        this.mMaxRecordTime = maxRecordTime;
    }

    /**
     * Adds 0.5 before truncating so the result rounds to nearest: 10 dp at density 2.625 gives
     * 26.75, then 26.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    @Override
    public boolean onPreDraw() {
        return super.onPreDraw();
    }


    public interface RequestPremissionLisenter{
        void  requestPermission();
      }
}
