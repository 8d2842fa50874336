/*
 * Binds the wallet screen's views into fields of a DriverWalletActivity and clears them again,
 * following the Butter Knife Unbinder contract. The two-argument constructor looks up each
 * required view by resource id under a source view and casts it to the field's type. unbind nulls
 * those same fields and drops the target, so the binding no longer references the activity's
 * views. The one-argument constructor searches the activity window's decor view, so it needs the
 * content view to be set first or the lookups fail.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telriro.ezcxdriver.R;

public class DriverWalletActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null once unbind has run, which is how a second unbind call is
   * detected.
   */
  private DriverWalletActivity target;

  public DriverWalletActivity_ViewBinding(DriverWalletActivity target) {
    // Searches the whole window, so any view in the activity's content hierarchy can be found by
    // id.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent under source or the view is not of the requested class.
   * The quoted string names the field in that error message.
   */
  public DriverWalletActivity_ViewBinding(DriverWalletActivity target, View source) {
    this.target = target;

    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.tv_amount_money = Utils.findRequiredViewAsType(source, R.id.tv_amount_money, "field 'tv_amount_money'", TextView.class);
    target.tv_ac_money = Utils.findRequiredViewAsType(source, R.id.tv_ac_money, "field 'tv_ac_money'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.tv_order_balance = Utils.findRequiredViewAsType(source, R.id.tv_order_balance, "field 'tv_order_balance'", TextView.class);
    target.tv_ac_balance = Utils.findRequiredViewAsType(source, R.id.tv_ac_balance, "field 'tv_ac_balance'", TextView.class);
    target.tv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tv_order_money'", TextView.class);
    target.tv_driver_ac_money = Utils.findRequiredViewAsType(source, R.id.tv_driver_ac_money, "field 'tv_driver_ac_money'", TextView.class);
    target.ll_money = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'll_money'", LinearLayout.class);
    target.ll_ac_money = Utils.findRequiredViewAsType(source, R.id.ll_ac_money, "field 'll_ac_money'", LinearLayout.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    target.tv_withdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tv_withdraw'", TextView.class);
    target.ll_tj_money = Utils.findRequiredViewAsType(source, R.id.ll_tj_money, "field 'll_tj_money'", LinearLayout.class);
    target.tv_driver_tj_money = Utils.findRequiredViewAsType(source, R.id.tv_driver_tj_money, "field 'tv_driver_tj_money'", TextView.class);
    target.tv_tj_money = Utils.findRequiredViewAsType(source, R.id.tv_tj_money, "field 'tv_tj_money'", TextView.class);
    target.tv_tj_balance = Utils.findRequiredViewAsType(source, R.id.tv_tj_balance, "field 'tv_tj_balance'", TextView.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", FrameLayout.class);
    target.view_no_data = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'view_no_data'", LinearLayout.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DriverWalletActivity target = this.target;
    // A second unbind fails fast instead of silently nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding holds no pointer to
    // the activity even if a later line were to throw.
    this.target = null;

    // Clears every field the constructor set, in the same order. A view bound above must also be
    // nulled here, or the activity keeps a reference to it after unbinding.
    target.tv_pagetitle = null;
    target.tv_amount_money = null;
    target.tv_ac_money = null;
    target.tv_total_money = null;
    target.tv_order_balance = null;
    target.tv_ac_balance = null;
    target.tv_order_money = null;
    target.tv_driver_ac_money = null;
    target.ll_money = null;
    target.ll_ac_money = null;
    target.tv_rule = null;
    target.tv_withdraw = null;
    target.ll_tj_money = null;
    target.tv_driver_tj_money = null;
    target.tv_tj_money = null;
    target.tv_tj_balance = null;
    target.loading_layout = null;
    target.view_no_data = null;
    target.tv_message = null;
    target.tv_refresh = null;
    target.refreshLayout = null;
    target.recyclerview = null;
  }
}
