/*
 * Lists shops with name, area and distance in km, and places a phone call to a shop when its call
 * area is tapped.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.entity.FshopEntity;

import java.util.List;

public class FshopAdapter extends Base<FshopEntity> {

    public FshopAdapter(List<FshopEntity> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(final int position, View outerView, ViewGroup parent) {
        final ViewHolder holder;
        if (outerView == null) {
            outerView = inflater.inflate(R.layout.more_shop_item, null);
            holder = new ViewHolder();
            holder.mshop_name = (TextView) outerView.findViewById(R.id.mshop_name);
            holder.mshop_addess = (TextView) outerView.findViewById(R.id.mshop_address);
            holder.mshop_dis = (TextView) outerView.findViewById(R.id.mshop_dis);
            holder.call_layout = (LinearLayout) outerView.findViewById(R.id.call_layout);
            outerView.setTag(holder);
        } else {
            holder = (ViewHolder) outerView.getTag();
        }
        holder.mshop_name.setText(list.get(position).getShop_name());
        holder.mshop_addess.setText(list.get(position).getArea());
        // The distance is shown as received, with km appended, so a distance of 3 displays as 3km.
        holder.mshop_dis.setText(list.get(position).getDistance() + "km");
        // The listener is replaced on every bind. It reads the phone number from the list at tap
        // time, so a changed entry dials the new number.
        holder.call_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shop_tel = list.get(position).getTel();
                // ACTION_CALL dials at once instead of opening the dialer. It needs the CALL_PHONE
                // permission; without it, startActivity throws a SecurityException.
                Intent phoneIntent = new Intent("android.intent.action.CALL",
                        Uri.parse("tel:" + shop_tel));
                context.startActivity(phoneIntent);
            }
        });
        return outerView;
    }

    public static class ViewHolder {
        public TextView mshop_name;
        public TextView mshop_addess;
        public TextView mshop_dis;
        public LinearLayout call_layout;
    }

}
