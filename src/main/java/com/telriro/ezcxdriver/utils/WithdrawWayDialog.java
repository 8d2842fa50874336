/*
 * Shows four choices in a centered dialog, and onClick maps the tapped view id to a way number.
 * The listener set through setItemClick receives that number after the dialog has been dismissed.
 */
package com.telriro.ezcxdriver.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.telriro.ezcxdriver.R;

/**
 * Picks the withdraw way: 1 WeChat, 2 Alipay, 3 bank card. A pick closes the dialog and is passed
 * to ItemClick.sureBtn; cancel only closes it.
 */
public class WithdrawWayDialog extends AnimDialog implements View.OnClickListener {
    private ItemClick itemClick;

    public WithdrawWayDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = setUp(R.layout.view_withdraw_way, Gravity.CENTER);
        view.findViewById(R.id.tv_wx).setOnClickListener(this);
        view.findViewById(R.id.tv_alipay).setOnClickListener(this);
        view.findViewById(R.id.tv_bank).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any id other than the three choices, which among the wired views is only cancel, gives
        // 0, and 0 skips the callback.
        int way = id == R.id.tv_wx ? 1 : id == R.id.tv_alipay ? 2 : id == R.id.tv_bank ? 3 : 0;
        // The dialog closes before the callback runs, for every tap including cancel.
        dismiss();
        if (way != 0 && itemClick != null) {
            itemClick.sureBtn(way);
        }
    }

    public interface ItemClick {
        void sureBtn(int way);
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }
}
