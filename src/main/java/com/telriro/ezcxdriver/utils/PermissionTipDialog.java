package com.telriro.ezcxdriver.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.telriro.ezcxdriver.R;

/**
 * Centred dialog telling that a permission is off, with "取消" and "去设置". Both buttons close it;
 * "去设置" first calls ItemClick.sureBtn(), where the caller opens the system settings page.
 */
public class PermissionTipDialog extends AnimDialog implements View.OnClickListener {
    private final String message;
    private ItemClick itemClick;

    protected PermissionTipDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = setUp(R.layout.view_permission_tip, Gravity.CENTER);
        ((TextView) view.findViewById(R.id.tv_content)).setText(message);
        view.findViewById(R.id.cancel_btn).setOnClickListener(this);
        view.findViewById(R.id.sure_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sure_btn && itemClick != null) {
            itemClick.sureBtn();
        }
        dismiss();
    }

    public interface ItemClick {
        void sureBtn();
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }
}
