/*
 * Binds LoginActivity's view fields to views found by id, searching either the activity's decor
 * view or a given source view, and clears them again on unbind. Each lookup is required, so a
 * missing id or a wrong view type fails while binding.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.library.view.ClearEditText;
import com.telriro.ezcxdriver.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", ClearEditText.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.prototl = Utils.findRequiredViewAsType(source, R.id.prototl, "field 'prototl'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.rl_click_login = Utils.findRequiredViewAsType(source, R.id.rl_click_login, "field 'rl_click_login'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind a second time throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what allows a repeated unbind to be detected.
    this.target = null;

    target.et_phone = null;
    target.tv_next = null;
    target.prototl = null;
    target.checkbox = null;
    target.rl_click_login = null;
  }
}
