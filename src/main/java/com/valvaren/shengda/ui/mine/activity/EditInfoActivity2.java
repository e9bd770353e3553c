/*
 * Hosts profile editing as two tabs, an edit page and a preview page, in a ViewPager that the
 * SlidingTabLayout follows. The starting UserBean comes from the intent or from saved state and
 * goes to EditInfoFragment, which the preview page also receives. Two callback interfaces,
 * registered by other classes through the setters, report whether anything was edited or a photo
 * changed; without a registration the answer is false. Leaving with edits shows EditHintPop, and
 * saving hands the upload to EditInfoFragment. The seek bar only displays progress and switches
 * four milestone icons.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.valvaren.shengda.R;
import com.valvaren.shengda.base.adapter.MedalPagerAdapter;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.model.MedalBean;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.mine.fragment.EditInfoFragment;
import com.valvaren.shengda.ui.mine.fragment.PreviewFragment;
import com.valvaren.shengda.widget.IndicatorSeekBar;
import com.valvaren.shengda.widget.library.widget.flycotab.SlidingTabLayout;
import com.valvaren.shengda.widget.library.widget.flycotab.listener.OnTabSelectListener;
import com.valvaren.shengda.widget.popup.EditHintPop;

import java.util.ArrayList;
import java.util.List;

public class EditInfoActivity2 extends BaseCustomActivity implements EditHintPop.OnEditHintListener, OnTabSelectListener {

  /**
   * Also the key for the UserBean in both the launching intent and the saved state.
   */
  public static final String TAG = EditInfoActivity2.class.getSimpleName();

  @BindView(R.id.fl_headerview_left_logo_container)
  FrameLayout flHeaderviewLeftLogoContainer;
  @BindView(R.id.iv_headerview_left_logo)
  ImageView ivHeaderviewLeftLogo;
  @BindView(R.id.tv_headerview_left_txt)
  TextView tvHeaderviewLeftTxt;
  @BindView(R.id.fl_headerview_right_logo_container)
  FrameLayout flHeaderviewRightLogoContainer;
  @BindView(R.id.iv_headerview_right_logo)
  ImageView ivHeaderviewRightLogo;
  @BindView(R.id.tv_headerview_right_txt)
  TextView tvHeaderviewRightTxt;
  @BindView(R.id.view_header_comment_root)
  ConstraintLayout viewHeaderCommentRoot;
  @BindView(R.id.iv_headerview_center_icon)
  ImageView ivHeaderviewCenterIcon;
  @BindView(R.id.tv_headerview_center_txt)
  TextView tvHeaderviewCenterTxt;
  @BindView(R.id.tv_headerview_sub_title)
  TextView tvHeaderviewSubTitle;
  @BindView(R.id.edit_info_top)
  SlidingTabLayout editInfoTop;
  /**
   * Public so other classes can set its progress; initListener swallows all touches on it.
   */
  @BindView(R.id.indicator_seek_bar)
  public IndicatorSeekBar indicatorSeekBar;
  @BindView(R.id.iv_edit_uncomplete100)
  ImageView ivEditUncomplete100;
  @BindView(R.id.iv_edit_complete100)
  ImageView ivEditComplete100;
  @BindView(R.id.iv_edit_uncomplete40)
  ImageView ivEditUncomplete40;
  @BindView(R.id.iv_edit_complete40)
  ImageView ivEditComplete40;
  @BindView(R.id.vp_edit_info_content)
  ViewPager vpEditInfoContent;
  private EditInfoFragment editInfoFragment;
  private PreviewFragment previewFragment;
  private MedalPagerAdapter tabAdapter;

  /**
   * Holds the edit and preview fragments in tab order, and the tab titles built in initView must
   * follow the same order.
   */
  private List<Fragment> mFragments;
  //页面传入进来的bean对象，不可修改，作对比
  private UserBean mUserInfoFrom;
  //页面传出给服务端的bean对象，可进行修改
  private UserBean mTempUploadBean;
  /**
   * Created on first need and then reused by both the header back button and the back key.
   */
  private EditHintPop editHintPop;
  private CheckUserInfoEdited checkUserInfoEdited;
  private CheckImageHadUpdated checkImageHadUpdated;


  @Override
  protected void initBundleData(Bundle savedInstanceState) {
    // Sets mUserInfoFrom, which initView passes to EditInfoFragment, so this must run first.
    initUserInfoFromIntent(savedInstanceState);
  }

  @Override
  public int getContentView() {
    return R.layout.activity_edit_info2;
  }

  @Override
  public void initData() {

  }

  @Override
  public void initView() {
    initHeader();
    mFragments = new ArrayList<>();
    editInfoFragment = new EditInfoFragment(EditInfoActivity2.this,mUserInfoFrom);
    previewFragment = new PreviewFragment(editInfoFragment);
    mFragments.add(editInfoFragment);
    mFragments.add(previewFragment);
    // Title index 0 is Edit and index 1 is Preview, matching mFragments. setCurrentTab(0) opens
    // the edit page.
    List<MedalBean> beans = new ArrayList<>();
    MedalBean b1 = new MedalBean();
    MedalBean b2 = new MedalBean();
    b1.setMedalName("编辑");
    b2.setMedalName("预览");
    beans.add(b1);
    beans.add(b2);
    tabAdapter = new MedalPagerAdapter(getSupportFragmentManager(), mFragments, beans);
    vpEditInfoContent.setAdapter(tabAdapter);
    editInfoTop.setViewPager(vpEditInfoContent);
    editInfoTop.setCurrentTab(0);

  }

  @Override
  public void initListener() {
    editInfoTop.setOnTabSelectListener(this);
    indicatorSeekBar.setOnSeekBarChangeListener(new IndicatorSeekBar.OnIndicatorSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, float progressFloat) {
        // Below 50 both uncomplete icons show. From 50 to 99 the 40 icon switches to its complete
        // form, and at 100 both icons show complete. For example, 60 shows the complete 40 icon
        // and the uncomplete 100 icon.
        if (progress < 50) {
          ivEditUncomplete40.setVisibility(View.VISIBLE);
          ivEditComplete40.setVisibility(View.GONE);
          ivEditComplete100.setVisibility(View.GONE);
          ivEditUncomplete100.setVisibility(View.VISIBLE);
        } else if (progress < 100) {
          ivEditComplete40.setVisibility(View.VISIBLE);
          ivEditUncomplete40.setVisibility(View.GONE);
          ivEditComplete100.setVisibility(View.GONE);
          ivEditUncomplete100.setVisibility(View.VISIBLE);
        } else if (progress == 100) {
          ivEditComplete40.setVisibility(View.VISIBLE);
          ivEditUncomplete40.setVisibility(View.GONE);
          ivEditComplete100.setVisibility(View.VISIBLE);
          ivEditUncomplete100.setVisibility(View.GONE);
          ivEditComplete100.bringToFront();
        }
        // Drawing order is set separately from visibility. For example, 60 falls in the 56-to-100
        // range, which raises the complete 40 icon and the uncomplete 100 icon and sends the bar
        // beneath them. The final branch covers 100 and any value the earlier ranges leave out.
        if (progress < 40) {
          ivEditUncomplete40.bringToFront();
          ivEditUncomplete100.bringToFront();
          sendViewToBack(indicatorSeekBar);
        } else if (progress > 40 && progress < 56) {
          indicatorSeekBar.bringToFront();
          ivEditUncomplete100.bringToFront();
        } else if (progress > 56 && progress < 100) {
          ivEditComplete40.bringToFront();
          ivEditUncomplete100.bringToFront();
          sendViewToBack(indicatorSeekBar);
        } else {
          ivEditComplete40.bringToFront();
          ivEditUncomplete40.bringToFront();
          ivEditComplete100.bringToFront();
          ivEditUncomplete100.bringToFront();
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });
    indicatorSeekBar.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch before the SeekBar sees it, so the user cannot drag
        // it and progress changes only from code.
        return true;
      }
    });
  }

  /**
   * 将当前滑动条放置在所有的子View后面，（最底层显示）
   *
   * @param currentView
   */
  public void sendViewToBack(final View currentView) {
    // A view with no parent is left alone. Re-adding the view at index 0 makes the parent draw it
    // first, under all its siblings.
    final ViewGroup parent = (ViewGroup) currentView.getParent();
    if (null != parent) {
      parent.removeView(currentView);
      parent.addView(currentView, 0);
    }
  }

  private void initHeader() {
    setHeaderTitle(R.string.edit_user_info);
    // If edits are reported, back asks for confirmation; otherwise it closes at once.
    setHeaderLeftLogo(R.mipmap.bar_icon_back_white, view -> {
      if (isUserInfoEdited()) {
        if (editHintPop == null) {
          editHintPop = new EditHintPop(EditInfoActivity2.this);
          editHintPop.setOnEditHintListener(EditInfoActivity2.this);
        }
        editHintPop.showPopupWindow();
      } else {
        finish();
      }
    });
    // Save picks one of the fragment's two upload calls based on the photo check, and
    // onDoEnsureStep repeats the same choice.
    setHeaderRightTxt(R.string.save, view -> {
      if (isHadUpdatePhotos()) {//发现修改了照片
        uploadUserInfoToServer();//上传完整个人信息数据到服务端
      }else {
        uploadPhotoToServer();
      }
    });
  }

  private boolean isHadUpdatePhotos() {
    if (checkImageHadUpdated != null) {
      return checkImageHadUpdated.isUpddated();
    } else {
      return false;
    }
  }

  private boolean isUserInfoEdited() {
    if (checkUserInfoEdited != null) {
      return checkUserInfoEdited.UserInfoEdited();
    } else {
      return false;
    }
  }

  private void initUserInfoFromIntent(Bundle savedInstanceState) {
    Object target;
    if (savedInstanceState == null) {
      // A first launch reads the intent extra, while a recreated activity reads what
      // onSaveInstanceState stored.
      target = getIntent().getSerializableExtra(TAG);
    } else {
      target = savedInstanceState.getSerializable(TAG);
    }
    // Anything that is not a UserBean, including a missing extra, finishes the screen.
    // mTempUploadBean is created empty here and is not restored from saved state.
    if (target instanceof UserBean) {
      mUserInfoFrom = (UserBean) target;
      mTempUploadBean = new UserBean();
    } else {
      finish();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Only the starting bean is saved, so initUserInfoFromIntent can restore it after recreation.
    outState.putSerializable(TAG, mUserInfoFrom);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // With edits reported, back shows the prompt and returns true so default handling does not
    // close the screen. Otherwise the key is handled as usual.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (isUserInfoEdited()) {
        if (editHintPop == null) {
          editHintPop = new EditHintPop(EditInfoActivity2.this);
          editHintPop.setOnEditHintListener(EditInfoActivity2.this);
        }
        editHintPop.showPopupWindow();
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * Cancelling the prompt discards edits by closing the screen.
   */
  @Override
  public void onPopCancel() {
    finish();
  }

  @Override
  public void onDoEnsureStep() {
    if (isHadUpdatePhotos()) {//发现修改了照片
      uploadUserInfoToServer();//上传完整个人信息数据到服务端
    }else {
      uploadPhotoToServer();
    }
  }

  @Override
  public void onTabSelect(int position) {

  }

  @Override
  public void onTabReselect(int position) {

  }

  private void uploadPhotoToServer(){
    editInfoFragment.uploadPhotoToServer();
  }

  private void uploadUserInfoToServer() {
    editInfoFragment.uploadUserInfoToServer();
  }

  /**
   * Registering replaces any earlier checker, and passing null turns the edit check off.
   */
  public void setOnCheckUserInfoEdited(CheckUserInfoEdited checkUserInfoEdited) {
    this.checkUserInfoEdited = checkUserInfoEdited;
  }

  public void setOnCheckImageHadUpdated(CheckImageHadUpdated checkImageHadUpdated) {
    this.checkImageHadUpdated = checkImageHadUpdated;
  }

  /**
   * A true answer makes back show the prompt instead of closing.
   */
  public interface CheckUserInfoEdited {
    //检查用户基本信息是否被编辑过（其他类回调值通知到activity，activity统一调配保存）
    boolean UserInfoEdited();
  }

  /**
   * A true answer makes save call uploadUserInfoToServer, and false makes it call
   * uploadPhotoToServer.
   */
  public interface CheckImageHadUpdated {
    //检查头像信息是否被编辑过（其他类回调值通知到activity，activity统一调配保存）
    boolean isUpddated();
  }
}
