/*
 * Wires 22 views of a MemberFragment layout to the fragment's click handlers and later unwires
 * them. The constructor looks up each view by id under the given root, keeps it in its own field
 * and gives it a debouncing click listener. Ten views call showOrderListActivity and twelve call
 * onClick, each passing the clicked view. unbind may run once, after which the fields and
 * listeners are cleared so the views no longer call into the fragment.
 */
package com.solderio.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solderio.shop.R;

public class MemberFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as already released.
   */
  private MemberFragment target;

  /**
   * Each View field keeps one bound view only so unbind can remove its listener and drop the
   * reference.
   */
  private View view2131689941;

  private View view2131689920;

  private View view2131689943;

  private View view2131689924;

  private View view2131689947;

  private View view2131689928;

  private View view2131689932;

  private View view2131689951;

  private View view2131689936;

  private View view2131689955;

  private View view2131689903;

  private View view2131689911;

  private View view2131689961;

  private View view2131689963;

  private View view2131689962;

  private View view2131689966;

  private View view2131689970;

  private View view2131689965;

  private View view2131689964;

  private View view2131689967;

  private View view2131689906;

  private View view2131689908;

  /**
   * Must run on the main thread; source is the root view of the fragment's layout, and every id
   * listed below has to be present under it.
   */
  @UiThread
  public MemberFragment_ViewBinding(final MemberFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is not found under source, with
    // the description string in the message, so a layout missing any of these views fails at bind
    // time rather than on click.
    view = Utils.findRequiredView(source, R.id.act_vip_ll03f, "method 'showOrderListActivity'");
    view2131689941 = view;
    // DebouncingOnClickListener drops a click that arrives before the main looper has re-enabled
    // clicks after the previous one. That enabled flag is shared by every such listener, so two
    // different buttons tapped in the same frame fire only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's target parameter, not the field, so only
        // removing the listener stops calls into the fragment.
        target.showOrderListActivity(p0);
      }
    });
    // The same local view variable is reused for each lookup; the field assignment right after
    // each lookup is what keeps the reference for unbind.
    view = Utils.findRequiredView(source, R.id.act_vip_nvgation_one, "method 'showOrderListActivity'");
    view2131689920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrderListActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_vip_nvgation_onef, "method 'showOrderListActivity'");
    view2131689943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrderListActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_vip_nvgation_tow, "method 'showOrderListActivity'");
    view2131689924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrderListActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_vip_nvgation_towf, "method 'showOrderListActivity'");
    view2131689947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrderListActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_vip_nvgation_three, "method 'showOrderListActivity'");
    view2131689928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrderListActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_vip_nvgation_for, "method 'showOrderListActivity'");
    view2131689932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrderListActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_vip_nvgation_forf, "method 'showOrderListActivity'");
    view2131689951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrderListActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_vip_nvgation_five, "method 'showOrderListActivity'");
    view2131689936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrderListActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_vip_nvgation_fivef, "method 'showOrderListActivity'");
    view2131689955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrderListActivity(p0);
      }
    });
    // From here on each view calls target.onClick with itself as the argument, so one handler
    // receives all twelve kinds of click.
    view = Utils.findRequiredView(source, R.id.act_vip_notify_tow, "method 'onClick'");
    view2131689903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_vip_rigste, "method 'onClick'");
    view2131689911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pingjia, "method 'onClick'");
    view2131689961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_vip_location, "method 'onClick'");
    view2131689963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_vip_celection, "method 'onClick'");
    view2131689962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_vip_dianhua, "method 'onClick'");
    view2131689966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_vip_qiandao, "method 'onClick'");
    view2131689970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_vip_overcom, "method 'onClick'");
    view2131689965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_vip_safyty, "method 'onClick'");
    view2131689964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_vip_i_set, "method 'onClick'");
    view2131689967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_vip_headr, "method 'onClick'");
    view2131689906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last of the 22 bindings. Adding a view means adding a field, a lookup and listener here, and
    // a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.vip_icon, "method 'onClick'");
    view2131689908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, so the binding must be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what the check above detects on a repeated call.
    target = null;

    // Setting the listener to null drops the view's path back to the fragment through the captured
    // target; nulling the field then drops the binding's hold on the view.
    view2131689941.setOnClickListener(null);
    view2131689941 = null;
    view2131689920.setOnClickListener(null);
    view2131689920 = null;
    view2131689943.setOnClickListener(null);
    view2131689943 = null;
    view2131689924.setOnClickListener(null);
    view2131689924 = null;
    view2131689947.setOnClickListener(null);
    view2131689947 = null;
    view2131689928.setOnClickListener(null);
    view2131689928 = null;
    view2131689932.setOnClickListener(null);
    view2131689932 = null;
    view2131689951.setOnClickListener(null);
    view2131689951 = null;
    view2131689936.setOnClickListener(null);
    view2131689936 = null;
    view2131689955.setOnClickListener(null);
    view2131689955 = null;
    view2131689903.setOnClickListener(null);
    view2131689903 = null;
    view2131689911.setOnClickListener(null);
    view2131689911 = null;
    view2131689961.setOnClickListener(null);
    view2131689961 = null;
    view2131689963.setOnClickListener(null);
    view2131689963 = null;
    view2131689962.setOnClickListener(null);
    view2131689962 = null;
    view2131689966.setOnClickListener(null);
    view2131689966 = null;
    view2131689970.setOnClickListener(null);
    view2131689970 = null;
    view2131689965.setOnClickListener(null);
    view2131689965 = null;
    view2131689964.setOnClickListener(null);
    view2131689964 = null;
    view2131689967.setOnClickListener(null);
    view2131689967 = null;
    view2131689906.setOnClickListener(null);
    view2131689906 = null;
    // Every field assigned in the constructor is cleared here, one pair per view, in the same
    // order as the bindings.
    view2131689908.setOnClickListener(null);
    view2131689908 = null;
  }
}
