/*
 * Assigns DriverEwmActivity's view fields to the views found by id, and clears them again later.
 * The one-argument constructor searches the activity window's decor view, while the two-argument
 * one accepts any root view. Each lookup fails if the id is missing or the view has another type.
 * unbind may run only once.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverEwmActivity_ViewBinding implements Unbinder {
  private DriverEwmActivity target;

  public DriverEwmActivity_ViewBinding(DriverEwmActivity target) {
    // Uses the whole window decor view as the root, so the activity's content view must already be
    // in place or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public DriverEwmActivity_ViewBinding(DriverEwmActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the view is missing or has the wrong
    // type.
    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.img_ewm = Utils.findRequiredViewAsType(source, R.id.img_ewm, "field 'img_ewm'", ImageView.class);
    target.view_no_data = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'view_no_data'", LinearLayout.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", FrameLayout.class);
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    target.llyt_topbar = Utils.findRequiredViewAsType(source, R.id.llyt_topbar, "field 'llyt_topbar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DriverEwmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw IllegalStateException. The view fields are
    // then nulled so that the activity no longer holds on to its views.
    this.target = null;

    target.tv_pagetitle = null;
    target.tv_right = null;
    target.img_ewm = null;
    target.view_no_data = null;
    target.tv_message = null;
    target.tv_refresh = null;
    target.loading_layout = null;
    target.ib_back = null;
    target.llyt_topbar = null;
  }
}
