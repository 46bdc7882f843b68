/*
 * Binds favorite products to list rows showing price, name, struck-through market price, image and
 * a selection checkbox. Row views are reused through a ViewHolder kept in the view's tag, and each
 * checkbox writes to the isCheck flag of its row's item. setIsShow switches every row between
 * normal and edit mode. In edit mode the checkboxes are redrawn from those flags, so selections
 * survive scrolling.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.entity.Favorite;
import com.solderio.shop.utils.ImageLoad;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 我的收藏商品适配器
 *
 */
public class MyFavoriteGoodAdapter extends BaseGenericAdapter<Favorite>{
	public List<Favorite> list;
	Context context;
	//用于判断是否显示编辑按钮
	private boolean isShow = false;
	public MyFavoriteGoodAdapter(List<Favorite> list, Context context) {
		super(context, list);
		this.context=context;
		this.list=list;
	}
	/**
	 * Only swaps the reference that getView reads; nothing is redrawn here.
	 */
	public void updateAdapter(List<Favorite> lists){
		this.list=lists;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView==null) {
			holder=new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_mywallet_myfavorite_goods_item, null);
			holder.tv_price = (TextView)convertView.findViewById(R.id.tv_price);
			holder.cb_good = (CheckBox)convertView.findViewById(R.id.cb_good);
			holder.sdv_mastermap = (ImageView)convertView.findViewById(R.id.sdv_mastermap);
			holder.tv_introduce = (TextView)convertView.findViewById(R.id.tv_introduce);
			holder.tv_old_price = (TextView)convertView.findViewById(R.id.tv_old_price);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder) convertView.getTag();
		}
		// "Y" shows the app price and "N" the VIP price; any other value leaves the price text
		// this view last had.
		if (list.get(position).is_app_price.equals("Y")) {
			holder.tv_price.setText("￥" + list.get(position).app_price);
		} else if (list.get(position).is_app_price.equals("N")) {
			holder.tv_price.setText("￥" + list.get(position).vip_price);
		}
		holder.tv_introduce.setText(list.get(position).product_name);
		holder.tv_old_price.setText("￥"+list.get(position).market_price);
		holder.tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		holder.cb_good.setId(position);
		// A new listener is attached on each bind, so a recycled checkbox writes to the item at
		// its current position.
		holder.cb_good.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				int id=holder.cb_good.getId();
				if(isChecked){
					list.get(position).isCheck=true;
				}else{
					list.get(position).isCheck=false;
				}
				notifyDataSetChanged();
				
			}
		});
		// Visibility and checked state are both set on each bind because a reused view may come
		// from a row drawn in the other mode.
		if (isShow) {
			holder.cb_good.setVisibility(View.VISIBLE);
			if (list.get(position).isCheck) {
				holder.cb_good.setChecked(true);
			} else {
				holder.cb_good.setChecked(false);
			}
		} else {
			holder.cb_good.setVisibility(View.GONE);
		}
		showBitmap(list.get(position).getMastermap(), holder.sdv_mastermap);
		return convertView;
	}
	/**
	 * Wraps an index onto the list: with 5 items, 7 gives 2. An empty list makes the modulo throw
	 * ArithmeticException.
	 */
	public int getCurruntPositon(int pos) {
		return pos % (list.size());
	}
	/**
	 * notifyDataSetChanged redraws the rows so every checkbox appears or hides together.
	 */
	public void setIsShow(boolean isShowEdit) {
		this.isShow = isShowEdit;
		 this.notifyDataSetChanged();
	}
	static class ViewHolder{
		CheckBox cb_good;
		ImageView sdv_mastermap;
		TextView tv_introduce;
		TextView tv_old_price;
		TextView tv_price;
	}
	/**
	 * Uses the shared Universal Image Loader instance with the display options returned by
	 * ImageLoad.getInstance().
	 */
	private void showBitmap(String shop_logo_url,ImageView logo){
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions options = ImageLoad.getInstance();
        imageLoader.displayImage(shop_logo_url, logo,options);
    }
}
