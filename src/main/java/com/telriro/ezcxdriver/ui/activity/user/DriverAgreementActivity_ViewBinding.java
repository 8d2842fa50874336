/*
 * Links the title and the three agreement rows of DriverAgreementActivity to the views with the
 * matching ids, and clears them in unbind. findRequiredViewAsType throws if an id is missing or
 * has another type, so the layout must provide all four.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverAgreementActivity_ViewBinding implements Unbinder {
  private DriverAgreementActivity target;

  @UiThread
  public DriverAgreementActivity_ViewBinding(DriverAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverAgreementActivity_ViewBinding(DriverAgreementActivity target, View source) {
    this.target = target;

    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.ll_user_agreement = Utils.findRequiredViewAsType(source, R.id.ll_user_agreement, "field 'll_user_agreement'", LinearLayout.class);
    target.ll_ys_agreement = Utils.findRequiredViewAsType(source, R.id.ll_ys_agreement, "field 'll_ys_agreement'", LinearLayout.class);
    target.ll_without_agreement = Utils.findRequiredViewAsType(source, R.id.ll_without_agreement, "field 'll_without_agreement'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverAgreementActivity target = this.target;
    // unbind works only once, because target is nulled here and a second call finds it null.
    // Afterwards the activity's view fields are null, so later clicks that read them would find
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pagetitle = null;
    target.ll_user_agreement = null;
    target.ll_ys_agreement = null;
    target.ll_without_agreement = null;
  }
}
