/*
 * Shows ProsEntity products two per row: getCount reports ceil(size / 2) rows, and getView fills
 * the left cell from item 2p and the right cell from item 2p+1. On first inflate, each row sizes
 * both cells and their images from the screen width, and recycled rows keep that sizing through
 * the ViewHolder tag. Each bind sets the sellout image by total, the prices, a discount rounded to
 * one decimal, the main image and up to two corner images. It also wires cell taps to
 * NewShopxqActivity or ShopxqActivity according to is_app.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.activity.product.NewShopxqActivity;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.bean.LikeGues;
import com.solderio.shop.bean.ProsEntity;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.Utils;
import com.solderio.shop.view.CircleImageView;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

public class PtrfGridViews extends BaseAdapter {

	List<ProsEntity> list = null;
	Context context = null;
	LayoutInflater inflater;

	BitmapUtils bitmapUtils;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions instance = ImageLoad.getInstance2();

	/**
	 * getView overwrites these on each bind with the current row's pt lists, so they reflect only
	 * the last row bound.
	 */
	List<LikeGues> like;
	List<LikeGues> like2;

	public PtrfGridViews(List<ProsEntity> data, Context context) {

		this.list = data;
		this.context = context;
		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {

		// This is ceil(size / 2): 0 items give 0 rows, 1 gives 1, 6 give 3 and 7 give 4.
		return list.size() > 0 ? list.size() / 2 == 0 ? 1
				: list.size() % 2 == 0 ? list.size() / 2 : list.size() / 2 + 1
				: list.size() / 2;
	}

	@Override
	public Object getItem(int position) {

		// The list is indexed directly by the given position.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new BitmapUtils is built on every getView call, using the FileUtils cache path and a
		// 52,428,800-byte size.
		bitmapUtils = new BitmapUtils(context,
				FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
		ViewHolder VH = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.includ_gridview_items, null);
			VH = new ViewHolder();
			// The screen width is converted to dp here and each computed size is converted back to
			// pixels, so all the layout arithmetic below is done in dp.
			int width = UIUtils.px2dip(Utils.getScreenWidth(context));

			VH.gridView_context = (TextView) convertView
					.findViewById(R.id.gridView_context);
			VH.gridView_price = (TextView) convertView
					.findViewById(R.id.gridView_price);
			VH.gridView_money = (TextView) convertView
					.findViewById(R.id.gridView_money);
			VH.inc_gridview_item_iv = (ImageView) convertView
					.findViewById(R.id.inc_gridview_item_iv);
			VH.jiaobiao1 = (ImageView) convertView.findViewById(R.id.jiaobiao1);
			VH.jiaobiao2 = (ImageView) convertView.findViewById(R.id.jiaobiao2);
			VH.jiaobiao3 = (ImageView) convertView.findViewById(R.id.jiaobiao3);
			VH.jiaobiao4 = (ImageView) convertView.findViewById(R.id.jiaobiao4);
			VH.sellout = (ImageView) convertView.findViewById(R.id.gaoshou);
			VH.sellout2 = (ImageView) convertView.findViewById(R.id.gaoshou1);
			VH.inc_gridview_item_sax_iv = (CircleImageView) convertView
					.findViewById(R.id.inc_gridview_item_sax_iv);
			VH.gridView_discount2 = (TextView) convertView
					.findViewById(R.id.gridView_discount2);
			VH.gridView_discount4 = (TextView) convertView
					.findViewById(R.id.gridView_discount4);
			VH.gridView_context2 = (TextView) convertView
					.findViewById(R.id.gridView_context2);
			VH.gridView_price2 = (TextView) convertView
					.findViewById(R.id.gridView_price2);
			VH.gridView_money2 = (TextView) convertView
					.findViewById(R.id.gridView_money2);
			VH.inc_gridview_item_iv2 = (ImageView) convertView
					.findViewById(R.id.inc_gridview_item_iv2);
			VH.L1 = (LinearLayout) convertView.findViewById(R.id.L1);
			VH.L2 = (LinearLayout) convertView.findViewById(R.id.L2);

			VH.inc_gridview_item_sax_iv2 = (CircleImageView) convertView
					.findViewById(R.id.inc_gridview_item_sax_iv2);

			// Each cell is (width - 15) / 2 dp wide, and the 15 dp covers the three 5 dp
			// horizontal margins. On a 360 dp screen, integer division gives 345 / 2 = 172 dp per
			// cell.
			RelativeLayout.LayoutParams nameParam = new RelativeLayout.LayoutParams(
					UIUtils.dip2px((width - 15) / 2),
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			nameParam.setMargins(UIUtils.dip2px(5), UIUtils.dip2px(5),
					UIUtils.dip2px(5), 0);
			nameParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			VH.L1.setLayoutParams(nameParam);

			// The right cell sits to the right of L1, so L1 must keep the id it has in the layout.
			// Its left margin is 0 because L1's right margin already supplies the gap.
			RelativeLayout.LayoutParams nameParam2 = new RelativeLayout.LayoutParams(
					UIUtils.dip2px((width - 15) / 2),
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			nameParam2.addRule(RelativeLayout.RIGHT_OF, VH.L1.getId());
			nameParam2.setMargins(UIUtils.dip2px(0), UIUtils.dip2px(5),
					UIUtils.dip2px(5), UIUtils.dip2px(0));
			VH.L2.setLayoutParams(nameParam2);

			// The image height equals the cell width and the image fills the cell's width, which
			// gives a roughly square picture. One LayoutParams object is set on both images.
			RelativeLayout.LayoutParams imgParam = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px((width - 15) / 2));

			VH.inc_gridview_item_iv2.setLayoutParams(imgParam);
			VH.inc_gridview_item_iv.setLayoutParams(imgParam);

			convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}

		// Row p binds items 2p and 2p+1. For example, row 3 binds items 6 and 7.
		final int positionOne = position * 2;
		final int positionTwo = position * 2 + 1;

		final ProsEntity msdgrid = list.get(positionOne);

		// total must be decimal integer text, or parseInt throws NumberFormatException. A value of
		// 0 or less shows the sellout image.
		if (Integer.parseInt(msdgrid.getTotal()) > 0) {
			VH.sellout.setVisibility(View.GONE);
		} else {
			VH.sellout.setVisibility(View.VISIBLE);
		}
		// The vip price gets a "￥" prefix and the market price a "元" suffix.
		VH.gridView_money.setText("￥" + msdgrid.getVip_price());
		VH.gridView_price.setText(msdgrid.getMarket_price() + "元");
		VH.gridView_context.setText(msdgrid.getProduct_name());
		// The discount is rounded half-up to one decimal place, so 8.25 shows as 8.3 and 7 shows
		// as 7.0.
		BigDecimal bd = new BigDecimal(msdgrid.getDiscount()).setScale(1,
				BigDecimal.ROUND_HALF_UP);
		VH.gridView_discount2.setText(bd + "");

		// Paint.setFlags replaces the whole flag set with the strike-through flag, which draws the
		// market price struck through.
		VH.gridView_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		VH.inc_gridview_item_iv.setImageURI(Uri.parse(msdgrid.getMastermap()));
		// The whole left cell is clickable. Its listener reads the list again at click time.
		VH.L1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// getIs_app must be non-null. Only an exact, case-sensitive "N" opens
				// NewShopxqActivity. Both branches pass the id under the "productId" key.
				if (list.get(positionOne).getIs_app().equals("N")) {
					Intent intent = new Intent(context,
							NewShopxqActivity.class);
					intent.putExtra("productId", list.get(positionOne)
							.getProduct_id());// 商品id
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context, ShopxqActivity.class);
					intent.putExtra("productId", list.get(positionOne)
							.getProduct_id());// 商品id
					context.startActivity(intent);
				}
			}
		});

		// A null pt list hides both badges. A non-null list must hold at
		// least two entries with a non-null img.
		like = msdgrid.getPt();
		if (like != null) {
			if (like.get(0).getImg().equals("")) {
				VH.jiaobiao1.setVisibility(View.GONE);
			} else {
				VH.jiaobiao1.setImageURI(Uri.parse(like.get(0).getImg()));
				VH.jiaobiao1.setVisibility(View.VISIBLE);
			}
			if (like.get(1).getImg().equals("")) {
				VH.jiaobiao2.setVisibility(View.GONE);
			} else {
				VH.jiaobiao2.setImageURI(Uri.parse(like.get(1).getImg()));
				VH.jiaobiao2.setVisibility(View.VISIBLE);
			}
		} else {
			VH.jiaobiao1.setVisibility(View.GONE);
			VH.jiaobiao2.setVisibility(View.GONE);
		}

		// 第二个
		if (positionTwo < list.size()) {
			// The cell is made visible again because a recycled row may have had it hidden by an
			// earlier bind with no second item.
			VH.L2.setVisibility(View.VISIBLE);
			final ProsEntity msdgrid2 = list.get(positionTwo);

			// This follows the same total rule as the left cell: the text must parse as an int,
			// and zero or less shows sellout2.
			if (Integer.parseInt(msdgrid2.getTotal()) > 0) {
				VH.sellout2.setVisibility(View.GONE);
			} else {
				VH.sellout2.setVisibility(View.VISIBLE);
			}
			VH.gridView_money2.setText("￥" + msdgrid2.getVip_price());
			VH.gridView_price2.setText(msdgrid2.getMarket_price() + "元");
			VH.gridView_context2.setText(msdgrid2.getProduct_name());

			like2 = msdgrid2.getPt();
			// Same badge rule as the left cell: null hides both badges, and otherwise two entries
			// are required.
			if (like2 != null) {
				if (like2.get(0).getImg().equals("")) {
					VH.jiaobiao3.setVisibility(View.GONE);
				} else {
					VH.jiaobiao3.setImageURI(Uri.parse(like2.get(0).getImg()));
					VH.jiaobiao3.setVisibility(View.VISIBLE);
				}
				if (like2.get(1).getImg().equals("")) {
					VH.jiaobiao4.setVisibility(View.GONE);
				} else {
					VH.jiaobiao4.setImageURI(Uri.parse(like2.get(1).getImg()));
					VH.jiaobiao4.setVisibility(View.VISIBLE);
				}
			} else {
				VH.jiaobiao3.setVisibility(View.GONE);
				VH.jiaobiao4.setVisibility(View.GONE);
			}

			// The right cell's discount uses the same half-up rounding to one decimal.
			BigDecimal bd2 = new BigDecimal(msdgrid2.getDiscount()).setScale(1,
					BigDecimal.ROUND_HALF_UP);
			VH.gridView_discount4.setText(bd2 + "");

			VH.gridView_price2.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
			VH.inc_gridview_item_iv2.setImageURI(Uri.parse(msdgrid2
					.getMastermap()));
			VH.L2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The right cell follows the same "N" rule.
					if (list.get(positionTwo).getIs_app().equals("N")) {
						Intent intent = new Intent(context,
								NewShopxqActivity.class);
						intent.putExtra("productId", list.get(positionTwo)
								.getProduct_id());// 商品id
						context.startActivity(intent);
					} else {
						Intent intent = new Intent(context,
								ShopxqActivity.class);
						// In this branch the id goes under "product_id", while every other branch
						// in this adapter uses "productId".
						intent.putExtra("product_id", list.get(positionTwo)
								.getProduct_id());// 商品id
						context.startActivity(intent);
					}
				}
			});
		} else {
			// INVISIBLE keeps the empty right cell's space, so a lone last item stays at half
			// width on the left.
			VH.L2.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	/**
	 * Caches one row's child views under the row's tag, so recycled rows skip the lookups and keep
	 * the sizing applied when they were inflated.
	 */
	public class ViewHolder {
		public LinearLayout L1;
		public LinearLayout L2;
		public TextView gridView_discount2;
		public TextView gridView_context;
		public TextView gridView_price;
		public TextView gridView_money;
		public ImageView inc_gridview_item_iv;
		public ImageView jiaobiao1;
		public ImageView jiaobiao2;
		public ImageView sellout;
		public ImageView sellout2;
		public CircleImageView inc_gridview_item_sax_iv;
		public TextView gridView_discount4;
		public TextView gridView_context2;
		public TextView gridView_price2;
		public TextView gridView_money2;
		public ImageView inc_gridview_item_iv2;
		public ImageView jiaobiao3;
		public ImageView jiaobiao4;
		public CircleImageView inc_gridview_item_sax_iv2;
	}

}
