// Stand-in for WheelPicker (com.aigestudio): a NumberPicker wheel over a data list that reports the picked item.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends NumberPicker {
    private List data = new ArrayList();

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setData(data);
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        // Empty data still gives one blank row here, because NumberPicker needs at least one
        // value; the real WheelPicker shows no items then.
        String[] labels = new String[Math.max(1, this.data.size())];
        labels[0] = "";
        for (int i = 0; i < this.data.size(); i++) labels[i] = String.valueOf(this.data.get(i));
        int position = getValue();
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
        setValue(Math.min(position, labels.length - 1));
        setWrapSelectorWheel(false);
    }

    public List getData() {
        return data;
    }

    public void setSelectedItemPosition(int position) {
        setValue(position);
    }

    /** The NumberPicker wheel jumps straight to the position, animated or not. */
    public void setSelectedItemPosition(int position, boolean animated) {
        setValue(position);
    }

    public int getSelectedItemPosition() {
        return getValue();
    }

    public int getCurrentItemPosition() {
        return getValue();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        setOnValueChangedListener(listener == null ? null : (picker, oldVal, newVal) -> {
            if (newVal < data.size()) listener.onItemSelected(this, data.get(newVal), newVal);
        });
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
