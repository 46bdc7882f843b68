/*
 * Holder base for Module sections, handing the view and, optionally, an initial item to
 * BaseViewHolder.
 */
package com.solderio.shop.home;

import android.view.View;

import com.solderio.shop.base.BaseViewHolder;

public abstract class ModuleViewHolder<TD> extends BaseViewHolder<TD> {

    ModuleViewHolder(View parentView, TD item) {
        super(parentView, item);
    }

    public ModuleViewHolder(View parentView) {
        super(parentView);
    }
}
