/*
 * Wires a NoticeModule.ViewHolder to its layout. The constructor looks up the notice_info view,
 * stores it in the holder's noticeInfoTxt and sends its clicks to the holder's show method. unbind
 * undoes both and works only once.
 */
package com.solderio.shop.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solderio.shop.R;
import com.solderio.shop.utils.AutoTextView2;

public class NoticeModule$ViewHolder_ViewBinding implements Unbinder {
  private NoticeModule.ViewHolder target;

  private View noticeInfoView;

  @UiThread
  public NoticeModule$ViewHolder_ViewBinding(final NoticeModule.ViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.notice_info, "field 'noticeInfoTxt' and method 'show'");
    target.noticeInfoTxt = Utils.castView(view, R.id.notice_info, "field 'noticeInfoTxt'", AutoTextView2.class);
    // Kept so unbind can still detach the click listener after the holder's field has been
    // cleared.
    noticeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.show();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeModule.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeInfoTxt = null;

    noticeInfoView.setOnClickListener(null);
    noticeInfoView = null;
  }
}
