/*
 * Binds the cart fragment's layout to fields on CartLeftFragment and routes four clicks
 * (settlement, edit, select-all, go-shopping) to its methods. The constructor looks up every view
 * in the inflated source view, stores the typed ones on the fragment and attaches the click
 * listeners. unbind reverses this: it nulls the fragment fields and detaches every listener. It
 * may run only once per binding.
 */
package com.solderio.shop.fragment.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solderio.shop.R;

public class CartLeftFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call detects the repeat by finding it null.
   */
  private CartLeftFragment target;

  /**
   * These four views are kept only so unbind can detach their listeners. The select-all and
   * go-shopping views get a click handler but no field on the fragment.
   */
  private View settlementButtonView;

  private View editView;

  private View checkAllView;

  private View gotoShoppingView;

  @UiThread
  public CartLeftFragment_ViewBinding(final CartLeftFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException when the id is absent from the layout,
    // and the quoted text names the field or method. Binding therefore fails at once instead of
    // leaving a null field for later.
    target.cartExpandableListView = Utils.findRequiredViewAsType(source, R.id.shopping_listView, "field 'cartExpandableListView'", ExpandableListView.class);
    target.car_money_num = Utils.findRequiredViewAsType(source, R.id.car_money_num, "field 'car_money_num'", TextView.class);
    target.goods_select_all = Utils.findRequiredViewAsType(source, R.id.goods_select_all, "field 'goods_select_all'", CheckBox.class);
    // One lookup serves both the field and the click handler; castView checks that the view really
    // is a Button before it is stored.
    view = Utils.findRequiredView(source, R.id.cart_btn_settlement, "field 'cart_btn_settlement' and method 'settlementOrDeleteGoods'");
    target.cart_btn_settlement = Utils.castView(view, R.id.cart_btn_settlement, "field 'cart_btn_settlement'", Button.class);
    settlementButtonView = view;
    // Debouncing listeners drop rapid repeat taps, so a quick double tap calls
    // settlementOrDeleteGoods only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settlementOrDeleteGoods();
      }
    });
    target.tv_cart_select_num = Utils.findRequiredViewAsType(source, R.id.tv_cart_select_num, "field 'tv_cart_select_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'changeEditable'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeEditable();
      }
    });
    target.shopempty = Utils.findRequiredViewAsType(source, R.id.shopempty, "field 'shopempty'", LinearLayout.class);
    target.ll_cart_select_num = Utils.findRequiredViewAsType(source, R.id.ll_cart_select_num, "field 'll_cart_select_num'", LinearLayout.class);
    target.ll_shopping_bootom = Utils.findRequiredViewAsType(source, R.id.ll_shopping_bootom, "field 'll_shopping_bootom'", LinearLayout.class);
    target.momey_num = Utils.findRequiredViewAsType(source, R.id.momey_num, "field 'momey_num'", LinearLayout.class);
    // Only a click handler is bound here; the fragment gets no field for this view.
    view = Utils.findRequiredView(source, R.id.shopping_checkall, "method 'checkAll'");
    checkAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.gotoShopping, "method 'gotoShopping'");
    gotoShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoShopping();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartLeftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared first, so a repeated unbind throws instead of
    // clearing twice.
    this.target = null;

    target.cartExpandableListView = null;
    target.car_money_num = null;
    target.goods_select_all = null;
    target.cart_btn_settlement = null;
    target.tv_cart_select_num = null;
    target.tv_edit = null;
    target.shopempty = null;
    target.ll_cart_select_num = null;
    target.ll_shopping_bootom = null;
    target.momey_num = null;

    // Listeners are removed because each anonymous listener holds the fragment. If they stayed,
    // the views would keep the fragment reachable after unbinding.
    settlementButtonView.setOnClickListener(null);
    settlementButtonView = null;
    editView.setOnClickListener(null);
    editView = null;
    checkAllView.setOnClickListener(null);
    checkAllView = null;
    gotoShoppingView.setOnClickListener(null);
    gotoShoppingView = null;
  }
}
