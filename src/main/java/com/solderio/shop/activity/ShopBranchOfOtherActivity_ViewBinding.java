/*
 * Connects ShopBranchOfOtherActivity's pull-to-refresh list, title text and back area to its
 * fields and its onClick handler, and undoes that in unbind. The constructor looks up each view by
 * id in the source tree. It fails if a required view is missing or has another type. After unbind
 * the binding no longer holds the activity, and a second unbind throws.
 */
package com.solderio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solderio.shop.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binds the list and title of ShopBranchOfOtherActivity and its back view to onClick.
 */
public class ShopBranchOfOtherActivity_ViewBinding implements Unbinder {
  private ShopBranchOfOtherActivity target;

  /**
   * Kept so unbind can detach the listener that was set on this view.
   */
  private View viewGoback;

  @UiThread
  public ShopBranchOfOtherActivity_ViewBinding(ShopBranchOfOtherActivity target) {
    // Searches the whole window from its decor view, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopBranchOfOtherActivity_ViewBinding(final ShopBranchOfOtherActivity target, View source) {
    this.target = target;

    target.prlOtherShops = Utils.findRequiredViewAsType(source, R.id.prl_other_shops, "field 'prlOtherShops'", PullToRefreshListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewGoback = Utils.findRequiredView(source, R.id.rl_goback, "method 'onClick'");
    // The debouncing listener ignores rapid repeat clicks, so one burst of taps leads to a single
    // onClick.
    viewGoback.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopBranchOfOtherActivity target = this.target;
    // Having no target left means unbind already ran, so a second call fails here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prlOtherShops = null;
    target.tvTitle = null;
    // Clearing the listener drops the anonymous listener, and with it the view's last reference to
    // the activity.
    viewGoback.setOnClickListener(null);
    viewGoback = null;
  }
}
