/*
 * Order-type filter built on PickListDialog; each DriverType is shown by name, and a tap forwards
 * it to the caller.
 */
package com.telriro.ezcxdriver.utils;

import android.content.Context;

import com.telriro.ezcxdriver.model.entity.user.DriverType;

import java.util.List;

/**
 * 订单类型 filter of the trip list, from the given business types; closes on a pick.
 */
public class OrderTypeDialog extends PickListDialog<DriverType> {
    private ItemClick itemClick;

    public OrderTypeDialog(Context context, List<DriverType> list) {
        super(context, "订单类型", list);
    }

    @Override
    protected String label(DriverType item) {
        return item.name;
    }

    @Override
    protected void onPick(DriverType item) {
        // dismiss comes first, so the sheet starts closing before the caller acts on the pick;
        // with no listener set, a tap only closes it.
        dismiss();
        if (itemClick != null) {
            itemClick.select(item);
        }
    }

    public interface ItemClick {
        void select(DriverType pro);
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }
}
