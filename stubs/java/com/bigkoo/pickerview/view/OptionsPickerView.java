// Small working replacement for the picker library's OptionsPickerView: one or two linked wheels
// of options; returnData() hands the selected positions to the caller's listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private List<T> items1;
    private List<? extends List<T>> items2;

    public OptionsPickerView(Context context, int layoutRes, CustomListener customListener,
                             OnOptionsSelectListener listener) {
        super(context, layoutRes, customListener);
        this.listener = listener;
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel2.setVisibility(View.GONE);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(wheel2, secondItems(newVal), 0);
            }
        });
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null);
    }

    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items) {
        items1 = options1Items;
        items2 = options2Items;
        wheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        setSelectOptions(0, 0);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        fill(wheel1, items1, option1);
        fill(wheel2, secondItems(wheel1.getValue()), option2);
    }

    /** Hands the current positions to the listener; an empty picker has nothing to hand over. */
    public void returnData() {
        if (listener == null || items1 == null || items1.isEmpty()) {
            return;
        }
        // The third position is always 0 in this stub, which has only two wheels; the library's
        // OptionsPickerView can link a third wheel and reports that wheel's position here.
        listener.onOptionsSelect(wheel1.getValue(), items2 == null ? 0 : wheel2.getValue(), 0, contentView);
    }

    private List<T> secondItems(int option1) {
        return items2 != null && option1 < items2.size() ? items2.get(option1) : null;
    }

    private static void fill(NumberPicker wheel, List<?> items, int value) {
        int size = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(size, 1)];
        labels[0] = "";
        for (int i = 0; i < size; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        select(wheel, value);
    }
}
