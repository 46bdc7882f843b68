/*
 * Connects RedPacketActivity to its layout. The constructor finds each required view in the source
 * view, casts it and assigns it to the activity's package-visible fields. It attaches debounced
 * click listeners that call sendRedPacket(v) for the send button and redType() for the type label.
 * unbind() runs once, nulling every bound field and removing both listeners; a second call throws.
 */
package com.solderio.shop.activity.redpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solderio.shop.R;

public class RedPacketActivity_ViewBinding implements Unbinder {
  private RedPacketActivity target;

  /**
   * Both click views are kept so unbind() can detach their listeners after the fields are nulled.
   */
  private View viewSendRedPacket;

  private View viewRedType;

  @UiThread
  public RedPacketActivity_ViewBinding(final RedPacketActivity target, View source) {
    this.target = target;

    View view;
    target.moneyEditText = Utils.findRequiredViewAsType(source, R.id.money_editText, "field 'moneyEditText'", EditText.class);
    target.greetingEditText = Utils.findRequiredViewAsType(source, R.id.greeting_edittext, "field 'greetingEditText'", EditText.class);
    target.moneyTextView = Utils.findRequiredViewAsType(source, R.id.money_textview, "field 'moneyTextView'", TextView.class);
    // The send button is looked up as a plain View first because it is both a field and a click
    // source; the clicked view is passed on, and sendRedPacket uses it as the popup anchor.
    view = Utils.findRequiredView(source, R.id.send_red_packet_button, "field 'sendButton' and method 'sendRedPacket'");
    target.sendButton = Utils.castView(view, R.id.send_red_packet_button, "field 'sendButton'", Button.class);
    viewSendRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendRedPacket(v);
      }
    });
    target.groupRedTypeLayout = Utils.findRequiredViewAsType(source, R.id.group_red_type_layout, "field 'groupRedTypeLayout'", LinearLayout.class);
    target.groupRedCountLayout = Utils.findRequiredViewAsType(source, R.id.red_count_layout, "field 'groupRedCountLayout'", LinearLayout.class);
    target.redContent = Utils.findRequiredViewAsType(source, R.id.red_content, "field 'redContent'", TextView.class);
    target.moneyTpeTextview = Utils.findRequiredViewAsType(source, R.id.money_type_textview, "field 'moneyTpeTextview'", TextView.class);
    // red_type is both the bound TextView and the toggle that switches between fixed and random
    // mode through redType().
    view = Utils.findRequiredView(source, R.id.red_type, "field 'redType' and method 'redType'");
    target.redType = Utils.castView(view, R.id.red_type, "field 'redType'", TextView.class);
    viewRedType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.redType();
      }
    });
    target.countEdittext = Utils.findRequiredViewAsType(source, R.id.count_edittext, "field 'countEdittext'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketActivity target = this.target;
    // Reading target into a local and clearing the field first makes a repeated unbind() fail
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyEditText = null;
    target.greetingEditText = null;
    target.moneyTextView = null;
    target.sendButton = null;
    target.groupRedTypeLayout = null;
    target.groupRedCountLayout = null;
    target.redContent = null;
    target.moneyTpeTextview = null;
    target.redType = null;
    target.countEdittext = null;

    viewSendRedPacket.setOnClickListener(null);
    viewSendRedPacket = null;
    viewRedType.setOnClickListener(null);
    viewRedType = null;
  }
}
