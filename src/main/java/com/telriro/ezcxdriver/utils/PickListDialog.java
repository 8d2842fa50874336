/*
 * Generic bottom-sheet picker. A subclass supplies label to turn each item into row text and
 * onPick to handle a tap. onCreate inflates the sheet through AnimDialog.setUp, builds the labels
 * once, and wires both the rows and the cancel button.
 */
package com.telriro.ezcxdriver.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telriro.ezcxdriver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing items by label under a title; a tap hands the item to onPick, 取消 closes.
 * The list is read when the dialog is first shown.
 */
public abstract class PickListDialog<T> extends AnimDialog {
    private final String mTitle;
    /**
     * Indexed directly by row position, so its order must match the labels built in onCreate.
     */
    protected final List<T> mList;

    public PickListDialog(Context context, String title, List<T> list) {
        super(context);
        mTitle = title;
        // A null list becomes an empty one, so onCreate's loop is still safe and the sheet shows
        // only the title and 取消.
        mList = list == null ? new ArrayList<T>() : list;
    }

    /**
     * Called once per item when the sheet is created; the returned text is what the row shows.
     */
    protected abstract String label(T item);

    /**
     * Runs on the UI thread; each subclass decides whether to dismiss.
     */
    protected abstract void onPick(T item);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = setUp(R.layout.view_pick_list, Gravity.BOTTOM);
        ((TextView) view.findViewById(R.id.tv_title)).setText(mTitle);
        // The labels are a snapshot; items added to mList later get no row.
        List<String> labels = new ArrayList<>();
        for (T item : mList) {
            labels.add(label(item));
        }
        ListView lv_list = view.findViewById(R.id.lv_list);
        lv_list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labels));
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position maps straight to mList because the labels were added in the same order,
                // one per item.
                onPick(mList.get(position));
            }
        });
        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss, not closeNow, so the out animation plays when it is enabled.
                dismiss();
            }
        });
    }
}
