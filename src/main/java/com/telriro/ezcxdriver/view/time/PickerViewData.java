package com.telriro.ezcxdriver.view.time;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * One picker option that shows its text as it is, e.g. "10分".
 */
public class PickerViewData implements IPickerViewData {
    private String content;

    public PickerViewData(String content) {
        this.content = content;
    }

    @Override
    public String getPickerViewText() {
        return content;
    }
}
