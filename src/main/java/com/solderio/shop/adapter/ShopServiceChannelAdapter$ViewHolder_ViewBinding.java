/*
 * Connects a ShopServiceChannelAdapter.ViewHolder to its layout by looking up grid_image and
 * grid_text in the source view. unbind clears both fields and can run only once, because it nulls
 * target first and a second call throws IllegalStateException.
 */
package com.solderio.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderio.shop.R;

public class ShopServiceChannelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopServiceChannelAdapter.ViewHolder target;

  @UiThread
  public ShopServiceChannelAdapter$ViewHolder_ViewBinding(ShopServiceChannelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws instead of returning null when the id is missing or the view
    // has another type.
    target.grid_image = Utils.findRequiredViewAsType(source, R.id.grid_image, "field 'grid_image'", ImageView.class);
    target.grid_text = Utils.findRequiredViewAsType(source, R.id.grid_text, "field 'grid_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopServiceChannelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grid_image = null;
    target.grid_text = null;
  }
}
