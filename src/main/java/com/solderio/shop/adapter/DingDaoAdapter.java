/*
 * Supplies rows for a goods list whose row count comes from the static NumOne, not from the list
 * passed to the constructor. NumOne starts at 1 and is changed only through getNum. Because it is
 * static, that count is shared by every DingDaoAdapter instance. getView reuses or inflates the
 * shop_info_item2 layout and keeps its child views in a ViewHolder tag.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.Prodcut2Bean;

import java.util.List;

/**
 * 商品列表适配器,使用了通用适配器
 */
public class DingDaoAdapter extends BaseGenericAdapter<Prodcut2Bean> {

	/** 订单号 */
	String trade_no ;
	
	/**
	 * Static, so a value set through getNum applies to every instance and outlives any one
	 * adapter. getCount reads it directly.
	 */
	static int NumOne = 1; 
	/**
	 * 构造
	 * 
	 * @param list 要显示的数据
	 * @param context 环境
	 */
	public DingDaoAdapter(List<Prodcut2Bean> list, Context context,String trade_no) {
		super(context, list);
		this.trade_no=trade_no;
	}
	
	/*
	 * （非 Javadoc）
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		
		return NumOne;
	}
	
	/**
	 * Sets the shared row count and returns the same value. For example, getNum(3) makes every
	 * DingDaoAdapter report 3 rows on its next getCount.
	 */
	public static int getNum(int num){
		NumOne = num;
		return num;
	}

	/*
	 * （非 Javadoc）
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder VH;
		// Inflation happens only when no view is offered for reuse. Otherwise the holder cached in
		// the tag is fetched back.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shop_info_item2, null);
			VH = new ViewHolder();
			
			VH.tv_name = (TextView) convertView.findViewById(R.id.act_g3_0_fukuan_tv01);
			VH.tv_order_money = (TextView) convertView.findViewById(R.id.act_g3_0_fukuan_tv04);
			VH.product_img = (ImageView) convertView.findViewById(R.id.act_g3_0_fukuan_iv01);
			VH.tv_order_marketmoney = (TextView) convertView.findViewById(R.id.act_g3_0_fukuan_tv05);
			VH.tv_product_num = (TextView) convertView.findViewById(R.id.product_num);
			VH.tv_product_num2 = (TextView) convertView.findViewById(R.id.product_num2);
			VH.tv_refund = (TextView) convertView.findViewById(R.id.product_detial);
			VH.money = (TextView) convertView.findViewById(R.id.money);
			convertView.setTag(VH);
			
		} else {
			VH = (ViewHolder) convertView.getTag();
		}
		
		return convertView;
	}

	/**
	 * 推荐ListView缓存View
	 */
	public static class ViewHolder {
		public TextView tv_name,tv_order_money;
		public TextView tv_order_marketmoney;
		public ImageView product_img;
		public TextView tv_product_num,tv_product_num2,tv_refund,money;
	}
}
