/*
 * Binds DriverYsAgreementActivity's single title field to its view and clears it on unbind, using
 * the window's decor view as the search root when no view is passed in.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverYsAgreementActivity_ViewBinding implements Unbinder {
  private DriverYsAgreementActivity target;

  public DriverYsAgreementActivity_ViewBinding(DriverYsAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriverYsAgreementActivity_ViewBinding(DriverYsAgreementActivity target, View source) {
    this.target = target;

    // Requires a TextView with this ID in the layout; a missing or differently typed view fails
    // with an error naming the field.
    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverYsAgreementActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pagetitle = null;
  }
}
