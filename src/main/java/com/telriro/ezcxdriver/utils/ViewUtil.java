package com.telriro.ezcxdriver.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telriro.ezcxdriver.R;

/**
 * One loading dialog at a time, built from the view given to setLoadingView
 * (R.layout.dialog_progress).
 */
public class ViewUtil {
    private static Dialog sDialog;
    private static View sLoadingView;

    /**
     * Closes a dialog still showing and keeps view for the next showLoading.
     */
    public static void setLoadingView(Context context, View view) {
        hideLoading();
        sLoadingView = view;
    }

    /**
     * Shows the loading view; a non-empty msg replaces its text. Back closes it.
     */
    public static void showLoading(Context context, String msg) {
        hideLoading();
        if (sLoadingView == null) {
            return;
        }
        TextView text = sLoadingView.findViewById(R.id.tv_loading_text);
        if (text != null && !TextUtils.isEmpty(msg)) {
            text.setText(msg);
        }
        Dialog dialog = new Dialog(context, R.style.CustomDialog);
        if (sLoadingView.getParent() instanceof ViewGroup) {
            ((ViewGroup) sLoadingView.getParent()).removeView(sLoadingView);
        }
        dialog.setContentView(sLoadingView);
        dialog.setCanceledOnTouchOutside(false);
        sDialog = dialog;
        dialog.show();
    }

    /**
     * The home screen's loading dialog: same as showLoading.
     */
    public static void showMainLoading(Context context, String msg) {
        showLoading(context, msg);
    }

    /**
     * Safe to call when nothing shows or the screen is already gone.
     */
    public static void hideLoading() {
        Dialog dialog = sDialog;
        sDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }
}
