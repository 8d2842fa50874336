/*
 * Connects the views of DriverRecPassagerActivity's layout to its seven @BindView fields, and
 * clears them again. The constructors look up each ID under a source view and assign the typed
 * view to the matching activity field. unbind drops the target and nulls every field, after which
 * the activity's request callbacks find view_no_data null.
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

public class DriverRecPassagerActivity_ViewBinding implements Unbinder {
  private DriverRecPassagerActivity target;

  @UiThread
  public DriverRecPassagerActivity_ViewBinding(DriverRecPassagerActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverRecPassagerActivity_ViewBinding(DriverRecPassagerActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the ID is missing or the view has another
    // type, so a layout mismatch fails at bind time.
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
    DriverRecPassagerActivity target = this.target;
    // A second call throws, because the first already set target to null.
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
