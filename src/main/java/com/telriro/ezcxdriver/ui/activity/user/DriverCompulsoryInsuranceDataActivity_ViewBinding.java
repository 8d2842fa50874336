/*
 * Binds the insurance activity's view fields to views in its layout and clears them again. Each
 * constructor looks up every @BindView id with findRequiredViewAsType, which requires the view to
 * exist and to have the declared type. unbind nulls every field and the stored target, so a second
 * unbind throws.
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

public class DriverCompulsoryInsuranceDataActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind to mark the bindings cleared.
   */
  private DriverCompulsoryInsuranceDataActivity target;

  /**
   * Convenience form that searches the activity's whole window, using the decor view as the root.
   */
  public DriverCompulsoryInsuranceDataActivity_ViewBinding(
      DriverCompulsoryInsuranceDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriverCompulsoryInsuranceDataActivity_ViewBinding(
      DriverCompulsoryInsuranceDataActivity target, View source) {
    this.target = target;

    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.ll_jq_img = Utils.findRequiredViewAsType(source, R.id.ll_jq_img, "field 'll_jq_img'", LinearLayout.class);
    target.img_jq = Utils.findRequiredViewAsType(source, R.id.img_jq, "field 'img_jq'", ImageView.class);
    target.ll_jq_pf_money = Utils.findRequiredViewAsType(source, R.id.ll_jq_pf_money, "field 'll_jq_pf_money'", LinearLayout.class);
    target.et_jq_pf_money = Utils.findRequiredViewAsType(source, R.id.et_jq_pf_money, "field 'et_jq_pf_money'", EditText.class);
    target.ll_jq_company = Utils.findRequiredViewAsType(source, R.id.ll_jq_company, "field 'll_jq_company'", LinearLayout.class);
    target.et_jq_company = Utils.findRequiredViewAsType(source, R.id.et_jq_company, "field 'et_jq_company'", EditText.class);
    target.ll_jq_money = Utils.findRequiredViewAsType(source, R.id.ll_jq_money, "field 'll_jq_money'", LinearLayout.class);
    target.et_jq_money = Utils.findRequiredViewAsType(source, R.id.et_jq_money, "field 'et_jq_money'", EditText.class);
    target.ll_jq_mun = Utils.findRequiredViewAsType(source, R.id.ll_jq_mun, "field 'll_jq_mun'", LinearLayout.class);
    target.et_jq_num = Utils.findRequiredViewAsType(source, R.id.et_jq_num, "field 'et_jq_num'", EditText.class);
    target.ll_jq_beginTime = Utils.findRequiredViewAsType(source, R.id.ll_jq_beginTime, "field 'll_jq_beginTime'", LinearLayout.class);
    target.tv_jq_beginTime = Utils.findRequiredViewAsType(source, R.id.tv_jq_beginTime, "field 'tv_jq_beginTime'", TextView.class);
    target.ll_jq_endTime = Utils.findRequiredViewAsType(source, R.id.ll_jq_endTime, "field 'll_jq_endTime'", LinearLayout.class);
    target.tv_jq_endTime = Utils.findRequiredViewAsType(source, R.id.tv_jq_endTime, "field 'tv_jq_endTime'", TextView.class);
    target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
  }

  /**
   * Nulls the target reference before clearing the fields, so a repeated call hits the
   * IllegalStateException instead of running twice.
   */
  @Override
  public void unbind() {
    DriverCompulsoryInsuranceDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pagetitle = null;
    target.ll_jq_img = null;
    target.img_jq = null;
    target.ll_jq_pf_money = null;
    target.et_jq_pf_money = null;
    target.ll_jq_company = null;
    target.et_jq_company = null;
    target.ll_jq_money = null;
    target.et_jq_money = null;
    target.ll_jq_mun = null;
    target.et_jq_num = null;
    target.ll_jq_beginTime = null;
    target.tv_jq_beginTime = null;
    target.ll_jq_endTime = null;
    target.tv_jq_endTime = null;
    target.tv_update = null;
  }
}
