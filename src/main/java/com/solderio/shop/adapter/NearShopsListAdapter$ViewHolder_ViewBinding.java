/*
 * Connects the annotated fields of NearShopsListAdapter.ViewHolder to the views of one row. The
 * constructor finds each required view by id and casts it to the field's type, and unbind clears
 * every one of those fields again. One binding serves one holder and can be unbound only once.
 */
package com.solderio.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderio.shop.R;

public class NearShopsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NearShopsListAdapter.ViewHolder target;

  /**
   * Should be called on the main thread with the row's root view as source.
   */
  @UiThread
  public NearShopsListAdapter$ViewHolder_ViewBinding(NearShopsListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and the quoted text names the field in that error message.
    target.shopLogo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shopLogo'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.tvDisStart = Utils.findRequiredViewAsType(source, R.id.tv_dis_start, "field 'tvDisStart'", TextView.class);
    target.tvDisFee = Utils.findRequiredViewAsType(source, R.id.tv_dis_fee, "field 'tvDisFee'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    target.tvSaleNumber = Utils.findRequiredViewAsType(source, R.id.tv_sale_number, "field 'tvSaleNumber'", TextView.class);
    target.tvMonthSale = Utils.findRequiredViewAsType(source, R.id.tv_month_sale, "field 'tvMonthSale'", TextView.class);
    target.tvDeliFree = Utils.findRequiredViewAsType(source, R.id.tv_deli_free, "field 'tvDeliFree'", TextView.class);
  }

  /**
   * A subclass overriding unbind must call this one so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    NearShopsListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopLogo = null;
    target.shopName = null;
    target.tvDisStart = null;
    target.tvDisFee = null;
    target.address = null;
    target.tvShopAddress = null;
    target.tvSaleNumber = null;
    target.tvMonthSale = null;
    target.tvDeliFree = null;
  }
}
