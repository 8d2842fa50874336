/*
 * Fills the shared text row for one pick-up area. It shows the extra charge only when it is
 * non-zero.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.user;

import android.content.Context;

import com.telriro.ezcxdriver.model.entity.user.RouteArea;

/**
 * Pick-up areas of SelectStartAddressDialog: centre address, extra charge, and the marked one
 * (isSelect 1).
 */
public class StartAreaListAdapter extends TextRowAdapter<RouteArea> {

    public StartAreaListAdapter(Context context) {
    }

    @Override
    protected void bind(RouteArea item, RowHolder holder) {
        holder.tv_title.setText(item.centerStr);
        holder.tv_value.setText(item.isSelect == 1 ? "已选" : "");
        // There is no line when the charge is null or zero. signum ignores scale, unlike equals,
        // so 0.00 also counts as zero.
        holder.tv_line1.setText(item.extraCharge == null || item.extraCharge.signum() == 0 ? "" : "加价：" + item.extraCharge.toPlainString() + "元");
    }
}
