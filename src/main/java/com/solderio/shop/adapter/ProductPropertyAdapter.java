/*
 * Fills cells with product properties, putting the property name in the first text view and its
 * value in the second. Cells are recycled through a ViewHolder kept in the view's tag. The data
 * list and inflater come from the base adapter.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.model.ProductProperty;

import java.util.List;

public class ProductPropertyAdapter extends BaseGenericAdapter<ProductProperty> {

    public ProductPropertyAdapter(List<ProductProperty> dataSource, Context context) {
        super(context, dataSource);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Child views are looked up only when a new cell is inflated; recycled cells reuse the
        // stored holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.griditem, null);
            vh = new ViewHolder();
            vh.grid_item1 = (TextView) convertView.findViewById(R.id.grid_item1);
            vh.grid_item2 = (TextView) convertView.findViewById(R.id.grid_item2);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        ProductProperty ps = dataSource.get(position);
        vh.grid_item1.setText(ps.getName());
        vh.grid_item2.setText(ps.getValue());
        return convertView;
    }

    public class ViewHolder {
        TextView grid_item1;
        TextView grid_item2;
    }
}
