/*
 * Binds the fields of an OrderListNoPayAdapter.ViewHolder to views under a row and connects the
 * bt_save and bt_save2 buttons to the holder's pay(). The constructor looks up each view by id and
 * assigns it to the matching holder field. It also keeps the two button views so unbind can detach
 * their listeners. unbind clears every field and listener and may run only once after
 * construction.
 */
package com.solderio.shop.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solderio.shop.R;
import com.solderio.shop.view.HorizontalListView;

public class OrderListNoPayAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which is how a second unbind is detected.
   */
  private OrderListNoPayAdapter.ViewHolder target;

  /**
   * Keeps the bt_save view so unbind can remove its click listener.
   */
  private View view2131690176;

  /**
   * Keeps the bt_save2 view for the same reason.
   */
  private View view2131690672;

  @UiThread
  public OrderListNoPayAdapter$ViewHolder_ViewBinding(final OrderListNoPayAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the row or the view has a different
    // type; the quoted field name is used in that error message.
    target.L1 = Utils.findRequiredViewAsType(source, R.id.L1, "field 'L1'", LinearLayout.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.img_type = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'img_type'", ImageView.class);
    target.L2 = Utils.findRequiredViewAsType(source, R.id.L2, "field 'L2'", LinearLayout.class);
    target.tv_shop_id = Utils.findRequiredViewAsType(source, R.id.tv_shop_id, "field 'tv_shop_id'", TextView.class);
    target.tv_shop_desc = Utils.findRequiredViewAsType(source, R.id.tv_shop_desc, "field 'tv_shop_desc'", TextView.class);
    target.order_sum = Utils.findRequiredViewAsType(source, R.id.order_sum, "field 'order_sum'", TextView.class);
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.tv_pay_money2 = Utils.findRequiredViewAsType(source, R.id.tv_pay_money2, "field 'tv_pay_money2'", TextView.class);
    target.lv_coupon = Utils.findRequiredViewAsType(source, R.id.lv_coupon, "field 'lv_coupon'", HorizontalListView.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'pay'");
    view2131690176 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap starts only one
    // payment flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    // Both buttons call the same pay() method, so each layout variant has its own working pay
    // button.
    view = Utils.findRequiredView(source, R.id.bt_save2, "method 'pay'");
    view2131690672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListNoPayAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of calling null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so any later unbind call hits the check above.
    this.target = null;

    target.L1 = null;
    target.tv_shop_name = null;
    target.img_type = null;
    target.L2 = null;
    target.tv_shop_id = null;
    target.tv_shop_desc = null;
    target.order_sum = null;
    target.tv_pay_money = null;
    target.tv_pay_money2 = null;
    target.lv_coupon = null;

    // Removing the listeners stops the buttons from calling into a holder that has been released.
    view2131690176.setOnClickListener(null);
    view2131690176 = null;
    view2131690672.setOnClickListener(null);
    view2131690672 = null;
  }
}
