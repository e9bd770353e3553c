/*
 * Shows a list of question items and plays their sound clips. The presenter is asked for the list
 * at start, on pull-to-refresh, and after AddQuestionActivity returns result code 1. It answers
 * through showUserInfo, which either shows the empty card or tags each question as item type 2
 * (has a sound URL) or 1 (text only) before handing the list to QuestionContentAdapter. Tapping a
 * row's sound icon drives the shared MediaPlayerManager and the adapter's animator list, which is
 * indexed by adapter position. Playback is released when the add screen opens, on finish and on
 * destroy.
 */
package com.valvaren.shengda.ui.home.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.model.QuentionConfigBean;
import com.valvaren.shengda.model.QuentionContentBean;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.home.adapter.QuestionContentAdapter;
import com.valvaren.shengda.ui.home.presenter.TrueLovePresenter;
import com.valvaren.shengda.ui.home.record.MediaPlayerManager;
import com.valvaren.shengda.ui.mine.contract.TrueLoveContract;
import com.valvaren.shengda.widget.RippleBackground;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TureLoveActivity extends BaseCustomActivity implements TrueLoveContract.View {
    /**
     * Created at field initialisation with this view, so it already exists when initData and the
     * refresh listener call it.
     */
    private TrueLoveContract.Presenter presenter = new TrueLovePresenter(this);
    /**
     * Set in initView and dereferenced in initListener, so initListener must run after initView.
     */
    private QuestionContentAdapter questionContentAdapter;

    @BindView(R.id.position_view)
    View    positionView;
    @BindView(R.id.iv_headerview_left_logo)
    ImageView         ivHeaderviewLeftLogo;
    @BindView(R.id.fl_headerview_left_logo_container)
    FrameLayout       flHeaderviewLeftLogoContainer;
    @BindView(R.id.tv_headerview_sub_title)
    TextView          tvHeaderviewSubTitle;
    @BindView(R.id.tv_headerview_left_txt)
    TextView          tvHeaderviewLeftTxt;
    @BindView(R.id.tv_headerview_center_txt)
    TextView          tvHeaderviewCenterTxt;
    @BindView(R.id.iv_headerview_center_icon)
    ImageView         ivHeaderviewCenterIcon;
    @BindView(R.id.iv_headerview_right_logo)
    ImageView         ivHeaderviewRightLogo;
    @BindView(R.id.fl_headerview_right_logo_container)
    FrameLayout       flHeaderviewRightLogoContainer;
    @BindView(R.id.tv_headerview_right_txt)
    TextView          tvHeaderviewRightTxt;
    @BindView(R.id.view_header_comment_root)
    ConstraintLayout  viewHeaderCommentRoot;
    @BindView(R.id.rv_true_love)
    RecyclerView rvTrueLove;
    @BindView(R.id.sr_true_love)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_search_item_head)
    CircleImageView ivSearchItemHead;
    @BindView(R.id.search_item_card_error)
    RippleBackground searchAnimView;
    @BindView(R.id.iv_item_card_error_static_icon)
    ImageView ivEmptyStaticIcon;
    @BindView(R.id.tv_item_card_error_timer)
    TextView tvItemCardErrorTimer;
    @BindView(R.id.tv_item_card_error_desc)
    TextView tvEmptyTxt;
    @BindView(R.id.tv_item_card_error_btn)
    TextView tvEmptyBtn;
    @BindView(R.id.fl_item_card_error_root)
    FrameLayout emptyRoot;
    /**
     * Taken from MediaPlayerManager.getInstance() in initView; onDestroy and finish check it for
     * null before releasing.
     */
    private MediaPlayerManager mediaPlayerManager; // 媒体播放管理

    @Override
    public int getContentView() {
        return R.layout.activity_truelove;
    }

    @Override
    public void initView() {
        initHeader();
        stepRefresh();
        // Starts with null data; rows arrive only through setNewData in showUserInfo.
        questionContentAdapter = new QuestionContentAdapter(null, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvTrueLove.setLayoutManager(layoutManager);
        rvTrueLove.setAdapter(questionContentAdapter);
        mediaPlayerManager = MediaPlayerManager.getInstance();
    }

    @Override
    public void initListener() {

        //右上角添加我的真心话事件
        tvHeaderviewRightTxt.setOnClickListener(view -> {
            // Request code 110 is matched in onActivityResult, which reloads the list only when
            // the add screen returns result code 1.
            Intent intent = new Intent(this, AddQuestionActivity.class);
            startActivityForResult(intent, 110);
            overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_slient);
            // Releases the player and ends every row animator before the add screen covers this
            // one, so no sound or icon animation keeps running behind it.
            mediaPlayerManager.release();
            List<ObjectAnimator> animatorList = questionContentAdapter.getAnimatorList();
            for (int i = 0; i < animatorList.size(); i++) {
                animatorList.get(i).end();
            }
        });
        //控制问题语音播放和暂停
        questionContentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the sound icon child toggles playback; clicks on any other child view do
                // nothing here.
                if (view.getId() == R.id.iv_item_question_sound_head) {
                    UserBean.QuestionsBean item = questionContentAdapter.getData().get(position);
                    final List<ObjectAnimator> animatorList = questionContentAdapter.getAnimatorList();
                    // With no animators registered there is nothing to animate, so the tap is
                    // ignored.
                    if (animatorList == null || animatorList.size() == 0)
                        return;
                    // Ends the animator of every other row so that only the tapped row animates;
                    // tapping position 2 of 4 rows ends animators 0, 1 and 3.
                    for (int i = 0; i < animatorList.size(); i++) {
                        if (position != i) {
                            ObjectAnimator objectAnimator = animatorList.get(i);
                            objectAnimator.end();
                        }
                    }
                    // Uses the same index for the animator as for the data row, so this relies on
                    // animatorList following adapter positions.
                    ObjectAnimator icon_anim = animatorList.get(position);
                    playsound(item.getSoundUrl(), (ImageView) view, item.getSoundSeconds(), icon_anim);
                }
            }
        });
    }

    /**
     * Chooses by the URL the player already holds. With none, it starts the new URL and the
     * animator. With the same URL, it pauses or resumes both the player and the animator. With a
     * different URL, playOnCreate loads the new one and the animator restarts. A zero music-stream
     * volume only shows a centred toast; playback still goes ahead.
     */
    private void playsound(String url, ImageView view, int soundSeconds, final ObjectAnimator icon_anim) {
        AudioManager mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (currentVolume == 0) {
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("当前处于静音状态");
        }
        if (TextUtils.isEmpty(mediaPlayerManager.getPlayingUrl())) {
            mediaPlayerManager.playOnCreate(url);
            icon_anim.start();

        } else if (TextUtils.equals(mediaPlayerManager.getPlayingUrl(), url)) {
            if (mediaPlayerManager.isPlaying()) {
                mediaPlayerManager.pause();
                icon_anim.pause();

            } else {
                mediaPlayerManager.start();
                icon_anim.resume();
            }
        } else {
            mediaPlayerManager.playOnCreate(url);
            icon_anim.start();
        }

        // Set on every tap and bound to this row's animator. When playback finishes, that
        // animation ends and the player is stopped.
        mediaPlayerManager.setCompleteListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                icon_anim.end();
                mediaPlayerManager.stop();
            }
        });
    }

    @Override
    public void initData() {
        // First load. It is the same request used by pull-to-refresh and by the return from the
        // add screen.
        presenter.getQuentionList();
    }

    private void initHeader() {
        setHeaderTitle("真心话问答");
        setHeaderLeftLogo(R.mipmap.ic_back_left_white, view -> finish());
        Drawable drawableRight = getResources().getDrawable(R.mipmap.icon_add_small);
        tvHeaderviewRightTxt.setCompoundDrawablesWithIntrinsicBounds(drawableRight, null, null, null);
        // One pixel of padding between the add icon and the text.
        tvHeaderviewRightTxt.setCompoundDrawablePadding(1);
        tvHeaderviewRightTxt.setText("添加");
    }

    private void stepRefresh() {
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsHeader.setAccentColor(ContextCompat.getColor(this, R.color.theme_blue_deep));
        classicsHeader.setPrimaryColor(ContextCompat.getColor(this, R.color.black_background));
        swipeRefreshLayout.setRefreshHeader(classicsHeader);
        // Only pull-to-refresh is enabled, so each load replaces the whole list rather than
        // appending a page.
        swipeRefreshLayout.setEnableLoadMore(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getQuentionList();
            }
        });
    }
    @Override
    public void showQuestionConfigList(QuentionConfigBean questionBeans) {
    }

    @Override
    public void showQuentionConetent(QuentionContentBean quentionContentBean) {

    }

    @Override
    public void showUserInfo(UserBean userBean) {
        // Stops the refresh header whatever the result. The state check keeps the first load,
        // which was not started by a pull, from touching it.
        if (swipeRefreshLayout.getState() == RefreshState.Refreshing) {
            swipeRefreshLayout.finishRefresh();
        }
        // getQuestions() must not be null here. Empty data shows the empty card, without a button,
        // only while the adapter holds no rows; otherwise the rows already shown stay visible.
        if (userBean == null || userBean.getQuestions().isEmpty()) {
            if (questionContentAdapter.getData().isEmpty()) {
                showEmptyStatus("还没有真心话，赶紧去添加吧～", "cardlist", false);
            }
        } else {
            showHasContent();
            int size = userBean.getQuestions().size();
            // A non-empty sound URL gives type 2 and anything else gives type 1, so URLs [clip,
            // "", null] become types 2, 1, 1.
            for (int i = 0; i < size; i++) {
                if (!TextUtils.isEmpty(userBean.getQuestions().get(i).getSoundUrl())) {
                    userBean.getQuestions().get(i).setItemType(2);
                } else {
                    userBean.getQuestions().get(i).setItemType(1);
                }
            }
            questionContentAdapter.setNewData(userBean.getQuestions());
            // Empties the animator list after the new rows are set, since the click handler looks
            // animators up by the new positions.
            questionContentAdapter.clearAnimaList();
        }
    }

    @Override
    public void deleteQuestionResult(Boolean dele) {

    }

    @Override
    public void saveQuestionResult(Boolean save) {

    }


    /**
     * The list becomes INVISIBLE rather than GONE, so it keeps its layout space. The ripple view
     * is hidden and the static icon shown. hasBtn is unboxed, so it must not be null.
     */
    private void showEmptyStatus(CharSequence txt, String msgType, Boolean hasBtn) {
        rvTrueLove.setVisibility(View.INVISIBLE);
        emptyRoot.setVisibility(View.VISIBLE);
        searchAnimView.setVisibility(View.INVISIBLE);
        ivEmptyStaticIcon.setVisibility(View.VISIBLE);
        tvEmptyTxt.setText(txt);
        if (hasBtn) {
            tvEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            tvEmptyBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes showEmptyStatus by showing the list, hiding the empty root, clearing its text and
     * hiding its button.
     */
    private void showHasContent() {
        rvTrueLove.setVisibility(View.VISIBLE);
        emptyRoot.setVisibility(View.INVISIBLE);
        searchAnimView.setVisibility(View.INVISIBLE);
        ivEmptyStaticIcon.setVisibility(View.VISIBLE);
        tvEmptyTxt.setText("");
        tvEmptyBtn.setVisibility(View.GONE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 110 && resultCode == 1) {
            presenter.getQuentionList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayerManager != null) {
            mediaPlayerManager.release();
        }
    }

    @Override
    public void finish() {
        // Releases the player as soon as the screen starts closing, rather than waiting for
        // onDestroy.
        super.finish();
        if (mediaPlayerManager != null) {
            mediaPlayerManager.release();
        }
    }
}
