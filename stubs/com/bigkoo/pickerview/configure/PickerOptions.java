// Stand-in for Android-PickerView's PickerOptions: what the builders collect for the picker views.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public final Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date, startDate, endDate;
    public int option1;
    public String textContentTitle = "", textContentConfirm = "确定", textContentCancel = "取消";
    public int textSizeTitle = 18, textSizeSubmitCancel = 17, textSizeContent = 18;
    public int bgColorWheel = 0xFFFFFFFF, bgColorTitle = 0xFFF5F5F5, textColorTitle = 0xFF000000,
            textColorCancel = 0xFF057DFF, textColorConfirm = 0xFF057DFF, textColorCenter = 0xFF2A2A2A;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
