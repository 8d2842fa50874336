/*
 * Binds each @BindView field of DriverActiDetailsActivity to the view with the matching id. It
 * searches the window's decor view when only the activity is given. Utils.findRequiredViewAsType
 * fails if an id is missing or has the wrong view type. unbind sets every bound field back to null
 * and drops the activity reference.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverActiDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings have already been cleared.
   */
  private DriverActiDetailsActivity target;

  /**
   * Uses the window's decor view as the root, so every id in the activity's content can be found.
   */
  public DriverActiDetailsActivity_ViewBinding(DriverActiDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Resolves all 17 fields from source. The description string passed with each one names the
   * field in any failure message.
   */
  public DriverActiDetailsActivity_ViewBinding(DriverActiDetailsActivity target, View source) {
    this.target = target;

    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", FrameLayout.class);
    target.view_no_data = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'view_no_data'", LinearLayout.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.tv_driverClass = Utils.findRequiredViewAsType(source, R.id.tv_driverClass, "field 'tv_driverClass'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_starttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tv_starttime'", TextView.class);
    target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
    target.tv_busstype = Utils.findRequiredViewAsType(source, R.id.tv_busstype, "field 'tv_busstype'", TextView.class);
    target.tv_awardTime = Utils.findRequiredViewAsType(source, R.id.tv_awardTime, "field 'tv_awardTime'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_cycle = Utils.findRequiredViewAsType(source, R.id.tv_cycle, "field 'tv_cycle'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverActiDetailsActivity target = this.target;
    // A second call to unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call fails at
    // the check above.
    this.target = null;

    target.tv_pagetitle = null;
    target.tv_title = null;
    target.recyclerview = null;
    target.tv_order = null;
    target.loading_layout = null;
    target.view_no_data = null;
    target.tv_message = null;
    target.tv_refresh = null;
    target.tv_driverClass = null;
    target.tv_type = null;
    target.tv_city = null;
    target.tv_starttime = null;
    target.tv_endtime = null;
    target.tv_busstype = null;
    target.tv_awardTime = null;
    target.tv_name = null;
    target.tv_cycle = null;
  }
}
