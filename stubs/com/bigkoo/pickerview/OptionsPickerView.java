// Stand-in for pickerview 2.x's com.bigkoo.pickerview.OptionsPickerView: up to three linked option columns; 确定 hands the
// chosen indexes to the OnOptionsSelectListener. An option's label is its getPickerViewText() or else toString().
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }

    /**
     * Each column here is a platform NumberPicker, whereas pickerview draws its own WheelView
     * columns.
     */
    private final NumberPicker[] columns = new NumberPicker[3];
    private ArrayList<T> options1Items;
    private ArrayList<ArrayList<T>> options2Items;
    private ArrayList<ArrayList<ArrayList<T>>> options3Items;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        super(context);
        for (int i = 0; i < columns.length; i++) {
            final int column = i;
            columns[i] = addPicker();
            columns[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refill(column + 1);
                }
            });
        }
    }

    /** Options: column 2 depends on column 1's index, column 3 on both (the linkage flag is always on here). */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        refill(0);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        columns[0].setWrapSelectorWheel(cyclic1);
        columns[1].setWrapSelectorWheel(cyclic2);
        columns[2].setWrapSelectorWheel(cyclic3);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        int[] options = {option1, option2, option3};
        for (int i = 0; i < columns.length; i++) {
            NumberPicker picker = columns[i];
            picker.setValue(Math.max(0, Math.min(options[i], picker.getMaxValue())));
            refill(i + 1);
        }
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    /** Refills the columns from index 'from' on, after a change to the column before it. */
    private void refill(int from) {
        for (int i = from; i < columns.length; i++) {
            fill(columns[i], itemsOf(i));
        }
    }

    private List<T> itemsOf(int column) {
        if (column == 0) {
            return options1Items;
        }
        int first = columns[0].getValue();
        if (column == 1) {
            return options2Items == null || first >= options2Items.size() ? null : options2Items.get(first);
        }
        if (options3Items == null || first >= options3Items.size()) {
            return null;
        }
        ArrayList<ArrayList<T>> byFirst = options3Items.get(first);
        int second = columns[1].getValue();
        return byFirst == null || second >= byFirst.size() ? null : byFirst.get(second);
    }

    private void fill(NumberPicker picker, List<T> items) {
        if (items == null || items.isEmpty()) {
            picker.setVisibility(View.GONE);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            T item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        int value = Math.min(picker.getValue(), labels.length - 1);
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(value);
        picker.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onOptionsSelect(columns[0].getValue(), valueOf(columns[1]), valueOf(columns[2]));
        }
    }

    private static int valueOf(NumberPicker picker) {
        return picker.getVisibility() == View.VISIBLE ? picker.getValue() : 0;
    }
}
