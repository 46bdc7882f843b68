/*
 * Stores the tab strip and pager of NearShopDetailsActivity in its fields after checking their
 * types, and sets them back to null in unbind. Once unbind has run, the binding holds no activity,
 * and a second unbind throws.
 */
package com.solderio.shop.activity.shop.nearshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderio.shop.R;

/**
 * Binds the tabs and the pager of NearShopDetailsActivity and clears them again on unbind.
 */
public class NearShopDetailsActivity_ViewBinding implements Unbinder {
  private NearShopDetailsActivity target;

  @UiThread
  public NearShopDetailsActivity_ViewBinding(NearShopDetailsActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearShopDetailsActivity_ViewBinding(NearShopDetailsActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearShopDetailsActivity target = this.target;
    // Fails on a second unbind instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
