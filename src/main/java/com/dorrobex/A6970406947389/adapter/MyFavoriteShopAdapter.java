/*
 * Shows favorited shops with a name, description, area and logo, and an optional checkbox per row
 * for selecting shops. Selection is held in each entity's isCheck flag. The isShow field, set
 * through setIsShow, decides whether the checkboxes appear.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.entity.MyFavoriteShopListEntity;
import com.solderio.shop.utils.FileUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 我的收藏界面 商铺适配器
 *
 */
public class MyFavoriteShopAdapter extends Base<MyFavoriteShopListEntity> {

	Context context;
	/**
	 * Hides the list inherited from Base, and createView reads this field.
	 */
	public List<MyFavoriteShopListEntity> list;

	public MyFavoriteShopAdapter(List<MyFavoriteShopListEntity> list, Context context) {
		super(list, context);
		this.context=context;
		this.list = list;
	}


	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView==null){
			holder=new ViewHolder();
			convertView= LayoutInflater.from(context).inflate(R.layout.activity_mywallet_myfavorite_shop_item,null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.cb_shop = (CheckBox) convertView.findViewById(R.id.cb_shop);
			holder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
			holder.tv_introduce = (TextView) convertView.findViewById(R.id.tv_introduce);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			convertView.setTag(holder);
		}else {
			holder= (ViewHolder) convertView.getTag();
		}

		// The area is shown as the address line.
		holder.tv_name.setText(list.get(position).shop_name);
		holder.tv_introduce.setText(list.get(position).shop_desc);
		holder.tv_address.setText(list.get(position).area);
		holder.cb_shop.setId(position);//将checkBox的Id设置为被选的position;
		// Set before the setChecked calls below, so that any listener they fire writes to this
		// row's current position and not to one bound earlier.
		holder.cb_shop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				holder.cb_shop.getId();
				if(isChecked){
					list.get(position).isCheck = true;
				}else {
					list.get(position).isCheck = false;
				}
				notifyDataSetChanged();
			}
		});
		// When false, the checkboxes are hidden and the isCheck flags are left as they are.
		if(isShow){
			holder.cb_shop.setVisibility(View.VISIBLE);
			if(list.get(position).isCheck){
				holder.cb_shop.setChecked(true);
			}else{
				holder.cb_shop.setChecked(false);
			}
		}else {
			holder.cb_shop.setVisibility(View.GONE);
		}
		// Each bind builds a BitmapUtils with a 52,428,800-byte cache under the shared bitmap
		// cache path.
		BitmapUtils bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(),1024 * 1024 * 50);
		bitmapUtils.display(holder.img_icon,list.get(position).shop_logo);
		return convertView;
	}


	class ViewHolder{
		TextView tv_name;
		CheckBox cb_shop ;
		ImageView img_icon;
		TextView  tv_introduce;
		TextView tv_address;
	}


	/**
	 * Starts false, so checkboxes stay hidden until setIsShow(true) is called.
	 */
	private boolean isShow = false;

	/**
	 * Redraws every row so that the checkbox visibility changes at once.
	 */
	public void setIsShow(boolean isShow) {
		this.isShow = isShow;
		notifyDataSetChanged();
	}
}
