/*
 * Feeds the right-hand list: each row shows one group's name and a grid of that group's entries
 * built by GridViewAdapter, with rows recycled through convertView.
 */
package com.solderio.shop.jingpinguan;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.model.JingPin;

import java.util.List;

/** 精品馆's right column: each group's name over a grid of its sub categories. */
public class JingPinGuanListViewAdapter extends BaseAdapter {

    private final List<JingPin.TypelistBean> groups;
    private final Activity activity;

    public JingPinGuanListViewAdapter(List<JingPin.TypelistBean> groups, Activity activity) {
        this.groups = groups;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null group list counts as empty, so the list shows no rows and getItem and getView are
        // not called.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and both its name and its grid adapter are set again on
        // every bind, so no row keeps a previous group's content; a new GridViewAdapter is made
        // for each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_jingpinguan_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_group_name)).setText(groups.get(position).getName());
        ((GridView) convertView.findViewById(R.id.gv_group)).setAdapter(new GridViewAdapter(activity, groups.get(position)));
        return convertView;
    }
}
