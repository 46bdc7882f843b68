/*
 * Wires the detail screen's views into the fields of RedPacketDetailActivity and attaches a
 * debounced click handler on the red_record view that calls the activity's redRecord method.
 * unbind reverses this by clearing every field and the listener. The constructor needs source to
 * already contain the layout's views. unbind may run only once, because a second call finds target
 * null and throws.
 */
package com.solderio.shop.activity.redpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solderio.shop.R;
import com.hyphenate.easeui.widget.EaseImageView;

public class RedPacketDetailActivity_ViewBinding implements Unbinder {
  private RedPacketDetailActivity target;

  /**
   * Kept apart from target.redRecord so unbind can still detach the click listener after the
   * activity's field has been cleared.
   */
  private View redRecordView;

  @UiThread
  public RedPacketDetailActivity_ViewBinding(final RedPacketDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted string names the field in that error.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatar'", EaseImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_money_sender, "field 'name'", TextView.class);
    target.greetingTextView = Utils.findRequiredViewAsType(source, R.id.tv_greeting, "field 'greetingTextView'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.red_packet_title, "field 'title'", TextView.class);
    // red_record is looked up once as a plain View because it feeds both the field and the click
    // handler; the cast to TextView happens separately.
    view = Utils.findRequiredView(source, R.id.red_record, "field 'redRecord' and method 'redRecord'");
    target.redRecord = Utils.castView(view, R.id.red_record, "field 'redRecord'", TextView.class);
    redRecordView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a burst of rapid taps calls redRecord once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.redRecord();
      }
    });
    target.noOpen = Utils.findRequiredViewAsType(source, R.id.no_open_redpacket, "field 'noOpen'", TextView.class);
    target.red_details_list = Utils.findRequiredViewAsType(source, R.id.red_details_list, "field 'red_details_list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketDetailActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail fast with
    // IllegalStateException instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.greetingTextView = null;
    target.title = null;
    target.redRecord = null;
    target.noOpen = null;
    target.red_details_list = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps the activity reachable.
    redRecordView.setOnClickListener(null);
    redRecordView = null;
  }
}
