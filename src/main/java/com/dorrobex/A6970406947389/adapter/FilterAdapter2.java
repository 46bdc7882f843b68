/*
 * Lists filter options, one row per entity, and binds only each entity's target name into the
 * first text view. The second view is looked up but never given text here.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.entity.Data2Entity;

import java.util.List;

public class FilterAdapter2 extends Base<Data2Entity> {
    Handler mHandler;

    public FilterAdapter2(List<Data2Entity> list, Context context) {
        super(list, context);

        mHandler = mHandler;
    }

    @Override
    public View createView(int position, View outerView, ViewGroup parent) {
        ViewHolder VH;
        // The row is inflated once and its views are kept in the tag, so recycled rows skip the
        // lookups.
        if (outerView == null) {
            outerView = inflater.inflate(R.layout.filter2_item, null);
            VH = new ViewHolder();
            VH.f1 = (TextView) outerView.findViewById(R.id.fl);
            VH.qb = (TextView) outerView.findViewById(R.id.qb);
            outerView.setTag(VH);
        } else {
            VH = (ViewHolder) outerView.getTag();
        }


        Data2Entity data1 = list.get(position);

        VH.f1.setText(data1.getTarget());

        return outerView;

    }

    public class ViewHolder {
        public TextView f1;
        public TextView qb;
    }
}
