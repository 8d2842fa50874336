/*
 * Looks up eight views of a DriverCreateQuickOrderActivity layout and stores them in the
 * activity's fields, then clears those fields on unbind. The views are found once, when the
 * binding is constructed, and unbind may follow at most once.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverCreateQuickOrderActivity_ViewBinding implements Unbinder {
  private DriverCreateQuickOrderActivity target;

  /**
   * Passes the window's decor view as the search root, so the whole window is searched and the
   * content view must already be set when this runs.
   */
  public DriverCreateQuickOrderActivity_ViewBinding(DriverCreateQuickOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriverCreateQuickOrderActivity_ViewBinding(DriverCreateQuickOrderActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: it throws if the ID is missing under source or the view has another
    // class, and the quoted field name goes into that error message.
    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_post = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tv_post'", TextView.class);
    target.tv_people_num = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tv_people_num'", TextView.class);
    target.img_add = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageView.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
    target.tv_select_banci = Utils.findRequiredViewAsType(source, R.id.tv_select_banci, "field 'tv_select_banci'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverCreateQuickOrderActivity target = this.target;
    // The stored target is cleared before the fields, so a second unbind call fails here instead
    // of writing to an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pagetitle = null;
    target.et_name = null;
    target.et_phone = null;
    target.tv_post = null;
    target.tv_people_num = null;
    target.img_add = null;
    target.img_delete = null;
    target.tv_select_banci = null;
  }
}
