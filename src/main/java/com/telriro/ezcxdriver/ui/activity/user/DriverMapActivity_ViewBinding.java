/*
 * Looks up the eight views DriverMapActivity uses, including an AMapNaviView and a
 * ScrollSwithViewButton. It assigns them to the activity's fields and nulls them again on unbind.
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

public class DriverMapActivity_ViewBinding implements Unbinder {
  private DriverMapActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set; a
   * missing or mistyped id makes findRequiredViewAsType throw.
   */
  public DriverMapActivity_ViewBinding(DriverMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriverMapActivity_ViewBinding(DriverMapActivity target, View source) {
    this.target = target;

    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.mAMapNaviView = Utils.findRequiredViewAsType(source, R.id.mAMapNaviView, "field 'mAMapNaviView'", AMapNaviView.class);
    target.scrollSwithViewButton = Utils.findRequiredViewAsType(source, R.id.scrollSwithViewButton, "field 'scrollSwithViewButton'", ScrollSwithViewButton.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.img_call = Utils.findRequiredViewAsType(source, R.id.img_call, "field 'img_call'", ImageView.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    target.img_header = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'img_header'", ImageView.class);
  }

  /**
   * Runs once: it clears the stored activity and each bound field, and calling it again throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    DriverMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pagetitle = null;
    target.mAMapNaviView = null;
    target.scrollSwithViewButton = null;
    target.tv_phone = null;
    target.img_call = null;
    target.tv_start = null;
    target.tv_end = null;
    target.img_header = null;
  }
}
