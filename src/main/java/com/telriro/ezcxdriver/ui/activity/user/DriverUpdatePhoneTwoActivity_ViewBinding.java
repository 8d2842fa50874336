/*
 * Binds the activity's five view fields to views found by id under a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root. After
 * unbind the activity's fields are null, which the timer callbacks check for.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.library.view.ClearEditText;
import com.telriro.ezcxdriver.R;

public class DriverUpdatePhoneTwoActivity_ViewBinding implements Unbinder {
    private DriverUpdatePhoneTwoActivity target;

    public DriverUpdatePhoneTwoActivity_ViewBinding(DriverUpdatePhoneTwoActivity target) {
        // The decor view covers the whole window, so every id in the layout can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public DriverUpdatePhoneTwoActivity_ViewBinding(DriverUpdatePhoneTwoActivity target, View source) {
        this.target = target;
        // Throws, naming the field, if the view is missing or has another type.
        target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
        target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", ClearEditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", ClearEditText.class);
        target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    }

    @Override
    public void unbind() {
        DriverUpdatePhoneTwoActivity target = this.target;
        // target is cleared first, so a second unbind call throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_pagetitle = null;
        target.tv_update = null;
        target.et_phone = null;
        target.et_code = null;
        target.tv_code = null;
    }
}
