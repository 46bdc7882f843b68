/*
 * Grid adapter for search results. Each SeaResEntity becomes a cell with a main image, up to two
 * corner badges, a name, a selling price, a struck-through market price and a discount. getView
 * inflates sea_res_gv only when no view is recycled and caches its views, then rebinds every field
 * on each call. The selling price comes from the app price when is_app_price is "Y" and from the
 * VIP price otherwise. The first two entries of the item's pt list feed the two badge views.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.LikeGues;
import com.solderio.shop.entity.SeaResEntity;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ImageLoad;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 搜索结果商品网格适配器
 * 
 */
public class SeaGridView extends BaseAdapter {
	/**
	 * Must be non-null, since getCount and getView read it without a check.
	 */
	List<SeaResEntity> list = null;
	/**
	 * Holds the pt list of the cell bound last and is replaced on each getView call.
	 */
	List<LikeGues> like;
	List<LikeGues> like2;
	Context context = null;
	LayoutInflater inflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	/**
	 * Shared BitmapUtils with a 52,428,800-byte cache, used for the badge images.
	 */
	BitmapUtils bitmapUtils;
	@SuppressWarnings("unchecked")
	public SeaGridView(List<SeaResEntity> list, Context context) {
		super();
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		options= ImageLoad.getInstance();
		bitmapUtils=new BitmapUtils(context,FileUtils.GetBitmapCachePath(),1024*1024*50);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, so an item's id changes when items before it are
		// added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder VH = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.sea_res_gv, null);
			VH = new ViewHolder();
			VH.mastermap = (ImageView) convertView.findViewById(R.id.mastermap);
			VH.jiaobiao1 = (ImageView) convertView.findViewById(R.id.jiaobiao1);
			VH.jiaobiao2 = (ImageView) convertView.findViewById(R.id.jiaobiao2);

			VH.name = (TextView) convertView.findViewById(R.id.name);
			VH.gv_vip_price = (TextView) convertView.findViewById(R.id.gv_vip_price);
			VH.gv_market_price = (TextView) convertView.findViewById(R.id.gv_market_price);
			// Set once at inflation, so recycled cells keep it. setFlags replaces the paint's
			// other flags with this one.
			VH.gv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			VH.gv_discount = (TextView) convertView.findViewById(R.id.gv_discount);
			convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}
		// Built on each bind. Together with the imageLoader call below, it targets the same
		// mastermap view with the same URL.
		BitmapUtils bitmap = new BitmapUtils(context,FileUtils.GetBitmapCachePath(), 1024*1024*50);
		bitmap.display(VH.mastermap, list.get(position).getMastermap());
		imageLoader.displayImage(list.get(position).getMastermap(), VH.mastermap, options);
		// pt needs at least two entries; with fewer, get(0) or get(1) throws
		// IndexOutOfBoundsException.
		like = list.get(position).getPt();
		
		// An empty img hides the badge; otherwise the badge is loaded and shown. Visibility is set
		// on both branches because the cell may be recycled from a row whose badge state differed.
		if(like.get(0).getImg().equals("")){
			VH.jiaobiao1.setVisibility(View.GONE);
		}else{
			bitmapUtils.display(VH.jiaobiao1, like.get(0).getImg());
			VH.jiaobiao1.setVisibility(View.VISIBLE);
		}
		if(like.get(1).getImg().equals("")){
			VH.jiaobiao2.setVisibility(View.GONE);
		}else{
			bitmapUtils.display(VH.jiaobiao2, like.get(1).getImg());
			VH.jiaobiao2.setVisibility(View.VISIBLE);
		}
		
		
		VH.name.setText(list.get(position).getProduct_name());
		// Compared with "Y" exactly, so any other value, including "y", shows the VIP price. A
		// null flag throws NullPointerException.
		if (list.get(position).getIs_app_price().equals("Y")) {
			VH.gv_vip_price.setText(list.get(position).getApp_price());
		} else {
			VH.gv_vip_price.setText(list.get(position).getVip_price());
		}

		VH.gv_market_price.setText(list.get(position).getMarket_price());
		VH.gv_discount.setText(list.get(position).getDiscount());
		return convertView;
	}

	/**
	 * Views found once per inflated cell and reused through the tag.
	 */
	public class ViewHolder {
		public ImageView mastermap;
		public ImageView jiaobiao1;
		public ImageView jiaobiao2;
		public TextView name;
		public TextView gv_vip_price;
		public TextView gv_market_price;
		public TextView gv_discount;

	}

}
