// Stand-in for pickerview 2.x's com.bigkoo.pickerview.TimePickerView: number pickers for the fields of its Type; 确定 hands
// the chosen Date (unshown time fields zero, an unshown day 1, seconds zero) to the OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    /**
     * This lacks the library's HOURS_MINS type, which shows only hour and minute wheels.
     */
    public enum Type {
        ALL, YEAR_MONTH_DAY, YEAR_MONTH, MONTH_DAY_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final NumberPicker hour;
    private final NumberPicker minute;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        super(context);
        boolean hasYear = type != Type.MONTH_DAY_HOUR_MIN;
        boolean hasDay = type != Type.YEAR_MONTH;
        boolean hasTime = type == Type.ALL || type == Type.MONTH_DAY_HOUR_MIN;
        year = hasYear ? field(START_YEAR, END_YEAR, "年") : null;
        month = field(1, 12, "月");
        day = hasDay ? field(1, 31, "日") : null;
        hour = hasTime ? field(0, 23, "时") : null;
        minute = hasTime ? field(0, 59, "分") : null;
        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        };
        month.setOnValueChangedListener(fitDays);
        if (year != null) {
            year.setOnValueChangedListener(fitDays);
        }
        setTime(new Date());
    }

    private NumberPicker field(int min, int max, final String unit) {
        NumberPicker picker = addPicker();
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value + unit;
            }
        });
        return picker;
    }

    private void fitDays() {
        if (day == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year != null ? year.getValue() : calendar.get(Calendar.YEAR), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setTime(Date date) {
        calendar.setTime(date != null ? date : new Date());
        if (year != null) {
            year.setValue(calendar.get(Calendar.YEAR));
        }
        month.setValue(calendar.get(Calendar.MONTH) + 1);
        fitDays();
        if (day != null) {
            day.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        }
        if (hour != null) {
            hour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
            minute.setValue(calendar.get(Calendar.MINUTE));
        }
    }

    public void setCyclic(boolean cyclic) {
        for (NumberPicker picker : new NumberPicker[]{year, month, day, hour, minute}) {
            if (picker != null) {
                picker.setWrapSelectorWheel(cyclic);
            }
        }
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSubmit() {
        if (listener == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year != null ? year.getValue() : calendar.get(Calendar.YEAR), month.getValue() - 1,
                day != null ? day.getValue() : 1,
                hour != null ? hour.getValue() : 0,
                minute != null ? minute.getValue() : 0);
        listener.onTimeSelect(c.getTime());
    }
}
