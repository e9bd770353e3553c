/*
 * Shows a bottom-anchored window, seven-eighths of the display height, where the user answers one
 * configured question either by typing text or by recording a voice clip. The question config,
 * list position and any earlier text are read from the intent on first launch or from the saved
 * bundle, then used to fill the question, image and demo views. A finished recording is uploaded
 * through the upload presenter, and the returned URL is kept in soundUrl for playback and saving.
 * Saving goes through the second presenter. That save can carry a questionId matched against the
 * questions showUserInfo supplied, and a successful save sets result 1 and finishes.
 */
package com.valvaren.shengda.ui.home.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.basecontract.UploadFileContract;
import com.valvaren.shengda.basecontract.UploadPresenter;
import com.valvaren.shengda.model.QuentionConfigBean;
import com.valvaren.shengda.model.QuentionContentBean;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.home.presenter.TrueLovePresenter;
import com.valvaren.shengda.ui.home.record.ClickSoundRecordButton;
import com.valvaren.shengda.ui.home.record.MediaPlayerManager;
import com.valvaren.shengda.ui.mine.ZodiacUtil;
import com.valvaren.shengda.ui.mine.contract.TrueLoveContract;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;
import com.valvaren.shengda.widget.library.utils.PermissionUtils;
import com.valvaren.shengda.widget.popup.PermissionSetPopup;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddContentActivity extends BaseCustomActivity implements UploadFileContract.View, TrueLoveContract.View {


    /**
     * The two answer modes held in currentType. seleteAddType swaps which input views are visible
     * for each mode.
     */
    private static final int ADD_TYPE_SOUND = 0;
    private static final int ADD_TYPE_TEXT = 1;
    @BindView(R.id.iv_add_content_close)
    ImageView ivAddContentClose;
    @BindView(R.id.iv_add_content_bg)
    ImageView ivAddContentBg;
    @BindView(R.id.tv_add_content_question)
    TextView tvAddContentQuestion;
    @BindView(R.id.et_add_content_answer)
    EditText etAddContentAnswer;
    @BindView(R.id.tv_add_content_switch)
    TextView tvAddContentSwitch;
    @BindView(R.id.cv_add_content)
    CardView cvAddContent;
    @BindView(R.id.tv_add_content_sound_time)
    TextView tvAddContentSoundTime;
    @BindView(R.id.rb_add_content_record)
    ClickSoundRecordButton rbAddContentRecord;
    @BindView(R.id.tv_add_content_sound_record)
    TextView tvAddContentSoundRecord;
    @BindView(R.id.rl_add_content_sound_empty)
    RelativeLayout rlAddContentSoundEmpty;
    @BindView(R.id.tv_add_content_sound_play_time)
    TextView tvAddContentSoundPlayTime;
    @BindView(R.id.iv_add_content_sound_play)
    ImageView ivAddContentSoundPlay;
    @BindView(R.id.tv_add_content_sound_state)
    TextView tvAddContentSoundState;
    @BindView(R.id.iv_add_content_sound_save)
    ImageView ivAddContentSoundSave;
    @BindView(R.id.iv_add_content_sound_replay)
    ImageView ivAddContentSoundReplay;
    @BindView(R.id.rl_add_content_sound_record)
    RelativeLayout rlAddContentSoundRecord;
    @BindView(R.id.ll_add_content_sound)
    LinearLayout llAddContentSound;
    @BindView(R.id.tv_add_content_issue)
    TextView tvAddContentIssue;
    @BindView(R.id.tv_add_content_demo)
    TextView tvAddContentDemo;
    /**
     * Uploads the recorded clip. Its result comes back through showImageUrls or
     * failedGetImageUrls.
     */
    private UploadPresenter uPpresenter;
    /**
     * Shared instance from getInstance, released in onDestroy and again whenever a clip finishes
     * playing.
     */
    private MediaPlayerManager mediaPlayerManager;  //语音播放
    /**
     * Every play-button animation started so far. resetAnim stops and rewinds each one before a
     * new one starts.
     */
    private ArrayList<AnimationDrawable> mAnimationDrawables;
    private HashMap<String, String> soundParams;
    /**
     * URL of the last uploaded clip, assigned only in showImageUrls. When non-empty, issueQuestion
     * may send it as soundUrl.
     */
    private String soundUrl;
    /**
     * Length string from the recorder callback, sent with the clip as soundSeconds.
     */
    private String second;
    /**
     * Created in the constructor, so it exists before initData calls getQuentionList.
     */
    private TrueLoveContract.Presenter presenter;
    private int currentType = ADD_TYPE_SOUND;//文字回答和语音回答的切换
    /**
     * The user's saved questions from showUserInfo. While this is null, issueQuestion sends no
     * questionId.
     */
    private List<UserBean.QuestionsBean> questions;
    private RxPermissions rxRecordPermissions;
    private int position;
    private String content;
    /**
     * The question being answered. initView and issueQuestion dereference it, so the "configsBean"
     * extra must hold a ConfigsBean.
     */
    private QuentionConfigBean.ConfigsBean configsBeanFrom;

    @Override
    public int getContentView() {
        return R.layout.activity_add_content;
    }


    /**
     * The presenter is built at construction time, before any view is bound, because it only needs
     * this view reference.
     */
    public AddContentActivity() {
        presenter = new TrueLovePresenter(this);
    }


    @Override
    protected void initBundleData(Bundle bundle) {
        initUserInfoFromIntent(bundle);
    }

    /**
     * A null bundle means a fresh launch, so the intent extras are read. Otherwise the saved
     * bundle is read with the same keys, and position defaults to 0. An object that is not a
     * ConfigsBean leaves configsBeanFrom null.
     */
    private void initUserInfoFromIntent(Bundle bundle) {
        Serializable obj;
        if (bundle == null) {
           Intent intent= getIntent();
            obj = intent.getSerializableExtra("configsBean");
            position = intent.getIntExtra("position", 0);
            content = intent.getStringExtra("content");
        } else {
            obj = bundle.getSerializable("configsBean");
            position = bundle.getInt("position", 0);
            content = bundle.getString("content");
        }
        if (obj instanceof QuentionConfigBean.ConfigsBean) {
            configsBeanFrom = (QuentionConfigBean.ConfigsBean) obj;
        }
    }

    @Override
    public void initView() {
        // Tags the background image with the shared-element name "content".
        // supportFinishAfterTransition later reverses that transition.
        ViewCompat.setTransitionName(ivAddContentBg, "content");
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Integer division runs first. For a 1920-pixel display, 1920 / 8 = 240, and 240 * 7 =
        // 1680 pixels high.
        lp.height = ScreenUtil.getDisplayHeight() / 8 * 7;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        // Touches outside the window do not close it, so only the close icon or back ends the
        // screen.
        setFinishOnTouchOutside(false);
        rxRecordPermissions = new RxPermissions(this);
        uPpresenter = new UploadPresenter(this);
        mediaPlayerManager = MediaPlayerManager.getInstance();
        mAnimationDrawables = new ArrayList<>();
        Glide.with(this).load(configsBeanFrom.getBigImg()).into(ivAddContentBg);
        // Existing text forces text mode and refills the field. Otherwise currentType, which
        // starts as sound mode, is applied.
        if (!TextUtils.isEmpty(content)) {
            seleteAddType(ADD_TYPE_TEXT);
            etAddContentAnswer.setText(content);
        } else {
            seleteAddType(currentType);
        }
        // Caps typed answers at 100 characters. issueQuestion separately requires at least 7 after
        // trimming.
        etAddContentAnswer.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        tvAddContentQuestion.setText(configsBeanFrom.getQuestion());
        etAddContentAnswer.setHint(configsBeanFrom.getDemo());
        tvAddContentDemo.setText(configsBeanFrom.getDemo());
    }

    @Override
    public void initListener() {
        // Widens the close icon's tap target through ZodiacUtil with a size of 40.
        ZodiacUtil.setTouchDelegate(ivAddContentClose, 40);
        ivAddContentClose.setOnClickListener(v -> {

            // On Lollipop and later, the window background becomes a white drawable with alpha 0
            // before the reverse shared-element transition runs and the activity finishes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ColorDrawable drawable = new ColorDrawable();
                drawable.setColor(getResources().getColor(R.color.white));
                drawable.setAlpha(0);
                getWindow().setBackgroundDrawable(drawable);
                supportFinishAfterTransition();
            }
        });

        // The record button calls this when it needs permission. The answer goes back through
        // setHasRecordPromission.
        this.rbAddContentRecord.setRequestRecordPromission(new ClickSoundRecordButton.RequestPremissionLisenter() {
            @Override
            public void requestPermission() {
                boolean hasRecordPermission = PermissionUtils.isPermissionGranted(AddContentActivity.this, Manifest.permission.RECORD_AUDIO);
                boolean hasWstoragePermission = PermissionUtils.isPermissionGranted(AddContentActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Both permissions are already granted, so the button is told directly and no
                // system prompt appears.
                if (hasRecordPermission && hasWstoragePermission) {
                    rbAddContentRecord.setHasRecordPromission(true);
                    return;
                }
                // requestEachCombined emits one combined Permission, which is granted only when
                // every requested permission is granted.
                rxRecordPermissions.requestEachCombined(Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) { // 用户已经同意该权限
                            rbAddContentRecord.setHasRecordPromission(true);
                        } else {
                            rbAddContentRecord.setHasRecordPromission(false);
                            // Lists only the permissions found missing before the request, joined
                            // by a separator, with the trailing separator removed. If both were
                            // missing, the result is "<record>、<storage>".
                            StringBuilder sb = new StringBuilder();
                            if (!hasRecordPermission) {
                                sb.append(getString(R.string.record_permission) + "、");
                            }
                            if (!hasWstoragePermission) {
                                sb.append(getString(R.string.sd_permission) + "、");
                            }
                            if (sb.length() > 0) {
                                sb.deleteCharAt(sb.length() - 1);
                            }
                            // This local content shadows the field and only feeds the popup
                            // message.
                            String content = getString(R.string.permission_show_mic, "麦克风", String.valueOf(sb));
                            showRecordPermissionPop(content);
                        }
                    }
                });
            }
        });

        // After a recording ends, its length is shown and the file is sent as a multipart form.
        // The form has a "type" part set to "selfsound" and the audio under "files", with a
        // loading dialog shown first.
        this.rbAddContentRecord.setAudioFinishRecorderListener(new ClickSoundRecordButton.AudioFinishRecorderListener() {
            @Override
            public void onFinished(String secondStr, String filePath, String fileSize, String md5) {
                tvAddContentSoundPlayTime.setText(secondStr + "s");
                soundParams = new HashMap<>();
                soundParams.put("seconds", secondStr);
                File file = new File(filePath);
                second = secondStr;

                MultipartBody.Builder builder2 = new MultipartBody.Builder().setType(MultipartBody.FORM);
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder2.addFormDataPart("type", "selfsound");
                builder2.addFormDataPart("files", file.getName(), body);
                // parts() keeps the order the parts were added in, so get(0) in the log is the
                // "type" part and size is 2.
                List<MultipartBody.Part> parts2 = builder2.build().parts();
                LogUtils.e("upload===" + parts2.get(0).toString() + "size===" + parts2.size());
                DialogLoadingUtil.showLoadingDialog(AddContentActivity.this, "上传中");
                uPpresenter.uploadImageList(parts2);
            }
        });
        this.rbAddContentRecord.setText(tvAddContentSoundTime, tvAddContentSoundRecord);

        // Progress is treated as a percentage, and remaining seconds = (100 - progress) *
        // totalSeconds / 100. For a 15000 ms clip the total is 15, and at progress 40 the result
        // is 60 * 15 / 100 = 9, shown as "9s". Integer division truncates.
        mediaPlayerManager.setOnMediaProgressUpdateListener(new MediaPlayerManager.OnMediaProgressUpdateListener() {
            @Override
            public void onProgress(int progress) {
                if (mediaPlayerManager != null) {
                    int totalLength = mediaPlayerManager.getDuration() / 1000;
                    int remianTime = (100 - progress) * totalLength / 100;
                    tvAddContentSoundPlayTime.setText(remianTime + "s");
                }
            }
        });
        // Returns to the empty record panel. soundUrl is left as it was, so saving before a new
        // upload still sends the previous clip.
        ivAddContentSoundReplay.setOnClickListener(v -> {
            rlAddContentSoundRecord.setVisibility(View.GONE);
            rlAddContentSoundEmpty.setVisibility(View.VISIBLE);
            tvAddContentSoundRecord.setText("点击录音");
        });
        tvAddContentSwitch.setOnClickListener(v -> {
            if (currentType == ADD_TYPE_SOUND) {
                seleteAddType(ADD_TYPE_TEXT);
            } else if (currentType == ADD_TYPE_TEXT) {
                seleteAddType(ADD_TYPE_SOUND);
            }
        });
        // The issue text and the save icon both run the same save logic.
        tvAddContentIssue.setOnClickListener(v -> {
            issueQuestion();
        });
        ivAddContentSoundSave.setOnClickListener(v -> {
            issueQuestion();

        });
    }

    /**
     * Builds the save request. When both soundUrl and the trimmed text are non-empty, the current
     * mode decides which one is sent.
     */
    private void issueQuestion() {
        // Leading and trailing spaces are trimmed, so an answer of only spaces counts as empty.
        String text = etAddContentAnswer.getText().toString().trim();
        HashMap<String, String> params = new HashMap<>();
        // Each saved question whose config text equals this question writes its questionId. A
        // later match overwrites an earlier one.
        if (questions != null && questions.size() != 0) {
            for (int i = 0; i < questions.size(); i++) {
                if (!TextUtils.equals(configsBeanFrom.getQuestion(), questions.get(i).getQuestionConfig().getQuestion())) {
                    continue;
                }
                params.put("questionId", String.valueOf(questions.get(i).getQuestionId()));
            }
        }
        // Sound is sent when a URL exists and either the text is empty or sound mode is active.
        // With both present in text mode, the text branch runs instead.
        if (!TextUtils.isEmpty(soundUrl) && (TextUtils.isEmpty(text) || currentType == ADD_TYPE_SOUND)) {
            params.put("configId", String.valueOf(configsBeanFrom.getConfigId()));
            params.put("soundUrl", soundUrl);
            params.put("soundSeconds", second);
            presenter.saveQuestion(params);
        } else if (!TextUtils.isEmpty(text)) {
            // Fewer than 7 trimmed characters shows a toast and nothing is saved. For example,
            // "abc" gives length 3 and is rejected.
            if (text.length() < 7) {
                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort("回答不能小于7个字哦");
            } else {
                params.put("configId", String.valueOf(configsBeanFrom.getConfigId()));
                params.put("content", text);
                presenter.saveQuestion(params);
            }
        } else if (TextUtils.isEmpty(soundUrl) && TextUtils.isEmpty(text)) {
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("请先回答问题哦～");
        }
    }

    /**
     * Shows the built permission message in a PermissionSetPopup.
     */
    private void showRecordPermissionPop(String content) {
        PermissionSetPopup mPop = new PermissionSetPopup(AddContentActivity.this);
        mPop.setContent(content);
        mPop.showPopupWindow();


    }

    @Override
    public void initData() {
        // Asks the presenter for the question list. Results arrive through this class's view
        // callbacks.
        presenter.getQuentionList();

    }

    /**
     * Stores the new mode, then shows that mode's views. Sound mode also hides the keyboard and
     * clears focus. Text mode requests focus and the keyboard.
     */
    private void seleteAddType(int type) {
        if (currentType != type) currentType = type;
        switch (type) {
            case ADD_TYPE_SOUND:
                etAddContentAnswer.setVisibility(View.GONE);
                rlAddContentSoundEmpty.setVisibility(View.VISIBLE);
                tvAddContentSwitch.setText("文字回答");
                tvAddContentDemo.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etAddContentAnswer.getWindowToken(), 0);
                etAddContentAnswer.clearFocus();
                break;
            case ADD_TYPE_TEXT:
                etAddContentAnswer.setVisibility(View.VISIBLE);
                tvAddContentDemo.setVisibility(View.GONE);
                rlAddContentSoundEmpty.setVisibility(View.GONE);
                tvAddContentSwitch.setText("语音回答");
                showSoftInputFromWindow(this, etAddContentAnswer);
                break;
        }
    }

    /**
     * The keyboard is requested only if the view actually takes focus. SHOW_IMPLICIT marks it as a
     * request the user did not explicitly make.
     */
    public void showSoftInputFromWindow(Context context, View view) {
        if (view.requestFocus()) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).
                    showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Matches the close icon on Lollipop and later. Older versions fall back to the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            ColorDrawable drawable = new ColorDrawable();
            drawable.setColor(getResources().getColor(R.color.white));
            drawable.setAlpha(0);
            getWindow().setBackgroundDrawable(drawable);
            supportFinishAfterTransition();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player when the screen is destroyed.
        mediaPlayerManager.release();
    }

    @Override
    public void failedGetImageUrls(Throwable e) {

    }

    /**
     * An empty or null list is ignored, so the previous state stays. Otherwise the first URL
     * becomes the clip, the playback panel replaces the record panel, and the play icon plays that
     * URL.
     */
    @Override
    public void showImageUrls(List<String> imgUrlList) {
        if (imgUrlList == null || imgUrlList.size() == 0) {
            return;
        }
        soundUrl = imgUrlList.get(0);
        rlAddContentSoundEmpty.setVisibility(View.GONE);
        rlAddContentSoundRecord.setVisibility(View.VISIBLE);
        ivAddContentSoundPlay.setOnClickListener(v -> {
            playSound(soundUrl);
        });

    }

    /**
     * A muted stream only triggers a toast, and playback still proceeds. A URL different from the
     * playing one starts fresh. The same URL toggles between pause and resume.
     */
    private void playSound(String url) {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (volume == 0) {
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("当前处于静音状态");
        }
        // The play icon's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivAddContentSoundPlay
                .getBackground();

        if (!TextUtils.equals(mediaPlayerManager.getPlayingUrl(), url)) {
            mediaPlayerManager.playOnCreate(url);
            resetAnim(animationDrawable);
            animationDrawable.start();
            tvAddContentSoundState.setText("播放中");
        } else {
            if (mediaPlayerManager.isPlaying()) {
                mediaPlayerManager.pause();
                animationDrawable.selectDrawable(0);
                animationDrawable.stop();
                tvAddContentSoundState.setText("点击播放");
            } else {
                mediaPlayerManager.start();
                resetAnim(animationDrawable);
                animationDrawable.start();
                tvAddContentSoundState.setText("播放中");
            }
        }

        //播放完成
        mediaPlayerManager.setCompleteListener(new MediaPlayer.OnCompletionListener() {
            // When playback ends, the animation returns to frame 0, the label resets, and the full
            // duration is shown in whole seconds, so 15400 ms becomes "15s". The player is then
            // released.
            @Override
            public void onCompletion(MediaPlayer mp) {
                animationDrawable.selectDrawable(0);
                animationDrawable.stop();
                tvAddContentSoundState.setText("点击播放");
                tvAddContentSoundPlayTime.setText(mp.getDuration() / 1000 + "s");
                mediaPlayerManager.release();
            }
        });
    }


    /**
     * Adds this animation to the list if it is new, then stops and rewinds every listed animation
     * to frame 0. That way only the one the caller starts next runs.
     */
    private void resetAnim(AnimationDrawable animationDrawable) {
        if (!mAnimationDrawables.contains(animationDrawable)) {
            mAnimationDrawables.add(animationDrawable);
        }
        for (AnimationDrawable drawable : mAnimationDrawables) {
            drawable.selectDrawable(0);
            drawable.stop();
        }
    }


    @Override
    public void showQuentionConetent(QuentionContentBean quentionContentBean) {


    }

    /**
     * 获取问题列表
     *
     * @param quentionConfigBean
     */
    @Override
    public void showQuestionConfigList(QuentionConfigBean quentionConfigBean) {


    }

    @Override
    public void showUserInfo(UserBean userInfo) {
        // A null user leaves the earlier questions list unchanged.
        if (userInfo != null) {
            questions = userInfo.getQuestions();
        }

    }

    @Override
    public void saveQuestionResult(Boolean data) {
        // A false result does nothing. True shows a toast, sets result code 1 and closes the
        // screen.
        if (data) {
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("添加成功");
            setResult(1);
            finish();
        }

    }

    @Override
    public void deleteQuestionResult(Boolean data) {

    }
}
