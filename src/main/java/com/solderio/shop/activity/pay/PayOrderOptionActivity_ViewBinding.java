/*
 * Wires PayOrderOptionActivity to its layout. The constructor looks up the amount label and
 * attaches debounced click listeners that forward to the activity's option, back and submit
 * methods. It also groups the two option rows and their status icons into parallel lists. The four
 * clicked views are kept in fields so that unbind can detach their listeners and drop every
 * reference. Unbind must follow the constructor and run once.
 */
package com.solderio.shop.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solderio.shop.R;

public class PayOrderOptionActivity_ViewBinding implements Unbinder {
    private PayOrderOptionActivity target;

    /**
     * These hold the views that were given listeners, and are kept only so unbind can clear them.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;

    @UiThread
    public PayOrderOptionActivity_ViewBinding(PayOrderOptionActivity target, View source) {
        this.target = target;

        target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_settlement_balance_lab, "field 'tvPayAmount'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.settle_pay_ali, "method 'payOptionSelectChanged'");
        view1 = view;
        // Both option rows call payOptionSelectChanged with the clicked view, so the activity
        // tells the two rows apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.payOptionSelectChanged(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.settle_pay_wx, "method 'payOptionSelectChanged'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.payOptionSelectChanged(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'goBack'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.order_submit, "method 'submitPay'");
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.submitPay();
            }
        });
        // settle_pay_ali and settle_pay_wx are looked up again here as LinearLayout; they are the
        // same views that got listeners above. Index 0 of this list pairs with index 0 of
        // imgSelectStatusList, and index 1 with index 1.
        target.layoutSelectOptionList = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.settle_pay_ali, "field 'layoutSelectOptionList'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.settle_pay_wx, "field 'layoutSelectOptionList'", LinearLayout.class));
        target.imgSelectStatusList = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.iv_settle_pay_ali, "field 'imgSelectStatusList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_settle_pay_wx, "field 'imgSelectStatusList'", ImageView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        PayOrderOptionActivity target = this.target;
        // A repeated unbind throws here before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPayAmount = null;
        target.layoutSelectOptionList = null;
        target.imgSelectStatusList = null;

        // Listeners are detached so the views no longer call into the released activity.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
    }
}
