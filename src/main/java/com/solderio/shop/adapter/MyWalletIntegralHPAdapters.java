/*
 * Shows one line of points-rule text per entry in a list row, inflating the item layout once per
 * row and caching its single TextView in a ViewHolder tag.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.entity.MyWalletIntegralHPListEntity;

import java.util.List;

/***
 * 
 * @ClassName: MyWalletIntegralHPAdapters
 * @Description:活跃积分适配器
 */
public class MyWalletIntegralHPAdapters extends BaseGenericAdapter<MyWalletIntegralHPListEntity>{

	Context context;
	List<MyWalletIntegralHPListEntity> list;
	
	public MyWalletIntegralHPAdapters(List<MyWalletIntegralHPListEntity> list, Context context){
		super(context, list);
		this.context = context;
		this.list = list;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row reuses its holder, so only the text set below changes between binds.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_my_wallet_integral_item, null);
			holder.tv_integral_notice = (TextView) convertView.findViewById(R.id.tv_integral_notice);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		holder.tv_integral_notice.setText("新用户注册："+list.get(position).name+"分");
		// The point value sits between the 每日签到： prefix and 分; for example, point "5" gives
		// "每日签到：5分".
		holder.tv_integral_notice.setText("每日签到："+list.get(position).point+"分");
		return convertView;
	}
	
	class ViewHolder{

		TextView tv_integral_notice;
	}

}
