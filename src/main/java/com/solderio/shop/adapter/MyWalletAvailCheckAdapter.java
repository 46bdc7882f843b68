/*
 * Binds each available-coupon entry to a recycled list row. The first call for a row inflates the
 * layout and caches its views in a ViewHolder tag, and later calls reuse that holder. Every bind
 * writes the price, mark, minimum-spend text, validity range, description and state name from the
 * entry at that position. It also loads the shop logo through xUtils BitmapUtils and tints the
 * coupon header from the entry's hex colour. The constructor hands the same list to the base
 * adapter and keeps it for getView.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.entity.MyWalletAvailCheckListEntity;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/***
 * 
 * @ClassName: MyWalletAvailCheckAdapter
 * @Description:可用优惠券适配器
 */
public class MyWalletAvailCheckAdapter extends BaseGenericAdapter<MyWalletAvailCheckListEntity>{

	Context context;
	List<MyWalletAvailCheckListEntity> list;
	ImageLoader imageLoader;
	DisplayImageOptions imageOptions;
	private static final String TAG="MyWalletAvailCheckAdap";
	
	public MyWalletAvailCheckAdapter(List<MyWalletAvailCheckListEntity> list, Context context){
		super(context, list);
		this.context = context;
		this.list = list;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row is inflated and looked up; a recycled convertView already carries its
		// holder in the tag.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_mywallet_avail_check, null);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.tv_act = (TextView) convertView.findViewById(R.id.tv_act);
			holder.syqhui = (TextView) convertView.findViewById(R.id.syqhui);
			holder.tv_effect = (TextView) convertView.findViewById(R.id.tv_effect);
			holder.tv_check = (TextView) convertView.findViewById(R.id.tv_check);
			holder.tv_state_name = (TextView) convertView.findViewById(R.id.tv_state_name);
			holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
			holder.lineLay_couponUp = (LinearLayout) convertView.findViewById(R.id.lineLay_couponUp);
			holder.img_coupon = (ImageView) convertView.findViewById(R.id.img_coupon);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_price.setText(list.get(position).price);
		holder.tv_act.setText(list.get(position).mark);
		Log.w(TAG, "==="+list.get(position).shop_logo);
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils.display(holder.img_coupon, list.get(position).shop_logo);
		// Builds the minimum-spend label; for example, man "100" gives "满100元使用".
		holder.tv_check.setText("满"+list.get(position).man+"元使用");
		// Joins the start and end times with 至 into one range string.
		holder.tv_effect.setText(list.get(position).time+"至"+list.get(position).out_time);
		holder.tv_desc.setText(list.get(position).desc);
		holder.tv_state_name.setText(list.get(position).state_name);
	    String color=list.get(position).getColor();
	    // An empty colour string keeps the default background and only turns the label white.
	    // Otherwise the value gets a "#" prefix and must be a hex form Color.parseColor accepts,
	    // such as "ff6600", or parseColor throws IllegalArgumentException.
	    if (!color.equals("")) {
	    	holder.syqhui.setTextColor(Color.parseColor("#"+color));
	    	// mutate gives this row's background its own drawable state, so recolouring one coupon
	    	// does not recolour other views inflated from the same background resource.
	    	GradientDrawable myGrad = (GradientDrawable)holder.lineLay_couponUp.getBackground().mutate();
		    myGrad.setColor(Color.parseColor("#"+list.get(position).getColor()));    
		}else{
			holder.syqhui.setTextColor(Color.WHITE);
		}
		return convertView;
	}
	
	class ViewHolder{
		
		TextView tv_price;
		TextView tv_act;
		TextView tv_check;
		TextView tv_effect;
		TextView tv_desc;
		TextView tv_state_name;
		TextView syqhui;
		LinearLayout lineLay_couponUp;
		ImageView mIvHeader;
		ImageView img_coupon;
	}
	
}
