// Small working replacement for the picker library's TimePickerView: year, month and day wheels
// within the given range; returnData() hands the selected date to the caller's listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private final OnTimeSelectListener listener;
    private final Calendar startDate;
    private final Calendar endDate;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    public TimePickerView(Context context, int layoutRes, CustomListener customListener,
                          OnTimeSelectListener listener, Calendar date, Calendar startDate, Calendar endDate) {
        super(context, layoutRes, customListener);
        this.listener = listener;
        this.startDate = startDate;
        this.endDate = endDate;
        year = addWheel();
        month = addWheel();
        day = addWheel();
        year.setMinValue(startDate == null ? 1900 : startDate.get(Calendar.YEAR));
        year.setMaxValue(endDate == null ? 2100 : endDate.get(Calendar.YEAR));
        month.setMinValue(1);
        month.setMaxValue(12);
        day.setMinValue(1);
        NumberPicker.OnValueChangeListener monthChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        year.setOnValueChangedListener(monthChanged);
        month.setOnValueChangedListener(monthChanged);
        setDate(date == null ? Calendar.getInstance() : date);
    }

    public void setDate(Calendar date) {
        select(year, date.get(Calendar.YEAR));
        select(month, date.get(Calendar.MONTH) + 1);
        updateDays();
        select(day, date.get(Calendar.DAY_OF_MONTH));
    }

    /** Hands the selected day (at midnight, kept inside the range) to the listener. */
    public void returnData() {
        if (listener == null) {
            return;
        }
        Calendar selected = Calendar.getInstance();
        selected.clear();
        // This stub has only year, month and day wheels, so the date handed over is always at
        // midnight, whereas the library's TimePickerView can also show hour, minute and second
        // wheels.
        selected.set(year.getValue(), month.getValue() - 1, day.getValue());
        if (startDate != null && selected.before(startDate)) {
            selected = startDate;
        } else if (endDate != null && selected.after(endDate)) {
            selected = endDate;
        }
        listener.onTimeSelect(selected.getTime(), contentView);
    }

    private void updateDays() {
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(first.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
