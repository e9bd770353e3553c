/*
 * A hold-to-talk record button. A long press checks for a logged-in user and the permission flag,
 * then asks the shared AudioSoundManager to prepare, and its wellPrepared callback starts
 * recording through a UI-thread Handler. A ticker thread posts a message every 100 ms. The handler
 * adds 0.1 s to mTime, updates the optional labels, and turns the time into an arc drawn over the
 * button, next to a small marker at the configured minimum length. Lifting the finger rejects a
 * too-short take, cancels if the finger was dragged away, or releases the file and passes its
 * details to the listener. Passing the maximum length submits from the handler instead, and
 * reset() returns the per-recording flags to idle after every outcome.
 */
package com.valvaren.shengda.ui.home.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.model.SplashResult;
import com.valvaren.shengda.ui.account.activity.OnePassUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * `按住说话` 录音按钮
 * <p>
 * 主要逻辑是，监听按下和抬起和移动事件，然后根据情况回调录音事件
 * <p>
 * 首次显示状态是 STATE_NORMAL , 录音中状态为 STATE_RECORDING ,
 * 手指移出按钮范围后，状态变为 STATE_WANT_TO_CANCEL ，
 * 绘制进度，开启AudioManager录音并计时，抬起手指后，保存录音文件，
 * 如果已移出，则取消录音，否则，将录音的文件信息回调
 *
 */
public class SoundRecordButton extends AppCompatButton implements AudioSoundManager.AudioStageListener {

    /**
     * 默认状态 直接按住开始录音
     */
    private static final int STATE_NORMAL = 1;

    /**
     * 开始录音
     */
    private static final int STATE_RECORDING = 2;

    /**
     * 上滑取消录音
     */
    private static final int STATE_WANT_TO_CANCEL = 3;

    /**
     * 当前的录音状态，默认是开始状态1
     */
    private int mCurrentState = STATE_NORMAL;

    /**
     * 正在录音
     */
    private boolean isRecording = false;
    /**
     * The thread currently allowed to tick. reset() sets it to null, so a running ticker leaves
     * its loop, and the handler drops messages from any thread that is no longer this one.
     */
    private volatile Thread mTicker;
    /**
     * Elapsed seconds, counted in 0.1 s steps by the handler. It is compared with minTime on
     * release and with mMaxRecordTime in the ticker.
     */
    public float mTime = 0F;
    /**
     * Set when the maximum length forces a submit, so the later touch handling does not release or
     * report the file a second time.
     */
    private boolean isOverTime = false;

    /**
     * 录音最大时长
     */
    private int mMaxRecordTime = 60;

    /**
     * 还剩余多长时间警告
     */
    private int mRemainedTime = 10;

    /**
     * 取消的距离，上下50
     */
    private static final int DISTANCE_Y_CANCEL = 50;
    /**
     * Optional label that shows whole elapsed seconds. It is set through setText and may stay
     * null.
     */
    private TextView textView;
    Context mContext;
    private TextView tvSoundState;
    /**
     * 录音回调监听
     */
    private AudioFinishRecorderListener mListener;
    /**
     * 实现新建单例的录音管理者
     */
    private AudioSoundManager mAudioManager;

    /**
     * 长按后已开始准备录音
     */
    private boolean mReady;
    /**
     * 是否获得录音权限
     */
    private boolean mHasRecordPromission = false;

    /**
     * 录音资源初始化完毕
     */
    private static final int MSG_AUDIO_PREPARED = 0x110;

    /**
     * 录音时长更新
     */
    private static final int MSG_VOICE_CHANGE = 0x111;

    /**
     * 录音停止时间
     */
    private static final int MSG_VOICE_STOP = 0x04;
    /**
     * dialog 消失
     */
    private static final int MSG_DIALOG_DIMISS = 0x112;

    /**
     * Sweep angle in degrees for the progress arc: 360 is 60 seconds.
     */
    private float progress = 0F;
    private final Paint mPaint;
    /**
     * Inset in dp between the view edges and the arc bounds.
     */
    private int pandding = 10;
    private double r;
    private Paint paint;
    /**
     * Minimum recording length in seconds from the cached config. It stays 0 when no config is
     * stored, so only a release before recording starts is rejected.
     */
    private float minTime;
    /**
     * Toast text shown for a too-short recording. It stays null without config.
     */
    private String accostMinText;

    public SoundRecordButton(Context context) {
        this(context, null);
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     */
    public SoundRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads cached JSON from shared preferences. A missing key gives no config, and minTime
        // and accostMinText keep their defaults.
        String shareInfo=SPUtils.getInstance().getString("key_share_info");
        SplashResult splashResult=new Gson().fromJson(shareInfo, SplashResult.class);

        if (splashResult != null && splashResult.getLimitSecondDto() != null) {
            minTime = splashResult.getLimitSecondDto().getSelfSoundMinSecond();
            accostMinText =  splashResult.getLimitSecondDto().getSelfSoundMinText();
        }

        mContext = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);

        // The manager is a shared singleton rooted at the app record directory. Registering this
        // view as its listener lets wellPrepared start the recording UI.
        mAudioManager = AudioSoundManager.getInstance(FileSizeUtil.getAppRecordDir(mContext).toString());
        mAudioManager.setOnAudioStageListener(this);
        // A short tap never records. A logged-out user gets the login flow, and a logged-in user
        // just gets a reset to the idle state.
        setOnClickListener(view -> {
            if (MyApplication.user == null) {
                new OnePassUtil(context).onePass();
            } else {
                new CountDownTimer(300,100){
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }
                    @Override
                    public void onFinish() {

                    }
                }.start();
                reset();
            }
        });
        // A long press is what starts recording. Returning true consumes the press when login or
        // permission is missing. Returning false leaves it unconsumed, so the framework may still
        // perform a click on release.
        setOnLongClickListener(view -> {
            if (MyApplication.user == null) {
                new OnePassUtil(context).onePass();
                return true;
            }else {
                // The permission request goes out first. The flag checked next only changes when
                // the host calls setHasRecordPromission.
                mRequestListener.requestPermission();
                if (isHasRecordPromission()) {
                    mReady = true;
                    mAudioManager.prepareAudio();
                    // mReady marks that a prepare was requested. It tells ACTION_UP and
                    // ACTION_CANCEL whether there is audio to finish or cancel.
                    return false;
                }
                return true;

            }
        });

        init();
    }

    public boolean isHasRecordPromission() {
        return mHasRecordPromission;
    }

    public void setHasRecordPromission(boolean mHasRecordPromission) {
        this.mHasRecordPromission = mHasRecordPromission;
    }

    public interface RequestPremissionLisenter {
        void requestPermission();
    }

    private RequestPremissionLisenter mRequestListener;


    public void setRequestRecordPromission(RequestPremissionLisenter listener) {
        mRequestListener = listener;
    }

    private void init() {

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The arcs are drawn after the button's own content, so they sit on top of the background
        // and text.
        drawProgress(canvas);
    }

    private void drawProgress(Canvas canvas) {
        mPaint.setColor(getResources().getColor(com.valvaren.shengda.R.color.text_bule));//圆环颜色
        mPaint.setStrokeWidth(dip2px(mContext, 3));
        // The arc starts at -90 degrees (12 o'clock) and sweeps clockwise by progress. For
        // example, mTime 15 s gives 15/60*360 = 90, a quarter circle.
        canvas.drawArc(new RectF(dip2px(mContext, pandding),
                        dip2px(mContext, pandding),
                        getWidth() - dip2px(mContext, pandding),
                        getHeight() - dip2px(mContext, pandding)),
                -90,
                progress, false, mPaint);  //根据进度画圆弧



        //外周长半径R
        r = getHeight() / 2f - dip2px(mContext, pandding);

        // 最短录音时长的标记
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#f47ba7"));
        paint.setStrokeWidth(dip2px(mContext, 2));

        // A 3-degree tick marks the minimum length on the same 60-second scale. With minTime 5 it
        // starts at -90 + 5/60*360 = -60, one twelfth of the way round.
        canvas.drawArc(new RectF(dip2px(mContext, 10),
                        dip2px(mContext, 10),
                        getWidth() - dip2px(mContext, 10),
                        getHeight() - dip2px(mContext, 10)),
                -90 + minTime / 60 * 360,
                3,
                false, paint);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3 dp at density
        // 2.75 is 8.25, plus 0.5 is 8.75, which truncates to 8.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 触摸事件，主要是按下，移动，抬起三种方式
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Every branch falls through to super.onTouchEvent, so the framework still sees the
        // gesture and can fire the long press and click listeners.
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                doShock();
                break;
            case MotionEvent.ACTION_MOVE:
                // The state only changes while recording. An over-time take is not switched back
                // to recording by a move.
                if (isRecording) {
                    //根据x,y 来判断用户是否想要取消
                    if (wantToCancel(x, y)) {
                        changeState(STATE_WANT_TO_CANCEL);
                    } else if (!isOverTime) {
                        changeState(STATE_RECORDING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Without a long press, nothing was prepared, so the release only restores idle.
                if (!mReady) {
                    reset();
                    return super.onTouchEvent(event);
                }
                // 未在录音或录音时长不足
                if (!isRecording || mTime < minTime) {
                    // This branch also covers a release after prepare was requested but before
                    // wellPrepared arrived. The take is cancelled, and the status text returns to
                    // its prompt 1 s later.
                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort(accostMinText);
                    mAudioManager.cancel();
                    mStateHandler.sendEmptyMessageDelayed(MSG_DIALOG_DIMISS, 1000);
                } else if (mCurrentState == STATE_RECORDING) { // 正在录音
                    // The handler has already released and reported this take.
                    if (isOverTime) {
                        return super.onTouchEvent(event);
                    }
                    //release
                    mAudioManager.release();
                    //callback
                    //长度，文件路径，文件大小，MD5
                    if (mListener != null) {
                        // Reports whole seconds truncated from mTime, so 12.9 s is sent as "12",
                        // together with the manager's path, size and MD5 of the current file.
                        mListener.onFinished(String.valueOf((int) mTime), mAudioManager.getCurrentFilePath(), mAudioManager.getCurrentFileSize(), mAudioManager.getCurrentFileMD5());
                    }
                } else if (mCurrentState == STATE_WANT_TO_CANCEL) {
                    mAudioManager.cancel();
                }
                reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancellation only goes to the manager if a prepare was requested. The view
                // resets either way.
                if (mReady) {
                    mAudioManager.cancel();
                }
                reset();
                break;

        }
        return super.onTouchEvent(event);
    }

    /**
     * Limits the remaining-time vibration to once per recording. reset() clears it.
     */
    private boolean isShcok;

    private void doShock() {
        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);  //获取系统震动服务
        long [] pattern = {100,120};   // 等待100毫秒后震动120毫秒
        vibrator.vibrate(pattern,-1);       // -1不重复
    }


    /**
     * 倒计时，负数按0处理
     *
     * @param time 倒计时秒数
     * @return Observable
     */
    public Observable<Integer> countdown(int time) {
        // A negative count is clamped to 0, which emits a single 0.
        if (time < 0) time = 0;
        final int countTime = time;
        // Emits immediately and then once a second, mapping tick n to countTime - n. take(time +
        // 1) stops after 0, so 3 gives 3, 2, 1, 0.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long increaseTime) throws Exception {
                        return countTime - increaseTime.intValue();
                    }
                }).take(time + 1);
    }

    /**
     * 录音完成后的回调
     */
    public interface AudioFinishRecorderListener {
        /**
         * 回传录音时长，文件路径，文件大小，md5码
         *
         * @param seconds  录音时长
         * @param filePath 文件的路径
         * @param fileSize 文件大小
         * @param md5      文件md5
         */
        void onFinished(String seconds, String filePath, String fileSize, String md5);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    /**
     * 录音计时线程
     */
    private Runnable mGetVoiceLevelRunnable = new Runnable() {
        @Override
        public void run() {
            // Both checks are repeated every 100 ms, so reset() or a new ticker ends this loop
            // within one sleep.
            while (isRecording && mTicker == Thread.currentThread()) {
                try {
                    // The stop check runs before the sleep. With the 60 s default, it fires at the
                    // first check after mTime passes 60, about 600 ticks in.
                    if (mTime > mMaxRecordTime) {
                        mStateHandler.obtainMessage(MSG_VOICE_STOP, Thread.currentThread()).sendToTarget();  //录音达到最大时长自动提交
                        return;
                    }
                    Thread.sleep(100L);
                    // Elapsed time is counted on the handler as 0.1 s per 100 ms sleep, not read
                    // from a clock, so it only approximates real recording time.
                    mStateHandler.obtainMessage(MSG_VOICE_CHANGE, Thread.currentThread()).sendToTarget();
                }catch (InterruptedException e) {
                    // An interrupt only skips that tick's update, and the loop keeps going.
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Created with the constructing thread's looper, the UI thread for a view, so all state
     * changes and label updates below run there.
     */
    private final Handler mStateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_AUDIO_PREPARED:
                    isRecording = true;
                    changeState(STATE_RECORDING);

                    // Each prepared callback gets a fresh ticker. Assigning mTicker before start
                    // lets the loop condition accept it.
                    mTicker = new Thread(mGetVoiceLevelRunnable);
                    mTicker.start();

                    break;
                case MSG_VOICE_CHANGE:
                    // Ignores ticks from a thread that reset() or a newer recording has replaced.
                    if (msg.obj != mTicker) break;
                    mTime = mTime + 0.1f;

                    showRemainedTime();
                    if (textView != null) {
                        textView.setText((int) mTime + "s");
                    }
                    if (tvSoundState != null) {
                        tvSoundState.setText("录音中");
                    }
                    // The arc scale is fixed at 60 seconds whatever mMaxRecordTime is set to.
                    progress = (mTime / 60) * 360;
                    postInvalidate();
                    break;
                case MSG_DIALOG_DIMISS:
                    if (tvSoundState != null) {
                        tvSoundState.setText("长按开始录音");
                    }
                    break;
                case MSG_VOICE_STOP:
                    if (msg.obj != mTicker) break;
                    // Marks the take as submitted before release and callback, then reset()
                    // returns to idle.
                    isOverTime = true;
                    //release
                    mAudioManager.release();
                    //callback
                    //长度，文件路径，文件大小，MD5
                    if (mListener != null) {
                        mListener.onFinished(String.valueOf((int) mTime), mAudioManager.getCurrentFilePath(), mAudioManager.getCurrentFileSize(), mAudioManager.getCurrentFileMD5());
                    }
                    reset();
                    postInvalidate();
                    break;

            }
        }
    };

    private void showRemainedTime() {
        // The cast truncates, so with a 60 s maximum the remainder first drops below 10 once mTime
        // passes 50.
        int remain = (int) (mMaxRecordTime - mTime);
        if (remain < mRemainedTime && !isShcok) {
            isShcok = true;
            doShock();
        }
    }

    /**
     * Attaches the external time and status labels. Either one may be null, and every update
     * checks for that.
     */
    public void setText(TextView view, TextView tvSoundState) {
        textView = view;
        this.tvSoundState = tvSoundState;
    }

    private Vibrator vibrator;

    @Override
    public boolean onPreDraw() {
        return super.onPreDraw();
    }

    /**
     * 录音完成初始化
     */
    @Override
    public void wellPrepared() {
        // Posts to the handler so the recording start and ticker creation happen on the handler's
        // thread.
        mStateHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
    }


    /**
     * 恢复状态及标志位
     */
    private void reset() {
        isRecording = false;
        // Clearing the ticker stops the running thread, and any of its queued messages are ignored
        // by the handler.
        mTicker = null;
        progress = 0;

        changeState(STATE_NORMAL);
        mReady = false;
        mTime = 0;
        if (tvSoundState != null) {
            tvSoundState.setText("长按开始录音");
        }
        isOverTime = false;
        isShcok = false;
    }

    /**
     * 是否想要取消
     *
     * @param x
     * @param y
     * @return
     */
    private boolean wantToCancel(int x, int y) {
        // Horizontally, any point outside the button width counts as cancel.
        if (x < 0 || x > getWidth()) {
            return true;
        }
        // Vertically there is a 50-pixel band (raw pixels, not dp) above and below. For example,
        // with height 200, y = -60 cancels, while y = 240 is still within the band.
        if (y < -DISTANCE_Y_CANCEL || y > getHeight() + DISTANCE_Y_CANCEL) {
            return true;
        }
        //未移出按钮范围，则录音继续，不做处理
        return false;
    }

    /**
     * 改变录音按钮的状态，并改变按钮的背景
     *
     * @param state
     */
    private void changeState(int state) {
        // Repeated calls with the same state do nothing, so ACTION_MOVE can call this on every
        // event.
        if (mCurrentState != state) {
            mCurrentState = state;

            switch (mCurrentState) {
                case STATE_NORMAL:
                    setBackgroundResource(com.valvaren.shengda.R.mipmap.btn_sound);
                    break;
                case STATE_RECORDING:
                    setBackgroundResource(com.valvaren.shengda.R.mipmap.btn_sound_reconding);
                    break;
                // The cancel state uses the same background as recording, so the background alone
                // does not show it.
                case STATE_WANT_TO_CANCEL:
                    setBackgroundResource(com.valvaren.shengda.R.mipmap.btn_sound_reconding);
                    break;
            }

        }

    }

    /**
     *   最大录音时长，默认60s
     * @return 录制时长
     */
    public int getMaxRecordTime() {
        return mMaxRecordTime;
    }

    /**
     *   设置最大录音时长
     * @param time
     */
    public void setMaxRecordTime(int time) {
        // Changes the auto-stop point and the warning threshold. The progress arc still uses 60
        // seconds.
        this.mMaxRecordTime = time;
    }

}
