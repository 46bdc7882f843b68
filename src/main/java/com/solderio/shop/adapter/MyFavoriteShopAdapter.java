/*
 * Binds favorite shops to list rows showing name, description, area, a logo and a selection
 * checkbox. It follows the same reuse and edit-mode pattern as the favorite goods adapter. Each
 * checkbox writes its row's isCheck flag, and setIsShow toggles the checkboxes while edit mode
 * restores their checked state from those flags.
 */
package com.solderio.shop.adapter;

import android.content.Context;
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
import com.solderio.shop.utils.FileUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 我的收藏商家的适配器
 *
 */
public class MyFavoriteShopAdapter extends BaseGenericAdapter<Favorite>{
	public List<Favorite> list;
	Context context;
	//用于判断是否显示编辑按钮
	private boolean isShow = false;
	public MyFavoriteShopAdapter(List<Favorite> list, Context context) {
		super(context, list);
		this.context=context;
		this.list=list;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView==null) {
			holder=new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_mywallet_myfavorite_shop_item, null);
			holder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
			holder.cb_shop = (CheckBox)convertView.findViewById(R.id.cb_shop);
			holder.img_icon = (ImageView)convertView.findViewById(R.id.img_icon);
			holder.tv_introduce = (TextView)convertView.findViewById(R.id.tv_introduce);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder) convertView.getTag();
		}
		holder.tv_name.setText(list.get(position).shop_name);
		holder.tv_introduce.setText(list.get(position).shop_desc);
		holder.tv_address.setText(list.get(position).area);
		holder.cb_shop.setId(position);
		// Replaced on every bind so a recycled checkbox updates the item at its current position,
		// then redraws the list.
		holder.cb_shop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				int id=holder.cb_shop.getId();
				if(isChecked){
					list.get(position).isCheck=true;
				}else{
					list.get(position).isCheck=false;
				}
				notifyDataSetChanged();
				
			}
		});
		// 如果进入编辑状态则缓存的选择的数据也重新显示
		if (isShow) {  
			// The checkbox shows only in edit mode; its checked state is restored from the item on
			// each bind.
			holder.cb_shop.setVisibility(View.VISIBLE);
			if (list.get(position).isCheck) {
				holder.cb_shop.setChecked(true);
			} else {
				holder.cb_shop.setChecked(false);
			}
		} else {
			holder.cb_shop.setVisibility(View.GONE);
		}
		// A new xUtils BitmapUtils is built per bind, with the cache directory from FileUtils and
		// a 50 × 1024 × 1024 = 52,428,800 byte limit; display then loads the item's mastermap URL
		// into the logo.
		BitmapUtils bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
		bitmapUtils.display(holder.img_icon, list.get(position).mastermap);
		return convertView;
	}
	/**
	 * Redraws the rows so all checkboxes switch visibility together.
	 */
	public void setIsShow(boolean isShowEdit) {
		this.isShow = isShowEdit;
		 this.notifyDataSetChanged();
	}
	class ViewHolder{
		CheckBox cb_shop;
		ImageView img_icon;
		TextView tv_introduce;
		TextView tv_address;
		TextView tv_name;
	}
	
}
