/*
 * Assigns the start text, end text and tick image of a LineListAdapter row to the holder when
 * constructed. unbind sets all three back to null.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

/**
 * Binds the item_line_list row views by id (what ButterKnife generates) and clears them on unbind.
 */
public class LineListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private LineListAdapter.ItemViewHolder target;

  public LineListAdapter$ItemViewHolder_ViewBinding(LineListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    // img_select must be an ImageView in the layout. Otherwise the lookup fails, and the error
    // message names the field.
    target.img_select = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'img_select'", ImageView.class);
  }

  @Override
  public void unbind() {
    LineListAdapter.ItemViewHolder target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_start = null;
    target.tv_end = null;
    target.img_select = null;
  }
}
