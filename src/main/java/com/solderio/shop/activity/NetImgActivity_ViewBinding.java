/*
 * Links NetImgActivity's img and btn fields to their views and sends clicks on both to
 * onViewClicked. The clicked view is passed along, so the activity can tell the two apart by id.
 * unbind clears the fields and listeners, and it throws if it is called a second time.
 */
package com.solderio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solderio.shop.R;

public class NetImgActivity_ViewBinding implements Unbinder {
  private NetImgActivity target;

  private View imgView;

  private View btnView;

  @UiThread
  public NetImgActivity_ViewBinding(final NetImgActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgView = view;
    // Both listeners pass the clicked view, so onViewClicked can check whether img or btn was
    // tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetImgActivity target = this.target;
    // target is null after the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.btn = null;

    // Removing the listeners stops them from calling the target after unbinding.
    imgView.setOnClickListener(null);
    imgView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
