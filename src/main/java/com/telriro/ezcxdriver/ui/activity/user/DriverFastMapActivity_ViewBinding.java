/*
 * Binds DriverFastMapActivity's nine view fields, including an AMapNaviView and a
 * ScrollSwithViewButton, to views found by id under a root view, and releases them in unbind.
 * Construction with the activity alone uses its window decor view as the root. Any id that is
 * absent or bound to a different view class makes construction fail, and unbind throws if it is
 * called a second time.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.navi.AMapNaviView;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.view.ScrollSwithViewButton;

public class DriverFastMapActivity_ViewBinding implements Unbinder {
  private DriverFastMapActivity target;

  public DriverFastMapActivity_ViewBinding(DriverFastMapActivity target) {
    // Delegates to the two-argument constructor with the decor view, so the layout must already be
    // set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public DriverFastMapActivity_ViewBinding(DriverFastMapActivity target, View source) {
    this.target = target;

    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    // The map view is looked up and cast like the plain widgets; a layout that declares another
    // class under this id fails here.
    target.mAMapNaviView = Utils.findRequiredViewAsType(source, R.id.mAMapNaviView, "field 'mAMapNaviView'", AMapNaviView.class);
    target.scrollSwithViewButton = Utils.findRequiredViewAsType(source, R.id.scrollSwithViewButton, "field 'scrollSwithViewButton'", ScrollSwithViewButton.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.img_call = Utils.findRequiredViewAsType(source, R.id.img_call, "field 'img_call'", ImageView.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    target.img_header = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'img_header'", ImageView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverFastMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, target is null, so a repeated unbind throws IllegalStateException instead of
    // nulling the fields again.
    this.target = null;

    target.tv_pagetitle = null;
    target.mAMapNaviView = null;
    target.scrollSwithViewButton = null;
    target.tv_phone = null;
    target.img_call = null;
    target.tv_start = null;
    target.tv_end = null;
    target.img_header = null;
    target.tv_cancel = null;
  }
}
