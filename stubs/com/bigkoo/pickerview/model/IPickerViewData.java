// Stand-in for pickerview 2.x's com.bigkoo.pickerview.model.IPickerViewData: an option that names its own label.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}
