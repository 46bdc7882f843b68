/*
 * Binds NearShopActivity's recyclerView field to the R.id.shenbian_list view and clears it again
 * on unbind. The one-argument constructor searches the activity window's decor view. unbind can
 * succeed only once, because a second call finds target null and throws.
 */
package com.solderio.shop.activity.shop.nearshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderio.shop.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class NearShopActivity_ViewBinding implements Unbinder {
  private NearShopActivity target;

  @UiThread
  public NearShopActivity_ViewBinding(NearShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearShopActivity_ViewBinding(NearShopActivity target, View source) {
    this.target = target;

    // The lookup fails if the view is missing or is not an XRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shenbian_list, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
