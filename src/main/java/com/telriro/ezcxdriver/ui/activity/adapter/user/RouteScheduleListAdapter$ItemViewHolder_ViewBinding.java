/*
 * Fills the time, price and free-seat TextViews of a RouteScheduleListAdapter row from the row
 * view when constructed. On unbind it clears them through the stored target.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

/**
 * Binds the item_route_schedule_list row views by id (what ButterKnife generates) and clears them on unbind.
 */
public class RouteScheduleListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RouteScheduleListAdapter.ItemViewHolder target;

  public RouteScheduleListAdapter$ItemViewHolder_ViewBinding(RouteScheduleListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or holds another view type there. The
    // quoted field name is used in that error.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_surplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tv_surplus'", TextView.class);
  }

  @Override
  public void unbind() {
    RouteScheduleListAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_price = null;
    target.tv_surplus = null;
  }
}
