/*
 * Adapts search results into grid cells. Each cell shows a product image, up to two corner badge
 * images, a sold-out marker, the name, a price, a struck-through market price and a discount
 * rounded to one decimal place. Cells are recycled through a ViewHolder kept in the tag. Cell
 * width and image height are computed from the screen width when a cell is inflated. The main
 * image is loaded through Fresco's SimpleDraweeView, and the badges are loaded through an xUtils
 * BitmapUtils with a 50 MiB cache.
 */
package com.solderio.shop.adapter;

import android.content.Context;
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
import com.solderio.shop.activity.search.SearchResourceActivity;
import com.solderio.shop.bean.LikeGues;
import com.solderio.shop.entity.SeaResEntity;
import com.solderio.shop.model.Product;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SeaGridView extends BaseAdapter {
	LayoutInflater inflater;
	List<SeaResEntity> list = null;
	Context context = null;
	List<LikeGues> like;
	List<LikeGues> like2;
	BitmapUtils bitmapUtils;
	private ArrayList<Product> jingPinReusltModelsList;
	private Context mContext;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public SeaGridView(ArrayList<Product> likeGuesList, SearchResourceActivity context) {
		this.jingPinReusltModelsList = likeGuesList;
		this.mContext = context;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = ImageLoader.getInstance();
		this.options = ImageLoad.getInstance();
		// The limit is 50 * 1024 * 1024 = 52,428,800 bytes, under the path returned by
		// FileUtils.GetBitmapCachePath.
		bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
	}

	/**
	 * This constructor sets list and context, which getCount, getItem and getView read.
	 */
	public SeaGridView(List<SeaResEntity> list, Context context) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		options = ImageLoad.getInstance();
		bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, so ids are not stable across changes to the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder VH;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.sea_res_gv, null);
			VH = new ViewHolder();
			VH.mastermap = (SimpleDraweeView) convertView.findViewById(R.id.mastermap);
			VH.jiaobiao1 = (ImageView) convertView.findViewById(R.id.jiaobiao1);
			VH.jiaobiao2 = (ImageView) convertView.findViewById(R.id.jiaobiao2);
			VH.sellout = (ImageView) convertView.findViewById(R.id.gaoshou);
			VH.name = (TextView) convertView.findViewById(R.id.name);
			VH.gv_vip_price = (TextView) convertView.findViewById(R.id.gv_vip_price);
			VH.gv_market_price = (TextView) convertView.findViewById(R.id.gv_market_price);
			// The strike-through is set once when the cell is created and stays on the TextView
			// when the cell is recycled.
			VH.gv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			VH.gv_discount = (TextView) convertView.findViewById(R.id.gv_discount);
			VH.rl = (RelativeLayout) convertView.findViewById(R.id.rl);

			// With px = 360 the width expression gives (360 - 15) / 2 = 172, because integer
			// division drops the .5. dip2px then converts that value.
			int px = UIUtils.px2dip(Utils.getScreenWidth(context));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtils.dip2px(((px - 15) / 2)),
					ViewGroup.LayoutParams.WRAP_CONTENT);
			VH.rl.setLayoutParams(params);

			// The image height uses the same value as the cell width, so the image area is square.
			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(((px - 15) / 2)));
			VH.mastermap.setLayoutParams(params2);
			
			convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}

		// setImageURI hands the parsed URL to Fresco, which loads asynchronously and replaces
		// whatever the recycled view showed before.
		VH.mastermap.setImageURI(Uri.parse(list.get(position).getMastermap()));

		// getPt must return at least two entries with non-null img strings, because indexes 0 and
		// 1 are read without checks. An empty string hides that badge, and any other value is
		// loaded as an image.
		like = list.get(position).getPt();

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

		// parseInt throws NumberFormatException unless total is a plain integer string. Zero or a
		// negative stock shows the sold-out marker, and a positive stock hides it.
		int num = Integer.parseInt(list.get(position).getTotal());

		if (num > 0) {
			VH.sellout.setVisibility(View.GONE);
		} else {
			VH.sellout.setVisibility(View.VISIBLE);
		}
		VH.name.setText(list.get(position).getProduct_name());
		// Only the exact string "Y" selects the app price. Any other value, including "y", falls
		// back to the VIP price, and a null flag throws.
		if (list.get(position).getIs_app_price().equals("Y")) {
			VH.gv_vip_price.setText("￥" + list.get(position).getApp_price());
		} else {
			VH.gv_vip_price.setText("￥" + list.get(position).getVip_price());
		}
		VH.gv_market_price.setText(list.get(position).getMarket_price());

		// Rounds half-up to one decimal: 8.25 shows as 8.3 and 7.04 shows as 7.0.
		// BigDecimal.toString keeps the trailing zero, so a whole number such as 7 shows as "7.0".
		BigDecimal bd = new BigDecimal((list.get(position).getDiscount())).setScale(1, BigDecimal.ROUND_HALF_UP);
		VH.gv_discount.setText(bd + "");
		return convertView;
	}

	/**
	 * Holds every view a cell updates, so getView never searches a recycled cell again.
	 */
	public class ViewHolder {
		public SimpleDraweeView mastermap;
		public RelativeLayout rl;
		public ImageView jiaobiao1;
		public ImageView jiaobiao2;
		public TextView name;
		public TextView gv_vip_price;
		public TextView gv_market_price;
		public TextView gv_discount;
		public ImageView sellout;

	}
}
