/*
 * Finds the seven views of DriverPushOrderListActivity by id in a root view and stores them in its
 * fields, then sets those fields to null on unbind. Each lookup is required, so a layout lacking
 * any of the ids fails at bind time instead of at first use.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telriro.ezcxdriver.R;

public class DriverPushOrderListActivity_ViewBinding implements Unbinder {
    private DriverPushOrderListActivity target;

    public DriverPushOrderListActivity_ViewBinding(DriverPushOrderListActivity target) {
        // The decor view is the root, so the activity's content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public DriverPushOrderListActivity_ViewBinding(DriverPushOrderListActivity target, View source) {
        this.target = target;

        target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);

        target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", FrameLayout.class);
        target.view_no_data = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'view_no_data'", LinearLayout.class);
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
        target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    }

    @Override
    public void unbind() {
        DriverPushOrderListActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_pagetitle = null;
        target.refreshLayout = null;
        target.recyclerview = null;

        // Once these are null, the activity's null checks on loading_layout, view_no_data and
        // refreshLayout make late network callbacks skip the guarded view updates.
        target.loading_layout = null;
        target.view_no_data = null;
        target.tv_message = null;
        target.tv_refresh = null;
    }
}
