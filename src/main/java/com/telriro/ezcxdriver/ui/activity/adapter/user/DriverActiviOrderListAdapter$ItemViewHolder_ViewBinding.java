/*
 * Copies thirteen child views of an order-list row into the matching fields of a
 * DriverActiviOrderListAdapter.ItemViewHolder, and later releases them. The constructor looks up
 * each view by id inside the row view and stores it on the holder. unbind hands back nothing and
 * nulls the same thirteen fields. ButterKnife.bind in the holder's constructor creates this
 * object, so every field is set before the adapter first writes data into the row.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverActiviOrderListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until unbind; a null value here also marks that unbind has
   * already run.
   */
  private DriverActiviOrderListAdapter.ItemViewHolder target;

  public DriverActiviOrderListAdapter$ItemViewHolder_ViewBinding(
      DriverActiviOrderListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is of another class, and the
    // quoted field name goes into that error message. A row layout missing any of these ids
    // therefore fails when the holder is created, not later while binding data.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_start_address = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tv_start_address'", TextView.class);
    target.tv_end_address = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tv_end_address'", TextView.class);
    target.tv_people_num = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tv_people_num'", TextView.class);
    target.tv_car_time = Utils.findRequiredViewAsType(source, R.id.tv_car_time, "field 'tv_car_time'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
    target.tv_price_type = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tv_price_type'", TextView.class);
    target.ll_order_price = Utils.findRequiredViewAsType(source, R.id.ll_order_price, "field 'll_order_price'", LinearLayout.class);
    target.ll_people_num = Utils.findRequiredViewAsType(source, R.id.ll_people_num, "field 'll_people_num'", LinearLayout.class);
    target.tv_fast_type = Utils.findRequiredViewAsType(source, R.id.tv_fast_type, "field 'tv_fast_type'", TextView.class);
    target.tv_passenger_name = Utils.findRequiredViewAsType(source, R.id.tv_passenger_name, "field 'tv_passenger_name'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverActiviOrderListAdapter.ItemViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, because the first call nulls target before
    // clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views; any use of the holder
    // after this reads null fields.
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
