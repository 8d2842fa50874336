/*
 * Looks up the thirteen views that DriverLiuShuiActivity declares with BindView, assigns them to
 * its fields, and sets them back to null on unbind.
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

public class DriverLiuShuiActivity_ViewBinding implements Unbinder {
  private DriverLiuShuiActivity target;

  /**
   * Looks the views up under the window's decor view, so it must run after the activity's content
   * view is set.
   */
  public DriverLiuShuiActivity_ViewBinding(DriverLiuShuiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Writes directly into the activity's package-private fields, which is why this class sits in
   * the same package. Utils.findRequiredViewAsType throws when an id is absent from source or has
   * another type, and the quoted field name is used in that message.
   */
  public DriverLiuShuiActivity_ViewBinding(DriverLiuShuiActivity target, View source) {
    this.target = target;

    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_starttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tv_starttime'", TextView.class);
    target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
    target.tv_efa = Utils.findRequiredViewAsType(source, R.id.tv_efa, "field 'tv_efa'", TextView.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", FrameLayout.class);
    target.view_no_data = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'view_no_data'", LinearLayout.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.tv_ac = Utils.findRequiredViewAsType(source, R.id.tv_ac, "field 'tv_ac'", TextView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  /**
   * Runs once: it drops the activity reference and nulls each field, and a second call throws
   * IllegalStateException. The activity's network callbacks check these fields for null for this
   * reason.
   */
  @Override
  public void unbind() {
    DriverLiuShuiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pagetitle = null;
    target.refreshLayout = null;
    target.recyclerview = null;
    target.tv_starttime = null;
    target.tv_endtime = null;
    target.tv_efa = null;
    target.loading_layout = null;
    target.view_no_data = null;
    target.tv_message = null;
    target.tv_refresh = null;
    target.tv_ac = null;
    target.tv_order = null;
    target.tv_total = null;
  }
}
