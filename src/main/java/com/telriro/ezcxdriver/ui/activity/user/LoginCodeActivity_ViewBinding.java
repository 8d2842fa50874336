/*
 * Binds LoginCodeActivity's five view fields to views found by id, searching either the activity's
 * decor view or a given source view, and nulls them on unbind. Each lookup is required, so a
 * missing id or a mismatched view type fails while binding.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.library.view.ClearEditText;
import com.telriro.ezcxdriver.R;

public class LoginCodeActivity_ViewBinding implements Unbinder {
  private LoginCodeActivity target;

  @UiThread
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target, View source) {
    this.target = target;

    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", ClearEditText.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginCodeActivity target = this.target;
    // Calling unbind a second time throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what allows a repeated unbind to be detected.
    this.target = null;

    target.tv_phone = null;
    target.et_code = null;
    target.tv_login = null;
    target.tv_title = null;
    target.tv_code = null;
  }
}
