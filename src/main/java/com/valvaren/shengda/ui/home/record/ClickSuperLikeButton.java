/*
 * Implements a tap-to-start, tap-to-stop voice recording button whose length limits come from the
 * cached configuration's accost values. Clicking while idle requests permission, vibrates and, if
 * permission was recorded, prepares audio. The manager's wellPrepared callback posts to
 * mStateHandler, which starts a ticker thread that posts a tick every 100 ms; each tick adds 0.1
 * s, updates the status label and redraws the ring. A second click, or passing the time limit,
 * either discards a too-short take or releases the file and passes its path, size and MD5 to the
 * finish listener. reset() then empties the label and restores the idle background.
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
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.SplashResult;
import com.netease.nim.uikit.common.util.log.LogUtil;

public class ClickSuperLikeButton extends AppCompatButton implements AudioSoundManager.AudioStageListener {
      private static final int STATE_NORMAL = 1;
      private static final int STATE_RECORDING = 2;
      /**
       * changeState handles this state by setting the status label text instead of the background.
       */
      private static final int STATE_FINISH = 3;
      private static final int MSG_AUDIO_PREPARED = 0x110;
      private static final int MSG_VOICE_CHANGE = 0x111;
      private static final int MSG_DIALOG_DIMISS = 0x112;
      private static final int MSG_VOICE_STOP = 4;
      private int mCurrentState = STATE_NORMAL;
      private boolean isRecording = false;
      /**
       * Read by the ticker thread as its keep-running test, and matched against each message's
       * sender by the handler.
       */
      private volatile Thread mTicker;
      /**
       * Seconds elapsed in 0.1 s steps; both finish paths read it before reset() zeroes it.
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
      /**
       * Inset of the progress ring in dp. The minimum-time tick uses a fixed 10 dp inset, so it is
       * drawn 2 dp inside the ring.
       */
      private int pandding=8;
      boolean isShcok;
      private TextView textView;

      private Vibrator vibrator;
      private Paint paint;
      private RectF oval2;
      private RectF oval3;
      private float mStartAngle;
      /**
       * Filled from the accost minimum in the configuration; it stays 0 if nothing is stored, and
       * then only an unprepared take is rejected.
       */
      private float minTime;
      private String accostMinText;
      private RequestPremissionLisenter mRequestListener;
      private double r;
    private TextView tvSoundState;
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


      public ClickSuperLikeButton(Context context) {
          this(context,null);
      }

      public ClickSuperLikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        String shareinfo = SPUtils.getInstance().getString("key_share_info");
        // A missing or empty stored string makes Gson return null, which the guard turns into the
        // 0 and null defaults.
        SplashResult result = new Gson().fromJson(shareinfo, SplashResult.class);
        if (result != null && result.getLimitSecondDto() != null) {
            minTime = (float) result.getLimitSecondDto().getAccostMinSecond();
            accostMinText = result.getLimitSecondDto().getAccostMinText();
        }
        mContext=context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mAudioManager = AudioSoundManager.getInstance(FileSizeUtil.getAppRecordDir(mContext).toString());
        mAudioManager.setOnAudioStageListener(this);

        setOnClickListener(view -> {
            // Permission is requested and the phone vibrates on every click; audio is prepared
            // only when the owner has set the permission flag beforehand.
            mRequestListener.requestPermission();
            doShock();
            if (mCurrentState == STATE_NORMAL) {
                if(isHasRecordPromission()){
                    mAudioManager.prepareAudio();
                }
                // The background changes even when preparation was skipped; isRecording then stays
                // false and the next click treats the take as too short.
                if(!isOverTime)
                    changeState(STATE_RECORDING);
            } else if (mCurrentState == STATE_RECORDING) {
                // For example, with an accost minimum of 5, stopping at 4.7 s shows accostMinText,
                // cancels the recording and resets instead of delivering it.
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
                        // Must run before reset() clears mTime; the reported seconds are
                        // truncated, so 7.9 s becomes "7".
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
     * The no-argument Handler uses the looper of the thread that constructs the view, so the
     * ticker thread never touches fields or views directly.
     */
    private final Handler mStateHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_PREPARED:
                    isRecording = true;
                    mTicker = new Thread(mGetVoiceLevelRunnable);
                    mTicker.start();
                    Log.e("TAG","线程开始");
                    break;
                case MSG_VOICE_CHANGE:
                    // Ticks from a thread that reset() has detached, or that a newer take has
                    // replaced, are ignored here.
                    if (msg.obj != mTicker) break;
                    mTime += 0.1f;
                    showRemainedTime();
                    if(textView!=null)
                    textView.setText((int)mTime+"s");
                    if(tvSoundState!=null) {
                        tvSoundState.setText("录音中");
                        Log.e("TAG","record==MSG_VOICE_CHANGE");
                    }
                          // Always a 60-second full circle, whatever mMaxRecordTime is: 30 s
                          // sweeps 180 degrees.
                          progress =  mTime / 60 *360;
                          postInvalidate();
                          LogUtil.e("soundRecord","progress=="+progress);
                    break;
                // In this class the message only logs; reset() has already emptied the label.
                case MSG_DIALOG_DIMISS:
                    if(tvSoundState!=null){
                        Log.e("TAG","record==MSG_DIALOG_DIMISS");
                                 }
                    break;
                case MSG_VOICE_STOP:
                    // Same stale-thread guard as for ticks. The limit path delivers the take
                    // without comparing it with minTime.
                    if (msg.obj != mTicker) break;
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
     * The white arc starts at -90 degrees, the top of the view, and grows clockwise by progress
     * degrees.
     */
    private void drawProgress(Canvas canvas) {
        mPaint.setColor(getResources().getColor(R.color.white));
        // The 2dp width is converted once: at density 3 that is 6 px.
        mPaint.setStrokeWidth(dip2px(mContext,2));
        canvas.drawArc(new RectF(dip2px(mContext,pandding),dip2px(mContext,pandding),getWidth()-dip2px(mContext,pandding), getHeight()-dip2px(mContext,pandding)),
                -90,progress,false,mPaint);
        r=((double) getHeight() /2-dip2px(mContext,pandding));

        // marker for the minimum recording time
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#f47ba7"));
        paint.setStrokeWidth(dip2px(mContext,2));
        // The 3-degree pink tick marks minTime on the same 60-second scale: minTime 10 places it
        // at -30 degrees.
        canvas.drawArc(new RectF(dip2px(mContext,10),dip2px(mContext,10),getWidth()-dip2px(mContext,10), getHeight()-dip2px(mContext,10)),
                -90+minTime/60*360,3,false,paint);
     }

    private Runnable mGetVoiceLevelRunnable = new Runnable() {

        @Override
        public void run() {
            // Each pass sleeps 100 ms and has the handler add 0.1 s. The loop stops when reset()
            // clears isRecording, or after about 601 ticks for a 60-second limit, when it posts
            // MSG_VOICE_STOP. An interrupt is logged and the loop continues.
            while (isRecording && Thread.currentThread() == mTicker) {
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
        // If the owner sets mMaxRecordTime to 30, (int)(30 - 20.1) is 9, so the one warning
        // vibration comes at about 20.1 s.
        if (((int) (mMaxRecordTime-mTime)) < mRemainedTime&&!isShcok) {
            isShcok=true;
            doShock();
        }
    }

    /**
     * Only the status label is stored here; the per-tick seconds text is written only when
     * textView is non-null.
     */
    public void setText(TextView textView) {
        this.tvSoundState=textView;
    }
    private void doShock() {
        vibrator= (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
        long[] pattern = {100, 120};
        // 100 ms delay, 120 ms buzz, no repeat.
        vibrator.vibrate(pattern, -1);
    }
    @Override
    public void wellPrepared() {
        // Moves the ticker start onto the handler's thread so that isRecording and mTicker change
        // there.
        mStateHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
    }

    private void reset() {
        // Nulling mTicker before anything else lets the running ticker exit and makes its queued
        // messages stale.
        isRecording = false;
        mTicker = null;
        progress=0;
        changeState(STATE_NORMAL);
        mTime=0;
        if(tvSoundState!=null)
            tvSoundState.setText("");
        isOverTime=false;
        isShcok=false;
        Log.e("TAG","reset");
    }

    private void changeState(int state) {
        // Does nothing when the state is unchanged, so reset() from the idle state leaves the
        // background as it is.
        if (mCurrentState != state) {
            mCurrentState = state;
            switch (state) {
                case STATE_NORMAL:
                    this.setBackgroundResource(R.mipmap.icon_voice_1);
                    break;
                case STATE_RECORDING:
                    this.setBackgroundResource(R.mipmap.icon_voice_recording);
                    break;
                case STATE_FINISH:
                     if(tvSoundState!=null)
                     tvSoundState.setText("录制完成，点击发送");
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

    public static int dip2px(Context context, float dpValue) {
        // Rounds to nearest by adding 0.5 before the cast: 8 dp at density 3 is 24.5, which
        // becomes 24.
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
