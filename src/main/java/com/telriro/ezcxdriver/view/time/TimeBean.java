package com.telriro.ezcxdriver.view.time;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * A day in the departure picker's first column ("今天", "明天", "后天").
 */
public class TimeBean implements IPickerViewData {
    private String name;

    public TimeBean(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
