/*
 * Binds Autoviewpager items to gallery tiles in layout activity_index_gallery_item2, loading each
 * item's image through an xUtils BitmapUtils disk cache. When the reported count exceeds 9, the
 * tile at index 8 shows a fixed padded icon and hides its price views. A tap on any image, the
 * icon included, passes that item's sign, type1, type2 and id to ActivityDistributor.sign. No
 * price text is set here.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.model.Autoviewpager;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.UIUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter3 extends RecyclerView.Adapter<GalleryAdapter3.ViewHolder> {
	private LayoutInflater mInflater;
	private List<Autoviewpager> mDatas;
	private Context context;
	/**
	 * Stays 0 until setRealSize runs, so every tile loads its own image before then.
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

	public GalleryAdapter3(Context context, List<Autoviewpager> datats) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		mDatas = new ArrayList<>();
		// Copies the element references, and a null list throws NullPointerException.
		mDatas.addAll(datats);
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = mInflater.inflate(R.layout.activity_index_gallery_item2, viewGroup, false);
		ViewHolder viewHolder = new ViewHolder(view);
		viewHolder.mImg = (ImageView) view.findViewById(R.id.id_item_image);
		viewHolder.mDiscountPrice = (TextView) view.findViewById(R.id.discount_price);
		viewHolder.mOriginalPrice = (TextView) view.findViewById(R.id.original_price);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, final int i) {
		// Clears the icon padding and restores the price views a recycled icon tile may have left.
		viewHolder.mImg.setPadding(0, 0, 0, 0);
		viewHolder.mDiscountPrice.setVisibility(View.VISIBLE);
        viewHolder.mOriginalPrice.setVisibility(View.VISIBLE);
		/**
		 * 放大规则：当真实数目>9个时，判断是否为最后一个
		 */
		BitmapUtils bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
		// Built anew on every bind with a 52,428,800-byte cache limit; lou2 shows while loading
		// and on failure.
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.lou2);
        bitmapUtils.configDefaultLoadingImage(R.drawable.lou2);
        // With realSize 15, index 8 skips the remote image. With realSize 9 every index loads.
        if (!(realSize > 9 && i == 8)) {
            bitmapUtils.display(viewHolder.mImg, mDatas.get(i).getImg());
        }
        
		if (realSize>9) {
			if (i == 8) {
				// 33 dp on each side insets the icon within the tile.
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
                // Uses the bound i, so when realSize is over 9 a tap on the icon tile routes with
                // item 8's data.
                gotoDetailActivity(i);
			}
		});

	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		ImageView mImg;
		TextView mDiscountPrice;
		TextView mOriginalPrice;
		public ViewHolder(View arg0) {
			super(arg0);
		}

	}


	/**
	 *跳转
	 * 
	 * @param position
	 */
	private void gotoDetailActivity(int position) {
			// Skips the call when the id equals "". A null id still passes, since "".equals(null)
			// is false.
			if(!"".equals(mDatas.get(position).getId()))
      	ActivityDistributor.sign(mDatas.get(position).getSign(), mDatas.get(position).getType1(), mDatas.get(position).getType2(), mDatas.get(position).getId(), context);
	}

	/*
	 * 添加数据
	 */
	public void add(Autoviewpager pro, int position) {
		// Position must lie in 0..size, and later items shift up by one.
		mDatas.add(position, pro);
		notifyItemInserted(position);
	}
	
	/*
	 * 设置真实大小
	 */
	public void setRealSize(int realSize) {
		// Only stores the count and no notify follows, so call it before tiles are bound.
		this.realSize = realSize;
	}

	/*
	 * 清除数据
	 */
	public void clear() {
		int i=0;
		// Removes index 0 until the list is empty, with one removal notice each time.
		while (mDatas.size()>0) {
			mDatas.remove(i);
			notifyItemRemoved(i);
		}
			
	}

}
