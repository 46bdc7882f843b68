/*
 * Looks up the tab strip, pager and toolbar of CouponKingActivity in the given view tree and
 * stores them in its fields, checking each view's type. unbind sets them back to null and forgets
 * the activity, so after it the activity must not use those fields.
 */
package com.solderio.shop.activity.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderio.shop.R;

public class CouponKingActivity_ViewBinding implements Unbinder {
  private CouponKingActivity target;

  /**
   * There is no one-argument form here, so the caller must pass the root view to search.
   */
  @UiThread
  public CouponKingActivity_ViewBinding(CouponKingActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponKingActivity target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.toolbar = null;
  }
}
