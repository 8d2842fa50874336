/*
 * Connects each view field of DriverVehicleInsuranceDataActivity to its layout view and clears
 * those fields again. The constructors look up all sixteen views by id under a root view, which is
 * the window's decor view when none is given, and store them in the activity's fields. unbind sets
 * every field back to null and drops the target, so a second call throws IllegalStateException.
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

/**
 ** File: DriverVehicleInsuranceDataActivity_ViewBinding.java
 */
public class DriverVehicleInsuranceDataActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It stays set until unbind, and null marks the bindings as
   * cleared.
   */
  private DriverVehicleInsuranceDataActivity target;

  public DriverVehicleInsuranceDataActivity_ViewBinding(DriverVehicleInsuranceDataActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole content the
    // activity has set.
    this(target, target.getWindow().getDecorView());
  }

  public DriverVehicleInsuranceDataActivity_ViewBinding(DriverVehicleInsuranceDataActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or its view has the wrong class. The
    // quoted field name appears in that error message.
    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.ll_sy_img = Utils.findRequiredViewAsType(source, R.id.ll_sy_img, "field 'll_sy_img'", LinearLayout.class);
    target.img_sy = Utils.findRequiredViewAsType(source, R.id.img_sy, "field 'img_sy'", ImageView.class);
    target.ll_sy_pf_money = Utils.findRequiredViewAsType(source, R.id.ll_sy_pf_money, "field 'll_sy_pf_money'", LinearLayout.class);
    target.et_sy_pf_money = Utils.findRequiredViewAsType(source, R.id.et_sy_pf_money, "field 'et_sy_pf_money'", EditText.class);
    target.ll_sy_company = Utils.findRequiredViewAsType(source, R.id.ll_sy_company, "field 'll_sy_company'", LinearLayout.class);
    target.et_sy_company = Utils.findRequiredViewAsType(source, R.id.et_sy_company, "field 'et_sy_company'", EditText.class);
    target.ll_sy_money = Utils.findRequiredViewAsType(source, R.id.ll_sy_money, "field 'll_sy_money'", LinearLayout.class);
    target.et_sy_money = Utils.findRequiredViewAsType(source, R.id.et_sy_money, "field 'et_sy_money'", EditText.class);
    target.ll_sy_mun = Utils.findRequiredViewAsType(source, R.id.ll_sy_mun, "field 'll_sy_mun'", LinearLayout.class);
    target.et_sy_num = Utils.findRequiredViewAsType(source, R.id.et_sy_num, "field 'et_sy_num'", EditText.class);
    target.ll_sy_beginTime = Utils.findRequiredViewAsType(source, R.id.ll_sy_beginTime, "field 'll_sy_beginTime'", LinearLayout.class);
    target.tv_sy_beginTime = Utils.findRequiredViewAsType(source, R.id.tv_sy_beginTime, "field 'tv_sy_beginTime'", TextView.class);
    target.ll_sy_endTime = Utils.findRequiredViewAsType(source, R.id.ll_sy_endTime, "field 'll_sy_endTime'", LinearLayout.class);
    target.tv_sy_endTime = Utils.findRequiredViewAsType(source, R.id.tv_sy_endTime, "field 'tv_sy_endTime'", TextView.class);
    target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverVehicleInsuranceDataActivity target = this.target;
    // Guards against a second unbind after the target has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_pagetitle = null;
    target.ll_sy_img = null;
    target.img_sy = null;
    target.ll_sy_pf_money = null;
    target.et_sy_pf_money = null;
    target.ll_sy_company = null;
    target.et_sy_company = null;
    target.ll_sy_money = null;
    target.et_sy_money = null;
    target.ll_sy_mun = null;
    target.et_sy_num = null;
    target.ll_sy_beginTime = null;
    target.tv_sy_beginTime = null;
    target.ll_sy_endTime = null;
    target.tv_sy_endTime = null;
    target.tv_update = null;

    // Dropping the target releases the activity and arms the guard above.
    this.target = null;
  }
}
