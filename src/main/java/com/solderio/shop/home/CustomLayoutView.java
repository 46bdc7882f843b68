/*
 * Base for Tangram cell views holding one typed data object that is assigned from outside before
 * binding. Every constructor inflates the subclass's layout into this FrameLayout and binds
 * ButterKnife fields, so getLayoutId runs during superclass construction, before subclass field
 * initialisers, and must not rely on them.
 */
package com.solderio.shop.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public abstract class CustomLayoutView<T> extends FrameLayout implements ITangramViewLifeCycle {

    protected T data;

    public CustomLayoutView(@NonNull Context context) {
        super(context);
        init();
    }

    public CustomLayoutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomLayoutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), getLayoutId(), this);
        ButterKnife.bind(this, this);
    }

    @Override
    public void cellInited(BaseCell baseCell) {
        // The cell itself serves as the click listener.
        setOnClickListener(baseCell);
    }

    @Override
    public void postUnBindView(BaseCell baseCell) {

    }

    protected abstract int getLayoutId();
}
