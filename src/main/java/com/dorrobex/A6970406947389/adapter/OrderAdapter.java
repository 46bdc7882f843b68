/*
 * Shows ClassifyBean names as selectable rows, each with an icon and a check mark. The selected
 * row is the position equal to the static ShenBianFuWu.showPosition. That row gets its icon from
 * red, red text and a visible check, while every other row gets its icon from black, black text
 * and a hidden check. Both icon arrays are indexed by row position.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.activity.ShenBianFuWu;
import com.solderio.shop.bean.ClassifyBean;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
	LayoutInflater inflater;
	Context context;
	List<ClassifyBean> orderList ;
	/**
	 * black and red are parallel: index i in both arrays is the same row's icon, unselected and
	 * selected. They hold entries for positions 0 to 3.
	 */
	int[] black= {R.mipmap.fankuai1,R.mipmap.dingwei1,R.mipmap.zan1,R.mipmap.qian1};
	int[] red={R.mipmap.fankuai2,R.mipmap.dingwei2,R.mipmap.zan2,R.mipmap.qian2};
	public class ViewHolder {
		public 	ImageView img_xiao;
		public 	TextView textView;
		public ImageView img_gou;
	}

	public OrderAdapter(Context context, List<ClassifyBean> order) {
		orderList=order;
		this.context = context;
		// The inflater is created once from the context and reused for every new row.
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return orderList.size();
	}

	@Override
	public Object getItem(int position) {
		return orderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder VH;
		
		if (convertView == null) {
			VH = new ViewHolder();
			convertView = inflater.inflate(R.layout.shenbian_order_item, null);
			VH.textView = (TextView) convertView.findViewById(R.id.textView);
			VH.img_xiao=(ImageView)convertView.findViewById(R.id.img_xiao);
			VH.img_gou=(ImageView)convertView.findViewById(R.id.img_gou);
			convertView.setTag(VH);
		}else {
			VH =(ViewHolder) convertView.getTag();
		}
		
		ClassifyBean classifyBean = orderList.get(position);
		
		// Selection is kept in the activity's static field, so a change shows only when getView
		// runs again. For example, showPosition 2 highlights the third row.
		if (ShenBianFuWu.showPosition==position) {//点击
			VH.img_xiao.setImageResource(red[position]);
			VH.textView.setTextColor(context.getResources().getColor(R.color.red));
			VH.img_gou.setVisibility(View.VISIBLE);
		}else {//没有点击
			// Both branches set the icon, colour and check visibility, so a recycled row never
			// keeps a previous row's highlight.
			VH.img_xiao.setImageResource(black[position]);
			VH.textView.setTextColor(context.getResources().getColor(R.color.black));
			VH.img_gou.setVisibility(View.GONE);
		}
		VH.textView.setText(classifyBean.getName());
		return convertView;
	}

}
