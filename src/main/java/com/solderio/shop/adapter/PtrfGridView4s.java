/*
 * Turns a flat list of ProsEntity products into rows that each show two products side by side, so
 * row n uses list items 2n and 2n+1. getView inflates one two-cell layout per row, keeps its views
 * in a ViewHolder stored as the view's tag, fills the left cell from the even item and the right
 * cell from the odd one, and hides the right cell when no odd item exists. The ViewHolder
 * constructor sizes both cells and the product images from the screen width once for each inflated
 * row. Tapping a cell opens ShopxqActivity with that cell's product_id.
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
import com.solderio.shop.bean.ProsEntity;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.Utils;
import com.solderio.shop.view.CircleImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

public class PtrfGridView4s extends BaseAdapter {

	List<ProsEntity> list = null;
	Context context = null;
	LayoutInflater inflater;
	/**
	 * Corner-image lists of the most recently bound left and right items; they are overwritten on
	 * every getView call.
	 */
	List<LikeGues> like;
	List<LikeGues> like2;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions instance = ImageLoad.getInstance2();

	public PtrfGridView4s(List<ProsEntity> list, Context context) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Counts two-item rows, rounding up: 5 items gives 5/2 = 2, and 5 is odd, so 3 rows; 1
		// item gives 1/2 == 0, so 1 row; 0 items gives 0.
		return list.size() > 0 ? (list.size() / 2 == 0 ? 1 : (list.size() % 2 == 0 ? list
				.size() / 2 : list.size() / 2 + 1))
				: list.size() / 2;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder VH;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.includ_gridview_items, null);
			VH = new ViewHolder(convertView);
			convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}
		// Row 2 maps to list items 4 and 5. Because getCount rounds up, positionOne is always a
		// valid index, but positionTwo may not be.
		int positionOne = position * 2;
		int positionTwo = position * 2 + 1;
		final ProsEntity msdgrid = list.get(positionOne);

		VH.gridView_name.setText(msdgrid.getProduct_name());
		// A total that is not an integer string throws NumberFormatException; a zero or negative
		// stock count shows the sellout overlay.
		if (Integer.parseInt(msdgrid.getTotal()) > 0) {
			VH.sellout.setVisibility(View.GONE);
		} else {
			VH.sellout.setVisibility(View.VISIBLE);
		}

		// The app price is used only when the flag is exactly "Y" (case-sensitive); any other
		// value, including null, falls back to the vip price.
		if("Y".equals(msdgrid.getIs_app_price())){
			VH.gridView_discount2.setText("￥" + msdgrid.getApp_price());
		}else{
			VH.gridView_discount2.setText("￥" + msdgrid.getVip_price());
		}
		// The discount string is parsed into a BigDecimal and set to one decimal place with
		// rounding mode 4 (ROUND_HALF_UP): "8.25" shows as 8.3 and "9" shows as 9.0.
		BigDecimal bd = new BigDecimal(msdgrid.getDiscount());
		BigDecimal bd1 = bd.setScale(1, 4);
		VH.tv_discount.setText("" + bd1);

		// 角标
		like = msdgrid.getPt();
		// getPt must hold at least two entries, and the first two drive the two corner views. Each
		// branch sets visibility explicitly because a recycled row may still show the previous
		// item's corner image.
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

        VH.inc_gridview_item_iv.setImageURI(Uri.parse(msdgrid.getMastermap()));
		// The listener is replaced on every bind so that a recycled row opens the product it now
		// shows, which is captured in msdgrid.
		VH.L1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(list.get(position).getIs_flag().equals("Y")){
					
				}
					Intent intent = new Intent(context, ShopxqActivity.class);
					intent.putExtra("product_id", msdgrid.getProduct_id());
					context.startActivity(intent);

			}
		});

		// For 5 items, row 2 has positionTwo 5, which is not below 5, so L2 becomes INVISIBLE.
		// Unlike GONE, INVISIBLE keeps its space, so the left cell keeps its size and place.
		if (positionTwo < list.size()) {
			VH.L2.setVisibility(View.VISIBLE);
			final ProsEntity msdgrid2 = list.get(positionTwo);
			if("Y".equals(msdgrid2.getIs_app_price())){
				VH.gridView_discount4.setText("￥" + msdgrid2.getApp_price());
			}else{
				VH.gridView_discount4.setText("￥" + msdgrid2.getVip_price());
			}
			
			if (Integer.parseInt(msdgrid2.getTotal()) > 0) {
				VH.sellout2.setVisibility(View.GONE);
			} else {
				VH.sellout2.setVisibility(View.VISIBLE);
			}
			VH.gridView_name2.setText(msdgrid2.getProduct_name());
			BigDecimal bd2 = new BigDecimal(msdgrid2.getDiscount());
			BigDecimal bd3 = bd2.setScale(1, 4);
			VH.tv_discount1.setText("" + bd3);

			// 角标
			like2 = msdgrid2.getPt();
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
			VH.inc_gridview_item_iv2.setImageURI(Uri.parse(msdgrid2.getMastermap()));

			// Captures msdgrid2, so the right cell opens the odd-indexed product.
			VH.L2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(list.get(position).getIs_flag().equals("Y")){
						
					}
						Intent intent = new Intent(context, ShopxqActivity.class);
						intent.putExtra("product_id", msdgrid2.getProduct_id());
						context.startActivity(intent);


				}
			});
		} else {
			VH.L2.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	/**
	 * An inner (non-static) class, so the constructor can read the adapter's context to measure
	 * the screen.
	 */
	public class ViewHolder {
		public TextView gridView_name;
		public TextView gridView_name2;
		public TextView gridView_discount2;
		public TextView gridView_discount4;
		public TextView gridView_context;
		public TextView gridView_context2;
		public LinearLayout L1;
		public LinearLayout L2;
		public TextView gridView_price;
		public TextView gridView_money;
		public LinearLayout layout2;
		public TextView gridView_price2;
		public TextView gridView_money2;
		public SimpleDraweeView inc_gridview_item_iv;
		public SimpleDraweeView inc_gridview_item_iv2;
		public CircleImageView inc_gridview_item_sax_iv;
		public CircleImageView inc_gridview_item_sax_iv2;
		public RelativeLayout rl_1;
		public RelativeLayout rl_3;
		public RelativeLayout rl_1_1;
		public RelativeLayout rl_3_1;
		public ImageView gou1;
		public ImageView gou2;
		public TextView tv_discount;
		public TextView tv_discount1;

		public SimpleDraweeView jiaobiao1;
		public SimpleDraweeView jiaobiao2;
		public SimpleDraweeView jiaobiao3;
		public SimpleDraweeView jiaobiao4;
		public ImageView sellout;
		public ImageView sellout2;

		public ViewHolder(View convertView) {
			// The screen width passes through UIUtils.px2dip, and each cell gets (width - 15) / 2
			// passed back through dip2px. The 15 matches the horizontal margins set below (5 + 5
			// on L1, 0 + 5 on L2). For example, a width of 360 gives 345 / 2 = 172 by integer
			// division.
			int width = UIUtils
					.px2dip(Utils.getScreenWidth(context));
			L1 = (LinearLayout) convertView.findViewById(R.id.L1);
			L2 = (LinearLayout) convertView.findViewById(R.id.L2);
			RelativeLayout.LayoutParams nameParam = new RelativeLayout.LayoutParams(
					UIUtils.dip2px((width - 15) / 2),
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			nameParam.setMargins(UIUtils.dip2px(5), UIUtils.dip2px(5),
					UIUtils.dip2px(5), 0);
			nameParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			L1.setLayoutParams(nameParam);
			RelativeLayout.LayoutParams nameParam2 = new RelativeLayout.LayoutParams(
					UIUtils.dip2px((width - 15) / 2),
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Puts L2 to the right of L1 inside their RelativeLayout parent.
			nameParam2.addRule(RelativeLayout.RIGHT_OF, L1.getId());
			nameParam2.setMargins(UIUtils.dip2px(0), UIUtils.dip2px(5),
					UIUtils.dip2px(5), UIUtils.dip2px(0));
			L2.setLayoutParams(nameParam2);

			// Field names and view ids do not line up: gridView_name reads the gridView_context
			// id, gridView_discount2 reads gridView_money, and tv_discount reads
			// gridView_discount2. Go by the ids when changing the layout.
			gridView_name = (TextView) convertView
					.findViewById(R.id.gridView_context);
			gridView_name2 = (TextView) convertView
					.findViewById(R.id.gridView_context2);
			gridView_discount2 = (TextView) convertView
					.findViewById(R.id.gridView_money);
			gridView_discount4 = (TextView) convertView
					.findViewById(R.id.gridView_money2);
			gridView_price = (TextView) convertView
					.findViewById(R.id.gridView_price);
			L1 = (LinearLayout) convertView.findViewById(R.id.L1);
			L2 = (LinearLayout) convertView.findViewById(R.id.L2);
			tv_discount = (TextView) convertView.findViewById(R.id.gridView_discount2);
			tv_discount1 = (TextView) convertView.findViewById(R.id.gridView_discount4);
			inc_gridview_item_iv = (SimpleDraweeView) convertView
					.findViewById(R.id.inc_gridview_item_iv);
			inc_gridview_item_iv2 = (SimpleDraweeView) convertView
					.findViewById(R.id.inc_gridview_item_iv2);

			// One LayoutParams object is shared by both images. Its height equals the cell width,
			// so each image area is as tall as its cell is wide.
			RelativeLayout.LayoutParams imgparam = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					UIUtils.dip2px((width - 15) / 2));
			inc_gridview_item_iv.setLayoutParams(imgparam);
			inc_gridview_item_iv2.setLayoutParams(imgparam);
			sellout = (ImageView)convertView.findViewById(R.id.gaoshou);
			sellout2 = (ImageView)convertView.findViewById(R.id.gaoshou1);
			//角标
			jiaobiao1 = (SimpleDraweeView)convertView.findViewById(R.id.jiaobiao1);
			jiaobiao2 = (SimpleDraweeView)convertView.findViewById(R.id.jiaobiao2);
			jiaobiao3 = (SimpleDraweeView)convertView.findViewById(R.id.jiaobiao3);
			jiaobiao4 = (SimpleDraweeView)convertView.findViewById(R.id.jiaobiao4);
		}

	}
	
}
