/*
 * Lists filter categories, one row per entity. Each row shows the entity's target name and the
 * value currently chosen for that target, or 全部 when no choices are stored at all.
 */
package com.dorrobex.A6970406947389.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.MomBabyShopActivity;
import com.solderio.shop.entity.Data1Entity;

import java.util.List;
import java.util.Map;

public class FilterAdapter1 extends Base<Data1Entity> {
    private int location;
    List<Map<String, String>> list1;
    Map<String, String> map1;

    /**
     * The map links a target name to its chosen value. It is held by reference, so changes made by
     * the caller appear on the next bind.
     */
    public FilterAdapter1(List<Data1Entity> list, MomBabyShopActivity context, Map<String, String> map, int location) {
        super(list, context);
        this.map1 = map;
        this.location = location;
    }

    @Override
    public Data1Entity getItem(int position) {
        return list.get(position);
    }

    @Override
    public View createView(final int position, View outerView, ViewGroup parent) {
        ViewHolder VH;
        if (outerView == null) {
            outerView = inflater.inflate(R.layout.filter1_item, null);
            VH = new ViewHolder();
            VH.f1 = (TextView) outerView.findViewById(R.id.fl);
            VH.qb = (TextView) outerView.findViewById(R.id.qb);
            outerView.setTag(VH);
        } else {
            VH = (ViewHolder) outerView.getTag();
        }
        Data1Entity data1 = list.get(position);
        // Logs a line for every row that is bound, including rows bound again while scrolling.
        Log.e("adapter1", data1.getTarget());
        VH.f1.setText(data1.getTarget());
        // The fallback tests whether the whole map is empty, not whether this row has a key. Once
        // any choice exists, a row without its own entry shows what the map returns for a missing
        // key instead of 全部.
        if (map1.size() > 0) {
            VH.qb.setText(map1.get(data1.getTarget()));
        } else {
            VH.qb.setText("全部");
        }
        return outerView;
    }

    public class ViewHolder {
        public TextView f1;
        public TextView qb;
    }

}
