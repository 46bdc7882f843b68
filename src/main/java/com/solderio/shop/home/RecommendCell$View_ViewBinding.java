/*
 * Binds the four views of a RecommendCell.View into its fields and clears them again on unbind.
 */
package com.solderio.shop.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderio.shop.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RecommendCell$View_ViewBinding implements Unbinder {
  private RecommendCell.View target;

  @UiThread
  public RecommendCell$View_ViewBinding(RecommendCell.View target) {
    // The view is its own source, so the fields are looked up among the target's own children.
    this(target, target);
  }

  @UiThread
  public RecommendCell$View_ViewBinding(RecommendCell.View target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or has another type,
    // so the layout must contain all four views.
    target.img_mastermap = Utils.findRequiredViewAsType(source, R.id.img_mastermap, "field 'img_mastermap'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_vip_price = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tv_vip_price'", TextView.class);
    target.tv_market_price = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tv_market_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendCell.View target = this.target;
    // Only the first unbind succeeds; a repeat finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_mastermap = null;
    target.tv_name = null;
    target.tv_vip_price = null;
    target.tv_market_price = null;
  }
}
