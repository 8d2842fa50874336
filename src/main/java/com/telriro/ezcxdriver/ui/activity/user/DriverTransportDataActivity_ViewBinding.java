/*
 * Binds the views of a DriverTransportDataActivity layout to that activity's fields, and later
 * clears them. The constructor looks up each id under a root view, checks that it exists and has
 * the expected widget type, and assigns it to the matching package-visible field on the target.
 * unbind reverses this by nulling the same fields. The one-argument constructor searches the
 * window's decor view, so it only works once the activity's content view is in place. The stored
 * target marks whether the bindings are live, so unbind can succeed only once.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverTransportDataActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on this to detect a second call.
   */
  private DriverTransportDataActivity target;

  /**
   * The decor view is the top of the window's hierarchy, so every id in the content set on the
   * activity can be found from it.
   */
  public DriverTransportDataActivity_ViewBinding(DriverTransportDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view containing all of the ids below; a missing id or wrong widget type
   * makes the lookup throw, with the quoted field description in the message.
   */
  public DriverTransportDataActivity_ViewBinding(DriverTransportDataActivity target, View source) {
    this.target = target;

    // Each ys item pairs an ll_ LinearLayout with a widget: EditText for num, organ and limit,
    // TextView for the four time values, and ImageView for the image.
    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.ll_ys_img = Utils.findRequiredViewAsType(source, R.id.ll_ys_img, "field 'll_ys_img'", LinearLayout.class);
    target.img_ys = Utils.findRequiredViewAsType(source, R.id.img_ys, "field 'img_ys'", ImageView.class);
    target.ll_ys_num = Utils.findRequiredViewAsType(source, R.id.ll_ys_num, "field 'll_ys_num'", LinearLayout.class);
    target.et_ys_num = Utils.findRequiredViewAsType(source, R.id.et_ys_num, "field 'et_ys_num'", EditText.class);
    target.ll_ys_organ = Utils.findRequiredViewAsType(source, R.id.ll_ys_organ, "field 'll_ys_organ'", LinearLayout.class);
    target.et_ys_organ = Utils.findRequiredViewAsType(source, R.id.et_ys_organ, "field 'et_ys_organ'", EditText.class);
    target.ll_ys_limit = Utils.findRequiredViewAsType(source, R.id.ll_ys_limit, "field 'll_ys_limit'", LinearLayout.class);
    target.et_ys_limit = Utils.findRequiredViewAsType(source, R.id.et_ys_limit, "field 'et_ys_limit'", EditText.class);
    target.ll_ys_registerTime = Utils.findRequiredViewAsType(source, R.id.ll_ys_registerTime, "field 'll_ys_registerTime'", LinearLayout.class);
    target.tv_ys_registerTime = Utils.findRequiredViewAsType(source, R.id.tv_ys_registerTime, "field 'tv_ys_registerTime'", TextView.class);
    target.ll_ys_reportTime = Utils.findRequiredViewAsType(source, R.id.ll_ys_reportTime, "field 'll_ys_reportTime'", LinearLayout.class);
    target.tv_ys_reportTime = Utils.findRequiredViewAsType(source, R.id.tv_ys_reportTime, "field 'tv_ys_reportTime'", TextView.class);
    target.ll_ys_beginTime = Utils.findRequiredViewAsType(source, R.id.ll_ys_beginTime, "field 'll_ys_beginTime'", LinearLayout.class);
    target.tv_ys_beginTime = Utils.findRequiredViewAsType(source, R.id.tv_ys_beginTime, "field 'tv_ys_beginTime'", TextView.class);
    target.ll_ys_endTime = Utils.findRequiredViewAsType(source, R.id.ll_ys_endTime, "field 'll_ys_endTime'", LinearLayout.class);
    target.tv_ys_endTime = Utils.findRequiredViewAsType(source, R.id.tv_ys_endTime, "field 'tv_ys_endTime'", TextView.class);
    // tv_update is the only widget bound without an ll_ partner.
    target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied into a local before the field is cleared, so the nulling below still has a reference
    // to work through.
    DriverTransportDataActivity target = this.target;
    // Reached on a second unbind, because the first one set the field to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity throws NullPointerException until the
    // views are bound again.
    target.tv_pagetitle = null;
    target.ll_ys_img = null;
    target.img_ys = null;
    target.ll_ys_num = null;
    target.et_ys_num = null;
    target.ll_ys_organ = null;
    target.et_ys_organ = null;
    target.ll_ys_limit = null;
    target.et_ys_limit = null;
    target.ll_ys_registerTime = null;
    target.tv_ys_registerTime = null;
    target.ll_ys_reportTime = null;
    target.tv_ys_reportTime = null;
    target.ll_ys_beginTime = null;
    target.tv_ys_beginTime = null;
    target.ll_ys_endTime = null;
    target.tv_ys_endTime = null;
    target.tv_update = null;
  }
}
