/*
 * Binds product items to gallery tiles that show an image, a current price and a struck-through
 * market price, and opens a detail screen when a tile's image is tapped. The count passed to
 * setRealSize, not the list size, decides the layout. When that count exceeds 9, the tile at index
 * 8 becomes a fixed icon with no prices, and tapping it opens TopicPanicActivity with the ids
 * given to setParams. So setRealSize and setParams should be called before binding or tapping. The
 * adapter keeps its own copy of the items, which changes afterwards only through add and clear.
 */
package com.solderio.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.shop.R;
import com.solderio.shop.activity.TopicPanicActivity;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.bean.OclockBuyProduct;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.UIUtils;
import com.lidroid.xutils.BitmapUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
	private LayoutInflater mInflater;
	/**
	 * Private copy of the caller's list, so later edits to the caller's own list do not show here.
	 */
	private List<OclockBuyProduct> mDatas;
	private Context context;
	/**
	 * Total count reported by the caller, which may differ from mDatas.size(). It stays 0 until
	 * setRealSize is called, so no tile becomes the icon tile before then.
	 */
	private int realSize;
	private static final String TAG = "GalleryAdapter";
	/**
	 * Read only when the index-8 tile is tapped; both stay null until setParams runs.
	 */
	private String activityId,mtimeId;

	public static interface OnItemClickLitener {
		void onItemClick(View view, int position);
	}

	private OnItemClickLitener mOnItemClickLitener;

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	public GalleryAdapter(Context context, List<OclockBuyProduct> datats) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		mDatas = new ArrayList<>();
		// addAll copies the element references, and a null source list throws NullPointerException
		// here.
		mDatas.addAll(datats);
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = mInflater.inflate(R.layout.activity_index_gallery_item, viewGroup, false);
		ViewHolder viewHolder = new ViewHolder(view);
		viewHolder.mImg = (ImageView) view.findViewById(R.id.id_item_image);
		viewHolder.mDiscountPrice = (TextView) view.findViewById(R.id.discount_price);
		viewHolder.mOriginalPrice = (TextView) view.findViewById(R.id.original_price);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
		// A recycled holder may last have shown the index-8 icon tile, so padding and price
		// visibility are reset before any branch runs.
		viewHolder.mImg.setPadding(0, 0, 0, 0);
		viewHolder.mDiscountPrice.setVisibility(View.VISIBLE);
        viewHolder.mOriginalPrice.setVisibility(View.VISIBLE);
		/**
		 * 放大规则：当真实数目>9个时，判断是否为最后一个
		 */
		BitmapUtils bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
		// A new loader is built on every bind with a cache limit of 50 * 1024 * 1024 = 52,428,800
		// bytes. lou2 is shown while the image loads and if loading fails.
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.lou2);
        bitmapUtils.configDefaultLoadingImage(R.drawable.lou2);
        // With realSize 12 and i 8 the condition is false and no remote image loads. With realSize
        // 9 every index, 8 included, loads its product picture.
        if (!(realSize > 9 && i == 8)) {
            bitmapUtils.display(viewHolder.mImg, mDatas.get(i).getMastermap());
        }
		if (realSize>9) {
			if (i == 8) {
				// 33 dp of padding on every side shrinks the icon inside the tile.
				viewHolder.mImg.setPadding(UIUtils.dip2px(33), UIUtils.dip2px(33),
						UIUtils.dip2px(33), UIUtils.dip2px(33));
		    	// display() is skipped for this tile, so this resource stays on it.
		    	viewHolder.mImg.setImageResource(R.drawable.shuangjian);
		    	viewHolder.mDiscountPrice.setVisibility(View.GONE);
		        viewHolder.mOriginalPrice.setVisibility(View.GONE);
			}else {
				viewHolder.mImg.setPadding(0, 0, 0, 0);
				viewHolder.mDiscountPrice.setVisibility(View.VISIBLE);
		        viewHolder.mOriginalPrice.setVisibility(View.VISIBLE);
			}
		}

		// 商品图片点击跳转
		viewHolder.mImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads the position at click time rather than the bound i, so a tile shifted by
				// add or clear still opens the item it now shows. NO_POSITION means the holder is
				// no longer tied to an item.
				int pos = viewHolder.getAdapterPosition();
				if (pos != RecyclerView.NO_POSITION) {
					gotoDetailActivity(pos);
				}
			}

		});
		//设置数据显示
		if("Y".equals(mDatas.get(i).getIs_app_price())) {
			// Throws NumberFormatException if the price string is not numeric, and a
			// NullPointerException if it is null. With "0.00", 5 formats as "5.00" and 0.5 as
			// "0.50".
			viewHolder.mDiscountPrice.setText(new  DecimalFormat( "0.00").format(Double.parseDouble(mDatas.get(i).getApp_price())));
		}else {
			viewHolder.mDiscountPrice.setText(new  DecimalFormat( "0.00").format(Double.parseDouble(mDatas.get(i).getVip_price())));
		}
		//设置是否带删除线
		viewHolder.mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		viewHolder.mOriginalPrice.getPaint().setAntiAlias(true);//抗锯齿
		// A market price of "99" shows as 99.00; the same parse rules apply as for the discount
		// price.
		viewHolder.mOriginalPrice.setText(new  DecimalFormat( "0.00").format(Double.parseDouble(mDatas.get(i).getMarket_price())));
		// 如果设置了回调，则设置点击事件
		if (mOnItemClickLitener != null) {
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int pos = viewHolder.getAdapterPosition();
					if (pos != RecyclerView.NO_POSITION) {
						// Passes the current adapter position, for the same reason as the image
						// click above.
						mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
					}
				}
			});
		}

	}

	/**
	 * Holds the three views looked up once in onCreateViewHolder, so binding needs no findViewById
	 * calls.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {

		ImageView mImg;
		TextView mDiscountPrice;
		TextView mOriginalPrice;
		public ViewHolder(View arg0) {
			super(arg0);
		}

	}

	/**
	 * 皮秒杀活动id
	 * 
	 * @param string
	 * @param string2
	 */
	public void setParams(String string, String string2) {
		// activityId is sent as "activity_id" and mtimeId as "num" when the index-8 tile is
		// tapped.
		activityId = string;
		mtimeId = string2;
	}

	/**
	 * 跳转详情页
	 * 
	 * @param position
	 */
	private void gotoDetailActivity(int position) {
		// Uses the same test as binding, so a tap counts as an icon tap exactly when the tile was
		// drawn as the icon.
		if (realSize > 9 && position == 8) {
			Toast.makeText(context, "加载更多", Toast.LENGTH_SHORT).show();
	         Intent  intent = new Intent(context,TopicPanicActivity.class);
	         intent.putExtra("activity_id",activityId);
	         intent.putExtra("num", mtimeId);
	         // The next line casts context to Activity to set the fade/hold transition, so this
	         // adapter must be built with an Activity context.
	         context.startActivity(intent);
	         ((Activity)context).overridePendingTransition(R.anim.fade, R.anim.hold);
		} else {
			// Each of the three branches starts ShopxqActivity with the product id under
			// "product_id". getIs_flag, and getOversea when it is reached, must return non-null
			// here.
			if(mDatas.get(position).getIs_flag().equals("Y")) {
				Intent intent = new Intent(context, ShopxqActivity.class);
				intent.putExtra("product_id", mDatas.get(position).getProduct_id());
				context.startActivity(intent);
			}else {
				if(mDatas.get(position).getOversea().equals("Y")) {
					Intent intent = new Intent(context, ShopxqActivity.class);
					intent.putExtra("product_id", mDatas.get(position).getProduct_id());
					context.startActivity(intent);
				}else {
					Intent intent = new Intent(context, ShopxqActivity.class);
					intent.putExtra("product_id", mDatas.get(position).getProduct_id());
					context.startActivity(intent);
				}
			}
		}
	}

	/*
	 * 添加数据
	 */
	public void add(OclockBuyProduct pro, int position) {
		// Shifts later items up by one, and position must lie in 0..size or ArrayList throws
		// IndexOutOfBoundsException. Index 8 stays the icon tile, so when realSize > 9 the item
		// pushed into index 8 is covered by the icon.
		mDatas.add(position, pro);
		notifyItemInserted(position);
	}
	
	/*
	 * 真实大小
	 */
	public void setRealSize(int realSize) {
		// Only stores the value. Tiles already bound keep their look until rebound, since no
		// notify call follows.
		this.realSize = realSize;
	}

	/*
	 * 清除数据
	 */
	public void clear() {
		int i=0;
		// Always removes index 0 and reports a removal at 0, so a 3-item list takes three rounds
		// and an empty list does nothing.
		while (mDatas.size()>0) {
			mDatas.remove(i);
			notifyItemRemoved(i);
		}
			
	}
	public void prt() {
		// Needs at least one item; on an empty list get(0) throws IndexOutOfBoundsException.
		Log.w(TAG, "适配器内name:" + mDatas.get(0).getProduct_name());
	}

}
