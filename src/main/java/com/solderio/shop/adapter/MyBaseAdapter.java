package com.solderio.shop.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solderio.shop.holder.BaseHolder;

import java.util.List;

/**
 * ListView和GridView适配器的基类: each row's views come from the holder that getHolder makes; a reused
 * row keeps its holder (the view's tag) and only gets the new item.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected List<T> list;

    public MyBaseAdapter(List<T> list) {
        this.list = list;
    }

    /**
     * Must return a new holder each call. Its root view's tag must be the holder, since getView
     * reads it back from the tag on reuse.
     */
    protected abstract BaseHolder getHolder();

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder<T> holder = convertView == null ? getHolder() : (BaseHolder<T>) convertView.getTag();
        // Set before setData, so the position is current when the data is set.
        holder.position = position;
        holder.setData(list.get(position));
        return holder.getRootView();
    }
}
