/*
 * Section holder keyed by a layout id that pairs one lazily loaded data value with one view
 * holder. The first refreshView calls the subclass's loadData; when that calls setDataSource, the
 * flag is set and refreshView runs again, hiding the item view for null data or refreshing the
 * holder otherwise. getViewHolder(View) has to create the holder before setDataSource, since that
 * refresh path reads viewHolder.
 */
package com.solderio.shop.home;

import android.view.View;

public abstract class Module<TD, VH extends ModuleViewHolder<TD>> {

    private int layoutId;
    protected TD dataSource;
    protected VH viewHolder;
    protected boolean isInitializeData;


    Module(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void initView() {

    }

    public void refreshView() {
        if (!isInitializeData) {
            loadData();
        } else {
            if (dataSource == null) {
                viewHolder.getItemView().setVisibility(View.GONE);
            } else {
                viewHolder.refresh();
            }
        }
    }

    public TD getDataSource() {
        return dataSource;
    }

    public VH getViewHolder(View moduleView) {
        // The holder is created once; later calls ignore the view passed in.
        if (viewHolder == null) {
            viewHolder = createViewHolder(moduleView);
        }
        return viewHolder;
    }

    protected void setDataSource(TD dataSource) {
        isInitializeData = true;
        this.dataSource = dataSource;
        refreshView();
    }

    protected abstract VH createViewHolder(View itemView);

    protected abstract void loadData();

    public VH getViewHolder() {
        return viewHolder;
    }
}
