/*
 * Binds each view field of TodayFragment to the view with the matching id in the inflated layout,
 * and clears those fields again on unbind. The constructor looks up every id and throws if a view
 * is missing or of the wrong type. That is why the fragment uses the fields without its own
 * lookups. unbind drops the fragment reference and nulls every field, which the fragment's null
 * checks in its network callback rely on.
 */
package com.telriro.ezcxdriver.ui.activity.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telriro.ezcxdriver.R;

public class TodayFragment_ViewBinding implements Unbinder {
  private TodayFragment target;

  @UiThread
  public TodayFragment_ViewBinding(TodayFragment target, View source) {
    this.target = target;

    // The quoted field description appears only in the exception message, thrown when the id is
    // missing or the view's class does not match.
    target.ac_recyclerview = Utils.findRequiredViewAsType(source, R.id.ac_recyclerview, "field 'ac_recyclerview'", RecyclerView.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", FrameLayout.class);
    target.view_no_data = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'view_no_data'", LinearLayout.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_accept_title = Utils.findRequiredViewAsType(source, R.id.tv_accept_title, "field 'tv_accept_title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_ac = Utils.findRequiredViewAsType(source, R.id.ll_ac, "field 'll_ac'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped before its fields are cleared, so this binding no longer
    // holds the fragment.
    this.target = null;

    target.ac_recyclerview = null;
    target.loading_layout = null;
    target.view_no_data = null;
    target.tv_message = null;
    target.tv_refresh = null;
    target.tv_title = null;
    target.tv_accept_title = null;
    target.refreshLayout = null;
    target.ll_ac = null;
  }
}
