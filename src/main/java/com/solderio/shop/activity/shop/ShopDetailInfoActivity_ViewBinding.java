/*
 * Binds seven view fields of ShopDetailInfoActivity and routes clicks on the back area, the shop
 * description and the other-shops views to a single onClick(View). unbind nulls the fields,
 * detaches the three listeners and drops the activity. A second unbind throws.
 */
package com.solderio.shop.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solderio.shop.R;

/**
 * Binds the view fields of ShopDetailInfoActivity and its three clickable views to onClick.
 */
public class ShopDetailInfoActivity_ViewBinding implements Unbinder {
  private ShopDetailInfoActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View viewGoback;

  private View viewShopdesc;

  private View viewOthershops;

  @UiThread
  public ShopDetailInfoActivity_ViewBinding(ShopDetailInfoActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailInfoActivity_ViewBinding(final ShopDetailInfoActivity target, View source) {
    this.target = target;

    target.shopLogo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shopLogo'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", RatingBar.class);
    target.shopTeleNumber = Utils.findRequiredViewAsType(source, R.id.shop_tele_number, "field 'shopTeleNumber'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    target.tvShopOthershops = Utils.findRequiredViewAsType(source, R.id.tv_shop_othershops, "field 'tvShopOthershops'", TextView.class);
    // One debouncing listener is shared by all three views. onClick gets the clicked view, so the
    // activity has to tell the three apart by that view, for example by its id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    viewGoback = Utils.findRequiredView(source, R.id.rl_goback, "method 'onClick'");
    viewGoback.setOnClickListener(click);
    viewShopdesc = Utils.findRequiredView(source, R.id.shopdesc, "method 'onClick'");
    viewShopdesc.setOnClickListener(click);
    viewOthershops = Utils.findRequiredView(source, R.id.othershops, "method 'onClick'");
    viewOthershops.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailInfoActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopLogo = null;
    target.shopName = null;
    target.star = null;
    target.shopTeleNumber = null;
    target.ivLocation = null;
    target.tvRange = null;
    target.tvShopOthershops = null;
    // Detaching each listener drops the references from the views to the activity.
    viewGoback.setOnClickListener(null);
    viewGoback = null;
    viewShopdesc.setOnClickListener(null);
    viewShopdesc = null;
    viewOthershops.setOnClickListener(null);
    viewOthershops = null;
  }
}
