/*
 * Binds filter rows, each showing a Data1Entity's target name and, beside it, the value chosen for
 * that target in map1, or 全部 when map1 holds no selections at all. Rows are inflated once and
 * reused through a ViewHolder kept in the view tag.
 */
package com.solderio.shop.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.activity.MomBabyShopActivity;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.entity.Data1Entity;

import java.util.List;
import java.util.Map;

public class FilterAdapter1 extends BaseGenericAdapter<Data1Entity> {
    /**
     * Maps a row's target string to its selected value; the caller's map is held by reference, so
     * changes show on the next bind.
     */
    private Map<String, String> map1;

    public FilterAdapter1(List<Data1Entity> dataSource, MomBabyShopActivity context, Map<String, String> map1) {
        super(context, dataSource);
        this.map1 = map1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.filter1_item, null);
            viewHolder = new ViewHolder();
            // 注意item.xml的类型
            viewHolder.f1 = (TextView) convertView.findViewById(R.id.fl);
            viewHolder.qb = (TextView) convertView.findViewById(R.id.qb);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Data1Entity data1 = dataSource.get(position);

        viewHolder.f1.setText(data1.getTarget());
        // The test is on the whole map, not on this row. Once any entry exists, a row whose target
        // is missing from map1 receives null from map1.get instead of 全部.
        if (map1.size()>0) {
            viewHolder.qb.setText(map1.get(data1.getTarget()));
        }else{
            viewHolder.qb.setText("全部");
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView f1;
        public TextView qb;
    }
}
