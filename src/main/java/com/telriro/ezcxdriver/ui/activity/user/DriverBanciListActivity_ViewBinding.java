/*
 * Looks up each of the activity's @BindView views by id under a root view and assigns it to the
 * matching field; unbind later sets every one of those fields to null. findRequiredViewAsType
 * throws if an id is missing from the layout or the view has a different type, so binding fails at
 * once rather than leaving a field null. The stored target is what lets unbind find the fields
 * again.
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

public class DriverBanciListActivity_ViewBinding implements Unbinder {
  private DriverBanciListActivity target;

  /**
   * Uses the window's decor view as the root, so every bound id is searched across the whole
   * activity layout.
   */
  public DriverBanciListActivity_ViewBinding(DriverBanciListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriverBanciListActivity_ViewBinding(DriverBanciListActivity target, View source) {
    this.target = target;

    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_startCity = Utils.findRequiredViewAsType(source, R.id.tv_startCity, "field 'tv_startCity'", TextView.class);
    target.tv_endCity = Utils.findRequiredViewAsType(source, R.id.tv_endCity, "field 'tv_endCity'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", FrameLayout.class);
    target.view_no_data = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'view_no_data'", LinearLayout.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverBanciListActivity target = this.target;
    // A second unbind throws because target was nulled by the first; clearing target before the
    // fields marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pagetitle = null;
    target.tv_start = null;
    target.tv_time = null;
    target.tv_end = null;
    target.recyclerview = null;
    target.tv_startCity = null;
    target.tv_endCity = null;
    target.refreshLayout = null;
    target.loading_layout = null;
    target.view_no_data = null;
    target.tv_message = null;
    target.tv_refresh = null;
  }
}
