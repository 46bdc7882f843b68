/*
 * Looks up the views of a brand-shop detail screen, stores them in fields of
 * NewBrandShopDetailActivity, and sends clicks on four of them (share, collect, text1 and text4)
 * to the activity's single onClick. The constructor does the lookup and wiring, and unbind
 * reverses it. Each clickable view is also kept in a private field here, so unbind can detach its
 * listener without searching again. Because unbind clears target before anything else, a second
 * call throws instead of clearing twice.
 */
package com.solderio.shop.activity;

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
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class NewBrandShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; null is how unbind detects that the bindings
   * were already cleared.
   */
  private NewBrandShopDetailActivity target;

  /**
   * Holds the share view only so unbind can remove its click listener.
   */
  private View view2131689766;

  private View view2131689767;

  private View view2131689600;

  private View view2131690579;

  @UiThread
  public NewBrandShopDetailActivity_ViewBinding(NewBrandShopDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewBrandShopDetailActivity_ViewBinding(final NewBrandShopDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mIvShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shopicture, "field 'mIvShopLogo'", ImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'mTvShopName'", TextView.class);
    target.gotoNext = Utils.findRequiredViewAsType(source, R.id.goto_next, "field 'gotoNext'", ImageView.class);
    // The untyped view is fetched first because it is needed twice: once cast into the field and
    // once for the listener. The quoted text only appears in the exception thrown when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    view2131689766 = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier debounced
    // click is still pending, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect_details, "field 'ivCollectDetails' and method 'onClick'");
    target.ivCollectDetails = Utils.castView(view, R.id.iv_collect_details, "field 'ivCollectDetails'", ImageView.class);
    view2131689767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The generic ids text1 to text4 are bound here as sort-bar views. Since every listener calls
    // the same onClick, that method has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.text1, "field 'system' and method 'onClick'");
    target.system = Utils.castView(view, R.id.text1, "field 'system'", TextView.class);
    view2131689600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // price and sales are only bound to fields and get no click listener.
    target.price = Utils.findRequiredViewAsType(source, R.id.text2, "field 'price'", TextView.class);
    target.sales = Utils.findRequiredViewAsType(source, R.id.text3, "field 'sales'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text4, "field 'choose' and method 'onClick'");
    target.choose = Utils.castView(view, R.id.text4, "field 'choose'", TextView.class);
    view2131690579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.frag_a4_1_pullgrid, "field 'gridview'", PullToRefreshGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBrandShopDetailActivity target = this.target;
    // Clearing target before the fields makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.mIvShopLogo = null;
    target.mTvShopName = null;
    target.gotoNext = null;
    target.share = null;
    target.ivCollectDetails = null;
    target.system = null;
    target.price = null;
    target.sales = null;
    target.choose = null;
    target.llPrice = null;
    target.gridview = null;

    // Detaching each listener breaks the link from the view back to the anonymous listener, which
    // captures target.
    view2131689766.setOnClickListener(null);
    view2131689766 = null;
    view2131689767.setOnClickListener(null);
    view2131689767 = null;
    view2131689600.setOnClickListener(null);
    view2131689600 = null;
    view2131690579.setOnClickListener(null);
    view2131690579 = null;
  }
}
