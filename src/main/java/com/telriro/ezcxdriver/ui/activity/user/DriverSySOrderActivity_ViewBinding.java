/*
 * Assigns the scan-order screen's seven view fields from a root view by id and type, failing fast
 * if any is missing, and clears them again in unbind. A second unbind throws
 * IllegalStateException.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverSySOrderActivity_ViewBinding implements Unbinder {
  private DriverSySOrderActivity target;

  @UiThread
  public DriverSySOrderActivity_ViewBinding(DriverSySOrderActivity target) {
    // Looks views up under the window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverSySOrderActivity_ViewBinding(DriverSySOrderActivity target, View source) {
    this.target = target;

    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.img_qh = Utils.findRequiredViewAsType(source, R.id.img_qh, "field 'img_qh'", ImageView.class);
    target.ll_line = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'll_line'", LinearLayout.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    target.tv_post = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tv_post'", TextView.class);
    // loading_layout is a required lookup, so the layout must contain it even though only
    // getDriverCurrentType changes it.
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled before the fields, so a repeated call throws rather than clearing
    // twice.
    DriverSySOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pagetitle = null;
    target.img_qh = null;
    target.ll_line = null;
    target.tv_start = null;
    target.tv_end = null;
    target.tv_post = null;
    target.loading_layout = null;
  }
}
