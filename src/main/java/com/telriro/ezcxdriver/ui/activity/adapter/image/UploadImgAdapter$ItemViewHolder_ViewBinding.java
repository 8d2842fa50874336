/*
 * Binds the three view fields of the UploadImgAdapter item holder to views found by id in the item
 * layout, and clears them again on unbind.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.image;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class UploadImgAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private UploadImgAdapter.ItemViewHolder target;

  public UploadImgAdapter$ItemViewHolder_ViewBinding(UploadImgAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the id is missing from the source view.
    target.upload_image = Utils.findRequiredViewAsType(source, R.id.upload_image, "field 'upload_image'", ImageView.class);
    target.remove_image = Utils.findRequiredViewAsType(source, R.id.remove_image, "field 'remove_image'", ImageView.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UploadImgAdapter.ItemViewHolder target = this.target;
    // unbind may run only once, because the first call nulls target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upload_image = null;
    target.remove_image = null;
    target.root_layout = null;
  }
}
