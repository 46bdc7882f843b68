/*
 * Binds the views of ProductListFragment's layout into its fields and routes clicks on three sort
 * controls to its sort method. The constructor looks up each required view and fails at once if
 * any is missing. unbind undoes this work: it clears the fragment's fields and detaches the click
 * listeners, and it may run only once.
 */
package com.solderio.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solderio.shop.R;

public class ProductListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null and uses that to reject a second
   * call.
   */
  private ProductListFragment target;

  /**
   * The three clicked views are kept only so unbind can remove their listeners.
   */
  private View viewSortDefault;

  private View viewSortPrice;

  private View viewSortSales;

  @UiThread
  public ProductListFragment_ViewBinding(final ProductListFragment target, View source) {
    this.target = target;

    target.mProductListView = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'mProductListView'", RecyclerView.class);
    target.mIvSortPrice = Utils.findRequiredViewAsType(source, R.id.iv_sort_price, "field 'mIvSortPrice'", ImageView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // findRequiredView throws if the id is absent; the string names the member in that error
    // message.
    View view = Utils.findRequiredView(source, R.id.tv_sort_default, "method 'sort'");
    viewSortDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sort(p0);
      }
    });
    // For price, the click goes to the layout_sort_price container, while mSortButtons below holds
    // the tv_sort_price text view, so the clicked view and the list entry differ.
    view = Utils.findRequiredView(source, R.id.layout_sort_price, "method 'sort'");
    viewSortPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sort(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_sales, "method 'sort'");
    viewSortSales = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sort(p0);
      }
    });
    // The list order is default, price, sales, which is the index order the fragment sees in
    // mSortButtons.
    target.mSortButtons = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_sort_default, "field 'mSortButtons'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_sort_price, "field 'mSortButtons'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_sort_sales, "field 'mSortButtons'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other fields means an exception during the rest of unbind still
    // leaves the binding marked as cleared.
    this.target = null;

    target.mProductListView = null;
    target.mIvSortPrice = null;
    target.mSwipeRefreshLayout = null;
    target.mSortButtons = null;

    // Listeners are detached so the views no longer call into the unbound fragment.
    viewSortDefault.setOnClickListener(null);
    viewSortDefault = null;
    viewSortPrice.setOnClickListener(null);
    viewSortPrice = null;
    viewSortSales.setOnClickListener(null);
    viewSortSales = null;
  }
}
