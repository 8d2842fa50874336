/*
 * Callback contract for item clicks, with or without the clicked view.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.base;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int pos);

    void onItemClick(int pos);
}
