package com.telriro.ezcxdriver.utils;

import android.content.Context;

/**
 * Asks to turn on notifications, so new-order alerts reach the driver.
 */
public class TzPermissionDialog extends PermissionTipDialog {

    public TzPermissionDialog(Context context) {
        super(context, "通知权限未开启，将收不到新订单提醒。请在设置中开启通知。");
    }
}
