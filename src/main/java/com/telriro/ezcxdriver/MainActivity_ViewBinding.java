/*
 * Wires the views of a MainActivity layout into that activity's fields, then clears them again. A
 * constructor looks up each view by its resource id under a root view and stores it in the
 * matching field. unbind() drops the activity reference and sets every one of those fields back to
 * null. The expected order is bind once, then unbind once; a second unbind throws. Both methods
 * walk the same list of fields, so a view added to one must also be added to the other.
 */
package com.telriro.ezcxdriver;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.HomeConvenientBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from binding until unbind. Null here means the bindings are cleared, which
   * is how unbind detects a repeat call.
   */
  private MainActivity target;

  /**
   * Binds against the activity's whole window by searching from its decor view, the top of the
   * window's view tree. The content view must already be set, or the lookups fail.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main constructor. source can be any view that contains every listed id, such as an inflated
   * root. Every lookup is required, so one missing id or wrong type aborts construction with an
   * exception. Fields assigned before that point stay set.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class. The quoted text
    // names the field in the error raised when the view is absent or of another type.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.rl_jd = Utils.findRequiredViewAsType(source, R.id.rl_jd, "field 'rl_jd'", RelativeLayout.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    target.ib_info = Utils.findRequiredViewAsType(source, R.id.ib_info, "field 'ib_info'", ImageButton.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.ib_right = Utils.findRequiredViewAsType(source, R.id.ib_right, "field 'ib_right'", ImageButton.class);
    target.ll_car = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'll_car'", LinearLayout.class);
    target.ll_reward = Utils.findRequiredViewAsType(source, R.id.ll_reward, "field 'll_reward'", LinearLayout.class);
    // Library widget types are checked here too, so the layout must declare this exact class or
    // the cast check fails.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", HomeConvenientBanner.class);
    target.tv_update_data = Utils.findRequiredViewAsType(source, R.id.tv_update_data, "field 'tv_update_data'", TextView.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.ll_push_order = Utils.findRequiredViewAsType(source, R.id.ll_push_order, "field 'll_push_order'", LinearLayout.class);
    target.tv_mosi = Utils.findRequiredViewAsType(source, R.id.tv_mosi, "field 'tv_mosi'", TextView.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", FrameLayout.class);
    target.view_no_data = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'view_no_data'", LinearLayout.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_update = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'll_update'", LinearLayout.class);
    target.list_recyclerview = Utils.findRequiredViewAsType(source, R.id.list_recyclerview, "field 'list_recyclerview'", RecyclerView.class);
    target.fastlist_recyclerview = Utils.findRequiredViewAsType(source, R.id.fastlist_recyclerview, "field 'fastlist_recyclerview'", RecyclerView.class);
    target.tv_action = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tv_action'", TextView.class);
    target.rl_right = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rl_right'", RelativeLayout.class);
    target.img_create = Utils.findRequiredViewAsType(source, R.id.img_create, "field 'img_create'", ImageView.class);
    target.tv_create = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tv_create'", TextView.class);
    target.tv_createorder = Utils.findRequiredViewAsType(source, R.id.tv_createorder, "field 'tv_createorder'", TextView.class);
    target.ac_recyclerview = Utils.findRequiredViewAsType(source, R.id.ac_recyclerview, "field 'ac_recyclerview'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_accept_title = Utils.findRequiredViewAsType(source, R.id.tv_accept_title, "field 'tv_accept_title'", TextView.class);
    target.ll_ac = Utils.findRequiredViewAsType(source, R.id.ll_ac, "field 'll_ac'", LinearLayout.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local first so the fields can still be nulled through it after
    // this.target is cleared.
    MainActivity target = this.target;
    // The first call sets target to null, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releasing the reference lets the activity be garbage collected even if this binder object is
    // kept.
    this.target = null;

    // Nulls each view field so the activity stops holding its views after teardown. The order
    // matches the constructor but does not matter.
    target.tv_time = null;
    target.tv_num = null;
    target.tv_money = null;
    target.rl_jd = null;
    target.tv_start = null;
    target.tv_end = null;
    target.ib_info = null;
    target.ll_phone = null;
    target.ib_right = null;
    target.ll_car = null;
    target.ll_reward = null;
    target.convenientBanner = null;
    target.tv_update_data = null;
    target.ll_more = null;
    target.ll_push_order = null;
    target.tv_mosi = null;
    target.loading_layout = null;
    target.view_no_data = null;
    target.tv_message = null;
    target.tv_refresh = null;
    target.refreshLayout = null;
    target.ll_update = null;
    target.list_recyclerview = null;
    target.fastlist_recyclerview = null;
    target.tv_action = null;
    target.rl_right = null;
    target.img_create = null;
    target.tv_create = null;
    target.tv_createorder = null;
    target.ac_recyclerview = null;
    target.tv_title = null;
    target.tv_accept_title = null;
    target.ll_ac = null;
    target.ll_main = null;
  }
}
