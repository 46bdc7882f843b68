/*
 * Binds the two annotated views of MemberFavoriteActivity by id and clears them again on unbind.
 * The one-argument constructor looks them up under the window's decor view. findRequiredViewAsType
 * throws when a view is missing.
 */
package com.solderio.shop.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderio.shop.R;

public class MemberFavoriteActivity_ViewBinding implements Unbinder {
    private MemberFavoriteActivity target;

    @UiThread
    public MemberFavoriteActivity_ViewBinding(MemberFavoriteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberFavoriteActivity_ViewBinding(MemberFavoriteActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_favorite, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_member, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberFavoriteActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
