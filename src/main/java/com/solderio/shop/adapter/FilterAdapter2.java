/*
 * Binds each Data2Entity to a filter2_item row that shows its target text, reusing inflated rows
 * through a ViewHolder stored in the view tag.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.entity.Data2Entity;

import java.util.List;

public class FilterAdapter2 extends BaseGenericAdapter<Data2Entity> {
    private Handler mHandler;

    public FilterAdapter2(List<Data2Entity> data,Context context) {
        super(context, data);
        this.mHandler = mHandler;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // A null parent means the layout root receives no parent layout params.
            convertView = inflater.inflate(R.layout.filter2_item, null);
            viewHolder = new ViewHolder();
            // 注意item.xml的类型
            viewHolder.f1 = (TextView) convertView.findViewById(R.id.fl);
            viewHolder.qb = (TextView) convertView.findViewById(R.id.qb);
            // The holder is kept as the tag so recycled rows skip the two findViewById calls.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Rows are read by position from the base adapter's dataSource, so the position must be
        // below its size.
        Data2Entity data1 = dataSource.get(position);
        viewHolder.f1.setText(data1.getTarget());
        return convertView;
    }

    public class ViewHolder {
        public TextView f1;
        public TextView qb;
    }
}
