/*
 * Generic list adapter that inflates a row layout, builds a typed holder for each row, binds its
 * fields with ButterKnife and asks it to refresh. The layout is the fixed resource id when one is
 * passed, otherwise getViewResourceId for the position being inflated, and subclasses supply the
 * holder through createHolder.
 */
package com.solderio.shop.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.util.List;

/**
 * 通用adapter，根据所提供view资源id获取view
 *
 * @param <T>
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder<T>> extends android.widget.BaseAdapter {

    protected final Context context;
    protected final LayoutInflater inflater;
    protected List<T> dataSource;
    private Integer viewResourceId;

    /**
     * 创建adapter
     *
     * @param context
     * @param dataSource
     */
    public BaseAdapter(Context context, List<T> dataSource) {
        this(context, dataSource, null);
    }

    /**
     * 创建adapter
     *
     * @param context
     * @param dataSource
     * @param viewResourceId
     */
    public BaseAdapter(Context context, List<T> dataSource, Integer viewResourceId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dataSource = dataSource;
        this.viewResourceId = viewResourceId;
    }

    @Override
    public int getCount() {
        // Returns 0 for a null or empty list, so an adapter built with null data shows no rows.
        return (dataSource == null || dataSource.size() == 0) ? 0 : dataSource.size();
    }

    @Override
    public T getItem(int position) {
        // Returns null when the list is empty; a position past the end of a non-empty list still
        // throws from the list.
        return getCount() == 0 ? null : dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH viewHolder;
        if (convertView == null) {
            // The per-position layout is chosen only when a new view is inflated; a recycled view
            // keeps the layout it was first inflated with.
            if (viewResourceId == null) {
                convertView = inflater.inflate(getViewResourceId(position), null);
            } else {
                convertView = inflater.inflate(viewResourceId, null);
            }

            // The holder keeps the item from the position it was created for, and reused
            // views get a new holder for their new position.
            viewHolder = createHolder(convertView, getItem(position));
            ButterKnife.bind(viewHolder, convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = createHolder(convertView, getItem(position));
            ButterKnife.bind(viewHolder, convertView);
            convertView.setTag(viewHolder);
        }
        // refresh runs after binding, so the holder's ButterKnife fields and its item are already
        // set when it fills the views.
        viewHolder.refresh();
        return convertView;
    }

    protected abstract VH createHolder(View convertView, T item);

    protected abstract int getViewResourceId(int position);
}
