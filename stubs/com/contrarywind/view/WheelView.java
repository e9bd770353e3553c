// Stand-in for Android-PickerView's WheelView: a NumberPicker wheel over a list of labels.
package com.contrarywind.view;

import android.content.Context;

import android.widget.NumberPicker;

public class WheelView extends NumberPicker {

    public enum DividerType {
        FILL, WRAP
    }

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /** Shows the labels and selects the one at index. */
    public void setItems(String[] labels, int index) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, labels.length - 1));
        setDisplayedValues(labels.length == 0 ? new String[]{""} : labels);
        setValue(index);
        setWrapSelectorWheel(false);
    }
}
