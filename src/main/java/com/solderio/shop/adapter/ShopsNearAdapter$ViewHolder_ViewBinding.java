/*
 * Binds the seven views of a ShopsNearAdapter.ViewHolder from the item view by id and type: logo,
 * name, rating bar, sales count, delivery start, delivery fee and address. unbind releases them.
 * Each lookup throws if the id is absent or the view has another type, so the layout and the
 * holder fields must stay in step. unbind nulls target first, so a second call fails with
 * IllegalStateException instead of clearing twice.
 */
package com.solderio.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderio.shop.R;

public class ShopsNearAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopsNearAdapter.ViewHolder target;

  @UiThread
  public ShopsNearAdapter$ViewHolder_ViewBinding(ShopsNearAdapter.ViewHolder target, View source) {
    this.target = target;

    target.shop_logo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shop_logo'", ImageView.class);
    // The field shopName maps to the id shop_name; the message string names the field, not the id.
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", RatingBar.class);
    target.tv_sale_number = Utils.findRequiredViewAsType(source, R.id.tv_sale_number, "field 'tv_sale_number'", TextView.class);
    target.tv_dis_start = Utils.findRequiredViewAsType(source, R.id.tv_dis_start, "field 'tv_dis_start'", TextView.class);
    target.tv_dis_fee = Utils.findRequiredViewAsType(source, R.id.tv_dis_fee, "field 'tv_dis_fee'", TextView.class);
    target.tv_shop_address = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tv_shop_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopsNearAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop_logo = null;
    target.shopName = null;
    target.star = null;
    target.tv_sale_number = null;
    target.tv_dis_start = null;
    target.tv_dis_fee = null;
    target.tv_shop_address = null;
  }
}
