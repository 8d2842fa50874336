/*
 * Binds the route list screen's views: it finds each view by id in a root view and stores it in
 * the activity's fields, then nulls those fields on unbind. The one-argument constructor uses the
 * window's decor view as that root. Each lookup throws if its view is absent or of another class.
 * unbind may be called only once per binding.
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

public class DriverLineListActivity_ViewBinding implements Unbinder {
    private DriverLineListActivity target;

    public DriverLineListActivity_ViewBinding(DriverLineListActivity target) {
        // Uses the whole window as the search root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public DriverLineListActivity_ViewBinding(DriverLineListActivity target, View source) {
        this.target = target;

        target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
        // The SmartRefreshLayout class must match the one used in the layout, or this lookup fails
        // its type check.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", FrameLayout.class);
        target.view_no_data = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'view_no_data'", LinearLayout.class);
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
        target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    }

    @Override
    public void unbind() {
        DriverLineListActivity target = this.target;
        // A repeated unbind fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, which is why DriverLineListActivity
        // checks them in its network callbacks.
        target.tv_pagetitle = null;
        target.refreshLayout = null;
        target.recyclerview = null;
        target.loading_layout = null;
        target.view_no_data = null;
        target.tv_message = null;
        target.tv_refresh = null;
    }
}
