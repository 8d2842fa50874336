/*
 * Confirmation dialog for leaving navigation; its confirm button forwards to the ItemClick the
 * caller set.
 */
package com.telriro.ezcxdriver.utils;

import android.content.Context;

/**
 * Asks before leaving navigation; closes itself on either button.
 */
public class ExitDhDialog extends SureDialog {
    private ItemClick itemClick;

    public ExitDhDialog(Context context) {
        super(context, "确定退出导航吗？");
    }

    @Override
    protected void onSure() {
        // SureDialog has already closed the dialog here; with no listener set, 确定 only closes it.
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
