// Stand-in for Android-PickerView's OptionsPickerView: one wheel over the items; submit hands the index to onOptionsSelect.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wheel;
    private List<T> items = new ArrayList<>();

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel = addWheel();
    }

    public void setPicker(List<T> optionsItems) {
        items = optionsItems;
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        wheel.setItems(labels, Math.max(0, Math.min(options.option1, labels.length - 1)));
    }

    @Override
    protected void returnData(View v) {
        // The second and third indexes are always 0 here; the library fills them from its second
        // and third linked wheels.
        if (options.optionsSelectListener != null && !items.isEmpty())
            options.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, v);
    }
}
