/*
 * Fills only the title of the shared text row with the company name. The other three texts stay
 * empty and are hidden.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.user;

import com.telriro.ezcxdriver.model.entity.user.CompanyPro;

/**
 * Company names of an e家人 activity.
 */
public class CompanyListAdapter extends TextRowAdapter<CompanyPro> {

    @Override
    protected void bind(CompanyPro item, RowHolder holder) {
        holder.tv_title.setText(item.name);
    }
}
