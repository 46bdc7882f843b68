/*
 * Connects a NewLiveRoomAvtivity to its layout: the constructor fills the image, name field and
 * begin button fields and routes debounced button clicks to newLiveRoom(), while unbind() clears
 * those fields and the listener and may be called only once.
 */
package com.solderio.shop.ui.liveroom.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solderio.shop.R;

public class NewLiveRoomAvtivity_ViewBinding implements Unbinder {
  private NewLiveRoomAvtivity target;

  private View newLiveButtonView;

  @UiThread
  public NewLiveRoomAvtivity_ViewBinding(NewLiveRoomAvtivity target) {
    // Uses the decor view as the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLiveRoomAvtivity_ViewBinding(final NewLiveRoomAvtivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is absent or has the wrong type, naming the field in the
    // message.
    target.liveRoomImageView = Utils.findRequiredViewAsType(source, R.id.live_room_imageview, "field 'liveRoomImageView'", ImageView.class);
    target.liveRoomEditText = Utils.findRequiredViewAsType(source, R.id.live_room_name, "field 'liveRoomEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rtmproom_begin_room_button, "field 'newLiveButton' and method 'newLiveRoom'");
    target.newLiveButton = Utils.castView(view, R.id.rtmproom_begin_room_button, "field 'newLiveButton'", Button.class);
    // Held here because unbind() nulls the activity's field but still needs the view to remove its
    // listener.
    newLiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.newLiveRoom();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLiveRoomAvtivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveRoomImageView = null;
    target.liveRoomEditText = null;
    target.newLiveButton = null;

    newLiveButtonView.setOnClickListener(null);
    newLiveButtonView = null;
  }
}
