/*
 * Fills the title, value and two text lines of a shared row layout from one past activity.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.user;

import com.telriro.ezcxdriver.model.entity.user.HisAcPro;

/**
 * Past activities: name, award, dates and award status.
 */
public class AcHistoryItemListAdapter extends TextRowAdapter<HisAcPro> {

    @Override
    protected void bind(HisAcPro item, RowHolder holder) {
        // Falls back to name when activityName is null.
        holder.tv_title.setText(item.activityName != null ? item.activityName : item.name);
        // toPlainString avoids exponent notation, so an amount such as 1E+2 shows as 100元.
        holder.tv_value.setText(item.awardMoney == null ? "" : item.awardMoney.toPlainString() + "元");
        holder.tv_line1.setText("活动时间：" + item.startTime + " 至 " + item.endTime);
        // An empty string is set instead of a label when there is no status.
        holder.tv_line2.setText(item.awardStatus == null ? "" : "奖励状态：" + item.awardStatus);
    }
}
