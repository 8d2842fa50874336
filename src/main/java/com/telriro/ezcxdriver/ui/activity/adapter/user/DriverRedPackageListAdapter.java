/*
 * Fills the shared text row for one red-packet award. The amount is printed with toPlainString, so
 * it never appears in exponent form.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.user;

import com.telriro.ezcxdriver.model.entity.user.reward.RedPackagePro;

/**
 * Red-packet rewards: referred passenger, amount, time and order number.
 */
public class DriverRedPackageListAdapter extends TextRowAdapter<RedPackagePro> {

    @Override
    protected void bind(RedPackagePro item, RowHolder holder) {
        holder.tv_title.setText("被推荐人手机号：" + item.passengerPhone);
        holder.tv_value.setText(item.awardMoney == null ? "" : item.awardMoney.toPlainString());
        holder.tv_line1.setText("时间：" + item.createTime);
        // Only the order line checks for null. The phone and time lines always carry their labels,
        // so they are never hidden.
        holder.tv_line2.setText(item.orderNo == null ? "" : "订单编号：" + item.orderNo);
    }
}
