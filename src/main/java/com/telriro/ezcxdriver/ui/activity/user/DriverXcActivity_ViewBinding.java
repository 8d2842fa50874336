/*
 * Connects DriverXcActivity's view fields to the views in its layout and clears them again. The
 * one-argument constructor uses the activity window's decor view as the root to search; the
 * two-argument constructor looks up each ID and casts it to the field's type. unbind sets every
 * bound field back to null and may be called only once.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telriro.ezcxdriver.R;

public class DriverXcActivity_ViewBinding implements Unbinder {
  private DriverXcActivity target;

  public DriverXcActivity_ViewBinding(DriverXcActivity target) {
    // Searching from the decor view covers the whole window content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  public DriverXcActivity_ViewBinding(DriverXcActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with that ID and type; the quoted field name is used in the
    // error message when a view is missing or of another type.
    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", FrameLayout.class);
    target.view_no_data = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'view_no_data'", LinearLayout.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.img_time = Utils.findRequiredViewAsType(source, R.id.img_time, "field 'img_time'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverXcActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, callbacks that arrive late see null views, which is why the activity's network
    // callbacks check for null.
    target.tv_pagetitle = null;
    target.refreshLayout = null;
    target.recyclerview = null;
    target.loading_layout = null;
    target.view_no_data = null;
    target.tv_message = null;
    target.tv_refresh = null;
    target.tv_status = null;
    target.img_time = null;
    target.tv_time = null;
    target.tv_type = null;
  }
}
