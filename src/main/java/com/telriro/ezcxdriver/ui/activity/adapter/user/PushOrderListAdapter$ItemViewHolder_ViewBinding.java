/*
 * Wires the five TextViews of a PushOrderListAdapter row (time, order kind, start, end and the
 * grab button) from the row view into the holder. unbind sets them back to null.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

/**
 * Binds the item_push_order_list row views by id (what ButterKnife generates) and clears them on unbind.
 */
public class PushOrderListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PushOrderListAdapter.ItemViewHolder target;

  public PushOrderListAdapter$ItemViewHolder_ViewBinding(PushOrderListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
    target.tv_start_address = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tv_start_address'", TextView.class);
    target.tv_end_address = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tv_end_address'", TextView.class);
    // tv_push is a TextView used as the grab button. PushOrderListAdapter attaches its click
    // listener after this lookup.
    target.tv_push = Utils.findRequiredViewAsType(source, R.id.tv_push, "field 'tv_push'", TextView.class);
  }

  @Override
  public void unbind() {
    PushOrderListAdapter.ItemViewHolder target = this.target;
    // unbind works once: the first call clears target, so any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.tv_time = null;
    target.tv_order_type = null;
    target.tv_start_address = null;
    target.tv_end_address = null;
    target.tv_push = null;
  }
}
