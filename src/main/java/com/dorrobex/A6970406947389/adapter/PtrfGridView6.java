/*
 * Shows a list of Caicai products in a grid, two per row, so row n shows the items at indexes 2n
 * and 2n+1 of the source list. getCount turns the item count into a row count. getView inflates or
 * reuses a row view, caches its child views in a ViewHolder and loads each cell's main image
 * through the shared ImageLoader. It loads the cell's two badge images through BitmapUtils and
 * hides the second cell when the row has only one item. Clicks on a cell's image or its gou view
 * log an event with the product name and start ShopxqActivity with that item's product_id.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.solderio.shop.bean.Caicai;
import com.solderio.shop.bean.LikeGues;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.view.CircleImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class PtrfGridView6 extends BaseAdapter{
	List<Caicai> list=null;
	Context context=null;
	LayoutInflater inflater;
	BitmapUtils bitmapUtils;
	HttpUtils httpUtils;
	DisplayImageOptions options;
	DisplayImageOptions options_;
	/**
	 * Set again on each getView call to the badge lists of the row's first and second item, so
	 * they only ever hold the most recently bound row's data.
	 */
	List<LikeGues> like;
	List<LikeGues> like2;
	public PtrfGridView6(List<Caicai> list,Context context) {
		this.list = list;
		this.context = context;
		inflater=LayoutInflater.from(context);
		// Display options for the main product images: cached in memory but not on disk, sampled
		// down by a whole-number factor and decoded as RGB_565, which uses two bytes per pixel
		// instead of four.
		options_ = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheOnDisc(false).build();
		// Badge images go through this BitmapUtils, given the path from
		// FileUtils.GetBitmapCachePath() and a size of 50 * 1024 * 1024 = 52,428,800 bytes.
		bitmapUtils=new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
		httpUtils=new HttpUtils();
	}

	@Override
	public int getCount() {
		int ServerCount=0;
		if(list.size()>0){
			// With a non-empty list, size/2 is 0 only when there is one item, and that item still
			// needs one row.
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
			// Reached only for an empty list, where size/2 is 0.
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
		ViewHolder VH;
		
		if(convertView==null){
			// The ViewHolder is stored as the view's tag, so reused rows skip the findViewById
			// lookups.
			convertView=inflater.inflate(R.layout.includ_gridview_items_, null);
			VH=new ViewHolder();
			
			VH.gridView_context=(TextView) convertView.findViewById(R.id.gridView_context);
			VH.gridView_price=(TextView) convertView.findViewById(R.id.gridView_price);
			VH.gridView_money=(TextView) convertView.findViewById(R.id.gridView_money);
			VH.inc_gridview_item_iv=(ImageView) convertView.findViewById(R.id.inc_gridview_item_iv);
			VH.inc_gridview_item_sax_iv=(CircleImageView) convertView.findViewById(R.id.inc_gridview_item_sax_iv);
			VH.gridView_discount2=(TextView) convertView.findViewById(R.id.gridView_discount2);
			VH.gridView_discount4=(TextView) convertView.findViewById(R.id.gridView_discount4);
			VH.gridView_context2=(TextView) convertView.findViewById(R.id.gridView_context2);
			VH.L1=(LinearLayout) convertView.findViewById(R.id.L1);
			VH.L2=(LinearLayout) convertView.findViewById(R.id.L2);
			VH.layout=(LinearLayout) convertView.findViewById(R.id.layout);
			VH.gridView_price2=(TextView) convertView.findViewById(R.id.gridView_price2);
			VH.gridView_money2=(TextView) convertView.findViewById(R.id.gridView_money2);
			
			VH.gridView_name=(TextView) convertView.findViewById(R.id.gridView_name);
			VH.gridView_name2=(TextView) convertView.findViewById(R.id.gridView_name2);
			VH.inc_gridview_item_iv2=(ImageView) convertView.findViewById(R.id.inc_gridview_item_iv2);
			VH.jiaobiaoq=(ImageView) convertView.findViewById(R.id.jiaobiao1);
			VH.jiaobiaow=(ImageView) convertView.findViewById(R.id.jiaobiao2);
			VH.jiaobiaoe=(ImageView) convertView.findViewById(R.id.jiaobiao3);
			VH.jiaobiaor=(ImageView) convertView.findViewById(R.id.jiaobiao4);
			VH.inc_gridview_item_sax_iv2=(CircleImageView) convertView.findViewById(R.id.inc_gridview_item_sax_iv2);
			VH.gou1=(ImageView) convertView.findViewById(R.id.gou1);
			VH.gou2=(ImageView) convertView.findViewById(R.id.gou2);
			
			convertView.setTag(VH);
		}else{
			VH=(ViewHolder) convertView.getTag();
		}
		
		// 0 is View.VISIBLE, so the outer layout is shown again on every bind.
		VH.layout.setVisibility(0);
		// Row 3, for example, shows items 6 and 7.
		int positionOne=position*2;
		int	positionTwo=position*2+1;
		Caicai msdgrid=list.get(positionOne);
		// Entries 0 and 1 of getPt() feed the first cell's two corner badges, so each item's list
		// must hold at least two entries. An empty image string hides the badge; any other value
		// is loaded and shown.
		like = msdgrid.getPt();
		if(like.get(0).getImg().equals("")){
			VH.jiaobiaoq.setVisibility(View.GONE);
		}else {
			bitmapUtils.display(VH.jiaobiaoq, like.get(0).getImg());
			VH.jiaobiaoq.setVisibility(View.VISIBLE);
		}
		if(like.get(1).getImg().equals("")){
			VH.jiaobiaow.setVisibility(View.GONE);
		}else {
			bitmapUtils.display(VH.jiaobiaow, like.get(1).getImg());
			VH.jiaobiaow.setVisibility(View.VISIBLE);
		}
		VH.gridView_name.setText(msdgrid.getProduct_name());
		// Shows the app price when is_app_price is Y in either letter case, otherwise the VIP
		// price. The market price below is struck through as the reference price.
		if("Y".equalsIgnoreCase(msdgrid.getIs_app_price())){
			VH.gridView_money.setText("¥"+msdgrid.getApp_price());
		}else{
			VH.gridView_money.setText("¥"+msdgrid.getVip_price());
		}
		VH.gridView_price.setText("¥"+msdgrid.getMarket_price());
		VH.gridView_context.setText(msdgrid.getProduct_ad());
		// This listener and the image listener look the item up in list by positionOne when
		// clicked, while the second cell's listeners keep the Caicai object captured at bind time.
		VH.gou1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Records an analytics event labelled with a fixed prefix plus the product name,
				// then opens the detail screen with the product_id extra.
				TCAgent.onEvent(context, "网店类商品："+list.get(positionOne).getProduct_name());
				Intent intent = new Intent(context,ShopxqActivity.class);
				intent.putExtra("product_id", list.get(positionOne).getProduct_id());
				context.startActivity(intent);		
			}
	    	
	    });
		ImageLoader imageLoader = ImageLoader.getInstance();
		
		imageLoader.displayImage(msdgrid.getMastermap(),VH.inc_gridview_item_iv, options_);
		
		// setFlags replaces the paint's whole flag set with the strike-through flag rather than
		// adding it to the existing flags.
		VH.gridView_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		VH.inc_gridview_item_iv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TCAgent.onEvent(context, "网店类商品："+list.get(positionOne).getProduct_name());
				Intent intent = new Intent(context,ShopxqActivity.class);
				intent.putExtra("product_id", list.get(positionOne).getProduct_id());
				context.startActivity(intent);
				
			}
		});

		// The second cell exists only when index 2n+1 is inside the list. With 5 items, row 2 gets
		// positionTwo 5 and hides L2.
		if(positionTwo<list.size()){
			VH.L2.setVisibility(View.VISIBLE);
			
			final Caicai msdgrid2=list.get(positionTwo);
			VH.gridView_name2.setText(msdgrid2.getProduct_name());
			if("Y".equalsIgnoreCase(msdgrid2.getIs_app_price())){
				VH.gridView_money2.setText("¥"+msdgrid2.getApp_price());
			}else{
				VH.gridView_money2.setText("¥"+msdgrid2.getVip_price());
			}
			VH.gridView_price2.setText("¥"+msdgrid2.getMarket_price());
			VH.gridView_context2.setText(msdgrid2.getProduct_ad());
			VH.gridView_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			imageLoader.displayImage(msdgrid2.getMastermap(),VH.inc_gridview_item_iv2, options_);
		     
			// Badges 3 and 4 come from the second item's getPt() and follow the same two-entry
			// rule as the first cell.
			like2= msdgrid2.getPt();
			if(like2.get(0).getImg().equals("")){
				VH.jiaobiaoe.setVisibility(View.GONE);
			}else {
				bitmapUtils.display(VH.jiaobiaoe, like2.get(0).getImg());
				VH.jiaobiaoe.setVisibility(View.VISIBLE);
			}
			if(like2.get(1).getImg().equals("")){
				VH.jiaobiaor.setVisibility(View.GONE);
			}else {
				bitmapUtils.display(VH.jiaobiaor, like2.get(1).getImg());
				VH.jiaobiaor.setVisibility(View.VISIBLE);
			}
			
			VH.inc_gridview_item_iv2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					TCAgent.onEvent(context, "网店类商品："+msdgrid2.getProduct_name());
					Intent intent = new Intent(context,ShopxqActivity.class);
					intent.putExtra("product_id", msdgrid2.getProduct_id());
					context.startActivity(intent);
					
				}
			});
			
			VH.gou2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					TCAgent.onEvent(context, "网店类商品："+msdgrid2.getProduct_name());
					Intent intent = new Intent(context,ShopxqActivity.class);
					intent.putExtra("product_id", msdgrid2.getProduct_id());
					context.startActivity(intent);
					
				}
			});
		}else{
			VH.L2.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	
	/**
	 * Holds the child views found once at inflation and reused for every bind of the same row
	 * view.
	 */
	public class ViewHolder{
		public TextView gridView_context,gridView_price,gridView_money,gridView_context2,
		gridView_discount2,gridView_discount4,gridView_price2,gridView_money2,gridView_name,gridView_name2;
		public ImageView inc_gridview_item_iv,jiaobiaoq,jiaobiaow,jiaobiaoe,jiaobiaor,inc_gridview_item_iv2,gou1,gou2;
		public CircleImageView inc_gridview_item_sax_iv,inc_gridview_item_sax_iv2;
		
		public LinearLayout layout,L1,L2,layout2;
	}
}
