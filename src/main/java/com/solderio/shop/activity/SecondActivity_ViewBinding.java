/*
 * Binds SecondActivity's view fields to the views with matching ids inside the given source view,
 * and hooks the back layout, share image and close button to the activity's back(), share() and
 * close() methods. The constructor does all lookups and listener wiring in one pass. It keeps its
 * own reference to each clickable view so that unbind() can detach those listeners after the
 * activity's fields are cleared. unbind() nulls every bound field and listener, and it may run
 * only once.
 */
package com.solderio.shop.activity;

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
import com.solderio.shop.view.CommWebView;

public class SecondActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to detect a repeat call.
   */
  private SecondActivity target;

  /**
   * Kept apart from target.backButton so the listener can still be removed after that field is
   * nulled in unbind().
   */
  private View backLayoutView;

  private View shareView;

  private View closeButtonView;

  @UiThread
  public SecondActivity_ViewBinding(final SecondActivity target, View source) {
    this.target = target;

    View view;
    target.titleTextvView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextvView'", TextView.class);
    // The description names both the field and the click method, so a lookup failure reports
    // everything that needed this view.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backButton' and method 'back'");
    target.backButton = Utils.castView(view, R.id.back_layout, "field 'backButton'", RelativeLayout.class);
    backLayoutView = view;
    // ButterKnife's debouncing listener suppresses a second click that arrives before the first
    // has been handled, so back() is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", LinearLayout.class);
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
    view = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'close'");
    target.closeButton = Utils.castView(view, R.id.close_button, "field 'closeButton'", Button.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.customWebView = Utils.findRequiredViewAsType(source, R.id.second_webview, "field 'customWebView'", CommWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the work starts; a second unbind() then
    // finds null and throws instead of touching stale views.
    SecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextvView = null;
    target.backButton = null;
    target.searchLayout = null;
    target.webLayout = null;
    target.searchEditText = null;
    target.otherLayout = null;
    target.shareImageView = null;
    target.closeButton = null;
    target.customWebView = null;

    // The anonymous listeners capture the activity, so they are detached through the saved views;
    // otherwise the views would keep the activity reachable.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
