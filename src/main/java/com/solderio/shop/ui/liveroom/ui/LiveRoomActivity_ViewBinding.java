/*
 * Wires a LiveRoomActivity's create button: the constructor looks up the view, stores it in the
 * activity's create field and routes debounced clicks to create(), while unbind() reverses this
 * and may run only once.
 */
package com.solderio.shop.ui.liveroom.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solderio.shop.R;

public class LiveRoomActivity_ViewBinding implements Unbinder {
  private LiveRoomActivity target;

  private View createButtonView;

  @UiThread
  public LiveRoomActivity_ViewBinding(LiveRoomActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set or the
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRoomActivity_ViewBinding(final LiveRoomActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rtmproom_create_room_button, "field 'create' and method 'create'");
    target.create = Utils.castView(view, R.id.rtmproom_create_room_button, "field 'create'", Button.class);
    // Kept separately so unbind() can detach the listener after the activity's field is cleared.
    createButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.create();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomActivity target = this.target;
    // A second unbind() call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.create = null;

    createButtonView.setOnClickListener(null);
    createButtonView = null;
  }
}
