/*
 * Shows a list of Caicai items two per row, with row n using items 2n and 2n+1, much like
 * PtrfGridView4s but with the includ_gridview_items_ layout. getView looks up the views inline the
 * first time a row is inflated and reuses them through the view tag. Corner images load through
 * the xUtils BitmapUtils built in the constructor, and main images load through Universal Image
 * Loader using options_. Each cell shows name, price, struck-through market price and ad text, and
 * both its image and its gou view open ShopxqActivity with that product_id. When no odd item
 * exists, the right cell is GONE.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderio.shop.R;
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

import java.util.List;

public class PtrfGridView6 extends BaseAdapter {

	List<Caicai> list = null;
	Context context = null;
	LayoutInflater inflater;
	DisplayImageOptions options_;
	BitmapUtils bitmapUtils;
	HttpUtils httpUtils;
	List<LikeGues> like;
	List<LikeGues> like2;
	DisplayImageOptions options;


	public PtrfGridView6(List<Caicai> list, Context context) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
		 // Image options cache in memory only (no disk cache), downsample by an integer factor,
		 // and decode as RGB_565, which uses 2 bytes per pixel and has no alpha.
		 options_ = new DisplayImageOptions.Builder()
		 .cacheInMemory(true)
		 .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		 .bitmapConfig(Bitmap.Config.RGB_565)
		 .cacheOnDisc(false)
		 .build();
		 // One BitmapUtils per adapter, caching under FileUtils.GetBitmapCachePath(), serves every
		 // row's corner images.
		 bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(),52428800);
		 httpUtils = new HttpUtils();
	}

	@Override
	public int getCount() {
		// Rounds the row count up, as in PtrfGridView4s: 3 items give 2 rows, 1 item gives 1 row,
		// and 0 items give 0 rows.
		return list.size() > 0 ? (list.size() / 2 == 0 ? 1 : (list.size() % 2 == 0 ? list
				.size() / 2 : list.size() / 2 + 1))
				: list.size() / 2;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder VH;
		if (convertView == null) {
			// The findViewById lookups run only for a freshly inflated row; recycled rows take the
			// holder from the tag.
			convertView = inflater.inflate(R.layout.includ_gridview_items_, null);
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
			VH.L1 = (LinearLayout) convertView.findViewById(R.id.L1);
			VH.L2 = (LinearLayout) convertView.findViewById(R.id.L2);
			VH.layout = (LinearLayout) convertView.findViewById(R.id.layout);
			VH.gridView_price2 = (TextView) convertView
					.findViewById(R.id.gridView_price2);
			VH.gridView_money2 = (TextView) convertView
					.findViewById(R.id.gridView_money2);
			VH.gridView_name = (TextView) convertView
					.findViewById(R.id.gridView_name);
			VH.gridView_name2 = (TextView) convertView
					.findViewById(R.id.gridView_name2);
			VH.inc_gridview_item_iv2 = (ImageView) convertView
					.findViewById(R.id.inc_gridview_item_iv2);
			VH.jiaobiaoq = (ImageView)convertView.findViewById(R.id.jiaobiao1);
			VH.jiaobiaow = (ImageView)convertView.findViewById(R.id.jiaobiao2);
			VH.jiaobiaoe = (ImageView)convertView.findViewById(R.id.jiaobiao3);
			VH.jiaobiaor = (ImageView)convertView.findViewById(R.id.jiaobiao4);
			VH.inc_gridview_item_sax_iv2 = (CircleImageView) convertView
					.findViewById(R.id.inc_gridview_item_sax_iv2);
			VH.gou1 = (ImageView)convertView.findViewById(R.id.gou1);
			VH.gou2 = (ImageView)convertView.findViewById(R.id.gou2);

			convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}
		// Made visible on every bind so that a recycled row never stays hidden.
		VH.layout.setVisibility(View.VISIBLE);
		int positionOne = position * 2;
		int positionTwo = position * 2 + 1;
		final Caicai msdgrid = list.get(positionOne);
		// 角标
		like = msdgrid.getPt();
		// getPt must hold at least two entries. An empty img string hides its corner view, and a
		// null img throws NullPointerException.
		if(like.get(0).getImg().equals("")){
			VH.jiaobiaoq.setVisibility(View.GONE);
		}else{
			bitmapUtils.display(VH.jiaobiaoq, like.get(0).getImg());
			VH.jiaobiaoq.setVisibility(View.VISIBLE);
		}
		
		if(like.get(1).getImg().equals("")){
			VH.jiaobiaow.setVisibility(View.GONE);
		}else{
			bitmapUtils.display(VH.jiaobiaow, like.get(1).getImg());
			VH.jiaobiaow.setVisibility(View.VISIBLE);
		}

		VH.gridView_name.setText(msdgrid.getProduct_name());
		// equalsIgnoreCase means "y" also selects the app price.
		if("Y".equalsIgnoreCase(msdgrid.getIs_app_price()))VH.gridView_money.setText("¥" + msdgrid.getApp_price());
		else VH.gridView_money.setText("¥" + msdgrid.getVip_price());
		VH.gridView_price.setText("¥" + msdgrid.getMarket_price());
		VH.gridView_context.setText(msdgrid.getProduct_ad());
		// positionOne is captured here, so this cell opens the even-indexed product it shows.
		VH.gou1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

                    Intent intent = new Intent(context,ShopxqActivity.class);
                    intent.putExtra("product_id",
                            list.get(positionOne).getProduct_id());
                    context.startActivity(intent);
			}
		});

		// The same loader instance is reused for the right cell further down.
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(msdgrid.getMastermap(),
				VH.inc_gridview_item_iv, options_);

		// Strike-through is applied on every bind, so every row, recycled or new, shows the market
		// price crossed out.
		VH.gridView_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		VH.inc_gridview_item_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
					Intent intent = new Intent(context,ShopxqActivity.class);
					intent.putExtra("product_id",
							list.get(positionOne).getProduct_id());
					context.startActivity(intent);				
			}
		});

		// GONE removes the right cell from layout entirely, so an odd last item sits alone without
		// a reserved empty space.
		if (positionTwo < list.size()) {
			VH.L2.setVisibility(View.VISIBLE);
			final Caicai msdgrid2 = list.get(positionTwo);
			
			VH.gridView_name2.setText(msdgrid2.getProduct_name());
			if("Y".equalsIgnoreCase(msdgrid2.getIs_app_price()))
				VH.gridView_money2.setText("¥" + msdgrid2.getApp_price());
			else VH.gridView_money2.setText("¥" + msdgrid2.getVip_price());
			
			VH.gridView_price2.setText("¥" + msdgrid2.getMarket_price());
			VH.gridView_context2.setText(msdgrid2.getProduct_ad());
			VH.gridView_price2.getPaint()
					.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			imageLoader.displayImage(msdgrid2.getMastermap(),
					VH.inc_gridview_item_iv2, options_);
			
			
			// 角标
			like2 = msdgrid2.getPt();
			if(like2.get(0).getImg().equals("")){
				VH.jiaobiaoe.setVisibility(View.GONE);
			}else{
				bitmapUtils.display(VH.jiaobiaoe, like2.get(0).getImg());
				VH.jiaobiaoe.setVisibility(View.VISIBLE);
			}
			
			if(like2.get(1).getImg().equals("")){
				VH.jiaobiaor.setVisibility(View.GONE);
			}else{
				bitmapUtils.display(VH.jiaobiaor, like2.get(1).getImg());
				VH.jiaobiaor.setVisibility(View.VISIBLE);
			}


			// Both the image and gou2 open the same odd-indexed product captured in msdgrid2.
			VH.inc_gridview_item_iv2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
									Intent intent = new Intent(context,ShopxqActivity.class);
									intent.putExtra("product_id",
											msdgrid2.getProduct_id());
									context.startActivity(intent);
					
				}
			});
			VH.gou2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							ShopxqActivity.class);
					intent.putExtra("product_id", msdgrid2.getProduct_id());
					context.startActivity(intent);
				}
			});
		} else {
			VH.L2.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Plain holder whose fields are filled in getView. Unlike PtrfGridView4s, it sets no sizes.
	 */
	public class ViewHolder {

		public ImageView jiaobiaoq;
		public ImageView jiaobiaow;
		public ImageView jiaobiaoe;
		public ImageView jiaobiaor;
		public TextView gridView_name;
		public TextView gridView_name2;
		public TextView gridView_discount2;
		public TextView gridView_discount4;
		public TextView gridView_context;
		public TextView gridView_context2;
		public LinearLayout L1;
		public LinearLayout L2;
		public TextView gridView_price;
		public TextView gridView_money;
		public LinearLayout layout;
		public LinearLayout layout2;
		public TextView gridView_price2;
		public TextView gridView_money2;
		public ImageView inc_gridview_item_iv;
		public ImageView inc_gridview_item_iv2;
		public CircleImageView inc_gridview_item_sax_iv;
		public CircleImageView inc_gridview_item_sax_iv2;
		public ImageView gou1;
		public ImageView gou2;

	}
}
