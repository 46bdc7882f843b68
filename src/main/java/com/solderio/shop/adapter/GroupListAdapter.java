/*
 * Puts three fixed rows before the groups: a title row that cannot be clicked, then the two entry
 * rows. Group i is shown at row i + 3.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solderio.shop.R;
import com.hyphenate.chat.EMGroup;

import java.util.List;

/**
 * 群聊列表: a title row, 新建群聊, 添加公开群, then the groups (item i at row i + 3).
 */
public class GroupListAdapter extends ArrayAdapter<EMGroup> {

    /**
     * These labels fill rows 0 to 2; their count is the offset for every group row.
     */
    private static final String[] ENTRIES = {"群聊", "新建群聊", "添加公开群"};

    public GroupListAdapter(Context context, int resource, List<EMGroup> groups) {
        super(context, resource, groups);
    }

    @Override
    public int getCount() {
        // With two groups this returns 5: rows 0–2 are the fixed labels, and rows 3 and 4 show
        // getItem(0) and getItem(1). getItem itself is not shifted, so callers must subtract the
        // offset as getView does.
        return super.getCount() + ENTRIES.length;
    }

    /** The title row is no entry. */
    @Override
    public boolean isEnabled(int position) {
        // Only row 0, the title, is disabled, so it cannot be clicked.
        return position != 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflated row is reused for both fixed labels and group names, so its name text is
        // set on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.em_row_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(position < ENTRIES.length
                ? ENTRIES[position] : getItem(position - ENTRIES.length).getGroupName());
        return convertView;
    }
}
