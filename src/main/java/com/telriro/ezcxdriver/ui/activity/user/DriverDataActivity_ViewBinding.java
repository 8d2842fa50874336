/*
 * Connects DriverDataActivity's twenty-three view fields to their views in its layout and releases
 * them again. The constructor fills every field from the given source view, and unbind nulls them
 * all; the activity's network callbacks guard against that by checking fields such as
 * loading_layout and view_no_data for null before using them.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverDataActivity_ViewBinding implements Unbinder {
  private DriverDataActivity target;

  /**
   * Uses the window's decor view as the search root, so every ID must be findable in the
   * activity's window once its content view is set.
   */
  public DriverDataActivity_ViewBinding(DriverDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * With this overload the lookups can run against any root view; the target reference is kept
   * only so that unbind can clear the same object.
   */
  public DriverDataActivity_ViewBinding(DriverDataActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing ID or a view of the wrong class throws at once, naming
    // the field in the message, so the layout must keep all twenty-three IDs.
    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.ll_idcard = Utils.findRequiredViewAsType(source, R.id.ll_idcard, "field 'll_idcard'", LinearLayout.class);
    target.ll_vehicle_license = Utils.findRequiredViewAsType(source, R.id.ll_vehicle_license, "field 'll_vehicle_license'", LinearLayout.class);
    target.ll_license = Utils.findRequiredViewAsType(source, R.id.ll_license, "field 'll_license'", LinearLayout.class);
    target.ll_ys_license = Utils.findRequiredViewAsType(source, R.id.ll_ys_license, "field 'll_ys_license'", LinearLayout.class);
    target.ll_zg_license = Utils.findRequiredViewAsType(source, R.id.ll_zg_license, "field 'll_zg_license'", LinearLayout.class);
    target.ll_compulsory_insurance = Utils.findRequiredViewAsType(source, R.id.ll_compulsory_insurance, "field 'll_compulsory_insurance'", LinearLayout.class);
    target.ll_sy_insurance = Utils.findRequiredViewAsType(source, R.id.ll_sy_insurance, "field 'll_sy_insurance'", LinearLayout.class);
    target.tv_is_idcard = Utils.findRequiredViewAsType(source, R.id.tv_is_idcard, "field 'tv_is_idcard'", TextView.class);
    target.tv_is_xsz = Utils.findRequiredViewAsType(source, R.id.tv_is_xsz, "field 'tv_is_xsz'", TextView.class);
    target.tv_is_jsz = Utils.findRequiredViewAsType(source, R.id.tv_is_jsz, "field 'tv_is_jsz'", TextView.class);
    target.tv_is_ysz = Utils.findRequiredViewAsType(source, R.id.tv_is_ysz, "field 'tv_is_ysz'", TextView.class);
    target.tv_is_zgz = Utils.findRequiredViewAsType(source, R.id.tv_is_zgz, "field 'tv_is_zgz'", TextView.class);
    target.tv_is_jqx = Utils.findRequiredViewAsType(source, R.id.tv_is_jqx, "field 'tv_is_jqx'", TextView.class);
    target.tv_is_syx = Utils.findRequiredViewAsType(source, R.id.tv_is_syx, "field 'tv_is_syx'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_idcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tv_idcard'", TextView.class);
    target.tv_driverlicense_date = Utils.findRequiredViewAsType(source, R.id.tv_driverlicense_date, "field 'tv_driverlicense_date'", TextView.class);
    target.ll_is_data = Utils.findRequiredViewAsType(source, R.id.ll_is_data, "field 'll_is_data'", LinearLayout.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", FrameLayout.class);
    target.view_no_data = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'view_no_data'", LinearLayout.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverDataActivity target = this.target;
    // unbind is one-shot: the first call nulls the stored target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every view field of the activity is null, and code that runs later, such as the
    // asynchronous response handlers, must check the fields first.
    target.tv_pagetitle = null;
    target.ll_idcard = null;
    target.ll_vehicle_license = null;
    target.ll_license = null;
    target.ll_ys_license = null;
    target.ll_zg_license = null;
    target.ll_compulsory_insurance = null;
    target.ll_sy_insurance = null;
    target.tv_is_idcard = null;
    target.tv_is_xsz = null;
    target.tv_is_jsz = null;
    target.tv_is_ysz = null;
    target.tv_is_zgz = null;
    target.tv_is_jqx = null;
    target.tv_is_syx = null;
    target.tv_name = null;
    target.tv_idcard = null;
    target.tv_driverlicense_date = null;
    target.ll_is_data = null;
    target.loading_layout = null;
    target.view_no_data = null;
    target.tv_message = null;
    target.tv_refresh = null;
  }
}
