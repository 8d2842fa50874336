/*
 * Binds tv_pagetitle of DriverRuleActivity from the given source view, or from the window's decor
 * view, and clears it again in unbind.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverRuleActivity_ViewBinding implements Unbinder {
  private DriverRuleActivity target;

  @UiThread
  public DriverRuleActivity_ViewBinding(DriverRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverRuleActivity_ViewBinding(DriverRuleActivity target, View source) {
    this.target = target;

    // Throws if the layout has no tv_pagetitle of type TextView.
    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverRuleActivity target = this.target;
    // target is cleared before the field, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pagetitle = null;
  }
}
