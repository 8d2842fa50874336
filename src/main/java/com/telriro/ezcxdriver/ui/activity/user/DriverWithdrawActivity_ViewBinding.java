/*
 * Connects the fields of a DriverWithdrawActivity to views in its layout and later cuts those
 * links. The constructor looks up twelve views by resource id under a root view and stores each
 * one in the matching activity field. unbind clears the same fields. The activity is held in one
 * field that unbind empties, so the bindings can be released only once.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverWithdrawActivity_ViewBinding implements Unbinder {
  private DriverWithdrawActivity target;

  public DriverWithdrawActivity_ViewBinding(DriverWithdrawActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public DriverWithdrawActivity_ViewBinding(DriverWithdrawActivity target, View source) {
    this.target = target;

    // Each lookup is required: if an id is absent under source or the view has another class, the
    // call throws, and the quoted field name appears in that error.
    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.ll_bank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'll_bank'", LinearLayout.class);
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.ll_alipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
    target.tv_post = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tv_post'", TextView.class);
    target.et_alipay_name = Utils.findRequiredViewAsType(source, R.id.et_alipay_name, "field 'et_alipay_name'", EditText.class);
    target.et_alipay_account = Utils.findRequiredViewAsType(source, R.id.et_alipay_account, "field 'et_alipay_account'", EditText.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverWithdrawActivity target = this.target;
    // Copying the target to a local and nulling the field first makes a second unbind call throw
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be released even while the activity object
    // still exists.
    target.tv_pagetitle = null;
    target.et_money = null;
    target.ll_bank = null;
    target.ll_pay = null;
    target.tv_pay = null;
    target.tv_right = null;
    target.ll_alipay = null;
    target.tv_post = null;
    target.et_alipay_name = null;
    target.et_alipay_account = null;
    target.tv_tip = null;
    target.tv_change = null;
  }
}
