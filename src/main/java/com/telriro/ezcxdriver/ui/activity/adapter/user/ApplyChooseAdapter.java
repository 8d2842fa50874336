package com.telriro.ezcxdriver.ui.activity.adapter.user;

import com.telriro.ezcxdriver.model.entity.user.Bean;

/**
 * Options of DriverChooseActivity; the marked one shows "已选".
 */
public class ApplyChooseAdapter extends TextRowAdapter<Bean> {

    @Override
    protected void bind(Bean item, RowHolder holder) {
        holder.tv_title.setText(item.getContent());
        holder.tv_value.setText(item.isShow() ? "已选" : "");
    }
}
