/*
 * Binds the message screen's title, empty-state layout, refresh layout and list into the
 * activity's fields, and clears them again. Each Utils.findRequiredViewAsType lookup throws if its
 * id is missing or the view has another type. unbind nulls the stored target first, so a second
 * call throws "Bindings already cleared."
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telriro.ezcxdriver.R;

public class DriverMessageActivity_ViewBinding implements Unbinder {
    private DriverMessageActivity target;

    @UiThread
    public DriverMessageActivity_ViewBinding(DriverMessageActivity target) {
        // Searches from the window's decor view, so the activity's content layout must already be
        // set for these ids to be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DriverMessageActivity_ViewBinding(DriverMessageActivity target, View source) {
        this.target = target;

        target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
        target.view_no_data = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'view_no_data'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DriverMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the activity's references to the views once they are unbound.
        target.tv_pagetitle = null;
        target.view_no_data = null;
        target.refreshLayout = null;
        target.recyclerview = null;
    }
}
