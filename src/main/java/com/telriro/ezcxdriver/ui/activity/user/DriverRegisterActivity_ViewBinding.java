/*
 * Connects each view a DriverRegisterActivity needs to the matching field of that activity, and
 * clears them again. The views are found under the window's decor view or a given root. A missing
 * id makes Utils.findRequiredViewAsType throw. unbind nulls the fields exactly once.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the views are bound; unbind sets it to null so a repeated call can be detected.
   */
  private DriverRegisterActivity target;

  public DriverRegisterActivity_ViewBinding(DriverRegisterActivity target) {
    // The decor view is only complete once the activity's layout has been set, so this binding
    // must be created after that.
    this(target, target.getWindow().getDecorView());
  }

  public DriverRegisterActivity_ViewBinding(DriverRegisterActivity target, View source) {
    this.target = target;

    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
    target.tv_car_num = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tv_car_num'", TextView.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", FrameLayout.class);
    target.view_no_data = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'view_no_data'", LinearLayout.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverRegisterActivity target = this.target;
    // A second unbind throws rather than clearing an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, which is why its network
    // callbacks check them before use.
    target.tv_pagetitle = null;
    target.tv_model = null;
    target.tv_car_num = null;
    target.loading_layout = null;
    target.view_no_data = null;
    target.tv_message = null;
    target.tv_refresh = null;
  }
}
