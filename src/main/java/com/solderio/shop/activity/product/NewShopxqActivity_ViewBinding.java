/*
 * Connects a NewShopxqActivity to its layout. The constructor finds each required view in the
 * given root and stores six of them in the activity's fields. It also attaches debounced click
 * listeners that call the activity's collect, addShopCart, share, enterShop, enterCart, settlemnt
 * and service methods. Each view that gets a listener is also kept in a field here, so unbind can
 * detach it later. unbind clears both the activity's fields and those listeners, and may run only
 * once; a second call throws IllegalStateException.
 */
package com.solderio.shop.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solderio.shop.R;

public class NewShopxqActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private NewShopxqActivity target;

  /**
   * Each of these seven fields holds one clickable view, so unbind can remove its listener without
   * finding the view again.
   */
  private View view2131689767;

  private View view2131690065;

  private View view2131690056;

  private View view2131690061;

  private View view2131690062;

  private View view2131690059;

  private View view2131690060;

  @UiThread
  public NewShopxqActivity_ViewBinding(NewShopxqActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewShopxqActivity_ViewBinding(final NewShopxqActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing or
    // the view has another type, so a layout mismatch fails here, at bind time.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A single lookup serves both the field and the click handler; castView then checks that the
    // view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_collect_details, "field 'iv_collect_details' and method 'collect'");
    target.iv_collect_details = Utils.castView(view, R.id.iv_collect_details, "field 'iv_collect_details'", ImageView.class);
    view2131689767 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps do not call collect repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    target.llt_success = Utils.findRequiredViewAsType(source, R.id.llt_success, "field 'llt_success'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_addshopcart, "field 'tv_addshopcart' and method 'addShopCart'");
    target.tv_addshopcart = Utils.castView(view, R.id.tv_addshopcart, "field 'tv_addshopcart'", TextView.class);
    view2131690065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addShopCart();
      }
    });
    // Views bound only for a method are not stored in the activity; the listener fields here are
    // their only reference.
    view = Utils.findRequiredView(source, R.id.iv_share_details, "method 'share'");
    view2131690056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_enter_shop, "method 'enterShop'");
    view2131690061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_enter_cart, "method 'enterCart'");
    view2131690062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settlement, "method 'settlemnt'");
    view2131690059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settlemnt();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_phone, "method 'service'");
    view2131690060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.service();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewShopxqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields so that a second call to unbind hits the check above.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.toolbar = null;
    target.iv_collect_details = null;
    target.llt_success = null;
    target.tv_addshopcart = null;

    // Removing each listener drops the anonymous class's reference to the target activity.
    view2131689767.setOnClickListener(null);
    view2131689767 = null;
    view2131690065.setOnClickListener(null);
    view2131690065 = null;
    view2131690056.setOnClickListener(null);
    view2131690056 = null;
    view2131690061.setOnClickListener(null);
    view2131690061 = null;
    view2131690062.setOnClickListener(null);
    view2131690062 = null;
    view2131690059.setOnClickListener(null);
    view2131690059 = null;
    view2131690060.setOnClickListener(null);
    view2131690060 = null;
  }
}
