/*
 * Binds EvaluationListActivity's tab layout and view pager fields to views found by id, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view. Each lookup
 * fails with an exception if the view is missing or has the wrong type.
 */
package com.solderio.shop.activity.evaluation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderio.shop.R;

public class EvaluationListActivity_ViewBinding implements Unbinder {
  private EvaluationListActivity target;

  @UiThread
  public EvaluationListActivity_ViewBinding(EvaluationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationListActivity_ViewBinding(EvaluationListActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_evaluation, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_evaluation, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationListActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the activity is no longer
    // held by this binding.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
