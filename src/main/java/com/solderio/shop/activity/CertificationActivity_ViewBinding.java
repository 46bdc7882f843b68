/*
 * Links CertificationActivity's fields to the views in its layout and connects two views' clicks
 * to methods of the activity. The constructor fills the fields and sets the listeners. unbind
 * clears both and may be called only once per binding.
 */
package com.solderio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solderio.shop.R;

/**
 * Binds CertificationActivity's views and routes finishs clicks to save and btn_ba clicks to goBack.
 */
public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  private View finishsView;

  private View btnBaView;

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws if the id is missing, and the description text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.finishs, "field 'btnSave' and method 'save'");
    target.btnSave = Utils.castView(view, R.id.finishs, "field 'btnSave'", TextView.class);
    finishsView = view;
    // DebouncingOnClickListener calls doClick only once for a quick run of repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ba, "field 'btn_back' and method 'goBack'");
    target.btn_back = Utils.castView(view, R.id.btn_ba, "field 'btn_back'", Button.class);
    btnBaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goBack();
      }
    });
    // These two views only get fields, no click handling. Both are found as EditText.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", EditText.class);
    target.tvIdentityNumber = Utils.findRequiredViewAsType(source, R.id.tvIdentityNumber, "field 'tvIdentityNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationActivity target = this.target;
    // A second unbind call lands here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after unbinding.
    target.btnSave = null;
    target.btn_back = null;
    target.tvName = null;
    target.tvIdentityNumber = null;

    // The kept view references are used to remove the listeners, which would otherwise still point
    // at the target.
    finishsView.setOnClickListener(null);
    finishsView = null;
    btnBaView.setOnClickListener(null);
    btnBaView = null;
  }
}
