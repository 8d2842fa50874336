/*
 * Assigns the settings screen's ten view fields by looking up each id in a root view and checking
 * its type, failing with an exception if a view is missing or of the wrong class. unbind sets
 * every one of those fields and the stored target to null, so the views can be released, and a
 * second call throws IllegalStateException.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverSettingActivity_ViewBinding implements Unbinder {
  private DriverSettingActivity target;

  @UiThread
  public DriverSettingActivity_ViewBinding(DriverSettingActivity target) {
    // Uses the window's decor view as the root, so it has to run after the content view is set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverSettingActivity_ViewBinding(DriverSettingActivity target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message when the view cannot be found or
    // cast.
    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.ll_dh = Utils.findRequiredViewAsType(source, R.id.ll_dh, "field 'll_dh'", LinearLayout.class);
    target.ll_safe = Utils.findRequiredViewAsType(source, R.id.ll_safe, "field 'll_safe'", LinearLayout.class);
    target.ll_agreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'll_agreement'", LinearLayout.class);
    target.ll_about = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'll_about'", LinearLayout.class);
    target.tv_logout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tv_logout'", TextView.class);
    target.ll_xfc = Utils.findRequiredViewAsType(source, R.id.ll_xfc, "field 'll_xfc'", LinearLayout.class);
    target.ll_update = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'll_update'", LinearLayout.class);
    target.ll_xc_audio = Utils.findRequiredViewAsType(source, R.id.ll_xc_audio, "field 'll_xc_audio'", LinearLayout.class);
    target.ll_update_withdraw = Utils.findRequiredViewAsType(source, R.id.ll_update_withdraw, "field 'll_update_withdraw'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a repeated unbind sees
    // null and throws instead of clearing twice.
    DriverSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here. A new binding must be added in both
    // places.
    target.tv_pagetitle = null;
    target.ll_dh = null;
    target.ll_safe = null;
    target.ll_agreement = null;
    target.ll_about = null;
    target.tv_logout = null;
    target.ll_xfc = null;
    target.ll_update = null;
    target.ll_xc_audio = null;
    target.ll_update_withdraw = null;
  }
}
