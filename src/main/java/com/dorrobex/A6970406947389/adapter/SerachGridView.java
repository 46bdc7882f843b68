/*
 * Lays out search results with two products per row, so row n shows products 2n and 2n+1. Each
 * product shows its picture, name, vip price, struck-through market price and discount, plus a
 * country flag for overseas items. getCount turns the product count into a row count. getView
 * fills the left half from the even index and fills or hides the right half from the odd one.
 * Tapping a picture opens ShopxqActivity for that product's id.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.bean.SerachProEntity;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.view.CircleImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class SerachGridView extends BaseAdapter {
	List<SerachProEntity> list =null;
	Context context = null;
	LayoutInflater inflater; 

	public SerachGridView (List<SerachProEntity> list,Context context){
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}


	@Override
	public int getCount() {
		// The row count is the product count halved and rounded up: 0 products give 0 rows, 1
		// gives 1, 4 give 2, and 5 give 3, with the last row holding one product.
		return list.size()>0?list.size()/2==0?1:list.size()%2==0?list.size()/2:list.size()/2+1:list.size()/2;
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
		// Views are looked up once per inflated row and cached in the tag, so recycled rows skip
		// findViewById.
		ViewHolder VH = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.includ_gridview_item, null);
			VH = new ViewHolder();
			VH.gridView_context = (TextView) convertView
					.findViewById(R.id.gridView_context);
			VH.gridView_price = (TextView) convertView
					.findViewById(R.id.gridView_price);
			VH.gridView_money = (TextView) convertView
					.findViewById(R.id.gridView_money);
			VH.inc_gridview_item_iv = (ImageView) convertView
					.findViewById(R.id.inc_gridview_item_iv);
			VH.inc_gridview_item_sax_iv = (CircleImageView) convertView
					.findViewById(R.id.inc_gridview_item_sax_iv);
			VH.gridView_discount2 = (TextView) convertView
					.findViewById(R.id.gridView_discount2);
			VH.gridView_discount4 = (TextView) convertView
					.findViewById(R.id.gridView_discount4);
			
			
			VH.gridView_context2 = (TextView) convertView
					.findViewById(R.id.gridView_context2);
			VH.gridView_price2 = (TextView) convertView
					.findViewById(R.id.gridView_price2);
			VH.gridView_money2 = (TextView) convertView
					.findViewById(R.id.gridView_money2);
			VH.inc_gridview_item_iv2 = (ImageView) convertView
					.findViewById(R.id.inc_gridview_item_iv2);
			VH.inc_gridview_item_sax_iv2 = (CircleImageView) convertView
					.findViewById(R.id.inc_gridview_item_sax_iv2);
			
			
			VH.L1 = (LinearLayout) convertView
					.findViewById(R.id.L1);
			VH.L2 = (LinearLayout) convertView
					.findViewById(R.id.L2);
			
			
			
			
			convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}
		
		
		// This maps the row index to product indexes, so row 2 shows products 4 and 5.
		final int positionOne = position * 2;
		final int positionTwo = position * 2 + 1;

		final SerachProEntity msdgrid = list.get(positionOne);
		
		//国旗
		if (msdgrid.getOversea().equals("N")) {
			// Products whose oversea value is "N" show no flag.
			VH.inc_gridview_item_sax_iv.setVisibility(View.GONE);
		} else {
			// The cache limit is 50 * 1024 * 1024 = 52,428,800 bytes, the same for each
			// BitmapUtils built in this method.
			BitmapUtils bitmapUtils = new BitmapUtils(context,
					FileUtils.GetBitmapCachePath(),50 * 1024 * 1024);// 设置下载图片的暂存目录
			msdgrid.getCountry();
			String country_url = (String) msdgrid.getCountry_url();
			bitmapUtils.display(VH.inc_gridview_item_sax_iv, country_url);
			
		}
		//打折
		VH.gridView_money.setText(msdgrid.getVip_price());
		// The market price gets the 元 suffix, and the strike-through flag set below marks it as
		// the price before the vip price.
		VH.gridView_price.setText(msdgrid.getMarket_price()+"元");
		VH.gridView_context.setText(msdgrid.getProduct_name());
		VH.gridView_discount2.setText(msdgrid.getDiscount());
		VH.gridView_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		//图片
		BitmapUtils bitmapUtils = new BitmapUtils(context,
				FileUtils.GetBitmapCachePath(),50 * 1024 * 1024);// 设置下载图片的暂存目录
		bitmapUtils.display(VH.inc_gridview_item_iv, msdgrid.getMastermap());
		// The listener is set again on every bind, so a recycled row opens the product it now
		// shows. msdgrid is final so that the anonymous listener can capture it.
		VH.inc_gridview_item_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ShopxqActivity.class);
				intent.putExtra("product_id", msdgrid.getProduct_id());
				context.startActivity(intent);
			}
		});

		// The right half exists only when an odd index remains. With 5 products, row 2 gets index
		// 5, which is not below 5, so L2 is hidden.
		if (positionTwo<list.size()) {
			// L2 is made visible explicitly because a recycled row may have had it hidden as a
			// short last row.
			VH.L2.setVisibility(View.VISIBLE);
			final SerachProEntity msdgrid2 = list.get(positionTwo);
			if (msdgrid2.getOversea().equals("N")) {
				VH.inc_gridview_item_sax_iv2.setVisibility(View.GONE);
			} else {
				BitmapUtils bitmapUtils2 = new BitmapUtils(context,
						FileUtils.GetBitmapCachePath(),50 * 1024 * 1024);// 设置下载图片的暂存目录
				msdgrid.getCountry();
				String country_url = (String) msdgrid2.getCountry_url();

				bitmapUtils2.display(VH.inc_gridview_item_sax_iv2, country_url);
				
			}
			// The right half is filled the same way as the left, using msdgrid2.
			VH.gridView_money2.setText(msdgrid2.getVip_price());
			VH.gridView_price2.setText(msdgrid2.getMarket_price()+"元");
			VH.gridView_context2.setText(msdgrid2.getProduct_name());
			VH.gridView_discount4.setText(msdgrid2.getDiscount());
			BitmapUtils bitmapUtils2 = new BitmapUtils(context,
					FileUtils.GetBitmapCachePath(),50 * 1024 * 1024);// 设置下载图片的暂存目录
			VH.gridView_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			bitmapUtils2.display(VH.inc_gridview_item_iv2, msdgrid2.getMastermap());
			VH.inc_gridview_item_iv2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, ShopxqActivity.class);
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
	 * Holds the views for both halves of one two-product row, plus the L1 and L2 containers.
	 */
	public class ViewHolder {
		public TextView gridView_context;
		public TextView gridView_context2;
		public TextView gridView_price;
		public TextView gridView_price2;
		public TextView gridView_money;
		public TextView gridView_money2;
		public TextView gridView_discount2;
		public TextView gridView_discount4;
		
		public ImageView inc_gridview_item_iv2;
		public CircleImageView inc_gridview_item_sax_iv;
		public CircleImageView inc_gridview_item_sax_iv2;
		public ImageView inc_gridview_item_iv;
		
		LinearLayout  L1, L2;
	}
}
