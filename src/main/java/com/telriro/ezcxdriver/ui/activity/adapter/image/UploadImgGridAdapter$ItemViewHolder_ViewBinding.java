/*
 * Binds the grid adapter item holder's image, remove area and root layout by id, with the remove
 * control and root typed as LinearLayouts, and clears them on unbind.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.image;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class UploadImgGridAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private UploadImgGridAdapter.ItemViewHolder target;

  public UploadImgGridAdapter$ItemViewHolder_ViewBinding(UploadImgGridAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // If an id is missing from the item layout, the lookup throws an error naming the field.
    target.upload_image = Utils.findRequiredViewAsType(source, R.id.upload_image, "field 'upload_image'", ImageView.class);
    target.remove_image = Utils.findRequiredViewAsType(source, R.id.remove_image, "field 'remove_image'", LinearLayout.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UploadImgGridAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upload_image = null;
    target.remove_image = null;
    target.root_layout = null;
  }
}
