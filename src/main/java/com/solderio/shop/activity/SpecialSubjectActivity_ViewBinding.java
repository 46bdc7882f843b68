/*
 * Binds SpecialSubjectActivity's back button to onViewClicked with a debounced listener and
 * removes it again on unbind. The one-argument constructor searches the window's decor view. The
 * button is kept in a field so unbind can clear its listener. A second unbind throws, because the
 * target is nulled first.
 */
package com.solderio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solderio.shop.R;

public class SpecialSubjectActivity_ViewBinding implements Unbinder {
  private SpecialSubjectActivity target;

  private View view2131689706;

  @UiThread
  public SpecialSubjectActivity_ViewBinding(SpecialSubjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialSubjectActivity_ViewBinding(final SpecialSubjectActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if btn_back is absent from the layout, so construction fails
    // rather than leaving the button unwired.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131689706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialSubjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131689706.setOnClickListener(null);
    view2131689706 = null;
  }
}
