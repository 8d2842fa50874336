/*
 * Assigns the single seat TextView of a SeatListAdapter row when constructed and sets it back to
 * null on unbind.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

/**
 * Binds the item_seat_list row views by id (what ButterKnife generates) and clears them on unbind.
 */
public class SeatListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SeatListAdapter.ItemViewHolder target;

  public SeatListAdapter$ItemViewHolder_ViewBinding(SeatListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // This fails if item_seat_list has no TextView with this id.
    target.tv_seat = Utils.findRequiredViewAsType(source, R.id.tv_seat, "field 'tv_seat'", TextView.class);
  }

  @Override
  public void unbind() {
    SeatListAdapter.ItemViewHolder target = this.target;
    // unbind may run once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_seat = null;
  }
}
