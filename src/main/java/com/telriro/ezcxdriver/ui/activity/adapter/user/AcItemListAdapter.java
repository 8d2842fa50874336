package com.telriro.ezcxdriver.ui.activity.adapter.user;

import com.telriro.ezcxdriver.model.entity.user.ActivityPro;

/**
 * Today's activities: name, money settled, period and the driver's order count.
 */
public class AcItemListAdapter extends TextRowAdapter<ActivityPro> {

    @Override
    protected void bind(ActivityPro item, RowHolder holder) {
        holder.tv_title.setText(item.name);
        holder.tv_value.setText(item.activityMoney == null ? "" : item.activityMoney.toPlainString() + "元");
        holder.tv_line1.setText(item.startAndEndTime == null ? "" : "活动时间：" + item.startAndEndTime);
        holder.tv_line2.setText(item.orderNumber == null ? "" : "已完成订单：" + item.orderNumber);
    }
}
