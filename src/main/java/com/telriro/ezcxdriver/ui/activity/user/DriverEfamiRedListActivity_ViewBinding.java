/*
 * Binds seven views of the e-family list screen into the activity's fields: the title, the refresh
 * layout, the list, the loading overlay and the empty/error panel with its message and button. Any
 * missing id or wrong view class throws during construction. unbind nulls every field and may run
 * only once. Because the fields become null after unbind, the list activity's network callbacks
 * check loading_layout, refreshLayout and view_no_data for null before using them.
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

public class DriverEfamiRedListActivity_ViewBinding implements Unbinder {
  private DriverEfamiRedListActivity target;

  public DriverEfamiRedListActivity_ViewBinding(DriverEfamiRedListActivity target) {
    // The decor view covers the whole window, so each id is searched across the full activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public DriverEfamiRedListActivity_ViewBinding(DriverEfamiRedListActivity target, View source) {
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
  public void unbind() {
    DriverEfamiRedListActivity target = this.target;
    // A repeated unbind lands here, because the target reference is cleared on the first call.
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
