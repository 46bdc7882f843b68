/*
 * Connects three views of SaleFragment's layout to the fragment's fields and sends their clicks to
 * scanCode, selectRegion and search. The constructor looks each view up, casts it, stores it and
 * attaches a click listener. unbind reverses this: it nulls the target's fields, then removes the
 * listeners from the stored views.
 */
package com.solderio.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solderio.shop.R;

public class SaleFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private SaleFragment target;

  /**
   * Kept so unbind can detach listeners after the target's fields are already null.
   */
  private View scanView;
  private View regionView;
  private View searchView;

  @UiThread
  public SaleFragment_ViewBinding(final SaleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from source, and castView
    // throws if the view is not an ImageView, so layout and field type must agree.
    view = Utils.findRequiredView(source, R.id.saomiao, "field 'btn_scan' and method 'scanCode'");
    target.btn_scan = Utils.castView(view, R.id.saomiao, "field 'btn_scan'", ImageView.class);
    scanView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap calls scanCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.region, "field 'btn_region' and method 'selectRegion'");
    target.btn_region = Utils.castView(view, R.id.region, "field 'btn_region'", TextView.class);
    regionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRegion();
      }
    });
    view = Utils.findRequiredView(source, R.id.sousuo, "field 'll_search' and method 'search'");
    // Both region and search views are cast to TextView under the same throw-on-mismatch rule.
    target.ll_search = Utils.castView(view, R.id.sousuo, "field 'll_search'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleFragment target = this.target;
    // A second unbind throws, because target is nulled before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_scan = null;
    target.btn_region = null;
    target.ll_search = null;

    // Removing the listeners drops the views' references to the anonymous listeners, each of which
    // captures target.
    scanView.setOnClickListener(null);
    scanView = null;
    regionView.setOnClickListener(null);
    regionView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
