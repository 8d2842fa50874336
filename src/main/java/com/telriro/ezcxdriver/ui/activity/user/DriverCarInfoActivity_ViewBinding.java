/*
 * Wires DriverCarInfoActivity's annotated view fields to views found by id under a root view. When
 * given only the activity, the constructor uses the window's decor view as the root.
 * findRequiredViewAsType fails when an id is missing or has the wrong type. unbind nulls every
 * field it set and rejects a second call.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverCarInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind; a null value marks the bindings as already released.
     */
    private DriverCarInfoActivity target;

    public DriverCarInfoActivity_ViewBinding(DriverCarInfoActivity target) {
        // Lookups search the whole window, so the layout must already be set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    public DriverCarInfoActivity_ViewBinding(DriverCarInfoActivity target, View source) {
        this.target = target;

        target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
        target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
        target.tv_car_num = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tv_car_num'", TextView.class);
        target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", FrameLayout.class);

        target.view_no_data = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'view_no_data'", LinearLayout.class);
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
        target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    }

    @Override
    public void unbind() {
        DriverCarInfoActivity target = this.target;
        // Guards against a second unbind, which would otherwise silently null fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_pagetitle = null;
        target.tv_model = null;
        target.tv_car_num = null;
        target.loading_layout = null;
        target.view_no_data = null;
        target.tv_message = null;
        target.tv_refresh = null;

    }
}
