/*
 * Fills an adapter-backed list of sales promotions, one row per SalesPromotion. Each row shows the
 * promotion's name and loads its icon from a URL through xUtils BitmapUtils, with the same
 * placeholder for both loading and failure. Rows are recycled through a ViewHolder kept as the
 * view's tag. If a click listener was set before the rows are bound, tapping a row's text reports
 * that row's position to the caller.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.bean.SalesPromotion;
import com.solderio.shop.utils.FileUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class SalePromotionAdapter extends BaseAdapter {
	private Context mContext;
    /** item的监听接口*/
    private OnItemClickLitener mOnItemClickLitener;
    
	private LayoutInflater mInflater;
	List<SalesPromotion> listSale=new ArrayList<SalesPromotion>();
	public SalePromotionAdapter(Context context,List<SalesPromotion> listSale) {
		this.mContext = context;
		this.listSale=listSale;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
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
		
		// Returns the position itself rather than the SalesPromotion, so callers read the data
		// from listSale by index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_sale_info, null);
			holder.mSaleInfo = (TextView) convertView.findViewById(R.id.sale_info);
			holder.icon_promotion = (ImageView) convertView.findViewById(R.id.icon_promotion);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		// A new BitmapUtils is built for every row bound, using the shared bitmap cache path and a
		// cache size of 50 * 1024 * 1024 = 52,428,800 bytes.
		BitmapUtils bitmapUtils=new BitmapUtils(mContext, FileUtils.GetBitmapCachePath(),50 * 1024 * 1024);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.lou2);
		bitmapUtils.configDefaultLoadingImage(R.drawable.lou2);    
		bitmapUtils.display(holder.icon_promotion,listSale.get(position).getPromotion_ico());
		holder.mSaleInfo.setText(listSale.get(position).getPromotion_name());
		// The listener is read at bind time, so one set after rows are shown takes effect only as
		// rows are rebound. The click is attached to the text view, not the whole row.
		if (mOnItemClickLitener != null) {
			holder.mSaleInfo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// position is final, so the anonymous listener reports the row this view was bound
				// to when the listener was set.
				mOnItemClickLitener.onItemClick(v,position);

			}
		});
		}
		return convertView;
	}

	/**
	 * This is a shared field rather than a local, and it holds only the holder of the row
	 * currently in getView.
	 */
	ViewHolder holder;

	private static class ViewHolder {
		TextView mSaleInfo;
		ImageView icon_promotion;

	}
	public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }
}
