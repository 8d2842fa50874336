/*
 * Finds each view of the driver-license data screen in a root view and stores it in the activity's
 * matching fields, then sets those fields back to null on unbind. The one-argument constructor
 * passes the window's decor view as that root, and the two-argument constructor does every lookup.
 * unbind can succeed only once per binding.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverLicenseDataActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks the bindings as already cleared.
     */
    private DriverLicenseDataActivity target;

    public DriverLicenseDataActivity_ViewBinding(DriverLicenseDataActivity target) {
        // The decor view is the root of the whole window, so the layout must already be set on the
        // activity or the lookups below will not find their ids.
        this(target, target.getWindow().getDecorView());
    }

    public DriverLicenseDataActivity_ViewBinding(DriverLicenseDataActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not of the given
        // class; the quoted text names the field in that error message.
        target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
        target.ll_js_img = Utils.findRequiredViewAsType(source, R.id.ll_js_img, "field 'll_js_img'", LinearLayout.class);
        target.img_js = Utils.findRequiredViewAsType(source, R.id.img_js, "field 'img_js'", ImageView.class);
        target.ll_js_img_back = Utils.findRequiredViewAsType(source, R.id.ll_js_img_back, "field 'll_js_img_back'", LinearLayout.class);
        target.img_js_back = Utils.findRequiredViewAsType(source, R.id.img_js_back, "field 'img_js_back'", ImageView.class);
        target.ll_js_no = Utils.findRequiredViewAsType(source, R.id.ll_js_no, "field 'll_js_no'", LinearLayout.class);
        target.et_js_no = Utils.findRequiredViewAsType(source, R.id.et_js_no, "field 'et_js_no'", EditText.class);
        target.ll_js_num = Utils.findRequiredViewAsType(source, R.id.ll_js_num, "field 'll_js_num'", LinearLayout.class);
        target.et_js_num = Utils.findRequiredViewAsType(source, R.id.et_js_num, "field 'et_js_num'", EditText.class);
        target.ll_js_firstTime = Utils.findRequiredViewAsType(source, R.id.ll_js_firstTime, "field 'll_js_firstTime'", LinearLayout.class);
        target.tv_js_firstTime = Utils.findRequiredViewAsType(source, R.id.tv_js_firstTime, "field 'tv_js_firstTime'", TextView.class);
        target.ll_js_endTime = Utils.findRequiredViewAsType(source, R.id.ll_js_endTime, "field 'll_js_endTime'", LinearLayout.class);
        target.tv_js_endTime = Utils.findRequiredViewAsType(source, R.id.tv_js_endTime, "field 'tv_js_endTime'", TextView.class);
        target.ll_js_seat = Utils.findRequiredViewAsType(source, R.id.ll_js_seat, "field 'll_js_seat'", LinearLayout.class);
        target.tv_js_seat = Utils.findRequiredViewAsType(source, R.id.tv_js_seat, "field 'tv_js_seat'", TextView.class);
        target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
    }

    @Override
    public void unbind() {
        DriverLicenseDataActivity target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views once the screen no
        // longer needs them.
        target.tv_pagetitle = null;
        target.ll_js_img = null;
        target.img_js = null;
        target.ll_js_img_back = null;
        target.img_js_back = null;
        target.ll_js_no = null;
        target.et_js_no = null;
        target.ll_js_num = null;
        target.et_js_num = null;
        target.ll_js_firstTime = null;
        target.tv_js_firstTime = null;
        target.ll_js_endTime = null;
        target.tv_js_endTime = null;
        target.ll_js_seat = null;
        target.tv_js_seat = null;
        target.tv_update = null;
    }
}
