/*
 * Binds the order details screen's title, create time, service time and phone text views into the
 * activity's fields, and clears them. Each Utils.findRequiredViewAsType lookup throws if its id is
 * missing or the view is not a TextView. unbind nulls the stored target first, so a second call
 * throws.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverOrderDetailsActivity_ViewBinding implements Unbinder {
    private DriverOrderDetailsActivity target;

    @UiThread
    public DriverOrderDetailsActivity_ViewBinding(DriverOrderDetailsActivity target) {
        // Searches from the window's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DriverOrderDetailsActivity_ViewBinding(DriverOrderDetailsActivity target, View source) {
        this.target = target;

        target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
        target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
        target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DriverOrderDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views.
        target.tv_pagetitle = null;
        target.tv_create_time = null;
        target.tv_service_time = null;
        target.tv_phone = null;
    }
}
