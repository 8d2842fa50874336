/*
 * Links the title, tab bar and pager fields of DriverActivityActivity to the views with the
 * matching ids. findRequiredViewAsType throws if an id is missing or has another type.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.telriro.ezcxdriver.R;

public class DriverActivityActivity_ViewBinding implements Unbinder {
  private DriverActivityActivity target;

  @UiThread
  public DriverActivityActivity_ViewBinding(DriverActivityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverActivityActivity_ViewBinding(DriverActivityActivity target, View source) {
    this.target = target;

    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.title_tab = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'title_tab'", CommonTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverActivityActivity target = this.target;
    // A second unbind throws because target is already null; after the first, the activity's three
    // view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pagetitle = null;
    target.title_tab = null;
    target.viewpager = null;
  }
}
