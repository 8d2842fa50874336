/*
 * Connects DriverChooseActivity's title text view and recycler view to their layout views, and
 * clears both references again when unbind is called.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverChooseActivity_ViewBinding implements Unbinder {
  private DriverChooseActivity target;

  @UiThread
  public DriverChooseActivity_ViewBinding(DriverChooseActivity target) {
    // With no view given, the lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverChooseActivity_ViewBinding(DriverChooseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the found view has
    // another type, so a layout change surfaces here rather than later as a null field.
    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverChooseActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pagetitle = null;
    target.recyclerview = null;
  }
}
