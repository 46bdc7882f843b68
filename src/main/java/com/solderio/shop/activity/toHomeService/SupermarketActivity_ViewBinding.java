/*
 * Binds SupermarketActivity's recyclerContent field to the recycler_content view and clears it
 * again. The one-argument constructor searches the activity's decor view. unbind nulls both the
 * field and the stored target, so a second unbind call throws IllegalStateException.
 */
package com.solderio.shop.activity.toHomeService;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderio.shop.R;

public class SupermarketActivity_ViewBinding implements Unbinder {
  private SupermarketActivity target;

  @UiThread
  public SupermarketActivity_ViewBinding(SupermarketActivity target) {
    // The decor view only holds recycler_content once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupermarketActivity_ViewBinding(SupermarketActivity target, View source) {
    this.target = target;

    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupermarketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;
  }
}
