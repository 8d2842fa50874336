/*
 * Finds each of the four views by id in a root view and stores it in the matching field of
 * DriverPushEwmActivity, then sets those fields to null on unbind. Each lookup is required, so a
 * layout missing one of the ids fails at bind time rather than later in initData.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverPushEwmActivity_ViewBinding implements Unbinder {
    private DriverPushEwmActivity target;

    public DriverPushEwmActivity_ViewBinding(DriverPushEwmActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public DriverPushEwmActivity_ViewBinding(DriverPushEwmActivity target, View source) {
        this.target = target;

        target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
        target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageButton.class);
        target.img_ewm = Utils.findRequiredViewAsType(source, R.id.img_ewm, "field 'img_ewm'", ImageView.class);
        target.llyt_topbar = Utils.findRequiredViewAsType(source, R.id.llyt_topbar, "field 'llyt_topbar'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DriverPushEwmActivity target = this.target;
        // A second unbind throws, because target is cleared to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_pagetitle = null;
        target.ib_back = null;
        target.img_ewm = null;
        target.llyt_topbar = null;
    }
}
