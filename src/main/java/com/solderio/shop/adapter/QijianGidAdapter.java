/*
 * Binds each Qianjianitem to a shop_qijian_item row that shows the item's main image and up to
 * three of its products, each with an image, a name, a struck-through market price, a split
 * selling price and two jiaobiao images. getView fills a cached ViewHolder, toggles layout1 to
 * layout3 by product count, then walks the pids list and fills one product slot for each index
 * from 0 to 2. Product images go through the shared universal-image-loader instance with the
 * options built in the constructor, while jiaobiao images go through an xUtils BitmapUtils. Taps
 * on the main image and the three product images start detail activities, and the target is chosen
 * from the product's is_app and is_flag values.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.activity.product.NewShopxqActivity;
import com.solderio.shop.activity.shop.BrandShopDetailActivity;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.LikeGues;
import com.solderio.shop.bean.Qianjianitem;
import com.solderio.shop.bean.Qianjianitem.PidsEntity;
import com.solderio.shop.utils.FileUtils;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * Also implements View.OnClickListener, but its onClick is empty; taps on a row are handled by
 * anonymous listeners that getView sets on each image.
 */
public class QijianGidAdapter extends BaseGenericAdapter<Qianjianitem> implements
		View.OnClickListener {
	ImageLoader imageLoader;
	BitmapUtils bitmapUtils;
	private static final String TAG = "QijianGidAdapter";
	/**
	 * Hold the products of the row being bound; getView overwrites them for each row and all rows
	 * share them, so their values only mean something inside one getView call.
	 */
	PidsEntity pidsEntity1;
	PidsEntity pidsEntity2;
	PidsEntity pidsEntity3;
	/**
	 * Reference kept from the constructor; getView and the click listeners read rows from it.
	 */
	List<Qianjianitem> list_str;
	int count = 0;
	DisplayImageOptions options;
	Context context;
	/**
	 * The getPt lists of the current row's first, second and third product; each must hold at
	 * least two entries because indexes 0 and 1 are read.
	 */
	List<LikeGues> like, like2, like3;

	public QijianGidAdapter(List<Qianjianitem> str, Context context) {
		super(context, str);
		this.list_str = str;
		this.context = context;

		// Every product image shows the lou2 drawable while loading, for an empty URI and on
		// failure; images are cached in memory and on disc and decoded as RGB_565, which uses two
		// bytes per pixel instead of the four of ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.lou2)
				.showImageForEmptyUri(R.drawable.lou2)
				.showImageOnFail(R.drawable.lou2).cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.cacheOnDisc(true).build();
		// Used only for the six jiaobiao images; product images go through imageLoader.
		bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(),
				52428800);
		// The singleton must already be initialised with a configuration before getView runs,
		// since displayImage won't work on an uninitialised loader.
		imageLoader = ImageLoader.getInstance();
	}

	/**
	 * Looks up every view of shop_qijian_item once per inflated row so recycled rows skip
	 * findViewById. Slot n (1 to 3) uses img n and text n; money1, money3 and money5 with their b
	 * views hold the whole and fractional parts of the selling price, money2, money4 and money6
	 * the market price, and the jiaobiao views pair up as 1-2, 3-4 and 5-6.
	 */
	public class ViewHolder {
		ImageView img;
		ImageView img1;
		ImageView jiaobiao1;
		ImageView jiaobiao2;
		ImageView jiaobiao3;
		ImageView jiaobiao4;
		ImageView jiaobiao5;
		ImageView jiaobiao6;
		ImageView img2;
		ImageView img3;
		TextView text1;
		TextView text2;
		TextView text3;
		TextView money1;
		TextView money2;
		TextView money3;
		TextView money4;
		TextView money5;
		TextView money6;

		TextView money1b;
		TextView money3b;
		TextView money5b;
		RelativeLayout layout1;
		RelativeLayout layout2;
		LinearLayout layout;
		RelativeLayout layout3;

		public ViewHolder(View view) {
			img = (ImageView) view.findViewById(R.id.img);
			img1 = (ImageView) view.findViewById(R.id.img1);
			jiaobiao1 = (ImageView) view.findViewById(R.id.jiaobiao1);
			jiaobiao2 = (ImageView) view.findViewById(R.id.jiaobiao2);
			jiaobiao3 = (ImageView) view.findViewById(R.id.jiaobiao3);
			jiaobiao4 = (ImageView) view.findViewById(R.id.jiaobiao4);
			jiaobiao5 = (ImageView) view.findViewById(R.id.jiaobiao5);
			jiaobiao6 = (ImageView) view.findViewById(R.id.jiaobiao6);
			img2 = (ImageView) view.findViewById(R.id.img2);
			img3 = (ImageView) view.findViewById(R.id.img3);
			text1 = (TextView) view.findViewById(R.id.text1);
			text2 = (TextView) view.findViewById(R.id.text2);
			text3 = (TextView) view.findViewById(R.id.text3);
			money1 = (TextView) view.findViewById(R.id.money1);
			money2 = (TextView) view.findViewById(R.id.money2);
			money3 = (TextView) view.findViewById(R.id.money3);
			money4 = (TextView) view.findViewById(R.id.money4);
			money5 = (TextView) view.findViewById(R.id.money5);
			money6 = (TextView) view.findViewById(R.id.money6);

			money1b = (TextView) view.findViewById(R.id.money1b);
			money3b = (TextView) view.findViewById(R.id.money3b);
			money5b = (TextView) view.findViewById(R.id.money5b);
			layout1 = (RelativeLayout) view.findViewById(R.id.layout1);
			layout2 = (RelativeLayout) view.findViewById(R.id.layout2);
			layout = (LinearLayout) view.findViewById(R.id.layout);
			layout3 = (RelativeLayout) view.findViewById(R.id.layout3);
		}
	}

	/**
	 * The framework hands back recycled rows, so visibility and click listeners are set again on
	 * each call so that a reused row doesn't keep the previous item's state.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Logs the list size at error level on every row bind.
		Log.e(TAG, "list_str的大小 =" + list_str.size());

		ViewHolder VH;
		// convertView is null only when no recycled row is available; the holder is stored as the
		// view's tag and read back when the row is reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shop_qijian_item, null);
			VH = new ViewHolder(convertView);
			convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}

		imageLoader.displayImage(list_str.get(position).getImg(), VH.img,
				options);
		List<PidsEntity> pids = list_str.get(position).getPids();
		// With no products all four containers are hidden and the loop below doesn't run;
		// otherwise all four are shown first, and the loop hides the slot containers that aren't
		// used.
		if (pids.size() <= 0) {

			VH.layout.setVisibility(View.GONE);
			VH.layout3.setVisibility(View.GONE);
			VH.layout2.setVisibility(View.GONE);
			VH.layout1.setVisibility(View.GONE);

		} else {
			VH.layout3.setVisibility(View.VISIBLE);
			VH.layout.setVisibility(View.VISIBLE);
			VH.layout2.setVisibility(View.VISIBLE);
			VH.layout1.setVisibility(View.VISIBLE);
		}
		// Only indexes 0, 1 and 2 fill a slot; with more than three products the extra passes just
		// repeat the visibility setup. Example: two products run i = 0 and 1, hide layout3 and
		// fill the first two slots.
		for (int i = 0; i < pids.size(); i++) {

			// Gives the same result on every pass, but it must run before the slot code because it
			// sets the pidsEntity fields that the jiaobiao code reads.
			if (pids.size() == 2) {
				VH.layout3.setVisibility(View.GONE);
				VH.layout2.setVisibility(View.VISIBLE);
				VH.layout1.setVisibility(View.VISIBLE);
				pidsEntity1 = list_str.get(position).getPids().get(0);
				pidsEntity2 = list_str.get(position).getPids().get(1);
			} else if (pids.size() == 1) {
				VH.layout3.setVisibility(View.GONE);
				VH.layout2.setVisibility(View.GONE);
				VH.layout1.setVisibility(View.VISIBLE);
				pidsEntity1 = list_str.get(position).getPids().get(0);
			} else {
				pidsEntity1 = list_str.get(position).getPids().get(0);
				pidsEntity2 = list_str.get(position).getPids().get(1);
				pidsEntity3 = list_str.get(position).getPids().get(2);
				VH.layout3.setVisibility(View.VISIBLE);
				VH.layout2.setVisibility(View.VISIBLE);
				VH.layout1.setVisibility(View.VISIBLE);

			}
			if (i == 0) {

				// Slot 1 shows product 0's mastermap image, name and prices.
				imageLoader.displayImage(list_str.get(position).getPids()
						.get(0).getMastermap(), VH.img1, options);

				VH.text1.setText(list_str.get(position).getPids().get(0)
						.getProduct_name());

				VH.money2.setText("¥"
						+ list_str.get(position).getPids().get(0)
								.getMarket_price());

				// setFlags replaces all paint flags, so anti-aliasing has to be switched back on
				// after it.
				VH.money2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				VH.money2.getPaint().setAntiAlias(true);

				// An app price of exactly "0.00" means the VIP price is shown. The chosen price is
				// split at its first dot into two views, so "12.50" shows as "¥12" and ".50". A
				// price with no dot is split as if it ended in ".00".
				if (list_str.get(position).getPids().get(0).getApp_price()
						.equals("0.00")) {
					String price = list_str.get(position).getPids().get(0)
							.getVip_price();
					int index = price.indexOf(".");
					if (index < 0) {
						price = price + ".00";
						index = price.indexOf(".");
					}
					String s1 = price.substring(0, index);
					String s2 = price.substring(index + 1, price.length());

					VH.money1.setText("¥" + s1);
					VH.money1b.setText("." + s2);

					VH.money1.getPaint().setAntiAlias(true);
					VH.money1b.getPaint().setAntiAlias(true);
				} else {
					String price = list_str.get(position).getPids().get(0)
							.getApp_price();
					int index = price.indexOf(".");
					if (index < 0) {
						price = price + ".00";
						index = price.indexOf(".");
					}
					String s1 = price.substring(0, index);
					String s2 = price.substring(index + 1, price.length());

					VH.money1.setText("¥" + s1);
					VH.money1b.setText("." + s2);

					VH.money1.getPaint().setAntiAlias(true);
					VH.money1b.getPaint().setAntiAlias(true);
				}

				// pidsEntity1 was set by the count check earlier in this pass. An empty image
				// string hides its jiaobiao view, so a recycled row doesn't keep an old image.
				like = pidsEntity1.getPt();
				if (like.get(0).getImg().equals("")) {
					VH.jiaobiao1.setVisibility(View.GONE);
				} else {
					bitmapUtils.display(VH.jiaobiao1, like.get(0).getImg());
					VH.jiaobiao1.setVisibility(View.VISIBLE);
				}

				if (like.get(1).getImg().equals("")) {
					VH.jiaobiao2.setVisibility(View.GONE);
				} else {
					bitmapUtils.display(VH.jiaobiao2, like.get(1).getImg());
					VH.jiaobiao2.setVisibility(View.VISIBLE);
				}

			} else if (i == 1) {
				// Slot 2 mirrors slot 1 for product 1, writing to img2, text2, money4 and the
				// money3 pair.
				imageLoader.displayImage(list_str.get(position).getPids()
						.get(1).getMastermap(), VH.img2, options);

				VH.text2.setText(list_str.get(position).getPids().get(1)
						.getProduct_name());

				VH.money4.setText("¥"
						+ list_str.get(position).getPids().get(1)
								.getMarket_price());

				VH.money4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				VH.money4.getPaint().setAntiAlias(true);

				// Same price choice and dot split as slot 1; the fraction is shown as given, so a
				// VIP price of "15.9" becomes "¥15" and ".9" rather than being padded.
				if (list_str.get(position).getPids().get(1).getApp_price()
						.equals("0.00")) {
					String price = list_str.get(position).getPids().get(1)
							.getVip_price();
					int index = price.indexOf(".");
					if (index < 0) {
						price = price + ".00";
						index = price.indexOf(".");
					}
					String s1 = price.substring(0, index);
					String s2 = price.substring(index + 1, price.length());

					VH.money3.setText("¥" + s1);
					VH.money3b.setText("." + s2);

					VH.money3.getPaint().setAntiAlias(true);
					VH.money3b.getPaint().setAntiAlias(true);
				} else {
					String price = list_str.get(position).getPids().get(1)
							.getApp_price();
					int index = price.indexOf(".");
					if (index < 0) {
						price = price + ".00";
						index = price.indexOf(".");
					}
					String s1 = price.substring(0, index);
					String s2 = price.substring(index + 1, price.length());

					VH.money3.setText("¥" + s1);
					VH.money3b.setText("." + s2);

					VH.money3.getPaint().setAntiAlias(true);
					VH.money3b.getPaint().setAntiAlias(true);
				}
				// pidsEntity2 is set by the count check only when the row has two or more
				// products, which is also the only case in which this branch runs.
				like2 = pidsEntity2.getPt();
				if (like2.get(0).getImg().equals("")) {
					VH.jiaobiao3.setVisibility(View.GONE);
				} else {
					bitmapUtils.display(VH.jiaobiao3, like2.get(0).getImg());
					VH.jiaobiao3.setVisibility(View.VISIBLE);
				}

				if (like2.get(1).getImg().equals("")) {
					VH.jiaobiao4.setVisibility(View.GONE);
				} else {
					bitmapUtils.display(VH.jiaobiao4, like2.get(1).getImg());
					VH.jiaobiao4.setVisibility(View.VISIBLE);
				}
			} else if (i == 2) {
				// Slot 3 is for product 2 and writes to img3, text3, money6 and the money5 pair.
				imageLoader.displayImage(list_str.get(position).getPids()
						.get(2).getMastermap(), VH.img3, options);
				VH.text3.setText(list_str.get(position).getPids().get(2)
						.getProduct_name());

				VH.money6.setText("¥"
						+ list_str.get(position).getPids().get(2)
								.getMarket_price());

				VH.money6.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				VH.money6.getPaint().setAntiAlias(true);

				// The comparison is an exact string match, so an app price of "0" or "0.0" is
				// shown as a real price; only "0.00" switches to the VIP price.
				if (list_str.get(position).getPids().get(2).getApp_price()
						.equals("0.00")) {
					String price = list_str.get(position).getPids().get(2)
							.getVip_price();
					int index = price.indexOf(".");
					if (index < 0) {
						price = price + ".00";
						index = price.indexOf(".");
					}
					String s1 = price.substring(0, index);
					String s2 = price.substring(index + 1, price.length());

					VH.money5.setText("¥" + s1);
					VH.money5b.setText("." + s2);
					VH.money5.getPaint().setAntiAlias(true);
					VH.money5b.getPaint().setAntiAlias(true);
				} else {
					String price = list_str.get(position).getPids().get(2)
							.getApp_price();
					int index = price.indexOf(".");
					if (index < 0) {
						price = price + ".00";
						index = price.indexOf(".");
					}
					String s1 = price.substring(0, index);
					String s2 = price.substring(index + 1, price.length());

					VH.money5.setText("¥" + s1);
					VH.money5b.setText("." + s2);
					VH.money5.getPaint().setAntiAlias(true);
					VH.money5b.getPaint().setAntiAlias(true);
				}
				// pidsEntity3 is set only when the row has three or more products, which is the
				// case whenever i reaches 2.
				like3 = pidsEntity3.getPt();
				if (like3.get(0).getImg().equals("")) {
					VH.jiaobiao5.setVisibility(View.GONE);
				} else {
					bitmapUtils.display(VH.jiaobiao5, like3.get(0).getImg());
					VH.jiaobiao5.setVisibility(View.VISIBLE);
				}

				if (like3.get(1).getImg().equals("")) {
					VH.jiaobiao6.setVisibility(View.GONE);
				} else {
					bitmapUtils.display(VH.jiaobiao6, like3.get(1).getImg());
					VH.jiaobiao6.setVisibility(View.VISIBLE);
				}

			}

		}

		// The main image opens the brand shop page and sends the item id under both "shop_zid" and
		// "shop_id".
		VH.img.setOnClickListener(new View.OnClickListener() {

			// position is captured as final and the listener is replaced on every bind, so a
			// recycled row opens the item it now shows.
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context,
						BrandShopDetailActivity.class);
				intent.putExtra("shop_zid", list_str.get(position).getId());
				intent.putExtra("shop_id", list_str.get(position).getId());
				context.startActivity(intent);
			}

		});

		// The route depends on is_app: "N" opens NewShopxqActivity; any other value opens the
		// mother-baby detail page when is_flag is "Y", and ShopxqActivity when it is not.
		// NewShopxqActivity reads the product as "productId", ShopxqActivity as "product_id".
		VH.img1.setOnClickListener(new View.OnClickListener() {

			// Reads product 0 of this row when tapped rather than at bind time, so it sees the
			// list as it is at that moment.
			@Override
			public void onClick(View v) {
				// special_price holds is_flag; only the "Y" route sends the row id as shop_zid
				// together with productId.
				String special_price = list_str.get(position).getPids().get(0)
						.getIs_flag();
				list_str.get(position).getPids().get(0).getOversea();
				// equals is called directly on is_app here and on is_flag below, so both must be
				// non-null.
				if (list_str.get(position).getPids().get(0).getIs_app()
						.equals("N")) {
					Intent intent = new Intent(context, NewShopxqActivity.class);
					intent.putExtra("productId", list_str.get(position)
							.getPids().get(0).getProduct_id());
					context.startActivity(intent);
				} else {
					if (special_price.equals("Y")) {
						Intent intent = new Intent(context,
								NewShopxqActivity.class);
						intent.putExtra("productId", list_str.get(position)
								.getPids().get(0).getProduct_id());
						intent.putExtra("shop_zid", list_str.get(position)
								.getId());
						context.startActivity(intent);

					} else {
						Intent intent = new Intent(context, ShopxqActivity.class);
						intent.putExtra("product_id", list_str.get(position)
								.getPids().get(0).getProduct_id());
						context.startActivity(intent);
					}
				}
			}

		});

		// Same routing as img1 but for product 1, so the row must hold at least two products when
		// img2 is tapped.
		VH.img2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String special_price = list_str.get(position).getPids().get(1)
						.getIs_flag();
				list_str.get(position).getPids().get(1).getOversea();
				if (list_str.get(position).getPids().get(1).getIs_app()
						.equals("N")) {
					Intent intent = new Intent(context, NewShopxqActivity.class);
					intent.putExtra("productId", list_str.get(position)
							.getPids().get(1).getProduct_id());
					context.startActivity(intent);
				} else {
					if (special_price.equals("Y")) {
						Intent intent = new Intent(context,
								NewShopxqActivity.class);
						intent.putExtra("productId", list_str.get(position)
								.getPids().get(1).getProduct_id());
						intent.putExtra("shop_zid", list_str.get(position)
								.getId());
						context.startActivity(intent);

					} else {
						Intent intent = new Intent(context, ShopxqActivity.class);
						intent.putExtra("product_id", list_str.get(position)
								.getPids().get(1).getProduct_id());
						context.startActivity(intent);
					}
				}

			}

		});

		// Same routing for product 2, which needs a third product in the row.
		VH.img3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String special_price = list_str.get(position).getPids().get(2)
						.getIs_flag();
				list_str.get(position).getPids().get(2).getOversea();
				if (list_str.get(position).getPids().get(2).getIs_app()
						.equals("N")) {
					Intent intent = new Intent(context, NewShopxqActivity.class);
					intent.putExtra("productId", list_str.get(position)
							.getPids().get(2).getProduct_id());
					context.startActivity(intent);
				} else {
					if (special_price.equals("Y")) {
						Intent intent = new Intent(context,
								NewShopxqActivity.class);
						intent.putExtra("productId", list_str.get(position)
								.getPids().get(2).getProduct_id());
						intent.putExtra("shop_zid", list_str.get(position)
								.getId());
						context.startActivity(intent);

					} else {
						Intent intent = new Intent(context, ShopxqActivity.class);
						intent.putExtra("product_id", list_str.get(position)
								.getPids().get(2).getProduct_id());
						context.startActivity(intent);
					}
				}

			}
		});

		return convertView;

	}

	/**
	 * Satisfies View.OnClickListener; taps are handled by the listeners set in getView.
	 */
	@Override
	public void onClick(View v) {
	}
}
