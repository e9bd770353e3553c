/*
 * Collects a birth date and a height from four wheel pickers, stores them in the shared
 * RegisterInfoHolder singleton, and then opens HeadPhotoActivity. The year and month wheels are
 * filled from WheelType, and the height wheel from a string array resource. The day wheel is
 * rebuilt from whichever year and month are currently selected, which getYear and getMonth read by
 * parsing the numeric prefix of the selected label. initData reads the sex stored in the holder to
 * preselect a height and to choose the fallback height that nextStep uses.
 */
package com.valvaren.shengda.ui.account.activity;

import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.constant.WheelType;
import com.valvaren.shengda.model.RegisterInfoHolder;
import com.valvaren.shengda.widget.library.utils.NumberUtils;

import java.util.Arrays;
import java.util.List;

public class LoginPickerActivity extends BaseCustomActivity implements WheelPicker.OnItemSelectedListener {
    @BindView(R.id.main_wheel_left)
    WheelPicker wpLeft;//年
    @BindView(R.id.main_wheel_center)
    WheelPicker wpCenter;//月
    @BindView(R.id.main_wheel_right)
    WheelPicker wpRight;//日
    @BindView(R.id.main_wheel_height)
    WheelPicker wpHeight;//身高
    /**
     * Set in initData from the stored sex and used only for the fallback height in nextStep; it
     * stays true when the sex matches neither array entry.
     */
    private boolean isMaleHeight = true;

    @Override
    public int getContentView() {
        return R.layout.activity_login_picker;
    }

    @Override
    public void initView() {
        initHeader();
        initWheelPick();
    }


    private void initHeader() {
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> finish());
    }

    //initial pike data

    private void initWheelPick() {
        List<String> yearList = WheelType.getWheelData(1);
        wpLeft.setData(yearList);
        int position = 21;
        wpLeft.setSelectedItemPosition(position, false);
        if (position < yearList.size()) {
            wpLeft.setSelectedItemPosition(position, false);
        }

        List<String> monthList = WheelType.getWheelData(2);
        wpCenter.setData(monthList);

        // The day list depends on the year and month selections, so it has to be built after both
        // wheels have data; with no readable selection it is built for year 2000, month 1.
        List<String> dayList = WheelType.getWheelDayList(getYear(), getMonth());
        wpRight.setData(dayList);

        String[] heightArray = getResources().getStringArray(R.array.WheelArrayHeight);
        List<String> heightList = Arrays.asList(heightArray);
        wpHeight.setData(heightList);
    }


    /**
     * Takes the selected label, cuts it at "年" and parses what comes before, so "1990年" gives
     * 1990. It returns 2000 when the position is out of range, the label is empty, or "年" is
     * missing or is the first character.
     */
    private int getYear() {
        int selected = wpLeft.getCurrentItemPosition();
        List data = wpLeft.getData();
        String temp = "";
        if (selected >= 0 && selected < data.size()) {
            temp = (String) data.get(selected);
        }
        if (!TextUtils.isEmpty(temp)) {
            int index = temp.indexOf("年");
            if (index > 0) {
                return NumberUtils.parseInt(temp.substring(0, index));
            }
        }
        return 2000;
    }

    /**
     * Same approach as getYear, cut at "月", so "03月" parses "03"; it falls back to 1 on an invalid
     * position, an empty label, or a missing or leading "月".
     */
    private int getMonth() {
        int selected = wpCenter.getCurrentItemPosition();
        List data = wpCenter.getData();
        String temp = "";
        if (selected >= 0 && selected < data.size()) {
            temp = (String) data.get(selected);
        }
        if (!TextUtils.isEmpty(temp)) {
            int index = temp.indexOf("月");
            if (index > 0) {
                return NumberUtils.parseInt(temp.substring(0, index));
            }
        }
        return 1;
    }

    @Override
    public void initData() {
        // The stored sex is compared with the first two SexEnum entries: the first gives height
        // index 25, the second gives index 15. Anything else, including null, leaves
        // heightPosition at 0, and the height wheel keeps its initial position.
        String sex = RegisterInfoHolder.getInstance().getSex();
        String[] sexArray = getResources().getStringArray(R.array.SexEnum);
        int heightPosition = 0;
        if (TextUtils.equals(sexArray[0], sex)) {
            heightPosition = 25;
            isMaleHeight = true;
        } else if (TextUtils.equals(sexArray[1], sex)) {
            heightPosition = 15;
            isMaleHeight = false;
        }
        if (heightPosition != 0) {
            wpHeight.setSelectedItemPosition(heightPosition, false);
        }
    }

    @Override
    public void initListener() {
        wpLeft.setOnItemSelectedListener(this);
        wpCenter.setOnItemSelectedListener(this);
        wpRight.setOnItemSelectedListener(this);
        wpHeight.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object cur, int position) {
        // A year or month change rebuilds the day list and jumps to its first entry, so an old day
        // index does not carry over into a list of a different length. Height and day changes are
        // only logged.
        switch (picker.getId()) {
            case R.id.main_wheel_center:
            case R.id.main_wheel_left: {
                List<String> dayList = WheelType.getWheelDayList(getYear(), getMonth());
                wpRight.setData(dayList);
                wpRight.setSelectedItemPosition(0, false);
                break;
            }
            case R.id.main_wheel_height: {
                LogUtils.d("height===>" + cur);
                break;
            }
            case R.id.main_wheel_right: {
                LogUtils.d("day===>" + cur);
                break;
            }
            default: {

            }
        }
    }

    @OnClick(R.id.btn_act_login_pick_next)
    public void nextStep() {
        // Each default applies only when its wheel has no usable String at the current position.
        String year = getSelectedDataString(wpLeft, "1990年");
        String month = getSelectedDataString(wpCenter, "01月");
        String day = getSelectedDataString(wpRight, "01日");
        String defaultHeight = isMaleHeight ? "170cm" : "160cm";
        String height = getSelectedDataString(wpHeight, defaultHeight);
        LogUtils.d(year + month + day, height);
        // Tracing the defaults: "1990年", "01月" and "01日" split to "1990", "01" and "01", which
        // gives "1990-01-01"; "170cm" is stored as "170".
        String birthday = getFullDate(splitTime(year, "年"), splitTime(month, "月"), splitTime(day, "日"));
        String fullHeight = splitTime(height, "cm");

        RegisterInfoHolder.getInstance().setBirthday(birthday);
        RegisterInfoHolder.getInstance().setHeight(fullHeight);

        // This activity is not finished, so going back from the next screen returns here with the
        // wheels as they were left.
        ActivityUtils.startActivity(HeadPhotoActivity.class);
    }

    /**
     * Returns defaultValue for null or empty data, a position outside the list, or a non-String
     * item.
     */
    private String getSelectedDataString(WheelPicker picker, String defaultValue) {
        List dataList = picker.getData();
        int position = picker.getCurrentItemPosition();
        if (dataList == null || dataList.isEmpty() || position < 0 || position >= dataList.size()) {
            return defaultValue;
        }
        Object content = dataList.get(position);
        return content instanceof String ? (String) content : defaultValue;
    }

    private String getFullDate(String year, String month, String day) {
        return year + "-" + month + "-" + day;
    }

    /**
     * Returns the text before the first occurrence of split, so "170cm" gives "170"; text without
     * the separator comes back unchanged. String.split treats split as a regular expression, and
     * "年", "月", "日" and "cm" have no special regex characters.
     */
    private String splitTime(String str, String split) {
        if (str.contains(split)) {
            str = str.split(split)[0];
        }
        return str;
    }
}
