/*
 * Binds CouponCollection items from the list held by Base to yao_item rows, using the inflater and
 * bitmapUtils that Base supplies. createView inflates a row only when no recycled view is passed
 * in and keeps a ViewHolder in the view's tag, so later calls reuse the child views already found.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.adapter.Base;
import com.dorrobex.A6970406947389.bean.CouponCollection;

import java.util.List;

public class MyCouponAdapter extends Base<CouponCollection> {


    public MyCouponAdapter(List<CouponCollection> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder VH = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.yao_item, null);
            VH = new ViewHolder(convertView);
            convertView.setTag(VH);

        } else {
            VH = (ViewHolder) convertView.getTag();
        }
        CouponCollection couponCollection = list.get(position);
        String img = couponCollection.getImg();
        bitmapUtils.display(VH.img,img);

        // The badge shows only when the type is exactly "0元购"; otherwise it is set back to GONE,
        // because a recycled row keeps the visibility of its previous item.
        if(couponCollection.getType().equals("0元购")){

            VH.img_logo.setVisibility(View.VISIBLE);

        }else{

            VH.img_logo.setVisibility(View.GONE);
        }
        VH.text_context.setText(couponCollection.getPraisename());
        VH.text_time.setText(couponCollection.getTime());

        return convertView;
    }


    /**
     * Holds the four child views of one row so findViewById runs once per inflated view.
     */
    class ViewHolder {

        ImageView img;

        ImageView img_logo;

        TextView text_context;

        TextView text_time;

        public ViewHolder(View convertView) {
        	this.img = (ImageView) convertView.findViewById(R.id.img);

            this.img_logo = (ImageView) convertView.findViewById(R.id.img_logo);

            this.text_context = (TextView) convertView.findViewById(R.id.text_context);

            this.text_time = (TextView) convertView.findViewById(R.id.text_time);

        }

    }
}
