/*
 * Binds the four views of DriverRewardActivity and clears them again: the constructor looks each
 * id up under the source view and writes it into the activity's fields, and unbind nulls them. The
 * one-argument constructor uses the window's decor view as the source.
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

public class DriverRewardActivity_ViewBinding implements Unbinder {
  private DriverRewardActivity target;

  @UiThread
  public DriverRewardActivity_ViewBinding(DriverRewardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverRewardActivity_ViewBinding(DriverRewardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // type, so the layout must contain all four views.
    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.ll_rec_red = Utils.findRequiredViewAsType(source, R.id.ll_rec_red, "field 'll_rec_red'", LinearLayout.class);
    target.ll_rec_commission = Utils.findRequiredViewAsType(source, R.id.ll_rec_commission, "field 'll_rec_commission'", LinearLayout.class);
    target.ll_driver_reward = Utils.findRequiredViewAsType(source, R.id.ll_driver_reward, "field 'll_driver_reward'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverRewardActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pagetitle = null;
    target.ll_rec_red = null;
    target.ll_rec_commission = null;
    target.ll_driver_reward = null;
  }
}
