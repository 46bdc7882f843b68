/*
 * Feeds the left-hand list of names: getView recycles rows, writes the name and colours it blue
 * when its position equals selectedPosition and msd_black otherwise; the owner picks a row through
 * setSelectedPosition.
 */
package com.solderio.shop.jingpinguan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solderio.shop.R;

import java.util.List;

/** 精品馆's left column: the top category names, the chosen one marked. */
public class JingPinGuanNavigationAdapter extends BaseAdapter {

    private final List<String> names;
    private final Context context;
    /**
     * Defaults to 0, so the first name shows as chosen before any selection is made.
     */
    private int selectedPosition;

    public JingPinGuanNavigationAdapter(List<String> names, Context context) {
        this.names = names;
        this.context = context;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; the colours change once the list redraws, such as after
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // names must not be null, since its size is taken without a check.
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.his_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_mb_type);
        name.setText(names.get(position));
        name.setTextColor(context.getResources().getColor(position == selectedPosition ? R.color.blue : R.color.msd_black));
        return convertView;
    }
}
