/*
 * Binds each expired-coupon entry to a recycled list row, inflating the layout once per row and
 * caching its views in a ViewHolder tag. Every bind paints the header a fixed grey and fills the
 * price, mark and minimum-spend text. It then loads the shop logo into a RoundImageView through
 * BitmapUtils and shows or hides the syqhui label depending on the entry's is_use value.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.entity.MyWalletAvailCheckListEntity1;
import com.solderio.shop.view.RoundImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/***
 * 
 * @ClassName: MyWalletDisableCheckAdapter
 * @Description:已失效优惠券适配器
 */
public class MyWalletDisableCheckAdapter extends BaseGenericAdapter<MyWalletAvailCheckListEntity1>{

	Context context;
	List<MyWalletAvailCheckListEntity1> list;
	
	public MyWalletDisableCheckAdapter(List<MyWalletAvailCheckListEntity1> list, Context context){
		super(context, list);
		this.context = context;
		this.list = list;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_mywallet_disable_check, null);
			holder.lineLay_disable_couponUps = (LinearLayout) convertView.findViewById(R.id.lineLay_disable_couponUps);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.tv_act = (TextView) convertView.findViewById(R.id.tv_act);
			holder.tv_check = (TextView) convertView.findViewById(R.id.tv_check);
			holder.syqhui = (TextView) convertView.findViewById(R.id.syqhui);
			holder.img_coupon = (RoundImageView) convertView.findViewById(R.id.img_coupon);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// The grey is applied on every bind, so every row, fresh or recycled, gets the same header
		// colour whatever its entry holds.
		GradientDrawable myGrad = (GradientDrawable)holder.lineLay_disable_couponUps.getBackground();
	    myGrad.setColor(Color.parseColor("#818181"));   

		holder.tv_price.setText(list.get(position).price);
		holder.tv_act.setText(list.get(position).mark);
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils.display(holder.img_coupon, list.get(position).shop_logo);
		// Uses the same threshold label as the available list; for example, man "50" gives
		// "满50元使用".
		holder.tv_check.setText("满"+list.get(position).man+"元使用");
		// is_use is compared as a string, so only the exact value "2" hides the label. A null or
		// any other value, such as "1", leaves it visible, and calling equals on the literal
		// avoids a null dereference.
		if("2".equals(list.get(position).is_use)){
			holder.syqhui.setVisibility(View.GONE);
		}else{
			// recycled rows must show the label again
			holder.syqhui.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	
	class ViewHolder{
		
		TextView tv_price;
		TextView tv_act;
		TextView tv_check;
		TextView syqhui;
		LinearLayout lineLay_disable_couponUps;
		RoundImageView img_coupon;
	}

}
