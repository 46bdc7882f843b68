/*
 * Connects HomeActivity's view fields to the views in its layout and routes four of those views'
 * clicks to HomeActivity methods. The constructor looks each view up by id, stores it in the
 * target's field, and keeps the clickable ones here so unbind can detach their listeners. unbind
 * clears every field it set and then drops the target, so a second call throws
 * IllegalStateException. Both are meant for the UI thread.
 */
package com.solderio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solderio.shop.R;
import com.solderio.shop.view.CommWebView;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is what marks the bindings as cleared.
   */
  private HomeActivity target;

  /**
   * Kept only so unbind can remove the listeners set on the back, share, login and menu views.
   */
  private View backView;
  private View shareView;
  private View loginView;
  private View menuView;

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing or
    // the view has another type.
    target.titleTextvView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextvView'", TextView.class);
    // Found and cast in two steps because the same view also needs a click listener; the same
    // pattern repeats for share, login and menu.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backButton' and method 'back'");
    target.backButton = Utils.castView(view, R.id.back_layout, "field 'backButton'", RelativeLayout.class);
    backView = view;
    // The debouncing listener drops repeat clicks delivered in quick succession, so one double tap
    // does not call back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'searchEditText'", EditText.class);
    target.otherLayout = Utils.findRequiredViewAsType(source, R.id.other_layout, "field 'otherLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.share_imageview, "field 'shareImageView' and method 'share'");
    target.shareImageView = Utils.castView(view, R.id.share_imageview, "field 'shareImageView'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    target.webLinearLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLinearLayout'", LinearLayout.class);
    target.webRelalayout = Utils.findRequiredViewAsType(source, R.id.webview_layout, "field 'webRelalayout'", RelativeLayout.class);
    target.converRelalayout = Utils.findRequiredViewAsType(source, R.id.conver_layout, "field 'converRelalayout'", RelativeLayout.class);
    target.emMessFrsagment = Utils.findRequiredViewAsType(source, R.id.em_mess_fragment, "field 'emMessFrsagment'", FrameLayout.class);
    target.unreadAddressLable = Utils.findRequiredViewAsType(source, R.id.unread_address_number, "field 'unreadAddressLable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_imageview, "field 'loginImageView' and method 'login'");
    target.loginImageView = Utils.castView(view, R.id.login_imageview, "field 'loginImageView'", ImageView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    target.menuImageView = Utils.findRequiredViewAsType(source, R.id.menu_imageview, "field 'menuImageView'", ImageView.class);
    target.bottomGridView = Utils.findRequiredViewAsType(source, R.id.bottom_gridview, "field 'bottomGridView'", GridView.class);
    target.homeWebView = Utils.findRequiredViewAsType(source, R.id.home_view, "field 'homeWebView'", CommWebView.class);
    view = Utils.findRequiredView(source, R.id.menu_layout, "field 'menuLayout' and method 'tomenu'");
    target.menuLayout = Utils.castView(view, R.id.menu_layout, "field 'menuLayout'", RelativeLayout.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other three handlers, tomenu receives the clicked view.
        target.tomenu(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the target's views, so any call after this point sees the
    // bindings as gone.
    this.target = null;

    target.titleTextvView = null;
    target.backButton = null;
    target.searchLayout = null;
    target.searchEditText = null;
    target.otherLayout = null;
    target.shareImageView = null;
    target.webLinearLayout = null;
    target.webRelalayout = null;
    target.converRelalayout = null;
    target.emMessFrsagment = null;
    target.unreadAddressLable = null;
    target.loginImageView = null;
    target.menuImageView = null;
    target.bottomGridView = null;
    target.homeWebView = null;
    target.menuLayout = null;

    // Removing the listeners drops the listener objects that still reference the target; the
    // stored views are then released.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    menuView.setOnClickListener(null);
    menuView = null;
  }
}
