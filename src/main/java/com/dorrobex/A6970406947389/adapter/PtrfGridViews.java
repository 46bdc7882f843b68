/*
 * Shows a list of ProsEntity products in a grid, two per row, so row n shows the items at indexes
 * 2n and 2n+1, and counts rows the same way as the other adapter in this package. For each cell,
 * getView shows the VIP price, the market price with 元 and struck through, the product name, and a
 * discount value. The discount is the app or VIP price divided by the market price, times ten.
 * Main images load through the shared ImageLoader with ImageLoad.getInstance2() options, and the
 * badge images from getPt() load through a BitmapUtils. Clicking a cell's image logs an event and
 * opens ShopxqActivity with that item's product_id.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.bean.LikeGues;
import com.solderio.shop.bean.ProsEntity;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.view.CircleImageView;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;

import java.text.DecimalFormat;
import java.util.List;

public class PtrfGridViews extends BaseAdapter {
	List<ProsEntity> list=null;
	Context context=null;
	LayoutInflater inflater;
	/**
	 * The ImageLoader singleton and the display options from ImageLoad.getInstance2() are fetched
	 * once per adapter and shared by every row.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions instance =  ImageLoad.getInstance2();
	List<LikeGues> like;
	List<LikeGues> like2;
	BitmapUtils bitmapUtils;
	public PtrfGridViews(List<ProsEntity> list,Context context) {
		this.list = list;
		this.context = context;
		inflater=LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Rounds up to whole rows: 1 item gives 1 row, 6 give 3 and 7 give 4. An empty list gives
		// 0.
		int ServerCount=0;
		if(list.size()>0){
			if(list.size()/2==0){
				ServerCount=1;
			}else{
				if(list.size()%2==0){
					ServerCount=list.size()/2;
				}else{
					ServerCount=list.size()/2+1;
				}
			}
		}else{
			ServerCount=list.size()/2;
		}
		return ServerCount;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new BitmapUtils is built on each call and stored in the field, using the same cache
		// path and size as the local instance created further down.
		bitmapUtils=new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
		ViewHolder VH;
		if(convertView==null){
			// This uses a different layout from the other grid adapter, and the holder is kept as
			// the tag so reused rows skip the lookups.
			convertView=inflater.inflate(R.layout.includ_gridview_items, null);
			VH=new ViewHolder();
			
			VH.gridView_context=(TextView) convertView.findViewById(R.id.gridView_context);
			VH.gridView_price=(TextView) convertView.findViewById(R.id.gridView_price);
			VH.gridView_money=(TextView) convertView.findViewById(R.id.gridView_money);
			VH.inc_gridview_item_iv=(ImageView) convertView.findViewById(R.id.inc_gridview_item_iv);
			VH.jiaobiao1=(ImageView) convertView.findViewById(R.id.jiaobiao1);
			VH.jiaobiao2=(ImageView) convertView.findViewById(R.id.jiaobiao2);
			VH.jiaobiao3=(ImageView) convertView.findViewById(R.id.jiaobiao3);
			VH.jiaobiao4=(ImageView) convertView.findViewById(R.id.jiaobiao4);
			VH.inc_gridview_item_sax_iv=(CircleImageView) convertView.findViewById(R.id.inc_gridview_item_sax_iv);
			VH.gridView_discount2=(TextView) convertView.findViewById(R.id.gridView_discount2);
			VH.gridView_discount4=(TextView) convertView.findViewById(R.id.gridView_discount4);
			VH.gridView_context2=(TextView) convertView.findViewById(R.id.gridView_context2);
			VH.gridView_price2=(TextView) convertView.findViewById(R.id.gridView_price2);
			VH.gridView_money2=(TextView) convertView.findViewById(R.id.gridView_money2);
			VH.inc_gridview_item_iv2=(ImageView) convertView.findViewById(R.id.inc_gridview_item_iv2);
			VH.L1=(LinearLayout) convertView.findViewById(R.id.L1);
			VH.L2=(LinearLayout) convertView.findViewById(R.id.L2);
			
			VH.inc_gridview_item_sax_iv2=(CircleImageView) convertView.findViewById(R.id.inc_gridview_item_sax_iv2);
			convertView.setTag(VH);
		}else{
			VH=(ViewHolder) convertView.getTag();
		}
		
		
		int	positionOne=position*2;
		int	positionTwo=position*2+1;
		ProsEntity msdgrid=list.get(positionOne);
		// The money field always shows the VIP price, even when the discount below is based on the
		// app price.
		VH.gridView_money.setText(msdgrid.getVip_price());
		VH.gridView_price.setText(msdgrid.getMarket_price()+"元");
		VH.gridView_context.setText(msdgrid.getProduct_name());
		// Discount is the chosen price divided by the market price, times ten, shown with one
		// decimal. For example, app price 45 and market price 60 give 0.75 * 10 = 7.5, shown as
		// 7.5. The Y match is case-sensitive here, and both prices must parse as doubles or
		// Double.parseDouble throws NumberFormatException.
		if("Y".equals(list.get(positionOne).getIs_app_price())){
			double APP_Price = Double.parseDouble(list.get(positionOne).getApp_price());
			double MARKEt_Price = Double.parseDouble(list.get(positionOne).getMarket_price());
			double zhekou =((APP_Price/MARKEt_Price))*10;
			// DecimalFormat rounds half-even by default, so 7.25 is shown as 7.2 and 7.75 as 7.8.
			DecimalFormat df = new DecimalFormat("0.0");
			String CounTzhekou = df.format(zhekou);//返回 String  
			VH.gridView_discount2.setText(CounTzhekou);
		}else{
			double VIP_Price = Double.parseDouble(list.get(positionOne).getVip_price());
			double MARKEt_Price = Double.parseDouble(list.get(positionOne).getMarket_price());
			double zhekou =((VIP_Price/MARKEt_Price))*10;
			DecimalFormat df = new DecimalFormat("0.0");
			String CounTzhekou = df.format(zhekou);//返回 String  
			VH.gridView_discount2.setText(CounTzhekou);
		}
		
		VH.gridView_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// This local shadows the field of the same name, so the badge code below uses this
		// instance.
		BitmapUtils bitmapUtils=new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
		imageLoader.displayImage(msdgrid.getMastermap(),VH.inc_gridview_item_iv, instance);
		
		// Reads the item from list by positionOne when clicked, so the event and extra reflect
		// whatever sits at that index at click time.
		VH.inc_gridview_item_iv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TCAgent.onEvent(context, "网店类商品："+list.get(positionOne).getProduct_name());
				Intent intent = new Intent(context, ShopxqActivity.class);
				intent.putExtra("product_id", list.get(positionOne).getProduct_id());
				context.startActivity(intent);
			}
		});
		// Badges 1 and 2 come from entries 0 and 1 of the first item's getPt(), so a non-null list
		// must hold at least two entries. A null list skips both badge updates.
		like = msdgrid.getPt();
		if(like!= null){
			if(like.get(0).getImg().equals("")){
				VH.jiaobiao1.setVisibility(View.GONE);
			}else {
				bitmapUtils.display(VH.jiaobiao1, like.get(0).getImg());
				VH.jiaobiao1.setVisibility(View.VISIBLE);
			}
			if(like.get(1).getImg().equals("")){
				VH.jiaobiao2.setVisibility(View.GONE);
			}else {
				bitmapUtils.display(VH.jiaobiao2, like.get(1).getImg());
				VH.jiaobiao2.setVisibility(View.VISIBLE);
			}
		}
		
		// Badges 3 and 4 are read from the second item's getPt(), when the row has a second item.
		like2 = positionTwo<list.size() ? list.get(positionTwo).getPt() : null;
		// like2 is null when the row has no second item or that item's getPt() is null, and then
		// both badge updates are skipped.
		if(like2!= null){
			if(like2.get(0).getImg().equals("")){
				VH.jiaobiao3.setVisibility(View.GONE);
			}else {
				bitmapUtils.display(VH.jiaobiao3, like2.get(0).getImg());
				VH.jiaobiao3.setVisibility(View.VISIBLE);
			}
			if(like2.get(1).getImg().equals("")){
				VH.jiaobiao4.setVisibility(View.GONE);
			}else {
				bitmapUtils.display(VH.jiaobiao4, like2.get(1).getImg());
				VH.jiaobiao4.setVisibility(View.VISIBLE);
			}
		}
		
		// For the last row of an odd-sized list, positionTwo equals list.size(), so L2 is hidden.
		if(positionTwo<list.size()){
			VH.L2.setVisibility(View.VISIBLE);
			
			// The second cell uses the same discount formula and parsing rule, with the result
			// written to gridView_discount4.
			if("Y".equals(list.get(positionTwo).getIs_app_price())){
				double APP_Price = Double.parseDouble(list.get(positionTwo).getApp_price());
				double MARKEt_Price = Double.parseDouble(list.get(positionTwo).getMarket_price());
				double zhekou =((APP_Price/MARKEt_Price))*10;
				DecimalFormat df = new DecimalFormat("0.0");
				String CounTzhekou = df.format(zhekou);//返回 String  
				VH.gridView_discount4.setText(CounTzhekou);
			}else{
				double VIP_Price = Double.parseDouble(list.get(positionTwo).getVip_price());
				double MARKEt_Price = Double.parseDouble(list.get(positionTwo).getMarket_price());
				double zhekou =((VIP_Price/MARKEt_Price))*10;
				DecimalFormat df = new DecimalFormat("0.0");
				String CounTzhekou = df.format(zhekou);//返回 String  
				VH.gridView_discount4.setText(CounTzhekou);
			}
			
			final ProsEntity msdgrid2=list.get(positionTwo);
			// As in the first cell, money shows the VIP price and the market price gets the 元
			// suffix and a strike-through.
			VH.gridView_money2.setText(msdgrid2.getVip_price());
			VH.gridView_price2.setText(msdgrid2.getMarket_price()+"元");
			VH.gridView_context2.setText(msdgrid2.getProduct_name());
			new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
			VH.gridView_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			imageLoader.displayImage(msdgrid2.getMastermap(),VH.inc_gridview_item_iv2, instance);
		     
			// Like the first cell's listener, this one reads list at positionTwo when clicked, not
			// at bind time.
			VH.inc_gridview_item_iv2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					TCAgent.onEvent(context, "网店类商品："+list.get(positionTwo).getProduct_name());
					Intent intent = new Intent(context, ShopxqActivity.class);
					intent.putExtra("product_id", list.get(positionTwo).getProduct_id());
					context.startActivity(intent);
				}
			});
			
		}else{
			VH.L2.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	
	/**
	 * Holds the row's child views, found once at inflation, so each later bind of a reused view
	 * only sets values.
	 */
	public class ViewHolder{
		public TextView gridView_context,gridView_price,gridView_money,gridView_context2,
		gridView_discount2,gridView_discount4,gridView_price2,gridView_money2;
		public ImageView inc_gridview_item_iv,jiaobiao1,jiaobiao2,jiaobiao3,jiaobiao4,inc_gridview_item_iv2;
		public CircleImageView inc_gridview_item_sax_iv,inc_gridview_item_sax_iv2;
		public LinearLayout  L1,L2;
	}
}
