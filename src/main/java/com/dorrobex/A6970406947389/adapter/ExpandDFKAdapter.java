/*
 * Builds an expandable order list in which each group row shows a shop name and delivery text from
 * list1, and each child row shows one product from list2. How many children a group shows comes
 * from the static NumOne lists set through getNum, and that count can be smaller than the group's
 * full list in list2. Child rows read product data from list2 at the same indices. The group's
 * last visible child also holds a footer with the item count, buyer note, delivery text and order
 * total. It can show a "more items" control that posts the group position to handler or, when more
 * than two rows are shown, a control that posts it to handler2.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.Prodcut2Bean;
import com.solderio.shop.bean.Productlist;
import com.lidroid.xutils.BitmapUtils;

import java.math.BigDecimal;
import java.util.List;

public class ExpandDFKAdapter extends BaseExpandableListAdapter{
	Context context;
	Handler handler;  //展开
	Handler handler2;    //收起
	BitmapUtils bitmapUtils;
	List<Prodcut2Bean> list1;
	/**
	 * Static, so every instance of this adapter shares the same per-group visible lists; it is set
	 * only through getNum.
	 */
	static List<List<Productlist>> NumOne ;
	List<List<Productlist>> list2;

	public ExpandDFKAdapter(List<Prodcut2Bean> list1,List<List<Productlist>> list2, Context context, Handler handler,Handler handler2) {
		this.list1 = list1;

		this.list2 = list2;
		this.context = context;
		this.handler = handler;
		this.handler2 = handler2;
		this.bitmapUtils = new BitmapUtils (context);
	}

	/**
	 * Must be called before the list asks for child counts or child views, because
	 * getChildrenCount and getChildView both index into NumOne by group position.
	 */
	public static List<List<Productlist>> getNum(List<List<Productlist>> num){
		NumOne = num;
		return num;

	}
	@Override
	public int getGroupCount() {
		return list1.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The visible count comes from NumOne rather than list2, so a group can show fewer rows
		// than it has products.
		return NumOne.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return list1.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Reads the full list2 entry, which lines up with the visible rows because they are always
		// the first NumOne.get(g).size() indices.
		return list2.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		final ViewHolder VH;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.shop_name, null);
			VH=new ViewHolder(convertView);
			convertView.setTag(VH);
		}else{
			VH = (ViewHolder) convertView.getTag();
		}
		Prodcut2Bean prodcut2Bean = list1.get(groupPosition);
		VH.shop_name.setText(prodcut2Bean.getShop_name());
		// Pickup "1" shows self-pickup text, "2" shows home delivery with its fee, and any other
		// value, including null, shows a plain shipping fee.
		if ("1".equals(prodcut2Bean.getPickup())){
			VH.yunfei.setText("自取");
		}else if("2".equals(prodcut2Bean.getPickup())){
			VH.yunfei.setText("送货上门￥" + prodcut2Bean.getPost_fee());
		}else{
			VH.yunfei.setText("运费： ￥" + prodcut2Bean.getPost_fee());
		}

		VH.horlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final ViewDown VD;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.shop_info_item2, null);
			VD = new ViewDown(convertView);
			convertView.setTag(VD);
		}else{
			VD = (ViewDown) convertView.getTag();
		}
		// With exactly two visible rows, the second one shows the expand control only if list2
		// holds more products than are shown. For example, 5 products with 2 visible gives 5 - 2 =
		// 3 > 0, so layout_num appears. With 2 products and 2 visible, both controls stay hidden.
		if (NumOne.get(groupPosition).size()==2) {
				if (childPosition==1) {
					if (list2.get(groupPosition).size()-NumOne.get(groupPosition).size()>0) {
						VD.layout_num.setVisibility(View.VISIBLE);
						VD.layout_num2.setVisibility(View.GONE);
					}else {
						VD.layout_num2.setVisibility(View.GONE);
						VD.layout_num.setVisibility(View.GONE);
					}
				}else {
					VD.layout_num2.setVisibility(View.GONE);
					VD.layout_num.setVisibility(View.GONE);
				}

		}else if (NumOne.get(groupPosition).size()>2) {                 //显示到收起的最后位置
				if (childPosition==NumOne.get(groupPosition).size()-1) {
					VD.layout_num2.setVisibility(View.VISIBLE);
					VD.layout_num.setVisibility(View.GONE);
				}else {
					VD.layout_num2.setVisibility(View.GONE);
					VD.layout_num.setVisibility(View.GONE);
				}


		}else{
			VD.layout_num.setVisibility(View.GONE);
			VD.layout_num2.setVisibility(View.GONE);
		}


		// Only the last visible row shows the shop footer; every other row shows the white spacer
		// instead. Both visibilities are set on every call because convertView may be a recycled
		// row.
		if (childPosition==NumOne.get(groupPosition).size()-1){
			VD.ll_dianpu.setVisibility(View.VISIBLE);
			VD.view_white.setVisibility(View.GONE);
		}else{
			VD.ll_dianpu.setVisibility(View.GONE);
			VD.view_white.setVisibility(View.VISIBLE);
		}
		// The count is hidden products: 5 in list2 minus 2 shown gives "还有3件". It is set on every
		// row but is only visible where layout_num is shown.
		VD.txt_num.setText("还有"+(list2.get(groupPosition).size()-NumOne.get(groupPosition).size())+"件");
		VD.layout_num.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// what carries the group position so the handler knows which group to expand; the
				// control hides itself right away without waiting for the list to refresh.
				Message msg = new Message();
				msg.what=groupPosition;
				handler.sendMessage(msg);
				VD.layout_num.setVisibility(View.GONE);
			}
		});

		VD.layout_num2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Message msg = new Message();
				msg.what=groupPosition;
				handler2.sendMessage(msg);
				VD.layout_num.setVisibility(View.GONE);
			}
		});
		bitmapUtils.display(VD.act_g3_0_fukuan_iv01,list2.get(groupPosition).get(childPosition).getProduct_map());
		VD.act_g3_0_fukuan_tv01.setText(list2.get(groupPosition).get(childPosition).getProductname());
		VD.money.setText("￥"+list2.get(groupPosition).get(childPosition).getSku_price());
		VD.act_g3_0_fukuan_tv05.setText("x"+list2.get(groupPosition).get(childPosition).getBuy_num());
		VD.tv_product_price.setText("￥"+list2.get(groupPosition).get(childPosition).getSku_price());
		// Sums buy_num over every product in list2, hidden ones included; a non-numeric buy_num
		// makes Integer.parseInt throw NumberFormatException.
		int sum =0;
		for (int i = 0; i < list2.get(groupPosition).size(); i++) {
			int num = Integer.parseInt(list2.get(groupPosition).get(i).getBuy_num());
			 sum +=num;
		}
		VD.product_numall.setText(sum+"件商品");
		VD.product_num2.setText(list2.get(groupPosition).get(childPosition).getSku_value());
		Prodcut2Bean prodcut2Bean = list1.get(groupPosition);
		VD.tv_ly.setText(prodcut2Bean.getBuyer_mark());

		// The shipping fee joins the total only in the third case and only when it is above zero.
		// The fee shown for pickup "2" is not added. A zero or negative fee shows the
		// free-shipping text.
		double price=0;
		if ("1".equals(prodcut2Bean.getPickup())){
			VD.tv_peisong.setText("自取");
		}else if("2".equals(prodcut2Bean.getPickup())){
			VD.tv_peisong.setText("送货上门￥" + prodcut2Bean.getPost_fee());
		}else{
			Double  yun=Double.parseDouble(prodcut2Bean.getPost_fee());
			if(yun>0) {
				VD.tv_peisong.setText("运费： ￥" + prodcut2Bean.getPost_fee());
				price += Double.parseDouble(prodcut2Bean.getPost_fee());
			} else {
				VD.tv_peisong.setText("快递： 免邮");
			}
		}
		// Adds sku_price times buy_num for every product in list2, not just the visible ones, on
		// top of any fee already in price.
		for (int i = 0;i<list2.get(groupPosition).size();i++){
			double price2=Double.parseDouble(list2.get(groupPosition).get(i).getSku_price());
			int num=Integer.parseInt(list2.get(groupPosition).get(i).getBuy_num());
			price=(price+(price2*num));
		}

		// BigDecimal rounds half-up to two places. For example, 12.5 × 2 + 3.0 × 1 + fee 5.0 =
		// 33.0 prints as "33.0", and a sum such as 0.30000000000000004 becomes 0.3.
		price = new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		VD.tv_moneyall.setText(price+"");

		return convertView;
	}

	public class ViewHolder{    //商铺程序名称和运费
		TextView shop_name;
		TextView yunfei;
		LinearLayout horlayout;
		public ViewHolder(View item){
			shop_name = (TextView) item.findViewById(R.id.shop_name);
			yunfei = (TextView) item.findViewById(R.id.yunfei);
			horlayout = (LinearLayout) item.findViewById(R.id.horlayout);
		}
	}

	public class ViewDown{

		RelativeLayout layout_num ;
		RelativeLayout layout_num2 ;
		LinearLayout ll_dianpu;
		ImageView act_g3_0_fukuan_iv01;
		TextView  act_g3_0_fukuan_tv01,
				money,
				act_g3_0_fukuan_tv05,
				txt_num,
				txt_num2,
				tv_product_price,
				shop_free,
				tv_peisong,
				tv_ly,
				product_numall,
				tv_moneyall,
				product_num2;
	    View view_white;
		public ViewDown(View item) {

			layout_num = (RelativeLayout) item.findViewById(R.id.layout_num);
			view_white = (View) item.findViewById(R.id.view_white);
			layout_num2 = (RelativeLayout) item.findViewById(R.id.layout_num2);
			ll_dianpu = (LinearLayout) item.findViewById(R.id.ll_dianpu);
			act_g3_0_fukuan_iv01 = (ImageView) item.findViewById(R.id.act_g3_0_fukuan_iv01);
			money = (TextView) item.findViewById(R.id.money);
			product_num2 = (TextView)item.findViewById(R.id.product_num2);
			act_g3_0_fukuan_tv05=(TextView)item.findViewById(R.id.act_g3_0_fukuan_tv05);
			act_g3_0_fukuan_tv01 = (TextView)item.findViewById(R.id.act_g3_0_fukuan_tv01);
			txt_num = (TextView)item.findViewById(R.id.txt_num);
			txt_num2 = (TextView)item.findViewById(R.id.txt_num2);
			tv_product_price = (TextView)item.findViewById(R.id.tv_product_price);
			shop_free = (TextView)item.findViewById(R.id.shop_free);
			tv_peisong = (TextView)item.findViewById(R.id.tv_peisong);
			tv_ly = (TextView)item.findViewById(R.id.tv_ly);
			product_numall = (TextView)item.findViewById(R.id.product_numall);
			tv_moneyall = (TextView)item.findViewById(R.id.tv_moneyall);
		}
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
