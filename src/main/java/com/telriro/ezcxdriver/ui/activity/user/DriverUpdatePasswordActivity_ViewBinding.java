/*
 * Attaches the five views of DriverUpdatePasswordActivity's layout to its fields, and clears them
 * again. Construction looks up each id under the given root and throws if a view is missing or has
 * another type, which includes checking the three ClearEditText password fields. unbind nulls the
 * same fields, and it rejects a second call.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.library.view.ClearEditText;
import com.telriro.ezcxdriver.R;

public class DriverUpdatePasswordActivity_ViewBinding implements Unbinder {
  private DriverUpdatePasswordActivity target;

  public DriverUpdatePasswordActivity_ViewBinding(DriverUpdatePasswordActivity target) {
    // Uses the decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DriverUpdatePasswordActivity_ViewBinding(DriverUpdatePasswordActivity target,
      View source) {
    this.target = target;

    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.et_old_password = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'et_old_password'", ClearEditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", ClearEditText.class);
    target.et_again_password = Utils.findRequiredViewAsType(source, R.id.et_again_password, "field 'et_again_password'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    DriverUpdatePasswordActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pagetitle = null;
    target.tv_sure = null;
    target.et_old_password = null;
    target.et_password = null;
    target.et_again_password = null;
  }
}
