/*
 * Confirmation dialog for refusing an order; its confirm button forwards to the ItemClick the
 * caller set.
 */
package com.telriro.ezcxdriver.utils;

import android.content.Context;

/**
 * Asks before refusing the order; closes itself on either button.
 */
public class CancelOrderDialog extends SureDialog {
    private ItemClick itemClick;

    public CancelOrderDialog(Context context) {
        super(context, "确定拒绝该订单吗？");
    }

    /**
     * Runs after SureDialog has already closed the dialog; with no listener set, 确定 only closes
     * it.
     */
    @Override
    protected void onSure() {
        if (itemClick != null) {
            itemClick.sureBtn();
        }
    }

    public interface ItemClick {
        void sureBtn();
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }
}
