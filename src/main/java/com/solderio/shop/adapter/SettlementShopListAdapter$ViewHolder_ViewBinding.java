/*
 * Connects a SettlementShopListAdapter.ViewHolder to its row: the constructor fills six of the
 * holder's fields with views found by id in the source view. unbind clears those fields again, so
 * the holder stops referencing the row.
 */
package com.solderio.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderio.shop.R;
import com.solderio.shop.view.AutoMeasureHeightListView;

public class SettlementShopListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettlementShopListAdapter.ViewHolder target;

  @UiThread
  public SettlementShopListAdapter$ViewHolder_ViewBinding(SettlementShopListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field from the quoted
    // description, when the id is absent or the view is of another type.
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.goods, "field 'lvGoods'", AutoMeasureHeightListView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopAmount = Utils.findRequiredViewAsType(source, R.id.price, "field 'tvShopAmount'", TextView.class);
    target.tvPostModal = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPostModal'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'tvBuyNum'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.edit, "field 'tvRemarks'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlementShopListAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvGoods = null;
    target.tvShopName = null;
    target.tvShopAmount = null;
    target.tvPostModal = null;
    target.tvBuyNum = null;
    target.tvRemarks = null;
  }
}
