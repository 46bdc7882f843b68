/*
 * List adapter for sales promotions; each row shows the promotion icon, loaded through
 * BitmapUtils, and the promotion name. An optional item click listener is attached to the name
 * text at bind time.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.SalesPromotion;
import com.solderio.shop.utils.FileUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class SalePromotionAdapter extends BaseAdapter{

	private LayoutInflater mInflater;
	private Context mContext;
	ViewHolder holder;
	 List<SalesPromotion> listSale=new ArrayList<SalesPromotion>();
	
	private OnItemClickLitener mOnItemClickLitener;
	
	public SalePromotionAdapter(Context context,List<SalesPromotion> list_shop){

		mContext = context;
		listSale = list_shop;
		mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * Must be set before rows are bound; rows bound while the listener is null get no click
	 * handler.
	 */
	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
	{
		this.mOnItemClickLitener = mOnItemClickLitener;
	}
	
	@Override
	public int getCount() {
		return listSale.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the SalesPromotion at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder =  new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_sale_info, null);
			holder.mSaleInfo = (TextView)convertView.findViewById(R.id.sale_info);
			holder.icon_promotion= (ImageView) convertView.findViewById(R.id.icon_promotion);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		BitmapUtils bitmapUtils;
		// A new BitmapUtils is built on every getView call, with a cache limit of 52428800 bytes
		// (50 × 1024 × 1024, which is 50 MiB) under the shared bitmap cache path.
		bitmapUtils = new BitmapUtils(mContext, FileUtils.GetBitmapCachePath(), 52428800);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.lou2);
		bitmapUtils.configDefaultLoadingImage(R.drawable.lou2);
		bitmapUtils.display(holder.icon_promotion,listSale.get(position).getPromotion_ico());
		holder.mSaleInfo.setText(listSale.get(position).getPromotion_name());
		
		if(mOnItemClickLitener != null){
			holder.mSaleInfo.setOnClickListener(new View.OnClickListener(){
				
				@Override
				public void onClick(View v) {
					// position is captured per bind, so the callback gets the row's index in
					// listSale.
					mOnItemClickLitener.onItemClick(holder.mSaleInfo, position);
					
				}
				
			});
		}
		
		return convertView;
	}
	
	private static class ViewHolder{
		TextView mSaleInfo;
		ImageView icon_promotion;
	}
	
	public interface OnItemClickLitener {
		void onItemClick(View view,int position);
	}

}
