/*
 * Fills ImageViewPagerActivity's pager and counter fields from its layout and clears them again on
 * unbind; a second unbind throws IllegalStateException because the target is already null.
 */
package com.solderio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderio.shop.R;

public class ImageViewPagerActivity_ViewBinding implements Unbinder {
  private ImageViewPagerActivity target;

  @UiThread
  public ImageViewPagerActivity_ViewBinding(ImageViewPagerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // type.
    target.imageViewpager = Utils.findRequiredViewAsType(source, R.id.image_view_pager, "field 'imageViewpager'", ViewPager.class);
    target.indexTextview = Utils.findRequiredViewAsType(source, R.id.index_textview, "field 'indexTextview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewpager = null;
    target.indexTextview = null;
  }
}
