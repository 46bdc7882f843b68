/*
 * Attaches LiveRecordListActivity's grid, empty label and refresh layout to its fields by id. The
 * views are searched under the given root view or, with the one-argument constructor, under the
 * window's decor view. Required lookups throw if a view is missing or of the wrong type. unbind
 * nulls those three fields and may be called once; a second call throws IllegalStateException.
 */
package com.solderio.shop.ui.liveroom.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderio.shop.R;

public class LiveRecordListActivity_ViewBinding implements Unbinder {
  private LiveRecordListActivity target;

  @UiThread
  public LiveRecordListActivity_ViewBinding(LiveRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRecordListActivity_ViewBinding(LiveRecordListActivity target, View source) {
    this.target = target;

    target.liveRecordListView = Utils.findRequiredViewAsType(source, R.id.live_record_list, "field 'liveRecordListView'", GridView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.tv_listview_empty, "field 'empty'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_list, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRecordListActivity target = this.target;
    // The stored target is the bound marker; it is cleared before the fields so a repeated call
    // fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveRecordListView = null;
    target.empty = null;
    target.refreshLayout = null;
  }
}
