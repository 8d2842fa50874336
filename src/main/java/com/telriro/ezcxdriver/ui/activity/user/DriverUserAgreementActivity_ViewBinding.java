/*
 * Binds the single page-title view of DriverUserAgreementActivity by id and clears it on unbind.
 * The lookup starts at the decor view unless another root is passed.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverUserAgreementActivity_ViewBinding implements Unbinder {
    private DriverUserAgreementActivity target;

    public DriverUserAgreementActivity_ViewBinding(DriverUserAgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DriverUserAgreementActivity_ViewBinding(DriverUserAgreementActivity target, View source) {
        this.target = target;

        // Fails if R.id.tv_pagetitle is missing or not a TextView. The string names the field in
        // that error.
        target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    }

    @Override
    public void unbind() {
        DriverUserAgreementActivity target = this.target;
        // Calling unbind twice throws, because the target is cleared on the first call.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.tv_pagetitle = null;
    }
}
