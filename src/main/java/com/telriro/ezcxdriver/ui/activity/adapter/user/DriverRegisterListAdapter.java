/*
 * Shows recruitment entries in the shared text row. A screen receives the tapped entry itself
 * rather than its position.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.user;

import android.view.View;

import com.telriro.ezcxdriver.model.entity.user.DriverRegisterPro;
import com.telriro.ezcxdriver.ui.activity.adapter.base.OnItemClickListener;

/**
 * Recruitment entries: title and description; a tap hands the entry to ItemOncLick.
 */
public class DriverRegisterListAdapter extends TextRowAdapter<DriverRegisterPro> {

    public interface ItemOncLick {
        void post(DriverRegisterPro item);
    }

    public void setItemOncLick(final ItemOncLick itemOncLick) {
        // Replaces any item click listener set earlier. On a tap, TextRowAdapter calls the
        // two-argument onItemClick, which looks up the entry at that position in mList. The
        // one-argument form is not called from there.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                itemOncLick.post(mList.get(pos));
            }

            @Override
            public void onItemClick(int pos) {
            }
        });
    }

    @Override
    protected void bind(DriverRegisterPro item, RowHolder holder) {
        holder.tv_title.setText(item.title);
        holder.tv_line1.setText(item.description);
    }
}
