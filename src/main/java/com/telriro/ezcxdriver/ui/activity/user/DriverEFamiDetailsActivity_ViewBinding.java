/*
 * Binds the e-family detail screen's nine views into fields of the target activity, and clears
 * them again in unbind. The one-argument constructor uses the activity window's decor view as the
 * search root, and the two-argument constructor does the actual lookups. Each lookup is required,
 * so a missing id or a view of the wrong class makes construction throw instead of leaving a field
 * null.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverEFamiDetailsActivity_ViewBinding implements Unbinder {
  private DriverEFamiDetailsActivity target;

  /**
   * Convenience form for activities: the whole window content is the source, so every id must
   * exist somewhere in the activity's layout.
   */
  public DriverEFamiDetailsActivity_ViewBinding(DriverEFamiDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriverEFamiDetailsActivity_ViewBinding(DriverEFamiDetailsActivity target, View source) {
    this.target = target;

    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_activi_type = Utils.findRequiredViewAsType(source, R.id.tv_activi_type, "field 'tv_activi_type'", TextView.class);
    target.tv_activi_busi = Utils.findRequiredViewAsType(source, R.id.tv_activi_busi, "field 'tv_activi_busi'", TextView.class);
    target.tv_starttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tv_starttime'", TextView.class);
    target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    target.tv_isappoint = Utils.findRequiredViewAsType(source, R.id.tv_isappoint, "field 'tv_isappoint'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverEFamiDetailsActivity target = this.target;
    // Only one unbind is allowed. Clearing the target before nulling the fields makes a second
    // call fail fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pagetitle = null;
    target.tv_name = null;
    target.tv_activi_type = null;
    target.tv_activi_busi = null;
    target.tv_starttime = null;
    target.tv_endtime = null;
    target.recyclerview = null;
    target.tv_rule = null;
    target.tv_isappoint = null;
  }
}
