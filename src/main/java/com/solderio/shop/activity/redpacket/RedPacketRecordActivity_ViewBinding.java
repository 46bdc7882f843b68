/*
 * Connects RedPacketRecordActivity's bound fields to views found in source and routes debounced
 * clicks on red_layout to the activity's redPacketType, which opens the type popup. unbind clears
 * every field and removes the listener. Calling unbind twice throws, because target is already
 * null the second time.
 */
package com.solderio.shop.activity.redpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solderio.shop.R;
import com.hyphenate.easeui.widget.EaseImageView;

public class RedPacketRecordActivity_ViewBinding implements Unbinder {
  private RedPacketRecordActivity target;

  /**
   * Held apart from target.relativeLayout so the listener can still be removed after that field is
   * nulled.
   */
  private View redLayoutView;

  @UiThread
  public RedPacketRecordActivity_ViewBinding(final RedPacketRecordActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, with a message naming the field.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'avatar'", EaseImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'name'", TextView.class);
    target.redLitView = Utils.findRequiredViewAsType(source, R.id.redpacket_listview, "field 'redLitView'", ListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.red_packet_title, "field 'title'", TextView.class);
    target.resultTextView = Utils.findRequiredViewAsType(source, R.id.result_red_textview, "field 'resultTextView'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty_textview, "field 'empty'", TextView.class);
    // red_layout serves both as the relativeLayout field and as the click source, so it is found
    // once as a View and cast separately.
    view = Utils.findRequiredView(source, R.id.red_layout, "field 'relativeLayout' and method 'redPacketType'");
    target.relativeLayout = Utils.castView(view, R.id.red_layout, "field 'relativeLayout'", RelativeLayout.class);
    redLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.redPacketType();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind fail with IllegalStateException.
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.redLitView = null;
    target.title = null;
    target.resultTextView = null;
    target.empty = null;
    target.relativeLayout = null;

    // Detaching the listener releases the anonymous class's reference to the activity.
    redLayoutView.setOnClickListener(null);
    redLayoutView = null;
  }
}
