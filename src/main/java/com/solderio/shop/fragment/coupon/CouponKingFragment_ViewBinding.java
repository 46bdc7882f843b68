/*
 * Binds and releases the two views of a CouponKingFragment: the constructor finds the list and the
 * swipe-refresh layout in the given root view and assigns them to the fragment's fields, and
 * unbind() clears both fields so the fragment no longer holds them.
 */
package com.solderio.shop.fragment.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderio.shop.R;

public class CouponKingFragment_ViewBinding implements Unbinder {
  private CouponKingFragment target;

  @UiThread
  public CouponKingFragment_ViewBinding(CouponKingFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.all_order_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponKingFragment target = this.target;
    // Calling unbind() a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
