/*
 * Binds seven views of DriverWithdrawRecordActivity's layout to its fields by resource id and sets
 * the same seven back to null on unbind. The target is kept in one field and cleared first in
 * unbind, so a second call throws IllegalStateException.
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

public class DriverWithdrawRecordActivity_ViewBinding implements Unbinder {
  private DriverWithdrawRecordActivity target;

  public DriverWithdrawRecordActivity_ViewBinding(DriverWithdrawRecordActivity target) {
    // Uses the window's decor view as the search root, so the layout must be set first or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public DriverWithdrawRecordActivity_ViewBinding(DriverWithdrawRecordActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw with the quoted field name in
    // its message, so the layout and the field types must match.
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
    DriverWithdrawRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the views lets them be released while the activity still exists.
    target.tv_pagetitle = null;
    target.view_no_data = null;
    target.tv_message = null;
    target.refreshLayout = null;
    target.recyclerview = null;
    target.loading_layout = null;
    target.tv_refresh = null;
  }
}
