/*
 * Binds the single title TextView of DriverWithdrawAgreementActivity from its layout and clears it
 * on unbind. The stored target is nulled there, so a second unbind throws IllegalStateException.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverWithdrawAgreementActivity_ViewBinding implements Unbinder {
  private DriverWithdrawAgreementActivity target;

  public DriverWithdrawAgreementActivity_ViewBinding(DriverWithdrawAgreementActivity target) {
    // Searches under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DriverWithdrawAgreementActivity_ViewBinding(DriverWithdrawAgreementActivity target,
      View source) {
    this.target = target;

    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverWithdrawAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pagetitle = null;
  }
}
