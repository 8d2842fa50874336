/*
 * Binds the five views of DriverUpdateWithdrawActivity by id into its fields and clears them again
 * on unbind. Lookups run from the activity's decor view unless another root view is given.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverUpdateWithdrawActivity_ViewBinding implements Unbinder {
    private DriverUpdateWithdrawActivity target;

    public DriverUpdateWithdrawActivity_ViewBinding(DriverUpdateWithdrawActivity target) {
        // The window's decor view is the root, so any id in the activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    public DriverUpdateWithdrawActivity_ViewBinding(DriverUpdateWithdrawActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view is of another type. The
        // string names the field in that error.
        target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
        target.ll_wx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
        target.ll_zfb = Utils.findRequiredViewAsType(source, R.id.ll_zfb, "field 'll_zfb'", LinearLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    }

    @Override
    public void unbind() {
        DriverUpdateWithdrawActivity target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        // The target reference is dropped first, so the check above catches any repeat call.
        this.target = null;

        target.tv_pagetitle = null;
        target.ll_wx = null;
        target.ll_zfb = null;
        target.tv_name = null;
        target.tv_nickname = null;
    }
}
