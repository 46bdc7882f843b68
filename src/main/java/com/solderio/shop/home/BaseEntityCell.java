/*
 * Tangram cell that carries one typed data object and, on each bind, copies it into its view's
 * data field after the base cell's own binding.
 */
package com.solderio.shop.home;

import android.support.annotation.NonNull;

import com.tmall.wireless.tangram.structure.BaseCell;

public class BaseEntityCell<T, V extends CustomLayoutView<T>> extends BaseCell<V> {

    protected T data;

    BaseEntityCell(int type, T data) {
        super(type);
        this.data = data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public void bindView(@NonNull V view) {
        super.bindView(view);
        view.data = data;
    }
}
