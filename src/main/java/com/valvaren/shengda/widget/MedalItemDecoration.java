/*
 * Reserves space below medal items in a RecyclerView and, over the list, draws a description popup
 * under each selected medal, optionally hiding it after a timeout. getItemOffsets sets spacing
 * through setItemOutRectSize, which subclasses override. onDrawOver reads the adapter's data for
 * each visible child; for a selected medal it asks retrieveCountDownCondition whether to draw,
 * which also starts a 3-second RxJava timer for that position. When the timer completes,
 * requestUpdate marks the position expired in mCountDownMap and refreshes the item, and
 * deselecting resets that state. The RecyclerView used for the refresh is captured in onDraw, so
 * onDraw must have run before expiry has any effect.
 */
package com.valvaren.shengda.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.MedalBean;
import com.valvaren.shengda.ui.medal.adapter.MedalBeanAdapter;
import com.valvaren.shengda.ui.medal.adapter.MedalGroupAdapter;
import com.valvaren.shengda.ui.medal.adapter.MedalPagerPinAdapter;
import com.valvaren.shengda.widget.library.utils.SizeUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MedalItemDecoration extends RecyclerView.ItemDecoration {

  /**
   * Bottom offset reserved under each item for the popup; getItemOffsets raises it to
   * mMinItemOffsetHeight and keeps it there.
   */
  protected int pinnedHeight;
  protected final int mMinItemOffsetHeight;
  private TextPaint mTextPaint;

  private int textColor = Color.BLACK;

  private Drawable textBackground;

  private Drawable triangleDrawable;

  /**
   * Milliseconds a selected item's description stays visible before its timer hides it.
   */
  private int duration = 3000;

  /**
   * Per adapter position: missing or 0 means the description may show and a timer is started, -1
   * means its time has run out; deselection writes 0 back.
   */
  private SparseIntArray mCountDownMap;
  /**
   * Running timer observer per position; an entry exists from subscription until completion, error
   * or cancel, which prevents duplicate timers.
   */
  private SparseArray<TimerDefaultObserver> observerMap;

  /**
   * Captured in onDraw and used by requestUpdate to reach the adapter when a timer fires; after
   * detachFromRecyclerView it is null and expiry does nothing.
   */
  private RecyclerView mRecyclerView;

  /**
   * When true, a selected item's description is drawn without any timer.
   */
  private boolean isAllowAlwaysExisted;

  public MedalItemDecoration(Context context, int pinnedHeight) {
    this.pinnedHeight = pinnedHeight;
    mMinItemOffsetHeight = SizeUtil.dipTopx(context, 22);
    initPaints(context);
    initHandler();
  }

  private void initPaints(Context context) {
    mTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    mTextPaint.setAntiAlias(true);
    mTextPaint.setColor(textColor);
    mTextPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.sp_10));
    mTextPaint.setTextAlign(Paint.Align.LEFT);
    triangleDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_triangle_yellow);
    textBackground = ContextCompat.getDrawable(context, R.drawable.yellow_corner_shape);
  }

  private void initHandler() {
    duration = 3000;
    mCountDownMap = new SparseIntArray();
    observerMap = new SparseArray<>();
  }

  public void setTextColor(int textColor) {
    mTextPaint.setColor(textColor);
  }

  public void setTextSize(int pixelSize) {
    mTextPaint.setTextSize(pixelSize);
  }

  public void setTextBackground(Drawable drawable) {
    // Null is ignored so drawMedalDesc always has a background to draw.
    if (drawable != null) {
      textBackground = drawable;
    }
  }

  public void setTriangleDrawable(Drawable drawable) {
    if (drawable != null) {
      triangleDrawable = drawable;
    }
  }

  public void setDecorationAlwaysExisted(boolean existed) {
    isAllowAlwaysExisted = existed;
  }

  public void detachFromRecyclerView() {
    mRecyclerView = null;
  }

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    // The clamp writes back into the field, so later offsets and subclasses see the raised value
    // too.
    if (pinnedHeight < mMinItemOffsetHeight) {
      pinnedHeight = mMinItemOffsetHeight;
    }
    setItemOutRectSize(outRect, view, parent);
  }

  protected void setItemOutRectSize(Rect outRect, View view, RecyclerView parent) {
    Context context = parent.getContext();
    int margin = context.getResources().getDimensionPixelOffset(R.dimen.dp_4);
    int position = parent.getChildAdapterPosition(view);
    // Only positions 0 to 4 get a top margin.
    if (position <= 4) {
      outRect.top = margin;
    } else {
      outRect.top = 0;
    }
    outRect.bottom = pinnedHeight;
    outRect.left = margin;
    outRect.right = margin;
  }

  @Override public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    super.onDraw(canvas, parent, state);
    mRecyclerView = parent;
  }

  @Override public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    super.onDrawOver(canvas, parent, state);
    int count = parent.getChildCount();
    if (count > 0) {
      RecyclerView.Adapter adapter = parent.getAdapter();
      if (adapter instanceof MedalGroupAdapter) {
        MedalGroupAdapter medalAdapter = (MedalGroupAdapter) adapter;
        List<MultiItemEntity> items = medalAdapter.getData();
        for (int i = 0; i < count; i++) {
          View view = parent.getChildAt(i);
          int position = parent.getChildAdapterPosition(view);
          // Skips children with no adapter position, such as NO_POSITION (-1), and indexes beyond
          // the data.
          if (position >= 0 && position < items.size()) {
            MultiItemEntity entity = items.get(position);
            if (entity instanceof MedalBean) {
              MedalBean medalBean = (MedalBean) entity;
              boolean isSelected = medalBean.isSelected();
              if (isSelected) {
                // An unseen position reads 0 here, so the first draw after selection starts the
                // timer and shows the text.
                boolean countdownCondition = retrieveCountDownCondition(position);
                if (countdownCondition) {
                  drawMedalDesc(parent, view, position, canvas, medalBean.getMedalDesc());
                }
              } else {
                // Deselection resets the position to 0 and cancels any pending timer, so selecting
                // it again shows the text for a fresh full duration.
                mCountDownMap.put(position, 0);
                if (observerMap.get(position) != null) {
                  observerMap.get(position).cancelTimer();
                  // Cleared by hand because a cancelled observer receives no onComplete or onError
                  // to clear it.
                  observerMap.put(position, null);
                }
              }
            }
          }
        }
      } else {
        List<MedalBean> items = null;
        if (adapter instanceof MedalBeanAdapter) {
          MedalBeanAdapter medalAdapter = (MedalBeanAdapter) adapter;
          items = medalAdapter.getData();
        } else if (adapter instanceof MedalPagerPinAdapter) {
          items = ((MedalPagerPinAdapter) adapter).getData();
        }
        if (items != null && !items.isEmpty()) {
          for (int i = 0; i < count; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            if (position >= 0 && position < items.size()) {
              MedalBean medalBean = items.get(position);
              boolean isSelected = medalBean.isSelected();
              // A pager-pin item also counts as selected when its id matches the adapter's
              // selected bean, even if its own flag is off.
              if (isSelected || isPagerPinSelectBean(adapter, medalBean)) {
                boolean countdownCondition = retrieveCountDownCondition(position);
                if (countdownCondition) {
                  drawMedalDesc(parent, view, position, canvas, medalBean.getMedalDesc());
                }
              } else {
                mCountDownMap.put(position, 0);
                if (observerMap.get(position) != null) {
                  observerMap.get(position).cancelTimer();
                  observerMap.put(position, null);
                }
              }
            }
          }
        }
      }
    }
  }

  private boolean isPagerPinSelectBean(RecyclerView.Adapter adapter, MedalBean medalBean) {
    if (adapter instanceof MedalPagerPinAdapter) {
      MedalPagerPinAdapter mAdapter = (MedalPagerPinAdapter) adapter;
      MedalBean selectedMedalBean = mAdapter.getSelectedMedalBean();
      if (selectedMedalBean != null) {
        return TextUtils.equals(selectedMedalBean.getId(), medalBean.getId());
      }
    }
    return false;
  }

  /**
   * Returns false only for a position whose timer already ran out; otherwise it makes sure a timer
   * is running and returns true.
   */
  private boolean retrieveCountDownCondition(int position) {
    if (isAllowAlwaysExisted) {
      return true;
    }

    int mode = mCountDownMap.get(position);
    if (mode == -1) {
      return false;
    } else {
      timerCountDown(position);
      return true;
    }
  }

  /**
   * Draws a small triangle just below the item and a rounded box under it holding the wrapped
   * text, with horizontal placement chosen by position modulo 5.
   */
  private void drawMedalDesc(RecyclerView parent, View view, int position, Canvas canvas, String desc) {
    Context context = parent.getContext();
    //设置勋章说明文字
    Rect medalDescMetrics = new Rect();
    mTextPaint.getTextBounds(desc, 0, desc.length(), medalDescMetrics);
    Rect descSize = new Rect();
    Rect triangleSize = new Rect();
    int textPaddingHorizontal = context.getResources().getDimensionPixelOffset(R.dimen.dp_6);
    int textPaddingVertical = context.getResources().getDimensionPixelOffset(R.dimen.dp_2);
    int triangleHalfH = context.getResources().getDimensionPixelOffset(R.dimen.dp_4);
    int triangleH = triangleHalfH * 2;
    // The triangle starts 1 dp below the item and is triangleHalfH tall and twice that wide.
    triangleSize.top = view.getBottom() + SizeUtil.dipTopx(context, 1);
    triangleSize.bottom = triangleSize.top + triangleHalfH;

    int descWidth = medalDescMetrics.width() + 2 * textPaddingHorizontal;
    descSize.top = triangleSize.bottom;
    int dp16 = SizeUtil.dipTopx(context, 16);
    int finalDescWidth;
    // 0 and 1 anchor the box near the item's left third and grow right; 2 centres it on the item;
    // 3, 4 and anything else anchor near the right two-thirds and grow left. Each case caps the
    // box 8 px inside the parent's padding. Example for case 0 with 4 dp = 8 px, 16 dp = 32 px,
    // item left 20 and width 90: triangle left 20 + 30 - 8 = 42, right 58; box left 10; in a 720
    // px parent with no padding the cap is 720 - 8 - 10 = 702, so a 200 px box ends at 210.
    int modulePosition = position % 5;
    switch (modulePosition) {
      case 0:
      case 1:
        triangleSize.left = view.getLeft() + view.getWidth() / 3 - triangleHalfH;
        triangleSize.right = triangleSize.left + triangleH;

        descSize.left = triangleSize.left - dp16;
        finalDescWidth = parent.getWidth() - parent.getPaddingRight() - 8 - descSize.left;
        if (descWidth < finalDescWidth) {
          descSize.right = descSize.left + descWidth;
        } else {
          descSize.right = descSize.left + finalDescWidth;
        }
        break;
      case 2:
        int centerPointX = (view.getLeft() + view.getRight()) / 2;
        triangleSize.left = centerPointX - triangleHalfH;
        triangleSize.right = triangleSize.left + triangleH;

        descSize.left = centerPointX - descWidth / 2;
        int leftBorder = parent.getPaddingLeft() + 8;
        // Keeps the centred box from starting left of the border.
        if (descSize.left < leftBorder) {
          descSize.left = leftBorder;
        }
        int rightBorder = parent.getWidth() - parent.getPaddingRight() - 8;
        finalDescWidth = rightBorder - descSize.left;
        if (descWidth < finalDescWidth) {
          descSize.right = descSize.left + descWidth;
        } else {
          descSize.right = descSize.left + finalDescWidth;
        }
        break;
      case 3:
      case 4:
      default:
        triangleSize.left = view.getLeft() + view.getWidth() * 2 / 3 - triangleHalfH;
        triangleSize.right = triangleSize.left + triangleH;

        descSize.right = triangleSize.right + dp16;
        finalDescWidth = descSize.right - parent.getPaddingLeft() - 8;
        if (descWidth < finalDescWidth) {
          descSize.left = descSize.right - descWidth;
        } else {
          descSize.left = descSize.right - finalDescWidth;
        }
        break;
    }

    triangleDrawable.setBounds(triangleSize);
    triangleDrawable.draw(canvas);
    // The wrap width is the space available to the box minus both paddings, not the measured text
    // width, so text that fits the available space stays on one line.
    finalDescWidth = finalDescWidth - 2 * textPaddingHorizontal;
    StaticLayout descLayout =
        new StaticLayout(desc, mTextPaint, finalDescWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
    int lineCount = descLayout.getLineCount();
    if (lineCount <= 0) {
      lineCount = 1;
    }
    // Height uses the text bounds height times the line count plus vertical padding and 4 px; for
    // example 2 lines of 14 px with 4 px padding each side give 14 * 2 + 8 + 4 = 40 px.
    int descHeight = medalDescMetrics.height() * lineCount + textPaddingVertical * 2 + 4;
    descSize.bottom = descSize.top + descHeight;

    textBackground.setBounds(descSize);
    textBackground.draw(canvas);
    // save and restore undo the translate so later drawing on this canvas is not offset.
    canvas.save();
    float dx = descSize.left + textPaddingHorizontal;
    canvas.translate(dx, descSize.top);
    descLayout.draw(canvas);
    canvas.restore();
  }

  /**
   * Starts one timer per position only when none is registered; its result is delivered on the
   * main thread, where onComplete marks expiry.
   */
  private void timerCountDown(int position) {
    if (observerMap.get(position) == null) {
      Observable.timer(duration, TimeUnit.MILLISECONDS)
          .subscribeOn(Schedulers.computation())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new TimerDefaultObserver(position));
    }
  }

  /**
   * Runs when a timer finishes: if the item is still selected, marks its position -1 and notifies
   * the adapter so the redraw omits the text; a deselected item is left alone.
   */
  private void requestUpdate(int position) {
    if (mRecyclerView != null) {
      RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
      if (adapter instanceof MedalBeanAdapter) {
        MedalBeanAdapter medalAdapter = (MedalBeanAdapter) adapter;
        MedalBean medalBean = medalAdapter.getItem(position);
        if (medalBean != null && medalBean.isSelected()) {
          mCountDownMap.put(position, -1);
          medalAdapter.notifyItemChanged(position);
        }
      } else if (adapter instanceof MedalPagerPinAdapter) {
        MedalPagerPinAdapter medalPagerPinAdapter = (MedalPagerPinAdapter) adapter;
        MedalBean medalBean = medalPagerPinAdapter.getItem(position);
        if (medalBean != null && medalBean.isSelected()) {
          mCountDownMap.put(position, -1);
          medalPagerPinAdapter.notifyItemChanged(position);
        }
      } else if (adapter instanceof MedalGroupAdapter) {
        MedalGroupAdapter medalGroupAdapter = (MedalGroupAdapter) adapter;
        MultiItemEntity entity = medalGroupAdapter.getItem(position);
        if (entity instanceof MedalBean) {
          MedalBean medalBean = (MedalBean) entity;
          if (medalBean.isSelected()) {
            mCountDownMap.put(position, -1);
            medalGroupAdapter.notifyItemChanged(position);
          }
        }
      }
    }
  }

  /**
   * Timer observer tied to one adapter position; it registers itself in observerMap on start and
   * removes itself when the timer ends.
   */
  class TimerDefaultObserver extends DefaultObserver<Long> {

    private int adapterPos;

    public TimerDefaultObserver(int position) {
      super();
      adapterPos = position;
    }

    public void cancelTimer() {
      cancel();
    }

    /**
     * DefaultObserver calls onStart on subscription, so the map entry exists before the timer
     * fires and blocks repeat timers from later frames.
     */
    @Override protected void onStart() {
      observerMap.put(adapterPos, this);
    }

    @Override public void onError(Throwable throwable) {
      observerMap.put(adapterPos, null);
    }

    @Override public void onNext(Long aLong) {
    }

    @Override public void onComplete() {
      observerMap.put(adapterPos, null);
      // Runs on the main thread through observeOn, where touching the adapter is allowed.
      requestUpdate(adapterPos);
    }
  }
}
