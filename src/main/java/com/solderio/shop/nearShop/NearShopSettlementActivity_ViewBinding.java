/*
 * Connects NearShopSettlementActivity's annotated fields and click methods to its layout views,
 * and later undoes that link. The constructor looks up each view by id under a root view and casts
 * it to the field's type. For the four clickable views (back button, address row, delivery row,
 * pay button) it also keeps the view in a field and sets a debouncing listener that calls the
 * matching activity method. unbind clears every bound field and those four listeners, and works
 * only once per instance.
 */
package com.solderio.shop.nearShop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solderio.shop.R;
import com.solderio.shop.view.AutoMeasureHeightListView;

public class NearShopSettlementActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there makes a second unbind call throw.
   */
  private NearShopSettlementActivity target;

  /**
   * Back button view, kept so unbind can remove its click listener.
   */
  private View view2131689706;

  /**
   * Address row view, kept so unbind can remove its click listener.
   */
  private View view2131690029;

  /**
   * Delivery row view, kept so unbind can remove its click listener.
   */
  private View view2131690042;

  /**
   * Pay button view, kept so unbind can remove its click listener.
   */
  private View view2131690052;

  /**
   * Searches from the window's decor view, so it has to run after setContentView, as onCreate
   * does.
   */
  @UiThread
  public NearShopSettlementActivity_ViewBinding(NearShopSettlementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing or the view has the wrong type. The
   * description string names the field, and for clickable views the method too, in that error.
   */
  @UiThread
  public NearShopSettlementActivity_ViewBinding(final NearShopSettlementActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnBa = Utils.findRequiredViewAsType(source, R.id.btn_ba, "field 'btnBa'", Button.class);
    target.gouwuChe = Utils.findRequiredViewAsType(source, R.id.gouwu_che, "field 'gouwuChe'", TextView.class);
    // A clickable view is found raw first and then cast, so the same view object serves both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'goBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", RelativeLayout.class);
    view2131689706 = view;
    // The debouncing listener drops a click that arrives before it re-enables itself, so a fast
    // double tap calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.loginTopLayout = Utils.findRequiredViewAsType(source, R.id.login_top_layout, "field 'loginTopLayout'", RelativeLayout.class);
    target.iv_local_icon = Utils.findRequiredViewAsType(source, R.id.iv_local_icon, "field 'iv_local_icon'", ImageView.class);
    target.tv_user_address = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tv_user_address'", TextView.class);
    target.rl_no_user_address = Utils.findRequiredViewAsType(source, R.id.rl_no_user_address, "field 'rl_no_user_address'", RelativeLayout.class);
    target.address_ico = Utils.findRequiredViewAsType(source, R.id.address_ico, "field 'address_ico'", ImageView.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
    target.tv_address_name = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tv_address_name'", TextView.class);
    target.tv_address_phone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tv_address_phone'", TextView.class);
    target.tvAddressTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_address_title2, "field 'tvAddressTitle2'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.rl_user_address = Utils.findRequiredViewAsType(source, R.id.rl_user_address, "field 'rl_user_address'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_settlement_address, "field 'llSettlementAddress' and method 'showAddressListView'");
    target.llSettlementAddress = Utils.castView(view, R.id.ll_settlement_address, "field 'llSettlementAddress'", RelativeLayout.class);
    view2131690029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAddressListView();
      }
    });
    target.shopLogoImg = Utils.findRequiredViewAsType(source, R.id.shop_logo_img, "field 'shopLogoImg'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.goodslistView = Utils.findRequiredViewAsType(source, R.id.goods, "field 'goodslistView'", AutoMeasureHeightListView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop_post, "field 'll_shop_post' and method 'choosePost'");
    target.ll_shop_post = Utils.castView(view, R.id.ll_shop_post, "field 'll_shop_post'", LinearLayout.class);
    view2131690042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePost();
      }
    });
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.tv_pay_money_lab = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_lab, "field 'tv_pay_money_lab'", TextView.class);
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    // Each click on the pay TextView that gets through the debounce calls commitOrder, which sends
    // one make-order request.
    view = Utils.findRequiredView(source, R.id.iv_pay, "field 'iv_pay' and method 'commitOrder'");
    target.iv_pay = Utils.castView(view, R.id.iv_pay, "field 'iv_pay'", TextView.class);
    view2131690052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitOrder();
      }
    });
    target.rl_settle_bottom = Utils.findRequiredViewAsType(source, R.id.rl_settle_bottom, "field 'rl_settle_bottom'", RelativeLayout.class);
  }

  /**
   * Subclasses that override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    NearShopSettlementActivity target = this.target;
    // A second call fails at once instead of writing to an activity that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    target.tvTitle = null;
    target.btnBa = null;
    target.gouwuChe = null;
    target.btnBack = null;
    target.loginTopLayout = null;
    target.iv_local_icon = null;
    target.tv_user_address = null;
    target.rl_no_user_address = null;
    target.address_ico = null;
    target.tvAddressTitle = null;
    target.tv_address_name = null;
    target.tv_address_phone = null;
    target.tvAddressTitle2 = null;
    target.tv_address = null;
    target.rl_user_address = null;
    target.llSettlementAddress = null;
    target.shopLogoImg = null;
    target.shopName = null;
    target.goodslistView = null;
    target.tvPost = null;
    target.imgArrow = null;
    target.ll_shop_post = null;
    target.edit = null;
    target.tvSum = null;
    target.num = null;
    target.price = null;
    target.tv_pay_money_lab = null;
    target.tv_pay_money = null;
    target.iv_pay = null;
    target.rl_settle_bottom = null;

    // Listener removal uses the stored views, because the activity's matching fields were already
    // set to null above.
    view2131689706.setOnClickListener(null);
    view2131689706 = null;
    view2131690029.setOnClickListener(null);
    view2131690029 = null;
    view2131690042.setOnClickListener(null);
    view2131690042 = null;
    view2131690052.setOnClickListener(null);
    view2131690052 = null;
  }
}
