/*
 * Builds a grid of category cells, each a plain TextView created in code rather than inflated,
 * centred and showing the category's typename. The item and the count come from the list, and an
 * item's id is its position.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solderio.shop.bean.ClassifyBean;

import java.util.List;

/**
 * 全部分类: the second-level categories of one first-level category, a cell each with its name.
 */
public class ShenBianAllGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<ClassifyBean> list;

    public ShenBianAllGridAdapter(Context context, List<ClassifyBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any recycled view is a TextView this adapter made, so the cast holds. Gravity is set
        // again on each call, so a reused cell is still centred.
        TextView name = convertView == null ? new TextView(context) : (TextView) convertView;
        name.setGravity(Gravity.CENTER);
        name.setText(list.get(position).getTypename());
        return name;
    }
}
