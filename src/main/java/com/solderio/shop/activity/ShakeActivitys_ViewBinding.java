/*
 * Connects ShakeActivitys' annotated fields to views inside the source view and sends contact
 * layout clicks to addContact. unbind reverses this exactly once by nulling the fields and
 * clearing the listener.
 */
package com.solderio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solderio.shop.R;
import com.hyphenate.easeui.widget.EaseImageView;

public class ShakeActivitys_ViewBinding implements Unbinder {
  private ShakeActivitys target;

  private View contactLayoutView;

  @UiThread
  public ShakeActivitys_ViewBinding(final ShakeActivitys target, View source) {
    this.target = target;

    View view;
    target.addContact = Utils.findRequiredViewAsType(source, R.id.add_contact, "field 'addContact'", RelativeLayout.class);
    // Utils.findRequiredView throws if the id is absent, naming the field and method in the
    // message. The view is kept in contactLayoutView so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.contact_layout, "field 'contactLayout' and method 'addContact'");
    target.contactLayout = Utils.castView(view, R.id.contact_layout, "field 'contactLayout'", RelativeLayout.class);
    contactLayoutView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still inside
    // its debounce window, so a quick double tap opens one profile.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addContact();
      }
    });
    target.easeImageView = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'easeImageView'", EaseImageView.class);
    target.yaoAgain = Utils.findRequiredViewAsType(source, R.id.yao_again, "field 'yaoAgain'", ImageView.class);
    target.contactNick = Utils.findRequiredViewAsType(source, R.id.contact_nick, "field 'contactNick'", TextView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShakeActivitys target = this.target;
    // A second unbind throws IllegalStateException because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addContact = null;
    target.contactLayout = null;
    target.easeImageView = null;
    target.yaoAgain = null;
    target.contactNick = null;
    target.contactName = null;

    contactLayoutView.setOnClickListener(null);
    contactLayoutView = null;
  }
}
