/*
 * Shows logistics tracking entries as list rows, one per LogisticsDetails.DataBean, each with the
 * entry's context text and its time.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.model.LogisticsDetails;

import java.util.List;

public class WuliuxqAdapter extends BaseGenericAdapter<LogisticsDetails.DataBean> {

    public WuliuxqAdapter(List<LogisticsDetails.DataBean> list, Context context) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The two text views are found once per inflated row and kept in the tag. Recycled rows
        // only get new text, and both fields are overwritten on every bind so no stale entry
        // shows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.wuliuxqs, null);
            holder = new ViewHolder();

            holder.tv_mb_type = (TextView) convertView.findViewById(R.id.qianshouxinx);
            holder.tv_mb_time = (TextView) convertView.findViewById(R.id.qianshouo_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_mb_type.setText(dataSource.get(position).getContext());
        holder.tv_mb_time.setText(dataSource.get(position).getTime());

        return convertView;
    }

    public static class ViewHolder {

        public TextView tv_mb_type;
        public TextView tv_mb_time;

    }
}
