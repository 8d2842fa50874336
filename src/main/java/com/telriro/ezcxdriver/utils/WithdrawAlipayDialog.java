/*
 * Collects payout account details in a centered dialog. The constructor keeps the prefilled
 * values, onCreate inflates the layout through AnimDialog.setUp and fills both fields, and onClick
 * handles both buttons. The listener given to setItemClick is the only way out for the entered
 * values, so it must be set before the confirm button is tapped.
 */
package com.telriro.ezcxdriver.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.common.library.utils.ToastUtil;
import com.telriro.ezcxdriver.R;

/**
 * Alipay name and account entry, prefilled with the current binding. An empty account is refused
 * with a toast; otherwise both values (spaces removed) go to ItemClick.sureBtn, which closes the
 * dialog itself. Cancel closes it.
 */
public class WithdrawAlipayDialog extends AnimDialog implements View.OnClickListener {
    private final String name;
    private final String account;
    private EditText et_name;
    private EditText et_account;
    private ItemClick itemClick;

    public WithdrawAlipayDialog(Context context, String name, String account) {
        super(context);
        this.name = name;
        this.account = account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = setUp(R.layout.view_withdraw_alipay, Gravity.CENTER);
        et_name = view.findViewById(R.id.et_name);
        et_account = view.findViewById(R.id.et_account);
        et_name.setText(name);
        et_account.setText(account);
        view.findViewById(R.id.cancel_btn).setOnClickListener(this);
        view.findViewById(R.id.sure_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel and confirm buttons get this listener, so any click that is not cancel
        // is treated as confirm.
        if (v.getId() == R.id.cancel_btn) {
            dismiss();
            return;
        }
        String accountText = et_account.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(accountText)) {
            ToastUtil.TextToast(getContext(), "请输入支付宝账号");
            return;
        }
        // This method never dismisses on confirm: without a listener the tap does nothing and the
        // dialog stays open.
        if (itemClick != null) {
            itemClick.sureBtn(et_name.getText().toString().replaceAll(" ", ""), accountText);
        }
    }

    public interface ItemClick {
        void sureBtn(String name, String account);
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }
}
