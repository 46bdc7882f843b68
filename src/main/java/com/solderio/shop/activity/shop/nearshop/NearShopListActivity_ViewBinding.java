/*
 * Binds NearShopListActivity's mRecyclerView field to the R.id.recycler_content view and clears it
 * on unbind. The one-argument constructor looks the view up from the window's decor view. The
 * lookup fails when the view is missing or is not an XRecyclerView. A second unbind throws because
 * target is already null.
 */
package com.solderio.shop.activity.shop.nearshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solderio.shop.R;

public class NearShopListActivity_ViewBinding implements Unbinder {
  private NearShopListActivity target;

  @UiThread
  public NearShopListActivity_ViewBinding(NearShopListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearShopListActivity_ViewBinding(NearShopListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearShopListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
