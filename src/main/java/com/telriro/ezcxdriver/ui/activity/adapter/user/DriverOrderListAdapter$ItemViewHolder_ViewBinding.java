/*
 * Wires the views of one order-list row into DriverOrderListAdapter.ItemViewHolder and later
 * releases them. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * class name plus _ViewBinding. The constructor fills thirteen fields of three view types, and
 * unbind nulls the same thirteen. A field added to one method must be added to the other.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverOrderListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind sees null and throws.
   */
  private DriverOrderListAdapter.ItemViewHolder target;

  public DriverOrderListAdapter$ItemViewHolder_ViewBinding(DriverOrderListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_start_address = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tv_start_address'", TextView.class);
    target.tv_end_address = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tv_end_address'", TextView.class);
    target.tv_people_num = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tv_people_num'", TextView.class);
    target.tv_car_time = Utils.findRequiredViewAsType(source, R.id.tv_car_time, "field 'tv_car_time'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // The class argument sets the expected type: img_right must be an ImageView and the ll_ ids
    // must be LinearLayouts. Otherwise the lookup throws with the quoted field name.
    target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
    target.tv_price_type = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tv_price_type'", TextView.class);
    target.ll_order_price = Utils.findRequiredViewAsType(source, R.id.ll_order_price, "field 'll_order_price'", LinearLayout.class);
    target.ll_people_num = Utils.findRequiredViewAsType(source, R.id.ll_people_num, "field 'll_people_num'", LinearLayout.class);
    target.tv_fast_type = Utils.findRequiredViewAsType(source, R.id.tv_fast_type, "field 'tv_fast_type'", TextView.class);
    target.tv_passenger_name = Utils.findRequiredViewAsType(source, R.id.tv_passenger_name, "field 'tv_passenger_name'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverOrderListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the binding cannot be unbound twice. Nulling
    // the fields then drops the holder's references to the row's views.
    this.target = null;

    target.tv_time = null;
    target.tv_status = null;
    target.tv_start_address = null;
    target.tv_end_address = null;
    target.tv_people_num = null;
    target.tv_car_time = null;
    target.tv_price = null;
    target.img_right = null;
    target.tv_price_type = null;
    target.ll_order_price = null;
    target.ll_people_num = null;
    target.tv_fast_type = null;
    target.tv_passenger_name = null;
  }
}
