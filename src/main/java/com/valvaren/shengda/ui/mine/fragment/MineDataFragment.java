/*
 * Shows a user's profile sections: the self-introduction, a flow of personal labels, a question
 * text and a recorded sound clip. setData stores the UserBean and setUserInfo fills each section,
 * switching between a content view and an empty view. Tapping the self-introduction opens an
 * EditPop; its text callback updates the TextView and sends personalSignature to the server
 * through ApiModel, on the io scheduler with results handled on the main thread. Sound playback
 * goes through the MediaPlayerManager instance, and the play icon's AnimationDrawable follows its
 * state. Playback stops when the fragment is hidden, and the player is released on destroy. The
 * label and question screens open only when MyApplication.user is non-null; otherwise
 * LoginActivity is started.
 */
package com.valvaren.shengda.ui.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.account.activity.LoginActivity;
import com.valvaren.shengda.ui.home.record.MediaPlayerManager;
import com.valvaren.shengda.ui.mine.SoftKeyBoardListener;
import com.valvaren.shengda.ui.mine.ZodiacUtil;
import com.valvaren.shengda.ui.mine.activity.MyLabActivity;
import com.valvaren.shengda.ui.mine.activity.MyLoveSaidsActivity;
import com.valvaren.shengda.ui.mine.activity.RecondSoundActivity2;
import com.valvaren.shengda.ui.web.WebViewActivity;
import com.valvaren.shengda.widget.AutoFlowLayout;
import com.valvaren.shengda.widget.library.base.mvp.BaseFragment;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;
import com.valvaren.shengda.widget.popup.EditPop;
import com.netease.nim.uikit.common.util.string.StringUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MineDataFragment extends BaseFragment {


    @BindView(R.id.tv_fg_mine_aboutme)
    TextView tvFgMineAboutme;
    @BindView(R.id.rl_fg_mine_sound_empty)
    LinearLayout rlFgMineSoundEmpty;
    @BindView(R.id.tv_mine_sound_play)
    ImageView tvMineSoundPlay;
    @BindView(R.id.tv_mint_sound_time)
    TextView tvMintSoundTime;
    @BindView(R.id.rl_fg_mine_sound_play)
    RelativeLayout rlFgMineSoundPlay;
    @BindView(R.id.rl_fg_mine_sound)
    RelativeLayout rlFgMineSound;
    @BindView(R.id.tv_fg_mine_lovesaids_title)
    TextView tvFgMineLovesaidsTitle;
    @BindView(R.id.tv_fg_mine_lovesaids)
    TextView tvFgMineLovesaids;
    @BindView(R.id.rl_fg_mine_lovesaids_empty)
    LinearLayout rlFgMineLovesaidsEmpty;
    @BindView(R.id.cl_fg_mine_lovesaids)
    ConstraintLayout clFgMineLovesaids;
    @BindView(R.id.tv_fg_mine_mylable)
    TextView tvFgMineMylable;
    @BindView(R.id.ll_fg_mine_mylab_list)
    AutoFlowLayout llFgMineMylabList;
    @BindView(R.id.rl_fg_mine_mylablist_empty)
    RelativeLayout rlFgMineMylablistEmpty;
    @BindView(R.id.cl_fg_mine_mylab)
    ConstraintLayout clFgMineMylab;
    /**
     * Created in initView from the host activity and used by setUserInfo to inflate label items,
     * so setData must not run before initView.
     */
    private LayoutInflater mLayoutInflater;

    /**
     * Replaced by a new EditPop on every tap on the self-introduction; onActivityResult for
     * request 999 reads its edit field.
     */
    private EditPop editPop;
    /**
     * Last bean passed to setData. The navigation methods skip when it is null, the editor reads
     * its sex, and a successful upload of the displayed text writes the new signature back into
     * it.
     */
    private UserBean userInfoBean;
    /**
     * Every drawable ever passed to resetAnim, each stored once, so starting one icon first
     * rewinds and stops all the others.
     */
    private List<AnimationDrawable> mAnimationDrawables;
    /**
     * Obtained from MediaPlayerManager.getInstance; playSound reads its playing URL and state to
     * decide whether to start, switch, pause or resume.
     */
    private MediaPlayerManager mediaPlayerManager;


    @Override
    public int getContentView() {
        return R.layout.fragment_mine_data;
    }

    /**
     * Runs before setData can render anything, because it creates the list, the inflater and the
     * player reference that setUserInfo and playSound use.
     */
    @Override
    public void initView(View rootView) {
        mAnimationDrawables = new ArrayList<>();
        mLayoutInflater = LayoutInflater.from(getActivity());
        mediaPlayerManager = MediaPlayerManager.getInstance();

        initEditPop();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        tvFgMineAboutme.setOnClickListener(v -> showPopupCommnet());
        ZodiacUtil.setTouchDelegate(tvFgMineAboutme, 20);
    }

    /**
     * The bean must be non-null, because setUserInfo calls its getters without a check.
     */
    public void setData(UserBean bean) {
        userInfoBean = bean;
        setUserInfo(userInfoBean);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check covers calls that arrive before initView has assigned the player.
        if (!isVisibleToUser) {
            if (mediaPlayerManager != null && mediaPlayerManager.isPlaying()) {
                mediaPlayerManager.stop();
            }
        }
    }


    private void initEditPop() {
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
            }
        });
    }


    /**
     * Each section toggles a pair of views: the content view and its empty placeholder, so exactly
     * one of the two is visible after this call.
     */
    public void setUserInfo(UserBean bean) {
        String personalSignature1 = bean.getPersonalSignature();
        // An empty signature shows a resource string in the light #cccccc color, and real text
        // shows in the darker #999999; the editor callback uses the same two colors.
        if (TextUtils.isEmpty(personalSignature1)) {
            tvFgMineAboutme.setText(Objects.requireNonNull(getActivity()).getString(R.string.about_me_empty));
            tvFgMineAboutme.setTextColor(Color.parseColor("#cccccc"));
        } else {
            tvFgMineAboutme.setText(personalSignature1);
            tvFgMineAboutme.setTextColor(Color.parseColor("#999999"));
        }


        if (bean.getPersonalLabel() == null || bean.getPersonalLabel().size() == 0) {
            rlFgMineMylablistEmpty.setVisibility(View.VISIBLE);
            // INVISIBLE, not GONE, so the list keeps its layout space while the empty view is
            // shown.
            llFgMineMylabList.setVisibility(View.INVISIBLE);
        } else {
            rlFgMineMylablistEmpty.setVisibility(View.GONE);
            llFgMineMylabList.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated setData calls from appending duplicates. For example,
            // three labels produce three sub_item views plus one sub_plus_item, which makes four
            // children.
            llFgMineMylabList.clearViews();
            for (int i = 0; i < bean.getPersonalLabel().size(); i++) {
                View view = mLayoutInflater.inflate(R.layout.sub_item, null);
                ((TextView) view.findViewById(R.id.tv_attr_tag)).setText(bean.getPersonalLabel().get(i));
                llFgMineMylabList.addView(view);
            }
            // Lets the labels wrap onto as many rows as they need.
            llFgMineMylabList.setSingleLine(false);
            llFgMineMylabList.setMaxLines(Integer.MAX_VALUE);
            View view = mLayoutInflater.inflate(R.layout.sub_plus_item, null);
            llFgMineMylabList.addView(view);


            // Every child, including the trailing plus item, opens the label screen, or login when
            // no user is set.
            llFgMineMylabList.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View child) {
                    if (MyApplication.user != null) {
                        gotoUserMedalAct();
                    } else {
                        loginWithJumpState(5);
                    }
                }
            });
        }


        String question = bean.getQuestion();
        if (!TextUtils.isEmpty(question)) {
            tvFgMineLovesaids.setVisibility(View.VISIBLE);
            rlFgMineLovesaidsEmpty.setVisibility(View.GONE);
            tvFgMineLovesaids.setText(question);
        } else {
            tvFgMineLovesaids.setVisibility(View.GONE);
            rlFgMineLovesaidsEmpty.setVisibility(View.VISIBLE);
        }


        // With no sound object, only the placeholder is shown, and tapping it opens the recorder.
        if (bean.getSound() == null) {
            rlFgMineSoundEmpty.setVisibility(View.VISIBLE);
            rlFgMineSound.setVisibility(View.GONE);
            rlFgMineSoundEmpty.setOnClickListener(view -> ActivityUtils.startActivity(RecondSoundActivity2.class));
        } else {
            // A sound object with a null or empty URL is treated like no sound and shows the
            // placeholder.
            if (bean.getSound().getSoundUrl() == null || bean.getSound().getSoundUrl().equals("")) {
                rlFgMineSoundEmpty.setVisibility(View.VISIBLE);
                rlFgMineSound.setVisibility(View.GONE);
            } else {
                rlFgMineSound.setVisibility(View.VISIBLE);
                rlFgMineSoundEmpty.setVisibility(View.GONE);
                // Seconds followed by a double-quote mark, so a value of 12 shows as 12".
                tvMintSoundTime.setText(String.valueOf(bean.getSound().getSeconds()) + "\"");
            }

            // These listeners are set here when a sound object exists. With a null sound, only the
            // empty placeholder gets its click listener, set above.
            rlFgMineSound.setOnClickListener(view -> ActivityUtils.startActivity(RecondSoundActivity2.class));

            // The lambda captures the bean passed to this call, so it plays that bean's sound
            // until a later call replaces the listener.
            rlFgMineSoundPlay.setOnClickListener(view -> playSound(bean.getSound()));

            rlFgMineSoundEmpty.setOnClickListener(view -> ActivityUtils.startActivity(RecondSoundActivity2.class));

        }
    }

    /**
     * Starts LoginActivity for result with request code 104 and TAG_JUMP_MAIN set to false.
     */
    private void loginWithJumpState(int state) {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra(LoginActivity.TAG_JUMP_MAIN, false);
        startActivityForResult(intent, 104);
    }

    /**
     * Toggles playback for one URL. If nothing is playing, it restarts from scratch. If a
     * different URL is loaded, it switches the source with playOnCreate. It then pauses when
     * playing, and otherwise plays again (after release) or resumes. The icon animation is rewound
     * and started or stopped to match.
     */
    private void playSound(UserBean.SoundBean soundBean) {
        if (!TextUtils.isEmpty(soundBean.getSoundUrl())) {

            AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            // A zero music volume only shows a centered toast; playback still goes ahead.
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort("当前处于静音状态");
            }

            // The play icon's background must be an AnimationDrawable, or this cast throws
            // ClassCastException.
            AnimationDrawable animationDrawable = (AnimationDrawable) tvMineSoundPlay.getBackground();
            if (TextUtils.isEmpty(mediaPlayerManager.getPlayingUrl())) {
                mediaPlayerManager.stop();
                mediaPlayerManager.playOnOne(soundBean.getSoundUrl());

                resetAnim(animationDrawable);
                animationDrawable.start();
            } else {

                // A different URL is loaded first, so the playing or paused check that follows
                // applies to the new source.
                if (!mediaPlayerManager.getPlayingUrl().equals(soundBean.getSoundUrl())) {
                    mediaPlayerManager.playOnCreate(soundBean.getSoundUrl());
                }
                if (mediaPlayerManager.isPlaying()) {
                    mediaPlayerManager.pause();
                    animationDrawable.selectDrawable(0);
                    animationDrawable.stop();
                } else {
                    // For STATE_END (released) the URL is played again through playOnOne; for any
                    // other non-playing state, playback resumes.
                    if (mediaPlayerManager.getCurrentState() == MediaPlayerManager.STATE_END) {
                        mediaPlayerManager.playOnOne(soundBean.getSoundUrl());
                    } else {
                        mediaPlayerManager.start();
                    }
                    resetAnim(animationDrawable);
                    animationDrawable.start();
                }
            }
            // Set again on every tap, so finishing playback returns the icon to its first frame
            // and stops it.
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
     * Adds the drawable once, then rewinds every tracked drawable to frame 0 and stops it. Callers
     * start the one they want afterwards.
     */
    private void resetAnim(AnimationDrawable animationDrawable) {
        if (!mAnimationDrawables.contains(animationDrawable)) {
            mAnimationDrawables.add(animationDrawable);
        }

        for (AnimationDrawable ad : mAnimationDrawables) {
            ad.selectDrawable(0);
            ad.stop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 999 comes back from the web page opened by the editor's see-other link. On
        // return, the edit field gets focus back and the keyboard is shown on the activity window.
        if (requestCode == 999) {

            editPop.et_edit.setFocusable(true);
            editPop.et_edit.setFocusableInTouchMode(true);
            editPop.et_edit.requestFocus();
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editPop.et_edit, InputMethodManager.SHOW_IMPLICIT);
        }

    }

    /**
     * Bound through the generated binding with a debouncing listener. It needs a logged-in user
     * and otherwise starts login.
     */
    @OnClick(R.id.cl_fg_mine_lovesaids)
    public void doViewLoveSaids(View view) {
        if (MyApplication.user != null) {
            gotoUserLoveSaidsAct();
        } else {
            loginWithJumpState(5);
        }
    }

    /**
     * Shared by the label list and the label card, so both take the same login check.
     */
    @OnClick({R.id.ll_fg_mine_mylab_list, R.id.cl_fg_mine_mylab})
    public void doViewMyMedals(View view) {
        if (MyApplication.user != null) {
            gotoUserMedalAct();
        } else {
            loginWithJumpState(5);
        }
    }

    /**
     * Passes the stored bean as the "userInfo" extra, and does nothing until setData has stored a
     * bean.
     */
    private void gotoUserLoveSaidsAct() {
        if (userInfoBean != null) {
            Intent intent = new Intent(getActivity(), MyLoveSaidsActivity.class);
            intent.putExtra("userInfo", userInfoBean);
            startActivity(intent);
        }

    }

    private void gotoUserMedalAct() {
        if (userInfoBean != null) {
            Intent intent = new Intent(getActivity(), MyLabActivity.class);
            intent.putExtra("userInfo", userInfoBean);
            startActivity(intent);
        }
    }

    private void showPopupCommnet() {


        // The editor is prefilled with the TextView's current text, which is the empty-state
        // resource string when no signature is set. A null sex is passed as "".
        editPop = new EditPop(getActivity(), tvFgMineAboutme.getText().toString(), userInfoBean.getSex() == null ? "" : userInfoBean.getSex());
        editPop.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        editPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        editPop.showPopupWindow();
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the keyboard and then asks for it on the edit field, so input starts there when
        // the popup opens.
        inputMethodManager.toggleSoftInput(0,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
        inputMethodManager.showSoftInput(editPop.et_edit, 0);

        editPop.setOnTextChangeLisenter(new EditPop.TextChangeLisenter() {
            @Override
            public void getText(String str) {
                // Blank input sets a hint chosen by sex; only "MALE" and "FEMALE" change it. It
                // then shows a fixed text in the empty-state color and uploads an empty signature
                // through the two-argument overload.
                if (StringUtil.isBlank(str)) {
                    if ("MALE".equals(userInfoBean.getSex())) {
                        editPop.et_edit.setHint(getActivity().getString(R.string.aboutme_male_hint));
                    }
                    if ("FEMALE".equals(userInfoBean.getSex())) {
                        editPop.et_edit.setHint(getActivity().getString(R.string.aboutme_female_hint));
                    }
                    tvFgMineAboutme.setText("\u70b9\u51fb\u586b\u5199\u81ea\u6211\u4ecb\u7ecd  \u4e00\u5b9a\u8981\u586b\u5594\u0669(\u02c3\u0336\u0348\u0300\u0bf0\u02c2\u0336\u0348\u0301)\u0648");
                    tvFgMineAboutme.setTextColor(Color.parseColor("#cccccc"));
                    uploadUserInfo(editPop, "");
                } else {
                    // Non-blank input is shown as entered, and the one-argument upload then sends
                    // the trimmed text of this view.
                    tvFgMineAboutme.setText(str);
                    tvFgMineAboutme.setTextColor(Color.parseColor("#999999"));
                    uploadUserInfo(editPop);
                }
            }
        });
        editPop.setonSeeOtherLisenter(new EditPop.SeeOtherLisenter() {
            @Override
            public void seeOther() {
                editPop.et_edit.requestFocus();
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("WebViewActivity.Tag.key", "https://img.example/nfop/about_they/index.htm");
                startActivityForResult(intent, 999);

            }
        });
    }

    /**
     * Takes the value from the displayed text, trimmed. On success it dismisses the popup and
     * stores the signature in the bean, so later screens receive the new value. An error closes
     * the loading dialog and passes the exception to ExceptionUtils.
     */
    private void uploadUserInfo(EditPop pop) {

        Map<String, String> parames = new HashMap<>();
        String aboutme = tvFgMineAboutme.getText().toString().trim();
        parames.put("personalSignature", aboutme);

        ApiModel.getInstance().updateUserInfoFromServer(parames)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<String> response) {
                        pop.dismiss();
                        userInfoBean.setPersonalSignature(aboutme);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Sends the given value as it is. On success it only dismisses the popup and leaves the bean's
     * signature unchanged.
     */
    private void uploadUserInfo(EditPop editPop, String personalSignature) {

        Map<String, String> parames = new HashMap<>();

        parames.put("personalSignature", personalSignature);

        ApiModel.getInstance().updateUserInfoFromServer(parames)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<String> response) {
                        editPop.dismiss();

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Releases the player when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaPlayerManager.release();
    }
}
