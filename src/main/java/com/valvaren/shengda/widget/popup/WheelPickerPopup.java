/*
 * Shows a bottom popup with up to three wheel columns whose content is chosen by wheel type codes,
 * such as year/month/day or province/city. setWheelTypes drives everything: it shows as many
 * columns as there are types, fills each column, scrolls it to a remembered position and records
 * the selected strings. Item-selected callbacks keep selectedData in step and rebuild dependent
 * columns: days after a year or month change, cities after a province change. Pressing ensure
 * writes the current positions back into the shared SparseIntArray, keyed by wheel type, so the
 * next setWheelTypes reopens at the same items, then hands the strings to the listener.
 */
package com.valvaren.shengda.widget.popup;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.constant.WheelType;
import com.valvaren.shengda.widget.library.type.RegionBean;
import com.valvaren.shengda.widget.library.utils.AddressUtils;
import com.valvaren.shengda.widget.library.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class WheelPickerPopup extends BasePopupWindow {

    private Context mContext;

    private TextView tvCancel;
    private TextView tvEnsure;
    private ViewGroup llWheelContainer;
    private WheelPicker wheelPickerLeft;
    private WheelPicker wheelPickerCenter;
    private WheelPicker wheelPickerRight;
    private View viewLine01;
    private View viewLine02;

    private OnWheelSelectListener onWheelSelectListener;

    /**
     * Receives the same wheelTypes array that was set, plus the non-null selected strings in
     * column order; because null columns are dropped, the list can be shorter than the array.
     */
    public interface OnWheelSelectListener {
        void onSelectWheelContent(int[] wheelTypes, List<String> selectStrs);
    }

    /**
     * 省市区数据包
     */
    private List<RegionBean> regionBeans;

    /**
     * Views are looked up and the position table is filled here; both must be ready before
     * setWheelTypes is called.
     */
    public WheelPickerPopup(Context context) {
        super(context);
        this.mContext = context;
        builderView();
        initSpareIntArray();
    }

    /**
     * 构建视图
     */
    private void builderView() {
        // Holds the selected string per column, index 0 for the left wheel to 2 for the right; it
        // is replaced on every setWheelTypes.
        selectedData = new String[3];
        tvCancel = (TextView) findViewById(R.id.tv_pop_wheel_picker_cancel);
        tvEnsure = (TextView) findViewById(R.id.tv_pop_wheel_picker_ensure);
        llWheelContainer = (ViewGroup) findViewById(R.id.ll_pop_wheel_container);
        wheelPickerLeft = (WheelPicker) findViewById(R.id.pop_wheel_left);
        wheelPickerCenter = (WheelPicker) findViewById(R.id.pop_wheel_center);
        wheelPickerRight = (WheelPicker) findViewById(R.id.pop_wheel_right);
        viewLine01 = findViewById(R.id.view_pop_wheel_decorate_01);
        viewLine02 = findViewById(R.id.view_pop_wheel_decorate_02);

        tvCancel.setOnClickListener((view) -> {
            dismiss();
        });

        tvEnsure.setOnClickListener((view) -> {
            if (onWheelSelectListener != null) {
                List<String> selectedStrs = new ArrayList<>();
                for (int i = 0; i < selectedData.length; i++) {
                    if (selectedData[i] != null)
                        selectedStrs.add(selectedData[i]);
                }

                // Positions are stored under the wheel type, not the column, so a type shown in a
                // different column later still reopens at the same item.
                if (wheelTypes != null) {
                    int length = wheelTypes.length;
                    if (length >= 1) {
                        mSparseIntArray.put(wheelTypes[0], wheelPickerLeft.getCurrentItemPosition());
                    }
                    if (length >= 2) {
                        mSparseIntArray.put(wheelTypes[1], wheelPickerCenter.getCurrentItemPosition());
                    }
                    if (length >= 3) {
                        mSparseIntArray.put(wheelTypes[2], wheelPickerRight.getCurrentItemPosition());
                    }
                }
                onWheelSelectListener.onSelectWheelContent(wheelTypes, selectedStrs);
            }
            dismiss();
        });

        // A province change reloads the city column and a year change reloads the day column; in
        // both cases the dependent column is reset to its first item.
        wheelPickerLeft.setOnItemSelectedListener((picker, data, position) -> {
            selectedData[0] = (String) data;
            if (isNianYueRiWheel()) {
                resetDayData();
            } else if (isProvinceCityWheel()) {
                setCityData(position);
            }
        });

        // Changing month also rebuilds the days, since moving from January to February can shorten
        // the list, so the day is reset to the first entry.
        wheelPickerCenter.setOnItemSelectedListener((picker, data, position) -> {
            selectedData[1] = (String) data;
            if (isNianYueRiWheel()) {
                resetDayData();
            }
        });

        wheelPickerRight.setOnItemSelectedListener((picker, data, position) -> {
            selectedData[2] = (String) data;
        });
    }

    private String[] selectedData;


    /**
     * 结果稀疏数组
     */
    private SparseIntArray mSparseIntArray;

    /**
     * 初始化稀疏数组
     */
    private void initSpareIntArray() {
        // Types without an entry read back as 0 from SparseIntArray.get, so their wheels open at
        // the first item.
        mSparseIntArray = new SparseIntArray();
        mSparseIntArray.put(WheelType.YEAR, 21);
        mSparseIntArray.put(WheelType.HEIGHT, 20);
        mSparseIntArray.put(WheelType.WEIGHT, 15);
        mSparseIntArray.put(WheelType.INCOME, 2);
    }

    /**
     * 某一列数据的默认滚动位置
     *
     * @param wheelType       滚轮类型
     * @param currentPosition 默认位置
     */
    public void setWheelTypeDefaultPosition(int wheelType, int currentPosition) {
        // Negative positions are ignored. The value only takes effect on the next setWheelTypes,
        // and a later ensure overwrites it with the position the user left.
        if (currentPosition >= 0)
            this.mSparseIntArray.put(wheelType, currentPosition);
    }

    public List<RegionBean> getRegionBeans() {
        return regionBeans;
    }

    /**
     * Must be set before setWheelTypes when the first type is PROVINCE; otherwise the left wheel
     * keeps its previous data.
     */
    public void setRegionBeans(List<RegionBean> regionBeans) {
        this.regionBeans = regionBeans;
    }

    private int[] wheelTypes;

    /**
     * 设置滚轮类型 默认滚轮数据
     */
    public void setWheelTypes(int[] wheelTypes) {
        this.wheelTypes = wheelTypes;
        // Clearing the strings first means columns that are not shown stay null and are left out
        // of the ensure result.
        selectedData = new String[3];
        setWheelData();
    }


    /**
     * 设置滚轮数据
     */
    private void setWheelData() {
        // A null type array closes the popup instead of showing empty wheels.
        if (wheelTypes == null) {
            dismiss();
            return;
        }
        int length = wheelTypes.length;
        setWheelPickerVisibility();
        List<String> wheelData;
        if (length >= 1) {
            if (wheelTypes[0] == WheelType.PROVINCE) {
                if (regionBeans != null) {
                    wheelData = AddressUtils.getLabelValues(regionBeans);
                    wheelPickerLeft.setData(wheelData);
                }
            } else {
                wheelData = WheelType.getWheelData(wheelTypes[0]);
                wheelPickerLeft.setData(wheelData);
            }
            // Restores the remembered position without animation, then reads back the string at
            // that position.
            wheelPickerLeft.setSelectedItemPosition(mSparseIntArray.get(wheelTypes[0]), false);
            selectedData[0] = getWheelInitialSelectSir(0);
        }
        if (length >= 2) {
            if (wheelTypes[1] == WheelType.CITY) {
                if (regionBeans != null) {
                    // City labels come from the province now selected on the left, so this step
                    // must follow the left wheel's position restore.
                    setCityData(wheelPickerLeft.getSelectedItemPosition());
                }
            } else {
                wheelData = WheelType.getWheelData(wheelTypes[1]);
                wheelPickerCenter.setData(wheelData);
            }
            // For the city column this overrides the reset to 0 done inside setCityData.
            wheelPickerCenter.setSelectedItemPosition(mSparseIntArray.get(wheelTypes[1]), false);
            selectedData[1] = getWheelInitialSelectSir(1);
        }
        if (length >= 3) {
            // 类型 8 不在此处设置数据
            if (wheelTypes[2] != WheelType.COUNTY) {
                if (wheelTypes[2] == WheelType.DAY) {
                    // Days depend on the year and month strings captured above, so the left and
                    // center columns must be filled first; for example "2024年" and "2月" give year
                    // 2024 and month 2.
                    int year = getYear(selectedData[0]);
                    int month = getMonth(selectedData[1]);
                    wheelData = WheelType.getWheelDayList(year, month);
                    wheelPickerRight.setData(wheelData);
                } else {
                    wheelData = WheelType.getWheelData(wheelTypes[2]);
                    wheelPickerRight.setData(wheelData);
                }
            }
            wheelPickerRight.setSelectedItemPosition(mSparseIntArray.get(wheelTypes[2]), false);
            selectedData[2] = getWheelInitialSelectSir(2);
        }
    }


    /**
     * 重置日期数据
     */
    private void resetDayData() {
        int year = getYear(selectedData[0]);
        int month = getMonth(selectedData[1]);
        List<String> wheelDayList = WheelType.getWheelDayList(year, month);
        // The position is moved to 0 before the new list is applied, so a stored position past the
        // end of a shorter month is never used; the returned list is read at index 0, so it must
        // not be empty.
        wheelPickerRight.setSelectedItemPosition(0, false);
        wheelPickerRight.setData(wheelDayList);
        selectedData[2] = wheelDayList.get(0);
    }

    /**
     * 设置城市级联数据
     *
     * @param selectedPosition 选中的position
     */
    private void setCityData(int selectedPosition) {
        RegionBean seletedPositionRegionBean = this.regionBeans.get(selectedPosition);
        List<RegionBean> children = seletedPositionRegionBean.getChildren();
        if (children != null) {
            List<String> labelValues = null;
            // A province with exactly one child skips that level and lists the child's children;
            // for example one child holding five entries gives five labels.
            if (children.size() == 1) {
                List<RegionBean> regionBeanList = children.get(0).getChildren();
                labelValues = AddressUtils.getLabelValues(regionBeanList);
            } else {
                labelValues = AddressUtils.getLabelValues(children);
            }
            // When no labels result, the center wheel and selectedData[1] keep their previous
            // values.
            if (labelValues != null && !labelValues.isEmpty()) {
                wheelPickerCenter.setSelectedItemPosition(0, false);
                wheelPickerCenter.setData(labelValues);
                selectedData[1] = labelValues.get(0);
            }
        }
    }

    /**
     * 获得初始选中的字符串
     *
     * @param column 滚轮第几项
     * @return 选中字符串
     */
    private String getWheelInitialSelectSir(int column) {
        WheelPicker wheelPicker = null;
        if (column == 0) {
            wheelPicker = wheelPickerLeft;
        } else if (column == 1) {
            wheelPicker = wheelPickerCenter;
        } else {
            wheelPicker = wheelPickerRight;
        }

        // Returns null for a hidden wheel, missing data, an out-of-range position or a non-String
        // item.
        if (wheelPicker != null) {
            if (wheelPicker.getVisibility() == View.VISIBLE) {
                List data = wheelPicker.getData();
                if (data != null) {
                    int selectedItemPosition = wheelPicker.getSelectedItemPosition();
                    if (selectedItemPosition >= 0 && selectedItemPosition < data.size()) {
                        Object o = data.get(selectedItemPosition);
                        if (o instanceof String) {
                            return (String) o;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 是否是选择年月日的滚轮
     */
    private boolean isNianYueRiWheel() {
        // Only an exact three-column YEAR, MONTH, DAY layout turns on day rebuilding.
        return wheelTypes != null
                && wheelTypes.length == 3
                && wheelTypes[0] == WheelType.YEAR
                && wheelTypes[1] == WheelType.MONTH
                && wheelTypes[2] == WheelType.DAY;
    }

    /**
     * 判断是否是省市联动
     */
    private boolean isProvinceCityWheel() {
        // Province/city linkage needs only the first two columns to match; a third column may hold
        // any type.
        return wheelTypes != null
                && wheelTypes.length >= 2
                && wheelTypes[0] == WheelType.PROVINCE
                && wheelTypes[1] == WheelType.CITY;
    }

    /**
     * Parses the text before the first 年, so "1998年" gives 1998; empty text, or a 年 that is absent
     * or at index 0, falls back to 2000.
     */
    private int getYear(String year) {
        if (!TextUtils.isEmpty(year)) {
            int i = year.indexOf("年");
            if (i > 0) {
                return NumberUtils.parseInt(year.substring(0, i));
            }

        }
        return 2000;
    }

    /**
     * Same pattern with 月, so "12月" gives 12; otherwise it falls back to month 1.
     */
    private int getMonth(String month) {
        if (!TextUtils.isEmpty(month)) {
            int i = month.indexOf("月");
            if (i > 0) {
                return NumberUtils.parseInt(month.substring(0, i));
            }
        }
        return 1;
    }

    /**
     * 设置滚轮的显示
     */
    private void setWheelPickerVisibility() {
        // With types set, the left column is always shown and the others by count: two types show
        // left and center, three show all.
        if (wheelTypes == null) {
            llWheelContainer.setVisibility(View.GONE);
        } else {
            int length = wheelTypes.length;
            llWheelContainer.setVisibility(View.VISIBLE);
            wheelPickerLeft.setVisibility(View.VISIBLE);
            wheelPickerCenter.setVisibility(length >= 2 ? View.VISIBLE : View.GONE);
            wheelPickerRight.setVisibility(length >= 3 ? View.VISIBLE : View.GONE);
            // Each wheel starts from position 0 here; setWheelData then scrolls to the stored
            // position.
            wheelPickerLeft.setSelectedItemPosition(0);
            wheelPickerCenter.setSelectedItemPosition(0);
            wheelPickerRight.setSelectedItemPosition(0);
        }
    }


    public OnWheelSelectListener getOnWheelSelectListener() {
        return onWheelSelectListener;
    }

    public void setOnWheelSelectListener(OnWheelSelectListener onWheelSelectListener) {
        this.onWheelSelectListener = onWheelSelectListener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_wheelpicker_layout);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides the popup in from the bottom, loading the animation with the application context.
        return AnimationUtils.loadAnimation(MyApplication.getContext(), R.anim.push_bottom_in);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Slides the popup out toward the bottom on dismiss.
        return AnimationUtils.loadAnimation(MyApplication.getContext(), R.anim.push_bottom_out);
    }
}
