/*
 * Binds FloorCell.View's fields to views in its layout, wires the main image's click to
 * showActivity, and clears all of it on unbind. Each required lookup throws if the id is missing
 * or the view has the wrong type, naming the field in the message. Clicks pass through a
 * debouncing listener.
 */
package com.solderio.shop.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solderio.shop.R;
import com.solderio.shop.auto.MyRecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;

public class FloorCell$View_ViewBinding implements Unbinder {
    private FloorCell.View target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View showActivityView;

    @UiThread
    public FloorCell$View_ViewBinding(FloorCell.View target) {
        // The target view itself is the root searched for the ids.
        this(target, target);
    }

    @UiThread
    public FloorCell$View_ViewBinding(final FloorCell.View target, View source) {
        this.target = target;

        View view;
        target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'layoutTitleBar'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_facebook, "field 'imgMasterMap' and method 'showActivity'");
        target.imgMasterMap = Utils.castView(view, R.id.img_facebook, "field 'imgMasterMap'", SimpleDraweeView.class);
        showActivityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showActivity(p0);
            }
        });
        target.productRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'productRecyclerView'", MyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FloorCell.View target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail the check above.
        this.target = null;

        target.layoutTitleBar = null;
        target.tvTitle = null;
        target.imgMasterMap = null;
        target.productRecyclerView = null;

        showActivityView.setOnClickListener(null);
        showActivityView = null;
    }
}
