/*
 * Binds every view that the vehicle-license data screen uses, by looking each one up by id under a
 * root view and storing it in the matching field of the activity. The constructor must run before
 * the activity reads any of these fields. unbind() reverses the work by setting every one of those
 * fields back to null, and it may be called only once per binding instance. Most form rows are
 * bound as a pair: a LinearLayout container and the EditText or TextView inside it.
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

public class DriverVehicleLicenseDataActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind(), and that null is how a repeated unbind() is
   * detected.
   */
  private DriverVehicleLicenseDataActivity target;

  /**
   * Uses the window's decor view as the search root, so the ids are searched across the whole
   * window. The activity's content view must already be set when this runs.
   */
  public DriverVehicleLicenseDataActivity_ViewBinding(DriverVehicleLicenseDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through ButterKnife's findRequiredViewAsType, which throws if the id is
   * absent under source or the view is not of the given class. A single missing view therefore
   * stops the whole binding.
   */
  public DriverVehicleLicenseDataActivity_ViewBinding(DriverVehicleLicenseDataActivity target,
      View source) {
    this.target = target;

    // The quoted string names the field and is used only in the error message when the lookup
    // fails.
    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.ll_xs_img = Utils.findRequiredViewAsType(source, R.id.ll_xs_img, "field 'll_xs_img'", LinearLayout.class);
    target.img_xs = Utils.findRequiredViewAsType(source, R.id.img_xs, "field 'img_xs'", ImageView.class);
    target.ll_xs_img_back = Utils.findRequiredViewAsType(source, R.id.ll_xs_img_back, "field 'll_xs_img_back'", LinearLayout.class);
    target.img_xs_back = Utils.findRequiredViewAsType(source, R.id.img_xs_back, "field 'img_xs_back'", ImageView.class);
    target.ll_car_img = Utils.findRequiredViewAsType(source, R.id.ll_car_img, "field 'll_car_img'", LinearLayout.class);
    target.img_car = Utils.findRequiredViewAsType(source, R.id.img_car, "field 'img_car'", ImageView.class);
    target.ll_people_and_car_img = Utils.findRequiredViewAsType(source, R.id.ll_people_and_car_img, "field 'll_people_and_car_img'", LinearLayout.class);
    target.img_people_and_car = Utils.findRequiredViewAsType(source, R.id.img_people_and_car, "field 'img_people_and_car'", ImageView.class);
    // From here on the rows are bound in pairs: the container first, then the input view it holds.
    target.ll_xs_carNum = Utils.findRequiredViewAsType(source, R.id.ll_xs_carNum, "field 'll_xs_carNum'", LinearLayout.class);
    target.et_xs_carNum = Utils.findRequiredViewAsType(source, R.id.et_xs_carNum, "field 'et_xs_carNum'", EditText.class);
    target.ll_xs_owner = Utils.findRequiredViewAsType(source, R.id.ll_xs_owner, "field 'll_xs_owner'", LinearLayout.class);
    target.et_xs_owner = Utils.findRequiredViewAsType(source, R.id.et_xs_owner, "field 'et_xs_owner'", EditText.class);
    target.ll_xs_vin = Utils.findRequiredViewAsType(source, R.id.ll_xs_vin, "field 'll_xs_vin'", LinearLayout.class);
    target.et_xs_vin = Utils.findRequiredViewAsType(source, R.id.et_xs_vin, "field 'et_xs_vin'", EditText.class);
    target.ll_xs_brand = Utils.findRequiredViewAsType(source, R.id.ll_xs_brand, "field 'll_xs_brand'", LinearLayout.class);
    target.et_xs_brand = Utils.findRequiredViewAsType(source, R.id.et_xs_brand, "field 'et_xs_brand'", EditText.class);
    target.ll_xs_people_num = Utils.findRequiredViewAsType(source, R.id.ll_xs_people_num, "field 'll_xs_people_num'", LinearLayout.class);
    target.et_xs_people_num = Utils.findRequiredViewAsType(source, R.id.et_xs_people_num, "field 'et_xs_people_num'", EditText.class);
    target.ll_xs_fdj_num = Utils.findRequiredViewAsType(source, R.id.ll_xs_fdj_num, "field 'll_xs_fdj_num'", LinearLayout.class);
    target.et_xs_fdj_num = Utils.findRequiredViewAsType(source, R.id.et_xs_fdj_num, "field 'et_xs_fdj_num'", EditText.class);
    target.ll_xs_pl = Utils.findRequiredViewAsType(source, R.id.ll_xs_pl, "field 'll_xs_pl'", LinearLayout.class);
    target.et_xs_pl = Utils.findRequiredViewAsType(source, R.id.et_xs_pl, "field 'et_xs_pl'", EditText.class);
    target.ll_xs_car_type = Utils.findRequiredViewAsType(source, R.id.ll_xs_car_type, "field 'll_xs_car_type'", LinearLayout.class);
    target.et_xs_car_type = Utils.findRequiredViewAsType(source, R.id.et_xs_car_type, "field 'et_xs_car_type'", EditText.class);
    target.ll_xs_car_audi = Utils.findRequiredViewAsType(source, R.id.ll_xs_car_audi, "field 'll_xs_car_audi'", LinearLayout.class);
    // The field is named et_xs_xar_audi on both sides: in the id and in the activity. Renaming
    // either one breaks this line.
    target.et_xs_xar_audi = Utils.findRequiredViewAsType(source, R.id.et_xs_xar_audi, "field 'et_xs_xar_audi'", EditText.class);
    target.ll_xs_energy_type = Utils.findRequiredViewAsType(source, R.id.ll_xs_energy_type, "field 'll_xs_energy_type'", LinearLayout.class);
    // Energy type is bound as a TextView rather than an EditText, so it is displayed text and not
    // typed input.
    target.tv_xs_energy_type = Utils.findRequiredViewAsType(source, R.id.tv_xs_energy_type, "field 'tv_xs_energy_type'", TextView.class);
    target.ll_xs_car_color = Utils.findRequiredViewAsType(source, R.id.ll_xs_car_color, "field 'll_xs_car_color'", LinearLayout.class);
    target.et_xs_car_color = Utils.findRequiredViewAsType(source, R.id.et_xs_car_color, "field 'et_xs_car_color'", EditText.class);
    target.ll_xs_car_registerTime = Utils.findRequiredViewAsType(source, R.id.ll_xs_car_registerTime, "field 'll_xs_car_registerTime'", LinearLayout.class);
    // Register time is also a TextView, like energy type.
    target.tv_xs_car_registerTime = Utils.findRequiredViewAsType(source, R.id.tv_xs_car_registerTime, "field 'tv_xs_car_registerTime'", TextView.class);
    target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local first, so the fields can still be cleared after this.target is
    // nulled.
    DriverVehicleLicenseDataActivity target = this.target;
    // A second call to unbind() finds target already null and throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before clearing the fields, so the binding no longer holds the
    // activity.
    this.target = null;

    // Nulls each field that the constructor assigned, one for one and in the same order. Any field
    // added to the constructor needs a matching line here.
    target.tv_pagetitle = null;
    target.ll_xs_img = null;
    target.img_xs = null;
    target.ll_xs_img_back = null;
    target.img_xs_back = null;
    target.ll_car_img = null;
    target.img_car = null;
    target.ll_people_and_car_img = null;
    target.img_people_and_car = null;
    target.ll_xs_carNum = null;
    target.et_xs_carNum = null;
    target.ll_xs_owner = null;
    target.et_xs_owner = null;
    target.ll_xs_vin = null;
    target.et_xs_vin = null;
    target.ll_xs_brand = null;
    target.et_xs_brand = null;
    target.ll_xs_people_num = null;
    target.et_xs_people_num = null;
    target.ll_xs_fdj_num = null;
    target.et_xs_fdj_num = null;
    target.ll_xs_pl = null;
    target.et_xs_pl = null;
    target.ll_xs_car_type = null;
    target.et_xs_car_type = null;
    target.ll_xs_car_audi = null;
    target.et_xs_xar_audi = null;
    target.ll_xs_energy_type = null;
    target.tv_xs_energy_type = null;
    target.ll_xs_car_color = null;
    target.et_xs_car_color = null;
    target.ll_xs_car_registerTime = null;
    target.tv_xs_car_registerTime = null;
    target.tv_update = null;
  }
}
