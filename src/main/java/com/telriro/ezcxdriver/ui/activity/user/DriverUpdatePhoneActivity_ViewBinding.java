/*
 * Binds tv_pagetitle, tv_update and tv_phone of DriverUpdatePhoneActivity from a root view,
 * throwing if any of them is missing or is not a TextView. unbind clears them, and it works only
 * once.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverUpdatePhoneActivity_ViewBinding implements Unbinder {
  private DriverUpdatePhoneActivity target;

  public DriverUpdatePhoneActivity_ViewBinding(DriverUpdatePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriverUpdatePhoneActivity_ViewBinding(DriverUpdatePhoneActivity target, View source) {
    this.target = target;

    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverUpdatePhoneActivity target = this.target;
    // Reached when unbind is called again after the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pagetitle = null;
    target.tv_update = null;
    target.tv_phone = null;
  }
}
