/*
 * Looks up the title, search field and result list of DriverSearchAddressActivity under the given
 * source view, or under the window's decor view for the one-argument constructor, and nulls those
 * fields again in unbind.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.library.view.ClearEditText;
import com.telriro.ezcxdriver.R;

public class DriverSearchAddressActivity_ViewBinding implements Unbinder {
  private DriverSearchAddressActivity target;

  @UiThread
  public DriverSearchAddressActivity_ViewBinding(DriverSearchAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverSearchAddressActivity_ViewBinding(DriverSearchAddressActivity target, View source) {
    this.target = target;

    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    // Each lookup throws if the id is missing or the view is not of the stated type; here
    // et_content must be a ClearEditText.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", ClearEditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverSearchAddressActivity target = this.target;
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pagetitle = null;
    target.et_content = null;
    target.recyclerview = null;
  }
}
