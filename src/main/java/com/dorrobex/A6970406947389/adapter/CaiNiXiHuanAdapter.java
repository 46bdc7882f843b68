/*
 * Binds each CaiNiXiHuanEntity to a product card that shows the main image, the shop logo, up to
 * two badge images from its pt list, a recommender's avatar, name and text, the product name, the
 * prices and the comment count. Views found once at inflation are cached in a ViewHolder on the
 * recycled row, and a single BitmapUtils shared across rows loads every image. Taps on the image,
 * product name, recommendation text or ll_pl area log a TCAgent event and open ShopxqActivity for
 * the product, while taps on the logo or shop name open ShopstoreActivity2 for the shop.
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
import com.dorrobex.A6970406947389.activity.ShopstoreActivity2;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.dorrobex.A6970406947389.entity.CaiNiXiHuanEntity;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.view.RoundImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class CaiNiXiHuanAdapter extends BaseAdapter{
	List<CaiNiXiHuanEntity> list = null;
	Context context = null;
	DisplayImageOptions options,options_;
	LayoutInflater inflater;
	HttpUtils httpUtils;
	BitmapUtils bitmapUtils;
	public CaiNiXiHuanAdapter(List<CaiNiXiHuanEntity> list, Context context) {
		super();
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
		options_ = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.lou2)
		.showImageForEmptyUri(R.drawable.lou2)//缺省
		.showImageOnFail(R.drawable.lou2)//缺省图片
		.cacheInMemory(true)//加缓存
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheOnDisc(false)
		.build();
		// Created once per adapter and shared by all rows; lou2 stands in while an image loads and
		// when it fails.
		bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 1024*1024*50);
		bitmapUtils.configDefaultLoadingImage(R.drawable.lou2);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.lou2);
		
		httpUtils = new HttpUtils();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		ViewHolder VH = null;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.includ_gridview_items_2, null);
			VH = new ViewHolder();
			VH.img_logo = (ImageView) convertView.findViewById(R.id.img_logo);
			VH.img_log1 = (ImageView) convertView.findViewById(R.id.img_log1);
			VH.img_log2 = (ImageView) convertView.findViewById(R.id.img_log2);
			VH.img_tx = (RoundImageView) convertView.findViewById(R.id.img_tx);
			VH.img_pl = (ImageView) convertView.findViewById(R.id.img_pl);
			VH.img_big = (ImageView) convertView.findViewById(R.id.img_big);
			VH.tv_shopname = (TextView) convertView.findViewById(R.id.tv_shopname);
			VH.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			VH.tv_pl = (TextView) convertView.findViewById(R.id.tv_pl);
			VH.tv_plcontent = (TextView) convertView.findViewById(R.id.tv_plcontent);
			VH.tv_vipprice = (TextView) convertView.findViewById(R.id.tv_vipprice);
			VH.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			VH.tv_appease = (TextView) convertView.findViewById(R.id.tv_appease);
			VH.ll_pl = (LinearLayout) convertView.findViewById(R.id.ll_pl);
			convertView.setTag(VH);
		}else{
			VH = (ViewHolder) convertView.getTag();
		}
		// getShoplist, getPt and getRecommend must return non-null values for every item, because
		// their members are read below without checks.
		final CaiNiXiHuanEntity.ShoplistBean shopbean = list.get(position).getShoplist();
		List<CaiNiXiHuanEntity.PtBean> listlog = list.get(position).getPt();
		CaiNiXiHuanEntity.RecommendBean recommend = list.get(position).getRecommend();
		//图片异步加载
		bitmapUtils.display(VH.img_big, list.get(position).getMastermap());
		bitmapUtils.display(VH.img_logo, shopbean.getShop_logo());
		// Both badges are hidden first because a recycled row may still show badges from the item
		// it displayed before.
		VH.img_log1.setVisibility(View.GONE);
		VH.img_log2.setVisibility(View.GONE);
		// Entries whose image is exactly the empty string are skipped. With two non-empty entries,
		// the pass for index 0 puts pt[0] in img_log2, then the pass for index 1 puts pt[0] in
		// img_log1 and pt[1] in img_log2; with one entry, only img_log2 shows, holding pt[0]. Any
		// pass past index 0 reads indexes 0 and 1 whatever i is.
		for (int i = 0; i < listlog.size(); i++) {
			if(!"".equals(listlog.get(i).getImg())){
				if(i==0){
					VH.img_log2.setVisibility(View.VISIBLE);
					bitmapUtils.display(VH.img_log2,listlog.get(0).getImg());
				}else{
					VH.img_log1.setVisibility(View.VISIBLE);
					VH.img_log2.setVisibility(View.VISIBLE);
					bitmapUtils.display(VH.img_log1,listlog.get(0).getImg());
					bitmapUtils.display(VH.img_log2,listlog.get(1).getImg());
				}
			}
		}
		bitmapUtils.display(VH.img_tx, recommend.getImg());

		//值
		VH.tv_shopname.setText(shopbean.getShop_name());
		// The comment count is followed by a fixed suffix, so a count of 12 shows as 12人评论.
		VH.tv_appease.setText(list.get(position).getComment_count() + "人评论");
		VH.tv_name.setText(recommend.getName());
		VH.tv_plcontent.setText(recommend.getContent());
		// Only the exact string Y selects the app price; any other value, null included, falls
		// back to the VIP price.
		if("Y".equals(list.get(position).getIs_app_price())){
			VH.tv_vipprice.setText("￥" + list.get(position).getApp_price());
		}else{
			VH.tv_vipprice.setText("￥" + list.get(position).getVip_price());
		}

		VH.tv_price.setText("￥" + list.get(position).getMarket_price());
		// setFlags replaces the paint's flags with the strike-through flag alone, so the market
		// price is always drawn struck through.
		VH.tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		VH.tv_pl.setText(list.get(position).getProduct_name());
		// Listeners are set on every bind, replacing those left from a recycled row's earlier
		// item, and each one looks the item up again by the captured position when tapped.
		VH.img_big.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TCAgent.onEvent(context, "网店类商品："+ list.get(position).getProduct_name());
				Intent intent = new Intent(context, ShopxqActivity.class);
				intent.putExtra("product_id", list.get(position).getProduct_id());
				context.startActivity(intent);
			}
		});
		VH.tv_pl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TCAgent.onEvent(context, "网店类商品："+ list.get(position).getProduct_name());
				Intent intent = new Intent(context, ShopxqActivity.class);
				intent.putExtra("product_id", list.get(position).getProduct_id());
				context.startActivity(intent);
			}
		});
		VH.img_logo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intentc = new Intent(context,ShopstoreActivity2.class);
				// Concatenating with an empty string sends both ids as String extras, whatever
				// type the getters return.
				intentc.putExtra("shop_zid", ""+shopbean.getShop_zid());
				intentc.putExtra("shop_id", ""+list.get(position).getShop_id());
				context.startActivity(intentc);
			}
		});
		VH.tv_shopname.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intentc = new Intent(context,ShopstoreActivity2.class);
				intentc.putExtra("shop_zid", ""+shopbean.getShop_zid());
				intentc.putExtra("shop_id", ""+list.get(position).getShop_id());
				context.startActivity(intentc);
			}
		});
		VH.tv_plcontent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TCAgent.onEvent(context, "网店类商品："+ list.get(position).getProduct_name());
				Intent intent = new Intent(context, ShopxqActivity.class);
				intent.putExtra("product_id", list.get(position).getProduct_id());
				context.startActivity(intent);
			}
		});
		VH.ll_pl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TCAgent.onEvent(context, "网店类商品："+  list.get(position).getProduct_name());
				Intent intent = new Intent(context, ShopxqActivity.class);
				intent.putExtra("product_id", list.get(position).getProduct_id());
				// This tap target differs from the other product taps by also passing the id as
				// product_ids, along with a topl flag of Y.
				intent.putExtra("product_ids", list.get(position).getProduct_id());
				intent.putExtra("topl", "Y");
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	/**
	 * Holds the card's views so that getView looks them up only when a row is first inflated.
	 */
	public class ViewHolder{
		public ImageView img_log1,img_log2;//商铺标识(店标)
		public ImageView img_logo,img_big,img_pl;//商铺幅图,商品大图
		public TextView tv_vipprice,tv_price,tv_pl,tv_plcontent,tv_name,tv_shopname,tv_appease;//商品名称.价格
		RoundImageView img_tx;//评论者头
		LinearLayout ll_pl;
	}
}
