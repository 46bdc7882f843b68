/*
 * Binds a list of HuoDongCoupon items to horizontal_list_item rows, each showing an amount, a
 * minimum-spend line and the end time. getView picks one of two backgrounds and text colours from
 * the item's get value. It reuses recycled views through a ViewHolder tag.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.HuoDongCoupon;

import java.util.ArrayList;
import java.util.List;

public class HorizontalListViewAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The empty list made here is replaced by the constructor's argument, which is kept by
     * reference.
     */
    List<HuoDongCoupon> ListCoupon = new ArrayList<>();
    ViewHolder holder;

    public HorizontalListViewAdapter(Context context, List<HuoDongCoupon> ListCoupon) {
        mContext = context;
        this.ListCoupon = ListCoupon;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return ListCoupon.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the coupon, so callers must index ListCoupon
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.horizontal_list_item, null);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.man = (TextView) convertView.findViewById(R.id.man);
            holder.re_layout = (RelativeLayout) convertView.findViewById(R.id.re_layout);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A get value of 1 selects quan2 with light_text_color; any other value selects
        // youhuiprice with red.
        if (ListCoupon.get(position).getGet() == 1) {
            holder.re_layout.setBackground(mContext.getResources().getDrawable(R.mipmap.quan2));
            holder.tv_money.setTextColor(mContext.getResources().getColor(R.color.light_text_color));
        } else {
            holder.re_layout.setBackground(mContext.getResources().getDrawable(R.mipmap.youhuiprice));
            holder.tv_money.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        // Only the text before the first space of end_time is shown: "A B" shows "A", and a value
        // with no space is shown whole. A null end_time throws.
        String[] sourceStrArray = ListCoupon.get(position).getEnd_time().split(" ");
        holder.time.setText(sourceStrArray[0]);
        holder.tv_money.setText(ListCoupon.get(position).getPrice());
        // A man value of 100 shows as 满100使用.
        holder.man.setText("满" + ListCoupon.get(position).getMan() + "使用");

        return convertView;
    }

    private static class ViewHolder {
        private TextView tv_money, man,time;
        private RelativeLayout re_layout;



    }
}
