package com.telriro.ezcxdriver.ui.activity.adapter.user;

import com.telriro.ezcxdriver.model.entity.user.AwardRuleVoPro;

/**
 * Award rules of an activity: order goal, award, online-time share and whether it is reached.
 */
public class AcProItemListAdapter extends TextRowAdapter<AwardRuleVoPro> {

    @Override
    protected void bind(AwardRuleVoPro item, RowHolder holder) {
        holder.tv_title.setText(item.goal == null ? "" : "完成" + item.goal + "单");
        holder.tv_value.setText(item.award == null ? "" : item.award.toPlainString() + "元");
        holder.tv_line1.setText(item.timeLength > 0 ? "在线时长占比：" + item.timeLength + "%" : "");
        holder.tv_line2.setText(item.done ? "已达成" : "未达成");
    }
}
