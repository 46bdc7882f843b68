/*
 * Binds Product items to the home page's timed flash-sale strip. Images load through a Fresco view
 * by URI, and prices carry a "¥" prefix. When the reported count exceeds 9, index 8 becomes a
 * "more" tile drawn by Picasso. Tapping it opens TopicPanicActivity with HomeFragment.content_id
 * and a fixed activity id, not with values set on the adapter. Other taps go to NewShopxqActivity
 * or ShopxqActivity depending on the product's app flag, with the id under "productId". Click
 * handlers use the position captured at bind time.
 */
package com.solderio.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.activity.TopicPanicActivity;
import com.solderio.shop.activity.product.NewShopxqActivity;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.fragment.Found.HomeFragment;
import com.solderio.shop.model.Product;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 新首页：限时秒杀
 */
public class GalleryAdapter2 extends RecyclerView.Adapter<GalleryAdapter2.ViewHolder> {
	private LayoutInflater mInflater;
	/**
	 * Own copy of the list passed to the constructor.
	 */
	private List<Product> mDatas;
	private Context context;
	/**
	 * Stays 0 until setRealSize runs, so no "more" tile appears before then.
	 */
	private int realSize;
	private static final String TAG = "GalleryAdapter";

	public static interface OnItemClickLitener {
		void onItemClick(View view, int position);
	}

	private OnItemClickLitener mOnItemClickLitener;

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	public GalleryAdapter2(Context context, List<Product> datats) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		mDatas = new ArrayList<>();
		// A null source list throws NullPointerException here.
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
		// The cast requires id_item_image in activity_index_gallery_item to be a SimpleDraweeView.
		// SimpleDraweeView extends ImageView, so the same id can also be read as an ImageView.
		viewHolder.mImg = (SimpleDraweeView) view.findViewById(R.id.id_item_image);
		viewHolder.mDiscountPrice = (TextView) view.findViewById(R.id.discount_price);
		viewHolder.mOriginalPrice = (TextView) view.findViewById(R.id.original_price);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
		// Resets the recycled holder in case it last showed the "more" tile.
		viewHolder.mImg.setPadding(0, 0, 0, 0);
		viewHolder.mDiscountPrice.setVisibility(View.VISIBLE);
        viewHolder.mOriginalPrice.setVisibility(View.VISIBLE);
		/**
		 * 放大规则：当真实数目>9个时，判断是否为最后一个
		 */
		if (!(realSize > 9 && i == 8)) {
			// Uri.parse needs a non-null string, and the Fresco view fetches and shows the image
			// itself.
			viewHolder.mImg.setImageURI(Uri.parse(mDatas.get(i).getMastermap()));
		}

		if (realSize>9) {
			// With realSize 10, index 8 gets moreimg and its prices are hidden. With realSize 9
			// the same tile stays a product tile.
			if (i == 8) {
				// The product image is not set for this tile. Padding is not changed for this
				// tile here, unlike the other strip.
				Picasso.with(context).load(R.drawable.moreimg).into(viewHolder.mImg);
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
                // Uses i as captured at bind, not the holder's current adapter position.
                gotoDetailActivity(i);
			}

		});
		//设置数据显示
		if("Y".equals(mDatas.get(i).getIs_app_price())) {
			// An app price of "5" becomes "¥5.00". A non-numeric or null price string throws while
			// binding.
			viewHolder.mDiscountPrice.setText("¥"+new  DecimalFormat( "0.00").format(Double.parseDouble(mDatas.get(i).getApp_price())));
		}else {
			viewHolder.mDiscountPrice.setText("¥"+new  DecimalFormat( "0.00").format(Double.parseDouble(mDatas.get(i).getVip_price())));
		}
		//设置是否带删除线
		viewHolder.mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		viewHolder.mOriginalPrice.getPaint().setAntiAlias(true);//抗锯齿
		viewHolder.mOriginalPrice.setText("¥"+new  DecimalFormat( "0.00").format(Double.parseDouble(mDatas.get(i).getMarket_price())));
		// 如果设置了回调，则设置点击事件
		if (mOnItemClickLitener != null) {
			// Attached only when a callback exists at bind time, and it reports the bound i.
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnItemClickLitener.onItemClick(viewHolder.itemView, i);
				}
			});
		}

	}

	/**
	 * Caches the Fresco view and the two price fields found in onCreateViewHolder.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {

		SimpleDraweeView mImg;
		TextView mDiscountPrice;
		TextView mOriginalPrice;
		public ViewHolder(View arg0) {
			super(arg0);
		}

	}


	/**
	 * 跳转详情页
	 * 
	 * @param position
	 */
	private void gotoDetailActivity(int position) {
		// Mirrors the bind test so that the tapped tile matches the drawn "more" tile.
		if (realSize > 9 && position == 8) {
	         Intent  intent = new Intent(context,TopicPanicActivity.class);
	         // Reads a static field of HomeFragment at tap time, so whatever value it holds then
	         // is sent.
	         intent.putExtra("num", HomeFragment.content_id);
	         intent.putExtra("activity_id","11");
	         // The cast on the next line needs an Activity context.
	         context.startActivity(intent);
	         ((Activity)context).overridePendingTransition(R.anim.fade, R.anim.hold);
		} else {
			// "N" opens NewShopxqActivity. Any other non-null value falls through to
			// ShopxqActivity, whose three branches all pass the id under "productId".
			if(mDatas.get(position).getIs_app().equals("N")) {
				Intent mIntent = new Intent(context, NewShopxqActivity.class);
				mIntent.putExtra("productId", mDatas.get(position).getProduct_id());
				context.startActivity(mIntent);
			}else {
			if(mDatas.get(position).getIs_flag().equals("Y")) {
				Intent intent = new Intent(context, ShopxqActivity.class);
				intent.putExtra("productId", mDatas.get(position).getProduct_id());
				context.startActivity(intent);
			}else {
				if(mDatas.get(position).getOversea().equals("Y")) {
					Intent intent = new Intent(context, ShopxqActivity.class);
					intent.putExtra("productId", mDatas.get(position).getProduct_id());
					context.startActivity(intent);
				}else {
					Intent intent = new Intent(context, ShopxqActivity.class);
					intent.putExtra("productId", mDatas.get(position).getProduct_id());
					context.startActivity(intent);
				}
			}
			}
		}
	}

	/*
	 * 添加数据
	 */
	public void add(Product pro, int position) {
		// Position must lie in 0..size. Later items shift up, and RecyclerView rebinds them after
		// notifyItemInserted.
		mDatas.add(position, pro);
		notifyItemInserted(position);
	}
	
	/*
	 * 真实大小
	 */
	public void setRealSize(int realSize) {
		// No notify follows, so existing tiles keep their look until rebound.
		this.realSize = realSize;
	}

	/*
	 * 清除数据
	 */
	public void clear() {
		int i=0;
		// Removes from the front until the list is empty, reporting a removal at index 0 each
		// time.
		while (mDatas.size()>0) {
			mDatas.remove(i);
			notifyItemRemoved(i);
		}
			
	}
	public void prt() {
		// Throws IndexOutOfBoundsException on an empty list.
		Log.w(TAG, "适配器内name:" + mDatas.get(0).getProduct_name());
	}

}
