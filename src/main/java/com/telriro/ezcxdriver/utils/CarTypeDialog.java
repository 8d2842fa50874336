/*
 * Vehicle-class picker built on PickListDialog. Each VehicleClassPro becomes one row label, and a
 * tap forwards that item to the caller's listener.
 */
package com.telriro.ezcxdriver.utils;

import android.content.Context;

import com.telriro.ezcxdriver.model.entity.user.VehicleClassPro;

import java.util.List;

/**
 * 选择车型: lists the line's vehicle classes; the caller closes it after a pick.
 */
public class CarTypeDialog extends PickListDialog<VehicleClassPro> {
    private ItemClick itemClick;

    public CarTypeDialog(Context context, List<VehicleClassPro> list) {
        super(context, "选择车型", list);
    }

    @Override
    protected String label(VehicleClassPro item) {
        // Example: name A with seating 7 gives "A(含司机7座)".
        return item.name + "(含司机" + item.seating + "座)";
    }

    @Override
    protected void onPick(VehicleClassPro item) {
        // With no listener set, a tap leaves the sheet open and does nothing.
        if (itemClick != null) {
            itemClick.post(item);
        }
    }

    public interface ItemClick {
        void post(VehicleClassPro vehicleClassPro);
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }
}
