/*
 * Shows coupon entries (ZhuantiQuan) as list rows with price, shop name, mark and shop logo. Each
 * row is tinted with the entry's own colour string. getView reuses a ViewHolder kept in the row
 * tag and loads the logo with xUtils BitmapUtils.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.entity.ZhuantiQuan;
import com.solderio.shop.view.RoundImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends BaseAdapter{
	/**
	 * The empty list is replaced by the constructor argument, so the adapter reads the caller's
	 * list directly.
	 */
	List<ZhuantiQuan> couponList = new ArrayList<ZhuantiQuan>();
	public LayoutInflater inflater;
	Context context;
	public CouponAdapter(Context context,List<ZhuantiQuan> couponList) {
		this.couponList = couponList;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	@Override
    public int getCount() {
        return couponList.size();
    }
    @Override
    public Object getItem(int i) {
        return couponList.get(i);
    }
    @Override
    public long getItemId(int i) {
        // The row id is the position itself, so ids are not stable when the list changes.
        return i;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
    	ZhuantiQuan zq = couponList.get(position);
    	ViewHolder vh;
    	if(convertView==null){
    		convertView = inflater.inflate(R.layout.layout_coupon_item, null);
    		vh = new ViewHolder();
    		vh.tv_money_quan = (TextView) convertView.findViewById(R.id.money_quan);
    		vh.coupon_upto_price = (TextView) convertView.findViewById(R.id.coupon_upto_price);
    		vh.lingqu_quan = (TextView) convertView.findViewById(R.id.lingqu_quan);
    		vh.coupon_name = (TextView) convertView.findViewById(R.id.coupon_name);
    		vh.lineLay_couponUp = (LinearLayout) convertView.findViewById(R.id.lineLay_couponUp);
    		vh.re_coupon = (RelativeLayout) convertView.findViewById(R.id.re_coupon);
    		vh.img_coupon = (RoundImageView) convertView.findViewById(R.id.img_coupon);
    		convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
    	// Concatenating with "" produces text whatever type the getter returns, so setText never
    	// receives an int that it would treat as a resource id.
    	vh.tv_money_quan.setText(zq.getPrice()+"");
    	vh.coupon_name.setText(zq.getShop_name());
		vh.coupon_upto_price.setText(zq.getMark()+"");
		// The entry's colour is stored without the leading "#". For example, "FF5500" becomes
		// "#FF5500". A value that parseColor does not recognise throws IllegalArgumentException.
		// The same colour tints the label and the background below.
		vh.lingqu_quan.setTextColor(Color.parseColor("#"+zq.getColor()));
		
		// This cast requires the layout's background to be a shape drawable. Because drawables
		// from the same resource can share state, it is mutated before its colour is set.
		GradientDrawable myGrad = (GradientDrawable)vh.lineLay_couponUp.getBackground().mutate();
		myGrad.setColor(Color.parseColor("#"+zq.getColor()));
	    // A BitmapUtils with default settings is created on every bind to load the shop logo.
	    BitmapUtils bitmapUtils = new BitmapUtils(context);
	    bitmapUtils.display(vh.img_coupon, zq.getShop_logo());
		return convertView;
    }
    public class ViewHolder{
    	TextView tv_money_quan,coupon_upto_price,coupon_name,lingqu_quan;
    	LinearLayout  lineLay_couponUp;
    	RelativeLayout re_coupon;
    	RoundImageView img_coupon;
    }
}
