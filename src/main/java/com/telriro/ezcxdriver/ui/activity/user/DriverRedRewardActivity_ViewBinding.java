/*
 * Connects each view a DriverRedRewardActivity needs to the matching field of that activity, and
 * later disconnects them. The one-argument constructor searches the window's decor view, and the
 * two-argument constructor searches the given root. Utils.findRequiredViewAsType looks up each id
 * and throws if a view is missing. unbind clears every field and may be called only once.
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

public class DriverRedRewardActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null afterwards is what marks the binding as
   * already cleared.
   */
  private DriverRedRewardActivity target;

  public DriverRedRewardActivity_ViewBinding(DriverRedRewardActivity target) {
    // Searching the decor view means the activity's content view must already be set, or the
    // lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public DriverRedRewardActivity_ViewBinding(DriverRedRewardActivity target, View source) {
    this.target = target;

    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", FrameLayout.class);
    target.view_no_data = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'view_no_data'", LinearLayout.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.red_package_man = Utils.findRequiredViewAsType(source, R.id.red_package_man, "field 'red_package_man'", TextView.class);
    target.red_package_money = Utils.findRequiredViewAsType(source, R.id.red_package_money, "field 'red_package_money'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverRedRewardActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity stops referring to these views once the binding is
    // cleared.
    target.tv_pagetitle = null;
    target.refreshLayout = null;
    target.recyclerview = null;
    target.loading_layout = null;
    target.view_no_data = null;
    target.tv_message = null;
    target.tv_refresh = null;
    target.red_package_man = null;
    target.red_package_money = null;
  }
}
