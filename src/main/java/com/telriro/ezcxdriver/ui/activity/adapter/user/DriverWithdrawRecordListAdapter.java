/*
 * Fills the shared text row for one withdrawal, turning the numeric status into a text label.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.user;

import com.telriro.ezcxdriver.model.entity.user.WithdrawRecordPro;

/**
 * Withdraw records: way, amount, time and status (1 waiting, 2 done, 3 failed).
 */
public class DriverWithdrawRecordListAdapter extends TextRowAdapter<WithdrawRecordPro> {

    @Override
    protected void bind(WithdrawRecordPro item, RowHolder holder) {
        holder.tv_title.setText(item.way);
        holder.tv_value.setText(item.money == null ? "" : item.money.toPlainString());
        holder.tv_line1.setText(item.createTime);
        // Any status other than 1, 2 or 3 gives an empty, hidden status line. For example, status
        // 2 shows 已到账.
        holder.tv_line2.setText(item.status == 1 ? "处理中" : item.status == 2 ? "已到账" : item.status == 3 ? "提现失败" : "");
    }
}
