/*
 * Drives an expandable list of order groups, with one group per shop from list1 and that shop's
 * products from list2. Each product shows its picture, name, price, quantity and spec. A group's
 * last visible child also shows a summary with the total item count, delivery mode, buyer note and
 * grand total. How many children each group shows comes from the static NumOne, which must be set
 * through getNum before the list is drawn, while item data comes from list2. The expand and
 * collapse buttons do not change the counts themselves; they send the group index to one of two
 * Handlers supplied by the caller.
 */
package com.solderio.shop.adapter;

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

import com.solderio.shop.R;
import com.solderio.shop.bean.Prodcut2Bean;
import com.solderio.shop.bean.Productlist;
import com.lidroid.xutils.BitmapUtils;

import java.math.BigDecimal;
import java.util.List;

public class ExpandDFKAdapter extends BaseExpandableListAdapter {

	List<Prodcut2Bean> list1;
	List<List<Productlist>> list2;
	/**
	 * Static, so it is shared by every instance of this adapter. Its indices line up with list1
	 * and list2.
	 */
	static List<List<Productlist>> NumOne;// 集合一的数目要小于集合二的数目
	Context context;
	BitmapUtils bitmapUtils;
	/**
	 * handler receives the expand tap and handler2 the collapse tap, each as a Message whose what
	 * field is the group position.
	 */
	Handler handler;
	Handler handler2;

	public ExpandDFKAdapter(List<Prodcut2Bean> list1,
			List<List<Productlist>> list2, Context context, Handler handler,
			Handler handler2) {
		super();
		this.list1 = list1;
		this.list2 = list2;
		this.context = context;
		this.handler = handler;
		this.handler2 = handler2;
		bitmapUtils = new BitmapUtils(context);
	}

	/**
	 * Records the shown-children lists for all instances and returns the same reference, so later
	 * changes made to that list appear on the next redraw.
	 */
	public static List<List<Productlist>> getNum(List<List<Productlist>> num) {
		NumOne = num;
		return num;
	}

	@Override
	public int getGroupCount() {

		return list1.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		// Counts come from NumOne rather than list2, which is how a group shows fewer products
		// than it holds.
		return NumOne.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {

		return list1.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		return list2.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {

		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		// Ids are plain positions and hasStableIds reports false, so the list does not rely on
		// them across data changes.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {

		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.shop_name, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final Prodcut2Bean bean = list1.get(groupPosition);
		viewHolder.shop_name.setText(bean.getShop_name());
		// pickup "1" is self pickup and "2" is home delivery with its fee; any other value,
		// including null, shows the shipping fee.
		if ("1".equals(bean.getPickup())) {
			viewHolder.yunfei.setText("自取");
		} else if ("2".equals(bean.getPickup())) {
			viewHolder.yunfei.setText("送货上门￥" + bean.getPost_fee());
		} else {
			viewHolder.yunfei.setText("运费： ￥" + bean.getPost_fee());
		}
		viewHolder.horlayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		return convertView;
	}

	public class ViewHolder {
		TextView shop_name, yunfei;
		LinearLayout horlayout;

		public ViewHolder(View view) {
			shop_name = (TextView) view.findViewById(R.id.shop_name);
			yunfei = (TextView) view.findViewById(R.id.yunfei);
			horlayout = (LinearLayout) view.findViewById(R.id.horlayout);
		}

	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ViewDown down = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.shop_info_item2, null);
			down = new ViewDown(convertView);
			convertView.setTag(down);
		} else {
			down = (ViewDown) convertView.getTag();
		}

		// 设置显示的按钮种类
		if (NumOne.get(groupPosition).size() == 2) {// 第一种等于2的情况;还有未显示的商品时显示展开按钮
			if (childPosition == 1) {
				if (list2.get(groupPosition).size()
						- NumOne.get(groupPosition).size() > 0) {
					down.layout_num.setVisibility(View.VISIBLE);
					down.layout_num2.setVisibility(View.GONE);
				} else {
					down.layout_num2.setVisibility(View.GONE);
					down.layout_num.setVisibility(View.GONE);
				}

			} else {
				down.layout_num2.setVisibility(View.GONE);
				down.layout_num.setVisibility(View.GONE);

			}
		} else if (NumOne.get(groupPosition).size() > 2) {// 第二种大于2的情况,隐藏下面的订单
			if (childPosition == NumOne.get(groupPosition).size() - 1) {
				down.layout_num2.setVisibility(View.VISIBLE);
				down.layout_num.setVisibility(View.GONE);
			} else {
				down.layout_num2.setVisibility(View.GONE);
				down.layout_num.setVisibility(View.GONE);
			}
		} else {
			down.layout_num.setVisibility(View.GONE);
			down.layout_num2.setVisibility(View.GONE);
		}
		// 每个店铺的最后一个条目显示店铺汇总布局
		if (childPosition == this.NumOne.get(groupPosition).size() - 1) {// 判断一组中最后一个小条目

			down.ll_dianpu.setVisibility(View.VISIBLE);// 下方布局显示
			down.view_white.setVisibility(View.GONE);
		} else {
			down.ll_dianpu.setVisibility(View.GONE);
			down.view_white.setVisibility(View.VISIBLE);

		}
		// Set on every child, though it is only visible where layout_num is shown.
		down.txt_num.setText("还有"
				+ (list2.get(groupPosition).size() - NumOne.get(groupPosition)
						.size()) + "件");
		final ViewDown down2 = down;
		down.layout_num.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Message mess = new Message();
				mess.what = groupPosition;// 标识可以被外界判断
				handler.sendMessage(mess);
				down2.layout_num.setVisibility(View.GONE);// 隐藏展开按钮
			}
		});
		down.layout_num2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Message mess = new Message();
				mess.what = groupPosition;// 标识可以被外界判断
				handler2.sendMessage(mess);
				down2.layout_num.setVisibility(View.GONE);

			}
		});

		bitmapUtils.display(down.act_g3_0_fukuan_iv01, list2.get(groupPosition)
				.get(childPosition).getProduct_map());
		down.act_g3_0_fukuan_tv01.setText(list2.get(groupPosition)
				.get(childPosition).getProductname());
		down.money.setText("￥" + list2.get(groupPosition).get(childPosition).getSku_price());
		down.act_g3_0_fukuan_tv05.setText("x"
				+ list2.get(groupPosition).get(childPosition).getBuy_num());
		down.tv_product_price.setText("￥"
				+ list2.get(groupPosition).get(childPosition).getSku_price());

		int sum = 0;
		// The item count sums buy_num over every product in list2, whether shown or not;
		// quantities 2 and 3 give 5件商品. A non-numeric buy_num throws NumberFormatException.
		for (int i = 0; i < list2.get(groupPosition).size(); i++) {
			int num = Integer.parseInt(list2.get(groupPosition).get(i)
					.getBuy_num());
			sum += num;
		}
		down.product_numall.setText(sum + "件商品");
		down.product_num2.setText(list2.get(groupPosition).get(childPosition)
				.getSku_value());
		// tv_ly shows the buyer's note to the shop; a null note leaves the view empty.
		final Prodcut2Bean bean = list1.get(groupPosition);
		down.tv_ly.setText(bean.getBuyer_mark());// 给店铺的留言
		// The shipping fee is added to the total on the ordinary shipping and home delivery
		// branches, and only when it is non-null. Self pickup adds nothing.
		Double b = 0.0;
		if ("1".equals(bean.getPickup())) {
			down.tv_peisong.setText("自取");
		} else if ("2".equals(bean.getPickup())) {
			down.tv_peisong.setText("送货上门￥" + bean.getPost_fee());
			if (bean.getPost_fee() != null) {
				b += Double.parseDouble(bean.getPost_fee());// 送货上门费用
			}
		} else {
			if (bean.getPost_fee() != null) {
				Double.valueOf(Double.parseDouble(bean.getPost_fee()));
				down.tv_peisong.setText("运费： ￥" + bean.getPost_fee());
				b += Double.parseDouble(bean.getPost_fee());// 运费
			} else {
				down.tv_peisong.setText("快递： 免邮");
			}
		}

		// Adds price times quantity for every product of the group to the fee. Example: 9.99 × 2
		// and 5.00 × 1 with a 6.00 shipping fee give 19.98 + 5.00 + 6.00 = 30.98.
		for (int i = 0; i < list2.get(groupPosition).size(); i++) {
			double d = Double.parseDouble(list2.get(groupPosition).get(i)
					.getSku_price());// 每个商品的价格
			double c = Integer.parseInt(list2.get(groupPosition).get(i)
					.getBuy_num());// 每个商品的件数
			b += d * c;
		}
		//四舍五入保留两位小数
		b = new BigDecimal(b).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		// Concatenation uses Double.toString, so a whole total such as 31 shows as 31.0 rather
		// than with two decimals.
		down.tv_moneyall.setText(b + "");

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Holds both the per-product views and the group summary views for one child row; ll_dianpu
	 * toggles the summary part.
	 */
	public class ViewDown {
		ImageView act_g3_0_fukuan_iv01;
		TextView act_g3_0_fukuan_tv01;
		TextView money, product_num2;
		TextView act_g3_0_fukuan_tv05, tv_product_price;
		TextView txt_num, shop_free, tv_peisong, tv_ly, product_numall,
		tv_moneyall;

		TextView txt_num2;
		RelativeLayout layout_num, layout_num2;
		View view_white;
		LinearLayout ll_dianpu;

		public ViewDown(View view) {
			layout_num = (RelativeLayout) view.findViewById(R.id.layout_num);
			view_white = view.findViewById(R.id.view_white);
			layout_num2 = (RelativeLayout) view.findViewById(R.id.layout_num2);
			ll_dianpu = (LinearLayout) view.findViewById(R.id.ll_dianpu);

			act_g3_0_fukuan_iv01 = (ImageView) view
					.findViewById(R.id.act_g3_0_fukuan_iv01);

			money = (TextView) view.findViewById(R.id.money);
			product_num2 = (TextView) view.findViewById(R.id.product_num2);
			act_g3_0_fukuan_tv05 = (TextView) view
					.findViewById(R.id.act_g3_0_fukuan_tv05);
			act_g3_0_fukuan_tv01 = (TextView) view
					.findViewById(R.id.act_g3_0_fukuan_tv01);
			txt_num = (TextView) view.findViewById(R.id.txt_num);
			txt_num2 = (TextView) view.findViewById(R.id.txt_num2);
			// 店铺汇总部分
			tv_product_price = (TextView) view
					.findViewById(R.id.tv_product_price);
			shop_free = (TextView) view.findViewById(R.id.shop_free);
			tv_peisong = (TextView) view.findViewById(R.id.tv_peisong);
			tv_ly = (TextView) view.findViewById(R.id.tv_ly);
			product_numall = (TextView) view.findViewById(R.id.product_numall);

			tv_moneyall = (TextView) view.findViewById(R.id.tv_moneyall);

		}
	}

}
