/*
 * Binds a list of ProsEntity products into grid rows of two. getCount returns the rounded-up half
 * of the item count, and getView fills the left half from item 2p and the right half from item
 * 2p+1, hiding the right half when the last row is short. Each half shows name, ad text, ¥ prices
 * with the market price struck through, a discount figure computed from the prices, and a main
 * image loaded by the universal image loader with the ImageLoad.getInstance2 options. Tapping a
 * main image or a gou view opens ShopxqActivity with that item's product_id.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.bean.ProsEntity;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.view.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;

import java.text.DecimalFormat;
import java.util.List;

/*
 * GridView的适配器
 */
public class PtrfGridView4s extends BaseAdapter {
	/**
	 * Each row consumes two consecutive entries, at indices row*2 and row*2+1.
	 */
	List<ProsEntity> list = null;  //自己写的List对象
	Context context = null;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions instance = ImageLoad.getInstance2();
	LayoutInflater inflater;   				//动态加载布局

	//构造方法
	public PtrfGridView4s ( List<ProsEntity> list, Context context) {
		super();
		this.list = list;
		this.context = context;
		this.inflater=LayoutInflater.from(this.context);
	}

	/**
	 * The row count is the rounded-up half of the list size: 0 items give 0 rows, 6 give 3, and 7
	 * give 7/2 + 1 = 4.
	 */
	@Override
	public int getCount() {
		//每行两款商品，商品数为奇数时多开辟一行
		return list.size()>0?list.size()%2==0?list.size()/2:(list.size()/2)+1:0;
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
		final ViewHolder VH ;
		// Inflates includ_gridview_items_ only when no row is recycled; the ViewHolder kept as the
		// tag caches the lookups.
		if(convertView ==null){
			convertView = inflater.inflate(R.layout.includ_gridview_items_, null);
			VH = new ViewHolder();
			VH.gridView_context=(TextView) convertView.findViewById(R.id.gridView_context);
			VH.gridView_price=(TextView) convertView.findViewById(R.id.gridView_price);//原价
			VH.L1= (LinearLayout) convertView.findViewById(R.id.L1);
			VH.L2= (LinearLayout) convertView.findViewById(R.id.L2);
			VH.gridView_money=(TextView) convertView.findViewById(R.id.gridView_money);//会员价
			VH.inc_gridview_item_iv=(ImageView) convertView.findViewById(R.id.inc_gridview_item_iv);   //大图
			VH.inc_gridview_item_sax_iv=(CircleImageView) convertView.findViewById(R.id.inc_gridview_item_sax_iv);//国旗

			VH.gridView_discount2=(TextView) convertView.findViewById(R.id.gridView_discount2);//折扣
			VH.gridView_discount4=(TextView) convertView.findViewById(R.id.gridView_discount4);//折扣

			VH.gridView_context2=(TextView) convertView.findViewById(R.id.gridView_context2);
			VH.gridView_price2=(TextView) convertView.findViewById(R.id.gridView_price2);
			VH.gridView_money2=(TextView) convertView.findViewById(R.id.gridView_money2);
			VH.gridView_name=(TextView) convertView.findViewById(R.id.gridView_name);
			VH.gridView_name2=(TextView) convertView.findViewById(R.id.gridView_name2);
			VH.inc_gridview_item_iv2=(ImageView) convertView.findViewById(R.id.inc_gridview_item_iv2);
			VH.inc_gridview_item_sax_iv2=(CircleImageView)convertView.findViewById(R.id.inc_gridview_item_sax_iv2);

			VH.gou1=(ImageView)convertView.findViewById(R.id.gou1);
			VH.gou2=(ImageView)convertView.findViewById(R.id.gou2);
			convertView.setTag(VH);
		}else{
			VH=(ViewHolder)convertView.getTag();
		}
		//这种布局每行2个商品
		final int positionOne = position*2;
		// Row 3 holds items 6 and 7. Every row below getCount has 2p < size, so the left item is
		// read without a bounds check, but the right item needs the check below.
		final int positionTwo = position*2 + 1;


		//第一款商品
			final ProsEntity  msdgrid = list.get(positionOne);

			// The name goes to gridView_name and the ad text to gridView_context. The money view
			// always shows vip_price, even when the discount below is based on app_price.
			VH.gridView_name.setText(msdgrid.getProduct_name());
			VH.gridView_money.setText("¥"+msdgrid.getVip_price());
			VH.gridView_price.setText("¥"+msdgrid.getMarket_price());
			VH.gridView_context.setText(msdgrid.getProduct_ad());

		double price=0;
		double marketPrice=0;
		double zhekou=0;
		String str="";
		// The constant-first equals treats a null flag as not "Y". The chosen price is divided by
		// the market price, multiplied by 10 and formatted to one decimal: an app price of 68 over
		// a market price of 100 gives "6.8". A non-numeric price makes Double.parseDouble throw
		// NumberFormatException.
		if("Y".equals(list.get(positionOne).getIs_app_price())){
			price= Double.parseDouble(list.get(positionOne).getApp_price());
			marketPrice=Double.parseDouble(list.get(positionOne).getMarket_price());
			zhekou=(price/marketPrice*10);
			DecimalFormat df = new DecimalFormat("0.0");//格式化小数
			str = df.format(zhekou);
			VH.gridView_discount2.setText(str);//设置商品折扣
		}else {
			price= Double.parseDouble(list.get(positionOne).getVip_price());
			marketPrice=Double.parseDouble(list.get(positionOne).getMarket_price());
			zhekou=(price/marketPrice*10);
			DecimalFormat df = new DecimalFormat("0.0");//格式化小数
			str = df.format(zhekou);
			VH.gridView_discount2.setText(str);//设置商品折扣
		}

			// gou1 and the main image both log the analytics event and open the detail screen for
			// the item at positionOne, which is read from the list at click time.
			VH.gou1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TCAgent.onEvent(context, "网店类商品："+list.get(positionOne).getProduct_name());
					Intent intent = new Intent(context,ShopxqActivity.class);
					intent.putExtra("product_id", list.get(positionOne).getProduct_id());
					context.startActivity(intent);
				}
			});
			VH.gridView_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置划线
			//异步加载商品图片
			imageLoader.displayImage(msdgrid.getMastermap(), VH.inc_gridview_item_iv, instance);


			VH.inc_gridview_item_iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TCAgent.onEvent(context, "网店类商品："+list.get(positionOne).getProduct_name());
					Intent intent  =new Intent(context, ShopxqActivity.class);
					intent.putExtra("product_id", list.get(positionOne).getProduct_id());
					context.startActivity(intent);
				}
			});


		//第二款商品
		if(positionTwo < list.size()){
			// L2 is shown again for every full row, because a recycled view may have been hidden
			// for a short last row.
			VH.L2.setVisibility(View.VISIBLE);
			double price2=0;
			double marketPrice2=0;
			double zhekou2=0;
			String str1;
			// The discount rule is the same as for the left item, and the result goes to
			// gridView_discount4.
			if("Y".equals(list.get(positionTwo).getIs_app_price())){
				price2= Double.parseDouble(list.get(positionTwo).getApp_price());
				marketPrice2=Double.parseDouble(list.get(positionTwo).getMarket_price());
				zhekou2=(price2/marketPrice2*10);
				DecimalFormat df1 = new DecimalFormat("0.0");//格式化小数
				str1 = df1.format(zhekou2);
				VH.gridView_discount4.setText(str1);//设置商品折扣
			}else {
				price2= Double.parseDouble(list.get(positionTwo).getVip_price());
				marketPrice2=Double.parseDouble(list.get(positionTwo).getMarket_price());
				zhekou2=(price2/marketPrice2*10);
				DecimalFormat df1 = new DecimalFormat("0.0");//格式化小数
				str1 = df1.format(zhekou2);
				VH.gridView_discount4.setText(str1);//设置商品折扣
			}

			// Captured as final so the click listeners below keep the item bound at this time.
			final ProsEntity  msdgrid2 = list.get(positionTwo);
			VH.gridView_name2.setText(msdgrid2.getProduct_name());
			VH.gridView_money2.setText("¥"+msdgrid2.getVip_price());
			VH.gridView_price2.setText("¥"+msdgrid2.getMarket_price());
			VH.gridView_context2.setText(msdgrid2.getProduct_ad());
			VH.gridView_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置划线
			imageLoader.displayImage(msdgrid2.getMastermap(), VH.inc_gridview_item_iv2, instance);

			VH.inc_gridview_item_iv2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TCAgent.onEvent(context, "网店类商品："+msdgrid2.getProduct_name());
					Intent intent  =new Intent(context, ShopxqActivity.class);
					intent.putExtra("product_id", msdgrid2.getProduct_id());
					context.startActivity(intent);
				}
			});
			// Unlike gou1, this listener opens the detail screen without logging an analytics
			// event.
			VH.gou2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent  =new Intent(context, ShopxqActivity.class);
					intent.putExtra("product_id", msdgrid2.getProduct_id());
					context.startActivity(intent);
				}
			});
		}else{
			// With 7 items, row 3 gives positionTwo 7, which is not below 7, so L2 is hidden.
			VH.L2.setVisibility(View.GONE);
		}
		return convertView;
	}


	/**
	 * Views are found once per inflated row. L2, gou2, gridView_discount4, gridView_name2,
	 * gridView_context2, gridView_price2, gridView_money2 and the iv2 image hold the right item,
	 * and the other views bound in getView hold the left item.
	 */
	public class ViewHolder {
		public LinearLayout layout2;
		public LinearLayout L1;
		public LinearLayout L2;
		public TextView gridView_context;
		public TextView gridView_price;
		public TextView gridView_money;
		public ImageView inc_gridview_item_iv;
		public CircleImageView inc_gridview_item_sax_iv;
		public TextView gridView_discount2;
		public TextView gridView_discount4;
		public TextView gridView_context2;
		public TextView gridView_price2;
		public TextView gridView_money2;
		public TextView gridView_name;
		public TextView gridView_name2;
		public ImageView inc_gridview_item_iv2;
		public CircleImageView inc_gridview_item_sax_iv2;

		public ImageView gou1;
		public ImageView gou2;
	}

}
