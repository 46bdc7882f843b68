/*
 * Shows saved search terms as rows, one per SearchHistoryModel, with each row's text view cached
 * in a ViewHolder stored in the view tag.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.model.SearchHistoryModel;

import java.util.List;

public class NewHistroySeaAdapter extends BaseAdapter {
    /**
     * Held by reference, so count and contents follow the caller's list after each redraw.
     */
    private final List<SearchHistoryModel> searchHistoryModelsList;
    private final Context mContext;

    public NewHistroySeaAdapter(List<SearchHistoryModel> searchHistoryModels, Context context) {
        this.searchHistoryModelsList = searchHistoryModels;
        this.mContext = context;

    }
    @Override
    public int getCount() {
        return searchHistoryModelsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the search text rather than the model, so code that calls getItem receives the
        // string directly.
        return searchHistoryModelsList.get(position).getSearchContent();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.his_item, null);
            holder = new ViewHolder();
            holder.tv_mb_type = (TextView) convertView.findViewById(R.id.tv_mb_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every call, so a recycled row shows the term for its new position.
        holder.tv_mb_type.setText(searchHistoryModelsList.get(position).getSearchContent());
        return convertView;
    }
    public static class ViewHolder {
        public TextView tv_mb_type;
    }
}
