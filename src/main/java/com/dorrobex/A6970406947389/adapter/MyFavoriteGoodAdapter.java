/*
 * Shows favorited products with a price, name, struck-through market price and image, plus a
 * checkbox per row for multi-select. The selection lives in each entity's isCheck flag rather than
 * in the views, so recycled rows are re-checked from the data. setIsShow switches selection mode
 * for the whole list by showing or hiding the checkboxes and redrawing.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.entity.MyWalletMyfavoriteGoodListEntity;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 我的收藏界面 商品适配器
 *
 */
public class  MyFavoriteGoodAdapter extends Base<MyWalletMyfavoriteGoodListEntity> {

	Context context;
	/**
	 * Hides the list inherited from Base, and createView reads this field.
	 */
	public List<MyWalletMyfavoriteGoodListEntity> list;
	private boolean isShow = false;
	public MyFavoriteGoodAdapter(List<MyWalletMyfavoriteGoodListEntity> list, Context context) {
		super(list, context);
		this.context=context;
		this.list = list;
	}

	/**
	 * Only swaps the reference and does not notify, so the caller must call notifyDataSetChanged
	 * afterwards for the list to redraw.
	 */
	public void updateAdapter(List<MyWalletMyfavoriteGoodListEntity> datas){
		this.list = datas;
	}
	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView==null){
			holder=new ViewHolder();
			convertView= LayoutInflater.from(context).inflate(R.layout.activity_mywallet_myfavorite_goods_item,null);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.cb_good = (CheckBox) convertView.findViewById(R.id.cb_good);
			holder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
			holder.tv_introduce = (TextView) convertView.findViewById(R.id.tv_introduce);
			holder.tv_old_price = (TextView) convertView.findViewById(R.id.tv_old_price);
			convertView.setTag(holder);
		}else {
			holder= (ViewHolder) convertView.getTag();
		}
		// is_app_price "Y" shows app_price (59 gives "￥59"), and "N" shows vip_price. Any other
		// value leaves the price text from a recycled row, and a null flag throws
		// NullPointerException.
		if (list.get(position).is_app_price.equals("Y")){
			holder.tv_price.setText("￥" + list.get(position).app_price);
		}else if (list.get(position).is_app_price.equals("N")){
			holder.tv_price.setText("￥" + list.get(position).vip_price);
		}
		holder.tv_introduce.setText(list.get(position).product_name);
		holder.tv_old_price.setText("￥" + list.get(position).market_price);
		holder.tv_old_price.getPaint().setFlags (Paint.STRIKE_THRU_TEXT_FLAG);
		holder.cb_good.setId(position);//将checkBox的Id设置为被选的position;
		// The listener is replaced before setChecked runs below. setChecked therefore fires the
		// listener for the current position, which only writes back the isCheck value it was
		// given.
		holder.cb_good.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				holder.cb_good.getId();
				if(isChecked){
					list.get(position).isCheck = true;
				}else {
					list.get(position).isCheck = false;
				}
				// Redraws every row after each toggle.
				notifyDataSetChanged();
			}
		});
		// Hiding the checkboxes keeps the isCheck flags, so they come back when selection mode is
		// shown again.
		if(isShow){
			holder.cb_good.setVisibility(View.VISIBLE);
			if(list.get(position).isCheck){
				holder.cb_good.setChecked(true);
			}else{
				holder.cb_good.setChecked(false);
			}
		}else {
			holder.cb_good.setVisibility(View.GONE);
		}
		// Uses BitmapUtils with its default cache settings, unlike the sibling adapters that pass
		// a 50 MB cache path.
		BitmapUtils   bitmapUtils = new BitmapUtils(context);
		bitmapUtils.display(holder.img_icon,list.get(position).mastermap);
		return convertView;
	}
	/**
	 * Wraps any index into the list's range. For example, 7 with 5 items gives 2. An empty list
	 * makes the modulo throw ArithmeticException.
	 */
	public int getCurruntPositon(int ii) {
		int p = ii % list.size();
		return p;
	}

	public void setIsShow(boolean isShow) {
		this.isShow = isShow;
		notifyDataSetChanged();
	}

	static class ViewHolder{
		TextView tv_price;
		CheckBox cb_good;
		ImageView img_icon;
		TextView  tv_introduce;
		TextView tv_old_price;
	}

}
