/*
 * Binds a SettlementActivity's views to its fields and wires three clickable views to its methods,
 * then undoes both in unbind. The one-argument constructor searches the window's decor view. The
 * two-argument constructor looks up each id under the given root, and Butter Knife's required
 * lookups throw if a view is missing or has the wrong type. The three clicked views are kept in
 * fields so unbind can detach their listeners. unbind nulls the target first, so a second call
 * throws.
 */
package com.solderio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solderio.shop.R;

public class SettlementActivity_ViewBinding implements Unbinder {
  private SettlementActivity target;

  /**
   * Holds the view found for ll_settlement_address so unbind can later remove its click listener;
   * the other two view fields do the same for iv_pay and btn_back.
   */
  private View view2131690029;

  private View view2131690052;

  private View view2131689706;

  @UiThread
  public SettlementActivity_ViewBinding(SettlementActivity target) {
    // The decor view is the root of the whole window, so the activity must have set its content
    // view before this binding is created, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettlementActivity_ViewBinding(final SettlementActivity target, View source) {
    this.target = target;

    View view;
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.shopping_money_num = Utils.findRequiredViewAsType(source, R.id.shopping_money_num, "field 'shopping_money_num'", TextView.class);
    target.rl_user_address = Utils.findRequiredViewAsType(source, R.id.rl_user_address, "field 'rl_user_address'", RelativeLayout.class);
    target.tv_address_phone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tv_address_phone'", TextView.class);
    target.tv_address_name = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tv_address_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPostage'", TextView.class);
    target.address_ico = Utils.findRequiredViewAsType(source, R.id.address_ico, "field 'address_ico'", ImageView.class);
    target.rl_no_user_address = Utils.findRequiredViewAsType(source, R.id.rl_no_user_address, "field 'rl_no_user_address'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_settlement_address, "method 'showAddressListView'");
    view2131690029 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap calls showAddressListView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAddressListView();
      }
    });
    // A tap on iv_pay goes to commitOrder, with the same debouncing as the address row above.
    view = Utils.findRequiredView(source, R.id.iv_pay, "method 'commitOrder'");
    view2131690052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'goBack'");
    view2131689706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlementActivity target = this.target;
    // Because the target is read and then nulled before any cleanup, unbind works once only; a
    // second call throws instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pay_money = null;
    target.shopping_money_num = null;
    target.rl_user_address = null;
    target.tv_address_phone = null;
    target.tv_address_name = null;
    target.tv_address = null;
    target.tvPostage = null;
    target.address_ico = null;
    target.rl_no_user_address = null;

    // The listeners are detached as well as dropped, because each anonymous listener holds the
    // activity and would otherwise keep it reachable from the view.
    view2131690029.setOnClickListener(null);
    view2131690029 = null;
    view2131690052.setOnClickListener(null);
    view2131690052 = null;
    view2131689706.setOnClickListener(null);
    view2131689706 = null;
  }
}
