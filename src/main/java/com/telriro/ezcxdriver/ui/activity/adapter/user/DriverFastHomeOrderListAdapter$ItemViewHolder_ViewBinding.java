/*
 * Fills the five TextView fields of an express-order home row holder from the row view by id, and
 * nulls them again in unbind. The holder's ButterKnife.bind call creates this object, so the
 * fields are ready before the adapter binds a row.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverFastHomeOrderListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private DriverFastHomeOrderListAdapter.ItemViewHolder target;

  public DriverFastHomeOrderListAdapter$ItemViewHolder_ViewBinding(
      DriverFastHomeOrderListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not a TextView, naming
    // the field in the message.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_start_address = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tv_start_address'", TextView.class);
    target.tv_end_address = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tv_end_address'", TextView.class);
    target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverFastHomeOrderListAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_status = null;
    target.tv_start_address = null;
    target.tv_end_address = null;
    target.tv_order_type = null;
  }
}
