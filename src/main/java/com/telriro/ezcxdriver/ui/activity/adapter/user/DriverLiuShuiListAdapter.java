/*
 * Maps one statement entry onto the shared text row. toPlainString shows the amount without
 * exponent notation, so 1E+2 appears as 100.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.user;

import com.telriro.ezcxdriver.model.entity.user.OrderLiuShuiPro;

/**
 * Statement rows: description, amount, time and order number.
 */
public class DriverLiuShuiListAdapter extends TextRowAdapter<OrderLiuShuiPro> {

    @Override
    protected void bind(OrderLiuShuiPro item, RowHolder holder) {
        holder.tv_title.setText(item.comment);
        holder.tv_value.setText(item.money == null ? "" : item.money.toPlainString());
        holder.tv_line1.setText(item.createTime);
        // Without an order number the line is empty and hidden, not "订单号：null".
        holder.tv_line2.setText(item.orderNo == null ? "" : "订单号：" + item.orderNo);
    }
}
