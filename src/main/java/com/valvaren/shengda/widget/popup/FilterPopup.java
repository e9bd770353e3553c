/*
 * Shows a filter panel with age, height and income range sliders plus a grid of medals, and turns
 * the chosen values into a string map for OnFinishFilterPopupListener when the finish button is
 * tapped. The constructor binds the views, sets up the sliders and the grid, and asks the
 * presenter for medals, which arrive through showMedalListInfo; showPopupWindow(int, int) asks
 * again. onRangeChanged keeps the three labels in step with the sliders, while
 * getSelectedCondition reads the sliders directly. Medal selection is capped at three and gated by
 * vipStatus, and dismiss unsubscribes the presenter.
 */
package com.valvaren.shengda.widget.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.model.MedalBean;
import com.valvaren.shengda.ui.home.contract.FilterContract;
import com.valvaren.shengda.ui.home.presenter.FilterPresenter;
import com.valvaren.shengda.ui.medal.adapter.MedalBeanAdapter;
import com.valvaren.shengda.ui.vip.popup.BuyVipPopupWindow;
import com.valvaren.shengda.widget.MedalItemDecoration;
import com.valvaren.shengda.widget.library.base.mvp.MyPopupWindow;
import com.valvaren.shengda.widget.library.utils.NumberUtils;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterPopup extends MyPopupWindow<FilterPresenter> implements OnRangeChangedListener, View.OnClickListener, FilterContract.View {
    /**
     * Created when the field is initialised, so it exists before the constructor body calls
     * getMedalListData; it gets this popup as its view, which receives the showMedalListInfo
     * callback.
     */
    private FilterContract.Presenter presenter = new FilterPresenter(this);
    /**
     * Progress units per income step on the income slider: with 5 income labels the slider runs
     * from 0 to 100, and position 2 is progress 40.
     */
    private final int incomeRatio = 20;
    private Activity mContext;
    private TextView tvAge;
    private TextView tvHeight;
    private TextView tvIncome;
    private RangeSeekBar rsbAge;
    private RangeSeekBar rsbHeight;
    private RangeSeekBar rsbIncome;
    private RecyclerView rlvMedal;
    private View rlMedalHeaderContainer;
    private Button btnClear;
    private Button btnFinish;
    private MedalBeanAdapter adapter;
    private int incomeSteps;//收入档位数量
    /**
     * Labels for income positions 1 to incomeSteps; position 0 has no entry here and shows the
     * no-limit text instead.
     */
    private String[] incomeStrArray;
    /**
     * Null or empty counts as VIP in the medal click handler; only a non-empty value for which
     * NumberUtils.parseBoolean(vipStatus, false) returns false blocks selecting new medals.
     */
    private String vipStatus;

    public FilterPopup(Activity context) {
        super(context);
        this.mContext = context;
        incomeStrArray = mContext.getResources().getStringArray(com.valvaren.shengda.R.array.IncomeStr);
        incomeSteps = incomeStrArray.length;
        // bindView must run first because stepSeekBar and stepRecyclerView use the views it looks
        // up; the range listeners are also registered there, before the sliders get their starting
        // progress.
        bindView();
        stepSeekBar();
        stepRecyclerView();
        setOutSideTouchable(true);
        // At construction, medals are requested only for a logged-in user; showPopupWindow(int,
        // int) requests them again without this check.
        if (MyApplication.isUserLoggedin()) {
            presenter.getMedalListData("1");
        }
    }

    private void stepRecyclerView() {
        adapter = new MedalBeanAdapter(null);
        adapter.setMaxSelectCount(3);
        GridLayoutManager layoutManger = new GridLayoutManager(mContext, 5);
        rlvMedal.setLayoutManager(layoutManger);
        MedalItemDecoration medalItemDecoration = new MedalItemDecoration(mContext, 0);
        rlvMedal.addItemDecoration(medalItemDecoration);
        rlvMedal.setAdapter(adapter);
        // Tapping a selected medal always deselects it. A new one can be selected when the user
        // counts as VIP or the app is in test or online-audit mode, and then only while fewer than
        // three are selected; a fourth shows a toast, and a blocked non-VIP user gets the buy-VIP
        // popup instead.
        adapter.setOnItemClickListener((adapter, view, i) -> {

            final MedalBean bean = this.adapter.getItem(i);
            if (bean == null) {
                return;
            }
            if (bean.isSelected()) {
                this.adapter.changeSelectedStatus(i);
            } else {
                boolean isNotVip = !TextUtils.isEmpty(vipStatus) && !NumberUtils.parseBoolean(vipStatus, false);
                // Either flag bypasses the VIP gate, but not the three-medal limit.
                boolean isTest = MyApplication.isOnTestPattern || MyApplication.getContext().isOnLineAudit();
                if (!isNotVip || isTest) {
                    if (this.adapter.getSelectedMedals().size() < 3) {
                        this.adapter.changeSelectedStatus(i);
                    } else {
                        ToastUtils.showShort("多给别人一点撩你的机会");
                    }
                } else {
                    new BuyVipPopupWindow(mContext).showPopupWindow();
                }
            }
        });
    }

    private void stepSeekBar() {
        // Age 18 to 50 and height 150 to 220 start fully open; stepSeekBar is also the reset that
        // the clear button uses.
        setRangeFilter(rsbAge, 18, 50, 18, 50);
        setRangeFilter(rsbHeight, 150, 220, 150, 220);

        rsbIncome.setSteps(incomeSteps);
        // Income progress encodes a step index times incomeRatio, so incomeSteps 5 gives a range
        // of 0 to 100; both thumbs start at the ends, and a left thumb at 0 reads as no limit.
        rsbIncome.setRange(0, incomeSteps * incomeRatio, incomeRatio);
        rsbIncome.setProgress(0, incomeSteps * incomeRatio);
        rsbIncome.requestLayout();

    }

    private void bindView() {
        rlvMedal = findViewById(com.valvaren.shengda.R.id.rlv_popup_filter_medal);
        tvAge = findViewById(com.valvaren.shengda.R.id.tv_popup_filter_age_range);
        tvHeight = findViewById(com.valvaren.shengda.R.id.tv_popup_filter_height_range);
        tvIncome = findViewById(com.valvaren.shengda.R.id.tv_popup_filter_income_range);

        rsbAge = findViewById(com.valvaren.shengda.R.id.rsb_popup_filter_age);
        rsbHeight = findViewById(com.valvaren.shengda.R.id.rsb_popup_filter_height);
        rsbIncome = findViewById(com.valvaren.shengda.R.id.rsb_popup_filter_income);
        rlMedalHeaderContainer = findViewById(com.valvaren.shengda.R.id.rl_popup_filter_medal);

        btnClear = findViewById(com.valvaren.shengda.R.id.btn_popup_filter_clear);
        btnFinish = findViewById(com.valvaren.shengda.R.id.btn_popup_filter_finish);

        rsbAge.setOnRangeChangedListener(this);
        rsbHeight.setOnRangeChangedListener(this);
        rsbIncome.setOnRangeChangedListener(this);
        btnClear.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
    }

    /**
     * 设置某个区间选择范围
     */
    private void setRangeFilter(RangeSeekBar rangeSeekBar, float min, float max, float progressLeft, float progressRight) {
        rangeSeekBar.setRange(min, max, 1);
        rangeSeekBar.setProgress(progressLeft, progressRight);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultAlphaAnimation(false);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultAlphaAnimation();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.valvaren.shengda.R.layout.popup_filter_layout);
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        String info = "";
        // The branch is chosen by view id, so this one handler serves all three sliders registered
        // in bindView.
        switch (view.getId()) {
            case com.valvaren.shengda.R.id.rsb_popup_filter_age:
                // For example, 18.0 and 35.0 become "18岁—35岁".
                info = setFilterInfo(leftValue, rightValue, "岁—", "岁");
                tvAge.setText(info);
                break;
            case com.valvaren.shengda.R.id.rsb_popup_filter_height:
                info = setFilterInfo(leftValue, rightValue, "cm—", "cm");
                tvHeight.setText(info);
                break;
            case com.valvaren.shengda.R.id.rsb_popup_filter_income:
                // Only the left thumb drives the income label; progress between multiples of
                // incomeRatio returns early and leaves the previous label in place.
                int pos = (int) leftValue;
                if (pos % incomeRatio != 0) {
                    return;
                }
                // For example, progress 60 gives position 3 and the label incomeStrArray[2].
                pos = pos / incomeRatio;
                if (pos < 0 || pos > incomeSteps) {
                    return;
                }
                if (pos == 0) {
                    tvIncome.setText(R.string.no_limit);
                } else {
                    tvIncome.setText(incomeStrArray[pos - 1]);
                }

                break;
            default:
                break;
        }
    }

    public String getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    /**
     * Builds the request map from the current slider progress. Age and height become whole-number
     * strings, incomeEnum is left out when the left income thumb is at 0 or between steps, and
     * medalIdList is always present, even when it is empty.
     */
    public Map<String, String> getSelectedCondition() {
        Map<String, String> condition = new HashMap<>();
        condition.put("minAge", formatProgress(rsbAge.getLeftSeekBar().getProgress()));
        condition.put("maxAge", formatProgress(rsbAge.getRightSeekBar().getProgress()));
        condition.put("minHeight", formatProgress(rsbHeight.getLeftSeekBar().getProgress()));
        condition.put("maxHeight", formatProgress(rsbHeight.getRightSeekBar().getProgress()));
        int pos = (int) rsbIncome.getLeftSeekBar().getProgress();
        if (pos % incomeRatio == 0) {
            // IncomeEnum is indexed with the same position as IncomeStr, so it needs at least
            // incomeSteps entries, in the same order.
            String[] array = mContext.getResources().getStringArray(com.valvaren.shengda.R.array.IncomeEnum);
            pos = pos / incomeRatio;
            if (!(pos < 0 || pos > incomeSteps || pos == 0)) {
                condition.put("incomeEnum", array[pos - 1]);
            }
        }
        condition.put("medalIdList", getSelectMedalIds());
        return condition;
    }

    /**
     * Joins the selected medal ids with commas, so ids 4 and 9 give "4,9"; with no selection the
     * result is an empty string, because the trailing comma is removed only when something was
     * appended.
     */
    private String getSelectMedalIds() {
        int allCount = adapter.getSelectedMedals().size();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < allCount; i++) {
            stringBuilder.append(adapter.getSelectedMedals().get(i).getId());
            stringBuilder.append(",");
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return String.valueOf(stringBuilder);
    }

    /**
     * 设置[x - y]+ 单位
     */
    private String setFilterInfo(float min, float max, String pattern, String unit) {
        return formatProgress(min) + pattern + formatProgress(max) + unit;
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }

    /**
     * 格式化进度
     */
    private String formatProgress(float progress) {
        // Rounds to a whole number using DecimalFormat's default half-even mode, so 18.5 gives
        // "18" and 19.5 gives "20".
        return new DecimalFormat("0").format(progress);
    }

    @Override
    public void showPopupWindow(int x, int y) {
        // Refreshes the medal list each time the popup is shown at an offset, before the window
        // appears.
        presenter.getMedalListData("1");
        super.showPopupWindow(x, y);
    }

    @Override
    public void dismiss() {
        // Runs on every dismiss, including the one from the finish button, so the presenter is
        // unsubscribed only after finishFilter has been handed the selection.
        super.dismiss();
        presenter.unSubscribe();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.valvaren.shengda.R.id.btn_popup_filter_clear:
                // Clear resets the sliders to their full ranges and drops the medal selections,
                // but keeps the popup open.
                stepSeekBar();
                adapter.clearSelectedMedals();
                break;
            case com.valvaren.shengda.R.id.btn_popup_filter_finish:
                // The listener is optional; without one, finish only closes the popup.
                if (listener != null) listener.finishFilter(getSelectedCondition());
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void showMedalListInfo(List<MedalBean> list) {
        // A null or empty list hides the medal header and leaves the adapter's previous data
        // untouched.
        if (list == null || list.isEmpty()) {
            rlMedalHeaderContainer.setVisibility(View.GONE);
        } else {
            rlMedalHeaderContainer.setVisibility(View.VISIBLE);
            adapter.setNewData(list);
        }
    }

    public interface OnFinishFilterPopupListener {
        public void finishFilter(Map<String, String> condition);
    }

    /**
     * Public and also set through setOnFinishFilterPopupListener; only the finish button reads it.
     */
    public OnFinishFilterPopupListener listener;

    public void setOnFinishFilterPopupListener(OnFinishFilterPopupListener listener) {
        this.listener = listener;
    }
}
