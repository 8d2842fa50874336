/*
 * Binds the one title TextView of DriverDhSettingActivity and clears it again on unbind.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverDhSettingActivity_ViewBinding implements Unbinder {
  private DriverDhSettingActivity target;

  public DriverDhSettingActivity_ViewBinding(DriverDhSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriverDhSettingActivity_ViewBinding(DriverDhSettingActivity target, View source) {
    this.target = target;

    // Throws if tv_pagetitle is missing from source or is not a TextView.
    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverDhSettingActivity target = this.target;
    // A second unbind finds the target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pagetitle = null;
  }
}
