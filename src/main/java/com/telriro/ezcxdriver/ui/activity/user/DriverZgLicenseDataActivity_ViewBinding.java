/*
 * Binds the activity's sixteen view fields to their layout views and later clears them. The
 * constructor looks up each view by id, checks its type and assigns it to the matching field, so
 * those fields are usable once it returns. unbind nulls the same fields and the target, and it may
 * run only once.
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

public class DriverZgLicenseDataActivity_ViewBinding implements Unbinder {
  private DriverZgLicenseDataActivity target;

  /**
   * Uses the window's decor view as the root, so views are searched across the whole activity
   * window.
   */
  public DriverZgLicenseDataActivity_ViewBinding(DriverZgLicenseDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing view or a wrong type fails here, during binding, rather
   * than as a null field later.
   */
  public DriverZgLicenseDataActivity_ViewBinding(DriverZgLicenseDataActivity target, View source) {
    this.target = target;

    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.ll_zg_img = Utils.findRequiredViewAsType(source, R.id.ll_zg_img, "field 'll_zg_img'", LinearLayout.class);
    target.img_zg = Utils.findRequiredViewAsType(source, R.id.img_zg, "field 'img_zg'", ImageView.class);
    target.ll_zg_no = Utils.findRequiredViewAsType(source, R.id.ll_zg_no, "field 'll_zg_no'", LinearLayout.class);
    target.et_zg_no = Utils.findRequiredViewAsType(source, R.id.et_zg_no, "field 'et_zg_no'", EditText.class);
    target.ll_zg_organ = Utils.findRequiredViewAsType(source, R.id.ll_zg_organ, "field 'll_zg_organ'", LinearLayout.class);
    target.et_zg_organ = Utils.findRequiredViewAsType(source, R.id.et_zg_organ, "field 'et_zg_organ'", EditText.class);
    target.ll_zg_giveTime = Utils.findRequiredViewAsType(source, R.id.ll_zg_giveTime, "field 'll_zg_giveTime'", LinearLayout.class);
    target.tv_zg_giveTime = Utils.findRequiredViewAsType(source, R.id.tv_zg_giveTime, "field 'tv_zg_giveTime'", TextView.class);
    target.ll_zg_firstTime = Utils.findRequiredViewAsType(source, R.id.ll_zg_firstTime, "field 'll_zg_firstTime'", LinearLayout.class);
    target.tv_zg_firstTime = Utils.findRequiredViewAsType(source, R.id.tv_zg_firstTime, "field 'tv_zg_firstTime'", TextView.class);
    target.ll_zg_beginTime = Utils.findRequiredViewAsType(source, R.id.ll_zg_beginTime, "field 'll_zg_beginTime'", LinearLayout.class);
    target.tv_zg_beginTime = Utils.findRequiredViewAsType(source, R.id.tv_zg_beginTime, "field 'tv_zg_beginTime'", TextView.class);
    target.ll_zg_endTime = Utils.findRequiredViewAsType(source, R.id.ll_zg_endTime, "field 'll_zg_endTime'", LinearLayout.class);
    target.tv_zg_endTime = Utils.findRequiredViewAsType(source, R.id.tv_zg_endTime, "field 'tv_zg_endTime'", TextView.class);
    target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverZgLicenseDataActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field that the constructor set, so the activity holds no view references after
    // unbinding.
    target.tv_pagetitle = null;
    target.ll_zg_img = null;
    target.img_zg = null;
    target.ll_zg_no = null;
    target.et_zg_no = null;
    target.ll_zg_organ = null;
    target.et_zg_organ = null;
    target.ll_zg_giveTime = null;
    target.tv_zg_giveTime = null;
    target.ll_zg_firstTime = null;
    target.tv_zg_firstTime = null;
    target.ll_zg_beginTime = null;
    target.tv_zg_beginTime = null;
    target.ll_zg_endTime = null;
    target.tv_zg_endTime = null;
    target.tv_update = null;
  }
}
