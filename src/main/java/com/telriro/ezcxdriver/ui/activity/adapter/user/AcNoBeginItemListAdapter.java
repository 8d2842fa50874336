/*
 * Fills the shared text row for an activity not yet begun. tv_value is never set, so that text
 * stays empty and hidden.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.user;

import com.telriro.ezcxdriver.model.entity.user.NoBeginAcPro;

/**
 * Activities not started yet: name, dates and area.
 */
public class AcNoBeginItemListAdapter extends TextRowAdapter<NoBeginAcPro> {

    @Override
    protected void bind(NoBeginAcPro item, RowHolder holder) {
        holder.tv_title.setText(item.name);
        holder.tv_line1.setText("活动时间：" + item.startTime + " 至 " + item.endTime);
        // A null area gives an empty, hidden line rather than the label followed by "null".
        holder.tv_line2.setText(item.activeAreaNameStr == null ? "" : "活动地点：" + item.activeAreaNameStr);
    }
}
