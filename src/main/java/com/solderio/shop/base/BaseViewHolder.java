/*
 * Base row holder that keeps the row view and the item it shows; BaseAdapter calls refresh after
 * binding to fill the view from the item.
 */
package com.solderio.shop.base;

import android.content.Context;
import android.view.View;

public abstract class BaseViewHolder<T> {

    protected T item;
    protected View itemView;

    protected BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }

    protected BaseViewHolder(View itemView, T item) {
        this.itemView = itemView;
        this.item = item;
    }

    public View getItemView() {
        return itemView;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public abstract void refresh();
}
