// Stand-in for Android-PickerView's TimePickerView: one wheel per field switched on in the type (year to second),
// kept inside the range; submit hands the date to onTimeSelect.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final Calendar calendar = Calendar.getInstance();
    private final WheelView[] wheelViews = new WheelView[FIELDS.length];
    private final int[] lows = new int[FIELDS.length];

    public TimePickerView(PickerOptions options) {
        super(options);
        if (options.date != null) calendar.setTimeInMillis(options.date.getTimeInMillis());
        for (int i = 0; i < FIELDS.length; i++) {
            if (!options.type[i]) continue;
            int index = i;
            wheelViews[i] = addWheel();
            wheelViews[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                set(FIELDS[index], lows[index] + newVal);
                refresh();
            });
        }
        refresh();
    }

    private void set(int field, int value) {
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(field, value);
        if (field != Calendar.DAY_OF_MONTH)
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /** Clamps each field, from year down, to what the range allows given the fields above it. */
    private void refresh() {
        boolean atStart = options.startDate != null, atEnd = options.endDate != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int lo = field == Calendar.YEAR ? 1900 : calendar.getActualMinimum(field);
            int hi = field == Calendar.YEAR ? 2100 : calendar.getActualMaximum(field);
            if (atStart) lo = Math.max(lo, options.startDate.get(field));
            if (atEnd) hi = Math.min(hi, options.endDate.get(field));
            int value = Math.max(lo, Math.min(hi, calendar.get(field)));
            if (value != calendar.get(field)) set(field, value);
            atStart = atStart && value == options.startDate.get(field);
            atEnd = atEnd && value == options.endDate.get(field);
            lows[i] = lo;
            if (wheelViews[i] == null) continue;
            String[] labels = new String[Math.max(0, hi - lo + 1)];
            for (int k = 0; k < labels.length; k++)
                labels[k] = (field == Calendar.MONTH ? lo + k + 1 : lo + k) + LABELS[i];
            wheelViews[i].setItems(labels, value - lo);
        }
    }

    @Override
    protected void returnData(View v) {
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(calendar.getTime(), v);
    }
}
