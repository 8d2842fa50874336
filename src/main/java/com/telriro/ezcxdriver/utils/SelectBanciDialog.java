/*
 * Schedule picker built on PickListDialog; each SchedulePro is shown by time and free seats, and a
 * tap forwards it to the caller.
 */
package com.telriro.ezcxdriver.utils;

import android.content.Context;

import com.telriro.ezcxdriver.model.entity.user.SchedulePro;

import java.util.List;

/**
 * 选择班次: the driver's schedules by departure time and free seats; closes on a pick.
 */
public class SelectBanciDialog extends PickListDialog<SchedulePro> {
    private ItemClick itemClick;

    public SelectBanciDialog(Context context, List<SchedulePro> list) {
        super(context, "选择班次", list);
    }

    @Override
    protected String label(SchedulePro item) {
        // Example: scheduleTime 08:30 with surplus 3 gives "08:30  余座3", with two spaces before
        // 余座.
        return item.scheduleTime + "  余座" + item.surplus;
    }

    @Override
    protected void onPick(SchedulePro item) {
        // Closes before notifying; with no listener set, a tap only closes the sheet.
        dismiss();
        if (itemClick != null) {
            itemClick.post(item);
        }
    }

    public interface ItemClick {
        void post(SchedulePro schedulePro);
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }
}
