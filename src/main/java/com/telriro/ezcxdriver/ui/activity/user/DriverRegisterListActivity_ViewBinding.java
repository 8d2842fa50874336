/*
 * Connects each view a DriverRegisterListActivity needs, including its refresh layout and list, to
 * that activity's fields, and later disconnects them. Lookups run under the window's decor view or
 * a supplied root, and a missing id makes Utils.findRequiredViewAsType throw. unbind nulls every
 * field and rejects a second call.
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

public class DriverRegisterListActivity_ViewBinding implements Unbinder {
  /**
   * Kept only while bound; becomes null in unbind and is the flag checked against double
   * unbinding.
   */
  private DriverRegisterListActivity target;

  public DriverRegisterListActivity_ViewBinding(DriverRegisterListActivity target) {
    // Uses the whole window as the search root, so the content view has to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public DriverRegisterListActivity_ViewBinding(DriverRegisterListActivity target, View source) {
    this.target = target;

    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.view_no_data = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'view_no_data'", LinearLayout.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", FrameLayout.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverRegisterListActivity target = this.target;
    // Throws on a repeated unbind instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the activity's late network callbacks rely on their own null
    // checks to skip view updates.
    target.tv_pagetitle = null;
    target.view_no_data = null;
    target.tv_message = null;
    target.refreshLayout = null;
    target.recyclerview = null;
    target.loading_layout = null;
    target.tv_refresh = null;
  }
}
