/*
 * Connects DriverCommissionRewardActivity's eight layout views (title, refresh layout, list,
 * loading overlay, no-data panel, message, refresh button and total price) to its fields, and
 * nulls them all in unbind. The activity's callbacks check several of these fields for null before
 * use, which guards against replies that arrive after unbind has cleared them.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telriro.ezcxdriver.R;

public class DriverCommissionRewardActivity_ViewBinding implements Unbinder {
  private DriverCommissionRewardActivity target;

  @UiThread
  public DriverCommissionRewardActivity_ViewBinding(DriverCommissionRewardActivity target) {
    // With no view given, the lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverCommissionRewardActivity_ViewBinding(DriverCommissionRewardActivity target,
      View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the layout or the view has another type, so
    // every one of the eight views must exist in the activity's layout.
    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", FrameLayout.class);
    target.view_no_data = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'view_no_data'", LinearLayout.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverCommissionRewardActivity target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field is null, so code that runs later, such as network
    // callbacks, must check the fields before touching them.
    target.tv_pagetitle = null;
    target.refreshLayout = null;
    target.recyclerview = null;
    target.loading_layout = null;
    target.view_no_data = null;
    target.tv_message = null;
    target.tv_refresh = null;
    target.tv_price = null;
  }
}
