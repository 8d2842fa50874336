/*
 * Fills the four TextView fields of a commission-row holder from the row view by id, and nulls
 * them again in unbind. A missing id or a view of the wrong class throws at lookup, with the field
 * name in the message.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverCommissonListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private DriverCommissonListAdapter.ItemViewHolder target;

  public DriverCommissonListAdapter$ItemViewHolder_ViewBinding(
      DriverCommissonListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_orderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tv_orderNum'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverCommissonListAdapter.ItemViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind fails here rather than
    // touching the holder a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone = null;
    target.tv_time = null;
    target.tv_price = null;
    target.tv_orderNum = null;
  }
}
