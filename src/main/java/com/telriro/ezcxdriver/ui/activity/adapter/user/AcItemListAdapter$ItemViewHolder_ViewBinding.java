/*
 * ButterKnife view binding for AcItemListAdapter.ItemViewHolder, filling its three TextView fields
 * from the row view and clearing them in unbind.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

/**
 * Fills the ItemViewHolder view fields by id and releases them again on unbind.
 */
public class AcItemListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AcItemListAdapter.ItemViewHolder target;

  public AcItemListAdapter$ItemViewHolder_ViewBinding(AcItemListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Throws when the view with this id is missing from the row or is not a TextView; the quoted
    // field name goes into that message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_award = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tv_award'", TextView.class);
  }

  @Override
  public void unbind() {
    AcItemListAdapter.ItemViewHolder target = this.target;
    // unbind may run only once; a second call fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first so that the binding no longer holds the holder once unbound.
    this.target = null;

    target.tv_name = null;
    target.tv_time = null;
    target.tv_award = null;
  }
}
