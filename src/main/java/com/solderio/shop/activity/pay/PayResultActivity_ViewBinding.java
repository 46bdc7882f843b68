/*
 * Connects PayResultActivity to its inflated layout. The constructor looks up each required view
 * in the source view, casts it, stores it in the activity's fields, and wires the back area's
 * click to the activity's back(). unbind() undoes this once: it drops the activity reference,
 * nulls the same fields and detaches the click listener.
 */
package com.solderio.shop.activity.pay;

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
import com.solderio.shop.view.CommWebView;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  /**
   * Kept only so unbind() can detach the click listener it set on the back area.
   */
  private View viewBack;

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    target.titleTextvView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextvView'", TextView.class);
    // The description string names both the field and the method, so a missing view reports which
    // binding needed it; findRequiredView throws rather than returning null.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backButton' and method 'back'");
    target.backButton = Utils.castView(view, R.id.back_layout, "field 'backButton'", RelativeLayout.class);
    viewBack = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the one
    // just taken, so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'searchEditText'", EditText.class);
    target.otherLayout = Utils.findRequiredViewAsType(source, R.id.other_layout, "field 'otherLayout'", RelativeLayout.class);
    target.shareImageView = Utils.findRequiredViewAsType(source, R.id.share_imageview, "field 'shareImageView'", ImageView.class);
    target.payResultWebView = Utils.findRequiredViewAsType(source, R.id.pay_result_view, "field 'payResultWebView'", CommWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    // Clearing target before the fields makes a second unbind() throw an IllegalStateException
    // instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextvView = null;
    target.backButton = null;
    target.searchLayout = null;
    target.searchEditText = null;
    target.otherLayout = null;
    target.shareImageView = null;
    target.payResultWebView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
