/*
 * Assigns each of the confirm-fast-price activity's seven view fields to the view with the
 * matching id, and sets them back to null on unbind. The one-argument constructor searches from
 * the activity window's decor view, while the two-argument one accepts any root.
 * Utils.findRequiredViewAsType throws when an id is absent or the view has another class, so the
 * layout must hold all seven ids.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverConfirmFastPriceActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, where it is set to null to mark the binding as cleared.
   */
  private DriverConfirmFastPriceActivity target;

  public DriverConfirmFastPriceActivity_ViewBinding(DriverConfirmFastPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriverConfirmFastPriceActivity_ViewBinding(DriverConfirmFastPriceActivity target,
      View source) {
    this.target = target;

    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.et_luqiao = Utils.findRequiredViewAsType(source, R.id.et_luqiao, "field 'et_luqiao'", EditText.class);
    target.et_tc = Utils.findRequiredViewAsType(source, R.id.et_tc, "field 'et_tc'", EditText.class);
    target.et_other = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'et_other'", EditText.class);
    target.et_memo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'et_memo'", EditText.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverConfirmFastPriceActivity target = this.target;
    // A second unbind call therefore throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pagetitle = null;
    target.tv_price = null;
    target.et_luqiao = null;
    target.et_tc = null;
    target.et_other = null;
    target.et_memo = null;
    target.tv_pay = null;
  }
}
