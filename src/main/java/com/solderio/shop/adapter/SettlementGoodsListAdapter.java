/*
 * Renders each purchased item in an order settlement as a row with image, name, SKU name, unit
 * price and quantity. It reads MyGoods entries through the BaseGenericAdapter base, which supplies
 * the inflater and getItem. Images go through the shared Universal Image Loader instance, using
 * display options from ImageLoad.
 */
package com.solderio.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.MyGoods;
import com.solderio.shop.utils.ImageLoad;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SettlementGoodsListAdapter extends BaseGenericAdapter<MyGoods> {

	private final Activity mContext;
	private DisplayImageOptions instance;
	private ImageLoader imageLoader;

	public SettlementGoodsListAdapter(Context context, List<MyGoods> myGoods) {
		super(context, myGoods);
		// The cast requires an Activity; any other Context throws ClassCastException here.
		mContext = (Activity) context;
		imageLoader = ImageLoader.getInstance();
		instance = ImageLoad.getInstance();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Views are found once per inflated row and kept in the tag; recycled rows only rebind
		// data.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_settlement_goods, null);
			viewHolder = new ViewHolder();
			viewHolder.tvProductName = (TextView) convertView.findViewById(R.id.product_name);
			viewHolder.tvSkuName = (TextView) convertView.findViewById(R.id.sku_name);
			viewHolder.tvBuyNum = (TextView) convertView.findViewById(R.id.nums);
			viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.market_price);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
			viewHolder.llGoods = (LinearLayout) convertView.findViewById(R.id.ll_goods);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		MyGoods goods = getItem(position);
		imageLoader.displayImage(goods.getMastermap(), viewHolder.imageView, instance);
		viewHolder.tvProductName.setText(goods.getProduct_name());
		viewHolder.tvSkuName.setText(goods.getSku_name());
		// A non-null promotion price is shown in place of the VIP price; with promotion null and
		// VIP 9.9, the row shows "￥9.9".
		viewHolder.tvPrice.setText(goods.getPromotion_price() == null ? "￥" + goods.getVip_price()
				: "￥" + goods.getPromotion_price());
		// Quantity is shown as "x" plus the count, so 3 becomes "x3".
		viewHolder.tvBuyNum.setText("x" + goods.getBuynums());
		viewHolder.llGoods.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView tvProductName;
		TextView tvSkuName;
		TextView tvBuyNum;
		TextView tvPrice;
		ImageView imageView;
		LinearLayout llGoods;
	}
}
