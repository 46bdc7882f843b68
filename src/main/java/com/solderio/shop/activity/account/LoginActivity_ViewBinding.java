/*
 * Binds LoginActivity's login web view from the layout when constructed and clears that reference
 * again on unbind, which may run only once per binding.
 */
package com.solderio.shop.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderio.shop.R;
import com.solderio.shop.view.CommWebView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.loginWebView = Utils.findRequiredViewAsType(source, R.id.login_webview, "field 'loginWebView'", CommWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginWebView = null;
  }
}
