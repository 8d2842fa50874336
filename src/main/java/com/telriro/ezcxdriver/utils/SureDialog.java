/*
 * Base of the yes/no dialogs: it shows a fixed message between two buttons. Subclasses supply only
 * onSure, which runs after the dialog has closed.
 */
package com.telriro.ezcxdriver.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.telriro.ezcxdriver.R;

/**
 * Centred question with 取消 and 确定; either button closes it, 确定 then calls onSure.
 */
public abstract class SureDialog extends AnimDialog implements View.OnClickListener {
    private final String mMessage;

    public SureDialog(Context context, String message) {
        super(context);
        mMessage = message;
    }

    /**
     * Called on the UI thread after the dialog has closed, so a subclass need not dismiss it and
     * may open another screen or dialog.
     */
    protected abstract void onSure();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = setUp(R.layout.view_sure, Gravity.CENTER);
        ((TextView) view.findViewById(R.id.tv_message)).setText(mMessage);
        view.findViewById(R.id.cancel_btn).setOnClickListener(this);
        view.findViewById(R.id.sure_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sure_btn) {
            // closeNow skips the out animation, so the dialog is already gone when onSure runs.
            closeNow();
            onSure();
        } else {
            // 取消 goes through dismiss, so the out animation plays when it is enabled.
            dismiss();
        }
    }
}
