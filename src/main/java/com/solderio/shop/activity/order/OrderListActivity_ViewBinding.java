/*
 * Stores the XRecyclerView with id all_order_list and the view with id layoutEmpty in
 * OrderListActivity's fields. unbind nulls both and drops the activity, and throws if it runs
 * twice.
 */
package com.solderio.shop.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderio.shop.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds the order list and its empty view to views in the screen's layout, and releases them in
 * unbind.
 */
public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.all_order_list, "field 'mRecyclerView'", XRecyclerView.class);
    // Bound as a plain View, so any view type with this id is accepted.
    target.mEmptyView = Utils.findRequiredView(source, R.id.layoutEmpty, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    // A cleared target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
