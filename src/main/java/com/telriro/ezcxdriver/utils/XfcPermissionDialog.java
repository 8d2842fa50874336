package com.telriro.ezcxdriver.utils;

import android.content.Context;

/**
 * Asks to allow drawing over other apps, so the floating window shows while the app is in the
 * background.
 */
public class XfcPermissionDialog extends PermissionTipDialog {

    public XfcPermissionDialog(Context context) {
        super(context, "悬浮窗权限未开启，后台接单时无法显示悬浮窗。请在设置中允许显示在其他应用上层。");
    }
}
