/*
 * Wires the views of one home-list order row into DriverHomeOrderListAdapter.ItemViewHolder and
 * later releases them. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's class name with _ViewBinding appended. The constructor then fills eleven TextView
 * fields from the row layout, and unbind nulls the same eleven. A field added to the holder must
 * be added to both methods.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverHomeOrderListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is set to null by unbind, which is how a second unbind call is detected
   * and rejected.
   */
  private DriverHomeOrderListAdapter.ItemViewHolder target;

  public DriverHomeOrderListAdapter$ItemViewHolder_ViewBinding(
      DriverHomeOrderListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and throws if the id is absent or the view is not a
    // TextView. The message carries the quoted field name, so a layout missing any of these ids
    // fails at bind time rather than at first use.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_start_address = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tv_start_address'", TextView.class);
    target.tv_end_address = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tv_end_address'", TextView.class);
    target.tv_people_num = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tv_people_num'", TextView.class);
    target.tv_car_time = Utils.findRequiredViewAsType(source, R.id.tv_car_time, "field 'tv_car_time'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_price_type = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tv_price_type'", TextView.class);
    target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
    target.tv_passenger_name = Utils.findRequiredViewAsType(source, R.id.tv_passenger_name, "field 'tv_passenger_name'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverHomeOrderListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_status = null;
    target.tv_start_address = null;
    target.tv_end_address = null;
    target.tv_people_num = null;
    target.tv_car_time = null;
    target.tv_price = null;
    target.tv_phone = null;
    target.tv_price_type = null;
    target.tv_order_type = null;
    target.tv_passenger_name = null;
  }
}
