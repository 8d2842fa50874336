/*
 * Connects 29 view fields of DriverCreateOrderActivity to the views with matching ids under a root
 * view, and resets every one of them to null on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws when an id is missing or the view is not of the
 * requested class. The layout must therefore contain every id below, with the listed TextView,
 * EditText, ImageView and LinearLayout types and one RecyclerView. Only the views themselves are
 * assigned here; no listeners, adapters or text are set.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

/**
 * Implements Unbinder so that whoever holds the binding can release all 29 view references through
 * unbind.
 */
public class DriverCreateOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the views have already been
   * released.
   */
  private DriverCreateOrderActivity target;

  /**
   * Uses the activity window's decor view as the root, so the activity's content must already be
   * set when this runs.
   */
  public DriverCreateOrderActivity_ViewBinding(DriverCreateOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view containing these ids. Lookups run top to bottom, so a missing id throws
   * with the earlier fields already assigned.
   */
  public DriverCreateOrderActivity_ViewBinding(DriverCreateOrderActivity target, View source) {
    this.target = target;

    // The assignments write the activity's fields directly, so those fields must stay non-private.
    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.img_qh = Utils.findRequiredViewAsType(source, R.id.img_qh, "field 'img_qh'", ImageView.class);
    target.ll_line = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'll_line'", LinearLayout.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_post = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tv_post'", TextView.class);
    target.tv_pc = Utils.findRequiredViewAsType(source, R.id.tv_pc, "field 'tv_pc'", TextView.class);
    target.tv_bc = Utils.findRequiredViewAsType(source, R.id.tv_bc, "field 'tv_bc'", TextView.class);
    target.tv_dh = Utils.findRequiredViewAsType(source, R.id.tv_dh, "field 'tv_dh'", TextView.class);
    target.ll_cx_way = Utils.findRequiredViewAsType(source, R.id.ll_cx_way, "field 'll_cx_way'", LinearLayout.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.ll_passenger = Utils.findRequiredViewAsType(source, R.id.ll_passenger, "field 'll_passenger'", LinearLayout.class);
    target.ll_bc = Utils.findRequiredViewAsType(source, R.id.ll_bc, "field 'll_bc'", LinearLayout.class);
    target.ll_zw = Utils.findRequiredViewAsType(source, R.id.ll_zw, "field 'll_zw'", LinearLayout.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.ll_cx = Utils.findRequiredViewAsType(source, R.id.ll_cx, "field 'll_cx'", LinearLayout.class);
    target.tv_cartype = Utils.findRequiredViewAsType(source, R.id.tv_cartype, "field 'tv_cartype'", TextView.class);
    target.tv_start_select = Utils.findRequiredViewAsType(source, R.id.tv_start_select, "field 'tv_start_select'", TextView.class);
    target.tv_start_address = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tv_start_address'", TextView.class);
    target.tv_end_select = Utils.findRequiredViewAsType(source, R.id.tv_end_select, "field 'tv_end_select'", TextView.class);
    target.tv_end_address = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tv_end_address'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_banci = Utils.findRequiredViewAsType(source, R.id.tv_banci, "field 'tv_banci'", TextView.class);
    // The single RecyclerView is looked up like the other views; its adapter and layout manager
    // are left to the activity.
    target.seat_recyclerView = Utils.findRequiredViewAsType(source, R.id.seat_recyclerView, "field 'seat_recyclerView'", RecyclerView.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
    target.img_add = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageView.class);
    target.tv_people_num = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tv_people_num'", TextView.class);
  }

  /**
   * Releases the view references so the activity no longer holds views after unbinding.
   */
  @Override
  public void unbind() {
    DriverCreateOrderActivity target = this.target;
    // Guards against a repeat call: once target is null, a second unbind throws instead of
    // silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding drops its own reference even though the fields are
    // reset through the local copy.
    this.target = null;

    // After these assignments each listed field is null, so any activity code that reads them
    // after unbind gets a NullPointerException.
    target.tv_pagetitle = null;
    target.img_qh = null;
    target.ll_line = null;
    target.tv_start = null;
    target.tv_end = null;
    target.et_name = null;
    target.et_phone = null;
    target.tv_post = null;
    target.tv_pc = null;
    target.tv_bc = null;
    target.tv_dh = null;
    target.ll_cx_way = null;
    target.ll_address = null;
    target.ll_passenger = null;
    target.ll_bc = null;
    target.ll_zw = null;
    target.ll_time = null;
    target.ll_cx = null;
    target.tv_cartype = null;
    target.tv_start_select = null;
    target.tv_start_address = null;
    target.tv_end_select = null;
    target.tv_end_address = null;
    target.tv_time = null;
    target.tv_banci = null;
    target.seat_recyclerView = null;
    target.img_delete = null;
    target.img_add = null;
    target.tv_people_num = null;
  }
}
