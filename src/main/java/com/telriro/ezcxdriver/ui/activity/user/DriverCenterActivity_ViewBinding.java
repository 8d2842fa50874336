/*
 * Looks up each view of DriverCenterActivity by id under a root view and stores it in the matching
 * field, then sets every field back to null on unbind. The one-argument constructor uses the
 * window's decor view as the root. Utils.findRequiredViewAsType fails, naming the quoted field,
 * when an id is missing or the view has another type, so the layout must contain all 23 ids.
 * unbind works once: a second call throws IllegalStateException.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverCenterActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null marks the bindings as cleared.
   */
  private DriverCenterActivity target;

  /**
   * Searches the whole window, so it needs the activity's content view to be set already.
   */
  public DriverCenterActivity_ViewBinding(DriverCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns the fields directly, which works because DriverCenterActivity declares them
   * package-private and this class sits in the same package.
   */
  public DriverCenterActivity_ViewBinding(DriverCenterActivity target, View source) {
    this.target = target;

    target.ib_right = Utils.findRequiredViewAsType(source, R.id.ib_right, "field 'ib_right'", ImageButton.class);
    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.ll_infor = Utils.findRequiredViewAsType(source, R.id.ll_infor, "field 'll_infor'", LinearLayout.class);
    target.ll_zz = Utils.findRequiredViewAsType(source, R.id.ll_zz, "field 'll_zz'", LinearLayout.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.ll_dh = Utils.findRequiredViewAsType(source, R.id.ll_dh, "field 'll_dh'", LinearLayout.class);
    target.ll_car = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'll_car'", LinearLayout.class);
    target.ll_jl = Utils.findRequiredViewAsType(source, R.id.ll_jl, "field 'll_jl'", LinearLayout.class);
    target.ll_update = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'll_update'", LinearLayout.class);
    target.ll_xc = Utils.findRequiredViewAsType(source, R.id.ll_xc, "field 'll_xc'", LinearLayout.class);
    target.ll_qb = Utils.findRequiredViewAsType(source, R.id.ll_qb, "field 'll_qb'", LinearLayout.class);
    target.ll_ls = Utils.findRequiredViewAsType(source, R.id.ll_ls, "field 'll_ls'", LinearLayout.class);
    target.img_header = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'img_header'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", FrameLayout.class);
    target.view_no_data = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'view_no_data'", LinearLayout.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.ll_tj = Utils.findRequiredViewAsType(source, R.id.ll_tj, "field 'll_tj'", LinearLayout.class);
    target.ll_sys = Utils.findRequiredViewAsType(source, R.id.ll_sys, "field 'll_sys'", LinearLayout.class);
    target.ll_ewm = Utils.findRequiredViewAsType(source, R.id.ll_ewm, "field 'll_ewm'", LinearLayout.class);
    target.ll_hd = Utils.findRequiredViewAsType(source, R.id.ll_hd, "field 'll_hd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DriverCenterActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view drops the activity's references to it; this is why DriverCenterActivity
    // null-checks views in its late network callbacks.
    target.ib_right = null;
    target.tv_pagetitle = null;
    target.ll_infor = null;
    target.ll_zz = null;
    target.ll_phone = null;
    target.ll_dh = null;
    target.ll_car = null;
    target.ll_jl = null;
    target.ll_update = null;
    target.ll_xc = null;
    target.ll_qb = null;
    target.ll_ls = null;
    target.img_header = null;
    target.tv_name = null;
    target.tv_info = null;
    target.loading_layout = null;
    target.view_no_data = null;
    target.tv_message = null;
    target.tv_refresh = null;
    target.ll_tj = null;
    target.ll_sys = null;
    target.ll_ewm = null;
    target.ll_hd = null;
  }
}
