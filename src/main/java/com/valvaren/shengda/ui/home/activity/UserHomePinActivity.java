/*
 * Shows a user's profile page: a photo banner with dot and counter indicators, the user's name and
 * verification mark, basic-data and label tags, a signature text and a paged list of topics, under
 * a header that fades from transparent to opaque as the page scrolls. The page belongs to another
 * account when the account id extra is non-empty and differs from the signed-in id; otherwise it
 * is the user's own profile, built from a passed UserBean. Setup is split into initView,
 * initListener and initData. The presenter then reports back through showUserInfoBean,
 * showAccountVipStatus, showTopicDynamics and failedShowTopic. Pull-to-refresh reloads the profile
 * and the first topic page, and load-more asks for the page after the last topic id received.
 */
package com.valvaren.shengda.ui.home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGABannerUtil;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.listener.OnMaskUserListener;
import com.valvaren.shengda.listener.OnPayObserver;
import com.valvaren.shengda.listener.OnPayResultListener;
import com.valvaren.shengda.listener.OnViolenceUnlockListener;
import com.valvaren.shengda.model.TopicDtoBean;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.home.contract.UserHomeContract;
import com.valvaren.shengda.ui.home.presenter.UserHomePresenter;
import com.valvaren.shengda.ui.mine.activity.EditInfoActivity2;
import com.valvaren.shengda.ui.mine.adapter.FlowTagAdapter;
import com.valvaren.shengda.ui.mine.photo.BGAPhotoPreviewActivity;
import com.valvaren.shengda.widget.CustomTagFlowLayout;
import com.valvaren.shengda.widget.ExpandableTextView;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;
import com.valvaren.shengda.widget.library.utils.PermissionUtils;
import com.valvaren.shengda.widget.library.utils.SizeUtil;
import com.valvaren.shengda.widget.library.utils.image.ImageUtils;
import com.valvaren.shengda.widget.popup.ReportDropPop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserHomePinActivity extends BaseCustomActivity implements UserHomeContract.View ,
        OnViolenceUnlockListener,
        OnPayResultListener {
    /**
     * Intent extra key for the viewed account id; when it is empty, the page is treated as the
     * signed-in user's own profile.
     */
    public static final String TAG_USER_HOME_OTHER_ACCOUNTID = "tag_user_home_other_accountId";
    /**
     * Intent extra key for a Serializable UserBean; it is used for the own-profile request and for
     * the edit screen.
     */
    public static final String TAG_USER_HOME_BEAN = "tag_user_home_bean";

    @BindView(R.id.nestscrollview_act_user_home_pin)
    NestedScrollView nestedScrollView;

    @BindView(R.id.banner_act_home_images)
    BGABanner mBanner;
    @BindView(R.id.tv_act_home_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_act_home_banner_indicator_circle)
    TextView tvCircleIndicator;
    @BindView(R.id.iv_act_home_verify_sign)
    ImageView ivVerifySign;

    @BindView(R.id.tv_home_header_pin_data_title)
    TextView tvDataTitle;
    @BindView(R.id.flow_home_header_pin_data)
    CustomTagFlowLayout flowLayoutData;

    @BindView(R.id.tv_home_header_pin_personal_label_title)
    TextView tvPersonalLabelTitle;
    @BindView(R.id.ctl_home_header_pin_jump)
    ConstraintLayout cstlJump;
    @BindView(R.id.expand_home_header_pin_friends)
    ExpandableTextView expandTvFirends;
    @BindView(R.id.flow_home_header_pin_personal_label)
    CustomTagFlowLayout flowPersonalLabels;
    @BindView(R.id.tv_home_header_pin_personal_label_none)
    TextView tvPersonalLabelNone;

    @BindView(R.id.tv_home_header_pin_recycler_title)
    TextView tvRecyclerTitle;
    @BindView(R.id.rlv_act_user_home_pin_content)
    RecyclerView recyclerView;
    /**
     * Text view inside the inflated empty layout, kept so the empty message can be reached after
     * initAdapter.
     */
    private TextView emptyText;
    private View emptyView;
    /**
     * Topic list adapter; each page from the presenter either replaces its data on refresh or is
     * appended to it on load-more.
     */
    private BaseQuickAdapter<TopicDtoBean, BaseViewHolder> topicAdapter;

    @BindView(R.id.ctl_act_user_home_pin_banner_container)
    ConstraintLayout ctlBannerContainer;
    @BindView(R.id.ll_act_home_banner_indicator_root)
    LinearLayout llIndicatorRoot;

    @BindView(R.id.fl_headerview_right_logo_container)
    View flHeaderRightContainer;

    @BindView(R.id.refresh_fg_user_home_above)
    SmartRefreshLayout smartRefreshLayout;
    private UserHomeContract.Presenter presenter;
    /**
     * Paging cursor: the topic id of the last item in the most recent non-empty page, passed to
     * the presenter on load-more.
     */
    private String mLastId;

    @BindView(R.id.ll_act_home_header_container)
    FrameLayout llHeaderContainer;
    @BindView(R.id.view_header_comment_root)
    View headerView;
    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderLeftIcon;
    @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderRightIcon;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderTitle;
    private ReportDropPop dropPop;
    private Drawable mHeaderLeftDrawable;
    private Drawable mHeaderRightDrawable;
    /**
     * Status bar height plus header content height in pixels, set by initHeaderPaddingAndHeight
     * and used by setScrollListener to compute the fade distance.
     */
    private int headerViewHeight;
    /**
     * Flags returned by setImmersiveStatusBar; setStatusBarTextColor restores them, adding the
     * light-status-bar flag when dark status icons are wanted.
     */
    private int mDecorViewImmersiveFlags;

    private UserBean mUserInfoBean;
    private String otherAccountId; // 用户账号id
    private String accountVipStatus; // 用户账号状态：null-非会员 true-会员中

    @BindView(R.id.fl_act_user_home_chat_btn)
    FrameLayout flBottomChatBtn; // 私聊 聊天
    @BindView(R.id.fl_act_user_home_chat_container)
    View flBottomContainer;

    public UserHomePinActivity() {
        // The presenter is created in the constructor with this activity as its view, so it
        // already exists when initData and the refresh listeners call it.
        presenter = new UserHomePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The returned flags are stored before super.onCreate so that later status-bar changes
        // start from the same immersive base.
        mDecorViewImmersiveFlags = setImmersiveStatusBar(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_user_home_pin;
    }

    @Override
    protected boolean isNeedColorStatusBar() {
        return false;
    }

    @Override
    public void initView() {
        // Intent data must be read first, because setHeaderView and setViewsVisibility both branch
        // on otherAccountId through isOtherAccount.
        initTypeDataFromIntent();

        setHeaderView();
        // This sets headerViewHeight, which setScrollListener reads when it computes the fade
        // threshold.
        initHeaderPaddingAndHeight();

        setViewsVisibility();

        // 初始化adapter
        initAdapter();

        stepBanner();
    }

    @Override
    public void initListener() {
        setScrollListener();
        setRefreshListener();
    }

    @Override
    public void initData() {
        // 申请支付结果监听
        OnPayObserver.registerPayResultTarget(this);


        // 获取服务端数据
        getUserInfoDataFromServer();
    }

    private void initTypeDataFromIntent() {
        Bundle extras = getIntent().getExtras();
        // With no extras, both otherAccountId and mUserInfoBean stay null, and the page loads as
        // the own profile.
        if (extras != null) {
            otherAccountId = extras.getString(TAG_USER_HOME_OTHER_ACCOUNTID);
            mUserInfoBean = (UserBean) extras.getSerializable(TAG_USER_HOME_BEAN);
        }
    }

    private void setHeaderView() {
        dropPop = new ReportDropPop(this);
        headerView.setBackground(null);

        Drawable leftDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_back_left_white);
        mHeaderLeftDrawable = leftDrawable;

        Drawable editInfoDrawable = ContextCompat.getDrawable(this,  R.mipmap.ic_edit_white);
        Drawable reportDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_report_white);

        // Another account gets the report icon and your own profile gets the edit icon; the chosen
        // drawable is kept so the scroll fade can tint it.
        mHeaderRightDrawable = isOtherAccount() ? reportDrawable:editInfoDrawable;

        // API 21 and 22 get a plain color background and other levels get the drawable resource;
        // either way the alpha below starts at 0, so the header is invisible until the page
        // scrolls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            llHeaderContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.background_divide));
        }else {
            llHeaderContainer.setBackgroundResource(R.drawable.header_divide_background);
        }
        llHeaderContainer.getBackground().setAlpha(0);

        setHeaderLeftLogo(leftDrawable, view -> {
            finish();
        });

        setHeaderRightLogo(mHeaderRightDrawable, view -> {
            // Another account opens the report popup anchored below the right icon. Your own
            // profile opens the edit screen only once a UserBean is loaded, with request code 107,
            // which onActivityResult checks.
            if (isOtherAccount()) {
                dropPop.setOtherAccountId(otherAccountId);
                dropPop.showAsDropDown(flHeaderRightContainer);
            }else {
                if (mUserInfoBean != null) {
                    Intent intent = new Intent(this, EditInfoActivity2.class);
                    intent.putExtra(EditInfoActivity2.TAG, mUserInfoBean);
                    startActivityForResult(intent, 107);
                }
            }
        });

        // The title starts fully transparent; setHeaderDrawableColor raises its alpha together
        // with the header background as the page scrolls.
        tvHeaderTitle.setTextColor(Color.TRANSPARENT);

        // When the popup reports an account to hide, the server is asked to mark it, and the
        // loading dialog is shown until the response or error arrives.
        dropPop.setOnLoatheListener(accountId -> {
            if (!TextUtils.isEmpty(accountId) ) {
                DialogLoadingUtil.showLoadingDialog(this);
                ApiModel.getInstance().setLoatheAccountId(accountId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<ResultResponse<String>>() {
                            @Override
                            public void onNext(ResultResponse<String> stringResultResponse) {
                                DialogLoadingUtil.closeLoadingDialog();
                                // Only code 100 takes the success branch: the page closes unless
                                // it is already destroyed, and every mask listener held by
                                // OnPayObserver is told the account id so it can drop that user.
                                if (stringResultResponse.code.intValue() == 100) {
                                    if (!isDestroyed()) {
                                        finish();
                                    }
                                    for (OnMaskUserListener maskUserListener : OnPayObserver.getMmaskUserListeners()) {
                                        maskUserListener.onMaskedUser(accountId);
                                    }
                                }else {
                                    // Any other code is passed with its message to the shared
                                    // service-error handler, and the page stays open.
                                    ExceptionUtils.serviceException(stringResultResponse.code.intValue(), stringResultResponse.msg);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The dialog is closed on error as well, so a failed request never
                                // leaves it showing.
                                DialogLoadingUtil.closeLoadingDialog();
                                ExceptionUtils.handleException(e);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
    }

    /**
     * True only when an account id was passed and it differs from the signed-in id; a null or
     * empty id, or your own id, counts as your own profile.
     */
    private boolean isOtherAccount() {
        String userAccountId = MyApplication.getUserAccountId();
        return !TextUtils.isEmpty(otherAccountId) && !TextUtils.equals(userAccountId,otherAccountId);
    }

    private void initHeaderPaddingAndHeight() {
        int statusBarHeight = getStatusBarHeight();
        // If the status bar height is unknown (zero or negative), the dp_30 dimension is used in
        // its place.
        if (statusBarHeight <= 0) {
            statusBarHeight = getResources().getDimensionPixelOffset(R.dimen.dp_30);
        }
        // 设置headerView paddingSide
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the header is padded down by the status bar height so that its content
            // sits below the status bar.
            llHeaderContainer.setPadding(0, statusBarHeight, 0, 0);
        }else {
            llHeaderContainer.setPadding(0, 0, 0, 0);
        }

        int headerContentHeight = getResources().getDimensionPixelSize(R.dimen.dp_42);
        // Example: a 72 px status bar plus a 126 px content height gives a headerViewHeight of 198
        // px.
        headerViewHeight = statusBarHeight + headerContentHeight;
    }

    private void setViewsVisibility() {
        tvRecyclerTitle.setVisibility(View.VISIBLE);
        int csViewVisibility = View.VISIBLE;
        // This condition matches isOtherAccount, so the jump row and the bottom chat bar appear
        // only on another account's page.
        if (StringUtils.isEmpty(otherAccountId) || TextUtils.equals(otherAccountId, MyApplication.getUserAccountId())) {
            csViewVisibility = View.GONE;
        }
        cstlJump.setVisibility(csViewVisibility);
        flBottomContainer.setVisibility(csViewVisibility);

        if (isOtherAccount()) {
            tvHeaderTitle.setText(R.string.her_home_page);
            tvDataTitle.setText(R.string.hers_data);
            tvPersonalLabelTitle.setText(R.string.her_signs);
            tvRecyclerTitle.setText(R.string.her_dynamic_medals);
        }else {
            tvHeaderTitle.setText(R.string.my_home_page);
            tvDataTitle.setText(R.string.my_data);
            tvPersonalLabelTitle.setText(R.string.my_signs);
            tvRecyclerTitle.setText(R.string.my_dynamic_medals);
        }

        // The scroll content stays hidden until showUserInfoBean delivers the first profile, so
        // empty views are not shown first.
        nestedScrollView.setVisibility(View.INVISIBLE);
    }

    private void initAdapter() {
        // 初始化内容的空状态
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
        ImageView emptyImage = emptyView.findViewById(R.id.iv_empty_image);
        emptyImage.setVisibility(View.GONE);

        emptyText = emptyView.findViewById(R.id.tv_empty_dir);

        // Auto-measure lets the list measure its full content height inside the NestedScrollView,
        // which does the scrolling itself.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean isAutoMeasureEnabled() {
                return true;
            }
        };
        manager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(manager);
        // 隔离view，item view的变化不会影响RecyclerView的宽高
        recyclerView.setHasFixedSize(true);
        // 禁止recyclerView 滑动
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the last adapter position gets 60 dp of bottom space; every other item gets
                // none. The getItemCount check reads the layout manager captured above.
                if (parent.getChildAdapterPosition(view) == manager.getItemCount() - 1) {
                    outRect.bottom = SizeUtil.dipTopx(parent.getContext(), 60.0);
                }else {
                    outRect.bottom = 0;
                }
            }
        });

        // Each topic shows its text; the empty view stands in while there are none.
        topicAdapter = new BaseQuickAdapter<TopicDtoBean, BaseViewHolder>(R.layout.item_fg_dynamic_layout, null) {
            @Override
            protected void convert(BaseViewHolder helper, TopicDtoBean item) {
                helper.setText(R.id.tv_fg_dynamic_content, item.getContent());
            }
        };
        topicAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(topicAdapter);
    }

    private void stepBanner() {
        mBanner.setDelegate((banner, itemView, model, position) -> {
            BGAPhotoPreviewActivity.IntentBuilder intentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this);
            // Preview opens on the tapped position over the banner's tips list, which
            // setBannerPhotoListData fills with the same image URLs as the models.
            intentBuilder.previewPhotos((ArrayList<String>) mBanner.getTips())
                    .currentPosition(position);

            // The save directory is set only while write permission to external storage is
            // granted; the preview opens either way.
            if (PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                File file = new File(externalStorageDirectory, "ShengdaDownload");
                intentBuilder.saveImgDir(file); // 保存图片的目录，不传递该参数则没有保存图片功能
            }
            startActivity(intentBuilder.build());
        });

        mBanner.setAdapter((banner, itemView, model, position) -> {
            // Only String models shown in ImageView item views get a URL loaded; any other pair is
            // left untouched.
            if (model instanceof String && itemView instanceof ImageView) {
                String modelUrl = (String) model;
                ImageUtils.loadUrlByGlide(this, modelUrl, (ImageView) itemView);
            }
        });

        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Every page change moves the dot indicator and the counter text to the new page.
                switchToBannerPoint(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void switchToBannerPoint(int i) {
        // 切换指示器选中状态
        int childCount = llIndicatorRoot.getChildCount();

        // The position is wrapped by the dot count, and a count of zero is replaced by 1 to avoid
        // division by zero. Example: position 5 with 3 dots selects index 2 and shows "3/3". With
        // no dots the loop is skipped and the text reads "1/0".
        int checkIndex = i % (childCount > 0 ? childCount : 1);

        for (int j = 0; j < childCount; j++) {
            View childAt = llIndicatorRoot.getChildAt(j);
            childAt.setSelected(j == checkIndex);
            childAt.requestLayout();
        }
        tvCircleIndicator.setText(new StringBuilder()
                .append(checkIndex + 1).append("/").append(childCount));
    }

    private void setScrollListener() {
        DisplayMetrics dm = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getRealMetrics(dm);
        // The fade distance is based on 90% of the real display width, despite the variable name.
        // It runs from that figure minus the header height minus 10 dp.
        double realHeight = 0.9 * dm.widthPixels;
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        // Example: a 1080 px wide display gives 972; minus a 198 px header and 30 px for dp_10
        // this leaves 744 px of scroll to reach full opacity.
        int totalHeaderMaxHeight = (int) realHeight - headerViewHeight - dimensionPixelOffset;

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha grows linearly with scrollY and is capped at 255. Example with 744:
                // scrollY 372 gives 372*255/744 = 127 (light icons), and scrollY 400 gives 137,
                // which is at least 128 and so switches to dark status bar icons.
                int alpha = scrollY * 255 / Math.abs(totalHeaderMaxHeight);
                alpha = alpha <= 255 ? alpha : 255;
                if (alpha >= 128) {
                    setStatusBarTextColor(true);
                }else {
                    setStatusBarTextColor(false);
                }
                llHeaderContainer.getBackground().setAlpha(alpha);
                setHeaderDrawableColor(alpha);
            }
        });
    }

    private void setStatusBarTextColor(boolean changeTextToDark) {
        // The light-status-bar flag exists only from API 23, so earlier versions keep the status
        // bar unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (changeTextToDark) {
                decorView.setSystemUiVisibility(mDecorViewImmersiveFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }else {
                decorView.setSystemUiVisibility(mDecorViewImmersiveFlags);
            }
        }
    }

    private void setHeaderDrawableColor(int alpha) {
        // The title uses the black20 color's RGB with the scroll alpha as its alpha, so it fades
        // in together with the header background.
        int currentScaleColor = getCurrentTextColor(alpha, ContextCompat.getColor(this, R.color.black20));
        tvHeaderTitle.setTextColor(currentScaleColor);

        // The fraction goes from 0 to 1 as alpha goes from 0 to 255. The icon tint moves from
        // white toward blackd9; at fraction 0 a MULTIPLY with white leaves the white icons as they
        // are.
        float fraction = alpha / 255.0f;
        int currentPhotoColor = getCurrentDrawableColor(fraction, ContextCompat.getColor(this, R.color.colorWhite), ContextCompat.getColor(this, R.color.blackd9));
        mHeaderLeftDrawable.setColorFilter(currentPhotoColor, PorterDuff.Mode.MULTIPLY);
        mHeaderRightDrawable.setColorFilter(currentPhotoColor, PorterDuff.Mode.MULTIPLY);

        // The tinted drawables are set again on each scroll event so that both header icons show
        // the new filter.
        ivHeaderLeftIcon.setImageDrawable(mHeaderLeftDrawable);
        ivHeaderRightIcon.setImageDrawable(mHeaderRightDrawable);
    }

    private int getCurrentTextColor(int alpha, int scaleLineColor) {
        // Alpha is clamped to 0..255; the color's own alpha is ignored and only its red, green and
        // blue are kept.
        alpha = alpha < 0 ? 0 : alpha;
        alpha = alpha > 255 ? 255 : alpha;
        int red = Color.red(scaleLineColor);
        int blue = Color.blue(scaleLineColor);
        int green = Color.green(scaleLineColor);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * 对图片的颜色差值计算
     * @param fraction
     * @param startColor
     * @param endColor
     * @return
     */
    private int getCurrentDrawableColor(float fraction, int startColor, int endColor) {
        int startRed = Color.red(startColor);
        int startBlue = Color.blue(startColor);
        int startGreen = Color.green(startColor);
        int startAlpha = Color.alpha(startColor);

        int endRed = Color.red(endColor);
        int endBlue = Color.blue(endColor);
        int endGreen = Color.green(endColor);
        int endAlpha = Color.alpha(endColor);

        // Each channel is interpolated linearly and truncated by the int cast. Example: a channel
        // going from 255 to 0 at fraction 0.5 gives (int)127.5 = 127.
        int currentAlpha = (int) (startAlpha + fraction * (endAlpha - startAlpha));
        int currentRed = (int) (startRed + fraction * (endRed - startRed));
        int currentGreen = (int) (startGreen + fraction * (endGreen - startGreen));
        int currentBlue = (int) (startBlue + fraction * (endBlue - startBlue));

        return Color.argb(currentAlpha, currentRed, currentGreen, currentBlue);
    }

    private void setRefreshListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads both the profile and the first topic page through
                // getUserInfoDataFromServer.
                getUserInfoDataFromServer();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the page after mLastId, which showTopicDynamics set from the
                // last item of the most recent non-empty page.
                presenter.getTopicDynamicData(otherAccountId, mLastId);
            }
        });
    }

    private void getUserInfoDataFromServer() {
        // Your own profile, with no account id, is requested from the passed bean; another account
        // is requested by its id.
        if (StringUtils.isEmpty(otherAccountId)) {
            presenter.getPersonalUserHomeData(mUserInfoBean);
        }else {
            presenter.getUserHomeData(otherAccountId);
        }
        // A null cursor asks for the first topic page; showTopicDynamics then tells from the
        // refresh layout state whether this replaces the list.
        presenter.getTopicDynamicData(otherAccountId, null);
    }

    @OnClick({R.id.ctl_act_user_home_pin_banner_container})
    public void doClickScaleArea(View view) {
        finish();
    }

    @OnClick({R.id.fl_act_user_home_chat_btn, R.id.ctl_home_header_pin_jump})
    public void doChatPrivateHer(View view) {
        if (isOtherAccount() && mUserInfoBean != null) {
            TextUtils.isEmpty(accountVipStatus);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the edit screen, started with request code 107, reloads
        // your own profile; a null bean is passed here.
        if (requestCode == 107 && resultCode == Activity.RESULT_OK) {
            presenter.getPersonalUserHomeData(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the pay-result target added in initData.
        OnPayObserver.unRegisterPayResultTarget(this);
        if (recyclerView.getItemDecorationCount() > 0) {
            // Index 0 is the only decoration, the last-item bottom spacing added in initAdapter.
            recyclerView.removeItemDecorationAt(0);
        }
    }

    @Override
    public void onPaySucceed(String obj) {
        // Only the VIP product marks the account as a member.
        if ("VIP".equals(obj)) {
            accountVipStatus = "true";
        }
    }

    @Override
    public void onHadViolenceUnlock(String accountId) {

    }

    @Override
    public void showDianZanTopicRes(String topicId, int code) {

    }

    @Override
    public void showAccountVipStatus(String accountVipStatus) {
        // Stores the status reported by the presenter; onPaySucceed can later set it to "true".
        this.accountVipStatus = accountVipStatus;
    }

    @Override
    public void showUserInfoBean(UserBean userInfoBean) {
        mUserInfoBean = userInfoBean;
        // Reveals the scroll content hidden by setViewsVisibility; later profile loads find it
        // visible already.
        if (nestedScrollView.getVisibility() != View.VISIBLE) {
            nestedScrollView.setVisibility(View.VISIBLE);
        }

        // The profile is expected to carry a non-null image list, because setBannerPhotoListData
        // reads its size.
        setBannerPhotoListData(userInfoBean.getImages());
        setUserBasalData(userInfoBean.getNickName(), userInfoBean.getRealPersonAuthStatus(), getBasalDataList(userInfoBean));
        // 获取个人标签数据
        List<String> personalLabelsData = userInfoBean.getPersonalLabel();
        setPersonalLabel(userInfoBean.getPersonalSignature(), personalLabelsData);
    }

    private void setBannerPhotoListData(List<String> topImageList) {
        // Autoplay is on only when there is more than one image. The same list is given as both
        // models and tips, so the preview delegate reads back the URLs.
        mBanner.setAutoPlayAble(topImageList.size() > 1);
        mBanner.setData(topImageList, topImageList);

        initBannerIndicator(topImageList.size());
    }

    private void initBannerIndicator(int size) {
        // Old dots are removed first, so repeated profile loads never pile up indicators.
        llIndicatorRoot.removeAllViews();
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.dp_4);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize);
        int marginHorizon = BGABannerUtil.dp2px(this, 4.0f);
        layoutParams.setMargins(marginHorizon, 0, marginHorizon, 0);

        // One 4 dp square dot per image, with 4 dp margins on each side; the selector background
        // shows the selected state that switchToBannerPoint sets.
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(layoutParams);
            imageView.setBackgroundResource(R.drawable.banner_indicator_selector);

            llIndicatorRoot.addView(imageView);
        }

        // Selects the first dot and sets the counter, for example "1/3", before any page change is
        // reported.
        switchToBannerPoint(0);
    }

    private void setUserBasalData(String name, String pass, List<String> dataList) {
        tvUserName.setText(name);
        setPersonalAuthStatus(pass);

        FlowTagAdapter flowTagAdapter = new FlowTagAdapter(this, dataList, 3);
        flowTagAdapter.setClickAble(false);
        flowLayoutData.setAdapter(flowTagAdapter);
    }

    // 审核通过，显示
    private void setPersonalAuthStatus(String certification) {
        // The status is matched against the VideoVerifyStatus string array; only a match with
        // entry 2 shows the mark, and every other value, null included, hides it while keeping its
        // space.
        String[] stringArray = getResources().getStringArray(R.array.VideoVerifyStatus);
        if (TextUtils.equals(certification, stringArray[0])) {
            ivVerifySign.setVisibility(View.INVISIBLE);
        }else if (TextUtils.equals(certification, stringArray[1])) {
            ivVerifySign.setVisibility(View.INVISIBLE);
        }else if (TextUtils.equals(certification, stringArray[2])) {
            ivVerifySign.setVisibility(View.VISIBLE);
        }else if (TextUtils.equals(certification, stringArray[3])) {
            ivVerifySign.setVisibility(View.INVISIBLE);
        }else {
            ivVerifySign.setVisibility(View.INVISIBLE);
        }
    }

    private List<String> getBasalDataList(UserBean userInfoBean) {
        List<String> basalDatas = new ArrayList<>();
        // Tags are built in this order: age with the 岁 suffix, then city, then profession. An
        // empty city or profession is left out.
        String age = String.valueOf(userInfoBean.getAge());
        if (!TextUtils.isEmpty(age)) {
            basalDatas.add(age + "岁");
        }
        String cityName = userInfoBean.getCityName();
        if (!TextUtils.isEmpty(cityName)) {
            basalDatas.add(cityName);
        }
        String profession = userInfoBean.getProfession();
        if (!TextUtils.isEmpty(profession)) {
            basalDatas.add(profession);
        }
        return basalDatas;
    }

    private void setPersonalLabel(String personalSignature, List<String> personalLabelsDatas) {
        // An empty or null signature falls back to the default friends description string.
        if (TextUtils.isEmpty(personalSignature)) {
            expandTvFirends.setText(getString(R.string.friends_say_desc_default));
        }else {
            expandTvFirends.setText(personalSignature);
        }

        // The label adapter is always set, even with null or empty data; visibility then shows
        // either the flow or the "none" text, never both.
        FlowTagAdapter flowTagAdapter2 = new FlowTagAdapter(this, personalLabelsDatas, 1);
        flowTagAdapter2.setClickAble(false);
        flowPersonalLabels.setAdapter(flowTagAdapter2);
        if (personalLabelsDatas == null || personalLabelsDatas.isEmpty()) {
            tvPersonalLabelNone.setVisibility(View.VISIBLE);
            flowPersonalLabels.setVisibility(View.GONE);
        }else {
            flowPersonalLabels.setVisibility(View.VISIBLE);
            tvPersonalLabelNone.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTopicDynamics(int code, String msg, List<TopicDtoBean> topicDtos) {
        // The cursor moves on any non-empty page, even one that arrives with an error code.
        boolean isEmptyPage = topicDtos == null || topicDtos.isEmpty();
        if (!isEmptyPage) {
            mLastId = topicDtos.get(topicDtos.size() - 1).getTopicId();
        }
        if (code == 100) {
            // Loading means the response answers a load-more, whose page is appended. An empty page
            // then marks the end of the list. Any other state is treated as a refresh, whose page
            // replaces the list.
            if (smartRefreshLayout.getState() == RefreshState.Loading) {
                if (isEmptyPage) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    smartRefreshLayout.finishLoadMore();
                    topicAdapter.addData(topicDtos);
                }
            }else {
                // A refresh with an empty page sets empty data, so the adapter's empty view is
                // shown.
                smartRefreshLayout.finishRefresh();
                topicAdapter.setNewData(topicDtos);
            }
        }else {
            ExceptionUtils.serviceException(code, msg);
            // On an error code, a refresh in progress is closed with finishRefresh and every other
            // state is closed with finishLoadMore, so the indicator never stays spinning.
            if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                smartRefreshLayout.finishRefresh();
            }else {
                smartRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void failedShowTopic(Throwable e) {
        ExceptionUtils.handleException(e);
        // A failed request closes the refresh or load-more indicator by the same state check used
        // for error codes.
        if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh();
        }else {
            smartRefreshLayout.finishLoadMore();
        }
    }

}
