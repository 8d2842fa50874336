/*
 * Binds the mode settings screen's twelve views into the activity's fields and clears them again.
 * Every id here must exist in the layout the activity sets, because each
 * Utils.findRequiredViewAsType lookup throws when the id is absent or the view has another type.
 * The one-argument constructor searches from the window's decor view. unbind nulls the stored
 * target first, so a second call throws.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverMoShiSettingActivity_ViewBinding implements Unbinder {
    private DriverMoShiSettingActivity target;

    @UiThread
    public DriverMoShiSettingActivity_ViewBinding(DriverMoShiSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DriverMoShiSettingActivity_ViewBinding(DriverMoShiSettingActivity target, View source) {
        this.target = target;

        // The quoted field name is used in the exception thrown when a lookup fails.
        target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
        target.img_cj = Utils.findRequiredViewAsType(source, R.id.img_cj, "field 'img_cj'", ImageView.class);
        target.img_kc = Utils.findRequiredViewAsType(source, R.id.img_kc, "field 'img_kc'", ImageView.class);
        target.ll_cj_yyitem = Utils.findRequiredViewAsType(source, R.id.ll_cj_yyitem, "field 'll_cj_yyitem'", LinearLayout.class);
        target.ll_cj_ssitem = Utils.findRequiredViewAsType(source, R.id.ll_cj_ssitem, "field 'll_cj_ssitem'", LinearLayout.class);
        target.ll_kc_ssitem = Utils.findRequiredViewAsType(source, R.id.ll_kc_ssitem, "field 'll_kc_ssitem'", LinearLayout.class);
        target.ll_kc_yyitem = Utils.findRequiredViewAsType(source, R.id.ll_kc_yyitem, "field 'll_kc_yyitem'", LinearLayout.class);
        target.img_cjss = Utils.findRequiredViewAsType(source, R.id.img_cjss, "field 'img_cjss'", ImageView.class);
        target.img_cjyy = Utils.findRequiredViewAsType(source, R.id.img_cjyy, "field 'img_cjyy'", ImageView.class);
        target.img_kcss = Utils.findRequiredViewAsType(source, R.id.img_kcss, "field 'img_kcss'", ImageView.class);
        target.img_kcyy = Utils.findRequiredViewAsType(source, R.id.img_kcyy, "field 'img_kcyy'", ImageView.class);
        target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DriverMoShiSettingActivity target = this.target;
        // A second unbind finds the target already cleared and fails here, before touching any
        // field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is reset to null, so the activity no longer holds the views.
        target.tv_pagetitle = null;
        target.img_cj = null;
        target.img_kc = null;
        target.ll_cj_yyitem = null;
        target.ll_cj_ssitem = null;
        target.ll_kc_ssitem = null;
        target.ll_kc_yyitem = null;
        target.img_cjss = null;
        target.img_cjyy = null;
        target.img_kcss = null;
        target.img_kcyy = null;
        // After this, the activity's null check on loading_layout skips hiding it, while its other
        // view fields are used without such checks.
        target.loading_layout = null;
    }
}
