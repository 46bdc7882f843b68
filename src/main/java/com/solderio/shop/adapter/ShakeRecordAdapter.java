/*
 * Lists shake prize records using the platform's two-line list row: text1 gets the prize name and
 * text2 the time it was won. A row is inflated only when none is recycled. The count and the items
 * come straight from the list, and each item's id is its position.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solderio.shop.entity.ShaRecordEntity;

import java.util.List;

/**
 * 摇一摇中奖记录: one row a prize won, its name and the time it was won.
 */
public class ShakeRecordAdapter extends BaseAdapter {

    private final List<ShaRecordEntity> list;
    private final Context context;

    public ShakeRecordAdapter(List<ShaRecordEntity> list, Context context) {
        this.list = list;
        this.context = context;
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
        if (convertView == null) {
            // android.R.layout.simple_list_item_2 supplies the text1 and text2 ids read below, so
            // no app layout is needed.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ShaRecordEntity record = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(record.getPraisename());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(record.getTime());
        return convertView;
    }
}
