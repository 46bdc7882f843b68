/*
 * Binds ShopEntity shops to rows showing a banner image, a circular logo, name, distance,
 * description and visit count. The banner loads through the shared ImageLoader with ImageLoad
 * options, and the logo through a BitmapUtils built on each bind. Child views are cached in a
 * static ViewHolder stored as the row's tag.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.entity.ShopEntity;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.view.CircleImageView;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MomBabyAdapter extends BaseAdapter {
	private List<ShopEntity> shopList;
	private Context context;
	private LayoutInflater mInflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public MomBabyAdapter(Context context, List<ShopEntity> shopList) {
		this.context = context;
		this.shopList = shopList;

		imageLoader = ImageLoader.getInstance();
		options = ImageLoad.getInstance();
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The shop list must be non-null, since its size is read directly.
		return shopList.size();
	}

	@Override
	public Object getItem(int position) {
		return shopList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.firstpage_activity_mombaby_item, null);
			holder = new ViewHolder();
			holder.img_goods = (ImageView) convertView.findViewById(R.id.img_goods);
			holder.tv_shop_number=(TextView) convertView.findViewById(R.id.tv_shop_number);
			holder.Cir_smallshop = (CircleImageView) convertView.findViewById(R.id.Cir_smallshop);
			holder.tv_momBaby_address = (TextView) convertView.findViewById(R.id.tv_momBaby_address);
			holder.tv_momBaby_distance = (TextView) convertView.findViewById(R.id.tv_momBaby_distance);
			holder.tv_momBaby_server = (TextView) convertView.findViewById(R.id.tv_momBaby_server);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A new BitmapUtils with a 50 MB cache at the FileUtils path is created for every row
		// bound, and is used only for the logo.
		BitmapUtils bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
		imageLoader.displayImage(shopList.get(position).getShop_banner(), holder.img_goods, options);
		bitmapUtils.display(holder.Cir_smallshop, shopList.get(position).getShop_logo());
		holder.tv_momBaby_address.setText(shopList.get(position).getShop_name());
		// The distance is shown as its String.valueOf text followed by "km", with no rounding
		// here.
		String distance =String.valueOf(shopList.get(position).getDistance());
		// Logs the raw distance at error level on every bind.
		Log.e("distance", shopList.get(position).getDistance()+ "");
		holder.tv_momBaby_distance.setText(distance+"km");
		
		holder.tv_momBaby_server.setText(shopList.get(position).getShop_desc());
		// The visit count gets a fixed suffix.
		holder.tv_shop_number.setText(shopList.get(position).getVisit()+"光顾");
		// setTextSize(float) takes scaled pixels, so this is 14sp.
		holder.tv_shop_number.setTextSize(14.0f);
		return convertView;
	}

	public static class ViewHolder {
		public ImageView img_goods;
		public CircleImageView Cir_smallshop;
		public TextView tv_momBaby_address;
		public TextView tv_momBaby_distance;
		public TextView tv_momBaby_server;
		public TextView tv_shop_number;
	}

}
