/*
 * Shows a list of RecommendProduct items two per row, with one inflated layout per row holding a
 * left and a right product cell. getCount reports the number of pairs, and getView maps row p to
 * items 2p and 2p+1. It fills in the name, price, main image and two corner images for each item,
 * and hides the right cell when the row has no second item. Main images load through the shared
 * ImageLoader with the options built in the constructor, and corner images load through the
 * adapter's BitmapUtils. Tapping either main image opens ShopxqActivity with that product's id.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.model.RecommendProduct;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.view.CircleImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class PtrfGridView7 extends BaseAdapter {

	List<RecommendProduct> list = null;
	Context context = null;
	LayoutInflater inflater;
	DisplayImageOptions options_;
	BitmapUtils bitmapUtils;
	DisplayImageOptions options;
	HttpUtils httpUtils;
	/**
	 * Each getView call overwrites these with the pt lists of the row being bound, so they hold
	 * only the last bound row's values.
	 */
	List<RecommendProduct.PtBean> like;
	List<RecommendProduct.PtBean> like2;

	public PtrfGridView7(List<RecommendProduct> data, Context context) {

		this.list = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
		// The lou3 drawable serves as the stub, empty-URI and failure image. Images are cached in
		// memory but not on disk and decoded as RGB_565, which uses two bytes per pixel.
		options_ = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.lou3)
				.showImageForEmptyUri(R.drawable.lou3)
				.showImageOnFail(R.drawable.lou3).cacheInMemory(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisc(false)
				.build();
		// The cache path comes from FileUtils and the size limit is 50 * 1024 * 1024 = 52,428,800
		// bytes.
		bitmapUtils = new BitmapUtils(context,
				FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
		httpUtils = new HttpUtils();
	}

	@Override
	public int getCount() {

		// This works out to ceil(size / 2), one row per pair. For example, size 0 gives 0, size 1
		// gives 1 from the first branch, size 4 gives 2, and size 5 gives 3.
		return list.size() > 0 ? list.size() / 2 == 0 ? 1
				: list.size() % 2 == 0 ? list.size() / 2 : list.size() / 2 + 1
				: list.size() / 2;
	}

	@Override
	public Object getItem(int position) {

		// The list is indexed directly by the position passed in.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder VH = null;
		// A row is inflated and searched with findViewById only once. Recycled rows recover their
		// cached views from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.includ_gridview_items_jifen, null);
			VH = new ViewHolder();
			VH.gridView_money = (TextView) convertView
					.findViewById(R.id.gridView_money);
			VH.inc_gridview_item_iv = (ImageView) convertView
					.findViewById(R.id.inc_gridview_item_iv);
			VH.inc_gridview_item_sax_iv = (CircleImageView) convertView
					.findViewById(R.id.inc_gridview_item_sax_iv);
			VH.L1 = (LinearLayout) convertView.findViewById(R.id.L1);
			VH.L2 = (LinearLayout) convertView.findViewById(R.id.L2);
			VH.layout=(LinearLayout)convertView.findViewById(R.id.layout);
			VH.gridView_money2 = (TextView) convertView
					.findViewById(R.id.gridView_money2);
			VH.gridView_name = (TextView) convertView
					.findViewById(R.id.gridView_name);
			VH.gridView_name2 = (TextView) convertView
					.findViewById(R.id.gridView_name2);
			VH.inc_gridview_item_iv2 = (ImageView) convertView
					.findViewById(R.id.inc_gridview_item_iv2);
			VH.jiaobiaoq = (ImageView) convertView.findViewById(R.id.jiaobiao1);
			VH.jiaobiaow = (ImageView) convertView.findViewById(R.id.jiaobiao2);
			VH.jiaobiaoe = (ImageView) convertView.findViewById(R.id.jiaobiao3);
			VH.jiaobiaor = (ImageView) convertView.findViewById(R.id.jiaobiao4);
			VH.inc_gridview_item_sax_iv2 = (CircleImageView) convertView
					.findViewById(R.id.inc_gridview_item_sax_iv2);
			convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}
		VH.layout.setVisibility(View.VISIBLE);
		// Row p holds items 2p and 2p+1. For example, row 2 shows items 4 and 5.
		final int positionOne = position * 2;
		final int positionTwo = position * 2 + 1;
		final RecommendProduct msdgrid = list.get(positionOne);
		like = msdgrid.getPt();

		// Every item's pt list must hold at least two entries, each with a non-null img; otherwise
		// this throws. An empty img hides the matching corner image.
		if (like.get(0).getImg().equals("")) {
			VH.jiaobiaoq.setVisibility(View.GONE);
		} else {
			bitmapUtils.display(VH.jiaobiaoq,like.get(0).getImg());
			VH.jiaobiaoq.setVisibility(View.VISIBLE);
		}
		if (like.get(1).getImg().equals("")) {
			VH.jiaobiaow.setVisibility(View.GONE);
		} else {
			bitmapUtils.display(VH.jiaobiaow,like.get(1).getImg());
			VH.jiaobiaow.setVisibility(View.VISIBLE);
		}
		VH.gridView_name.setText(msdgrid.getProduct_name());
		// An is_app_price of "Y" in any case selects the app price. A null or any other value
		// falls back to the vip price.
		if("Y".equalsIgnoreCase(msdgrid.getIs_app_price())){
			VH.gridView_money.setText(msdgrid.getApp_price());
		}else{
			VH.gridView_money.setText(msdgrid.getVip_price());
		}
		final ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(msdgrid.getMastermap(),
				VH.inc_gridview_item_iv, options_);
		// The listener is replaced on every bind, so a recycled row never opens a previous
		// product. It reads the list at click time, not at bind time.
		VH.inc_gridview_item_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ShopxqActivity.class);
				intent.putExtra("product_id", list.get(positionOne)
						.getProduct_id());// 商品id
				context.startActivity(intent);
			}
		});

		// The right cell is filled only when the pair has a second item. For example, with 5
		// items, row 2's positionTwo is 5 and fails this test.
		if (positionTwo < list.size()) {
			VH.L2.setVisibility(View.VISIBLE);
			final RecommendProduct msdgrid2 = list.get(positionTwo);
			VH.gridView_name2.setText(msdgrid2.getProduct_name());
			if("Y".equalsIgnoreCase(msdgrid2.getIs_app_price())){
				VH.gridView_money2.setText(msdgrid2.getApp_price());
			}else{
				VH.gridView_money2.setText(msdgrid2.getVip_price());
			}
			
			imageLoader.displayImage(msdgrid2.getMastermap(),
					VH.inc_gridview_item_iv2, options_);

			like2 = msdgrid2.getPt();

			if (like2.get(0).getImg().equals("")) {
				VH.jiaobiaoe.setVisibility(View.GONE);
			} else {
				bitmapUtils.display(VH.jiaobiaoe,like2.get(0).getImg());
				VH.jiaobiaoe.setVisibility(View.VISIBLE);
			}
			if (like2.get(1).getImg().equals("")) {
				VH.jiaobiaor.setVisibility(View.GONE);
			} else {
				bitmapUtils.display(VH.jiaobiaor,like2.get(1).getImg());
				VH.jiaobiaor.setVisibility(View.VISIBLE);
			}
			VH.inc_gridview_item_iv2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, ShopxqActivity.class);
					intent.putExtra("product_id", msdgrid2.getProduct_id());// 商品id
					context.startActivity(intent);
				}
			});
		} else {
			// GONE gives up the right cell's space entirely, so a lone last item stands by itself
			// in its row.
			VH.L2.setVisibility(View.GONE);

		}

		return convertView;
	}

	/**
	 * Holds one row's child views so that binds reuse them through the row's tag.
	 */
	public class ViewHolder {
		public LinearLayout L1;
		public LinearLayout L2;
		public LinearLayout layout2;
		public LinearLayout layout;
		public TextView gridView_name;
		public ImageView inc_gridview_item_iv;
		public TextView gridView_money;
		public CircleImageView inc_gridview_item_sax_iv;
		public ImageView jiaobiaoq;
		public ImageView jiaobiaow;
		public TextView gridView_name2;
		public TextView gridView_money2;
		public ImageView inc_gridview_item_iv2;
		public ImageView jiaobiaoe;
		public ImageView jiaobiaor;
		public CircleImageView inc_gridview_item_sax_iv2;
	}

}
