/*
 * Shows one recommended passenger in the shared text row: the phone as the title and the creation
 * time on the first detail line. The value and the second line stay empty and hidden.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.user;

import com.telriro.ezcxdriver.model.entity.user.RecomPassengerPro;

/**
 * Recommended passengers: phone and binding time.
 */
public class DriverRecPassagerListAdapter extends TextRowAdapter<RecomPassengerPro> {

    @Override
    protected void bind(RecomPassengerPro item, RowHolder holder) {
        holder.tv_title.setText(item.passengerPhoneNumber);
        holder.tv_line1.setText(item.createTime);
    }
}
