package com.telriro.ezcxdriver.ui.activity.adapter.user;

import com.telriro.ezcxdriver.model.entity.user.EfamiRedPro;

/**
 * e家人 activities: name, kind (REBATE commission, RECOMMOND red packet), dates and status.
 */
public class EFamiAcItemListAdapter extends TextRowAdapter<EfamiRedPro> {

    @Override
    protected void bind(EfamiRedPro item, RowHolder holder) {
        holder.tv_title.setText(item.name);
        holder.tv_value.setText("REBATE".equals(item.type) ? "推荐提成" : "RECOMMOND".equals(item.type) ? "推荐红包" : "");
        holder.tv_line1.setText("活动日期：" + item.startTime + " 至 " + item.endTime);
        holder.tv_line2.setText(item.status);
    }
}
