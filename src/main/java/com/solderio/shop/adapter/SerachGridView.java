/*
 * Lays out search results two per row: getCount reports half the item count rounded up, and
 * getView maps row p to list items 2p and 2p+1. It fills a left cell (L1) and a right cell (L2) in
 * the same inflated row. Views are looked up and column widths sized from the screen width only
 * when a row is first inflated, then cached in a ViewHolder tag. Each cell shows name, prices, a
 * rounded discount, the main image, an optional flag and badge images, and opens ShopxqActivity
 * with the product id when tapped. The right cell is hidden on the last row when the list has an
 * odd count.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.bean.LikeGues;
import com.solderio.shop.bean.SerachProEntity;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.Utils;
import com.solderio.shop.view.CircleImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.BitmapUtils;

import java.math.BigDecimal;
import java.util.List;

public class SerachGridView extends BaseAdapter {

	/**
	 * Flat list of results; every row reads two consecutive entries from it, so its order decides
	 * which pairs share a row.
	 */
	List<SerachProEntity> list = null;
	Context context = null;
	LayoutInflater inflater;

	/**
	 * Scratch references for the left and right cell's badge lists, reassigned on each getView
	 * call; they carry nothing from one row to the next.
	 */
	List<LikeGues> like;
	List<LikeGues> like2;

	public SerachGridView(List<SerachProEntity> list, Context context) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		// Rounds size/2 up: 1 item gives 1 row (1/2 is 0, caught by the first branch), 4 items
		// give 2, and 5 items give 3 (5/2 = 2, remainder 1, plus 1). An empty list falls through
		// to 0/2 = 0 rows.
		if (list.size() > 0) {
			if ((list.size() / 2) == 0) {
				return 1;
			} else {
				if (list.size() % 2 == 0) {
					return list.size() / 2;
				} else {
					return list.size() / 2 + 1;
				}
			}
		}
		return list.size() / 2;
	}

	@Override
	public Object getItem(int position) {
		// Returns the flat-list entry at the given index; getView does not call it and reads both
		// entries of a row directly from list.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder VH;
		// Lookup, sizing and tagging happen only on first inflation; recycled rows reuse the
		// tagged holder, so sizing changes made here reach only newly inflated rows.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.includ_gridview_items, null);
			VH = new ViewHolder();
			VH.gridView_context = (TextView) convertView.findViewById(R.id.gridView_context);
			VH.gridView_price = (TextView) convertView.findViewById(R.id.gridView_price);
			VH.gridView_money = (TextView) convertView.findViewById(R.id.gridView_money);
			VH.inc_gridview_item_iv = (SimpleDraweeView) convertView.findViewById(R.id.inc_gridview_item_iv);
			VH.inc_gridview_item_sax_iv = (CircleImageView) convertView.findViewById(R.id.inc_gridview_item_sax_iv);
			VH.gridView_discount2 = (TextView) convertView.findViewById(R.id.gridView_discount2);
			VH.gridView_discount4 = (TextView) convertView.findViewById(R.id.gridView_discount4);
			VH.gridView_context2 = (TextView) convertView.findViewById(R.id.gridView_context2);
			VH.gridView_price2 = (TextView) convertView.findViewById(R.id.gridView_price2);
			VH.gridView_money2 = (TextView) convertView.findViewById(R.id.gridView_money2);
			VH.inc_gridview_item_iv2 = (SimpleDraweeView) convertView.findViewById(R.id.inc_gridview_item_iv2);
			VH.inc_gridview_item_sax_iv2 = (CircleImageView) convertView.findViewById(R.id.inc_gridview_item_sax_iv2);
			VH.L1 = (LinearLayout) convertView.findViewById(R.id.L1);
			VH.L2 = (LinearLayout) convertView.findViewById(R.id.L2);
			VH.gaoshou = (ImageView) convertView.findViewById(R.id.gaoshou);
			VH.gaoshou1 = (ImageView) convertView.findViewById(R.id.gaoshou1);
			VH.jiaobiao1 = (SimpleDraweeView) convertView.findViewById(R.id.jiaobiao1);
			VH.jiaobiao2 = (SimpleDraweeView) convertView.findViewById(R.id.jiaobiao2);
			VH.jiaobiao3 = (SimpleDraweeView) convertView.findViewById(R.id.jiaobiao3);
			VH.jiaobiao4 = (SimpleDraweeView) convertView.findViewById(R.id.jiaobiao4);

			// Screen width in dp. Each cell gets (width - 15) / 2 dp because the gaps add up to 15
			// dp: L1's left and right margins of 5 and L2's right margin of 5. For a 360 dp
			// screen, (360 - 15) / 2 = 172 dp per cell, since integer division drops the half.
			int width = UIUtils.px2dip(Utils.getScreenWidth(context));

			RelativeLayout.LayoutParams nameParam = new RelativeLayout.LayoutParams(UIUtils.dip2px((width - 15) / 2),
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			nameParam.setMargins(UIUtils.dip2px(5), UIUtils.dip2px(5), UIUtils.dip2px(5), 0);
			nameParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			VH.L1.setLayoutParams(nameParam);

			RelativeLayout.LayoutParams nameParam2 = new RelativeLayout.LayoutParams(UIUtils.dip2px((width - 15) / 2),
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Places the right cell after L1 by L1's id, which L1 has because it was found through
			// R.id.L1.
			nameParam2.addRule(RelativeLayout.RIGHT_OF, VH.L1.getId());
			nameParam2.setMargins(UIUtils.dip2px(0), UIUtils.dip2px(5), UIUtils.dip2px(5), UIUtils.dip2px(0));
			VH.L2.setLayoutParams(nameParam2);

			// Image height equals the cell width, so both main images are square; the same params
			// object is given to both images.
			RelativeLayout.LayoutParams imgparam = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px((width - 15) / 2));
			VH.inc_gridview_item_iv.setLayoutParams(imgparam);
			VH.inc_gridview_item_iv2.setLayoutParams(imgparam);

			convertView.setTag(VH);

		} else {
			VH = (ViewHolder) convertView.getTag();
		}

		// Row p covers list indices 2p and 2p+1; for example, row 2 shows items 4 and 5.
		int positionOne = position * 2;
		int positionTwo = position * 2 + 1;
		final SerachProEntity msdgrid = list.get(positionOne);

		// An oversea value of "N" hides the flag; any other value loads getCountry_url into the
		// round image.
		if (msdgrid.getOversea().equals("N")) {
			VH.inc_gridview_item_sax_iv.setVisibility(View.GONE); // 是否显示国家旗序
		} else {
			// A new BitmapUtils is built on every bind, pointed at the cache directory from
			// FileUtils, with a size argument of 50 × 1024 × 1024 bytes.
			BitmapUtils bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 52428800);
			msdgrid.getCountry();
			String country_url = (String) msdgrid.getCountry_url();
			bitmapUtils.display(VH.inc_gridview_item_sax_iv, country_url);
			VH.inc_gridview_item_sax_iv.setVisibility(View.VISIBLE);
		}

		VH.gridView_money.setText("￥" + msdgrid.getVip_price()); // 几折价
		VH.gridView_price.setText(msdgrid.getMarket_price() + "元"); // 市场价
		VH.gridView_context.setText(msdgrid.getProduct_name()); // 产品名字

		// parseInt throws NumberFormatException for a total that is not an integer string; a zero
		// or negative total shows the gaoshou image.
		int total = Integer.parseInt(msdgrid.getTotal());

		if (total <= 0) {
			VH.gaoshou.setVisibility(View.VISIBLE); // 预售是否
		} else {
			VH.gaoshou.setVisibility(View.GONE);
		}

		like = msdgrid.getPt(); // 角标

		// Reads indices 0 and 1 of getPt, so each entry needs at least two badge entries; an empty
		// img string hides that badge, and any other value is shown as a URI.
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
		// Rounds the discount half-up to one decimal place for display: 8.25 becomes 8.3 and 7
		// becomes 7.0.
		BigDecimal bd = new BigDecimal(msdgrid.getDiscount());
		bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
		VH.gridView_discount2.setText(bd + ""); // 折扣

		VH.inc_gridview_item_iv.setImageURI(Uri.parse(msdgrid.getMastermap()));

		// The listener is replaced on every bind, so a recycled row opens the product it currently
		// shows rather than the one it was first built for.
		VH.L1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ShopxqActivity.class);
				intent.putExtra("product_id", msdgrid.getProduct_id());
				context.startActivity(intent);
			}

		});

		// On the last row of an odd-length list, positionTwo equals list.size(). With 5 items, row
		// 2 gives index 5, so the right cell is skipped.
		if (positionTwo < list.size()) {
			// Set again on every bind because a recycled row may have had this cell hidden.
			VH.L2.setVisibility(View.VISIBLE);
			final SerachProEntity msdgrid2 = list.get(positionTwo);
			if (msdgrid2.getOversea().equals("N")) {
				VH.inc_gridview_item_sax_iv2.setVisibility(View.GONE); // 是否显示国家旗序
			} else {
				BitmapUtils bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 52428800);
				msdgrid.getCountry();
				String country_url = (String) msdgrid2.getCountry_url();
				bitmapUtils.display(VH.inc_gridview_item_sax_iv2, country_url);
				VH.inc_gridview_item_sax_iv2.setVisibility(View.VISIBLE);
			}

			VH.gridView_money2.setText("￥" + msdgrid2.getVip_price()); // 几折价
			VH.gridView_price2.setText(msdgrid2.getMarket_price() + "元"); // 市场价
			VH.gridView_context2.setText(msdgrid2.getProduct_name()); // 产品名字

			like2 = msdgrid2.getPt(); // 角标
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

			BigDecimal bd2 = new BigDecimal(msdgrid2.getDiscount());
			bd2 = bd2.setScale(1, BigDecimal.ROUND_HALF_UP);
			VH.gridView_discount4.setText(bd2 + ""); // 折扣

			int total1 = Integer.parseInt(msdgrid2.getTotal());
			if (total1 <= 0) {
				VH.gaoshou1.setVisibility(View.VISIBLE); // 预售是否
			} else {
				VH.gaoshou1.setVisibility(View.GONE);
			}
			VH.inc_gridview_item_iv2.setImageURI(Uri.parse(msdgrid2.getMastermap()));
			VH.L2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent2 = new Intent(context, ShopxqActivity.class);
					intent2.putExtra("product_id", msdgrid2.getProduct_id());
					context.startActivity(intent2);
				}
			});

		} else {
			// INVISIBLE rather than GONE keeps the right cell's space in the row.
			VH.L2.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	/**
	 * Caches one row's views for both cells. The right cell uses gridView_context2,
	 * gridView_price2, gridView_money2, inc_gridview_item_iv2, inc_gridview_item_sax_iv2,
	 * gridView_discount4, jiaobiao3, jiaobiao4 and gaoshou1, while gridView_discount2 belongs to
	 * the left cell.
	 */
	public class ViewHolder {

		public TextView gridView_context;
		public TextView gridView_price;
		public TextView gridView_money;
		public SimpleDraweeView inc_gridview_item_iv;
		public TextView gridView_discount2;
		public TextView gridView_discount4;
		public TextView gridView_context2;
		public TextView gridView_price2;
		public TextView gridView_money2;
		public SimpleDraweeView inc_gridview_item_iv2;
		public CircleImageView inc_gridview_item_sax_iv;
		public CircleImageView inc_gridview_item_sax_iv2;
		LinearLayout L1, L2;

		public SimpleDraweeView jiaobiao1;
		public SimpleDraweeView jiaobiao2;
		public SimpleDraweeView jiaobiao3;
		public SimpleDraweeView jiaobiao4;

		public ImageView gaoshou;
		public ImageView gaoshou1;
	}
}
