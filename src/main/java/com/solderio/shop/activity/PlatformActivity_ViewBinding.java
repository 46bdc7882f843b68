/*
 * Looks up main_viewflipper and stores it in PlatformActivity.viewFlipper; unbind clears it.
 * ButterKnife.bind(this) in PlatformActivity reaches this class through its name.
 */
package com.solderio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderio.shop.R;
import com.solderio.shop.view.AnimationViewFlipper;

public class PlatformActivity_ViewBinding implements Unbinder {
  private PlatformActivity target;

  @UiThread
  public PlatformActivity_ViewBinding(PlatformActivity target) {
    // Searches the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformActivity_ViewBinding(PlatformActivity target, View source) {
    this.target = target;

    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.main_viewflipper, "field 'viewFlipper'", AnimationViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewFlipper = null;
  }
}
