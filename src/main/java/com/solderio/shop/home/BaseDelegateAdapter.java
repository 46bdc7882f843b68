/*
 * Base for vlayout delegate adapters that inflate one layout, bind ButterKnife fields into a
 * holder and feed it items from a shared list. onCreateViewHolder runs createView, the subclass's
 * createViewHolder, ButterKnife binding and the initView hook in that order. onBindViewHolder
 * gives the holder its position and matching item before refresh. The row count is fixed at
 * construction, so adding data never changes what getItemCount reports.
 */
package com.solderio.shop.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.solderio.shop.holder.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDelegateAdapter<T, VH extends BaseRecyclerViewHolder<T>> extends DelegateAdapter.Adapter<VH> {

    private final int layoutId;
    private final int itemCount;
    /**
     * Created on the first call to either addData overload and null until then.
     */
    protected List<T> dataSource;
    /**
     * Only the most recently created holder is kept here; with several rows the earlier ones are
     * not referenced.
     */
    protected VH viewHolder;

    public BaseDelegateAdapter(int layoutId, int itemCount) {
        this.layoutId = layoutId;
        this.itemCount = itemCount;
    }

    public BaseDelegateAdapter(int layoutId) {
        this(layoutId, 0);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = createView(parent);
        viewHolder = createViewHolder(view);
        ButterKnife.bind(viewHolder, view);
        initView(view);
        return viewHolder;
    }

    protected View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    protected void initView(View view) {

    }

    protected abstract VH createViewHolder(View view);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.setPosition(position);
        holder.setData(getData(position));
        holder.refresh();
    }

    public void addData(List<T> data) {
        if (dataSource == null) {
            dataSource = new ArrayList<>();
        }
        dataSource.addAll(data);
    }

    public void addData(T data) {
        if (dataSource == null) {
            dataSource = new ArrayList<>();
        }
        dataSource.add(data);
    }

    public T getData(int position) {
        // Yields null for a null or empty list; otherwise the position goes straight to List.get.
        return dataSource != null && !dataSource.isEmpty() ? dataSource.get(position) : null;
    }

    public int size() {
        return dataSource == null ? 0 : dataSource.size();
    }

    public boolean isEmpty() {
        return size() == 0;
    }
}
