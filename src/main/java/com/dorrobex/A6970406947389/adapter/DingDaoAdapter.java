/*
 * Supplies rows for a list of product beans, but the row count is a static counter shared by every
 * instance rather than the list length. getNum sets that counter and getCount reports it.
 * createView inflates a product row and caches its child views in a ViewHolder kept as the row's
 * tag.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.Prodcut2Bean;

import java.util.List;

public class DingDaoAdapter extends Base<Prodcut2Bean> {
		/**
		 * Static, so getNum on any instance changes the row count of all of them; it starts at 1,
		 * giving one row until getNum runs.
		 */
		static int NumOne=1;
		String trade_no;
	public DingDaoAdapter(List<Prodcut2Bean> list, Context context,String trade_no) {
		super(list, context);
		this.trade_no=trade_no;
	}

	@Override
	public int getCount() {
		return NumOne;
	}
	/**
	 * Stores num as the shared row count and returns it unchanged; for example, getNum(3) makes
	 * getCount answer 3 on the next layout pass.
	 */
	public static int getNum(int num) {
		NumOne =num;
		return num;
	}
	@Override
	public View createView(final int position, View convertView,
			final ViewGroup parent) {
	
		final ViewHolder holder;
		// Only a fresh row pays for inflation and findViewById; a recycled row gets its holder
		// back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shop_info_item2, null);
			holder = new ViewHolder();
		
			holder.tv_name = (TextView) convertView.findViewById(R.id.act_g3_0_fukuan_tv01);
			holder.tv_order_money = (TextView) convertView
					.findViewById(R.id.act_g3_0_fukuan_tv04);
			holder.product_img =(ImageView)convertView.findViewById(R.id.act_g3_0_fukuan_iv01);
			holder.tv_order_marketmoney =(TextView)convertView.findViewById(R.id.act_g3_0_fukuan_tv05);
			holder.tv_product_num= (TextView) convertView.findViewById(R.id.product_num);
			holder.tv_product_num2= (TextView) convertView.findViewById(R.id.product_num2);
			holder.tv_refund=(TextView)convertView.findViewById(R.id.product_detial);
			holder.money=(TextView)convertView.findViewById(R.id.money);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if(position<NumOne){
		
		 
			 
		}
		return convertView;
	}
	public static class ViewHolder {
		public TextView tv_product_num,tv_product_num2,money;
		public TextView tv_order_marketmoney, tv_order_money, tv_name,tv_refund;
		public ImageView product_img;

	}

}
