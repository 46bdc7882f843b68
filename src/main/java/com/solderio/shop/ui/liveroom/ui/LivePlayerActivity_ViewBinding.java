/*
 * Connects LivePlayerActivity to its layout by looking up the video view, time label, play button
 * and seek bar by id and storing them in the activity's fields. It also wires the play button to
 * play() and the back button to exitPlay() through debouncing click listeners. unbind reverses
 * this, nulling the fields and removing both listeners; it may run once, and a second call throws
 * IllegalStateException.
 */
package com.solderio.shop.ui.liveroom.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solderio.shop.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LivePlayerActivity_ViewBinding implements Unbinder {
  private LivePlayerActivity target;

  private View view2131755757;

  private View view2131755759;

  @UiThread
  public LivePlayerActivity_ViewBinding(LivePlayerActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePlayerActivity_ViewBinding(final LivePlayerActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has another type, so a layout change
    // that drops one fails here rather than later.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
    target.mTextProgress = Utils.findRequiredViewAsType(source, R.id.progress_time, "field 'mTextProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_btn, "field 'mPlayIcon' and method 'play'");
    target.mPlayIcon = Utils.castView(view, R.id.play_btn, "field 'mPlayIcon'", ImageView.class);
    // Kept so unbind can detach this listener later; the back button's view is kept the same way
    // below.
    view2131755757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.btn_vod_back, "method 'exitPlay'");
    view2131755759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitPlay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlayerActivity target = this.target;
    // target doubles as the bound marker: it is checked on entry and cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.mTextProgress = null;
    target.mPlayIcon = null;
    target.mSeekBar = null;

    view2131755757.setOnClickListener(null);
    view2131755757 = null;
    view2131755759.setOnClickListener(null);
    view2131755759 = null;
  }
}
