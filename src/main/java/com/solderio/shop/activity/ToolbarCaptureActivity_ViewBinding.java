/*
 * Connects ToolbarCaptureActivity's title, back layout, share image, scanner overlay and camera
 * preview surface from the source view, and sends back-layout clicks to back(). unbind clears them
 * exactly once.
 */
package com.solderio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solderio.shop.R;
import com.google.zxing.client.android.AutoScannerView;

public class ToolbarCaptureActivity_ViewBinding implements Unbinder {
  private ToolbarCaptureActivity target;

  private View backLayoutView;

  @UiThread
  public ToolbarCaptureActivity_ViewBinding(final ToolbarCaptureActivity target, View source) {
    this.target = target;

    View view;
    target.titleTextvView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextvView'", TextView.class);
    // Throws if the back layout id is missing. The view is kept in backLayoutView so unbind can
    // detach its listener after the target field is nulled.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'back_layout' and method 'back'");
    target.back_layout = Utils.castView(view, R.id.back_layout, "field 'back_layout'", RelativeLayout.class);
    backLayoutView = view;
    // Debounced, so a rapid second tap inside the same window does not call back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
    target.share_imageview = Utils.findRequiredViewAsType(source, R.id.share_imageview, "field 'share_imageview'", ImageView.class);
    target.autoScannerView = Utils.findRequiredViewAsType(source, R.id.autoscanner_view, "field 'autoScannerView'", AutoScannerView.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'surfaceView'", SurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolbarCaptureActivity target = this.target;
    // target is nulled on the first unbind, so any later call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextvView = null;
    target.back_layout = null;
    target.share_imageview = null;
    target.autoScannerView = null;
    target.surfaceView = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
