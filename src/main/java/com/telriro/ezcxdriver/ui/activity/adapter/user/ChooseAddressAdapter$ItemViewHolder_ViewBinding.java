/*
 * Construction assigns the holder's two address TextViews from the row view. unbind may run only
 * once, and it leaves both holder fields null.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

/**
 * Binds the item_choose_address row views by id (what ButterKnife generates) and clears them on unbind.
 */
public class ChooseAddressAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ChooseAddressAdapter.ItemViewHolder target;

  public ChooseAddressAdapter$ItemViewHolder_ViewBinding(ChooseAddressAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the layout lacks the id or the view there is not a
    // TextView. The quoted field name goes into that error.
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_address_details = Utils.findRequiredViewAsType(source, R.id.tv_address_details, "field 'tv_address_details'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseAddressAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_address = null;
    target.tv_address_details = null;
  }
}
