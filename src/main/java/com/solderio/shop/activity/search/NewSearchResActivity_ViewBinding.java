/*
 * Connects NewSearchResActivity's annotated fields to views found under a root view, and sends
 * taps on seven of those views to the activity's onClick. The one-argument constructor uses the
 * activity window's decor view as the root. The two-argument constructor looks up each id, casts
 * the view to the field's type, and keeps every clickable view in its own field so unbind can
 * detach its listener later. unbind clears the activity's view fields and those listeners, and it
 * can succeed only once.
 */
package com.solderio.shop.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solderio.shop.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class NewSearchResActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as already cleared.
   */
  private NewSearchResActivity target;

  /**
   * Each of these fields holds one clickable view, kept only so unbind can remove its listener.
   */
  private View view2131689705;

  private View view2131689707;

  private View view2131689600;

  private View view2131689601;

  private View view2131690578;

  private View view2131690579;

  private View view2131689702;

  @UiThread
  public NewSearchResActivity_ViewBinding(NewSearchResActivity target) {
    // The decor view covers the whole window, so every id in the activity's layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSearchResActivity_ViewBinding(final NewSearchResActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that uses the description string when the id is absent,
    // so a missing view is reported by field and method name.
    view = Utils.findRequiredView(source, R.id.sea_res_layout, "field 'seaResLayout' and method 'onClick'");
    target.seaResLayout = Utils.castView(view, R.id.sea_res_layout, "field 'seaResLayout'", RelativeLayout.class);
    view2131689705 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap calls
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_shop, "field 'searchShop' and method 'onClick'");
    target.searchShop = Utils.castView(view, R.id.search_shop, "field 'searchShop'", EditText.class);
    view2131689707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step, and none of them is kept for
    // unbind.
    target.seachTitle = Utils.findRequiredViewAsType(source, R.id.seach_title, "field 'seachTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text1, "field 'system' and method 'onClick'");
    target.system = Utils.castView(view, R.id.text1, "field 'system'", TextView.class);
    view2131689600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text2, "field 'price' and method 'onClick'");
    target.price = Utils.castView(view, R.id.text2, "field 'price'", TextView.class);
    view2131689601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgPrice = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'imgPrice'", ImageView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text3, "field 'sales' and method 'onClick'");
    target.sales = Utils.castView(view, R.id.text3, "field 'sales'", TextView.class);
    view2131690578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text4, "field 'choose' and method 'onClick'");
    target.choose = Utils.castView(view, R.id.text4, "field 'choose'", TextView.class);
    view2131690579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The grid itself also forwards clicks to onClick, whose switch reaches its default branch for
    // this id.
    view = Utils.findRequiredView(source, R.id.frag_a4_1_pullgrid, "field 'gv' and method 'onClick'");
    target.gv = Utils.castView(view, R.id.frag_a4_1_pullgrid, "field 'gv'", PullToRefreshGridView.class);
    view2131689702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.showDataLayout = Utils.findRequiredViewAsType(source, R.id.show_data_layout, "field 'showDataLayout'", LinearLayout.class);
    target.searchEmptyLayout = Utils.findRequiredViewAsType(source, R.id.search_empty_layout, "field 'searchEmptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSearchResActivity target = this.target;
    // A second unbind call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard above rejects any later call.
    this.target = null;

    // After this point any use of these view fields in the activity sees null.
    target.seaResLayout = null;
    target.searchShop = null;
    target.seachTitle = null;
    target.system = null;
    target.price = null;
    target.imgPrice = null;
    target.llPrice = null;
    target.sales = null;
    target.choose = null;
    target.gv = null;
    target.showDataLayout = null;
    target.searchEmptyLayout = null;

    // Removing each listener drops the references that the listeners held to the activity.
    view2131689705.setOnClickListener(null);
    view2131689705 = null;
    view2131689707.setOnClickListener(null);
    view2131689707 = null;
    view2131689600.setOnClickListener(null);
    view2131689600 = null;
    view2131689601.setOnClickListener(null);
    view2131689601 = null;
    view2131690578.setOnClickListener(null);
    view2131690578 = null;
    view2131690579.setOnClickListener(null);
    view2131690579 = null;
    view2131689702.setOnClickListener(null);
    view2131689702 = null;
  }
}
