/*
 * Connects the views of a ProductDetailsFragment layout to that fragment's fields and click
 * methods, and releases them again. The constructor looks up sixteen views by id inside source,
 * checks each against its expected type and stores it on target. It then wires three views to the
 * fragment's showBottomSheetDialog, showPopAboutParam and enterShop methods. Those three views are
 * kept in fields so that unbind can detach their listeners later. unbind may run once per binding;
 * after it, target's view fields are null and the listeners are removed.
 */
package com.solderio.shop.fragment.ShopXQ;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solderio.shop.R;
import com.solderio.shop.auto.AutoScrollViewPager;
import com.solderio.shop.view.AutoMeasureHeightGridView;

public class ProductDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private ProductDetailsFragment target;

  /**
   * These three fields hold the views given click listeners in the constructor; they are kept only
   * so unbind can clear those listeners.
   */
  private View view2131690980;

  private View view2131690978;

  private View view2131690998;

  @UiThread
  public ProductDetailsFragment_ViewBinding(final ProductDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type, so a layout lacking any of these ids cannot be bound.
    target.product_carousel_asvp = Utils.findRequiredViewAsType(source, R.id.product_carousel_asvp, "field 'product_carousel_asvp'", AutoScrollViewPager.class);
    target.product_carousel_dot_llt = Utils.findRequiredViewAsType(source, R.id.product_carousel_dot_llt, "field 'product_carousel_dot_llt'", LinearLayout.class);
    target.tv_details_product_discount = Utils.findRequiredViewAsType(source, R.id.tv_details_product_discount, "field 'tv_details_product_discount'", TextView.class);
    target.llt_details_is_post = Utils.findRequiredViewAsType(source, R.id.llt_details_is_post, "field 'llt_details_is_post'", LinearLayout.class);
    target.tv_details_product_postage = Utils.findRequiredViewAsType(source, R.id.tv_details_product_postage, "field 'tv_details_product_postage'", TextView.class);
    target.tv_details_product_is_post = Utils.findRequiredViewAsType(source, R.id.tv_details_product_is_post, "field 'tv_details_product_is_post'", TextView.class);
    target.baozhang = Utils.findRequiredViewAsType(source, R.id.baozhang, "field 'baozhang'", LinearLayout.class);
    target.fuwu_txt = Utils.findRequiredViewAsType(source, R.id.fuwu_txt, "field 'fuwu_txt'", TextView.class);
    target.tv_sku_atti = Utils.findRequiredViewAsType(source, R.id.tv_sku_atti, "field 'tv_sku_atti'", TextView.class);
    target.newParamGrid = Utils.findRequiredViewAsType(source, R.id.new_params_grid, "field 'newParamGrid'", AutoMeasureHeightGridView.class);
    target.new_praise_ratingbar = Utils.findRequiredViewAsType(source, R.id.new_praise_ratingbar, "field 'new_praise_ratingbar'", RatingBar.class);
    target.integal = Utils.findRequiredViewAsType(source, R.id.integal, "field 'integal'", TextView.class);
    // Field and id names differ here: praisePersonNum comes from countRen, just as newParamGrid
    // comes from new_params_grid.
    target.praisePersonNum = Utils.findRequiredViewAsType(source, R.id.countRen, "field 'praisePersonNum'", TextView.class);
    target.lvComment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'lvComment'", ListView.class);
    target.tv_details_product_ad = Utils.findRequiredViewAsType(source, R.id.tv_details_product_ad, "field 'tv_details_product_ad'", TextView.class);
    target.newOtherGoodsGrid = Utils.findRequiredViewAsType(source, R.id.new_other_goods_grid, "field 'newOtherGoodsGrid'", AutoMeasureHeightGridView.class);
    // findRequiredView also fails if the id is absent; the description string names the method the
    // click would have called.
    view = Utils.findRequiredView(source, R.id.tlt_product_details_sku, "method 'showBottomSheetDialog'");
    view2131690980 = view;
    // DebouncingOnClickListener ignores repeat taps that arrive while an earlier click is still
    // pending, so a fast double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBottomSheetDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_product_property, "method 'showPopAboutParam'");
    view2131690978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopAboutParam();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter_shop, "method 'enterShop'");
    view2131690998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterShop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailsFragment target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.product_carousel_asvp = null;
    target.product_carousel_dot_llt = null;
    target.tv_details_product_discount = null;
    target.llt_details_is_post = null;
    target.tv_details_product_postage = null;
    target.tv_details_product_is_post = null;
    target.baozhang = null;
    target.fuwu_txt = null;
    target.tv_sku_atti = null;
    target.newParamGrid = null;
    target.new_praise_ratingbar = null;
    target.integal = null;
    target.praisePersonNum = null;
    target.lvComment = null;
    target.tv_details_product_ad = null;
    target.newOtherGoodsGrid = null;

    // Each anonymous listener holds target, so leaving them set would keep the fragment reachable
    // from its views.
    view2131690980.setOnClickListener(null);
    view2131690980 = null;
    view2131690978.setOnClickListener(null);
    view2131690978 = null;
    view2131690998.setOnClickListener(null);
    view2131690998 = null;
  }
}
