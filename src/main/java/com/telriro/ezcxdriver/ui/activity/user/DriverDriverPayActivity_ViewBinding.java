/*
 * ButterKnife view binding for DriverDriverPayActivity. The constructor finds each of the eight
 * bound fields in the source view by id and casts it to the field's declared type; unbind clears
 * them again. findRequiredViewAsType fails if a view is missing or of the wrong type, and uses the
 * quoted field description in its message.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverDriverPayActivity_ViewBinding implements Unbinder {
    private DriverDriverPayActivity target;

    public DriverDriverPayActivity_ViewBinding(DriverDriverPayActivity target) {
        // Binds against the window's decor view, so the content layout must already be set for the
        // ids to be found.
        this(target, target.getWindow().getDecorView());
    }

    public DriverDriverPayActivity_ViewBinding(DriverDriverPayActivity target, View source) {
        this.target = target;

        target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
        target.rl_pay_treasure = Utils.findRequiredViewAsType(source, R.id.rl_pay_treasure, "field 'rl_pay_treasure'", RelativeLayout.class);
        target.rl_wechat_payment = Utils.findRequiredViewAsType(source, R.id.rl_wechat_payment, "field 'rl_wechat_payment'", RelativeLayout.class);
        target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
        target.img_wechat_payment = Utils.findRequiredViewAsType(source, R.id.img_wechat_payment, "field 'img_wechat_payment'", ImageView.class);
        target.img_pay_treasure = Utils.findRequiredViewAsType(source, R.id.img_pay_treasure, "field 'img_pay_treasure'", ImageView.class);
    }

    @Override
    public void unbind() {
        DriverDriverPayActivity target = this.target;
        // The target is cleared before the fields, so a second unbind call throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_pagetitle = null;

        target.tv_price = null;

        target.tv_pay = null;

        target.rl_pay_treasure = null;

        target.rl_wechat_payment = null;

        target.ll_pay = null;

        target.img_wechat_payment = null;

        target.img_pay_treasure = null;

    }
}
