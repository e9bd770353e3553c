/*
 * Shows the signed-in user's own profile page. initView builds the presenter, takes the shared
 * MediaPlayerManager, saves the about-me text colors and sizes the status-bar spacer; initData
 * asks the presenter for the profile, which comes back in showUserInfo, fills every section and is
 * kept in bean for the click handlers. Screens opened with request code 888 trigger a reload in
 * onActivityResult when they return. Tapping the about-me text opens an EditPop whose text changes
 * are uploaded as personalSignature, and the voice signature is played through the shared player
 * by playSound, which keeps its play/pause icon in step.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.valvaren.shengda.R;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.model.MovingDateBean;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.home.record.MediaPlayerManager;
import com.valvaren.shengda.ui.mine.ZodiacUtil;
import com.valvaren.shengda.ui.mine.contract.UserInfoContract;
import com.valvaren.shengda.ui.mine.presenter.UserInfoPresenter;
import com.valvaren.shengda.ui.web.WebViewActivity;
import com.valvaren.shengda.widget.WordCloudView;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;
import com.valvaren.shengda.widget.popup.EditPop;
import com.netease.nim.uikit.common.util.string.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的主页
 */
public class MyHomePageActivity extends BaseCustomActivity implements UserInfoContract.View {
    @BindView(R.id.civ_homepage_photo)
    CircleImageView civHomepagePhoto;
    @BindView(R.id.linearLayout_homepage)
    LinearLayout linearLayoutHomepage;
    @BindView(R.id.iv_homepage_back)
    ImageView ivHomepageBack;
    @BindView(R.id.iv_homepage_head)
    ImageView ivHomepageHead;
    @BindView(R.id.iv_homepage_more)
    ImageView ivHomepageMore;
    @BindView(R.id.iv_homepage_verify)
    ImageView ivHomepageVerify;
    @BindView(R.id.iv_homepage_vip)
    ImageView ivHomepageVip;
    @BindView(R.id.tv_homepage_name)
    TextView tvHomepageName;
    @BindView(R.id.rl_homepage_age_sex)
    RelativeLayout rlHomepageAgeSex;
    @BindView(R.id.iv_homepage_sex)
    ImageView ivHomepageSex;
    @BindView(R.id.tv_homepage_age)
    TextView tvHomepageAge;
    @BindView(R.id.iv_homepage_vipstate)
    ImageView ivHomepageVipstate;
    @BindView(R.id.tv_homepage_tag)
    TextView tvHomepageTag;
    @BindView(R.id.tv_homepage_tag_empty)
    TextView tvHomepageTagEmpty;
    @BindView(R.id.rl_homepage_tag_empty)
    RelativeLayout rlHomepageTagEmpty;
    @BindView(R.id.wc_homepage_tag)
    WordCloudView wcHomepageTag;
    @BindView(R.id.cl_homepage_tag)
    ConstraintLayout clHomepageTag;
    @BindView(R.id.iv_homepage_sound_play)
    ImageView ivHomepageSoundPlay;
    @BindView(R.id.tv_other_sound_play_time)
    TextView tvOtherSoundPlayTime;
    @BindView(R.id.rl_homepage_sound_sign)
    RelativeLayout rlHomepageSoundSign;
    @BindView(R.id.rl_homepage_sound_sign_empty)
    RelativeLayout rlHomepageSoundSignEmpty;
    @BindView(R.id.tv_homepage_about_me)
    TextView tvHomepageAboutMe;
    @BindView(R.id.tv_homepage_data)
    TextView tvHomepageData;
    @BindView(R.id.rl_homepage_data)
    RelativeLayout rlHomepageData;
    @BindView(R.id.rl_homepage_profession)
    RelativeLayout rlHomepageProfession;
    @BindView(R.id.tv_homepage_profession)
    TextView tvHomepageProfession;
    @BindView(R.id.rl_homepage_city)
    RelativeLayout rlHomepageCity;
    @BindView(R.id.tv_homepage_city)
    TextView tvHomepageCity;
    @BindView(R.id.cv_homepage)
    FrameLayout cvHomepage;
    @BindView(R.id.iv_homepage_sound_play_empty)
    ImageView ivHomepageSoundPlayEmpty;
    @BindView(R.id.iv_homepage_vip_circle)
    ImageView ivHomepageVipCircle;
    /**
     * Spacer at the top of the page; dealStatusBar sets its height to the status bar height so
     * content starts below the translucent bar.
     */
    private View positionView;
    //个人信息实体类
    private UserBean bean;
    /**
     * Created in initView with this activity as its view, so loaded profiles arrive through
     * showUserInfo.
     */
    private UserInfoContract.Presenter presenter;
    /**
     * Process-wide player obtained with getInstance; onDestroy releases it.
     */
    private MediaPlayerManager mediaPlayerManager;

    //wordcloudview 依次使用的文字尺寸
    private List<Integer> textSizeBig, textSizeSmall;
    /**
     * Rebuilt on every about-me tap in showPopupCommnet; onActivityResult uses it for request 999,
     * which is only started from inside that popup, so it is set by then.
     */
    private EditPop editPop;
    /**
     * Original about-me colors, restored after a blank signature has switched the text to the gray
     * #cccccc placeholder color.
     */
    private ColorStateList aboutMeTextColors;

    @Override
    public int getContentView() {
        return R.layout.activity_my_homepage;
    }

    @Override
    public void initView() {
        presenter = new UserInfoPresenter(this);
        mediaPlayerManager = MediaPlayerManager.getInstance();
        // Must run before any popup edit changes the color, or the gray placeholder color would be
        // saved as the original.
        aboutMeTextColors = tvHomepageAboutMe.getTextColors();
        settitleBar();
        // showUserInfo indexes both size lists, so they must be filled before the first profile
        // arrives.
        initTextSize();
    }

    /**
     * Four sizes each: big ones are picked with i % 4 and small ones with i % 4 or a random index
     * from 0 to 3, so both lists must keep at least four entries.
     */
    private void initTextSize() {
        textSizeBig = new ArrayList<>();
        textSizeBig.add(30);
        textSizeBig.add(25);
        textSizeBig.add(20);
        textSizeBig.add(15);
        textSizeSmall = new ArrayList<>();
        textSizeSmall.add(13);
        textSizeSmall.add(10);
        textSizeSmall.add(8);
        textSizeSmall.add(5);
    }

    private void settitleBar() {
        // Raises the title row above its siblings in the same parent so the header image does not
        // cover the back and edit icons.
        linearLayoutHomepage.bringToFront();
        positionView = findViewById(R.id.position_view_homepage);
        //透明状态栏
        StateAppBar.translucentStatusBar(this);
        //虚拟高度的顶部view设置状态栏高度
        dealStatusBar();
    }

    /**
     * 处理虚拟高度的顶部view 设置状态栏高度
     */
    private void dealStatusBar() {
        // KITKAT is API 19; on older systems the spacer keeps the height from its layout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            //19以下版本不处理
        } else {
            // The spacer's height is overwritten in place and set back so the layout pass picks up
            // the new value.
            int statusBarHeight = getStatusBarHeight();
            ViewGroup.LayoutParams layoutParams = positionView.getLayoutParams();
            layoutParams.height = statusBarHeight;
            positionView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void initListener() {
        //返回
        ivHomepageBack.setOnClickListener(v -> {
            finish();
        });

        //编辑
        ivHomepageMore.setOnClickListener(v -> {
            // bean stays null until the first showUserInfo, so this button does nothing before the
            // profile has loaded.
            if (bean != null) {
                Intent mIntent = new Intent(MyHomePageActivity.this, EditInfoActivity2.class);
                mIntent.putExtra(EditInfoActivity2.TAG, bean);
                // 888 is the shared refresh code: onActivityResult reloads the profile for it, so
                // edits made on the other screen show up on return.
                startActivityForResult(mIntent, 888);
            }
        });

        //真人认证页面
        ivHomepageVerify.setOnClickListener(v -> {
            // Started without a request code, so coming back from verification does not reload the
            // profile.
            startActivity(new Intent(MyHomePageActivity.this, RealVerifyActivity.class));
        });

        //编辑已填写的关于我们
        tvHomepageAboutMe.setOnClickListener(v -> {
            if (bean != null) {
                // The popup reads bean's sex, so it is only opened once a profile is loaded.
                showPopupCommnet();
            }
        });

    }

    /**
     * 查看我的勋章集合
     *
     * @param view
     */
    @OnClick({R.id.cl_homepage_tag, R.id.rl_homepage_tag_empty, R.id.tv_homepage_tag, R.id.tv_homepage_tag_empty})
    public void doViewMyMedals(View view) {
        // ButterKnife sends clicks on the tag card, the empty-tag row and both tag labels here;
        // with no profile loaded the click is ignored.
        if (bean != null) {
            Intent intent = new Intent(MyHomePageActivity.this, MyLabActivity.class);
            intent.putExtra("userInfo", bean);
            startActivityForResult(intent, 888);
        }
    }

    @Override
    public void initData() {
        //个人信息
        presenter.getUserInfo();
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showUserInfo(UserBean bean) {
        // Kept for the click handlers, playSound and the signature popup, which all read from it.
        this.bean = bean;
        // An empty name or an age of 0 leaves the view's current text in place, so a reload does
        // not clear a value shown before.
        if (!TextUtils.isEmpty(bean.getNickName())) {
            tvHomepageName.setText(bean.getNickName());
        }
        if (bean.getAge() != 0) {
            tvHomepageAge.setText(String.valueOf(bean.getAge()));
        }
        if (!TextUtils.isEmpty(bean.getSex())) {
            // Any sex value other than MALE or FEMALE leaves the sex icon as it was.
            if (bean.getSex().equals("MALE")) {
                Glide.with(MyHomePageActivity.this)
                        .load(R.mipmap.icon_userinfo_male)
                        .into(ivHomepageSex);
            } else if (bean.getSex().equals("FEMALE")) {
                Glide.with(MyHomePageActivity.this)
                        .load(R.mipmap.icon_userinfo_female_white)
                        .into(ivHomepageSex);
            }
        }
        // Only the exact status PASS gets the verified icon; any other status, empty or missing,
        // gets the unverified one.
        if (!TextUtils.isEmpty(bean.getAuthStatus())) {
            if (bean.getAuthStatus().equals("PASS")) {
                Glide.with(MyHomePageActivity.this)
                        .load(R.mipmap.icon_real_head)
                        .into(ivHomepageVerify);
            } else {
                Glide.with(MyHomePageActivity.this)
                        .load(R.mipmap.icon_unreal_head)
                        .into(ivHomepageVerify);
            }
        } else {
            Glide.with(MyHomePageActivity.this)
                    .load(R.mipmap.icon_unreal_head)
                    .into(ivHomepageVerify);
        }

        // ZodiacUtil turns the birthday into a constellation name; unlike profession and city,
        // this row has no branch that hides it again.
        if (!TextUtils.isEmpty(bean.getBirthday())) {
            String s = ZodiacUtil.date2Constellation(bean.getBirthday());
            rlHomepageData.setVisibility(View.VISIBLE);
            tvHomepageData.setText(s);
        }
        if (!TextUtils.isEmpty(bean.getProfession())) {
            rlHomepageProfession.setVisibility(View.VISIBLE);
            tvHomepageProfession.setText(bean.getProfession());
        } else {
            rlHomepageProfession.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getCityName())) {
            rlHomepageCity.setVisibility(View.VISIBLE);
            tvHomepageCity.setText(bean.getCityName());
        } else {
            rlHomepageCity.setVisibility(View.GONE);
        }

        // Status 1 shows the VIP badge, the VIP state icon and the yellow ring around the avatar;
        // any other value hides all three.
        if (bean.getVipDto().getStatus() == 1) {
            ivHomepageVipstate.setVisibility(View.VISIBLE);
            Glide.with(MyHomePageActivity.this)
                    .load(R.drawable.circle_shape_yellow)
                    .into(ivHomepageVipCircle);
            ivHomepageVip.setVisibility(View.VISIBLE);
        } else {
            ivHomepageVipstate.setVisibility(View.GONE);
            ivHomepageVipCircle.setVisibility(View.GONE);
            ivHomepageVip.setVisibility(View.GONE);
        }

        // Only the first image is used, both as the blurred-style header background and as the
        // round avatar.
        if (bean.getImages() != null && bean.getImages().size() != 0) {
            Glide.with(MyHomePageActivity.this)
                    .load(bean.getImages().get(0))
                    .into(ivHomepageHead);
            Glide.with(MyHomePageActivity.this)
                    .load(bean.getImages().get(0))
                    .into(civHomepagePhoto);
        }

        //词云
        List<String> personalLabel = bean.getPersonalLabel();
        // A null list shows the empty-tag placeholder; an empty but non-null list shows the word
        // cloud with nothing in it.
        if (personalLabel != null) {
            rlHomepageTagEmpty.setVisibility(View.GONE);
            wcHomepageTag.setVisibility(View.VISIBLE);
            int size = personalLabel.size();
            // Clears the words from a previous load so a reload after request 888 does not stack a
            // second set.
            wcHomepageTag.removeViews();
            //循环自动排列标签，共放20个
            if (size != 0) {
                // Always 20 words, with labels repeated in turn. With three labels, steps 0 to 10
                // use labels 0,1,2,0,1,... at sizes 30,25,20,15,30,...; step 11 uses label 11 % 3
                // = 2 at small size index 11 % 4 = 3, which is 5.
                for (int i = 0; i < 20; i++) {
                    //如果标签只有一个，那么第一个是大字，其余的都是随机尺寸的小字
                    if (size == 1) {
                        if (i == 0) {
                            // i is 0 here, so this is label 0 at the largest size, 30.
                            wcHomepageTag.addTextView(personalLabel.get(i), textSizeBig.get(i));
                        } else {
                            // Math.random() * 4 truncated gives an index from 0 to 3, so the
                            // repeated single label gets a random small size of 13, 10, 8 or 5.
                            wcHomepageTag.addTextView(personalLabel.get(0), textSizeSmall.get((int) (Math.random() * textSizeSmall.size())));
                        }
                    } else {
                        //否则前11个是大字，其余的是小字
                        if (i <= 10) {
                            wcHomepageTag.addTextView(bean.getPersonalLabel().get(i % size), textSizeBig.get(i % 4));
                        } else {
                            wcHomepageTag.addTextView(bean.getPersonalLabel().get(i % size), textSizeSmall.get(i % 4));
                        }
                    }
                }
            }
        } else {
            rlHomepageTagEmpty.setVisibility(View.VISIBLE);
            wcHomepageTag.setVisibility(View.GONE);
        }

        //关于我们
        if (!TextUtils.isEmpty(bean.getPersonalSignature())) {
            // An empty signature leaves the text the view already has, such as the layout's
            // default or the placeholder set by the popup.
            tvHomepageAboutMe.setText(bean.getPersonalSignature());
        }

        //声音
        //如果soundurl为空，则显示添加语音签名
        if (bean.getSound() == null || TextUtils.isEmpty(bean.getSound().getSoundUrl())) {
            rlHomepageSoundSignEmpty.setVisibility(View.VISIBLE);
            rlHomepageSoundSign.setVisibility(View.GONE);
        } else {
            rlHomepageSoundSignEmpty.setVisibility(View.GONE);
            rlHomepageSoundSign.setVisibility(View.VISIBLE);
            if (bean.getSound() != null && !TextUtils.isEmpty(String.valueOf(bean.getSound().getSeconds()))) {
                // Seconds are followed by a double quote as the seconds mark; 12 seconds shows as
                // 12".
                tvOtherSoundPlayTime.setText(bean.getSound().getSeconds() + "\"");
            }
        }
        // This block runs after the one above and decides the final visibility of the two sound
        // rows. Each call replaces the previous click listeners.
        if (bean.getSound() == null) {
            rlHomepageSoundSignEmpty.setVisibility(View.VISIBLE);
            rlHomepageSoundSign.setVisibility(View.GONE);
        } else {
            //如果soundurl为空，则显示添加语音签名
            //显示录音时间
            if (bean.getSound().getSoundUrl() != null && !bean.getSound().getSoundUrl().equals("")) {
                rlHomepageSoundSign.setVisibility(View.VISIBLE);
                rlHomepageSoundSignEmpty.setVisibility(View.GONE);
                tvOtherSoundPlayTime.setText(String.valueOf(bean.getSound().getSeconds()) + "\"");
            } else {
                rlHomepageSoundSignEmpty.setVisibility(View.VISIBLE);
                rlHomepageSoundSign.setVisibility(View.GONE);
            }
        }

            //播放语音
            rlHomepageSoundSign.setOnClickListener(v -> {
                // The play icon is passed in so playSound can switch it between play and pause.
                playSound(ivHomepageSoundPlay);
            });

            //去录制语音签名
            rlHomepageSoundSignEmpty.setOnClickListener(v -> {
                // The recording screen returns with 888, so a newly recorded signature appears
                // after the reload.
                Intent intent = new Intent(MyHomePageActivity.this, RecondSoundActivity2.class);
                startActivityForResult(intent, 888);
            });
    }

    @Override
    public void showUserMovingList(List<MovingDateBean> list) {
    }

    @Override
    public void showThirdPartyShareInfo(Map<String, String> map) {
    }

    @Override
    public void failedLoadUserInfo(Throwable e) {
    }

    //播放音频
    private void playSound(ImageView imgPlay) {
        // Without a loaded profile or a sound URL, a tap does nothing.
        if (bean == null || TextUtils.isEmpty(bean.getSound().getSoundUrl())) {
        } else {
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // A music-stream volume of 0 only shows a centered toast; playback still goes ahead
            // below.
            int curVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (curVolume == 0) { //当前处于静音状态
                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort("当前处于静音状态");
            }

            //初始为空的情况下，播放
            if (TextUtils.isEmpty(mediaPlayerManager.getPlayingUrl())) {
                //切页面调stop，这里多加了一次，去播放图标
                mediaPlayerManager.stop();
                // The manager has no current URL here, so it is stopped first to reset any earlier
                // state, then this URL is loaded and started, and the icon turns to pause.
                mediaPlayerManager.playOnOne(bean.getSound().getSoundUrl());
                Glide.with(MyHomePageActivity.this)
                        .load(R.mipmap.icon_pause_small)
                        .into(imgPlay);
            } else {
                //播放源不同，重置播放源
                if (!mediaPlayerManager.getPlayingUrl().equals(bean.getSound().getSoundUrl())) {
                    // Another page's clip is loaded in the shared player, so this signature
                    // replaces it before the play/pause toggle below.
                    mediaPlayerManager.playOnCreate(bean.getSound().getSoundUrl());
                }

                // Each tap toggles: a playing clip is paused and shows the play icon; otherwise
                // the clip restarts or resumes and shows the pause icon.
                if (mediaPlayerManager.isPlaying()) {
                    //暂停
                    mediaPlayerManager.pause();
                    Glide.with(MyHomePageActivity.this)
                            .load(R.mipmap.icon_play_small)
                            .into(imgPlay);
                } else {
                    if (mediaPlayerManager.getCurrentState() == MediaPlayerManager.STATE_END) {
                        //播放完毕后，媒体播放器初始化了，这里需要再次初始化播放源
                        mediaPlayerManager.playOnOne(bean.getSound().getSoundUrl());

                    } else {
                        //开始
                        mediaPlayerManager.start();
                    }
                    // Both the reload and the resume branch end in playback, so both show the
                    // pause icon.
                    Glide.with(MyHomePageActivity.this)
                            .load(R.mipmap.icon_pause_small)
                            .into(imgPlay);
                }
            }

            //播放结束，变成文字播放状态
            mediaPlayerManager.setCompleteListener(new MediaPlayer.OnCompletionListener() {
                // Each tap sets the completion listener again, replacing the old one, so the icon
                // passed in the latest call is the one reset to play when the clip ends.
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (MyHomePageActivity.this != null) {
                        Glide.with(MyHomePageActivity.this)
                                .load(R.mipmap.icon_play_small)
                                .into(imgPlay);
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999 comes back from the web page opened from inside the popup; focus goes back to its
        // edit field and the keyboard is forced open again.
        if (requestCode == 999) {
            editPop.et_edit.setFocusable(true);
            editPop.et_edit.setFocusableInTouchMode(true);
            editPop.et_edit.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editPop.et_edit, InputMethodManager.SHOW_IMPLICIT);
        }
        //刷新用户信息
        if (requestCode == 888) {
            // Every screen started with 888 leads back here, and the fresh profile is drawn again
            // through showUserInfo.
            presenter.getUserInfo();
        }
    }

    private void showPopupCommnet() {
        // The popup starts with whatever the about-me view currently shows, and a missing sex is
        // passed as an empty string.
        editPop = new EditPop(this, tvHomepageAboutMe.getText().toString(), bean.getSex() == null ? "" : bean.getSex());
        editPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        editPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        editPop.showPopupWindow();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //打开输入法
        imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
        // The keyboard is aimed at the popup's edit field so typing can start right away.
        imm.showSoftInput(editPop.et_edit, 0);

        // On a blank value the field gets a sex-specific hint, the view shows the gray empty text
        // and an empty signature is uploaded; otherwise the text is shown in its original color
        // and uploaded from the view.
        editPop.setOnTextChangeLisenter(new EditPop.TextChangeLisenter() {
            @Override
            public void getText(String text) {
                if (StringUtil.isBlank(text)) {
                    if ("MALE".equals(bean.getSex()))
                        editPop.et_edit.setHint(getString(R.string.aboutme_male_hint));
                    if ("FEMALE".equals(bean.getSex()))
                        editPop.et_edit.setHint(getString(R.string.aboutme_female_hint));
                    tvHomepageAboutMe.setText(getString(R.string.about_me_empty));
                    tvHomepageAboutMe.setTextColor(Color.parseColor("#cccccc"));
                    // This two-argument upload sends the given empty string and does not change
                    // bean's signature.
                    uploadUserInfo(editPop, "");
                } else {
                    tvHomepageAboutMe.setText(text);
                    tvHomepageAboutMe.setTextColor(aboutMeTextColors);
                    // This one-argument upload reads the signature back from the about-me view,
                    // trimmed, so the view must be set first, as the line above does.
                    uploadUserInfo(editPop);
                }
            }
        });

        editPop.setonSeeOtherLisenter(new EditPop.SeeOtherLisenter() {
            @Override
            public void seeOther() {

                // Focus is put back on the edit field before leaving, and request 999 restores it
                // and the keyboard on return.
                editPop.et_edit.requestFocus();
                Intent intent = new Intent(MyHomePageActivity.this, WebViewActivity.class);
                intent.putExtra("WebViewActivity.Tag.key", "https://img.example/nfop/about_they/index.htm");
                // 999 is handled apart from 888, so returning from this page does not reload the
                // profile.
                startActivityForResult(intent, 999);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayerManager != null) {
            // The player is shared, so releasing it here also stops any clip started from this
            // page.
            mediaPlayerManager.release();
        }
    }

    /**
     * The signature sent is the trimmed text of the about-me view; on success the popup closes and
     * bean takes the new value, so the next edit starts from it.
     */
    private void uploadUserInfo(EditPop editPop) {
        Map<String, String> map = new HashMap<>();
        String personalSignature = tvHomepageAboutMe.getText().toString().trim();
        map.put("personalSignature", personalSignature);
        //上传个人签名
        ApiModel.getInstance().updateUserInfoFromServer(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<String> treeResultInfo) {
                        // onNext runs for any ResultResponse; its contents are not checked before
                        // the popup is closed.
                        editPop.dismiss();
                        bean.setPersonalSignature(personalSignature);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the popup stays open and the error goes to ExceptionUtils.
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Sends the given text as the signature; on success it only closes the popup and leaves bean
     * as it was.
     */
    private void uploadUserInfo(EditPop editPop, String text) {
        Map<String, String> map = new HashMap<>();
        map.put("personalSignature", text);
        //上传个人签名
        ApiModel.getInstance().updateUserInfoFromServer(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<String> treeResultInfo) {
                        // bean keeps its old signature here, unlike the one-argument upload.
                        editPop.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Errors are handled the same way as in the one-argument upload, and the
                        // popup stays open.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
}
