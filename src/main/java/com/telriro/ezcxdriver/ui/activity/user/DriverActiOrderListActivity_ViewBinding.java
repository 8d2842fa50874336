/*
 * Links each view field of DriverActiOrderListActivity to the view with the matching id and later
 * clears those links. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches any root given. findRequiredViewAsType throws if a view is missing or
 * has another type, so the layout must contain all seven ids.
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

public class DriverActiOrderListActivity_ViewBinding implements Unbinder {
  private DriverActiOrderListActivity target;

  @UiThread
  public DriverActiOrderListActivity_ViewBinding(DriverActiOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverActiOrderListActivity_ViewBinding(DriverActiOrderListActivity target, View source) {
    this.target = target;

    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", FrameLayout.class);
    target.view_no_data = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'view_no_data'", LinearLayout.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverActiOrderListActivity target = this.target;
    // unbind works only once: the first call nulls target, so a second call throws. Afterwards the
    // activity's view fields are null, which its callbacks check for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pagetitle = null;
    target.refreshLayout = null;
    target.recyclerview = null;
    target.loading_layout = null;
    target.view_no_data = null;
    target.tv_message = null;
    target.tv_refresh = null;
  }
}
