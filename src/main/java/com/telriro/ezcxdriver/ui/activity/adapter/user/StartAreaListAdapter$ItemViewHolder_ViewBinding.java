package com.telriro.ezcxdriver.ui.activity.adapter.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

/**
 * Binds the item_start_area_list row views by id (what ButterKnife generates) and clears them on unbind.
 */
public class StartAreaListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private StartAreaListAdapter.ItemViewHolder target;

  public StartAreaListAdapter$ItemViewHolder_ViewBinding(StartAreaListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.img_select = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'img_select'", ImageView.class);
  }

  @Override
  public void unbind() {
    StartAreaListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_area = null;
    target.img_select = null;
  }
}
