/*
 * Adapts a list of Msdgrid products to a grid that shows two per row. getCount turns the item
 * count into a row count, and getView binds items 2p and 2p+1 into the left and right halves of
 * one recycled row view, whose sub-views are cached in a ViewHolder tag. Each half sets text,
 * status markers, badge, corner images and country flag from its item. Remote images load through
 * either a BitmapUtils disk cache or the universal image loader singleton. Tapping a main image
 * logs an analytics event and opens ShopxqActivity with the item's product_id, and the right half
 * is hidden when the last row has only one item.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.solderio.shop.bean.LikeGues;
import com.solderio.shop.bean.Msdgrid;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.view.CircleImageView;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

/*
 * GridView的适配器
 */
public class PtrfGridView extends BaseAdapter {
	/**
	 * Backing data. Each grid row consumes two consecutive entries, so the indices used are row*2
	 * and row*2+1.
	 */
	List<Msdgrid> list = null;  //自己写的List对象
	Context context = null;
	/**
	 * Both are overwritten on every bind with the left item's getPt() list, and getView reads
	 * entries 0 and 1 from it.
	 */
	List<LikeGues> like;
	List<LikeGues> like2;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions instance = ImageLoad.getInstance();
	DisplayImageOptions options_;  //图片缓存在内存
	DisplayImageOptions options;
	/**
	 * Holds the row count from the last getCount call and is overwritten on each call.
	 */
	int num;
	LayoutInflater inflater;   				//动态加载布局
	BitmapUtils bitmapUtils ;
	//构造方法
	public PtrfGridView ( List<Msdgrid> list, Context context) {
		super();
		this.list = list;
		this.context = context;
		this.inflater=LayoutInflater.from(this.context);
		// The disk cache used for the left slot's badge, corner images and flag, capped at 50 *
		// 1024 * 1024 = 52,428,800 bytes under the path from FileUtils.
		bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(),50 * 1024 * 1024);
	}

	@Override
	public int getCount() {
		//每行两款商品，商品数为奇数时多开辟一行
		if(list.size()% 2 == 1){
			// Rounds up: 5 items give 5/2 = 2, plus 1 = 3 rows; 4 items give 2 rows; an empty list
			// gives 0.
			num=list.size()/2;
			num=num+1;
		}else {
			num=list.size()/2;
		}
		return num;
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
		// Inflates a row only when none is recycled; the ViewHolder stored as the tag spares later
		// findViewById lookups.
		if(convertView ==null){
			convertView = inflater.inflate(R.layout.includ_gridview_items, null);
			VH = new ViewHolder();

			VH.layout2 = (LinearLayout) convertView.findViewById(R.id.gridView_layout2);
			VH.L1= (LinearLayout) convertView.findViewById(R.id.L1);
			VH.L2= (LinearLayout) convertView.findViewById(R.id.L2);
			VH.gridView_context=(TextView) convertView.findViewById(R.id.gridView_context);
			VH.xiajia = (ImageView) convertView.findViewById(R.id.xiajia);
			VH.gaoshou = (ImageView) convertView.findViewById(R.id.gaoshou);
			VH.xiajia1 = (ImageView) convertView.findViewById(R.id.xiajia1);
			VH.gaoshou1 = (ImageView) convertView.findViewById(R.id.gaoshou1);
			VH.img_logo = (ImageView) convertView.findViewById(R.id.img_logo);
			VH.img_logo2= (ImageView) convertView.findViewById(R.id.img_logo2);
			VH.jiaobiao1 = (ImageView) convertView.findViewById(R.id.jiaobiao1);
			VH.jiaobiao2 = (ImageView) convertView.findViewById(R.id.jiaobiao2);
			VH.jiaobiao3 = (ImageView) convertView.findViewById(R.id.jiaobiao3);
			VH.jiaobiao4 = (ImageView) convertView.findViewById(R.id.jiaobiao4);
			VH.gridView_price=(TextView) convertView.findViewById(R.id.gridView_price);//原价
			VH.gridView_money=(TextView) convertView.findViewById(R.id.gridView_money);//会员价
			VH.inc_gridview_item_iv=(ImageView) convertView.findViewById(R.id.inc_gridview_item_iv);   //大图
			VH.inc_gridview_item_sax_iv=(CircleImageView) convertView.findViewById(R.id.inc_gridview_item_sax_iv);//国旗

			VH.gridView_discount2=(TextView) convertView.findViewById(R.id.gridView_discount2);//折扣
			VH.gridView_discount4=(TextView) convertView.findViewById(R.id.gridView_discount4);//折扣

			VH.gridView_context2=(TextView) convertView.findViewById(R.id.gridView_context2);
			VH.gridView_price2=(TextView) convertView.findViewById(R.id.gridView_price2);
			VH.gridView_money2=(TextView) convertView.findViewById(R.id.gridView_money2);
			VH.inc_gridview_item_iv2=(ImageView) convertView.findViewById(R.id.inc_gridview_item_iv2);
			VH.inc_gridview_item_sax_iv2=(CircleImageView)convertView.findViewById(R.id.inc_gridview_item_sax_iv2);
			convertView.setTag(VH);
		}else{
			// A recycled row still shows the previous item's state, which is why every branch
			// below sets visibility or image in both directions.
			VH=(ViewHolder)convertView.getTag();
		}
		//这种布局每行2个商品
		final int positionOne = position*2;
		// Row 0 holds items 0 and 1; row 2 holds items 4 and 5.
		final int positionTwo = position*2 + 1;
		//第一款商品
		if(positionOne < list.size()){
			final Msdgrid Msdgrid1 = list.get(positionOne);

			// getPt() is read at indices 0 and 1 without a size check, so a list with fewer than
			// two entries throws IndexOutOfBoundsException.
			like = Msdgrid1.getPt();

			// An empty image string hides the corner view; otherwise BitmapUtils loads the URL
			// into it and shows it.
			if(like.get(0).getImg().equals("")){
				VH.jiaobiao1.setVisibility(View.GONE);
			}else{
				bitmapUtils.display(VH.jiaobiao1,like.get(0).getImg());
				VH.jiaobiao1.setVisibility(View.VISIBLE);
			}
			if(like.get(1).getImg().equals("")){
				VH.jiaobiao2.setVisibility(View.GONE);
			}else{
				bitmapUtils.display(VH.jiaobiao2,like.get(1).getImg());
				VH.jiaobiao2.setVisibility(View.VISIBLE);
			}
			String is_act = Msdgrid1.getIs_act();
			// The badge view is set when the flag is "Y" and cleared otherwise.
			if(is_act.equals("Y")){
				bitmapUtils.display(VH.img_logo,Msdgrid1.getAct());
			}else{
				VH.img_logo.setImageDrawable(null);
			}
			String status = Msdgrid1.getStatus(); // 如果产品为下架显示下架状态
			String total= Msdgrid1.getTotal();
			// Both strings go through Integer.valueOf, so a non-numeric status or total throws
			// NumberFormatException and the bind stops there.
			Integer integer = Integer.valueOf(total);
			int stat = Integer.valueOf(status);
			// Status 5 shows only the xiajia marker and hides gaoshou. Otherwise xiajia
			// is hidden and gaoshou is shown only when total is 0.
			if(stat == 5){
				VH.xiajia.setVisibility(View.VISIBLE);
				VH.gaoshou.setVisibility(View.GONE);
			}else{
				VH.xiajia.setVisibility(View.GONE);
				if(integer==0){
					VH.gaoshou.setVisibility(View.VISIBLE);
				}else{
					VH.gaoshou.setVisibility(View.GONE);
				}
			}
			//判断是否是国内，如果不是动态加载国旗
			String oversea = Msdgrid1.getOversea();
			// Only the exact value "N" hides the flag; any other value takes the flag branch.
			if(oversea.equals("N")){
				VH.inc_gridview_item_sax_iv.setVisibility(View.GONE);
			}else {
				Msdgrid1.getCountry();
				String country_url = (String) Msdgrid1.getCountry_url();
				//异步加载国旗
				if(!country_url.equals("")){
					// The flag is made visible again here, since a recycled view may have hidden it.
					bitmapUtils.display(VH.inc_gridview_item_sax_iv,country_url);
					VH.inc_gridview_item_sax_iv.setVisibility(View.VISIBLE);
				}else{
					// An empty flag URL hides the view instead of leaving a recycled image on
					// screen.
					VH.inc_gridview_item_sax_iv.setVisibility(View.GONE);
				}

			}
			options_ = new DisplayImageOptions.Builder()//
					.cacheInMemory(true)// 设置图片缓存到内存
					.imageScaleType(ImageScaleType.IN_SAMPLE_INT)// 选择解码类型
					.bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisc(false)// 不缓存到SD卡
					.build();

			ImageLoader imageLoader = ImageLoader.getInstance();

			// like2 is the same getPt() list as like, so jiaobiao3 and jiaobiao4 get the same two
			// URLs as jiaobiao1 and jiaobiao2, loaded here through the universal image loader with
			// the ImageLoad options.
			like2 = Msdgrid1.getPt();

			if(like2.get(0).getImg().equals("")){
				VH.jiaobiao3.setVisibility(View.GONE);

			}else{
				imageLoader.displayImage(like2.get(0).getImg(), VH.jiaobiao3, instance);
				VH.jiaobiao3.setVisibility(View.VISIBLE);
			}

			if(like2.get(1).getImg().equals("")){
				VH.jiaobiao4.setVisibility(View.GONE);
			}else{
				imageLoader.displayImage(like2.get(1).getImg(), VH.jiaobiao4, instance);
				VH.jiaobiao4.setVisibility(View.VISIBLE);
			}

			VH.gridView_money.setText(Msdgrid1.getVip_price());//设置会员
			// The market price gets the 元 suffix and a strike-through below; the member price is
			// set as given.
			VH.gridView_price.setText(Msdgrid1.getMarket_price()+"元");//设置市场
			VH.gridView_context.setText(Msdgrid1.getProduct_name());//设置商品名字

			VH.gridView_discount2.setText(Msdgrid1.getDiscount());//设置商品折扣
			VH.gridView_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置划线
			BitmapUtils  bitmap = new BitmapUtils(context,FileUtils.GetBitmapCachePath(),50 * 1024 * 1024);//配置缓存路径

			//异步加载商品图片
			imageLoader.displayImage(Msdgrid1.getMastermap(), VH.inc_gridview_item_iv, instance);


			// The listener is replaced on each bind. On a click, name and product_id are re-read
			// through list.get(positionOne), so they come from whatever item holds that index at
			// that time, while the flags come from the Msdgrid1 captured at bind time.
			VH.inc_gridview_item_iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TCAgent.onEvent(context, "网店类商品"+list.get(positionOne).getProduct_name());
					String is_flag =Msdgrid1.getIs_flag();
					String oversea =Msdgrid1.getOversea();//判断是不是海外
					// Every branch starts ShopxqActivity with the same product_id extra; is_flag
					// and oversea only choose which branch runs.
					if(is_flag.equals("Y")){
						Intent intent = new Intent(context,ShopxqActivity.class);
						intent.putExtra("product_id", list.get(positionOne).getProduct_id());
						context.startActivity(intent);
					}else if(oversea.equals("Y")){
						Intent intent  =new Intent(context, ShopxqActivity.class);
						intent.putExtra("product_id", list.get(positionOne).getProduct_id());
						context.startActivity(intent);
					}else{
						Intent intent  =new Intent(context, ShopxqActivity.class);
						intent.putExtra("product_id", list.get(positionOne).getProduct_id());
						context.startActivity(intent);
					}
				}
			});
		}

		//第二款商品
		if(positionTwo < list.size()){
			// Reached only when a second item exists for this row; otherwise the else branch hides
			// L2.
			final Msdgrid msdgrid2 = list.get(positionTwo);

			String is_act = msdgrid2.getIs_act();

			// Uses the universal image loader here, while the left slot loads its badge with
			// BitmapUtils. Both clear the badge when the flag is not "Y".
			if(is_act.equals("Y")){
				imageLoader.displayImage(msdgrid2.getAct(), VH.img_logo2, instance);
			}else{
				// Cancelling first keeps a load started for the row's previous item from landing
				// in the view after it has been cleared.
				imageLoader.cancelDisplayTask(VH.img_logo2);
				VH.img_logo2.setImageDrawable(null);
			}
			String status = msdgrid2.getStatus(); // 如果产品为下架显示下架状态
			Integer integer = Integer.valueOf(msdgrid2.getTotal());

			int stat = Integer.valueOf(status);
			// The status rule is the same as in the left slot, applied to xiajia1 and gaoshou1.
			if(stat == 5){
				VH.xiajia1.setVisibility(View.VISIBLE);
				VH.gaoshou1.setVisibility(View.GONE);
			}else{
				VH.xiajia1.setVisibility(View.GONE);
				if(integer==0){
					VH.gaoshou1.setVisibility(View.VISIBLE);
				}else{
					VH.gaoshou1.setVisibility(View.GONE);
				}
			}
			// L2 is shown again on every bind that has a second item, because a recycled row may
			// have been hidden for an odd last row.
			VH.L2.setVisibility(View.VISIBLE);
			//判断是否是国内，如果不是动态加载国旗
			String oversea = msdgrid2.getOversea();
			if(oversea.equals("N")){
				VH.inc_gridview_item_sax_iv2.setVisibility(View.GONE);
			}else {
				// A new BitmapUtils with the same cache path and 50 MB limit is made on each bind
				// here, and again below for the main image.
				BitmapUtils  bitmaplt = new BitmapUtils(context,FileUtils.GetBitmapCachePath(),50 * 1024 * 1024);
				msdgrid2.getCountry();
				String country_url = (String) msdgrid2.getCountry_url();
				//异步加载国旗
				if(!country_url.equals("")){
					bitmaplt.display(VH.inc_gridview_item_sax_iv2,country_url);
					VH.inc_gridview_item_sax_iv2.setVisibility(View.VISIBLE);
				}else{
					VH.inc_gridview_item_sax_iv2.setVisibility(View.GONE);
				}

			}
			VH.gridView_money2.setText(msdgrid2.getVip_price());
			VH.gridView_price2.setText(msdgrid2.getMarket_price()+"元");
			VH.gridView_context2.setText(msdgrid2.getProduct_name());
			VH.gridView_discount4.setText(msdgrid2.getDiscount());

			// This local shadows the bitmapUtils field. The right slot's main image loads through
			// BitmapUtils, while the left slot's loads through the universal image loader.
			BitmapUtils  bitmapUtils = new BitmapUtils(context,FileUtils.GetBitmapCachePath(),50 * 1024 * 1024);
			VH.gridView_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置划线
			bitmapUtils.display(VH.inc_gridview_item_iv2, msdgrid2.getMastermap());

			// This listener reads only the captured msdgrid2, where the left slot re-reads the
			// list.
			VH.inc_gridview_item_iv2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TCAgent.onEvent(context, "网店类商品"+msdgrid2.getProduct_name());
					String is_flag =msdgrid2.getIs_flag();
					String oversea =msdgrid2.getOversea();//判断是不是海外
					if(is_flag.equals("Y")){
						Intent intent = new Intent(context,ShopxqActivity.class);
						intent.putExtra("product_id", msdgrid2.getProduct_id());
						context.startActivity(intent);
					}else if(oversea.equals("Y")){
						Intent intent  =new Intent(context, ShopxqActivity.class);
						intent.putExtra("product_id", msdgrid2.getProduct_id());
						context.startActivity(intent);
					}else{
						Intent intent  =new Intent(context, ShopxqActivity.class);
						intent.putExtra("product_id", msdgrid2.getProduct_id());
						context.startActivity(intent);
					}
				}
			});
		}else{
			// Reached for the last row of an odd-sized list: with 5 items, row 2 gives positionTwo
			// 5, which is not below 5, so L2 is hidden.
			VH.L2.setVisibility(View.GONE);
		}
		return convertView;
	}





	/**
	 * The left item fills xiajia, gaoshou, img_logo, jiaobiao1 to jiaobiao4, gridView_context,
	 * gridView_price, gridView_money, gridView_discount2 and the first image and flag. The right
	 * item fills xiajia1, gaoshou1, img_logo2, gridView_discount4, the fields ending in 2 under
	 * L2, and the iv2 image and flag.
	 */
	public class ViewHolder {
		public LinearLayout layout2;
		public LinearLayout L1;
		public LinearLayout L2;
		public TextView gridView_context;
		public ImageView xiajia;
		public ImageView gaoshou;
		public ImageView xiajia1;
		public ImageView gaoshou1;
		public ImageView img_logo;
		public ImageView img_logo2;
		public ImageView jiaobiao1;
		public ImageView jiaobiao2;
		public ImageView jiaobiao3;
		public ImageView jiaobiao4;
		public TextView gridView_price;
		public TextView gridView_money;
		public ImageView inc_gridview_item_iv;
		public CircleImageView inc_gridview_item_sax_iv;
		public TextView gridView_discount2;
		public TextView gridView_discount4;
		public TextView gridView_context2;
		public TextView gridView_price2;
		public TextView gridView_money2;
		public ImageView inc_gridview_item_iv2;
		public CircleImageView inc_gridview_item_sax_iv2;
	}

}
